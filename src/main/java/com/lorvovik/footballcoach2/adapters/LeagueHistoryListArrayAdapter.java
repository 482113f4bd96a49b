/*
 * Draws one row per season of league history. Each row shows the season title, the offensive and
 * defensive players of the year, the top six ranked teams, and six conference champions.
 * Conference labels are read from the League each time a row is drawn. Fixed indices 0 to 5 are
 * paired, in order, with the south, lakes, north, cowboy, pacific and mountain champion getters.
 * After the texts are filled, each of the fifteen views is restyled by colorizeTextViewIfUserTeam:
 * any view whose text contains the user's team abbreviation is bolded in the user-team color, and
 * every other view is reset to a lighter style.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.LeagueHistory;
import com.lorvovik.footballcoach2.util.Util;

import java.util.List;

/**
 * {@link ArrayAdapter} for the {@link com.lorvovik.footballcoach2.footballsim.LeagueHistory} records
 */
public class LeagueHistoryListArrayAdapter extends ArrayAdapter<LeagueHistory> {

    private final Context context;
    private final List<LeagueHistory> values;
    /**
     * Matched as a substring against every text in the row, not as a whole word.
     */
    private final String userTeamAbbr;
    /**
     * Used here only to look up conference names by index when a row is bound.
     */
    private final League league;

    /**
     * Views of a row
     */
    private static class ViewHolder
    {
        TextView titleText;
        TextView potyText;
        TextView dpotyText;
        TextView number1Text;
        TextView number2Text;
        TextView number3Text;
        TextView number4Text;
        TextView number5Text;
        TextView number6Text;
        TextView southChampText;
        TextView lakesChampText;
        TextView northChampText;
        TextView cowboyChampText;
        TextView pacificChampText;
        TextView mountainChampText;
    }

