/*
 * Models a cornerback as a Player whose four generic attributes are read as speed, coverage,
 * tackling and awareness, with one defensive stats entry per season. The list's last entry is the
 * current season, advanceSeason appends a new one, and career totals are summed on demand.
 */
package com.lorvovik.footballcoach2.footballsim.defense;

import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.List;

public class PlayerCB extends Player
{
	private List<PlayerDefenseStats> defStats;

	public PlayerCB(Team team, InjuryStatus injuryStatus, List<PlayerVitals> vitals,
			List<PlayerAwards> awards, List<PlayerDefenseStats> dStats) {
		super(vitals, awards, team, injuryStatus);
		defStats = dStats;
		// Restored stats carry a transient player reference, so each entry is linked back to this
		// player before it is used.
		for (PlayerDefenseStats s : defStats) {
			s.setPlayer(this);
		}
	}

	public PlayerCB(String name, int year, int stars, Team team) {
		super(name, year, stars, team);
		this.getVitals().setPosition("CB");
		this.getVitals().setHeightAndWeight();
		defStats = new ArrayList<PlayerDefenseStats>();
		defStats.add(new PlayerDefenseStats(this));
	}

	public PlayerCB(PlayerVitals vitals, Team team) {
		super(vitals, team);
		defStats = new ArrayList<PlayerDefenseStats>();
		defStats.add(new PlayerDefenseStats(this));
	}
	

	public List<PlayerDefenseStats> getDefStatsList() {
		return defStats;
	}
	public PlayerDefenseStats getDefStats() {
		// The last entry is the current season; the restoring constructor needs a non-empty list
		// for this lookup to find one.
		return defStats.get(defStats.size() - 1);
	}
	
	public PlayerDefenseStats getCareerDefStats() {
		// Sums every season into a fresh entry; games played are not summed, so the total's game
		// count stays 0.
		PlayerDefenseStats dStats = new PlayerDefenseStats(this);
		for (PlayerDefenseStats q : defStats) {
			dStats.addStats(q);
		}
		return dStats;
	}
	
	public int getCBSpd() {
		return getVitals().getRatAttr1();
	}

	public int getCBCov() {
		return getVitals().getRatAttr2();
	}

	public int getCBTkl() {
		return getVitals().getRatAttr3();
	}


	public int getCBAwr() {
		return getVitals().getRatAttr4();
	}


	@Override
	public int getHeismanScore() {
		return getDefStats().getHeismanScore();
	}
	
	@Override
	public void advanceSeason() {
		super.advanceSeason();
		defStats.add(new PlayerDefenseStats(this));
	}

	@Override
	public int getSpeedAttribute() {
		return getCBSpd();
	}
}
