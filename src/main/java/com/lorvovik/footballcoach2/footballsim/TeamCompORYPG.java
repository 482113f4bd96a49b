/*
 * Orders teams by rush yards allowed per game, highest first; dividing as double keeps fractions,
 * so 450 yards in 4 games gives 112.5.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompORYPG implements Comparator<Team> {

    @Override
    public int compare(Team h, Team a) {
        double hypg = h.teamStats.getTeamOppRushYards() / (double) h.teamStats.numGames();
        double apg = a.teamStats.getTeamOppRushYards() / (double) a.teamStats.numGames();
        return hypg > apg ? -1 : hypg == apg ? 0 : 1;
    }

}
