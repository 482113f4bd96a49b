package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.List;

/** The Class PlayerK.
 * <br/>A class that represents a player in the game of football that is currently a kicker.
 */
public class PlayerK extends Player {
	private List<PlayerKickStats> kickStats;

	/** Instantiates a new player K class from existing vitals, awards and kicking stats.
	 * @param team the team that the player belongs to
	 * @param injStatus the injury status of the player
	 * @param vitals the list of vitals the player has
	 * @param awards the list of awards that the player has
	 * @param kickStats the list of kicking stats that the player has
	 */
	public PlayerK(Team team, InjuryStatus injStatus, List<PlayerVitals> vitals, List<PlayerAwards> awards, List<PlayerKickStats> kickStats) {
		// Stat lines are reattached to this player because the player reference in each line is
		// transient and is lost on deserialisation.
		super(vitals, awards, team, injStatus);	
		this.kickStats = kickStats;
		// Assumes a non-null list; an empty list leaves getKickStats failing until advanceSeason
		// adds a line.
		for (PlayerKickStats pks : kickStats) {
			pks.setPlayer(this);
		}
	}
	
	/** Instantiates a new player K class.
	 * @param name the player's name
	 * @param year the player's college year
	 * @param stars the player's star rating
	 * @param team the team the player belongs to
	 */
	public PlayerK(String name, int year, int stars, Team team) {
		super(name, year, stars, team);
		// Position is set before height and weight, which are then derived for a kicker.
		getVitals().setPosition("K");
		getVitals().setHeightAndWeight();
		
		// Starts with a single stat line for the current season.
		kickStats = new ArrayList<PlayerKickStats>();
		kickStats.add(new PlayerKickStats(this));
	}
	
	/** Instantiates a new player K class from the given vitals.
	 * @param vitals the vitals the player has
	 * @param team the team the player belongs to
	 */
	public PlayerK(PlayerVitals vitals, Team team) {
		super(vitals, team);
		
		kickStats = new ArrayList<PlayerKickStats>();
		kickStats.add(new PlayerKickStats(this));
	}
	
	/** Gets the kick stats list.
	 * @return the kick stats list
	 */
	public List<PlayerKickStats> getKickStatsList() {
		return kickStats;
	}
	
	/** Gets the current players kick stats.
	 * @return the class PlayerKickStats
	 */
	public PlayerKickStats getKickStats() {
		// The last entry is the current season, since advanceSeason appends one line per season.
		return kickStats.get(kickStats.size() - 1);
	}
	
	/** Gets the players career kick stats.
	 * @return the player's career kick stats
	 */
	public PlayerKickStats getCareerKickStats() {
		// Sums every season into a fresh line; longFg becomes the career maximum, not a total.
		PlayerKickStats stats = new PlayerKickStats(this);
		for (PlayerKickStats s : kickStats) {
			stats.addStats(s);
		}
		return stats;
	}
	
	/** Gets the players kick power number.
	 * @return the players kick power number
	 */
	public int getKickPow() {
		return getVitals().getRatAttr1();
	}
	
	/** Gets the players kick accuracy number.
	 * @return the players kick accuracy number
	 */
	public int getKickAcc() {
		return getVitals().getRatAttr2();
	}
	
	/** Gets the players kick finesse number.
	 * @return the players kick finesse number
	 */
	public int getKickFin() {
		return getVitals().getRatAttr3();
	}
	
	/** Gets the player punt power number.
	 * @return the player punt power number
	 */
	public int getKickPunt() {
		return getVitals().getRatAttr4();
	}
	
	@Override
    public int getHeismanScore() {
		return getKickStats().getHeismanScore();
	}
	
	@Override
	public void advanceSeason() {
		super.advanceSeason();
		// Adds the new season's line after the superclass advances, so its playerYear comes from
		// the newest vitals entry.
		kickStats.add(new PlayerKickStats(this));
	}
}
