package com.lorvovik.footballcoach2.footballsim.coach;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class encapsulates the Coordinator class.
 * A coordinator coaches a particular position on the football field.
 *
 */
public class Coordinator extends Coach {
	
	private List<TeamHistory> coachHistoryList;
	private CoordinatorVitals vitals;
	private Team team; 
	
	/**
	 * Stores the given list itself, so entries added here are seen by every other holder of it.
	 */
	public Coordinator(Team team, CoordinatorVitals vitals, List<TeamHistory> coachHistoryList) {
		this.coachHistoryList = coachHistoryList;
		this.vitals = vitals;
		this.team = team;
	}
	
	/**
	 * Creates a new Coordinator instance
	 * @param name	the coordinator name
	 * @param team	the coordinator team
	 * @param playType	the playType (CoordinatorVitals offensive or defensive are the only values allowed)
	 */
	public Coordinator(String name, Team team, int playType) {
		// The vitals pick a random position, play and general bonus and a random age, and the
		// history starts empty.
		this.vitals = new CoordinatorVitals(name, playType);
		this.team = team;
		this.coachHistoryList = new ArrayList<TeamHistory>();
		
	}
	
	/**
	 * Returns a Coordinator instance from coach information stored in an array of strings.
	 * 
	 * @param info	An array of strings containing the coordinator information
	 * @param team	The team that the coordinator coaches.
	 */
	public Coordinator(String[] info, Team team) {
		this.team = team;
		this.coachHistoryList = new ArrayList<TeamHistory>();
		// Field layout: 0 is "OC" or else DC, 2 name, 3 age, 4 general bonus, 5 position bonus, 6
		// play name. Too few entries throws, and non-numeric 3 or 4 throws NumberFormatException.
		this.vitals = new CoordinatorVitals(info[0].trim().equals("OC") ? CoordinatorVitals.OFFENSIVE : CoordinatorVitals.DEFENSIVE,
												info[2].trim(), Integer.parseInt(info[3].trim()), Integer.parseInt(info[4].trim()),
													info[5].trim(), Game.OffPlay.INSIDE_RUN);
		
		//set this up to get the correct playBonus, Game.OffPlay value
		for (Game.OffPlay o : Game.OffPlay.values()) {
			if (o.getPlayName().equals(info[6].trim())) {
				this.vitals.setPlayBonus(o);
			}
		}
	}
	
	public boolean isOC() {
		// Any other type is neither OC nor DC.
		return getVitals().getType() == CoordinatorVitals.OFFENSIVE;
	}

	public boolean isDC() {
		return getVitals().getType() == CoordinatorVitals.DEFENSIVE;
	}
	
	
	/**
	 * Returns the coachHistoryList instance containing a list of team histories for the coordinator.
	 * @return	the coachHistoryList for the Coordinator instance.
	 */
	public List<TeamHistory> getCoachHistoryList() { return coachHistoryList; }
	
	/**
	 * Returns the team history for th Coordinator's current team.
	 * @return	the team history of the coordinator's current team.
	 */
	public TeamHistory getCurrentTeamHistory() { 
		// Returns null with no history; otherwise the newest entry.
		if (this.coachHistoryList.size() > 0) {
			return coachHistoryList.get(coachHistoryList.size() - 1);
		} else {
			return null;
		} 
	}
	
	/**
	 * Adds a team history entry to the coach's history list.
	 * @param th	the team history to be added.
	 */
	public void addCoachHistoryListEntry(TeamHistory th) { coachHistoryList.add(th); }
	
	/**
	 * Returns the vitals for the coordinator object.
	 * @return	the coordinator's vitals object.
	 */
	public CoordinatorVitals getVitals() { return this.vitals; }
	
	/**
	 * Returns the team object by the coach object.
	 * @return	the team the coordinator coaches
	 */
	public Team getTeam() { return this.team; }
	
	/**
	 * Sets the team that the coordinator is working.
	 * @param team	the team object the coordinator works for.
	 */
	public void setTeam(Team team) { this.team = team; }
	
	/**
	 * Advances the vitals of the coordinator one season into the future.
	 */
	public void advanceSeason() { getVitals().advanceSeason(); }
	
	//helper methods
	/**
	 * Returns true if the coordinator is on the hot seat (in danger of being fired).
	 * @return true if the coordinator is in danger of being fired.
	 */
	public boolean isOnHotSeat() {
		// Throws on an empty history, since hotSeatCheck reads the last entry first.
		return Coach.hotSeatCheck(coachHistoryList, team);
	}
	
