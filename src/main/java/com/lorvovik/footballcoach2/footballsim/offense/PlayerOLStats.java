package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.io.Serializable;

/** The Class PlayerOLStats.
 * <br/>A class used to track a ol players season stats.
 */
public class PlayerOLStats implements Serializable {

	private static final long serialVersionUID = 1L;
	private int pancakes, sacksAllowed, gamesPlayed, playerYear;
	/**
	 * Transient; must be restored with setPlayer after deserialisation before scoring.
	 */
	private transient Player player;

	/** Instantiates a new player ol stats for a ol player for the current season.
	 * @param p the ol player this class applies to
	 */
	public PlayerOLStats(Player p) {
		pancakes = 0;
		sacksAllowed = 0;
		gamesPlayed = 0;
		// Requires at least one vitals entry; the latest entry's year labels this line.
		playerYear = p.vitals.get(p.vitals.size() - 1).getYear();
		this.player = p;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	/** Gets the heisman score.
	 * <br/>Heisman Score: max(Pancakes * 20 - Sacks Allowed * 50, 0) + Overall * 15
	 * @return the heisman score for this ol player
	 */
	public int getHeismanScore() {
		// The stat part is floored at zero before the rating term, so many sacks cannot cancel out
		// the rating. E.g. 5 pancakes, 3 sacks gives 100-150 = 0, plus 80 overall * 15 = 1200.
		int score = 0;
		
		score += pancakes * 20;
		score -= sacksAllowed * 50;
		if (score < 0) {
			score = 0;
		}
		
		score += player.getVitals().getRatOvr() * 15;
		
		return score;
	}

	/** Gets the pancakes.
	 * @return the pancakes
	 */
	public int getPancakes() {
		return pancakes;
	}
	
	/** Gets the sacks allowed.
	 * @return the sacks allowed
	 */
	public int getSacksAllowed() {
		return sacksAllowed;
	}
	
	/** Gets the games played.
	 * @return the games played
	 */
	public int getGamesPlayed() {
		return gamesPlayed;
	}
	
	/** Gets the player year this ol stat line is for.
	 * @return the player year
	 */
	public int getPlayerYear() {
		return playerYear;
	}
	
	/** Gets the player.
	 * @return the player
	 */
	public Player getPlayer() {
		return player;
	}
	
	/** Adds the provided stat line to this one.
	 * @param s the ol stat line to add
	 */
	public void addStats(PlayerOLStats s) {
		this.pancakes += s.pancakes;
		this.sacksAllowed += s.sacksAllowed;
		// Combines only counters; playerYear and player are kept from this line.
		this.gamesPlayed += s.gamesPlayed;
	}
	
	/** Adds a game played.
	 */
	public void addGamePlayed() {
		gamesPlayed++;
	}
	
	/** Adds a pancake.
	 */
	public void addPancake() {
		pancakes++;
	}
	
	/** Adds a sack allowed.
	 */
	public void addSackAllowed() {
		sacksAllowed++;
	}

	/** Gets the string names of the display names of the ol player stats.
	 * @return the string names
	 */
	public static String[] getStatsNameList() {
		String[] s = {"Pancakes", "Sacks Allowed"};
		return s;
	}
	
	/** Gets the string values of the actual values of the ol player stats.
	 * @return the string values
	 */
	public String[] getStatsValuesList() {
		String[] s = {Integer.toString(pancakes),
				Integer.toString(sacksAllowed)};
		return s;
	}
}
