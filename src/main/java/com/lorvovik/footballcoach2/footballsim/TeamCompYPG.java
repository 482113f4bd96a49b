/*
 * Ranks teams by total yards per game, largest average first.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompYPG implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		
		// Dividing after the double cast keeps fractions: 4000 yards in 12 games averages about
		// 333.33.
		double t1Ypg = (double)t1.teamStats.getTeamYards() / t1.teamStats.numGames();
		double t2Ypg = (double)t2.teamStats.getTeamYards() / t2.teamStats.numGames();
		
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
