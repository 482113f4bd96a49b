/*
 * Builds rows for the coach hiring and firing screens, one per head coach or coordinator in the
 * list. Each call inflates a fresh row that holds both a head coach section and a coordinator
 * section, then shows the one matching the entry's runtime type and hides the other. The isFiring
 * flag, fixed at construction, picks the status line: a hot or cool seat temperature on the firing
 * screen, or the coach's minimum prestige on the hiring screen, highlighted when the user team's
 * prestige falls short. The user team is also used to mark the user's own coordinator.
 */
package com.lorvovik.footballcoach2.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;

public class CoachHiringFiringListArrayAdapter extends ArrayAdapter<Coach> {
    private final Context context;
    private final ArrayList<Coach> coaches;

    /**
     * Team whose prestige is compared with each coach's minimum, and whose own coordinator is
     * marked on the hiring screen.
     */
    private final Team userTeam;

    /**
     * True for the firing screen and false for hiring; it selects which status text every row
     * shows.
     */
    private final boolean isFiring;

    public CoachHiringFiringListArrayAdapter(Context context, ArrayList<Coach> coaches, Team userTeam, boolean isFiring) {
        super(context, R.layout.coach_offseason_list_item, coaches);
        this.context = context;
        this.coaches = coaches;
        this.userTeam = userTeam;
        this.isFiring = isFiring;
    }

