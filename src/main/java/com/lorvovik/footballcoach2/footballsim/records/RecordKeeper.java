/*
 * Keeps the league's best-ever marks, a parallel set limited to the user-controlled team, and
 * head-to-head results between teams. Public entry points take a Team, Player or Game, turn its
 * stats into numbers and a year label, and pass each value through private helpers. Those helpers
 * always offer the value to the league table, and to the matching user table only when the team is
 * user-controlled. Player marks are split into career, season and game tables, chosen by the
 * integer mode constants. The getters flatten the tables into display lists in a fixed order, and
 * the object is serializable so the marks persist with saved data.
 */
package com.lorvovik.footballcoach2.footballsim.records;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds all the records!
 *
 */
public class RecordKeeper implements Serializable
{
	/**
	 * Mode selectors for checkPlayerRecord; any other integer matches no case in the switch and
	 * records nothing.
	 */
	public static final int CAREER_RECORD = 0;
	public static final int SEASON_RECORD = 1;
	public static final int GAME_RECORD = 2;
	
	/**
	 * Fixed so that previously serialized keepers still deserialize; changing it makes Java reject
	 * older saved instances.
	 */
	private static final long serialVersionUID = -1215758877108597117L;
	
	/**
	 * The league table sees every team, while the user table only receives entries whose team is
	 * user-controlled and are also offered to the league table, so for team records the user
	 * holder can never beat the league holder.
	 */
	private TeamRecords leagueTeamRecords;
	private TeamRecords userTeamRecords;
	
	/**
	 * One player table per time span; checkPlayerRecord picks among them by mode.
	 */
	private PlayerRecords leagueCareerPlayerRecords;
	private PlayerRecords leagueSeasonPlayerRecords;
	private PlayerRecords leagueGamePlayerRecords;
	
	private PlayerRecords userCareerPlayerRecords;
	private PlayerRecords userSeasonPlayerRecords;
	private PlayerRecords userGamePlayerRecords;
	
	/**
	 * Per-matchup results, seeded with the team list passed to the constructor.
	 */
	private HeadToHeadRecords headToHeadRecords;
	
	/**
	 * Every record table is created fresh, so a new keeper holds no marks beyond each table's
	 * starting baselines; the teams list is used only to seed head-to-head tracking.
	 */
	public RecordKeeper(List<Team> teams)
	{
		leagueTeamRecords = new TeamRecords();
		userTeamRecords = new TeamRecords();
		
		leagueCareerPlayerRecords = new PlayerRecords();
		leagueSeasonPlayerRecords = new PlayerRecords();
		leagueGamePlayerRecords = new PlayerRecords();
		
		userCareerPlayerRecords = new PlayerRecords();
		userSeasonPlayerRecords = new PlayerRecords();
		userGamePlayerRecords = new PlayerRecords();
		
		headToHeadRecords = new HeadToHeadRecords(teams);
	}
	
	/**
	 * Offers the value to the league table first, then to the user table only for a
	 * user-controlled team; each table decides on its own whether the value is a new mark.
	 */
	private void checkTeamRecord(boolean isUser, String type, int number, String teamName, String year)
	{
		leagueTeamRecords.checkRecord(type, number, teamName, year);
		if (isUser) userTeamRecords.checkRecord(type, number, teamName, year);
	}
	
	private void checkCareerPlayerRecord(boolean isUser, String type, int number, String playerName, String year)
	{
		leagueCareerPlayerRecords.checkRecord(type, number, playerName, year);
		if (isUser) userCareerPlayerRecords.checkRecord(type, number, playerName, year);
	}
	
	private void checkSeasonPlayerRecord(boolean isUser, String type, int number, String playerName, String year)
	{
		leagueSeasonPlayerRecords.checkRecord(type, number, playerName, year);
		if (isUser) userSeasonPlayerRecords.checkRecord(type, number, playerName, year);
	}
	
	/**
	 * Public, unlike its career and season siblings, so callers can submit single-game values
	 * directly; no public method in this class routes GAME_RECORD through the Player-based
	 * overload.
	 */
	public void checkGamePlayerRecord(boolean isUser, String type, int number, String playerName, String year)
	{
		leagueGamePlayerRecords.checkRecord(type, number, playerName, year);
		if (isUser) userGamePlayerRecords.checkRecord(type, number, playerName, year);
	}
	
