/*
 * Lists players who are leaving, reusing the roster row layout. Each row shows position, a name
 * line built from the player and the reason stored for that player in a caller-supplied map,
 * career stats, overall rating and potential grade. The roster layout's bench label is hidden and
 * the name color is set to black on each bound row. View lookups are cached in a ViewHolder
 * attached as the view's tag.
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

import java.util.HashMap;
import java.util.List;

public class PlayersLeavingListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    /**
     * Reasons are looked up per row with the list's Player as key; for a player absent from the
     * map, null is passed to Util.getLeavingPlayerNameDisplay.
     */
    private HashMap<Player, String> playersLeavingReasonsMap;

    public PlayersLeavingListArrayAdapter(Context context, List<Player> players, HashMap<Player, String> playersLeavingReasonsMap) {
        // The roster item layout is reused here; its benchLabel view exists in each row but is
        // hidden whenever a player is bound.
        super(context, R.layout.player_roster_list_item, players);
        this.context = context;
        this.players = players;
        this.playersLeavingReasonsMap = playersLeavingReasonsMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_roster_list_item, parent, false);

            // Initialize the ViewHolder
            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerStats = convertView.findViewById(R.id.playerStats);
            holder.playerOvr = convertView.findViewById(R.id.playerOvr);
            holder.playerPot = convertView.findViewById(R.id.playerPot);
            holder.benchLabel = convertView.findViewById(R.id.benchLabel);

            // Caching the holder in the tag means findViewById runs only when a row is first
            // inflated.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the current player
        Player player = players.get(position);
        if (player != null) {
            holder.playerPosition.setText(player.getVitals().getPosition());

            // Player's Name
            holder.playerName.setText(Util.getLeavingPlayerNameDisplay(player, playersLeavingReasonsMap.get(player)));

            // Players Stats
            holder.playerStats.setText(Util.getRosterCareerStatsDisplay(player));

            // Overall
            holder.playerOvr.setText(Integer.toString(player.getVitals().getRatOvr()));

            // Potential (as a letter grade)
            holder.playerPot.setText(Util.getLetterGrade(player.getVitals().getRatPot()));

            // show stats by default
            holder.benchLabel.setVisibility(View.GONE);
            // Visibility and the black name color are set on every bound row rather than left to
            // the layout's defaults, so a recycled view always ends up in the same state.
            holder.playerStats.setVisibility(View.VISIBLE);
            holder.playerPot.setVisibility(View.VISIBLE);
            holder.playerName.setTextColor(Color.parseColor("#000000"));
        }
        // Applied after binding on every row, including rows whose player is null.
        Util.colorizeRatings(holder.playerOvr);

        return convertView;
    }
    @Override
    public Player getItem(int position) {
        // Returns straight from the list given to the constructor, the same list getView reads.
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
