/*
 * Orders teams by points scored per game, highest first; dividing as double keeps fractions, so 45
 * points in 2 games gives 22.5.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompPPG implements Comparator<Team> {

    @Override
    public int compare(Team h, Team a) {
        double hpg = h.teamStats.getTeamPoints() / (double) h.teamStats.numGames();
        double apg = a.teamStats.getTeamPoints() / (double) a.teamStats.numGames();
        return hpg > apg ? -1 : hpg == apg ? 0 : 1;
    }

}
