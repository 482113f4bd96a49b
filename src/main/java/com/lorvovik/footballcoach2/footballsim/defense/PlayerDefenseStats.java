/*
 * Counts one season's defensive events for a player and turns them into an award score and display
 * rows. Position classes keep one entry per season and merge entries with addStats to get career
 * totals. The player reference is transient, so after deserialization setPlayer must run before
 * getHeismanScore, which reads the player's overall rating.
 */
package com.lorvovik.footballcoach2.footballsim.defense;

import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.io.Serializable;

public class PlayerDefenseStats implements Serializable {
	private static final long serialVersionUID = 1L;
	private int interceptions;
	private int forcedFumbles;
	private int tackles;
	private int sacks;
	private int defTouchdowns;
	private int gamesPlayed;
	private int playerYear;
	private transient Player player;
	
	
	public PlayerDefenseStats(Player player) {
		interceptions = 0;
		forcedFumbles = 0;
		tackles = 0;
		sacks = 0;
		defTouchdowns = 0;
		gamesPlayed = 0;
		// The season year comes from the player's latest vitals entry when the entry is built, and
		// nothing here changes it later.
		this.playerYear = (player.vitals.get(player.vitals.size()-1)).getYear();
		this.player = player;
	}
	
	public void setPlayer(Player p) {
		player = p;
	}
	
	public int getHeismanScore() {
		// With no games the score is just the overall rating; otherwise 1 interception, 2 sacks,
		// 40 tackles and a 70 overall give 200 + 150 + 800 + 2100 = 3250.
		if (gamesPlayed == 0)
			return player.getVitals().getRatOvr();
		return 200 * (interceptions + forcedFumbles + defTouchdowns)
				+ 75 * sacks
				+ 20 * tackles
				+ 30 * player.getVitals().getRatOvr();
	}
	
	public void addStats(PlayerDefenseStats dStats) {
		// Only the five event counts are merged; games played and the season year are left alone.
		interceptions += dStats.interceptions;
		forcedFumbles += dStats.forcedFumbles;
		tackles += dStats.tackles;
		sacks += dStats.sacks;
		defTouchdowns += dStats.defTouchdowns;
	}
	
	public void addInterception() {
		interceptions++;
	}
	
	public void addForcedFumble() {
		forcedFumbles++;
	}
	
	public void addTackle() {
		tackles++;
	}

	public void addSack() {
		sacks++;

	}
	public void addDefTouchdown() {
		defTouchdowns++;
	}
	
	public void addGamePlayed() {
		gamesPlayed++;
	}

	public int getInterceptions() {
		return interceptions;
	}

	public int getForcedFumbles() {
		return forcedFumbles;
	}

	public int getTackles() {
		return tackles;
	}

	public int getSacks() {
		return sacks;
	}

	public int getDefTouchdowns() {
		return defTouchdowns;
	}
	public int getGamesPlayed() {
		return gamesPlayed;
	}

	public int getPlayerYear() {
		return playerYear;
	}

	public Player getPlayer() {
		return player;
	}
	
	public static String[] getDefStatsNameList() {
		// The index order here matches the value lists below, so names and values line up column
		// by column.
		String[] s = new String[5];
		s[0] = "Ints";
		s[1] = "FFs";
		s[2] = "Tackles";
		s[3] = "Sacks";
		s[4] = "TDs";
		return s;
	}
	
	public String[] getDefStatsValuesList() {
		String[] s = new String[5];
		s[0] = Integer.toString(interceptions);
		s[1] = Integer.toString(forcedFumbles);
		s[2] = Integer.toString(tackles);
		s[3] = Integer.toString(sacks);
		s[4] = Integer.toString(defTouchdowns);
		return s;
	}
	
	public static String[] getDefStatsNameListDetailed() {
		String[] s = new String[5];
		s[0] = "Interceptions";
		s[1] = "Forced Fumbles";
		s[2] = "Tackles";
		s[3] = "Sacks";
		s[4] = "Def Touchdowns";
		return s;
	}
	
	public String[] getDefStatsValuesListDetailed() {
		String[] s = new String[5];
		s[0] = Integer.toString(interceptions);
		s[1] = Integer.toString(forcedFumbles);
		s[2] = Integer.toString(tackles);
		s[3] = Integer.toString(sacks);
		s[4] = Integer.toString(defTouchdowns);
		return s;
	}
	
}
