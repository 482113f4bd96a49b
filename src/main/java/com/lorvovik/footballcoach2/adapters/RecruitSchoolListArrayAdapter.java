/*
 * Renders each recruiting school as a numbered row with its recruiting points, coloring the row
 * whose team abbreviation matches the user's. getView builds a new row for every call from the
 * entry at that position. Because rows are never reused, only the user's row needs a color change;
 * every other row keeps the layout's default color.
 */
package com.lorvovik.footballcoach2.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;

import java.util.ArrayList;

/**
 * Custom Array Adapter to show each recruiting school with its recruiting points,
 * highlighting the user's team.
 */

public class RecruitSchoolListArrayAdapter extends ArrayAdapter<RecruitingHelper.RecruitmentEntry> {
    private final Context context;
    private final ArrayList<RecruitingHelper.RecruitmentEntry> values;
    private final String userTeamAbbr;

    public RecruitSchoolListArrayAdapter(Context context, ArrayList<RecruitingHelper.RecruitmentEntry> values, String userTeamAbbr) {
        super(context, R.layout.ranked_list_item, values);
        this.context = context;
        this.values = values;
        this.userTeamAbbr = userTeamAbbr;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The convertView argument is ignored, so a new row is inflated on every call, which is
        // why no color needs to be reset below.
        View rowView = inflater.inflate(R.layout.ranked_list_item, parent, false);
        TextView textLeft = rowView.findViewById(R.id.textLeft);
        TextView textRight = rowView.findViewById(R.id.textRight);
        RecruitingHelper.RecruitmentEntry recruitSchool = values.get(position);

        // Rank is 1-based: position 0 shows "1.", position 4 shows "5.".
        textLeft.setText(position + 1 + ".");
        // An entry for team "ABC" with 40 points reads "ABC (40rp)".
        textRight.setText(recruitSchool.getTeamAbbr() + " (" + recruitSchool.getPoints() + "rp)");
        // Matching is by string equality on the abbreviation, so the user's row is found even if
        // it is not at the top of the list.
        if (recruitSchool.getTeamAbbr().equals(userTeamAbbr)) {
            textLeft.setTextColor(context.getColor(R.color.blueHighlight));
            textRight.setTextColor(context.getColor(R.color.blueHighlight));
        }

        return rowView;
    }
}
