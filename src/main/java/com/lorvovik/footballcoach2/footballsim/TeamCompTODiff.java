/*
 * Ranks teams by turnover margin, best first.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompTODiff implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		
		int t1OppTOs = t1.teamStats.getTeamOppTOs();
		int t2OppTOs = t2.teamStats.getTeamOppTOs();
		
		int t1TOs = t1.teamStats.getTeamTOs();
		int t2TOs = t2.teamStats.getTeamTOs();
		
		// Margin is opponent turnovers minus the team's own turnovers; e.g. 15 gained and 9 lost
		// gives +6, which ranks ahead of a team at +2.
		if ((t1OppTOs - t1TOs) > (t2OppTOs - t2TOs)) {
			return -1;
		}
		else if ((t1OppTOs - t1TOs) == (t2OppTOs - t2TOs)) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