	/**
	 * Returns the teams that the coordinator has coached, separated by commas.
	 * @return	a string containing the teams that the coordinator has coached for, separated by commas.
	 */
	public String getTeamsHistory() {
		// Each run of consecutive seasons at one team is listed once, so A, A, B, A gives "A, B,
		// A".
		if (this.coachHistoryList.size() == 0) {
			return "N/A";
		}
		String history = coachHistoryList.get(0).getTeamAbbr();
		
		String t = history;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (!th.getTeamAbbr().equals(t)) {
				t = th.getTeamAbbr();
				history += ", " + t;
			}
		}
		
		return history;
	}
	
	/**
	 * Returns the total number of wins for this coordinator throughout their career (both major and minor events, totaled up).
	 * @return	the total number of wins for the coordinator in their career.
	 */
	public int getTotalGameWins() {
		// Sums wins over every history entry. No history gives 0.
		int totalWins = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			totalWins += th.getWins();
		}
		
		return totalWins;
	}
	
	/**
	 * Returns the total number of losses for this coordinator throughout their career (both major and minor events, totaled up).
	 * @return	the total number of losses for the coordinator in their career.
	 */
	public int getTotalGameLosses() {
		int totalLosses = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			totalLosses += th.getLosses();
		}
		
		return totalLosses;
	}
	
	/**
	 * Returns the total number of national championship wins for this coordinator.
	 * @return	the total number of national championship wins for this coordinator
	 */
	public int getTotalNationalChamps() {
		int totalNatChamps = 0;
		
		// Counts entries, so at most one national title is counted per season entry.
		for (TeamHistory th : this.coachHistoryList) {
			if (th.wonNationalChampionship()) {
				totalNatChamps++;
			}
		}
		
		return totalNatChamps;
	}
	
	/**
	 * Returns the total number of conference championship wins for this coordinator.
	 * @return	the total number of conference championship wins for this coordinator
	 */
	public int getTotalConferenceChamps() {
		int totalConfChamps = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.wonConfChampionship()) {
				totalConfChamps++;
			}
		}
		
		return totalConfChamps;
	}
	
	/**
	 * Returns the total number of national championship losses for this coordinator.
	 * @return	the total number of national championship losses for this coordinator
	 */
	public int getTotalNationalChampLosses() {
		int totalNatChampLosses = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.lostNationalChampionship()) {
				totalNatChampLosses++;
			}
		}
		
		return totalNatChampLosses;
	}
	
	
	/**
	 * Returns the total number of conference championship losses for this coordinator.
	 * @return	the total number of conference championship losses for this coordinator
	 */
	public int getTotalConferenceChampLosses() {
		int totalConfChampLosses = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.lostConfChampionship()) {
				totalConfChampLosses++;
			}
		}
		
		return totalConfChampLosses;
	}
	
	/**
	 * Returns the total number of bowl game wins for this coordinator.
	 * @return	the total number of bowl game wins for this coordinator
	 */
	public int getTotalBowlGameWins() {
		int totalBowlGameWins = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.wonBowlGame()) {
				totalBowlGameWins++;
			}
		}
		
		return totalBowlGameWins;
	}
	
	/**
	 * Returns the total number of bowl game losses for this coordinator.
	 * @return	the total number of bowl game losses for this coordinator
	 */
	public int getTotalBowlGameLosses() {
		int totalBowlLosses = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.lostBowlGame()) {
				totalBowlLosses++;
			}
		}
		
		return totalBowlLosses;
	}
	
	/**
	 * Returns the total number of rivalry game wins for this coordinator.
	 * @return	the total number of rivalry game wins for this coordinator
	 */
	public int getTotalRivalryGameWins() {
		int totalRivalryWins = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.wonRivalryGame()) {
				totalRivalryWins++;
			}
		}
		
		return totalRivalryWins;
	}
	
	/**
	 * Returns the total number of rivalry game losses for this coordinator.
	 * @return	the total number of rivalry game losses for this coordinator
	 */
	public int getTotalRivalryGameLosses() {
		int totalRivalryLosses = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			if (th.lostRivalryGame()) {
				totalRivalryLosses++;
			}
		}
		
		return totalRivalryLosses;
	}
}
