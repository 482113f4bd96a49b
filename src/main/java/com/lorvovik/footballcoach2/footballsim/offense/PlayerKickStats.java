package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;

import java.io.Serializable;

/** The Class PlayerKickStats.
 * <br/>A class used to track a kickers season stats.
 */
public class PlayerKickStats implements Serializable {

	private static final long serialVersionUID = 1L;
	private int xpAtt, xpMade, fgAtt, fgMade, longFg,
	  punts, puntYards, gamesPlayed, playerYear;
	/**
	 * Transient, so after deserialisation the owner must call setPlayer before getHeismanScore,
	 * which dereferences it.
	 */
	private transient Player player;

	/** Instantiates a new player kick stats for a kicker for the current season.
	 * @param p the kicker this class applies to
	 */
	public PlayerKickStats(Player p) {
		xpAtt = 0;
		xpMade = 0;
		fgAtt = 0;
		fgMade = 0;
		longFg = 0;
		punts = 0;
		puntYards = 0;
		gamesPlayed = 0;
		
		// Takes the year from the player's latest vitals entry; the vitals list must not be empty.
		playerYear = p.vitals.get(p.vitals.size() - 1).getYear();
		this.player = p;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	/** Gets the heisman score.
	 * <br/>Heisman Score: XP = 1 point, FG = 5 points
	 * <br/>FG Pct * Points + Punt Yards per punt; the overall rating if no games were played
	 * @return the heisman score for this kicker
	 */
	public int getHeismanScore() {
		// With no games played the score is the overall rating, so unplayed kickers still rank.
		if (gamesPlayed == 0) {
			return player.getVitals().getRatOvr();
		}
		int gameScore = fgMade * 5 + xpMade;
		// Points are scaled by FG percentage; e.g. 10 FG made of 20 and 30 XP gives (50+30)*0.5 =
		// 40. Zero attempts are guarded by max(fgAtt, 1).
		int heismanScore = (int)(gameScore * ((double)fgMade / Math.max(fgAtt,  1)));
		
		// Adds integer punt average; e.g. 400 yards on 10 punts adds 40, and no punts adds 0.
		heismanScore += puntYards / Math.max(punts, 1);
		
		return heismanScore;
	}
	
	/** Adds all the stats from the provided stat line into this kickers stats.
	 * @param s the kicking stat line to add
	 */
	public void addStats(PlayerKickStats s) {
		this.xpAtt += s.xpAtt;
		this.xpMade += s.xpMade;
		this.fgAtt += s.fgAtt;
		this.fgMade += s.fgMade;
		this.punts += s.punts;
		this.puntYards += s.puntYards;
		this.gamesPlayed += s.gamesPlayed;
		
		// Longest field goal is a maximum, not a sum, when combining lines.
		if (s.longFg > longFg) {
			longFg = s.longFg;
		}
	}
	
	/** Adds an extra point attempt.
	 * @param made if the extra point was good
	 */
	public void addXPAtt(boolean made) {
		xpAtt++;
		if (made) {
			xpMade++;
		}
	}

	/** Adds a field goal attempt.
	 * @param made if the field goal was made
	 * @param distance the distance of the field goal
	 */
	public void addFGAtt(boolean made, int distance) {
		fgAtt++;
		if (made) {
			fgMade++;
		}
		
		// Only made kicks can set the longest field goal.
		if (made && distance > this.longFg) {
			this.longFg = distance;
		}
	}

	/** Adds a punt with the given yardage.
	 * @param yds the punt yards
	 */
	public void addPunt(int yds) {
		punts++;
		puntYards += yds;
	}
	
	/** Adds a game played to the total for this kicker.
	 */
	public void addGamePlayed() {
		gamesPlayed++;
	}

	/** Gets the extra point attempts.
	 * @return the extra point attempts
	 */
	public int getXpAtt() {
		return xpAtt;
	}

	/** Gets the extra points made.
	 * @return the extra points made
	 */
	public int getXpMade() {
		return xpMade;
	}

	/** Gets the field goal attempts.
	 * @return the field goal attempts
	 */
	public int getFgAtt() {
		return fgAtt;
	}

	/** Gets the field goals made.
	 * @return the field goals made
	 */
	public int getFgMade() {
		return fgMade;
	}
	
	/** Gets the longest field goal made.
	 * @return the longest field goal made
	 */
	public int getLongFg() {
		return longFg;
	}

	/** Gets the punts.
	 * @return the punts
	 */
	public int getPunts() {
		return punts;
	}

	/** Gets the punt yards.
	 * @return the punt yards
	 */
	public int getPuntYards() {
		return puntYards;
	}
	
	/** Gets the punt average.
	 * @return the punt average
	 */
	public double getPuntAvg() {
		// Zero punts gives 0.0 rather than dividing by zero.
		return Util.round1((double)puntYards / Math.max(1, punts));
	}

	/** Gets the games played.
	 * @return the games played
	 */
	public int getGamesPlayed() {
		return gamesPlayed;
	}

	/** Gets the player.
	 * @return the player this kick stat line applies to
	 */
	public Player getPlayer() {
		return player;
	}

	/** Gets the player year this kick stat line is for.
	 * @return the player year
	 */
	public int getPlayerYear() {
		return playerYear;
	}

	/** Gets the string names of the display names of the kicker stats.
	 * @return the string names
	 */
	public static String[] getKStatsNameList() {
		String[] s = {"XP Made", "XP Att", "FG Made", "FG Att", "Punts", "Punt Avg"};
		return s;
	}
	
	/** Gets the string values of the actual values of the kicker stats.
	 * @return the string values
	 */
	public String[] getKStatsValuesList() {
		String[] s = {Integer.toString(xpMade), Integer.toString(xpAtt), Integer.toString(fgMade), 
				Integer.toString(fgAtt), Integer.toString(punts), Double.toString(getPuntAvg())};
		return s;
	}
	
	/** Gets the string names of the display names of the kicker stats. With more detail than the other
	 * method.
	 * @return the string names
	 */
	public static String[] getKStatsNameListDetailed() {
		// The empty entry is a spacer and must stay aligned with the empty value in
		// getKStatsValuesListDetailed.
		String[] s = {"XP Made/Att", "XP %", "FG Made/Att", "FG %", "Long FG", "", "Punts", "Punt Avg"};
		return s;
	}
	
	/** Gets the string values of the actual values of the kicker stats. With more detail than the other
	 * method.
	 * @return the string values
	 */
	public String[] getKStatsValuesListDetailed() {
		String[] s = {Integer.toString(xpMade) + "/" + Integer.toString(xpAtt), 
				Util.getPercent(xpMade, xpAtt) + "%", Integer.toString(fgMade) + "/" + Integer.toString(fgAtt), 
				Util.getPercent(fgMade, fgAtt) + "%", Integer.toString(longFg), "", Integer.toString(punts), Double.toString(getPuntAvg())};
		return s;
	}
}
