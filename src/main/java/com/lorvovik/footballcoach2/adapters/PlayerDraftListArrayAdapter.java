/*
 * Lists draft players as ranked rows showing rank, name, career stats and overall rating, with the
 * user's own players highlighted. Rows are recycled through a ViewHolder kept in the row tag.
 * getView and getItem both index the list given to the constructor, so that list's order is the
 * displayed ranking.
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

public class PlayerDraftListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    /**
     * Compared by reference with each player's team field to decide which names are highlighted.
     */
    private Team userTeam;

    public PlayerDraftListArrayAdapter(Context context, List<Player> players, Team userTeam) {
        super(context, R.layout.player_roster_list_item, players);
        this.context = context;
        this.players = players;
        this.userTeam = userTeam;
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
            // The rank is the one-based list index, so row 0 shows the text Util.getRankStr gives
            // for 1.
            holder.playerPosition.setText(Util.getRankStr(position + 1));
            holder.playerName.setText("   " + Util.getDraftPlayerNameDisplay(player));
            holder.playerStats.setText(Util.getRosterCareerStatsDisplay(player));
            holder.playerOvr.setText(Integer.toString(player.getVitals().getRatOvr()));
            // The layout is shared with the roster list, so draft rows hide its potential and
            // bench views and force stats visible. Setting these explicitly also keeps recycled
            // rows consistent.
            holder.playerPot.setVisibility(View.GONE);
            holder.benchLabel.setVisibility(View.GONE);
            holder.playerStats.setVisibility(View.VISIBLE);

            // Reference equality: a player counts as the user's only if its team field is the very
            // Team object passed to the constructor.
            if (player.team == userTeam) {
                holder.playerName.setTextColor(context.getColor(R.color.blueHighlight));
            } else {
                // The else branch resets the name to black, because a recycled row may still carry
                // the highlight colour from a user-team player.
                holder.playerName.setTextColor(Color.parseColor("#000000"));
            }
        }

        // Called after the overall text is set, so it acts on this row's rating and not on one
        // left over from a recycled row.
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
