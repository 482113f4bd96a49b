/*
 * Keeps one team's season totals for itself and its opponents. addGameStats, addGameStatsOpp,
 * addWin and addLoss feed these totals per game, while talent, prestige, poll, strength and ELO
 * values are set from outside. An instance built with rank true holds a second TeamStats in
 * statsRank, whose same-named fields store the team's rank for each stat; getListCSV reads those
 * ranks, so it needs such an instance. getListCSV and getMatchupStats turn the totals into
 * comma-separated text rows, dividing by numGames with integer division for per-game figures.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.Conference;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.game.GameTeamStats;
import com.lorvovik.footballcoach2.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class TeamStats implements Serializable {

	private static final long serialVersionUID = 1L;

	//Team stats
	private int
		teamWins = 0,
		teamLosses = 0,
		teamPoints = 0,
		teamOppPoints = 0,
		teamYards = 0,
		teamOppYards = 0,
		teamPassYards = 0,
		teamRushYards = 0,
		teamOppPassYards = 0,
		teamOppRushYards = 0,
		teamTOs = 0,
		teamOppTOs = 0,
		teamOffTalent = 0,
		teamDefTalent = 0,
		teamPrestige = 0,
		teamPollScore = 0,
		teamStrengthOfWins = 0,
		teamELO = 0,
		teamTOP = 0;

	/**
	 * Ranks sit in the same field names as the values; this stays null when the instance is built
	 * with rank false.
	 */
	private TeamStats statsRank;

	public TeamStats(boolean rank) {
		// The inner instance is built with false, so nesting stops at one level.
		if (rank)
			statsRank = new TeamStats(false);
	}

	public TeamStats getStatsRank() {
		return statsRank;
	}

	/**
	 * Counts only wins plus losses, and returns 1 before any game so per-game divisions show the
	 * raw total instead of dividing by zero.
	 */
	public int numGames() {
		if (teamWins + teamLosses == 0) {
			return 1;
		}
		return teamWins + teamLosses;
	}

	/**
	 * Time of possession is kept only for the team's own side; addGameStatsOpp has no counterpart
	 * for it.
	 */
	public void addGameStats(GameTeamStats stats) {
		teamPoints += stats.getPoints();
		teamYards += stats.getYards();
		teamPassYards += stats.getPassYards();
		teamRushYards += stats.getRushYards();
		teamTOs += stats.getTurnovers();
		teamTOP += stats.getTimeOfPossession();
	}

	public void addGameStatsOpp(GameTeamStats stats) {
		teamOppPoints += stats.getPoints();
		teamOppYards += stats.getYards();
		teamOppPassYards += stats.getPassYards();
		teamOppRushYards += stats.getRushYards();
		teamOppTOs += stats.getTurnovers();
	}

	public void addWin() {
		teamWins++;
	}

	public void addLoss() {
		teamLosses++;
	}

	public int getTeamPoints() {
		return teamPoints;
	}

	public void setTeamPoints(int teamPoints) {
		this.teamPoints = teamPoints;
	}

	public int getTeamOppPoints() {
		return teamOppPoints;
	}

	public void setTeamOppPoints(int teamOppPoints) {
		this.teamOppPoints = teamOppPoints;
	}

	public int getTeamYards() {
		return teamYards;
	}

	public void setTeamYards(int teamYards) {
		this.teamYards = teamYards;
	}

	public int getTeamOppYards() {
		return teamOppYards;
	}

	public void setTeamOppYards(int teamOppYards) {
		this.teamOppYards = teamOppYards;
	}

	public int getTeamPassYards() {
		return teamPassYards;
	}

	public void setTeamPassYards(int teamPassYards) {
		this.teamPassYards = teamPassYards;
	}

	public int getTeamRushYards() {
		return teamRushYards;
	}

	public void setTeamRushYards(int teamRushYards) {
		this.teamRushYards = teamRushYards;
	}

	public int getTeamOppPassYards() {
		return teamOppPassYards;
	}

	public void setTeamOppPassYards(int teamOppPassYards) {
		this.teamOppPassYards = teamOppPassYards;
	}

	public int getTeamOppRushYards() {
		return teamOppRushYards;
	}

	public void setTeamOppRushYards(int teamOppRushYards) {
		this.teamOppRushYards = teamOppRushYards;
	}

	public int getTeamTOs() {
		return teamTOs;
	}

	public void setTeamTOs(int teamTOs) {
		this.teamTOs = teamTOs;
	}

	public int getTeamOppTOs() {
		return teamOppTOs;
	}

	public void setTeamOppTOs(int teamOppTOs) {
		this.teamOppTOs = teamOppTOs;
	}

	public int getTeamTOP() {
		return teamTOP;
	}

	public void setTeamTOP(int teamTOP) {
		this.teamTOP = teamTOP;
	}

	public int getTeamOffTalent() {
		return teamOffTalent;
	}

	public void setTeamOffTalent(int teamOffTalent) {
		this.teamOffTalent = teamOffTalent;
	}

	public int getTeamDefTalent() {
		return teamDefTalent;
	}

	public void setTeamDefTalent(int teamDefTalent) {
		this.teamDefTalent = teamDefTalent;
	}

	public int getTeamPrestige() {
		return teamPrestige;
	}

	public void setTeamPrestige(int teamPrestige) {
		this.teamPrestige = teamPrestige;
	}

	public int getTeamPollScore() {
		return teamPollScore;
	}

	public void setTeamPollScore(int teamPollScore) {
		this.teamPollScore = teamPollScore;
	}

	public int getTeamStrengthOfWins() {
		return teamStrengthOfWins;
	}

	public void setTeamStrengthOfWins(int teamStrengthOfWins) {
		this.teamStrengthOfWins = teamStrengthOfWins;
	}

	public int getTeamELO() {
		return teamELO;
	}

	public void setTeamELO(int teamELO) {
		this.teamELO = teamELO;
	}

	public int getTeamWins() {
		return teamWins;
	}

	public void setTeamWins(int teamWins) {
		this.teamWins = teamWins;
	}

	public int getTeamLosses() {
		return teamLosses;
	}

	public void setTeamLosses(int teamLosses) {
		this.teamLosses = teamLosses;
	}

	/**
	 * Builds one line per stat, each holding the value, a label, and the rank string followed by
	 * '%'. The conference record comes first, then poll votes, strength, per-game averages,
	 * turnover margin, possession time, talent and prestige.
	 */
	public String getListCSV(League league, Team team) {
		StringBuilder csv = new StringBuilder();

		ArrayList<Team> teams = new ArrayList<Team>();
		// Does not account for different conference number
		for (int i = 0; i < 6; i++) {

			// Only conferences 0 to 5 are searched, and the team's conference is matched by name.
			Conference conf = league.getConference(i);
			if (conf.getConfName().equals(team.teamVitals.getConference())) {
				teams.addAll(conf.getConfTeams());
				// teams holds only this conference's teams, sorted by TeamCompConfWins, so the
				// team's index plus one is its conference rank.
				Collections.sort(teams, new TeamCompConfWins());
				// 11 is reported if the team is not found in the sorted list.
				int confRank = 11;
				for (int k = 0; k < teams.size(); k++) {
					if (teams.get(k).equals(team)) {
						confRank = k + 1;
						break;
					}
				}
				csv.append(team.getSchedule().getConfWins() + "-" + team.getSchedule().getConfLosses() + ",");
				csv.append("Conf W-L,");
				String rankStr = Util.getRankStr(confRank);
				csv.append(rankStr + "%\n");
			}
		}

		csv.append(teamPollScore + ",");
		csv.append("AP Votes,");
		// Each rank is read from the matching field in statsRank.
		String rankStr = Util.getRankStr(statsRank.teamPollScore);
		csv.append(rankStr + "%\n");

		csv.append(teamStrengthOfWins + ",");
		csv.append("SOS,");
		rankStr = Util.getRankStr(statsRank.teamStrengthOfWins);
		csv.append(rankStr + "%\n");

		// Integer per-game average: 250 points over 8 games shows 31.
		csv.append((teamPoints / numGames()) + ",");
		csv.append("Points,");
		rankStr = Util.getRankStr(statsRank.teamPoints);
		csv.append(rankStr + "%\n");

		csv.append((teamOppPoints / numGames()) + ",");
		csv.append("Opp Points,");
		rankStr = Util.getRankStr(statsRank.teamOppPoints);
		csv.append(rankStr + "%\n");

		csv.append((teamYards / numGames()) + ",");
		csv.append("Yards,");
		rankStr = Util.getRankStr(statsRank.teamYards);
		csv.append(rankStr + "%\n");

		csv.append((teamOppYards / numGames()) + ",");
		csv.append("Opp Yards,");
		rankStr = Util.getRankStr(statsRank.teamOppYards);
		csv.append(rankStr + "%\n");

		csv.append((teamPassYards / numGames()) + ",");
		csv.append("Pass Yards,");
		rankStr = Util.getRankStr(statsRank.teamPassYards);
		csv.append(rankStr + "%\n");

		csv.append((teamRushYards / numGames()) + ",");
		csv.append("Rush Yards,");
		rankStr = Util.getRankStr(statsRank.teamRushYards);
		csv.append(rankStr + "%\n");

		csv.append((teamOppPassYards / numGames()) + ",");
		csv.append("Opp Pass YPG,");
		rankStr = Util.getRankStr(statsRank.teamOppPassYards);
		csv.append(rankStr + "%\n");

		csv.append((teamOppRushYards / numGames()) + ",");
		csv.append("Opp Rush YPG,");
		rankStr = Util.getRankStr(statsRank.teamOppRushYards);
		csv.append(rankStr + "%\n");

		// Margin is opponent turnovers minus own, with a sign: 12 and 7 give +5, while zero and
		// negative margins print without a plus.
		if ((teamOppTOs - teamTOs) > 0) {
			csv.append("+" + (teamOppTOs - teamTOs) + ",");
		} else {
			csv.append((teamOppTOs - teamTOs) + ",");
		}
		csv.append("TO Diff,");
		// The rank for this row comes from statsRank.teamTOs.
		rankStr = Util.getRankStr(statsRank.teamTOs);
		csv.append(rankStr + "%\n");

		// Average possession seconds per game, formatted by Util.
		csv.append(Util.convertSecondstoTimeDisplay(teamTOP / numGames()) + ",");
		csv.append("Time of Possession,");
		rankStr = Util.getRankStr(statsRank.teamTOP);
		csv.append(rankStr + "%\n");

		// The talent and prestige rows show stored values, not per-game figures.
		csv.append(teamOffTalent + ",");
		csv.append("Off Talent,");
		rankStr = Util.getRankStr(statsRank.teamOffTalent);
		csv.append(rankStr + "%\n");

		csv.append(teamDefTalent + ",");
		csv.append("Def Talent,");
		rankStr = Util.getRankStr(statsRank.teamDefTalent);
		csv.append(rankStr + "%\n");

		csv.append(teamPrestige + ",");
		csv.append("Prestige,");
		rankStr = Util.getRankStr(statsRank.teamPrestige);
		csv.append(rankStr + "%\n");

		return csv.toString();
	}

	/**
	 * Returns 13 rows shaped away,label,home. The first row has an empty label and shows each
	 * team's getAbbrWinsRank text, and the last two rows give scheme names.
	 */
	public static String[] getMatchupStats(Team homeTeam, Team awayTeam) {
		String[] rows = new String[13];
		TeamStats matchupAStats = awayTeam.teamStats;
		TeamStats matchupHStats = homeTeam.teamStats;

		rows[0] = awayTeam.getAbbrWinsRank() + ",," + homeTeam.getAbbrWinsRank();
		// Each side divides by its own numGames, so a team with no games shows its raw totals.
		rows[1] = (matchupAStats.getTeamPoints() / matchupAStats.numGames()) + ",PPG,"
				+ (matchupHStats.getTeamPoints() / matchupHStats.numGames());
		rows[2] = (matchupAStats.getTeamOppPoints() / matchupAStats.numGames()) + ",Opp PPG,"
				+ (matchupHStats.getTeamOppPoints() / matchupHStats.numGames());
		rows[3] = (matchupAStats.getTeamYards() / matchupAStats.numGames()) + ",YPG,"
				+ (matchupHStats.getTeamYards() / matchupHStats.numGames());
		rows[4] = (matchupAStats.getTeamOppYards() / matchupAStats.numGames()) + ",Opp YPG,"
				+ (matchupHStats.getTeamOppYards() / matchupHStats.numGames());
		rows[5] = (matchupAStats.getTeamPassYards() / matchupAStats.numGames()) + ",Pass YPG,"
				+ (matchupHStats.getTeamPassYards() / matchupHStats.numGames());
		rows[6] = (matchupAStats.getTeamOppPassYards() / matchupAStats.numGames()) + ",Opp Pass YPG,"
				+ (matchupHStats.getTeamOppPassYards() / matchupHStats.numGames());
		rows[7] = (matchupAStats.getTeamRushYards() / matchupAStats.numGames()) + ",Rush YPG,"
				+ (matchupHStats.getTeamRushYards() / matchupHStats.numGames());
		rows[8] = (matchupAStats.getTeamOppRushYards() / matchupAStats.numGames()) + ",Opp Rush YPG,"
				+ (matchupHStats.getTeamOppRushYards() / matchupHStats.numGames());
		rows[9] = awayTeam.getOffTalent() + ",Off Talent," + homeTeam.getOffTalent();
		rows[10] = awayTeam.getDefTalent() + ",Def Talent," + homeTeam.getDefTalent();
		rows[11] = awayTeam.getOffStrat().getName() + ",Off Scheme," + homeTeam.getOffStrat().getName();
		rows[12] = awayTeam.getDefStrat().getName() + ",Def Scheme," + homeTeam.getDefStrat().getName();

		return rows;
	}

}
