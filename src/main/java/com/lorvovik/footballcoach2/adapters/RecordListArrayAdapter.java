/*
 * Displays a records table in which each Record fills three columns: name, holder with context,
 * and value. A number of -1 marks a row that shows only the name, in the center column. A holder
 * of N/A shows placeholder text, and any other record shows holder, context and number. Rows whose
 * holder text contains the user team abbreviation are bolded and colored, and the abbreviation can
 * be changed later through a setter.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.records.Record;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;

public class RecordListArrayAdapter extends ArrayAdapter<Record> {
    private final Context context;
    private String userTeamAbbr;
    private final ArrayList<Record> records;

    public RecordListArrayAdapter(Context context, ArrayList<Record> records, String userTeamAbbr) {
        super(context, R.layout.record_list_item, records);
        this.context = context;
        this.records = records;
        this.userTeamAbbr = userTeamAbbr;
    }

    /**
     * Only changes the stored value; rows already drawn keep their styling until getView runs for
     * them again.
     */
    public void setUserTeamAbbr(String userTeamAbbr) {
        this.userTeamAbbr = userTeamAbbr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.record_list_item, parent, false);

            // Initialize the ViewHolder
            holder = new ViewHolder();
            holder.textLeft = convertView.findViewById(R.id.textRecordLeft);
            holder.textCenter = convertView.findViewById(R.id.textRecordCenter);
            holder.textRight = convertView.findViewById(R.id.textRecordRight);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the current record
        Record record = records.get(position);
        // The -1 check comes first, so such a row shows its name centered with empty side columns
        // whatever its holder is.
        if (record.getNumber() == -1) {
            holder.textCenter.setText(record.getRecordName());
            holder.textLeft.setText("");
            holder.textRight.setText("");
        } else if (record.getHolder().equals("N/A")) {
            holder.textLeft.setText(record.getRecordName());
            holder.textCenter.setText("N/A");
            holder.textRight.setText("-");
        } else {
            holder.textLeft.setText(record.getRecordName());
            holder.textCenter.setText(record.getHolder() + "\n" + record.getContext());
            holder.textRight.setText(Integer.toString(record.getNumber()));
        }

        // contains matches the abbreviation anywhere inside the holder text. The empty check is
        // needed because every string contains the empty string, so an empty abbreviation would
        // otherwise highlight every row.
        if (record.getHolder().contains(userTeamAbbr) && !userTeamAbbr.equals("")) {
            Util.setBoldUserTeamColor(holder.textLeft);
            Util.setBoldUserTeamColor(holder.textCenter);
            Util.setBoldUserTeamColor(holder.textRight);
        } else {
            Util.resetTypefaceAndColor(holder.textLeft);
            Util.resetTypefaceAndColor(holder.textCenter);
            Util.resetTypefaceAndColor(holder.textRight);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView textLeft;
        TextView textCenter;
        TextView textRight;
    }
}
