package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompTOP implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		// Sorts by average possession time per game, highest first. Zero games divides by zero.
		double top = (double)t1.teamStats.getTeamTOP() / t1.teamStats.numGames();
		double oppTop = (double)t2.teamStats.getTeamTOP() / t2.teamStats.numGames();
		
		if (top > oppTop) {
			return -1;
		}
		else if (top == oppTop) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
