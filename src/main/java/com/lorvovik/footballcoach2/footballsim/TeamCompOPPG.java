/*
 * Orders teams by points allowed per game, highest first; dividing as double keeps fractions, so
 * 30 points in 4 games gives 7.5.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompOPPG implements Comparator<Team> {

    @Override
    public int compare(Team h, Team a) {
        double hpg = h.teamStats.getTeamOppPoints() / (double) h.teamStats.numGames();
        double apg = a.teamStats.getTeamOppPoints() / (double) a.teamStats.numGames();
        return hpg > apg ? -1 : hpg == apg ? 0 : 1;
    }

}
