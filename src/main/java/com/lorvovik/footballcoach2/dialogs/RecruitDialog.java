/*
 * Shows a recruit's details in a dialog and lets the user's team put recruiting points on that
 * player. The constructor builds and shows the details dialog and fills its views. If the team's
 * prestige is high enough, it also wires a Recruit button to spendPointsOnRecruit. That method
 * finds or creates the team's recruitment entry, records its starting points and rank, and opens a
 * second dialog for the amount. Each change to the amount writes a tentative total into that entry
 * and re-sorts the entries so the new rank can be previewed. spendPointsOnPlayer then commits the
 * total, charges the budget and refreshes the details list and the activity.
 */
package com.lorvovik.footballcoach2.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovik.footballcoach2.OffSeasonActivity;
import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.adapters.RecruitSchoolListArrayAdapter;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.player.CombineHelper;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;

public class RecruitDialog {

    private final Context context;
    private final OffSeasonActivity activity;
    private final Player player;
    private final RecruitingHelper.PlayerRecruitment playerRecruitment;
    private final RecruitingHelper.RecruitingTeam recruitingTeam;

    private final AlertDialog dialog;

    private final TextView playerHeightWeight;
    private final TextView playerCombine1;
    private final TextView playerCombine2;
    private final TextView playerCombine3;
    private final TextView scoutPlus;
    private final TextView scoutMinus;
    private final TextView playerTidbit;
    private final TextView minPrestigeText;
    private final TextView recruitCostText;
    private final LinearLayout starsLayout;
    private final ListView recruitList;

    /**
     * Set by spendPointsOnRecruit each time the spend dialog opens; previews and the commit both
     * write through it, so it must be the live entry held by playerRecruitment.
     */
    private RecruitingHelper.RecruitmentEntry recruitmentEntry;
    /**
     * Points the entry held before this spending session; every preview and commit computes
     * startingPoints plus the amount, so repeated edits replace the tentative total instead of
     * adding to it.
     */
    private int startingPoints;
    /**
     * Raw points to take from the budget, kept between 0 and the team's budget by the input
     * handlers; the position bonus is applied only when writing the entry.
     */
    private int pointsToSpend;
    /**
     * Rank captured before any tentative change, used only for the "Before Spending" label.
     */
    private int startingRank;

