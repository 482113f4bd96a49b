/*
 * Shows team statistics as three-column rows. Each array entry is a comma-separated string split
 * into left, center and right text, and a new row is inflated on every call.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;

/**
 * Custom array adapter to show Team Stats
 */
public class TeamStatsListArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;

    public TeamStatsListArrayAdapter(Context context, String[] values) {
        super(context, R.layout.team_stats_list_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because convertView is never reused, each row starts from the layout's default, empty
        // state.
        View rowView = inflater.inflate(R.layout.team_stats_list_item, parent, false);
        TextView textLeft = rowView.findViewById(R.id.textTeamStatsLeft);
        TextView textCenter = rowView.findViewById(R.id.textTeamStatsCenter);
        TextView textRight = rowView.findViewById(R.id.textTeamStatsRight);
        if (values[position] != null) {
            // For example, "Points,24.3,17.1" fills the three columns in order. Any fields after
            // the third are ignored.
            String[] split = values[position].split(",");
            if (split.length >= 3) {
                textLeft.setText(split[0]);
                textCenter.setText(split[1]);
                textRight.setText(split[2]);
            } else {
                textLeft.setText("");
                textCenter.setText("");
                textRight.setText("");
            }
        }

        return rowView;
    }
}
