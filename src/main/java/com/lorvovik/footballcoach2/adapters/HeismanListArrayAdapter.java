/*
 * Lists award candidates using the shared roster row layout. Each row shows the position, the name
 * without the injury marker, and season stats, optionally followed by a vote score. The ratings
 * column holds the team's abbreviation with its wins. One flag chooses which score is computed and
 * another chooses whether it is shown. The two setters change these flags for later getView calls
 * only, so rows already on screen change only when the caller triggers a redraw, for example with
 * notifyDataSetChanged. The user's team is highlighted by comparing Team references.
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

public class HeismanListArrayAdapter extends ArrayAdapter<Player> {

    private Context context;
    private List<Player> players;
    private Team userTeam;
    /**
     * When true, the displayed score comes from getHeismanScoreWithTeamWins instead of
     * getHeismanScore.
     */
    private boolean includeTeamWins;
    private boolean showVotes;

    private static class ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerStats;
        TextView playerOvr;
        TextView playerPot;
        TextView benchLabel;
    }

    public HeismanListArrayAdapter(Context context, List<Player> players, Team userTeam, boolean includeTeamWins, boolean showVotes) {
        super(context, R.layout.player_roster_list_item, players);
        this.context = context;
        this.players = players;
        this.userTeam = userTeam;
        this.includeTeamWins = includeTeamWins;
        this.showVotes = showVotes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_roster_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.playerPosition = convertView.findViewById(R.id.playerPosition);
            viewHolder.playerName = convertView.findViewById(R.id.playerName);
            viewHolder.playerStats = convertView.findViewById(R.id.playerStats);
            viewHolder.playerOvr = convertView.findViewById(R.id.playerOvr);
            viewHolder.playerPot = convertView.findViewById(R.id.playerPot);
            viewHolder.benchLabel = convertView.findViewById(R.id.benchLabel);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Player rosterPlayer = players.get(position);
        // A null player leaves a recycled row showing whatever it held before.
        if(rosterPlayer!=null) {
            // The score is computed on every call, even when showVotes is false and it is not
            // shown.
            int score = this.includeTeamWins ? rosterPlayer.getHeismanScoreWithTeamWins() : rosterPlayer.getHeismanScore();
            viewHolder.playerPosition.setText(rosterPlayer.getVitals().getPosition());
            viewHolder.playerName.setText(Util.getRosterNameDisplayNoInjury(rosterPlayer));
            if (this.showVotes) {
                // The vote count goes on a new line after the stats, with a leading space before
                // "Votes:".
                viewHolder.playerStats.setText(Util.getRosterStatsDisplay(rosterPlayer) + "\n Votes: " + score);
            } else {
                viewHolder.playerStats.setText(Util.getRosterStatsDisplay(rosterPlayer));
            }
            // The overall-rating view is reused here to show the team's abbreviation with its win
            // record.
            viewHolder.playerOvr.setText(rosterPlayer.team.getAbbrWins());
            // The potential and bench columns of the shared layout are hidden, and stats are
            // forced visible, on every bind.
            viewHolder.playerPot.setVisibility(View.GONE);
            viewHolder.benchLabel.setVisibility(View.GONE);
            viewHolder.playerStats.setVisibility(View.VISIBLE);
            // This is an identity comparison, so only the exact Team instance passed as userTeam
            // is highlighted, not an equal copy.
            if (rosterPlayer.team == userTeam) {
                viewHolder.playerOvr.setTextColor(context.getColor(R.color.blueHighlight));
            } else {
                // Resets to black so that a recycled row loses the highlight from a user-team
                // player.
                viewHolder.playerOvr.setTextColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

    /**
     * Takes effect on the next getView; existing rows keep their text until they are redrawn.
     */
    public void shouldIncludeTeamWins(boolean includeTeamWins){
        this.includeTeamWins = includeTeamWins;
    }

    public void shouldShowVotes(boolean showVotes){
        this.showVotes = showVotes;
    }

    @Override
    public Player getItem(int position){
        return players.get(position);
    }
}
