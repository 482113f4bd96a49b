package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.List;

/** The Class PlayerOL.
 * <br/> A class that represents a Offensive Lineman currently on a team.
 */
public class PlayerOL extends Player {	
	private List<PlayerOLStats> olStats;

	/** Instantiates a new player OL class from existing vitals, awards and ol stats.
	 * @param team the team the player is on
	 * @param injStatus the injury status
	 * @param vitals the list of player vitals
	 * @param awards the list of player awards
	 * @param olStats the list of ol stats
	 */
	public PlayerOL(Team team, InjuryStatus injStatus, List<PlayerVitals> vitals, List<PlayerAwards> awards, List<PlayerOLStats> olStats) {
		// The injury status and the existing vitals and awards are passed to the superclass
		// unchanged.
		super(vitals, awards, team, injStatus);
		this.olStats = olStats;
		
		// no stored ol stats: create one empty stat line per awards entry
		if ((awards.size() != 0) && (olStats.size() == 0)) {
			for (int i=0; i < awards.size(); i++) {
				// Mutates the caller's list, which is also kept as this player's list.
				olStats.add(new PlayerOLStats(this));
			}
		}
		
		// The player reference in each stat line is transient, so it is reattached here.
		for (PlayerOLStats ol : this.olStats) {
			ol.setPlayer(this);
		}
	}
	
	/** Instantiates a new player OL class.
	 * @param name the name of the player
	 * @param year the college year of the player
	 * @param stars the star rating of the player
	 * @param team the team the player is on
	 */
	public PlayerOL(String name, int year, int stars, Team team) {
		super(name, year, stars, team);
		// Position is set before height and weight, which depend on it.
		getVitals().setPosition("OL");
		getVitals().setHeightAndWeight();
		
		olStats = new ArrayList<PlayerOLStats>();
		olStats.add(new PlayerOLStats(this));
	}
	
	/** Instantiates a new player OL class from the given vitals.
	 * @param vitals the vitals of the player
	 * @param team the team the player is on
	 */
	public PlayerOL(PlayerVitals vitals, Team team) {
		super(vitals, team);
		
		olStats = new ArrayList<PlayerOLStats>();
		olStats.add(new PlayerOLStats(this));
	}
	
	/** Gets the ol stats list.
	 * @return the ol stats list
	 */
	public List<PlayerOLStats> getOLStatsList() {
		return olStats;
	}
	
	/** Gets the current season PlayerOLStats.
	 * @return the ol stats for this season
	 */
	public PlayerOLStats getOLStats() {
		// The last entry is the current season; fails if the list is empty.
		return olStats.get(olStats.size() - 1);
	}
	
	/** Gets the player ol career stats.
	 * @return the ol career stats
	 */
	public PlayerOLStats getCareerOLStats() {
		// Sums every season into a fresh line tagged with the latest year.
		PlayerOLStats stats = new PlayerOLStats(this);
		for (PlayerOLStats s : olStats) {
			stats.addStats(s);
		}
		return stats;
	}
	
	/** Gets the block power number of the player.
	 * @return the block power number
	 */
	public int getBlkPow() {
		return getVitals().getRatAttr1();
	}
	
	/** Gets the block run number of the player.
	 * @return the block run number
	 */
	public int getBlkRush() {
		return getVitals().getRatAttr2();
	}
	
	/** Gets the block pass number of the player.
	 * @return the block pass number
	 */
	public int getBlkPass() {
		return getVitals().getRatAttr3();
	}
	
	/** Gets the block awareness number of the player.
	 * @return the block awareness number
	 */
	public int getBlkAwr() {
		return getVitals().getRatAttr4();
	}
	
	@Override
    public int getHeismanScore() {
		return getOLStats().getHeismanScore();
	}
	
	@Override
	public void advanceSeason() {
		super.advanceSeason();
		// Appends after the superclass advances so the new line picks up the new year.
		olStats.add(new PlayerOLStats(this));
	}
}
