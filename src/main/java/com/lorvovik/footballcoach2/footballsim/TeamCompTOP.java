/*
 * Ranks teams by average time of possession per game, longest first.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompTOP implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		// The double cast keeps each per-game average fractional before the two are compared.
		double t1Top = (double)t1.teamStats.getTeamTOP() / t1.teamStats.numGames();
		double t2Top = (double)t2.teamStats.getTeamTOP() / t2.teamStats.numGames();
		
		if (t1Top > t2Top) {
			return -1;
		}
		else if (t1Top == t2Top) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
