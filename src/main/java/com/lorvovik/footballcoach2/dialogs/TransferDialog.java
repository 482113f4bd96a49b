/*
 * Shows a player's details in a dialog during the off-season and lets the user's recruiting team
 * put recruiting points toward that player. The constructor builds and shows the main dialog,
 * fills the rating labels from the player's vitals, and wires a spinner whose selection drives
 * updateTable to show either the interested-teams list or a stats, awards or ratings table. When
 * the team's prestige is high enough, a Recruit Player button opens a second dialog through
 * spendPointsOnRecruit. That dialog and its input handlers share the fields recruitmentEntry,
 * startingPoints, startingRank and pointsToSpend. Each edit previews the result by writing points
 * into the entry and re-sorting, and either button then calls spendPointsOnPlayer, which commits
 * or restores the entry, charges the budget and refreshes the list and the activity.
 */
package com.lorvovik.footballcoach2.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorvovik.footballcoach2.OffSeasonActivity;
import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.adapters.RecruitSchoolListArrayAdapter;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.StatsRowDisplayer;
import com.lorvovik.footballcoach2.util.Util;

public class TransferDialog {
    private final Context context;
    private final OffSeasonActivity activity;
    private final Player player;
    private final RecruitingHelper.PlayerRecruitment playerRecruitment;
    private final RecruitingHelper.RecruitingTeam recruitingTeam;

    private final AlertDialog dialog;

    /**
     * Views looked up from the inflated player_dialog layout once the dialog is shown. The four
     * banners are hidden in the constructor and never shown again here.
     */
    private final TextView potyBanner, allAmericanBanner, allConferenceBanner, injuryBanner,
            teamLabel, heightWeightLabel, overallRating,
            potentialRating, durabilityRating, footballiqRating,
            attribute1Rating, attribute2Rating, attribute3Rating, attribute4Rating,
            attribute1Label, attribute2Label, attribute3Label, attribute4Label;

    private final Spinner playerDialogSpinner;
    private final TableLayout playerDialogTable;
    private final ListView playerDialogList;

    /**
     * Spinner positions. They must match the order of the tabs array built in the constructor,
     * because updateTable compares the selected position against these values.
     */
    private static final int
            INTERESTED_TEAMS_TAB = 0,
            STATS_TAB = 1,
            AWARDS_TAB = 2,
            RATINGS_TAB = 3;

    /**
     * Recruit-dialog state, reset on each spendPointsOnRecruit call and shared with the input
     * handlers, updateSpendPointsDialog and spendPointsOnPlayer. startingPoints and startingRank
     * hold the team's standing before this round of spending, so each preview is computed from
     * them rather than from the already-mutated entry.
     */
    private RecruitingHelper.RecruitmentEntry recruitmentEntry;
    private int startingPoints, startingRank, pointsToSpend;