	/**
	 * Routes one value to the career, season or game pair of tables by mode; an unrecognized mode
	 * matches no case and the value is dropped.
	 */
	private void checkPlayerRecord(int mode, boolean isUser, String type, int number, String playerName, String year)
	{
		switch (mode)
		{
		case CAREER_RECORD:
			checkCareerPlayerRecord(isUser, type, number, playerName, year);
			break;
		case SEASON_RECORD:
			checkSeasonPlayerRecord(isUser, type, number, playerName, year);
			break;
		case GAME_RECORD:
			checkGamePlayerRecord(isUser, type, number, playerName, year);
			break;
		}
	}
	
	/**
	 * Reads the player's career stats and labels each mark with a span of years ending at
	 * currentYear.
	 */
	public void checkCareerPlayerRecord(Player player, int currentYear)
	{
		checkPlayerRecord(CAREER_RECORD, player, currentYear);
	}
	
	/**
	 * Reads the player's current stats and labels each mark with currentYear alone.
	 */
	public void checkSeasonPlayerRecord(Player player, int currentYear)
	{
		checkPlayerRecord(SEASON_RECORD, player, currentYear);
	}
	
	/**
	 * Passes the finished game to head-to-head tracking; results are not checked against any
	 * record table here.
	 */
	public void addResultToHeadToHead(Game game)
	{
		headToHeadRecords.addResult(game);
	}
	
