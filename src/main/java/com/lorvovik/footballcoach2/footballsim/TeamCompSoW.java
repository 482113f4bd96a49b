/*
 * Ranks teams by the strength-of-wins stat, higher first: the larger value returns -1, and equal
 * values return 0.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompSoW implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		if (t1.teamStats.getTeamStrengthOfWins() > t2.teamStats.getTeamStrengthOfWins()) {
			return -1;
		}
		else if (t1.teamStats.getTeamStrengthOfWins() == t2.teamStats.getTeamStrengthOfWins()) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
