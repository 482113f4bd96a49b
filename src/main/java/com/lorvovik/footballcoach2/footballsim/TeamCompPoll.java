/*
 * Ranks teams by poll score, highest first: a greater score for the first team returns -1, equal
 * scores return 0.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompPoll implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		
		if (t1.teamStats.getTeamPollScore() > t2.teamStats.getTeamPollScore()) {
			return -1;
		}
		else if (t1.teamStats.getTeamPollScore() == t2.teamStats.getTeamPollScore()) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
