/*
 * Models a safety as a Player whose four generic attributes are read as speed, coverage, tackling
 * and awareness, with one defensive stats entry per season. New and vitals-based players start
 * with a single empty season, restored players relink their saved ones, and each advanceSeason
 * call appends another.
 */
package com.lorvovik.footballcoach2.footballsim.defense;

import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.List;

public class PlayerS extends Player
{
	private List<PlayerDefenseStats> defStats;

	public PlayerS(Team team, InjuryStatus injuryStatus, List<PlayerVitals> vitals,
			List<PlayerAwards> awards, List<PlayerDefenseStats> dStats) {
		super(vitals, awards, team, injuryStatus);
		defStats = dStats;
		// Saved entries lose their player reference in serialization, so this loop sets it again.
		for (PlayerDefenseStats s : defStats) {
			s.setPlayer(this);
		}
	}

	public PlayerS(String name, int year, int stars, Team team) {
		super(name, year, stars, team);
		this.getVitals().setPosition("S");
		this.getVitals().setHeightAndWeight();
		defStats = new ArrayList<PlayerDefenseStats>();
		defStats.add(new PlayerDefenseStats(this));
	}

	public PlayerS(PlayerVitals vitals, Team team) {
		super(vitals, team);
		defStats = new ArrayList<PlayerDefenseStats>();
		defStats.add(new PlayerDefenseStats(this));
	}
	

	public List<PlayerDefenseStats> getDefStatsList() {
		return defStats;
	}
	public PlayerDefenseStats getDefStats() {
		return defStats.get(defStats.size() - 1);
	}
	
	public PlayerDefenseStats getCareerDefStats() {
		// Career totals are built fresh on each call by adding every season's counts; the game
		// count stays 0, so the total's award score falls back to the overall rating.
		PlayerDefenseStats dStats = new PlayerDefenseStats(this);
		for (PlayerDefenseStats q : defStats) {
			dStats.addStats(q);
		}
		return dStats;
	}
	
	public int getSafSpd() {
		return getVitals().getRatAttr1();
	}

	public int getSafCov() {
		return getVitals().getRatAttr2();
	}

	public int getSafTkl() {
		return getVitals().getRatAttr3();
	}

	public int getSafAwr() {
		return getVitals().getRatAttr4();
	}
	

	@Override
	public int getHeismanScore() {
		// The award score uses only the current season.
		return getDefStats().getHeismanScore();
	}
	
	@Override
	public void advanceSeason() {
		super.advanceSeason();
		defStats.add(new PlayerDefenseStats(this));
	}

	@Override
	public int getSpeedAttribute() {
		return getSafSpd();
	}
}
