/*
 * Ranks teams by prestige, highest first.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompPrestige implements Comparator<Team> {
	
	
	
	public int compare(Team t1, Team t2) {
		
		int teamPrestigeT1 = t1.teamStats.getTeamPrestige();
		
		int teamPrestigeT2 = t2.teamStats.getTeamPrestige();
		
		// Returning -1 for the larger prestige puts it earlier; e.g. 85 versus 70 gives -1, and 70
		// versus 85 gives 1.
		if (teamPrestigeT1 > teamPrestigeT2) {
			return -1;
		}
		else if (teamPrestigeT1 == teamPrestigeT2) {
			return 0;
		}
		else {
			return 1;
		}
	}

}
