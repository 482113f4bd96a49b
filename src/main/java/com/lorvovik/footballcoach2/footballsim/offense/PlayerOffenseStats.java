package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;

import java.io.Serializable;

/** The Class PlayerOffenseStats.
 * <br/>A class used to track a offensive players season stats.
 */
public class PlayerOffenseStats implements Serializable {

	private static final long serialVersionUID = 1L;
	private int passYards, passAtt, passComp, passTD, passInt, passSacks, 
	  rushYards, rushAtt, rushTD, fumbles, recYards, 
	  recTargets, recCatches, recTD, gamesPlayed, playerYear;
	/**
	 * Transient; the owner must call setPlayer after deserialisation, as every scoring method
	 * dereferences it.
	 */
	private transient Player player;

	/** Instantiates a new offense player stats for a offensive player for the current season.
	 * @param p the offensive player this class applies to
	 */
	public PlayerOffenseStats(Player p) {
		this.passYards = 0;
		this.passAtt = 0;
		this.passComp = 0;
		this.passTD = 0;
		this.passInt = 0;
		this.passSacks = 0;
		this.rushYards = 0;
		this.rushAtt = 0;
		this.rushTD = 0;
		this.fumbles = 0;
		this.recYards = 0;
		this.recTargets = 0;
		this.recCatches = 0;
		this.recTD = 0;
		this.gamesPlayed = 0;
		// Requires a non-empty vitals list; the latest entry's year labels this line.
		playerYear = p.vitals.get(p.vitals.size() - 1).getYear();
		this.player = p;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	/** Gets the heisman score for this offensive player.
	  * <br/>Once games have been played, this heisman score does not take into account player's rating;
	  * <br/>with no games played it is the overall rating.
	 * @return the heisman score with no ovr
	 */
	public int getHeismanScoreNoOvr() {
		// With no games played the overall rating is returned, so the ranking still orders
		// unplayed players.
		if (gamesPlayed == 0) {
			return player.getVitals().getRatOvr();
		}
		
		// Position strings are compared exactly; anything other than "QB" or "RB" uses the
		// receiver formula.
		if (player.getVitals().getPosition().equals("QB")) {
			// QB: e.g. 2 pass TD, 1 int, 250 pass yds, 20 rush yds gives 280-250+250+20 = 300.
			int score = passTD * 140;
			score -= passInt * 250;
			score += passYards;
			score += rushTD * 100;
			score -= fumbles * 250;
			score += rushYards;
			
			return score;
		} else if (player.getVitals().getPosition().equals("RB")) {
			int score = (rushTD + recTD) * 100;
			score -= fumbles * 80;
			// The yard product is truncated to an int; e.g. 101 yards * 2.35 = 237.35 gives 237.
			score += (int)((rushYards + recYards) * 2.35);
			
			return score;
		} else {
			// Receivers and all other positions get more per TD but less per yard than RBs.
			int score = (rushTD + recTD) * 150;
			score -= fumbles * 100;
			score += (int)((rushYards + recYards) * 1.9);
			
			return score;
		}
	}

	/** Gets the heisman score for this offensive player.
	 * <br/>QB: 140 points per pass TD, -250 points per int, 100 points per rush TD, -250 points per fumble, yard for yard.
	 * <br/>RB: 100 points per TD, -80 points per fumble, 2.35 points per yard.
	 * <br/>Others: 150 points per TD, -100 points per fumble, 1.9 points per yard.
	 * <br/>Plus overall rating * max(10 - games played, 1).
	 * @return the heisman score for this offensive player
	 */
	public int getHeismanScore() {
		int score = 0;
		if (player.getVitals().getPosition().equals("QB")) {
			score += passTD * 140;
			score -= passInt * 250;
			score += passYards;
			score += rushTD * 100;
			score -= fumbles * 250;
			score += rushYards;
		} else if (player.getVitals().getPosition().equals("RB")) {
			score += (rushTD + recTD) * 100;
			score -= fumbles * 80;
			score += (int)((rushYards + recYards) * 2.35);
		} else {
			score += (rushTD + recTD) * 150;
			score -= fumbles * 100;
			score += (int)((rushYards + recYards) * 1.9);
		}
		
		// The rating term shrinks as games are played and never drops below one times overall;
		// e.g. overall 80 after 3 games adds 80*7 = 560, after 12 games adds 80.
		score += player.getVitals().getRatOvr() * Math.max(10 - gamesPlayed, 1);
		
		return score;
	}
	
	/** Adds the provided stat line to this one.
	 * @param os the offensive stat line to add
	 */
	public void addStats(PlayerOffenseStats os) {
		// Every counter is summed; playerYear and player are kept from this line.
		passYards += os.passYards;
		passAtt += os.passAtt;
		passComp += os.passComp;
		passTD += os.passTD;
		passInt += os.passInt;
		passSacks += os.passSacks;
		
		rushYards += os.rushYards;
		rushAtt += os.rushAtt;
		rushTD += os.rushTD;
		fumbles += os.fumbles;
		
		recYards += os.recYards;
		recTargets += os.recTargets;
		recCatches += os.recCatches;
		recTD += os.recTD;
		
		gamesPlayed += os.gamesPlayed;
	}
	
	/** Adds a pass attempt.
	 * @param yards the yards gained on the pass
	 * @param completed if the pass was completed
	 * @param touchdown if the pass resulted in a touchdown
	 * @param intercepted if the pass was intercepted
	 */
	public void addPassAttempt(int yards, boolean completed, boolean touchdown, boolean intercepted) {
		passAtt++;
		
		// Yards and touchdowns count only on completion; an intercepted pass is counted only if
		// not also marked completed.
		if (completed) {
			passComp++;
			passYards += yards;
			if (touchdown) {
				passTD++;
			}
		} else if (intercepted) {
			passInt++;
		}
	}

	/** Adds a rush attempt.
	 * @param yards the yards gained on the rush
	 * @param touchdown if the rush resulted in a touchdown
	 */
	public void addRushAttempt(int yards, boolean touchdown) {
		// Yards are added as given, so negative rushes reduce the total.
		rushYards += yards;
		rushAtt++;
		if (touchdown) {
			rushTD++;
		}
	}
	
	/** Adds a catch attempt.
	 * @param yards the yards gained on the catch
	 * @param caught if the catch was caught
	 * @param touchdown if the catch resulted in a touchdown
	 */
	public void addCatchAttempt(int yards, boolean caught, boolean touchdown) {
		recTargets++;
		
		// Yards and touchdowns count only for caught targets.
		if (caught) {
			recCatches++;
			recYards += yards;
			if (touchdown) {
				recTD++;
			}
		}
	}
	
	/** Adds a sack.
	 */
	public void addSack() {
		passSacks++;
	}
	
	/** Adds a fumble.
	 */
	public void addFumble() {
		fumbles++;
	}
	
	/** Adds gamesPlayed.
	 */
	public void addGamePlayed() {
		gamesPlayed++;
	}
	
	/** Gets the sacks.
	 * @return the sacks
	 */
	public int getSacks() {
		return passSacks;
	}

	/** Gets the pass yards.
	 * @return the pass yards
	 */
	public int getPassYards() {
		return passYards;
	}

	/** Gets the pass attempts.
	 * @return the pass attempts
	 */
	public int getPassAtt() {
		return passAtt;
	}

	/** Gets the pass completions.
	 * @return the pass completions
	 */
	public int getPassComp() {
		return passComp;
	}
	
	/** Gets the pass completion percentage.
	 * @return the pass completion percentage
	 */
	public int getCompPercent() {
		return Util.getPercent(passComp, passAtt);
	}

	/** Gets the pass tds.
	 * @return the pass tds
	 */
	public int getPassTD() {
		return passTD;
	}

	/** Gets the pass ints.
	 * @return the pass ints
	 */
	public int getPassInt() {
		return passInt;
	}

	/** Gets the rush yards.
	 * @return the rush yards
	 */
	public int getRushYards() {
		return rushYards;
	}

	/** Gets the rush attempts.
	 * @return the rush attempts
	 */
	public int getRushAtt() {
		return rushAtt;
	}

	/** Gets the rush tds.
	 * @return the rush tds
	 */
	public int getRushTD() {
		return rushTD;
	}

	/** Gets the fumbles.
	 * @return the fumbles
	 */
	public int getFumbles() {
		return fumbles;
	}

	/** Gets the rec yards.
	 * @return the rec yards
	 */
	public int getRecYards() {
		return recYards;
	}
	
	/** Gets the rec targets.
	 * @return the rec targets
	 */
	public int getRecTargets() {
		return recTargets;
	}


	/** Gets the rec catches.
	 * @return the rec catches
	 */
	public int getRecCatches() {
		return recCatches;
	}


	/** Gets the rec tds.
	 * @return the rec tds
	 */
	public int getRecTD() {
		return recTD;
	}

	/** Gets the games played.
	 * @return the games played
	 */
	public int getGamesPlayed() {
		return gamesPlayed;
	}

	/** Gets the player year this offense stat line is for.
	 * @return the player year
	 */
	public int getPlayerYear() {
		return playerYear;
	}

	/** Gets the player.
	 * @return the player this offense stat line applies to
	 */
	public Player getPlayer() {
		return player;
	}
	
	/** Gets the string names of the display names for all of the offensive player stats.
	 * @return the string names
	 */
	public static String[] getAllStatsNameList() {
		String[] s = {"Games Played", "Pass Yds", "Comp/Att", "Pass TD", "Pass Int", "Sacks", 
				"Rush Yds", "Rush Att", "Rush TD", "Fumbles", "Rec Yds", "Catches", "Targets", "Rec TD"};
		return s;
	}

	/** Gets the string values of the actual values of all of the offensive player stats.
	 * @return the string values
	 */
	public String[] getAllStatsValuesList() {
		String[] s = {Integer.toString(gamesPlayed), Integer.toString(passYards), passComp + "/" + passAtt, 
				Integer.toString(passTD), Integer.toString(passInt), Integer.toString(passSacks),
				Integer.toString(rushYards), Integer.toString(rushAtt), Integer.toString(rushTD),
				Integer.toString(fumbles), Integer.toString(recYards), Integer.toString(recCatches),
				Integer.toString(recTargets), Integer.toString(recTD)};
		return s;
	}
	
	/** Gets the string names of the display names for the QB stats.
	 * @return the string names
	 */
	public static String[] getQBStatsNameList() {
		String[] s = {"Pass Yds", "Comp/Att", "TD/Int", "Sacks", "Rush Yds", "Rush Att", "Rush TD", "Fumbles"};
		return s;
	}
	
	/** Gets the string values of the actual values of the QB stats.
	 * @return the string values
	 */
	public String[] getQBStatsValuesList() {
		String[] s = {Integer.toString(passYards), passComp + "/" + passAtt, passTD + "/" + passInt, 
				Integer.toString(passSacks), Integer.toString(rushYards), Integer.toString(rushAtt), 
				Integer.toString(rushTD), Integer.toString(fumbles)};
		return s;
	}
	
	/** Gets the string names of the display names for the QB stats with more detail.
	 * @return the string names
	 */
	public static String[] getQBStatsNameListDetailed() {
		// Empty strings are spacers; names and values must keep the same order and length.
		String[] s = {"Pass Yds", "Comp/Att", "Comp %", "Yards/Att", "TD/Int", "Sacks", "", "Rush Yds",
		"Rush Att", "Yards/Carry", "Rush TD", "Fumbles"};
		return s;
	}
	
	/** Gets the string values of the actual values of the QB stats with more detail.
	 * @return the string values
	 */
	public String[] getQBStatsValuesListDetailed() {
		// Averages come from Util.getAvg and percentages from Util.getPercent with raw attempt
		// counts.
		String[] s = {Integer.toString(passYards), passComp + "/" + passAtt, Util.getPercent(passComp, passAtt) + "%", Double.toString(Util.getAvg(passYards, passAtt)),
				passTD + "/" + passInt, Integer.toString(passSacks),"", Integer.toString(rushYards), Integer.toString(rushAtt), 
				Double.toString(Util.getAvg(rushYards, rushAtt)), Integer.toString(rushTD),
				Integer.toString(fumbles)};
		return s;
	}
	
	/** Gets the string names of the display names for the RB/WR stats.
	 * @return the string names
	 */
	public static String[] getRBWRStatsNameList() {
		String[] s = {"Rec Yds", "Catches", "Targets", "Rec TD", "Rush Yds", "Rush Att", "Rush TD", "Fumbles"};
		return s;
	}
	
	/** Gets the string values of the actual values of the RB/WR stats.
	 * @return the string values
	 */
	public String[] getRBWRStatsValuesList() {
		String[] s = {Integer.toString(recYards), Integer.toString(recCatches), Integer.toString(recTargets), Integer.toString(recTD),
				Integer.toString(rushYards), Integer.toString(rushAtt), Integer.toString(rushTD),
				Integer.toString(fumbles)};
		return s;
	}
	
	/** Gets the string names of the display names for the RB/WR stats with more detail.
	 * @return the string names
	 */
	public static String[] getRBWRStatsNameListDetailed() {
		String[] s = { "Rec Yds", "Catches", "Targets", "Yards/Catch", "Rec TD", "",  "Rush Yds",
		"Rush Att", "Yards/Carry", "Rush TD", "Fumbles"};
		return s;
	}
	
	/** Gets the string values of the actual values of the RB/WR stats with more detail.
	 * @return the string values
	 */
	public String[] getRBWRStatsValuesListDetailed() {
		// Yards per catch divide by catches, not targets.
		String[] s = {Integer.toString(recYards), Integer.toString(recCatches), Integer.toString(recTargets), Double.toString(Util.getAvg(recYards, recCatches)),
			Integer.toString(recTD),"", Integer.toString(rushYards), Integer.toString(rushAtt), 
				Double.toString(Util.getAvg(rushYards, rushAtt)), Integer.toString(rushTD),
				Integer.toString(fumbles)};
		return s;
	}
	
	/** Gets the string names of the display names for the TE stats.
	 * @return the string names
	 */
	public static String[] getTEStatsNameList() {
		String[] s = {"Rec Yds", "Catches", "Targets", "Rec TD", "Fumbles"};
		return s;
	}
	
	/** Gets the string values of the actual values of the TE stats.
	 * @return the string values
	 */
	public String[] getTEStatsValuesList() {
		String[] s = {Integer.toString(recYards), Integer.toString(recCatches), Integer.toString(recTargets),
				Integer.toString(recTD), Integer.toString(fumbles)};
		return s;
	}

	/** Gets the string names of the display names for the TE stats with more detail.
	 * @return the string names
	 */
	public static String[] getTEStatsNameListDetailed() {
		String[] s = {"Rec Yds", "Catches", "Targets", "Yards/Catch", "Rec TD", "Fumbles"};
		return s;
	}
	
	/** Gets the string values of the actual values of the TE stats with more detail.
	 * @return the string values
	 */
	public String[] getTEStatsValuesListDetailed() {
		String[] s = {Integer.toString(recYards), Integer.toString(recCatches), Integer.toString(recTargets), 
				Double.toString(Util.getAvg(recYards, recCatches)), Integer.toString(recTD), Integer.toString(fumbles)};
		return s;
	}
}
