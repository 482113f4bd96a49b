/*
 * Fills list rows with hall-of-fame entries, each showing the player's team and position, name,
 * career stats with awards, and the entry's year. getView reuses inflated rows through a
 * ViewHolder stored as the row's tag. Each entry is turned into a Player with getPlayerFromCSV
 * only the first time it is drawn, and the result is cached in playerMap under that entry. The
 * player's team abbreviation is compared with the user team abbreviation given to the constructor
 * to choose the style of the position text.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.halloffame.HallOfFameEntry;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HallOfFameEntryListArrayAdapter extends ArrayAdapter<HallOfFameEntry> {

    private final Context context;
    private final ArrayList<HallOfFameEntry> values;
    private final String userTeamAbbr;
    /**
     * Cache from each drawn entry to the player built from its CSV data. It only grows, with one
     * mapping per distinct key as HashMap compares keys, and nothing in this class removes
     * mappings.
     */
    private final Map<HallOfFameEntry, Player> playerMap;

    /**
     * The row's TextViews, looked up once when the row is inflated so that recycled rows skip
     * findViewById.
     */
    private static class ViewHolder
    {
        TextView playerPosition;
        TextView playerName;
        TextView playerStats;
        TextView year;
    }

    public HallOfFameEntryListArrayAdapter(Context context, ArrayList<HallOfFameEntry> values, String userTeamAbbr)
    {
        super(context, R.layout.hof_list_item, values);
        this.context = context;
        this.values = values;
        this.userTeamAbbr = userTeamAbbr;
        this.playerMap = new HashMap<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse, so a row is inflated with
        // attachToRoot false, because the list itself adds the returned view.
        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hof_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.playerPosition = convertView.findViewById(R.id.playerPosition);
            viewHolder.playerName = convertView.findViewById(R.id.playerName);
            viewHolder.playerStats = convertView.findViewById(R.id.playerStats);
            viewHolder.year = convertView.findViewById(R.id.textYear);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Player rosterPlayer;

        // containsKey is used rather than a null check on get, so an entry whose CSV produced a
        // null player is cached as null and is not parsed again every time it scrolls into view.
        if(this.playerMap.containsKey(this.values.get(position))){
            // we have the player stored in the internal map, so don't build it again
            rosterPlayer = this.playerMap.get(this.values.get(position));
        }
        else{
            // build it from the CSV data of the HallOfFameEntry instance
            rosterPlayer = this.values.get(position).getPlayerFromCSV();
            // then store in map so we don't re-lookup
            this.playerMap.put(this.values.get(position), rosterPlayer);
        }
        // A null player leaves the row blank instead of throwing on getVitals.
        if(rosterPlayer!=null) {
            viewHolder.playerPosition.setText(rosterPlayer.getVitals().getTeamAbbr() + " " + rosterPlayer.getVitals().getPosition());
            viewHolder.playerName.setText(Util.getRosterNameDisplay(rosterPlayer));
            viewHolder.year.setText(Integer.toString(this.values.get(position).getYear()));
            viewHolder.playerStats.setText(Util.getRosterCareerStatsDisplay(rosterPlayer) + "\n" +
                    Util.getCareerAwardsDisplay(rosterPlayer));

            // if the player is on the user's team, show in an accommodating color
            if (rosterPlayer.getVitals().getTeamAbbr().equals(this.userTeamAbbr)) {
                Util.setBoldUserTeamColor(viewHolder.playerPosition);
            } else {
                // Resetting is needed because a recycled row may still carry the user-team styling
                // from an earlier entry.
                Util.resetTypefaceAndColor(viewHolder.playerPosition);
            }
        } else {
            // A recycled row would otherwise show the previous entry
            viewHolder.playerPosition.setText("");
            viewHolder.playerName.setText("");
            viewHolder.year.setText("");
            viewHolder.playerStats.setText("");
        }

        return convertView;
    }

    /**
     * Reads from the same list handed to the superclass, so positions match what getView draws.
     */
    @Override
    public HallOfFameEntry getItem(int position){
        return this.values.get(position);
    }
}