    /**
     * convertView is never reused, so every lookup below runs against a newly inflated row; an
     * entry that is neither a HeadCoach nor a Coordinator gets the row with both sections as
     * inflated.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.coach_offseason_list_item, parent, false);
        // Both sections are fetched up front because each branch must hide the one it does not
        // fill.
        LinearLayout headCoachLayout = rowView.findViewById(R.id.headCoachLayout);
        LinearLayout coordinatorLayout = rowView.findViewById(R.id.coordinatorLayout);

        // Determine whether this is a head coach or coordinator
        if (coaches.get(position) instanceof HeadCoach) {
            // Show head coach row and hide coordinator row
            headCoachLayout.setVisibility(View.VISIBLE);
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

            // A coach with no team gets a bare 'Head Coach' label; otherwise the team abbreviation
            // is put in front.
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

            // Each of the four grade views is coloured by Util.colorizeRatings once its letter
            // grade is set.
            Util.colorizeRatings(coachOffense);
            Util.colorizeRatings(coachDefense);
            Util.colorizeRatings(coachRecruiting);
            Util.colorizeRatings(coachTraining);

            coachOffScheme.setText(coach.getVitals().getOffScheme().getName());
            coachDefScheme.setText(coach.getVitals().getDefScheme().getName());

            TextView coachHireFireText = rowView.findViewById(R.id.coachHireFireText);

            // Firing tab
            if (isFiring) {
                // On the firing screen a hot-seat coach is flagged in the gradeF colour; any other
                // coach reads 'Cool' in black.
                if (coach.isOnHotSeat()) {
                    coachHireFireText.setText("Seat Temperature: Hot");
                    coachHireFireText.setTextColor(context.getColor(R.color.gradeF));
                }
                else {
                    coachHireFireText.setText("Seat Temperature: Cool");
                    coachHireFireText.setTextColor(Color.parseColor("#000000"));
                }
            }
            // Hiring tab
            else {
                // Set the minimum prestige for the coach's worth, showing N/A if it's less than the cutoff
                int coachMinimumPrestige = Coach.getMinimumPrestige(coach.getVitals().getOverallRating(), coach.getVitals().getName());

                // The minimum prestige comes from the coach's overall rating and name. A value
                // below PRESTIGE_CUTOFF prints as N/A, and the line turns gradeD only when the
                // value is at or above the cutoff and the user team's prestige is lower than it.
                if (coachMinimumPrestige >= Coach.PRESTIGE_CUTOFF)
                    coachHireFireText.setText("Minimum Prestige: " + coachMinimumPrestige);
                else
                    coachHireFireText.setText("Minimum Prestige: N/A");

                // If the coach minimum prestige is higher than the user's prestige, highlight it
                if (userTeam.teamVitals.getPrestige() < coachMinimumPrestige && coachMinimumPrestige >= Coach.PRESTIGE_CUTOFF)
                    coachHireFireText.setTextColor(context.getColor(R.color.gradeD));
                else
                    coachHireFireText.setTextColor(Color.BLACK);
            }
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

            // Holds the team abbreviation plus a trailing space, or stays empty for a coordinator
            // with no team, so that the label then reads just 'Offensive Coordinator' or
            // 'Defensive Coordinator'.
            String coachTeamLabel = "";
            if (coordinator.getTeam() != null)
                coachTeamLabel = coordinator.getTeam().abbr() + " ";

            // isOC picks the offensive or defensive title; in both cases the bonus gets the label
            // 'Playcalling'.
            if (coordinator.isOC()) {
                coordinatorLabel.setText(coachTeamLabel + "Offensive Coordinator");
                coordinatorBonusLabel.setText("Playcalling");
            }
            else {
                coordinatorLabel.setText(coachTeamLabel + "Defensive Coordinator");
                coordinatorBonusLabel.setText("Playcalling");
            }

            coordinatorName.setText(coordinator.getVitals().getName());
            coordinatorAge.setText("Age: " + coordinator.getVitals().getAge());
            // Only the general bonus is shown as a letter grade and coloured; the position bonus
            // is set as returned, and the play bonus shows its play name.
            coordinatorBonus.setText(Util.getLetterGrade(coordinator.getVitals().getGeneralBonus()));
            coordinatorPositionBonus.setText(coordinator.getVitals().getPositionBonus());
            coordinatorPlayBonus.setText(coordinator.getVitals().getPlayBonus().getPlayName());

            Util.colorizeRatings(coordinatorBonus);

            TextView coachHireFireText = rowView.findViewById(R.id.coachHireFireText);

            // Same hot or cool seat line as for head coaches, using this coordinator's own
            // hot-seat flag.
            if (isFiring) {
                if (coordinator.isOnHotSeat()) {
                    coachHireFireText.setText("Seat Temperature: Hot");
                    coachHireFireText.setTextColor(context.getColor(R.color.gradeF));
                }
                else {
                    coachHireFireText.setText("Seat Temperature: Cool");
                    coachHireFireText.setTextColor(Color.parseColor("#000000"));
                }
            }
            else {
                // Set the minimum prestige for the coordinator's worth; the user's own coordinator has none
                int minimumPrestige = Coach.getMinimumPrestige(coordinator.getVitals().getGeneralBonus(), coordinator.getVitals().getName());
                // Stays 0 for the user's own coordinator, so that row shows N/A and is never
                // highlighted as long as PRESTIGE_CUTOFF is above 0; other coordinators take the
                // value computed from their general bonus.
                int coachMinimumPrestige = 0;

                // Reference identity with userTeam, not equality, decides whether this is the
                // user's coordinator, whose label turns blueHighlight.
                if (coordinator.getTeam() == userTeam)
                    coordinatorLabel.setTextColor(context.getColor(R.color.blueHighlight));
                else {
                    coordinatorLabel.setTextColor(Color.BLACK);
                    coachMinimumPrestige = minimumPrestige;
                }

                // Same N/A and highlight rules as the head coach branch.
                if (coachMinimumPrestige >= Coach.PRESTIGE_CUTOFF)
                    coachHireFireText.setText("Minimum Prestige: " + coachMinimumPrestige);
                else
                    coachHireFireText.setText("Minimum Prestige: N/A");

                // If the coach minimum prestige is higher than the user's prestige, highlight it
                if (userTeam.teamVitals.getPrestige() < coachMinimumPrestige && coachMinimumPrestige >= Coach.PRESTIGE_CUTOFF)
                    coachHireFireText.setTextColor(context.getColor(R.color.gradeD));
                else
                    coachHireFireText.setTextColor(Color.BLACK);
            }
        }
        return rowView;
    }

    /**
     * Reads straight from the coaches list that was also handed to the base adapter.
     */
    @Override
    public Coach getItem(int i) {
        return coaches.get(i);
    }
}
