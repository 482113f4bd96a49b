package com.lorvovik.footballcoach2;

import android.support.v7.app.AppCompatActivity;

import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.player.Player;

/**
 * Runs the off-season between two seasons. The dialogs and adapters call back into it.
 */
public class OffSeasonActivity extends AppCompatActivity {

    public void convincePlayerToStay(Player player) {
    }

    public void fireCoach(Coach coach) {
    }

    public void hireCoach(Coach coach, boolean hireAsHeadCoach) {
    }

    public void addPlayerToUserTeamTargets(Player player) {
    }

    public void updateRecruitingBudgetLabel() {
    }

    public void updateList() {
    }

    public void updateOOCOpponent(Integer week, String opponentText) {
    }
}
