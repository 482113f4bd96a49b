/*
 * Shows each team's recruiting rank, name and score, plus a list of its highlighted recruits, with
 * the user's team in the highlight color. The row's team comes from the team list, and its
 * recruiting data is looked up by abbreviation in a separate map. Rows are recycled through a
 * ViewHolder stored in the view's tag, so every text and color is set again on each call.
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
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecruitingRankingsListArrayAdapter extends ArrayAdapter<Team> {
    private Context context;
    private List<Team> teams;
    /**
     * Keyed by team abbreviation. It must hold an entry for every team in the list, because
     * getView uses the lookup result without checking it.
     */
    private HashMap<String, RecruitingHelper.RecruitingTeam> teamRecruitmentMap;
    private Team userTeam;

    public RecruitingRankingsListArrayAdapter(Context context, ArrayList<Team> teams, HashMap<String, RecruitingHelper.RecruitingTeam> teamRecruitmentMap, Team userTeam) {
        super(context, R.layout.recruiting_rankings_list_item, teams);
        this.context = context;
        this.teams = teams;
        this.teamRecruitmentMap = teamRecruitmentMap;
        this.userTeam = userTeam;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById calls run
        // only when a row is first inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recruiting_rankings_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textRank = convertView.findViewById(R.id.textRankingsLeft);
            viewHolder.textTeamName = convertView.findViewById(R.id.textRankingsCenter);
            viewHolder.textRecruitingScore = convertView.findViewById(R.id.textRankingsRight);
            viewHolder.textRecruitHighlights = convertView.findViewById(R.id.textRecruits);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Team team = teams.get(position);
        RecruitingHelper.RecruitingTeam recruitingTeam = teamRecruitmentMap.get(team.abbr());

        // Position 0 passes rank 1 to Util.getRankStr, which formats the rank text.
        viewHolder.textRank.setText(Util.getRankStr(position + 1));
        viewHolder.textTeamName.setText(team.name());
        viewHolder.textRecruitingScore.setText(Integer.toString(recruitingTeam.getRecruitingScore()));
        // The user's team is found by reference identity, not by abbreviation, so it must be the
        // same Team object that sits in the list.
        if (team == userTeam) {
            viewHolder.textRank.setTextColor(context.getColor(R.color.blueHighlight));
            viewHolder.textTeamName.setTextColor(context.getColor(R.color.blueHighlight));
            viewHolder.textRecruitingScore.setTextColor(context.getColor(R.color.blueHighlight));
        } else {
            viewHolder.textRank.setTextColor(Color.parseColor("#222222"));
            viewHolder.textTeamName.setTextColor(Color.parseColor("#222222"));
            viewHolder.textRecruitingScore.setTextColor(Color.parseColor("#222222"));
        }

        List<Player> highlightedRecruits = recruitingTeam.getHighlightedRecruits();
        StringBuilder sb = new StringBuilder();
        // Each recruit becomes its own line, such as "- " followed by the text from
        // Util.getPosNameOvrPot, and ends with a newline. An empty list leaves the text blank.
        for (Player recruit : highlightedRecruits) {
            sb.append("- ");
            sb.append(Util.getPosNameOvrPot(recruit));
            sb.append("\n");
        }
        viewHolder.textRecruitHighlights.setText(sb.toString());

        return convertView;
    }

    private static class ViewHolder {
        TextView textRank;
        TextView textTeamName;
        TextView textRecruitingScore;
        TextView textRecruitHighlights;
    }
}
