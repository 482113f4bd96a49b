/*
 * Lists players for an injury report in the shared roster row layout. Each row shows the position,
 * an initial-style name, stats, the overall rating and the potential as a letter grade. The name
 * is colored with gradeF when the player is injured and reset to black otherwise. Rows are reused
 * through a ViewHolder. After each bind, Util.colorizeRatings styles the overall-rating text.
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
import com.lorvovik.footballcoach2.util.Util;

import java.util.List;

public class InjuryReportListArrayAdapter extends ArrayAdapter<Player> {

    private Context context;
    private List<Player> players;

    private static class ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerStats;
        TextView playerOvr;
        TextView playerPot;
        TextView benchLabel;
    }

    public InjuryReportListArrayAdapter(Context context, List<Player> players) {
        super(context, R.layout.player_roster_list_item, players);
        this.context = context;
        this.players = players;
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
        // A null player leaves a recycled row's previous text in place.
        if(rosterPlayer!=null) {
            viewHolder.playerPosition.setText(rosterPlayer.getVitals().getPosition());
            viewHolder.playerName.setText(Util.getRosterInitialNameDisplay(rosterPlayer));
            viewHolder.playerStats.setText(Util.getRosterStatsDisplay(rosterPlayer));
            viewHolder.playerOvr.setText(Integer.toString(rosterPlayer.getVitals().getRatOvr()));
            // Potential is not shown as a number; Util.getLetterGrade converts it to a grade.
            viewHolder.playerPot.setText(Util.getLetterGrade(rosterPlayer.getVitals().getRatPot()));
            // Visibility is set explicitly on every bind: the bench label is hidden, while stats
            // and potential are shown.
            viewHolder.benchLabel.setVisibility(View.GONE);
            viewHolder.playerStats.setVisibility(View.VISIBLE);
            viewHolder.playerPot.setVisibility(View.VISIBLE);
            if (rosterPlayer.isInjured()) {
                viewHolder.playerName.setTextColor(context.getColor(R.color.gradeF));
            } else {
                // A recycled row may still hold an injured player's color
                viewHolder.playerName.setTextColor(Color.parseColor("#000000"));
            }
        }
        // This runs outside the null check, so it is applied on every call to the overall-rating
        // view, whatever text that view currently holds.
        Util.colorizeRatings(viewHolder.playerOvr);
        return convertView;
    }

    @Override
    public Player getItem(int position){
        return players.get(position);
    }
}
