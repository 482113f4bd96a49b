/*
 * Binds signing-day recruits to rows showing position, name, combine results and scouting
 * strengths and weaknesses. Each row then shows either star icons or the revealed ratings and
 * destination. Each player's recruiting state comes from the RecruitingHelper's player map, and a
 * row whose player has no entry there is returned unbound. Each unrevealed row gets a reveal
 * button that calls revealPlayer on that state and updates the row in place; a later rebind reads
 * isRevealed to pick the layout. Rows are recycled through a ViewHolder, so star icons are cleared
 * on every bind before any are added.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.player.CombineHelper;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;

import java.util.List;

public class PlayerSigningDayListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    private RecruitingHelper recruitingHelper;
    /**
     * Compared with the chosen team's abbreviation to highlight recruits who committed to the
     * user's team.
     */
    private String userTeamAbbr;
    /**
     * Chooses between Util's recruiting name display and the player's bare name.
     */
    private boolean showHeightWeight;

    public PlayerSigningDayListArrayAdapter(Context context, List<Player> players, RecruitingHelper recruitingHelper,
                                            String userTeamAbbr, boolean showHeightWeight) {
        super(context, R.layout.player_signing_day_list_item, players);
        this.context = context;
        this.players = players;
        this.recruitingHelper = recruitingHelper;
        this.userTeamAbbr = userTeamAbbr;
        this.showHeightWeight = showHeightWeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_signing_day_list_item, parent, false);

            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerCombine1 = convertView.findViewById(R.id.playerCombine1);
            holder.playerCombine2 = convertView.findViewById(R.id.playerCombine2);
            holder.playerCombine3 = convertView.findViewById(R.id.playerCombine3);
            holder.scoutPlus = convertView.findViewById(R.id.scoutPlus);
            holder.scoutMinus = convertView.findViewById(R.id.scoutMinus);
            holder.ovrPotText = convertView.findViewById(R.id.ovrPotText);
            holder.crystalBallText = convertView.findViewById(R.id.crystalBallText);
            holder.revealText = convertView.findViewById(R.id.revealText);
            holder.revealButton = convertView.findViewById(R.id.revealButton);
            holder.starsLayout = convertView.findViewById(R.id.starsLayout);
            // Stars are added as child views, so they are cleared on both the fresh and the
            // recycled path. Without clearing, a recycled row would keep the previous recruit's
            // stars and append new ones.
            holder.starsLayout.removeAllViews();

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.starsLayout.removeAllViews();
        }

        Player player = players.get(position);
        // The map is keyed by the Player object. A null result leaves the row unfilled.
        RecruitingHelper.PlayerRecruitment playerRecruitment = recruitingHelper.getPlayerRecruitmentMap().get(player);

        if (player != null && playerRecruitment != null) {
            holder.playerPosition.setText(player.getVitals().getPosition());

            if (showHeightWeight) {
                holder.playerName.setText(Util.getRecruitingNameDisplay(player));
            } else {
                holder.playerName.setText(player.getVitals().getName());
            }

            holder.playerCombine1.setText("40yd Dash: " + playerRecruitment.getCombine40ydDashTime());
            holder.playerCombine2.setText("3 Cone Drill: " + playerRecruitment.getCombine3ConeTime());
            holder.playerCombine3.setText("Bench Reps: " + playerRecruitment.getCombineBenchReps());

            holder.scoutPlus.setText(CombineHelper.getPlusAttributeString(player));
            holder.scoutMinus.setText(CombineHelper.getMinusAttributeString(player));

            if (playerRecruitment.isRevealed()) {
                holder.ovrPotText.setText(getOvrPotString(player));
            } else {
                holder.ovrPotText.setText("");
                // One star image is added per star, so a three-star recruit gets three icons. Each
                // is 20dp, converted to pixels with the device's display metrics so the icons keep
                // the same size across screen densities.
                int stars = recruitingHelper.getPlayerRecruitmentMap().get(player).getStars();
                for (int i = 0; i < stars; i++) {
                    ImageView starImage = new ImageView(context);
                    starImage.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_star_24dp));
                    int size = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
                    starImage.setLayoutParams(new ViewGroup.LayoutParams(size,size));
                    holder.starsLayout.addView(starImage);
                }
            }

            // Revealed and unrevealed rows toggle the same views in opposite ways, and each branch
            // sets all of them because a recycled row could have been in either state.
            if (playerRecruitment.isRevealed()) {
                holder.revealButton.setVisibility(View.GONE);
                holder.crystalBallText.setVisibility(View.GONE);
                holder.revealText.setVisibility(View.VISIBLE);
                holder.revealText.setText(getCommittedToString(playerRecruitment));

                if (playerRecruitment.getChosenTeamAbbr().equals(userTeamAbbr)) {
                    holder.revealText.setTextColor(context.getColor(R.color.blueHighlight));
                } else {
                    holder.revealText.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                holder.revealButton.setVisibility(View.VISIBLE);
                holder.crystalBallText.setVisibility(View.VISIBLE);
                holder.crystalBallText.setText("Crystal Ball: " + playerRecruitment.getCrystalBallText());
                holder.revealText.setVisibility(View.GONE);

                // The listener is set again on each bind, replacing any listener left by the row's
                // previous recruit. It captures this bind's player, playerRecruitment and holder.
                holder.revealButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reveal is recorded on the recruitment object before any view
                        // changes, so a later rebind of this row goes through the isRevealed check
                        // above.
                        playerRecruitment.revealPlayer();

                        holder.revealButton.setVisibility(View.GONE);
                        holder.crystalBallText.setVisibility(View.GONE);
                        holder.revealText.setVisibility(View.VISIBLE);
                        holder.revealText.setText(getCommittedToString(playerRecruitment));
                        holder.ovrPotText.setText(getOvrPotString(player));
                        // Removing the stars matches the revealed branch of getView, which shows
                        // ratings in place of stars.
                        holder.starsLayout.removeAllViews();

                        if (playerRecruitment.getChosenTeamAbbr().equals(userTeamAbbr)) {
                            holder.revealText.setTextColor(context.getColor(R.color.blueHighlight));
                        } else {
                            holder.revealText.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                });
            }
        }

        return convertView;
    }

    private String getCommittedToString(RecruitingHelper.PlayerRecruitment playerRecruitment) {
        // Finds the chosen team in the helper's team map by its abbreviation to read its prestige.
        // A commit to XYZ with prestige 60 reads "Committed to: XYZ, 60 Prestige".
        int teamPrestige = recruitingHelper.getTeamRecruitmentMap().get(playerRecruitment.getChosenTeamAbbr()).getTeam().teamVitals.getPrestige();
        return "Committed to: " + playerRecruitment.getChosenTeamAbbr() + ", " + teamPrestige + " Prestige";
    }

    private String getOvrPotString(Player player) {
        // An overall of 72 gives "72 Ovr, " followed by the grade that Util.getLetterGrade returns
        // for the potential rating, then " Pot".
        return player.getVitals().getRatOvr() + " Ovr, " + Util.getLetterGrade(player.getVitals().getRatPot()) + " Pot";
    }

    private static class ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerCombine1;
        TextView playerCombine2;
        TextView playerCombine3;
        TextView scoutPlus;
        TextView scoutMinus;
        TextView ovrPotText;
        TextView crystalBallText;
        TextView revealText;
        Button revealButton;
        LinearLayout starsLayout;
    }
}
