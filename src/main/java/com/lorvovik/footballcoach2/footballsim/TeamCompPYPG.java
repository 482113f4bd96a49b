/*
 * Ranks teams by passing yards per game, largest average first.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompPYPG implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		
		// Casting to double keeps fractions: 2450 yards in 12 games is about 204.17.
		double t1Ypg = (double)t1.teamStats.getTeamPassYards() / t1.teamStats.numGames();
		double t2Ypg = (double)t2.teamStats.getTeamPassYards() / t2.teamStats.numGames();
		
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
