/*
 * Models a linebacker as a Player whose four generic attributes are read as tackling, run defense,
 * pass defense and speed, with defensive stats kept one entry per season. The current season sits
 * at the list's tail and supplies the award score, and advanceSeason extends the list after the
 * superclass update.
 */
package com.lorvovik.footballcoach2.footballsim.defense;

import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.List;

public class PlayerLB extends Player
{
	private List<PlayerDefenseStats> defStats;

	public PlayerLB(Team team, InjuryStatus injuryStatus, List<PlayerVitals> vitals,
			List<PlayerAwards> awards, List<PlayerDefenseStats> dStats) {
		super(vitals, awards, team, injuryStatus);
		defStats = dStats;
		for (PlayerDefenseStats s : defStats) {
			s.setPlayer(this);
		}
	}

	public PlayerLB(String name, int year, int stars, Team team) {
		super(name, year, stars, team);
		this.getVitals().setPosition("LB");
		this.getVitals().setHeightAndWeight();
		defStats = new ArrayList<PlayerDefenseStats>();
		// New players start with one empty season, so getDefStats has an entry to return.
		defStats.add(new PlayerDefenseStats(this));
	}

	public PlayerLB(PlayerVitals vitals, Team team) {
		super(vitals, team);
		defStats = new ArrayList<PlayerDefenseStats>();
		defStats.add(new PlayerDefenseStats(this));
	}
	

	public List<PlayerDefenseStats> getDefStatsList() {
		return defStats;
	}
	public PlayerDefenseStats getDefStats() {
		// Returns the tail entry; the restoring constructor takes the list as given, so that list
		// must hold at least one season.
		return defStats.get(defStats.size() - 1);
	}
	
	public PlayerDefenseStats getCareerDefStats() {
		PlayerDefenseStats dStats = new PlayerDefenseStats(this);
		for (PlayerDefenseStats q : defStats) {
			dStats.addStats(q);
		}
		return dStats;
	}
	
	public int getLBTkl() {
		return getVitals().getRatAttr1();
	}

	public int getLBRush() {
		return getVitals().getRatAttr2();
	}

	public int getLBPass() {
		return getVitals().getRatAttr3();
	}
	
	public int getLBSpd() {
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
		// Speed here is the fourth attribute, unlike the positions that read it from the first.
		return getLBSpd();
	}
}
