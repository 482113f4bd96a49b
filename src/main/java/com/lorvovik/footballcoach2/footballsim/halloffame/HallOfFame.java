/*
 * Scores a player's awards and, above fixed thresholds, appends a snapshot of the player (the year
 * plus SaveHelper's CSV form) to a league-wide list. Players on user-controlled teams can also be
 * added to a team list. Entries stay in the order checkPlayerHoF is called.
 */
package com.lorvovik.footballcoach2.footballsim.halloffame;

import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.util.SaveHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class HallOfFame implements Serializable {

	private static int HALL_OF_FAME_MIN_SCORE = 50;
	private static int TEAM_RING_OF_HONOR_MIN_SCORE = 30;
	
	private static final long serialVersionUID = -1225615833582152705L;
	
	private ArrayList<HallOfFameEntry> leagueHallOfFame;
	private ArrayList<HallOfFameEntry> userHallOfFame;
	
	public HallOfFame() {
		leagueHallOfFame = new ArrayList<HallOfFameEntry>();
		userHallOfFame = new ArrayList<HallOfFameEntry>();
	}

	public ArrayList<HallOfFameEntry> getLeagueHallOfFame() {
		return leagueHallOfFame;
	}

	public ArrayList<HallOfFameEntry> getUserHallOfFame() {
		return userHallOfFame;
	}
	
	/**
	 * Returns a reversed copy, leaving the stored order untouched.
	 */
	public ArrayList<HallOfFameEntry> getReversedLeagueHallOfFame() {
		ArrayList<HallOfFameEntry> reversed = new ArrayList<HallOfFameEntry>(leagueHallOfFame);
		Collections.reverse(reversed);
		return reversed;
	}
	
	public ArrayList<HallOfFameEntry> getReversedUserHallOfFame() {
		ArrayList<HallOfFameEntry> reversed = new ArrayList<HallOfFameEntry>(userHallOfFame);
		Collections.reverse(reversed);
		return reversed;
	}

	/**
	 * Each award record adds 50 for Heisman or defensive player of the year, 15/10/5 for
	 * All-American rank 1/2/3 and 6/4/2 for All-Conference, and a title adds 5 only once. A
	 * Heisman alone reaches the league threshold of 50, and a player who meets both thresholds
	 * gets one entry in each list.
	 */
	public void checkPlayerHoF(Player p, int year) {
		int score = 0;
		boolean wonNCG = false;
		PlayerAwards a;
		for (int i = 0; i < p.awards.size(); i++) {
			a = p.awards.get(i);
			if (a.isHeisman() || a.isDefensivePOTY()) score+= 50;
			if (a.getAllAmerican() > 0) score+= (4-a.getAllAmerican())*5;
			if (a.getAllConference() > 0) score+= (4-a.getAllConference())*2;
			if (a.didWinNCG() && !wonNCG) {
				score+=5; 
				wonNCG = true;
			}
		}
		if (score >= HALL_OF_FAME_MIN_SCORE) {
			leagueHallOfFame.add(new HallOfFameEntry(year, SaveHelper.getPlayerCSV(p)));
		}
		if (score >= TEAM_RING_OF_HONOR_MIN_SCORE && p.team.isUserControlled()) {
			userHallOfFame.add(new HallOfFameEntry(year, SaveHelper.getPlayerCSV(p)));
		}
	}
	
	
}
