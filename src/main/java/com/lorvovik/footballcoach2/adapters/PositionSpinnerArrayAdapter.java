/*
 * Draws the entries of a position picker, using one custom row for both the closed spinner and its
 * dropdown. Positions 0 and 1 are fixed entries that show only a title. Every later index is
 * treated as a position abbreviation and shows the team's player count at that position against a
 * target, the starter average rating, and player counts by class year, all queried from the Team.
 * A fresh row is inflated on each call, so no view state carries over between entries.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

public class PositionSpinnerArrayAdapter extends ArrayAdapter<String> {
    private Context context;
    /**
     * Indexes 0 and 1 are read but not shown, since fixed titles replace them; from index 2 on,
     * each entry must be an abbreviation that the Team and Util methods accept.
     */
    private String[] positions;
    private Team team;

    public PositionSpinnerArrayAdapter(Context context, String[] positions, Team team) {
        super(context, R.layout.position_spinner_dropdown_item, positions);
        this.context = context;
        this.positions = positions;
        this.team = team;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not used and a new row is inflated every time, so the visibility set for
        // one entry cannot carry over to another.
        View rowView = inflater.inflate(R.layout.position_spinner_dropdown_item, parent, false);

        String positionAbbr = positions[position];
        TextView positionNameText = rowView.findViewById(R.id.textPositionName);
        TextView positionAvgRatingText = rowView.findViewById(R.id.textPositionAvgRating);
        TextView positionNumFrText = rowView.findViewById(R.id.textNumFr);
        TextView positionNumSoText = rowView.findViewById(R.id.textNumSo);
        TextView positionNumJrText = rowView.findViewById(R.id.textNumJr);
        TextView positionNumSrText = rowView.findViewById(R.id.textNumSr);

        // The first two entries hide all the stat views and show only a title.
        if (position == 0) {
            positionAvgRatingText.setVisibility(View.GONE);
            positionNumFrText.setVisibility(View.GONE);
            positionNumSoText.setVisibility(View.GONE);
            positionNumJrText.setVisibility(View.GONE);
            positionNumSrText.setVisibility(View.GONE);

            positionNameText.setText("Top 100 Players");
        } else if (position == 1) {
            positionAvgRatingText.setVisibility(View.GONE);
            positionNumFrText.setVisibility(View.GONE);
            positionNumSoText.setVisibility(View.GONE);
            positionNumJrText.setVisibility(View.GONE);
            positionNumSrText.setVisibility(View.GONE);

            positionNameText.setText("My Targets");
        } else {
            positionAvgRatingText.setVisibility(View.VISIBLE);
            positionNumFrText.setVisibility(View.VISIBLE);
            positionNumSoText.setVisibility(View.VISIBLE);
            positionNumJrText.setVisibility(View.VISIBLE);
            positionNumSrText.setVisibility(View.VISIBLE);

            // The bracket shows the roster count at this position over twice the starter count;
            // with 1 starter and 3 players it reads [3/2].
            positionNameText.setText(Util.getPositionNameFromAbbr(positionAbbr)
                    + " [" + team.getPlayersAtPosition(positionAbbr).size() + "/" + (Team.getNumberStarters(positionAbbr) * 2) + "]");

            positionAvgRatingText.setText("Starter Avg: " + team.getAvgStarterRating(positionAbbr));
            // Years 1 to 4 are passed in that order for the Fr, So, Jr and Sr counts.
            positionNumFrText.setText("Fr: " + team.getNumPlayersPositionYear(positionAbbr, 1));
            positionNumSoText.setText("So: " + team.getNumPlayersPositionYear(positionAbbr, 2));
            positionNumJrText.setText("Jr: " + team.getNumPlayersPositionYear(positionAbbr, 3));
            positionNumSrText.setText("Sr: " + team.getNumPlayersPositionYear(positionAbbr, 4));

            // Only the average line is colorized, after its text is set.
            Util.colorizeRatings(positionAvgRatingText);
        }

        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Both overrides delegate to getCustomView, so the selected item and the dropdown rows are
        // built the same way.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
