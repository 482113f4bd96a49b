/*
 * Renames a team and its rival together, updating their vitals, head-to-head records and every
 * player's team abbreviation.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;

public class TeamRenamer {
	
	public static void renameTeamAndRival(League league, String abbr, String name, String newAbbr,
			String rivalName, String rivalNewAbbr) {
		Team team = league.findTeam(abbr);
		Team rival = league.findTeam(team.teamVitals.getRivalAbbr());
		
		// The rival's old abbreviation is saved before renaming so its head-to-head records can be
		// rekeyed.
		String rivalAbbr = rival.abbr();
		
		// Each side gets the other's new abbreviation as its rival.
		team.teamVitals.rename(name, newAbbr, rivalNewAbbr);
		rival.teamVitals.rename(rivalName, rivalNewAbbr, newAbbr);
		
		league.recordKeeper.renameTeamInH2H(abbr, newAbbr);
		league.recordKeeper.renameTeamInH2H(rivalAbbr, rivalNewAbbr);
		
		for (Player p : team.getAllPlayers()) {
			p.getVitals().setTeamAbbr(newAbbr);
		}
		
		for (Player p : rival.getAllPlayers()) {
			p.getVitals().setTeamAbbr(rivalNewAbbr);
		}
	}

}
