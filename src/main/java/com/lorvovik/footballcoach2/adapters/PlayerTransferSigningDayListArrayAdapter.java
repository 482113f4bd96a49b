/*
 * Shows the signing-day outcome for each player in a transfer list, pairing the player's ratings
 * and career stats with the PlayerRecruitment entry looked up in a caller-supplied map. An
 * unrevealed row shows a crystal-ball prediction and a reveal button. Pressing the button calls
 * revealPlayer on the entry and switches the same row in place to show the chosen team,
 * highlighted when that team is the user's. Entries whose isRevealed reports true render directly
 * in that final state on later binds, and views are recycled through a ViewHolder held in the view
 * tag.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper.PlayerRecruitment;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.util.HashMap;
import java.util.List;

public class PlayerTransferSigningDayListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    /**
     * Keyed by Player; rows whose player has no entry are left unbound.
     */
    private HashMap<Player, PlayerRecruitment> playerRecruitmentMap;
    private Team userTeam;

    public PlayerTransferSigningDayListArrayAdapter(Context context, List<Player> players, Team userTeam, HashMap<Player, PlayerRecruitment> playerRecruitmentMap) {
        super(context, R.layout.player_transfer_signing_day_list_item, players);
        this.context = context;
        this.players = players;
        this.userTeam = userTeam;
        this.playerRecruitmentMap = playerRecruitmentMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_transfer_signing_day_list_item, parent, false);

            // Initialize the ViewHolder
            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerStats = convertView.findViewById(R.id.playerStats);
            holder.playerOvr = convertView.findViewById(R.id.playerOvr);
            holder.playerPot = convertView.findViewById(R.id.playerPot);
            holder.crystalBallText = convertView.findViewById(R.id.crystalBallText);
            holder.revealText = convertView.findViewById(R.id.revealText);

            holder.revealButton = convertView.findViewById(R.id.revealButton);

            // Caching the holder in the tag lets recycled views skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the current player
        Player player = players.get(position);
        PlayerRecruitment pr = playerRecruitmentMap.get(player);
        // Both the player and its recruitment entry must exist before any view in the row is
        // changed.
        if (player != null && pr != null) {
            holder.playerPosition.setText(player.getVitals().getPosition());

            // Player's Name
            holder.playerName.setText(Util.getRosterNameDisplay(player));

            // Players Stats
            holder.playerStats.setText(Util.getRosterCareerStatsDisplay(player));

            // Overall
            holder.playerOvr.setText(Integer.toString(player.getVitals().getRatOvr()));

            // Potential (as a letter grade)
            holder.playerPot.setText(Util.getLetterGrade(player.getVitals().getRatPot()));

            // show pot and stats by default
            holder.playerStats.setVisibility(View.VISIBLE);
            holder.playerPot.setVisibility(View.VISIBLE);

            // Revealed rows hide the button and the prediction and show the destination. Both
            // branches set every view's visibility, because a recycled row may arrive in the other
            // state.
            if (pr.isRevealed()) {
                holder.revealButton.setVisibility(View.GONE);
                holder.crystalBallText.setVisibility(View.GONE);
                holder.revealText.setVisibility(View.VISIBLE);
                holder.revealText.setText(getCommittedToString(pr));

                // The team abbreviations are compared with equals: blueHighlight marks the user
                // team and black is used otherwise, so the color left over from a reused row is
                // replaced.
                if (pr.getChosenTeamAbbr().equals(userTeam.abbr())) {
                    holder.revealText.setTextColor(context.getColor(R.color.blueHighlight));
                } else {
                    holder.revealText.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                holder.revealButton.setVisibility(View.VISIBLE);

                // Crystal Ball
                holder.crystalBallText.setVisibility(View.VISIBLE);
                holder.crystalBallText.setText("Crystal Ball: " + pr.getCrystalBallText());
                holder.revealText.setVisibility(View.GONE);

                // A new listener is attached on each unrevealed bind, replacing any earlier one on
                // this button. It captures this bind's holder and pr, so a click updates the views
                // bound for that entry.
                holder.revealButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // revealPlayer runs before the views change. The lines that follow mirror
                        // the revealed branch above, so the row updates at once without waiting
                        // for the list to rebind.
                        pr.revealPlayer();

                        holder.revealButton.setVisibility(View.GONE);
                        holder.crystalBallText.setVisibility(View.GONE);
                        holder.revealText.setVisibility(View.VISIBLE);
                        holder.revealText.setText(getCommittedToString(pr));

                        if (pr.getChosenTeamAbbr().equals(userTeam.abbr())) {
                            holder.revealText.setTextColor(context.getColor(R.color.blueHighlight));
                        } else {
                            holder.revealText.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                });
            }
        }
        // Applied after binding on every row, including rows skipped by the check above.
        Util.colorizeRatings(holder.playerOvr);

        return convertView;
    }

    /**
     * Builds the destination line shared by the revealed branch and the click handler; an
     * abbreviation XYZ gives Transferring to: XYZ.
     */
    private String getCommittedToString(PlayerRecruitment pr) {
        return "Transferring to: " + pr.getChosenTeamAbbr();

    }

    private static class ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerStats;
        TextView playerOvr;
        TextView playerPot;
        TextView crystalBallText;
        Button revealButton;
        TextView revealText;
    }
}
