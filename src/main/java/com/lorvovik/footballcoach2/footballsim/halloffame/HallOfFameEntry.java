package com.lorvovik.footballcoach2.footballsim.halloffame;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.SerializationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HallOfFameEntry implements Serializable {
	
	private int year;
	private String playerCSV;
	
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
	 * Field 1 is the position code, 2 the injury status, 3 and 4 the physical and intangible
	 * lists, and 5 the position list. Field 0 is not read. Because of the comma split, no
	 * serialized field may contain a comma. The player gets a null team, and an unknown position
	 * returns null.
	 */
	public Player getPlayerFromCSV() {
		String[] values = playerCSV.split(",");
		// The List casts are unchecked, so a wrong element type fails only when the elements are
		// used.
		InjuryStatus status = (InjuryStatus) SerializationUtil.deserialize(values[2]);
		List<Integer> phys = (List<Integer>) SerializationUtil.deserialize(values[3]);
		List<Integer> intang = (List<Integer>) SerializationUtil.deserialize(values[4]);
		switch (values[1]) {
		case "QB": 		
			List<Integer> pltQB = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerQB(null, status, phys, intang, pltQB);
		case "RB": 	
			List<Integer> pltRB = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerRB(null, status, phys, intang, pltRB);
		case "WR": 	
			List<Integer> pltWR = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerWR(null, status, phys, intang, pltWR);
		case "TE": 	
			List<Integer> pltTE = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerTE(null, status, phys, intang, pltTE);
		case "OL": 	
			// Only a record of exactly six fields supplies the blocking list, and any other length
			// gives an empty one. Every other position needs field 5, or indexing throws
			// ArrayIndexOutOfBoundsException.
			List<Boolean> blockLeft = values.length == 6 ? (List<Boolean>) SerializationUtil.deserialize(values[5]) : new ArrayList<Boolean>();
			PlayerOL ol = new PlayerOL(null, status, phys, intang, blockLeft);
			return ol;
		case "K": 	
			List<Integer> pltK = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerK(null, status, phys, intang, pltK);
		case "DL": 	
			List<Integer> pltDL = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerDL(null, status, phys, intang, pltDL);
		case "LB": 	
			List<Integer> pltLB = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerLB(null, status, phys, intang, pltLB);
		case "CB": 	
			List<Integer> pltCB = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerCB(null, status, phys, intang, pltCB);
		case "S": 	
			List<Integer> pltS = (List<Integer>) SerializationUtil.deserialize(values[5]);
			return new PlayerS(null, status, phys, intang, pltS);
		default:
			return null;
		}
	}
	
}
