package com.lorvovik.footballcoach2.footballsim.coach;

import com.lorvovik.footballcoach2.footballsim.defense.DefenseStrategy;
import com.lorvovik.footballcoach2.footballsim.offense.OffenseStrategy;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class encapsulates head coach functionality and vitals.
 * The HeadCoach is the representation of a head coach of a football team.
 *
 */
public class HeadCoach extends Coach {
	
	private List<TeamHistory> coachHistoryList;
	private HeadCoachVitals vitals;
	private Team team; 
	
	/**
	 * Keeps the passed list itself, which is how convertCoordinatorToCoach hands over a
	 * coordinator's history.
	 */
	public HeadCoach(Team team, HeadCoachVitals vitals, List<TeamHistory> coachHistoryList) {
		this.coachHistoryList = coachHistoryList;
		this.vitals = vitals;
		this.team = team;
		
	}
	
	/**
	 * returns a new HeadCoach instance with the specified name and team
	 * @param name	the name for the new HeadCoach instance
	 * @param team	the team for the new HeadCoach Instance
	 */
	public HeadCoach(String name, Team team) {
		// The vitals are built from the name alone, and the history starts empty.
		this.vitals = new HeadCoachVitals(name);
		this.team = team;
		this.coachHistoryList = new ArrayList<TeamHistory>();
	}
	
	/**
	 * Returns a HeadCoach instance from coach information stored in an array of strings.
	 * 
	 * @param info	An array of strings containing the head coach information
	 * @param team	The team that the head coach coaches.
	 */
	public HeadCoach(String[] info, Team team) {
		this.team = team;
		this.coachHistoryList = new ArrayList<TeamHistory>();
		// Field layout: 2 name, 3 age, 4 general bonus, 5 play bonus, 6 and 7 offense and defense
		// coach bonuses, 8 offense scheme name, 9 defense scheme name. Too few entries throws, and
		// non-numeric 3 to 7 throws NumberFormatException.
		this.vitals = new HeadCoachVitals(info[2].trim(), Integer.parseInt(info[3].trim()), Integer.parseInt(info[4].trim()),
											Integer.parseInt(info[5].trim()), Integer.parseInt(info[6].trim()),
												Integer.parseInt(info[7].trim()), OffenseStrategy.BALANCED, DefenseStrategy.BALANCED);
		//now check for the offense strategy
		for (OffenseStrategy o : OffenseStrategy.values()) {
			if (o.getName().equals(info[8].trim())) {
				this.vitals.setOffScheme(o);
			}
		}
		
		//now check for the defense strategy
		for (DefenseStrategy d : DefenseStrategy.values()) {
			if (d.getName().equals(info[9].trim())) {
				this.vitals.setDefScheme(d);
			}
		}
		
		
	}
	
	/**
	 * Returns the coachHistoryList instance containing a list of team histories for the head coach.
	 * @return	the coachHistoryList for the HeadCoach instance.
	 */
	public List<TeamHistory> getCoachHistoryList() { return coachHistoryList; }
	
	/**
	 * Returns the team history for th HeadCoachs current team.
	 * @return	the team history of the head coach's current team.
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
	 * Returns the vitals for the head coach object.
	 * @return	the head coach's vitals object.
	 */
	public HeadCoachVitals getVitals() { return this.vitals; }
	
	/**
	 * Returns the team object by the coach object.
	 * @return	the team the head coach coaches
	 */
	public Team getTeam() { return this.team; }
	
	/**
	 * Sets the team that the head coach is coaching
	 * @param team	the team object the head coach coaches for.
	 */
	public void setTeam(Team team) { this.team = team; }
	
	/**
	 * Advances the vitals of this HeadCoach object one season into the future.
	 */
	public void advanceSeason() { getVitals().advanceSeason(); }
	
	//helper methods
	/**
	 * Determines whether the head coach object is on the hot seat (in danger of being fired).
	 * @return true if the head coach is in danger of being fired.
	 */
	public boolean isOnHotSeat() {
		// Throws on an empty history, since hotSeatCheck reads the last entry first.
		return Coach.hotSeatCheck(coachHistoryList, team);
	}
	
	/**
	 * Determines whether the head coach object is on cool seat (just won a major game).
	 * @return true if the head coach is on the cool seat (just won a major game).
	 */
	public boolean isOnCoolSeat() {
		// Unlike the hot seat check, an empty history gives false instead of throwing.
		return Coach.coolSeatCheck(coachHistoryList, team);
	}
	
	/**
	 * Returns the teams that the head coach has coached, separated by commas.
	 * @return	a string containing the teams that the coach has coached for, separated by commas.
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
	 * Returns the total number of wins for this head coach throughout their career (both major and minor events, totaled up).
	 * @return	the total number of wins for the coach in their career.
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
	 * Returns the total number of losses for this head coach throughout their career (both major and minor events, totaled up).
	 * @return	the total number of losses for the coach in their career.
	 */
	public int getTotalGameLosses() {
		int totalLosses = 0;
		
		for (TeamHistory th : this.coachHistoryList) {
			totalLosses += th.getLosses();
		}
		
		return totalLosses;
	}
	
	/**
	 * Returns the total number of national championship wins for this head coach.
	 * @return	the total number of national championship wins for this head coach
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
	 * Returns the total number of conference championship wins for this head coach.
	 * @return	the total number of conference championship wins for this head coach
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
	 * Returns the total number of national championship losses for this head coach.
	 * @return	the total number of national championship losses for this head coach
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
	 * Returns the total number of conference championship losses for this head coach.
	 * @return	the total number of conference championship losses for this head coach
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
	 * Returns the total number of bowl game wins for this head coach.
	 * @return	the total number of bowl game wins for this head coach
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
	 * Returns the total number of bowl game losses for this head coach.
	 * @return	the total number of bowl game losses for this head coach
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
	 * Returns the total number of rivalry game wins for this head coach.
	 * @return	the total number of rivalry game wins for this head coach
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
	 * Returns the total number of rivalry game losses for this head coach.
	 * @return	the total number of rivalry game losses for this head coach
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
