/*
 * Renders a head-to-head table with one row per opponent: the team with its conference, the
 * win-loss record with the current streak, and the last meeting. Position 0 is always drawn as the
 * column header, so whatever record sits at index 0 of values is never displayed. A record whose
 * last result is "N/A" is shown as "0-0" and "N/A", whatever its stored counts are. Rows are
 * recycled through a ViewHolder.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.records.HeadToHeadRecord;

import java.util.ArrayList;

public class HeadToHeadListArrayAdapter extends ArrayAdapter<HeadToHeadRecord> {

    private final Context context;
    private final ArrayList<HeadToHeadRecord> values;

    private static class ViewHolder
    {
        TextView textLeft;
        TextView textCenter;
        TextView textRight;
    }

    public HeadToHeadListArrayAdapter(Context context, ArrayList<HeadToHeadRecord> values)
    {
        super(context, R.layout.head2head_list_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.head2head_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textLeft = convertView.findViewById(R.id.textHeadToHeadLeft);
            viewHolder.textCenter = convertView.findViewById(R.id.textHeadToHeadCenter);
            viewHolder.textRight = convertView.findViewById(R.id.textHeadToHeadRight);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all three texts, so a recycled row never keeps text from the row it
        // showed before.
        if(position == 0)
        {
            viewHolder.textLeft.setText("Team");
            viewHolder.textCenter.setText("Record");
            viewHolder.textRight.setText("Last Meeting");
        }
        else {
            HeadToHeadRecord record = this.values.get(position);
            viewHolder.textLeft.setText(record.getOpponent() + " [" + record.getConference() + "]");
            viewHolder.textCenter.setText(getCenterText(record));
            viewHolder.textRight.setText(getRightText(record));
        }
        return convertView;
    }

    /**
     * Builds the two-line record cell. For example, 5 wins, 3 losses and a losing streak of 2 give
     * "5-3" on the first line and "L2" on the second.
     */
    private String getCenterText(HeadToHeadRecord record)
    {
        if(record.getLastResult().equals("N/A"))
        {
            return "0-0";
        }
        // Any streak that is not a winning streak is labelled "L".
        return record.getWins() + "-" + record.getLosses() + "\n" + (record.isWinningStreak() ? "W" : "L") + record.getStreakLength();
    }

    /**
     * Builds the last-meeting cell: the year and game name on the first line, and the result on
     * the second.
     */
    private String getRightText(HeadToHeadRecord record)
    {
        if(record.getLastResult().equals("N/A"))
        {
            return "N/A";
        }
        return record.getLastResultYear() + " " + record.getLastResultGameName() + "\n" + record.getLastResult();
    }
}