    public TransferDialog(Context context,
                          OffSeasonActivity activity,
                          Player player,
                          RecruitingHelper.PlayerRecruitment playerRecruitment,
                          RecruitingHelper.RecruitingTeam recruitingTeam)
    {
        this.context = context;
        this.activity = activity;
        this.player = player;
        this.playerRecruitment = playerRecruitment;
        this.recruitingTeam = recruitingTeam;

        // Equality passes, so a team whose prestige exactly equals the player's minimum still gets
        // the Recruit Player button.
        final boolean canRecruit = recruitingTeam.getTeam().teamVitals.getPrestige() >= playerRecruitment.getMinPrestige();

        // Build popup showing player info
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setTitle(Util.getPlayerDialogTitle(this.player));

        // Only teams with enough prestige may recruit this player
        if (canRecruit) {
            // The empty listener only makes AlertDialog create the positive button. Its click
            // handling is replaced after show() below.
            dialogBuilder.setPositiveButton("Recruit Player", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        dialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Inflated with a null parent because the dialog, not a view group, hosts the layout.
        dialogBuilder.setView(activity.getLayoutInflater().inflate(R.layout.player_dialog, null));

        this.dialog = dialogBuilder.create();

        // Showing must come before getButton and the findViewById calls below, since AlertDialog
        // sets up its buttons and content view when it is shown.
        dialog.show();

        // Overriding the button's listener keeps the player dialog open after clicking
        if (canRecruit) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    spendPointsOnRecruit();
                }
            });
        }

        this.potyBanner = dialog.findViewById(R.id.potyBanner);
        this.allAmericanBanner = dialog.findViewById(R.id.allAmericanBanner);
        this.allConferenceBanner = dialog.findViewById(R.id.allConferenceBanner);
        this.injuryBanner = dialog.findViewById(R.id.injuryBanner);

        this.teamLabel = dialog.findViewById(R.id.teamLabel);
        this.heightWeightLabel = dialog.findViewById(R.id.heightWeightLabel);

        this.overallRating = dialog.findViewById(R.id.overallRating);

        this.potentialRating = dialog.findViewById(R.id.potentialRating);
        this.durabilityRating = dialog.findViewById(R.id.durabilityRating);
        this.footballiqRating = dialog.findViewById(R.id.footballiqRating);
        this.attribute1Rating = dialog.findViewById(R.id.attribute1Rating);
        this.attribute2Rating = dialog.findViewById(R.id.attribute2Rating);
        this.attribute3Rating = dialog.findViewById(R.id.attribute3Rating);
        this.attribute4Rating = dialog.findViewById(R.id.attribute4Rating);

        this.attribute1Label = dialog.findViewById(R.id.attribute1Label);
        this.attribute2Label = dialog.findViewById(R.id.attribute2Label);
        this.attribute3Label = dialog.findViewById(R.id.attribute3Label);
        this.attribute4Label = dialog.findViewById(R.id.attribute4Label);

        this.playerDialogSpinner = dialog.findViewById(R.id.playerDialogSpinner);
        this.playerDialogTable = dialog.findViewById(R.id.playerDialogTable);
        this.playerDialogList = dialog.findViewById(R.id.playerDialogList);

        // The list is used only by the Interested Teams tab and the table by the other three, so
        // the list starts hidden and updateTable toggles it.
        this.playerDialogList.setVisibility(View.GONE);
        this.potyBanner.setVisibility(View.GONE);
        this.allAmericanBanner.setVisibility(View.GONE);
        this.allConferenceBanner.setVisibility(View.GONE);
        this.injuryBanner.setVisibility(View.GONE);

        this.teamLabel.setText("Team: " + this.player.getVitals().getTeamAbbr());
        this.heightWeightLabel.setText(Util.getHeight(this.player.getVitals().getHeight()) + ", " + Util.getWeight(this.player.getVitals().getWeight()));
        this.overallRating.setText(Integer.toString(this.player.getVitals().getRatOvr()));

        this.potentialRating.setText(Util.getLetterGrade(this.player.getVitals().getRatPot()));
        this.durabilityRating.setText(Util.getLetterGrade(this.player.getVitals().getRatDur()));
        this.footballiqRating.setText(Util.getLetterGrade(this.player.getVitals().getRatFootIQ()));
        this.attribute1Rating.setText(Util.getLetterGrade(this.player.getVitals().getRatAttr1()));
        this.attribute2Rating.setText(Util.getLetterGrade(this.player.getVitals().getRatAttr2()));
        this.attribute3Rating.setText(Util.getLetterGrade(this.player.getVitals().getRatAttr3()));
        this.attribute4Rating.setText(Util.getLetterGrade(this.player.getVitals().getRatAttr4()));

        this.attribute1Label.setText(Util.getAttributeName(this.player.getVitals().getPosition(), 1));
        this.attribute2Label.setText(Util.getAttributeName(this.player.getVitals().getPosition(), 2));
        this.attribute3Label.setText(Util.getAttributeName(this.player.getVitals().getPosition(), 3));
        this.attribute4Label.setText(Util.getAttributeName(this.player.getVitals().getPosition(), 4));

        // Each rating view is colorized after its letter grade text is set.
        Util.colorizeRatings(this.potentialRating);
        Util.colorizeRatings(this.durabilityRating);
        Util.colorizeRatings(this.footballiqRating);
        Util.colorizeRatings(this.attribute1Rating);
        Util.colorizeRatings(this.attribute2Rating);
        Util.colorizeRatings(this.attribute3Rating);
        Util.colorizeRatings(this.attribute4Rating);

        String[] tabs = new String[]{
                "Interested Teams",
                "Player Stats",
                "Player Awards",
                "Ratings Progression"};

        ArrayAdapter<String> tabsAdapter = new ArrayAdapter<String>(this.context, R.layout.small_text_spinner_item, tabs);
        tabsAdapter.setDropDownViewResource(R.layout.small_text_spinner_dropdown_item);
        this.playerDialogSpinner.setAdapter(tabsAdapter);
        // Selection is set before the listener is attached, and the listener then routes any later
        // selection to updateTable.
        this.playerDialogSpinner.setSelection(INTERESTED_TEAMS_TAB);
        this.playerDialogSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateTable(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Every branch clears the table first, so switching tabs never stacks rows from the previous
     * tab. The table-based tabs also hide the list and stretch columns before delegating row
     * building to StatsRowDisplayer.
     */
    private void updateTable(final int position) {
        if (position == INTERESTED_TEAMS_TAB) {
            this.playerDialogTable.removeAllViewsInLayout();
            this.playerDialogList.setVisibility(View.VISIBLE);
            // The adapter gets the entries list from playerRecruitment together with the user's
            // team abbreviation.
            RecruitSchoolListArrayAdapter adapter = new RecruitSchoolListArrayAdapter(this.context,
                    this.playerRecruitment.getRecruitmentEntries(), this.recruitingTeam.getTeam().abbr());
            this.playerDialogList.setAdapter(adapter);
        } else if (position == STATS_TAB) {
            this.playerDialogList.setVisibility(View.GONE);
            this.playerDialogTable.removeAllViewsInLayout();
            this.playerDialogTable.setStretchAllColumns(true);
            StatsRowDisplayer.populatePlayerCareerStatsTable(this.context, this.playerDialogTable, this.player);
        } else if (position == AWARDS_TAB) {
            this.playerDialogList.setVisibility(View.GONE);
            this.playerDialogTable.removeAllViewsInLayout();
            this.playerDialogTable.setStretchAllColumns(true);
            StatsRowDisplayer.populatePlayerAwardsTable(this.context, this.playerDialogTable, this.player);
        } else if (position == RATINGS_TAB) {
            this.playerDialogList.setVisibility(View.GONE);
            this.playerDialogTable.removeAllViewsInLayout();
            this.playerDialogTable.setStretchAllColumns(true);
            StatsRowDisplayer.populatePlayerProgressionTable(this.context, this.playerDialogTable, this.player);
        }
    }

    ////////////////
    // Action buttons
    private void spendPointsOnRecruit() {
        // Entries are looked up by team abbreviation.
        RecruitingHelper.RecruitmentEntry currentEntry = this.playerRecruitment.getRecruitmentEntry(this.recruitingTeam.getTeam().abbr());
        if (currentEntry == null) {
            // A team with no entry gets one with 0 points so the preview has an entry to write
            // into. If the user ends up spending nothing, spendPointsOnPlayer removes it again.
            this.playerRecruitment.addRecruitmentEntry(0, this.recruitingTeam.getTeam().abbr());
            this.recruitmentEntry = this.playerRecruitment.getRecruitmentEntry(this.recruitingTeam.getTeam().abbr());
            this.startingPoints = 0;
        } else {
            this.recruitmentEntry = currentEntry;
            this.startingPoints = this.recruitmentEntry.getPoints();
        }
        // The rank is read after the possible insertion, so a new zero-point entry has a rank to
        // show in the Before Spending label.
        this.startingRank = this.playerRecruitment.getRecruitmentEntryRank(this.recruitingTeam.getTeam().abbr());
        this.pointsToSpend = 0;

        boolean positionBonus = false;
        // The bonus applies when either coordinator's position bonus equals the player's position
        // string.
        if (this.recruitingTeam.getTeam().defCoordinator.getVitals().getPositionBonus().equals(this.player.getVitals().getPosition()) ||
                this.recruitingTeam.getTeam().offCoordinator.getVitals().getPositionBonus().equals(this.player.getVitals().getPosition())) {
            positionBonus = true;
        }
        final boolean hasPositionBonus = positionBonus;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);

        dialogBuilder.setTitle("Recruit " + this.player.getVitals().getPosition() + " " + this.player.getVitals().getName())
                .setPositiveButton("Spend Points", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Commits the current pointsToSpend. The entry already holds the previewed
                        // total, and spendPointsOnPlayer recomputes it the same way.
                        spendPointsOnPlayer(hasPositionBonus);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Zeroing first makes spendPointsOnPlayer write back startingPoints,
                        // re-sort, charge nothing, and remove the entry if it started at 0,
                        // undoing every preview change.
                        pointsToSpend = 0;
                        spendPointsOnPlayer(hasPositionBonus);
                    }
                });

        dialogBuilder.setView(this.activity.getLayoutInflater().inflate(R.layout.spend_points_recruit_dialog, null));

        AlertDialog dialog = dialogBuilder.create();

        dialog.show();
        // With the back button and outside taps disabled, the dialog can only close through one of
        // the two buttons. Otherwise the entry could keep its previewed points without the budget
        // being charged.
        dialog.setCancelable(false);

        TextView positionBonusText = dialog.findViewById(R.id.positionBonusText);
        TextView currentPointsText = dialog.findViewById(R.id.currentPointsText);
        TextView afterSpendingPointsText = dialog.findViewById(R.id.afterSpendingPointsText);
        TextView budgetText = dialog.findViewById(R.id.budgetText);

        final EditText spendPointsInput = dialog.findViewById(R.id.spendPointsInput);

        final Button addPointsButton = dialog.findViewById(R.id.addPointsButton);
        final Button subPointsButton = dialog.findViewById(R.id.subPointsButton);

        if (positionBonus) {
            positionBonusText.setText("Position Bonus! 25% bonus for " + this.player.getVitals().getPosition() + "s!");
        } else {
            positionBonusText.setVisibility(View.GONE);
        }
        currentPointsText.setText("Before Spending: " + this.startingPoints + "rp (" + Util.getRankStr(this.startingRank) + ")");
        // Before any input, the after value equals the before value.
        afterSpendingPointsText.setText("After Spending: " + this.startingPoints + "rp (" + Util.getRankStr(this.startingRank) + ")");
        budgetText.setText("Budget: " + this.recruitingTeam.getPoints() + "rp");

        spendPointsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 0 points; more than nine digits count as the int maximum.
                if (s.toString().equals("")) {
                    pointsToSpend = 0;
                } else {
                    pointsToSpend = s.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(s.toString());
                }
                // Clamps to the budget. setText triggers this watcher again with the budget value,
                // which passes the check, so the recursion stops after one extra call. Example:
                // budget 300 and input "1234567890" gives Integer.MAX_VALUE, then 300, and the
                // field is rewritten to "300".
                if (pointsToSpend > recruitingTeam.getPoints()) {
                    pointsToSpend = recruitingTeam.getPoints();
                    spendPointsInput.setText(Integer.toString(recruitingTeam.getPoints()));
                }

                // Each edit updates the live preview, which also writes into the shared entry.
                updateSpendPointsDialog(afterSpendingPointsText, hasPositionBonus);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by 50 and caps at the budget. Example: 280 with a budget of 300 becomes
                // 330, then 300. The setText call also fires the text watcher, which re-parses the
                // same value.
                pointsToSpend += 50;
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
            public void onClick(View v) {
                // Steps down by 50, never below 0. Example: 30 becomes -20, then 0.
                pointsToSpend -= 50;
                if (pointsToSpend < 0) {
                    pointsToSpend = 0;
                }
                spendPointsInput.setText(Integer.toString(pointsToSpend));

                updateSpendPointsDialog(afterSpendingPointsText, hasPositionBonus);
            }
        });
    }

    /**
     * Previews a spend by writing startingPoints plus the adjusted points into the entry and
     * re-sorting, so the rank read afterwards reflects the new total. The entry stays changed
     * until spendPointsOnPlayer sets it again.
     */
    private void updateSpendPointsDialog(TextView afterSpendingText, boolean positionBonus) {
        // Increase the # points in the recruit entry, re-sort elements, display ranking

        int pointsToAdd = 0;
        if (positionBonus) {
            // The bonus is 25% on top, truncated toward zero by the int cast. Example: 50 points
            // become 62.5, stored as 62.
            pointsToAdd = (int) (this.pointsToSpend * 1.25);
        } else {
            pointsToAdd = this.pointsToSpend;
        }

        this.recruitmentEntry.setPoints(this.startingPoints + pointsToAdd);
        this.playerRecruitment.sortRecruitmentEntries();

        String newRank = Util.getRankStr(this.playerRecruitment.getRecruitmentEntryRank(this.recruitingTeam.getTeam().abbr()));
        afterSpendingText.setText("After Spending: " + (this.startingPoints + pointsToAdd) + "rp (" + newRank + ")");
    }

    /**
     * Final write for the recruit dialog, used both on commit and, with pointsToSpend zeroed, on
     * cancel.
     */
    private void spendPointsOnPlayer(boolean positionBonus) {
        int pointsToAdd = 0;
        if (positionBonus) {
            pointsToAdd = (int)(this.pointsToSpend * 1.25);
        } else {
            pointsToAdd = this.pointsToSpend;
        }

        this.recruitmentEntry.setPoints(this.startingPoints + pointsToAdd);
        this.playerRecruitment.sortRecruitmentEntries();
        // The budget is charged the raw pointsToSpend, not the bonus-adjusted amount. Example:
        // spending 100 with the bonus adds 125 to the entry but deducts 100 from the budget.
        this.recruitingTeam.spendPoints(this.pointsToSpend);

        // A total of 0 is reached only when the entry started at 0 and nothing was spent. Any
        // nonzero total adds the player to the activity's targets.
        if (this.startingPoints + pointsToAdd == 0) {
            this.playerRecruitment.removeEntry(this.recruitingTeam.getTeam().abbr());
        } else {
            this.activity.addPlayerToUserTeamTargets(this.player);
        }

        // A new adapter is built over the re-sorted entries so the list reflects the new order and
        // any removed entry.
        RecruitSchoolListArrayAdapter adapter = new RecruitSchoolListArrayAdapter(this.context,
                this.playerRecruitment.getRecruitmentEntries(), this.recruitingTeam.getTeam().abbr());
        this.playerDialogList.setAdapter(adapter);
        this.playerDialogList.deferNotifyDataSetChanged();
        // Refreshes the activity's budget label and list after the spend.
        this.activity.updateRecruitingBudgetLabel();
        this.activity.updateList();
    }

}
