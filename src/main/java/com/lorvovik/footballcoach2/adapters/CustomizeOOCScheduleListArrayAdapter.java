/*
 * Lists the user team's out-of-conference weeks, one row for each entry in weeks, each with a
 * spinner of candidate opponents. The spinner text for every team is built once in the constructor
 * from getRankNameConf, so the options keep the order of availableTeams. Each row preselects the
 * opponent currently scheduled that week, and picking an option passes the week and the chosen
 * text to OffSeasonActivity.updateOOCOpponent.
 */
package com.lorvovik.footballcoach2.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvovik.footballcoach2.OffSeasonActivity;
import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;

public class CustomizeOOCScheduleListArrayAdapter extends ArrayAdapter<Integer> {

    private static class ViewHolder {
        TextView oocGameLabel;
        Spinner oocGameSpinner;
    }

    private final Context context;
    private final OffSeasonActivity offSeasonActivity;
    private final Team userTeam;
    private final ArrayList<Team> availableTeams;
    private final Integer[] weeks;

    /**
     * Spinner labels run parallel to availableTeams and are later matched by string to find the
     * current opponent.
     */
    private final ArrayList<String> spinnerOptions;

    public CustomizeOOCScheduleListArrayAdapter(Context context, OffSeasonActivity offSeasonActivity, Team userTeam, ArrayList<Team> availableTeams, Integer[] weeks) {
        super(context, R.layout.ooc_schedule_list_item, weeks);

        this.context = context;
        this.offSeasonActivity = offSeasonActivity;
        this.userTeam = userTeam;
        this.availableTeams = availableTeams;
        this.weeks = weeks;

        spinnerOptions = new ArrayList<>();

        for (Team t : availableTeams) {
            spinnerOptions.add(t.getRankNameConf());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
       // Row views are recycled through a ViewHolder kept in the tag, but the spinner's adapter,
       // selection and listener are rebuilt on every bind.
       if (convertView == null) {
           viewHolder = new ViewHolder();
           LayoutInflater inflater = LayoutInflater.from(this.context);
           convertView = inflater.inflate(R.layout.ooc_schedule_list_item, parent, false);

           viewHolder.oocGameLabel = convertView.findViewById(R.id.oocGameLabel);
           viewHolder.oocGameSpinner = convertView.findViewById(R.id.oocGameSpinner);

           convertView.setTag(viewHolder);
       } else {
           viewHolder = (ViewHolder) convertView.getTag();
       }

       // weeks holds zero-based indices, so week index 3 is labelled 'OOC Week 4:'.
       viewHolder.oocGameLabel.setText("OOC Week " + (weeks[position] + 1) + ":");

       // Set spinner to current OOC game
        Game g = userTeam.getSchedule().getGame(weeks[position]);
        // The opponent is whichever side of that week's game is not the user team.
        Team opponent = g.homeTeam == userTeam ? g.awayTeam : g.homeTeam;

        // Stays 0 when no label matches the opponent's, so the first option is shown; with
        // duplicate labels the first match wins.
        int defaultIdx = 0;
        for (int i = 0; i < spinnerOptions.size(); i++) {
            if (spinnerOptions.get(i).equals(opponent.getRankNameConf())) {
                defaultIdx = i;
                break;
            }
        }

        // Initializing an ArrayAdapter
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this.context, R.layout.small_text_spinner_item, spinnerOptions);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.small_text_spinner_dropdown_item);

        // Each bind attaches a new ArrayAdapter built over the shared spinnerOptions list.
        viewHolder.oocGameSpinner.setAdapter(spinnerArrayAdapter);
        viewHolder.oocGameSpinner.setSelection(defaultIdx);
        // The listener is replaced on each bind, so a recycled spinner reports changes for the
        // week of its current position.
        viewHolder.oocGameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(pos).toString();

                // The activity receives the option's display text, not the Team object.
                offSeasonActivity.updateOOCOpponent(weeks[position], item);
            }
            public void onNothingSelected(AdapterView<?> arg0) {
                // Do nothing
            }
        });

        return convertView;
    }
}