	/**
	 * Scores one team's season against every team record type, using integer per-game averages.
	 * team.teamStats.numGames() must be nonzero, because every average here divides by it and int
	 * division by zero throws ArithmeticException.
	 */
	public void checkRecords(Team team, int currentYear)
	{
		// Seasons are stored as plain year strings, the same form the player season labels use.
		String year = Integer.toString(currentYear);

		// Integer division truncates: 250 points over 12 games gives 20, not 20.83, so two teams
		// can tie, and the earlier holder then keeps the mark.
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_PPG, team.teamStats.getTeamPoints()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_OPP_PPG, team.teamStats.getTeamOppPoints()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_YPG, team.teamStats.getTeamYards()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_OPP_YPG, team.teamStats.getTeamOppYards()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_PASS_YPG, team.teamStats.getTeamPassYards()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_OPP_PASS_YPG, team.teamStats.getTeamOppPassYards()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_RUSH_YPG, team.teamStats.getTeamRushYards()/team.teamStats.numGames(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_OPP_RUSH_YPG, team.teamStats.getTeamOppRushYards()/team.teamStats.numGames(), team.getAbbrWins(), year);
		// Opponents' turnovers minus the team's own, as a season total rather than a per-game
		// value; 18 forced against 11 committed gives 7. The type has no "Opp" in its name, so
		// higher wins, and from the starting value of 0 a differential of zero or below never
		// becomes a mark.
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_TO_DIFF, team.teamStats.getTeamOppTOs() - team.teamStats.getTeamTOs(), team.getAbbrWins(), year);
		// Talent totals are taken as they are, not divided by games played.
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_OFF_TALENT, team.teamStats.getTeamOffTalent(), team.getAbbrWins(), year);
		checkTeamRecord(team.isUserControlled(), TeamRecords.TEAM_DEF_TALENT, team.teamStats.getTeamDefTalent(), team.getAbbrWins(), year);
	}
	
	/**
	 * Picks stat accessors by the player's position class, then submits each stat of that position
	 * under a fixed record name. Only career mode reads the career stats; season and game modes
	 * both read the current stats. In career mode the label spans currentYear - getYear() + 1 to
	 * currentYear: with currentYear 10 and getYear() 3 it is "8-10". Other modes use currentYear
	 * alone, and a player of any class not tested below submits nothing.
	 */
	private void checkPlayerRecord(int mode, Player player, int currentYear)
	{
		// The linebacker, cornerback and safety branches below submit the same four defensive
		// types as this one, so all defensive positions compete in one shared table per type.
		if (player instanceof PlayerDL)
		{
			PlayerDL dl = (PlayerDL) player;
			PlayerDefenseStats stats;
			if (mode == CAREER_RECORD) stats = dl.getCareerDefStats();
			else stats = dl.getDefStats();
			
			// The holder name comes from the player's vitals, and the user flag from player.team,
			// which must be non-null here.
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Ints", stats.getInterceptions(), dl.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def FFs", stats.getForcedFumbles(), dl.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Tackles", stats.getTackles(), dl.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Sacks", stats.getSacks(), dl.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
		else if (player instanceof PlayerLB)
		{
			PlayerLB lb = (PlayerLB) player;
			PlayerDefenseStats stats;
			if (mode == CAREER_RECORD) stats = lb.getCareerDefStats();
			else stats = lb.getDefStats();
			
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Ints", stats.getInterceptions(), lb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def FFs", stats.getForcedFumbles(), lb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Tackles", stats.getTackles(), lb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Sacks", stats.getSacks(), lb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
		else if (player instanceof PlayerCB)
		{
			PlayerCB cb = (PlayerCB) player;
			PlayerDefenseStats stats;
			if (mode == CAREER_RECORD) stats = cb.getCareerDefStats();
			else stats = cb.getDefStats();
			
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Ints", stats.getInterceptions(), cb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def FFs", stats.getForcedFumbles(), cb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Tackles", stats.getTackles(), cb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Sacks", stats.getSacks(), cb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
		else if (player instanceof PlayerS)
		{
			PlayerS s = (PlayerS) player;
			PlayerDefenseStats stats;
			if (mode == CAREER_RECORD) stats = s.getCareerDefStats();
			else stats = s.getDefStats();
						
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Ints", stats.getInterceptions(), s.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def FFs", stats.getForcedFumbles(), s.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Tackles", stats.getTackles(), s.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Def Sacks", stats.getSacks(), s.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
		else if (player instanceof PlayerQB)
		{
			// Quarterbacks, backs and receivers all submit "Rush TDs", "Rush Yards" and "Fumbles",
			// so one table per type collects those from every offensive position.
			PlayerQB qb = (PlayerQB) player;
			PlayerOffenseStats stats;
			if (mode == CAREER_RECORD) stats = qb.getCareerOffStats();
			else stats = qb.getOffStats();
			
			checkPlayerRecord(mode, player.team.isUserControlled(), "Pass TDs", stats.getPassTD(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Pass Ints", stats.getPassInt(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Pass Yards", stats.getPassYards(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			// Completion percentage goes in as an int like every other stat, so it competes as a
			// whole number.
			checkPlayerRecord(mode, player.team.isUserControlled(), "Comp Percent", stats.getCompPercent(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rush TDs", stats.getRushTD(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rush Yards", stats.getRushYards(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Fumbles", stats.getFumbles(), qb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
		else if (player instanceof PlayerRB)
		{
			PlayerRB rb = (PlayerRB) player;
			PlayerOffenseStats stats;
			if (mode == CAREER_RECORD) stats = rb.getCareerOffStats();
			else stats = rb.getOffStats();

			checkPlayerRecord(mode, player.team.isUserControlled(), "Rush TDs", stats.getRushTD(), rb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rush Yards", stats.getRushYards(), rb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rec TDs", stats.getRecTD(), rb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rec Yards", stats.getRecYards(), rb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rec Catches", stats.getRecCatches(), rb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Fumbles", stats.getFumbles(), rb.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
		else if (player instanceof PlayerWR)
		{
			PlayerWR wr = (PlayerWR) player;
			PlayerOffenseStats stats;
			if (mode == CAREER_RECORD) stats = wr.getCareerOffStats();
			else stats = wr.getOffStats();
			
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rush TDs", stats.getRushTD(), wr.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rush Yards", stats.getRushYards(), wr.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rec TDs", stats.getRecTD(), wr.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rec Yards", stats.getRecYards(), wr.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Rec Catches", stats.getRecCatches(), wr.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
			checkPlayerRecord(mode, player.team.isUserControlled(), "Fumbles", stats.getFumbles(), wr.getVitals().getTeamAbbrNameInitial(), mode == CAREER_RECORD ? (currentYear - player.getVitals().getYear() + 1) + "-" + currentYear : Integer.toString(currentYear));
		}
	}
	
	/**
	 * Flattens the league tables into one display list: a header entry, then every type of that
	 * table in recordsList order, for team, career, season and game in turn. With 11 team types
	 * and n player types the list holds 4 + 11 + 3n entries.
	 */
	public ArrayList<Record> getLeagueRecordsList()
	{
		ArrayList<Record> list = new ArrayList<Record>();
		// Section headers are Record objects with number -1 and an empty holder and year, which
		// sets them apart from real marks; every team type is seeded in its table, so the team
		// section never holds null.
		list.add(new Record("Team Records", -1, "", ""));
		for (String recordName : TeamRecords.recordsList)
		{
			list.add(leagueTeamRecords.getRecord(recordName));
		}
		list.add(new Record("Career Records", -1, "", ""));
		for (String recordName : PlayerRecords.recordsList)
		{
			list.add(leagueCareerPlayerRecords.getRecord(recordName));
		}
		list.add(new Record("Season Records", -1, "", ""));
		for (String recordName : PlayerRecords.recordsList)
		{
			list.add(leagueSeasonPlayerRecords.getRecord(recordName));
		}
		list.add(new Record("Game Records", -1, "", ""));
		for (String recordName : PlayerRecords.recordsList)
		{
			list.add(leagueGamePlayerRecords.getRecord(recordName));
		}
		return list;
	}
	
	/**
	 * Same layout and section order as getLeagueRecordsList, but read from the user-only tables.
	 */
	public ArrayList<Record> getUserRecordsList()
	{
		ArrayList<Record> list = new ArrayList<Record>();
		list.add(new Record("Team Records", -1, "", ""));
		for (String recordName : TeamRecords.recordsList)
		{
			list.add(userTeamRecords.getRecord(recordName));
		}
		list.add(new Record("Career Records", -1, "", ""));
		for (String recordName : PlayerRecords.recordsList)
		{
			list.add(userCareerPlayerRecords.getRecord(recordName));
		}
		list.add(new Record("Season Records", -1, "", ""));
		for (String recordName : PlayerRecords.recordsList)
		{
			list.add(userSeasonPlayerRecords.getRecord(recordName));
		}
		list.add(new Record("Game Records", -1, "", ""));
		for (String recordName : PlayerRecords.recordsList)
		{
			list.add(userGamePlayerRecords.getRecord(recordName));
		}
		return list;
	}
	
	/**
	 * Sorts head-to-head entries by games played, most first. Outside career mode, any entry whose
	 * opponent is the user team's abbreviation sorts after all others; in career mode that rule is
	 * off and only game counts matter.
	 */
	public ArrayList<HeadToHeadRecord> getHeadToHeadRecordList(final String userTeamAbbr, final boolean isCareerMode)
	{
		ArrayList<HeadToHeadRecord> list = headToHeadRecords.getAllRecords();
		Collections.sort(list, new Comparator<HeadToHeadRecord>()
		{
			public int compare(HeadToHeadRecord lhs, HeadToHeadRecord rhs)
			{
				if (!isCareerMode)
				{
					if (lhs.getOpponent().equals(userTeamAbbr)) return 1;
					if (rhs.getOpponent().equals(userTeamAbbr)) return -1;
				}
				// The negated comparison gives descending order: a 9-3 record (12 games) sorts
				// ahead of a 4-4 record (8 games), and equal totals keep their relative order
				// because Collections.sort is stable.
				return -Integer.compare(lhs.getWins()+lhs.getLosses(), rhs.getWins()+rhs.getLosses());
			}
		});
		// Inserts null at index 0 after sorting, which shifts every record down one, so callers
		// get a list one longer than the record count and must skip the first element.
		list.add(0, null);
		return list;
	}
	
	/**
	 * Changes an abbreviation only in the head-to-head data; holder names already stored in the
	 * record tables are left untouched.
	 */
	public void renameTeamInH2H(String oldAbbr, String newAbbr)
	{
		headToHeadRecords.changeAbbr(oldAbbr, newAbbr);
	}
}
