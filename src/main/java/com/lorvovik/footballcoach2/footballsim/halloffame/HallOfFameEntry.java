/*
 * Holds one Hall of Fame record, the induction year and a player snapshot as a comma-separated
 * string, and rebuilds a Player from that string on demand. getPlayerFromCSV splits the string and
 * deserializes the shared injury, vitals and awards fields. It then picks the Player subclass and
 * stats list type from the position code.
 */
package com.lorvovik.footballcoach2.footballsim.halloffame;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerKickStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOLStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.util.SerializationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are set only by the constructor, and the entry has no setters.
 */
public class HallOfFameEntry implements Serializable {
	
	private int year;
	private String playerCSV;
	
	/**
	 * The CSV is stored as given and parsed only when getPlayerFromCSV is called, so a malformed
	 * string fails then, not here.
	 */
	public HallOfFameEntry(int year, String playerCSV) {
		this.year = year;
		this.playerCSV = playerCSV;
	}

	public int getYear() {
		return year;
	}

	public String getPlayerCSV() {
		return playerCSV;
	}
	
	/**
	 * Field 1 is the position code, 2 the injury status, 3 and 4 the vitals and awards lists,
	 * and 5 the position's stats list, as SaveHelper.getPlayerCSV writes them. Field 0 is not
	 * read. Because of the comma split, no serialized field may contain a comma. The player gets
	 * a null team, and an unknown position returns null.
	 */
	public Player getPlayerFromCSV() {
		// Java's split drops trailing empty strings, so a record whose last field is empty yields
		// fewer values.
		String[] values = playerCSV.split(",");
		// Fields 2 to 4 are deserialized before the position is checked, so even an unknown
		// position needs at least five fields.
		InjuryStatus status = (InjuryStatus) SerializationUtil.deserialize(values[2]);
		List<PlayerVitals> vitals = (List<PlayerVitals>) SerializationUtil.deserialize(values[3]);
		List<PlayerAwards> awards = (List<PlayerAwards>) SerializationUtil.deserialize(values[4]);
		// Codes match exactly and case-sensitively. QB, RB, WR and TE share offense stats, DL, LB,
		// CB and S share defense stats, and OL and K each have their own stats type.
		switch (values[1]) {
		case "QB": 		
			List<PlayerOffenseStats> pltQB = (List<PlayerOffenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerQB(null, status, vitals, awards, pltQB);
		case "RB": 	
			List<PlayerOffenseStats> pltRB = (List<PlayerOffenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerRB(null, status, vitals, awards, pltRB);
		case "WR": 	
			List<PlayerOffenseStats> pltWR = (List<PlayerOffenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerWR(null, status, vitals, awards, pltWR);
		case "TE": 	
			List<PlayerOffenseStats> pltTE = (List<PlayerOffenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerTE(null, status, vitals, awards, pltTE);
		// Under the split rule, an OL record whose stats field is empty has length 5 and so gets
		// the empty list.
		case "OL": 	
			// Only a record of exactly six fields supplies the stats list, and any other length
			// gives an empty one. Every other position needs field 5, or indexing throws
			// ArrayIndexOutOfBoundsException.
			List<PlayerOLStats> olStats = values.length == 6 ? (List<PlayerOLStats>) SerializationUtil.deserialize(values[5]) : new ArrayList<PlayerOLStats>();
			return new PlayerOL(null, status, vitals, awards, olStats);
		case "K": 	
			List<PlayerKickStats> pltK = (List<PlayerKickStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerK(null, status, vitals, awards, pltK);
		case "DL": 	
			List<PlayerDefenseStats> pltDL = (List<PlayerDefenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerDL(null, status, vitals, awards, pltDL);
		case "LB": 	
			List<PlayerDefenseStats> pltLB = (List<PlayerDefenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerLB(null, status, vitals, awards, pltLB);
		case "CB": 	
			List<PlayerDefenseStats> pltCB = (List<PlayerDefenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerCB(null, status, vitals, awards, pltCB);
		case "S": 	
			List<PlayerDefenseStats> pltS = (List<PlayerDefenseStats>) SerializationUtil.deserialize(values[5]);
			return new PlayerS(null, status, vitals, awards, pltS);
		default:
			return null;
		}
	}
	
}
