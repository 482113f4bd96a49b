/*
 * Fills achievement list rows with each achievement's title, its description and the number of
 * times it was earned, as read from the shared Achievements record. Rows are recycled: the three
 * text views are found once when a row is inflated, cached as a ViewHolder in the view's tag, and
 * reused afterward. A hidden achievement not yet earned shows '???' instead of its description,
 * and an earned one gets a count and a title styled by Util.setBoldUserTeamColor.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.Achievements;
import com.lorvovik.footballcoach2.footballsim.Achievements.Achievement;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;

public class AchievementListArrayAdapter extends ArrayAdapter<Achievement> {
    Context context;
    ArrayList<Achievement> values;
    /**
     * Source of the earned counts, looked up for each row through getTimesAchieved.
     */
    Achievements achievements;

    public AchievementListArrayAdapter(Context context, ArrayList<Achievement> values, Achievements achievements) {
        super(context, R.layout.achievements_list_item, values);
        this.context = context;
        this.values = values;
        this.achievements = achievements;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // reuse views
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.achievements_list_item, parent, false);
            viewHolder = new AchievementListArrayAdapter.ViewHolder();
            viewHolder.achievementTitle = convertView.findViewById(R.id.achievementTitle);
            viewHolder.achievementDetail = convertView.findViewById(R.id.achievementDetail);
            viewHolder.achievementTimes = convertView.findViewById(R.id.achievementTimes);

            // cache the viewHolder object inside the fresh view
            convertView.setTag(viewHolder);
        } else {
            // view already defined, retrieve view holder
            viewHolder = (AchievementListArrayAdapter.ViewHolder) convertView.getTag();
        }

        Achievement a = values.get(position);
        if (a != null) {
            viewHolder.achievementTitle.setText(a.getTitle());

            // The detail stays hidden only until the first time it is earned; a count of 1 or more
            // shows the real description.
            if (a.isHidden() && achievements.getTimesAchieved(a) == 0)
                viewHolder.achievementDetail.setText("???");
            else
                viewHolder.achievementDetail.setText(a.getDescription());

            // Change the look based on whether we have achieved it
            if (achievements.getTimesAchieved(a) == 0) {
                // Both branches set the count text and the title style, because a recycled row may
                // still carry the other state from its last use.
                viewHolder.achievementTimes.setText("");
                Util.resetTypefaceAndColor(viewHolder.achievementTitle);
            }
            else {
                // A count of 3 shows as '3x'.
                viewHolder.achievementTimes.setText(achievements.getTimesAchieved(a) + "x");
                Util.setBoldUserTeamColor(viewHolder.achievementTitle);
            }
        }

        // return the completed view
        return convertView;
    }

    private static class ViewHolder {
        TextView achievementTitle;
        TextView achievementDetail;
        TextView achievementTimes;
    }
}
