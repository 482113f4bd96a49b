/*
 * Shows each string of an array as a two-column row, split at commas into a left text and a right
 * text. Every call inflates a fresh row, and recycled views are not reused.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;

public class PlayerDialogStatsListArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;

    public PlayerDialogStatsListArrayAdapter(Context context, String[] values) {
        super(context, R.layout.ranked_list_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.ranked_list_item, parent, false);

        TextView textViewLeft = rowView.findViewById(R.id.textLeft);
        TextView textViewRight = rowView.findViewById(R.id.textRight);

        // Only a value with exactly one comma fills the row, so "Passing Yards,1200" puts "Passing
        // Yards" on the left and "1200" on the right. Zero commas, or two or more, leave both
        // texts unset.
        String[] split = values[position].split(",");

        if (split.length == 2) {
            textViewLeft.setText(split[0]);
            textViewRight.setText(split[1]);
        }

        return rowView;
    }
}
