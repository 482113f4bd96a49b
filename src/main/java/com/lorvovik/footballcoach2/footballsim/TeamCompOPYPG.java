/*
 * Orders teams by pass yards allowed per game, highest first; dividing as double keeps fractions,
 * so 1000 yards in 3 games is about 333.3.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompOPYPG implements Comparator<Team> {

    @Override
    public int compare(Team h, Team a) {
        double hypg = h.teamStats.getTeamOppPassYards() / (double) h.teamStats.numGames();
        double apg = a.teamStats.getTeamOppPassYards() / (double) a.teamStats.numGames();
        return hypg > apg ? -1 : hypg == apg ? 0 : 1;
    }

}