    public RecruitDialog(Context context, OffSeasonActivity activity, Player player, RecruitingHelper.PlayerRecruitment playerRecruitment, RecruitingHelper.RecruitingTeam recruitingTeam) {
        this.context = context;
        this.activity = activity;
        this.player = player;
        this.playerRecruitment = playerRecruitment;
        this.recruitingTeam = recruitingTeam;

        //Alert Dialog for Recruit Details-------------------------------------------
        boolean canRecruit = false;
        // Equal prestige qualifies; below the minimum no Recruit button is added at all.
        if (recruitingTeam.getTeam().teamVitals.getPrestige() >= playerRecruitment.getMinPrestige()) {
            canRecruit = true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(player.getVitals().getPosition() + " " + player.getVitals().getName());
        if (canRecruit) {
            // Left empty because the real handler is attached after show(); a listener set on the
            // Button replaces AlertDialog's default click handling, so tapping Recruit does not
            // close the details dialog.
            builder.setPositiveButton("Recruit Player", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
        }
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setView(activity.getLayoutInflater().inflate(R.layout.recruit_dialog, null));

        dialog = builder.create();
        // show() must come first, because getButton and findViewById return nothing until the
        // dialog's views exist.
        dialog.show();

        if (canRecruit) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spendPointsOnRecruit();
                }
            });
        }

        playerHeightWeight = dialog.findViewById(R.id.playerHeightWeight);
        playerCombine1 = dialog.findViewById(R.id.playerCombine1);
        playerCombine2 = dialog.findViewById(R.id.playerCombine2);
        playerCombine3 = dialog.findViewById(R.id.playerCombine3);
        scoutPlus = dialog.findViewById(R.id.scoutPlus);
        scoutMinus = dialog.findViewById(R.id.scoutMinus);
        playerTidbit = dialog.findViewById(R.id.playerTidbit);
        minPrestigeText = dialog.findViewById(R.id.minPrestigeText);
        recruitCostText = dialog.findViewById(R.id.recruitCostText);
        starsLayout = dialog.findViewById(R.id.starsLayout);
        recruitList = dialog.findViewById(R.id.recruitList);

        playerHeightWeight.setText(Util.getHeight(player.getVitals().getHeight()) + ", " + Util.getWeight(player.getVitals().getWeight()));
        playerCombine1.setText("40yd Dash: " + playerRecruitment.getCombine40ydDashTime());
        playerCombine2.setText("3 Cone Drill: " + playerRecruitment.getCombine3ConeTime());
        playerCombine3.setText("Bench Reps: " + playerRecruitment.getCombineBenchReps());
        scoutPlus.setText(CombineHelper.getPlusAttributeString(player));
        scoutMinus.setText(CombineHelper.getMinusAttributeString(player));
        playerTidbit.setText(player.getRecruitingTidbit());
        minPrestigeText.setText("Min Prestige: " + playerRecruitment.getMinPrestige());
        recruitCostText.setText("Ovr: #" + playerRecruitment.getOverallRank() + ", Pos: #" + playerRecruitment.getPositionRank());

        // One 20dp star per star rating; a rating of zero leaves the layout empty.
        for (int i = 0; i < playerRecruitment.getStars(); i++) {
            ImageView star = new ImageView(this.context);
            star.setImageDrawable(this.context.getDrawable(R.drawable.ic_baseline_star_24dp));
            int size = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20, this.context.getResources().getDisplayMetrics());
            star.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            starsLayout.addView(star);
        }

        // The list gets the entries together with the user team's abbreviation.
        RecruitSchoolListArrayAdapter adapter = new RecruitSchoolListArrayAdapter(this.context, playerRecruitment.getRecruitmentEntries(), recruitingTeam.getTeam().abbr());
        recruitList.setAdapter(adapter);
    }

    private void spendPointsOnRecruit() {

        // With no entry yet, a zero-point entry is added so previews have an entry to write into;
        // spendPointsOnPlayer removes it again if the total stays 0.
        RecruitingHelper.RecruitmentEntry existingEntry = playerRecruitment.getRecruitmentEntry(recruitingTeam.getTeam().abbr());
        if (existingEntry == null) {
            playerRecruitment.addRecruitmentEntry(0, recruitingTeam.getTeam().abbr());
            recruitmentEntry = playerRecruitment.getRecruitmentEntry(recruitingTeam.getTeam().abbr());
            startingPoints = 0;
        } else {
            recruitmentEntry = existingEntry;
            startingPoints = recruitmentEntry.getPoints();
        }
        // Read before any tentative change, so it reflects the standing without this session's
        // points.
        startingRank = playerRecruitment.getRecruitmentEntryRank(recruitingTeam.getTeam().abbr());
        pointsToSpend = 0;

        final boolean hasPositionBonus;

        // The bonus applies if either coordinator's position bonus string equals the player's
        // position.
        if (recruitingTeam.getTeam().defCoordinator.getVitals().getPositionBonus().equals(player.getVitals().getPosition())
                || recruitingTeam.getTeam().offCoordinator.getVitals().getPositionBonus().equals(player.getVitals().getPosition())) {
            hasPositionBonus = true;
        } else {
            hasPositionBonus = false;
        }

        //Dialog Box for Spending Recruiting Points
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Recruit " + player.getVitals().getPosition() + " " + player.getVitals().getName())
        .setPositiveButton("Spend Points", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                spendPointsOnPlayer(hasPositionBonus);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel commits zero: the entry is rewritten to startingPoints and re-sorted,
                // which undoes the previews, and nothing is charged.
                pointsToSpend = 0;
                spendPointsOnPlayer(hasPositionBonus);
            }
        }).setView(activity.getLayoutInflater().inflate(R.layout.spend_points_recruit_dialog, null));

        AlertDialog recruitPointsDialog = builder.create();
        recruitPointsDialog.show();
        // Back and outside taps cannot close this dialog, so it ends only through Spend Points or
        // Cancel. Otherwise preview points would stay in the entry without being charged.
        recruitPointsDialog.setCancelable(false);

        TextView positionBonusText = recruitPointsDialog.findViewById(R.id.positionBonusText);
        final TextView currentPointsText = recruitPointsDialog.findViewById(R.id.currentPointsText);
        final TextView afterSpendingPointsText = recruitPointsDialog.findViewById(R.id.afterSpendingPointsText);
        TextView budgetText = recruitPointsDialog.findViewById(R.id.budgetText);
        final EditText spendPointsInput = recruitPointsDialog.findViewById(R.id.spendPointsInput);
        Button addPointsButton = recruitPointsDialog.findViewById(R.id.addPointsButton);
        Button subPointsButton = recruitPointsDialog.findViewById(R.id.subPointsButton);

        if (hasPositionBonus) {
            positionBonusText.setText("Position Bonus! 25% bonus for " + player.getVitals().getPosition() + "s!");
        } else {
            positionBonusText.setVisibility(View.GONE);
        }

        // Both labels start the same because no points are chosen yet.
        currentPointsText.setText("Before Spending: " + startingPoints + "rp (" + Util.getRankStr(startingRank) + ")");
        afterSpendingPointsText.setText("After Spending: " + startingPoints + "rp (" + Util.getRankStr(startingRank) + ")");
        budgetText.setText("Budget: " + recruitingTeam.getPoints() + "rp");

        spendPointsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field counts as 0. Non-numeric text cannot reach parseInt only if the
                // input is limited to digits; more than nine digits count as the int maximum.
                if (charSequence.toString().equals("")) {
                    pointsToSpend = 0;
                } else {
                    pointsToSpend = charSequence.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(charSequence.toString());
                }
                // Clamp to the budget. With a budget of 300, typing 500 replaces the text with
                // "300". That setText fires onTextChanged again with 300, which passes the check
                // and refreshes the preview.
                if (pointsToSpend > recruitingTeam.getPoints()) {
                    pointsToSpend = recruitingTeam.getPoints();
                    spendPointsInput.setText(Integer.toString(recruitingTeam.getPoints()));
                }
                updateSpendPointsDialog(afterSpendingPointsText, hasPositionBonus);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        addPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds in steps of 50, capped at the budget. With a budget of 120, a press at 100
                // gives 150, which is clamped to 120.
                pointsToSpend = pointsToSpend + 50;
                if (pointsToSpend > recruitingTeam.getPoints()) {
                    pointsToSpend = recruitingTeam.getPoints();
                    spendPointsInput.setText(Integer.toString(recruitingTeam.getPoints()));
                } else {
                    spendPointsInput.setText(Integer.toString(pointsToSpend));
                }
                updateSpendPointsDialog(afterSpendingPointsText, hasPositionBonus);
            }
        });

        subPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts in steps of 50, floored at 0, so 30 becomes 0, not -20.
                pointsToSpend = pointsToSpend - 50;
                if (pointsToSpend < 0) {
                    pointsToSpend = 0;
                }
                // setText also triggers the text watcher, which recomputes pointsToSpend from the
                // same text, so both paths agree.
                spendPointsInput.setText(Integer.toString(pointsToSpend));
                updateSpendPointsDialog(afterSpendingPointsText, hasPositionBonus);
            }
        });
    }

    private void updateSpendPointsDialog(TextView afterSpendingPointsText, boolean hasPositionBonus) {

        int pointsToAdd = pointsToSpend;
        if (hasPositionBonus) {
            // The bonus is truncated to int: 100 becomes 125, and 50 becomes 62, since 62.5 is cut
            // down.
            pointsToAdd = (int)(pointsToSpend * 1.25);
        }
        // The tentative total goes into the shared entry, and the entries are re-sorted before
        // reading the rank. The rank therefore reflects this amount, but the entry stays changed
        // until a button commits.
        recruitmentEntry.setPoints(startingPoints + pointsToAdd);
        playerRecruitment.sortRecruitmentEntries();
        String rankStr = Util.getRankStr(playerRecruitment.getRecruitmentEntryRank(recruitingTeam.getTeam().abbr()));
        afterSpendingPointsText.setText("After Spending: " + (startingPoints + pointsToAdd) + "rp (" + rankStr + ")");
    }

    private void spendPointsOnPlayer(boolean hasPositionBonus) {

        int pointsToAdd = pointsToSpend;
        if (hasPositionBonus) {
            pointsToAdd = (int)(pointsToSpend * 1.25);
        }
        // Same formula as the preview, so the committed total matches the last "After Spending"
        // label.
        recruitmentEntry.setPoints(startingPoints + pointsToAdd);
        playerRecruitment.sortRecruitmentEntries();

        // The budget is charged the raw amount, while the entry gets the bonused amount. For
        // example, 100rp spent with a bonus costs 100 and adds 125.
        recruitingTeam.spendPoints(pointsToSpend);
        // A total of 0 means the team has no stake, as with a fresh entry and nothing spent, so
        // the entry is dropped. Any positive total adds the player to the user team's targets.
        if ((startingPoints + pointsToAdd) == 0) {
            playerRecruitment.removeEntry(recruitingTeam.getTeam().abbr());
        } else {
            activity.addPlayerToUserTeamTargets(player);
        }

        // The details dialog's list gets a new adapter over the re-sorted entries, so it shows the
        // committed points and order.
        RecruitSchoolListArrayAdapter adapter = new RecruitSchoolListArrayAdapter(context, playerRecruitment.getRecruitmentEntries(), recruitingTeam.getTeam().abbr());
        recruitList.setAdapter(adapter);
        recruitList.deferNotifyDataSetChanged();

        // The activity refreshes its budget label and list so the charge and target change show
        // outside the dialogs.
        activity.updateRecruitingBudgetLabel();
        activity.updateList();
    }

}
