/*
 * Orders teams by total yards allowed per game, highest first; dividing as double keeps fractions,
 * so 1250 yards in 4 games gives 312.5.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompOYPG implements Comparator<Team> {

    @Override
    public int compare(Team h, Team a) {
        double hypg = h.teamStats.getTeamOppYards() / (double) h.teamStats.numGames();
        double apg = a.teamStats.getTeamOppYards() / (double) a.teamStats.numGames();
        return hypg > apg ? -1 : hypg == apg ? 0 : 1;
    }

}