    /**
     * Constructor
     *
     * @param context the ListView context
     * @param values the list of seasons to display
     * @param userTeamAbbr the user's team abbreviation to bold for that season
     * @param league the League instance, used for naming conferences
     */
    public LeagueHistoryListArrayAdapter(Context context, List<LeagueHistory> values, String userTeamAbbr, League league){
        super(context, R.layout.league_history_list_item, values);
        this.context = context;
        this.values = values;
        this.userTeamAbbr = userTeamAbbr;
        this.league = league;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.league_history_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleText = convertView.findViewById(R.id.textViewLeagueHistoryTitle);
            viewHolder.potyText = convertView.findViewById(R.id.textViewLeagueHistoryPOTY);
            viewHolder.dpotyText = convertView.findViewById(R.id.textViewLeagueHistoryDPOTY);
            viewHolder.number1Text = convertView.findViewById(R.id.textViewLeagueHistoryNumber1);
            viewHolder.number2Text = convertView.findViewById(R.id.textViewLeagueHistoryNumber2);
            viewHolder.number3Text = convertView.findViewById(R.id.textViewLeagueHistoryNumber3);
            viewHolder.number4Text = convertView.findViewById(R.id.textViewLeagueHistoryNumber4);
            viewHolder.number5Text = convertView.findViewById(R.id.textViewLeagueHistoryNumber5);
            viewHolder.number6Text = convertView.findViewById(R.id.textViewLeagueHistoryNumber6);
            viewHolder.southChampText = convertView.findViewById(R.id.textViewLeagueHistorySouthChamp);
            viewHolder.lakesChampText = convertView.findViewById(R.id.textViewLeagueHistoryLakesChamp);
            viewHolder.northChampText = convertView.findViewById(R.id.textViewLeagueHistoryNorthChamp);
            viewHolder.cowboyChampText = convertView.findViewById(R.id.textViewLeagueHistoryCowboyChamp);
            viewHolder.pacificChampText = convertView.findViewById(R.id.textViewLeagueHistoryPacificChamp);
            viewHolder.mountainChampText = convertView.findViewById(R.id.textViewLeagueHistoryMountainChamp);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LeagueHistory leagueHistoryRecord = this.values.get(position);
        // A null season leaves a recycled row showing the previous season's text and styling.
        if(leagueHistoryRecord!=null) {
            viewHolder.titleText.setText(leagueHistoryRecord.getTitle());
            viewHolder.potyText.setText("PotY: " + leagueHistoryRecord.getHeismanString());
            viewHolder.dpotyText.setText("DPotY: " + leagueHistoryRecord.getDpoyString());
            // Ranks are passed as 1 to 6, so getRankTeamString receives 1-based positions.
            viewHolder.number1Text.setText(leagueHistoryRecord.getRankTeamString(1));
            viewHolder.number2Text.setText(leagueHistoryRecord.getRankTeamString(2));
            viewHolder.number3Text.setText(leagueHistoryRecord.getRankTeamString(3));
            viewHolder.number4Text.setText(leagueHistoryRecord.getRankTeamString(4));
            viewHolder.number5Text.setText(leagueHistoryRecord.getRankTeamString(5));
            viewHolder.number6Text.setText(leagueHistoryRecord.getRankTeamString(6));
            // The League must have conferences at indices 0 through 5, in the same order as the
            // six champion getters. If that order differs, champions are shown under the wrong
            // conference name.
            viewHolder.southChampText.setText(this.league.getConference(0).getConfName() + ": " + leagueHistoryRecord.getSouthChampAbbrWins());
            viewHolder.lakesChampText.setText(this.league.getConference(1).getConfName() + ": " + leagueHistoryRecord.getLakesChampAbbrWins());
            viewHolder.northChampText.setText(this.league.getConference(2).getConfName() + ": " + leagueHistoryRecord.getNorthChampAbbrWins());
            viewHolder.cowboyChampText.setText(this.league.getConference(3).getConfName() + ": " + leagueHistoryRecord.getCowbyChampAbbrWins());
            viewHolder.pacificChampText.setText(this.league.getConference(4).getConfName() + ": " + leagueHistoryRecord.getPacifChampAbbrWins());
            viewHolder.mountainChampText.setText(this.league.getConference(5).getConfName() + ": " + leagueHistoryRecord.getMountChampAbbrWins());

            // Coloring must come after every setText, because the check reads the text just
            // written. It is also applied to every view, so styles from a recycled row are always
            // replaced.
            colorizeTextViewIfUserTeam(viewHolder.titleText);
            colorizeTextViewIfUserTeam(viewHolder.potyText);
            colorizeTextViewIfUserTeam(viewHolder.dpotyText);
            colorizeTextViewIfUserTeam(viewHolder.number1Text);
            colorizeTextViewIfUserTeam(viewHolder.number2Text);
            colorizeTextViewIfUserTeam(viewHolder.number3Text);
            colorizeTextViewIfUserTeam(viewHolder.number4Text);
            colorizeTextViewIfUserTeam(viewHolder.number5Text);
            colorizeTextViewIfUserTeam(viewHolder.number6Text);
            colorizeTextViewIfUserTeam(viewHolder.southChampText);
            colorizeTextViewIfUserTeam(viewHolder.lakesChampText);
            colorizeTextViewIfUserTeam(viewHolder.northChampText);
            colorizeTextViewIfUserTeam(viewHolder.cowboyChampText);
            colorizeTextViewIfUserTeam(viewHolder.pacificChampText);
            colorizeTextViewIfUserTeam(viewHolder.mountainChampText);
        }
        return convertView;
    }

    /**
     * Uses a plain substring test. For example, if the user abbreviation is "ST", any text
     * containing "ST" is bolded, including the title or another team's abbreviation that contains
     * those letters. Non-matching views are reset explicitly so that recycled rows drop an earlier
     * bold style.
     */
    private void colorizeTextViewIfUserTeam(TextView textView){
        if (textView.getText().toString().contains(this.userTeamAbbr)) {
            Util.setBoldUserTeamColor(textView);
        } else {
            Util.resetTypefaceAndColorLighter(textView);
        }
    }
}
