/*
 * Shows one row per player in a transfer list, pairing the player's ratings and career stats with
 * that player's PlayerRecruitment entry from a map supplied by the caller. Each row reports the
 * minimum prestige and the overall and position ranks, and it colors the prestige line when the
 * user team's prestige falls short. It also shows the current leader plus either the runner-up or
 * the user team's own standing. Rows reuse recycled views through a ViewHolder kept in the view
 * tag, and a row is filled only when both the player and its map entry exist.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper.PlayerRecruitment;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.util.HashMap;
import java.util.List;

public class PlayerTransferListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    /**
     * Looked up with the list's Player objects as keys, so a match depends on Player equality; a
     * player with no entry gets no text bound.
     */
    private HashMap<Player, PlayerRecruitment> playerRecruitmentMap;
    /**
     * Used on every bind: its prestige is checked against the minimum, and its abbreviation is
     * compared with the leader.
     */
    private Team userTeam;

    public PlayerTransferListArrayAdapter(Context context, List<Player> players, Team userTeam, HashMap<Player, PlayerRecruitment> playerRecruitmentMap) {
        super(context, R.layout.player_transfer_list_item, players);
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
            convertView = inflater.inflate(R.layout.player_transfer_list_item, parent, false);

            // Initialize the ViewHolder
            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerStats = convertView.findViewById(R.id.playerStats);
            holder.playerOvr = convertView.findViewById(R.id.playerOvr);
            holder.playerPot = convertView.findViewById(R.id.playerPot);

            holder.minPrestigeText = convertView.findViewById(R.id.minPrestigeText);

            holder.transferCostText = convertView.findViewById(R.id.transferCostText);

            // Caching the holder in the tag means the findViewById lookups run once per inflated
            // view, not once per bind.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the current player
        Player player = players.get(position);
        PlayerRecruitment pr = playerRecruitmentMap.get(player);
        // Both the player and its recruitment entry must be present; otherwise none of the row's
        // text, colors or visibility is updated here.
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
            // Visibility is set explicitly on each bound row, so a recycled view shows these
            // fields whatever state it had before.
            holder.playerPot.setVisibility(View.VISIBLE);



                // Min Prestige

                String minPrestigeText = ((pr.getMinPrestige() == 0) ? "Min Prestige: N/A" : "Min Prestige: " + pr.getMinPrestige());
                // A minimum prestige of 0 reads as N/A on the line above; the ranks follow on a
                // second line, for example Ovr: #5, Pos: #2.
                String overallRankText = "Ovr: #" + pr.getOverallRank() + ", Pos: #" + pr.getPositionRank();

                holder.minPrestigeText.setText(minPrestigeText + "\n" + overallRankText);
                // Both branches set a color, so a recycled row does not keep the previous row's
                // color. With a minimum of 50 and a user prestige of 45 the text uses gradeD; with
                // a prestige of 50 it is black.
                if (userTeam.teamVitals.getPrestige() < pr.getMinPrestige()) {
                    holder.minPrestigeText.setTextColor(context.getColor(R.color.gradeD));
                } else {
                    holder.minPrestigeText.setTextColor(Color.BLACK);
                }

                // Transfer Cost
                String leaderText = pr.getLeaderString();
                String teamText;
                // When the user team leads, the second line shows second place instead of
                // repeating the user team; otherwise it shows the user team's own name and rank
                // from getNameRankStr.
                if (pr.getLeader().equals(userTeam.abbr())) {
                    teamText = pr.getSecondPlaceString();
                } else {
                    teamText = pr.getNameRankStr(userTeam.abbr());

                }
                holder.transferCostText.setText(leaderText + "\n" + teamText);

        }

        // Applied to every row after binding, even when the row was skipped above.
        Util.colorizeRatings(holder.playerOvr);

        return convertView;
    }

    @Override
    public Player getItem(int position) {
        return players.get(position);
    }

    private static class ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerStats;
        TextView playerOvr;
        TextView playerPot;
        TextView minPrestigeText;
        TextView transferCostText;
    }
}
