/*
 * Binds news stories to list rows that show each story's title, content and week label. getView
 * reuses a recycled row when the list offers one, and reads its three text views from a ViewHolder
 * stored in the row's tag, so views are looked up only when a row is first inflated. getItem reads
 * from the same list passed to the super constructor.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.News.NewsStory;

import java.util.ArrayList;

public class NewsStoryListArrayAdapter extends ArrayAdapter<NewsStory> {
    private final Context context;
    private final ArrayList<NewsStory> stories;

    public NewsStoryListArrayAdapter(Context context, ArrayList<NewsStory> stories) {
        super(context, R.layout.news_story_list_item, stories);
        this.context = context;
        this.stories = stories;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are found once and cached in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.news_story_list_item, parent, false);

            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.newsTitle);
            holder.content = convertView.findViewById(R.id.newsContent);
            holder.week = convertView.findViewById(R.id.newsWeek);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsStory story = stories.get(position);
        holder.title.setText(story.getTitle());
        holder.content.setText(story.getContent());

        // A negative week means the story has no week. The label is cleared explicitly because a
        // recycled row could still show an earlier story's week: week 3 gives "Wk 3", and week -1
        // gives an empty label.
        if (story.getWeek() >= 0) {
            holder.week.setText("Wk " + story.getWeek());
        } else {
            holder.week.setText("");
        }

        return convertView;
    }

    @Override
    public NewsStory getItem(int position) {
        return stories.get(position);
    }

    private static class ViewHolder {
        TextView title;
        TextView content;
        TextView week;
    }
}
