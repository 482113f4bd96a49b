/*
 * Fills each row of a player training-results list from a Player: position, display name, overall
 * rating with its training gain, potential as a letter grade, and the attribute that improved
 * most. getView inflates the row layout only when no recycled view is supplied. It caches the
 * row's TextViews in a ViewHolder kept as the view's tag, then binds the player at that index from
 * the list shared with ArrayAdapter.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;

import java.util.List;

public class PlayerTrainingListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    /**
     * The same list is passed to the ArrayAdapter constructor, so the row count the list view uses
     * and the players read in getView come from one list.
     */
    private List<Player> players;


    public PlayerTrainingListArrayAdapter(Context context, List<Player> players) {
        super(context, R.layout.player_training_list_item, players);
        this.context = context;
        this.players = players;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_training_list_item, parent, false);

            // Initialize the ViewHolder
            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerTrainingResults = convertView.findViewById(R.id.playerTrainingResults);
            holder.playerOvr = convertView.findViewById(R.id.playerOvr);
            holder.playerPot = convertView.findViewById(R.id.playerPot);

            // Storing the holder as the tag lets later calls that pass this recycled view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the current player
        Player player = players.get(position);
        if (player != null) {
            holder.playerPosition.setText(player.getVitals().getPosition());

            // Player's Name
            holder.playerName.setText(Util.getRosterNameDisplay(player));



            // Overall and improvement are joined into one string; an overall of 72 with an
            // improvement of 3 shows as 72 (+3).
            holder.playerOvr.setText(player.getVitals().getRatOvr() + " (+" + player.getImprovement() + ")");

            holder.playerPot.setText(Util.getLetterGrade(player.getVitals().getRatPot()));

            // Util is given the player's position together with the value from
            // getAttributeOfMostImprovement to build the label that follows the fixed prefix.
            holder.playerTrainingResults.setText("Biggest Improvement: " + Util.getAttributeName(player.getVitals().getPosition(), player.getAttributeOfMostImprovement()));
        }
        // Runs on every row after the text is set, including rows whose player is null.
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
        TextView playerTrainingResults;
        TextView playerOvr;
        TextView playerPot;
    }
}
