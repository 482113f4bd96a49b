/*
 * Renders a rankings list in which each entry is a comma-separated string split into three
 * columns. The row whose middle field equals the user team string is bolded and colored. Row views
 * are reused through a ViewHolder cached in the view tag.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;

public class RankingsListArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final ArrayList<String> values;
    /**
     * Compared for exact equality with the second field of each entry.
     */
    private final String userTeamString;

    public RankingsListArrayAdapter(Context context, ArrayList<String> values, String userTeamString) {
        super(context, R.layout.rankings_list_item, values);
        this.context = context;
        this.values = values;
        this.userTeamString = userTeamString;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.rankings_list_item, parent, false);

            // Initialize the ViewHolder
            holder = new ViewHolder();
            holder.textLeft = convertView.findViewById(R.id.textRankingsLeft);
            holder.textCenter = convertView.findViewById(R.id.textRankingsCenter);
            holder.textRight = convertView.findViewById(R.id.textRankingsRight);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Split the current ranking entry
         String[] rankingEntrySplit = values.get(position).split(",");
        // Entries with fewer than three fields leave the row's views as they were.
        if (rankingEntrySplit.length >= 3) {
            holder.textLeft.setText(rankingEntrySplit[0]);
            holder.textCenter.setText(rankingEntrySplit[1]);
            holder.textRight.setText(rankingEntrySplit[2]);

            // Both branches style all three views, so a recycled row gains or loses the highlight
            // to match its new entry.
            if (userTeamString.equals(rankingEntrySplit[1])) {
                Util.setBoldUserTeamColor(holder.textLeft);
                Util.setBoldUserTeamColor(holder.textCenter);
                Util.setBoldUserTeamColor(holder.textRight);
            } else {
                Util.resetTypefaceAndColor(holder.textLeft);
                Util.resetTypefaceAndColor(holder.textCenter);
                Util.resetTypefaceAndColor(holder.textRight);
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textLeft;
        TextView textCenter;
        TextView textRight;
    }
}
