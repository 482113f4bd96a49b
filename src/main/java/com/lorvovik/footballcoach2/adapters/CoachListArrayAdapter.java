/*
 * Builds read-only rows for a list of coaches, one row per head coach or coordinator. Each call
 * inflates a new row from a layout that holds a head coach section and a coordinator section, then
 * shows the section that matches the entry's runtime type and hides the other. Head coaches show
 * letter grades for four ratings and their two scheme names, while coordinators show a graded
 * general bonus, a position bonus and a play bonus. Labels carry the coach's team abbreviation
 * when the coach has a team.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;

public class CoachListArrayAdapter extends ArrayAdapter<Coach> {
    private final Context context;
    private final ArrayList<Coach> coaches;

    public CoachListArrayAdapter(Context context, ArrayList<Coach> coaches) {
        super(context, R.layout.coach_list_item, coaches);
        this.context = context;
        this.coaches = coaches;
    }

    /**
     * convertView is ignored, so each call pays for a full inflate and lookup; an entry of any
     * other Coach type returns the row with both sections left as the layout declares them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.coach_list_item, parent, false);
        // Both section layouts are looked up before branching, since each branch toggles the two
        // together.
        LinearLayout headCoachLayout = rowView.findViewById(R.id.headCoachLayout);
        LinearLayout coordinatorLayout = rowView.findViewById(R.id.coordinatorLayout);

        // Determine whether this is a head coach or coordinator
        if (coaches.get(position) instanceof HeadCoach) {
            // Show head coach row and hide coordinator row
            headCoachLayout.setVisibility(View.VISIBLE);
            // GONE, not INVISIBLE, so the hidden section takes no space in the row.
            coordinatorLayout.setVisibility(View.GONE);

            // Head Coach
            TextView coachLabel = rowView.findViewById(R.id.coachLabel);
            TextView coachName = rowView.findViewById(R.id.coachName);
            TextView coachAge = rowView.findViewById(R.id.coachAge);
            TextView coachOffense = rowView.findViewById(R.id.offense);
            TextView coachDefense = rowView.findViewById(R.id.defense);
            TextView coachTraining = rowView.findViewById(R.id.training);
            TextView coachRecruiting = rowView.findViewById(R.id.recruiting);
            TextView coachOffScheme = rowView.findViewById(R.id.offenseScheme);
            TextView coachDefScheme = rowView.findViewById(R.id.defensiveScheme);

            // The instanceof test above guarantees this cast succeeds.
            HeadCoach coach = (HeadCoach) coaches.get(position);
            // With no team the label is just 'Head Coach'; with one, the team's abbr() and a space
            // come first.
            if (coach.getTeam() != null)
                coachLabel.setText(coach.getTeam().abbr() + " Head Coach");
            else
                coachLabel.setText("Head Coach");
            coachName.setText(coach.getVitals().getName());
            coachAge.setText("Age: " + coach.getVitals().getAge());

            // Set the letter grades for the coach's ratings
            coachOffense.setText(Util.getLetterGrade(coach.getVitals().getRatOffense()));
            coachDefense.setText(Util.getLetterGrade(coach.getVitals().getRatDefense()));
            coachRecruiting.setText(Util.getLetterGrade(coach.getVitals().getRatRecruiting()));
            coachTraining.setText(Util.getLetterGrade(coach.getVitals().getRatTraining()));

            // Letter grades are set on all four views before Util.colorizeRatings colours each of
            // them.
            Util.colorizeRatings(coachOffense);
            Util.colorizeRatings(coachDefense);
            Util.colorizeRatings(coachRecruiting);
            Util.colorizeRatings(coachTraining);

            coachOffScheme.setText(coach.getVitals().getOffScheme().getName());
            coachDefScheme.setText(coach.getVitals().getDefScheme().getName());
        }
        else if (coaches.get(position) instanceof Coordinator) {
            // Show coordinator row and hide head coach row
            headCoachLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);

            // Coordinator
            TextView coordinatorLabel = rowView.findViewById(R.id.coordinatorLabel);
            TextView coordinatorName = rowView.findViewById(R.id.coordinatorName);
            TextView coordinatorAge = rowView.findViewById(R.id.coordinatorAge);
            TextView coordinatorBonus = rowView.findViewById(R.id.coordinatorBonus);
            TextView coordinatorBonusLabel = rowView.findViewById(R.id.coordinatorBonusLabel);
            TextView coordinatorPositionBonus = rowView.findViewById(R.id.coordinatorPositionBonus);
            TextView coordinatorPlayBonus = rowView.findViewById(R.id.coordinatorPlayBonus);

            Coordinator coordinator = (Coordinator) coaches.get(position);
            // Title and team prefix are chosen for each side; the bonus label reads 'Playcalling'
            // for both offensive and defensive coordinators.
            if (coordinator.isOC()) {
                // A coordinator with no team gets the title alone.
                if (coordinator.getTeam() != null)
                    coordinatorLabel.setText(coordinator.getTeam().abbr() + " Offensive Coordinator");
                else
                    coordinatorLabel.setText("Offensive Coordinator");

                coordinatorBonusLabel.setText("Playcalling");
            }
            else {
                if (coordinator.getTeam() != null)
                    coordinatorLabel.setText(coordinator.getTeam().abbr() + " Defensive Coordinator");
                else
                    coordinatorLabel.setText("Defensive Coordinator");

                coordinatorBonusLabel.setText("Playcalling");
            }

            // Shared by both sides: name, age, and the general bonus as a letter grade.
            coordinatorName.setText(coordinator.getVitals().getName());
            coordinatorAge.setText("Age: " + coordinator.getVitals().getAge());
            coordinatorBonus.setText(Util.getLetterGrade(coordinator.getVitals().getGeneralBonus()));
            // The position bonus is set as returned by the vitals, while the play bonus is shown
            // by its play name.
            coordinatorPositionBonus.setText(coordinator.getVitals().getPositionBonus());
            coordinatorPlayBonus.setText(coordinator.getVitals().getPlayBonus().getPlayName());

            // Only the graded general bonus is coloured.
            Util.colorizeRatings(coordinatorBonus);
        }
        // Returned whether or not a branch matched.
        return rowView;
    }

    /**
     * Returns from the same list given to the base adapter.
     */
    @Override
    public Coach getItem(int i) {
        return coaches.get(i);
    }
}
