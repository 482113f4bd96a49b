/*
 * Binds a team roster to rows showing position, name, stats, overall rating and potential grade;
 * null entries in the list act as section headers. A ViewHolder cached in the row tag avoids
 * repeated view lookups on recycled rows, so each bind sets every text, visibility and colour it
 * relies on. Two constructor flags steer the bind. useCareerStats picks which stats text is shown
 * and keeps stats visible past the starter rows. highlightStarters replaces award colouring with
 * depth-chart colouring.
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
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.util.List;

public class PlayerRosterListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    /**
     * When true, stats come from the career display and are shown on every row, whatever its
     * position.
     */
    private boolean useCareerStats;
    /**
     * When true, the name colour shows starter status instead of awards, although injury colouring
     * still takes precedence.
     */
    private boolean highlightStarters;

    public PlayerRosterListArrayAdapter(Context context, List<Player> players, boolean useCareerStats, boolean highlightStarters) {
        super(context, R.layout.player_roster_list_item, players);
        this.context = context;
        this.players = players;
        this.useCareerStats = useCareerStats;
        this.highlightStarters = highlightStarters;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_roster_list_item, parent, false);

            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerStats = convertView.findViewById(R.id.playerStats);
            holder.playerOvr = convertView.findViewById(R.id.playerOvr);
            holder.playerPot = convertView.findViewById(R.id.playerPot);
            holder.benchLabel = convertView.findViewById(R.id.benchLabel);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Player player = players.get(position);

        if (player != null) {
            holder.playerPosition.setText(player.getVitals().getPosition());
            holder.playerName.setText(Util.getRosterNameDisplay(player));

            // The choice between the career display and the other roster stats display is fixed
            // for the adapter's lifetime.
            if (useCareerStats) {
                holder.playerStats.setText(Util.getRosterCareerStatsDisplay(player));
            } else {
                holder.playerStats.setText(Util.getRosterStatsDisplay(player));
            }

            holder.playerOvr.setText(Integer.toString(player.getVitals().getRatOvr()));
            holder.playerPot.setText(Util.getLetterGrade(player.getVitals().getRatPot()));
            holder.benchLabel.setVisibility(View.GONE);

            // Hide stats of rows past the starters unless career stats are shown
            if (position <= 27 || useCareerStats) {
                // For example, position 27 still shows stats and potential, while position 28
                // hides both unless useCareerStats is true.
                holder.playerStats.setVisibility(View.VISIBLE);
                holder.playerPot.setVisibility(View.VISIBLE);
            } else {
                holder.playerStats.setVisibility(View.GONE);
                holder.playerPot.setVisibility(View.GONE);
            }

            // The order of these checks sets precedence: the injury colour beats everything, then
            // either starter highlighting or award colours apply, never both.
            if (player.isInjured()) {
                holder.playerName.setTextColor(context.getColor(R.color.gradeF));
            } else if (highlightStarters) {
                // Depth is compared with the number of starters at the player's position, so depth
                // 0 is the first starter. With two starters, depths 0 and 1 are highlighted and
                // depth 2 is black.
                if (player.getVitals().getDepth() < Team.getNumberStarters(player.getVitals().getPosition())) {
                    holder.playerName.setTextColor(context.getColor(R.color.blueHighlight));
                } else {
                    holder.playerName.setTextColor(Color.parseColor("#000000"));
                }
            } else if (player.getAwards().isHeisman() || player.getAwards().isDefensivePOTY()) {
                holder.playerName.setTextColor(context.getColor(R.color.goldHighlight));
            } else if (player.getAwards().getAllAmerican() > 0) {
                holder.playerName.setTextColor(context.getColor(R.color.blueHighlight));
            } else if (player.getAwards().getAllConference() > 0) {
                holder.playerName.setTextColor(context.getColor(R.color.greenHighlight));
            } else {
                holder.playerName.setTextColor(Color.parseColor("#000000"));
            }

        } else {
            // A null entry is a header row: index 0 is labelled Offense, index 14 Defense, and any
            // other null index Bench. Every player field is blanked so that a recycled player row
            // shows only the label.
            if (position == 0) {
                holder.playerPosition.setText("");
                holder.playerName.setText("");
                holder.playerOvr.setText("");
                holder.benchLabel.setVisibility(View.VISIBLE);
                holder.benchLabel.setText("Offense");
                holder.playerStats.setVisibility(View.GONE);
                holder.playerPot.setVisibility(View.GONE);
            } else if (position == 14) {
                holder.playerPosition.setText("");
                holder.playerName.setText("");
                holder.playerOvr.setText("");
                holder.benchLabel.setVisibility(View.VISIBLE);
                holder.benchLabel.setText("Defense");
                holder.playerStats.setVisibility(View.GONE);
                holder.playerPot.setVisibility(View.GONE);
            } else {
                holder.playerPosition.setText("");
                holder.playerName.setText("");
                holder.playerOvr.setText("");
                holder.benchLabel.setVisibility(View.VISIBLE);
                holder.benchLabel.setText("Bench");
                holder.playerStats.setVisibility(View.GONE);
                holder.playerPot.setVisibility(View.GONE);
            }
        }

        // This also runs for header rows, where the rating text has just been set to empty.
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
        TextView benchLabel;
    }
}
