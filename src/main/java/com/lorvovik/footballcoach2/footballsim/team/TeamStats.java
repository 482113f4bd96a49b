package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.Conference;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.game.GameTeamStats;
import com.lorvovik.footballcoach2.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Season totals for one team, plus an optional twin holding that team's rank in each stat.
 */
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

	private TeamStats statsRank;

	/**
	 * Only the top-level instance carries a rank object; the nested one passes false so the chain
	 * stops after one level.
	 */
	public TeamStats(boolean rank) {
		if (rank)
			statsRank = new TeamStats(false);
	}

	public TeamStats getStatsRank() {
		return statsRank;
	}

	/**
	 * Returns 1 before any game so per-game averages divide safely and show the raw total,
	 * normally 0.
	 */
	public int numGames() {
		if (teamWins + teamLosses == 0) {
			return 1;
		}
		return teamWins + teamLosses;
	}

	/**
	 * Adds one game's own totals; time of possession is tracked only for the team, not the
	 * opponent.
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
	 * Builds one "value,label,rank%" line per stat. Needs the rank object, so calling it on an
	 * instance built with rank false throws a NullPointerException.
	 */
	public String getListCSV(League league, Team team) {
		StringBuilder temp = new StringBuilder();

		ArrayList<Team> teams = new ArrayList<Team>();
		// Does not account for different conference number
		for (int i = 0; i < 6; i++) {

			Conference conf = league.getConference(i);
			if (conf.getConfName().equals(team.teamVitals.getConference())) {
				teams.addAll(conf.getConfTeams());
				Collections.sort(teams, new TeamCompConfWins());
				// Stays 11 if the team is not found in its conference list.
				int confRank = 11;
				for (int k = 0; k < teams.size(); k++) {
					if (teams.get(k).equals(team)) {
						confRank = k + 1;
						break;
					}
				}
				temp.append(team.getSchedule().getConfWins() + "-" + team.getSchedule().getConfLosses() + ",");
				temp.append("Conf W-L,");
				String proper = Util.getRankStr(confRank);
				temp.append(proper + "%\n");
			}
		}

		temp.append(teamPollScore + ",");
		temp.append("AP Votes,");
		String proper = Util.getRankStr(statsRank.teamPollScore);
		temp.append(proper + "%\n");

		temp.append(teamStrengthOfWins + ",");
		temp.append("SOS,");
		proper = Util.getRankStr(statsRank.teamStrengthOfWins);
		temp.append(proper + "%\n");

		// Per-game values use integer division and are truncated: 250 points over 7 games shows
		// 35.
		temp.append((teamPoints / numGames()) + ",");
		temp.append("Points,");
		proper = Util.getRankStr(statsRank.teamPoints);
		temp.append(proper + "%\n");

		temp.append((teamOppPoints / numGames()) + ",");
		temp.append("Opp Points,");
		proper = Util.getRankStr(statsRank.teamOppPoints);
		temp.append(proper + "%\n");

		temp.append((teamYards / numGames()) + ",");
		temp.append("Yards,");
		proper = Util.getRankStr(statsRank.teamYards);
		temp.append(proper + "%\n");

		temp.append((teamOppYards / numGames()) + ",");
		temp.append("Opp Yards,");
		proper = Util.getRankStr(statsRank.teamOppYards);
		temp.append(proper + "%\n");

		temp.append((teamPassYards / numGames()) + ",");
		temp.append("Pass Yards,");
		proper = Util.getRankStr(statsRank.teamPassYards);
		temp.append(proper + "%\n");

		temp.append((teamRushYards / numGames()) + ",");
		temp.append("Rush Yards,");
		proper = Util.getRankStr(statsRank.teamRushYards);
		temp.append(proper + "%\n");

		temp.append((teamOppPassYards / numGames()) + ",");
		temp.append("Opp Pass YPG,");
		proper = Util.getRankStr(statsRank.teamOppPassYards);
		temp.append(proper + "%\n");

		temp.append((teamOppRushYards / numGames()) + ",");
		temp.append("Opp Rush YPG,");
		proper = Util.getRankStr(statsRank.teamOppRushYards);
		temp.append(proper + "%\n");

		// Positive differentials get an explicit plus sign; zero and negatives print as is.
		if ((teamOppTOs - teamTOs) > 0) {
			temp.append("+" + (teamOppTOs - teamTOs) + ",");
		} else {
			temp.append((teamOppTOs - teamTOs) + ",");
		}
		temp.append("TO Diff,");
		// The rank shown comes from the teamTOs slot of the rank object, not a separate
		// differential field.
		proper = Util.getRankStr(statsRank.teamTOs);
		temp.append(proper + "%\n");

		temp.append(Util.convertSecondstoTimeDisplay(teamTOP / numGames()) + ",");
		temp.append("Time of Possession,");
		proper = Util.getRankStr(statsRank.teamTOP);
		temp.append(proper + "%\n");

		temp.append(teamOffTalent + ",");
		temp.append("Off Talent,");
		proper = Util.getRankStr(statsRank.teamOffTalent);
		temp.append(proper + "%\n");

		temp.append(teamDefTalent + ",");
		temp.append("Def Talent,");
		proper = Util.getRankStr(statsRank.teamDefTalent);
		temp.append(proper + "%\n");

		temp.append(teamPrestige + ",");
		temp.append("Prestige,");
		proper = Util.getRankStr(statsRank.teamPrestige);
		temp.append(proper + "%\n");

		return temp.toString();
	}

	/**
	 * Returns 13 rows in "away,label,home" form, away team always on the left, for side-by-side
	 * display.
	 */
	public static String[] getMatchupStats(Team homeTeam, Team awayTeam) {
		String[] temp = new String[13];
		TeamStats matchupAStats = awayTeam.teamStats;
		TeamStats matchupHStats = homeTeam.teamStats;

		temp[0] = awayTeam.getAbbrWinsRank() + ",," + homeTeam.getAbbrWinsRank();
		temp[1] = (matchupAStats.getTeamPoints() / matchupAStats.numGames()) + ",PPG,"
				+ (matchupHStats.getTeamPoints() / matchupHStats.numGames());
		temp[2] = (matchupAStats.getTeamOppPoints() / matchupAStats.numGames()) + ",Opp PPG,"
				+ (matchupHStats.getTeamOppPoints() / matchupHStats.numGames());
		temp[3] = (matchupAStats.getTeamYards() / matchupAStats.numGames()) + ",YPG,"
				+ (matchupHStats.getTeamYards() / matchupHStats.numGames());
		temp[4] = (matchupAStats.getTeamOppYards() / matchupAStats.numGames()) + ",Opp YPG,"
				+ (matchupHStats.getTeamOppYards() / matchupHStats.numGames());
		temp[5] = (matchupAStats.getTeamPassYards() / matchupAStats.numGames()) + ",Pass YPG,"
				+ (matchupHStats.getTeamPassYards() / matchupHStats.numGames());
		temp[6] = (matchupAStats.getTeamOppPassYards() / matchupAStats.numGames()) + ",Opp Pass YPG,"
				+ (matchupHStats.getTeamOppPassYards() / matchupHStats.numGames());
		temp[7] = (matchupAStats.getTeamRushYards() / matchupAStats.numGames()) + ",Rush YPG,"
				+ (matchupHStats.getTeamRushYards() / matchupHStats.numGames());
		temp[8] = (matchupAStats.getTeamOppRushYards() / matchupAStats.numGames()) + ",Opp Rush YPG,"
				+ (matchupHStats.getTeamOppRushYards() / matchupHStats.numGames());
		temp[9] = awayTeam.getOffTalent() + ",Off Talent," + homeTeam.getOffTalent();
		temp[10] = awayTeam.getDefTalent() + ",Def Talent," + homeTeam.getDefTalent();
		temp[11] = awayTeam.getOffStrat().getName() + ",Off Scheme," + homeTeam.getOffStrat().getName();
		temp[12] = awayTeam.getDefStrat().getName() + ",Def Scheme," + homeTeam.getDefStrat().getName();

		return temp;
	}

}
