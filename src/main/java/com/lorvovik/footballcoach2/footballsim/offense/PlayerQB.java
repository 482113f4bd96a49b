/*
 * Keeps a quarterback's offensive statistics as a list of PlayerOffenseStats, one per season, with
 * the last entry treated as the current season. Constructors either adopt a restored list and
 * re-point each entry at this player, or start a fresh list holding one entry. advanceSeason
 * appends a new entry after the base update, and the current-season, career and Heisman figures
 * all read from that list.
 */
package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.List;

public class PlayerQB extends Player {

    /**
     * Ordered oldest to newest; getOffStats relies on the newest entry being last.
     */
    private List<PlayerOffenseStats> offStats;

    /**
     * Restored stats objects are re-linked to this instance; if posList is empty, later
     * getOffStats calls throw IndexOutOfBoundsException.
     */
    public PlayerQB(Team team, InjuryStatus injuryStatus, List<PlayerVitals> pvList, List<PlayerAwards> paList, List<PlayerOffenseStats> posList) {
        super(pvList, paList, team, injuryStatus);
        offStats = posList;
        for (PlayerOffenseStats stats: offStats) {
            stats.setPlayer(this);
        }
    }

    public PlayerQB(String firstAndLast, int year, int stars, Team team) {
        super(firstAndLast, year, stars, team);
        getVitals().setPosition("QB");
        getVitals().setHeightAndWeight();
        offStats = new ArrayList<>();
        offStats.add(new PlayerOffenseStats(this));
    }

    public PlayerQB(PlayerVitals pv, Team team) {
        super(pv, team);
        offStats = new ArrayList<>();
        offStats.add(new PlayerOffenseStats(this));
    }


    public List<PlayerOffenseStats> getOffStatsList() {
        return offStats;
    }
    /**
     * Returns the newest season, e.g. index 2 when three seasons are stored.
     */
    public PlayerOffenseStats getOffStats() {
        return offStats.get(offStats.size()-1);
    }
    /**
     * Sums every season into a new object rather than into any stored entry, so the per-season
     * list is not used as an accumulator.
     */
    public PlayerOffenseStats getCareerOffStats() {
        PlayerOffenseStats ret = new PlayerOffenseStats(this);
        for (PlayerOffenseStats os: offStats) {
            ret.addStats(os);
        }
        return ret;
    }

    public int getPassStr() {
        return getVitals().getRatAttr1();
    }

    public int getPassAcc() {
        return getVitals().getRatAttr2();
    }

    public int getEvasion() {
        return getVitals().getRatAttr3();
    }

    public int getSpeed() {
        return getVitals().getRatAttr4();
    }

    /**
     * Uses the current season only, not career totals.
     */
    @Override
    public int getHeismanScore() {
        return getOffStats().getHeismanScore();
    }

    /**
     * The base update runs first, then a fresh entry is appended so getOffStats returns it from
     * now on.
     */
    @Override
    public void advanceSeason() {
        super.advanceSeason();
        offStats.add(new PlayerOffenseStats(this));
    }

    @Override
    public int getSpeedAttribute() {
        return getSpeed();
    }
}
