/*
 * Displays a team's past seasons as a title and detail per row, and colors the title by the best
 * result that season. Rows are recycled through a ViewHolder kept in the view's tag, so the title
 * color is set on every call, including the gray default.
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
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;

import java.util.List;

public class TeamHistoryListArrayAdapter extends ArrayAdapter<TeamHistory> {
    private final Context context;
    private final List<TeamHistory> values;

    public TeamHistoryListArrayAdapter(Context context, List<TeamHistory> values) {
        super(context, R.layout.team_history_list_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The child views are looked up only when a row is first inflated, and the holder is
        // reused afterwards.
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.team_history_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.historyTitle = convertView.findViewById(R.id.textViewTeamHistoryTitle);
            viewHolder.historyDetail = convertView.findViewById(R.id.textViewTeamHistoryDetail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TeamHistory item = values.get(position);
        // A null entry skips all updates, so the row's views stay as they were.
        if (item != null) {
            viewHolder.historyTitle.setText(item.getTitle());
            viewHolder.historyDetail.setText(item.getDetail());
            // Only one color applies, checked in priority order. A season with both a conference
            // title and a bowl win shows green, and a national title outranks both and shows gold.
            if (item.wonNationalChampionship()) {
                viewHolder.historyTitle.setTextColor(context.getColor(R.color.goldHighlight));
            } else if (item.wonConfChampionship()) {
                viewHolder.historyTitle.setTextColor(context.getColor(R.color.greenHighlight));
            } else if (item.wonBowlGame()) {
                viewHolder.historyTitle.setTextColor(context.getColor(R.color.blueHighlight));
            } else {
                viewHolder.historyTitle.setTextColor(Color.DKGRAY);
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView historyTitle;
        TextView historyDetail;
    }
}
