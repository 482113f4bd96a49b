/*
 * Ranks teams by rushing yards per game, largest average first.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompRYPG implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		
		// Casting to double keeps fractions, so 1500 yards in 11 games is about 136.36, not 136.
		double t1Ypg = (double)t1.teamStats.getTeamRushYards() / t1.teamStats.numGames();
		double t2Ypg = (double)t2.teamStats.getTeamRushYards() / t2.teamStats.numGames();
		
		if (t1Ypg > t2Ypg) {
			return -1;
		}
		else if (t1Ypg == t2Ypg) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
