/*
 * Tracks how many times each achievement has been earned, keyed by the nested enum, and stores
 * that map as one serialized line in a file. Each public check method runs a private rule set over
 * a finished game, a team's season, a player's career, a draft order or a recruiting ranking.
 * Every rule that passes raises its count through addTimeAchieved and is added to a list, which
 * the caller turns into one long toast per achievement. Counts change in memory only, so save must
 * be called afterward to keep them. getAchievements loads them back and falls back to all-zero
 * counts.
 */
package com.lorvovik.footballcoach2.footballsim;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.game.GameTeamStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.SaveHelper;
import com.lorvovik.footballcoach2.util.SerializationUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Achievements implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The constructor starts every enum constant at zero. This map is the only instance state and
	 * is what gets serialized.
	 */
	private Map<Achievement, Integer> achievementMap = new HashMap<>();
	public static final String ACHIEVEMENTS_FILE_NAME = "achievements.cfb";
	public Achievements() {
		for (Achievement a : Achievement.values()) {
			achievementMap.put(a, 0);
		}
	}

	/**
	 * Returns a fresh list in enum declaration order, so callers may modify it without touching
	 * the enum. Hidden achievements are included.
	 */
	public ArrayList<Achievement> getAchievementList() {
		return new ArrayList<>(Arrays.asList(Achievement.values()));
	}
	/**
	 * A constant with no map entry reads as 0 instead of unboxing null.
	 */
	public int getTimesAchieved(Achievement a) {
		if (achievementMap.get(a) != null) {
			return achievementMap.get(a);
		}
		return 0;
	}
	/**
	 * Writes to a temp file in the given directory and renames it onto achievements.cfb only after
	 * the write and close succeed, so a failed write leaves the previous file as it was.
	 * Exceptions are printed and swallowed, so the caller gets no signal that a save failed.
	 */
	public void save(File path) {
		File AchievementFILE = new File(path, ACHIEVEMENTS_FILE_NAME);
		File AchievementTempFILE = new File(path, "temp_" + ACHIEVEMENTS_FILE_NAME);
		try (Writer AchievementWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(AchievementTempFILE), "utf-8"))) {
			AchievementWriter.append(SerializationUtil.serializeToString(this)).append(SaveHelper.LINE_SEPARATOR);
			// Closed first, so a failed flush throws before the temp file replaces the real one
			AchievementWriter.close();

			// Always rename temp file at the end
			if (AchievementTempFILE.renameTo(AchievementFILE))
				Log.i("Achievements", "Rename success!");
			else
				Log.e("Achievements", "RENAME FAIL");
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}

	/**
	 * Reads only the first line, matching the single line that save writes. A missing file,
	 * unreadable content, or a deserialized object of another type all yield a new instance with
	 * every count at zero.
	 */
	public static Achievements getAchievements(File achievementFile) {
		if (achievementFile.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(achievementFile))) {
				return (Achievements) SerializationUtil.deserialize(reader.readLine());
			} catch (Exception ex) {
				return new Achievements();
			}
		} else {
			return new Achievements();
		}
	}

	/**
	 * Checking also records: each returned achievement has already been counted, so calling this
	 * twice for the same game counts it twice. A null game is skipped, and none of the other toast
	 * methods has such a guard.
	 */
	public void checkGameAchievementsAndShowToasts(Context c, Game g) {
		if (g != null) {
			for (Achievement a : checkGameAchievements(g)) {
				Toast.makeText(c, "ACHIEVEMENT: " + a.title + "\n" + a.description, Toast.LENGTH_LONG).show();
			}
		}
	}
	public void checkSeasonAchievementsAndShowToasts(Context c, Team t) {
		for (Achievement a : checkSeasonAchievements(t)) {
			Toast.makeText(c, "ACHIEVEMENT: " + a.title + "\n" + a.description, Toast.LENGTH_LONG).show();
		}
	}
	public void checkCareerAchievementsAndShowToasts(Context c, Player p) {
		for (Achievement a : checkCareerPlayerAchievements(p)) {
			Toast.makeText(c, "ACHIEVEMENT: " + a.title + "\n" + a.description, Toast.LENGTH_LONG).show();
		}
	}
	public void checkDraftAchievementsAndShowToasts(Context c, List<Player> draftedPlayers) {
		for (Achievement a : checkDraftAchievements(draftedPlayers)) {
			Toast.makeText(c, "ACHIEVEMENT: " + a.title + "\n" + a.description, Toast.LENGTH_LONG).show();
		}
	}
	public void checkRecruitingAchievementsAndShowToasts(Context c, List<Team> signingTeams) {
		for (Achievement a : checkRecruitingAchievements(signingTeams)) {
			Toast.makeText(c, "ACHIEVEMENT: " + a.title + "\n" + a.description, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * The user's side is the home side when the home team is user-controlled, otherwise the away
	 * side, and the opponent is the remaining side. Every rule below reads these two stat sets or
	 * the game's overtime count.
	 */
	private List<Achievement> checkGameAchievements(Game g) {
		List<Achievement> achievementList = new ArrayList<>();
		GameTeamStats userStats;
		GameTeamStats oppStats;
		int userWonGame;
		int points;
		int totalDefTDs = 0;
		if (g.homeTeam.isUserControlled()) {
			userStats = g.homeStats;
		} else {
			userStats = g.awayStats;
		}
		if (g.homeTeam.isUserControlled()) {
			oppStats = g.awayStats;
		} else {
			oppStats = g.homeStats;
		}

		points = userStats.getPoints();
		int oppPoints = oppStats.getPoints();
		// A tie counts as not won; for example, 35 to 35 gives 0.
		userWonGame = points > oppPoints ? 1 : 0;

		if (userStats.getPassYards() >= 700) {
			addTimeAchieved(Achievement.THROW_YARDS_GAME);
			achievementList.add(Achievement.THROW_YARDS_GAME);
		}
		if (userStats.getRushYards() >= 500) {
			addTimeAchieved(Achievement.RUSH_YARDS_GAME);
			achievementList.add(Achievement.RUSH_YARDS_GAME);
		}
		if (userStats.getPoints() >= 100) {
			addTimeAchieved(Achievement.POINTS_GAME);
			achievementList.add(Achievement.POINTS_GAME);
		}
		if (oppStats.getYards() <= 100) {
			addTimeAchieved(Achievement.OPP_YARDS_GAME);
			achievementList.add(Achievement.OPP_YARDS_GAME);
		}
		if (userStats.getTimeOfPossession() >= 2700) {
			addTimeAchieved(Achievement.TIME_POSS_GAME);
			achievementList.add(Achievement.TIME_POSS_GAME);
		}
		// Subtracts the opponent's turnovers from the user's, so committing 6 against 1 gives 5,
		// and that qualifies only with a win.
		if (userStats.getTurnovers() - oppStats.getTurnovers() >= 5 && userWonGame == 1) {
			addTimeAchieved(Achievement.TO_DIFF_GAME);
			achievementList.add(Achievement.TO_DIFF_GAME);
		}
		if (g.getNumOT() >= 8) {
			addTimeAchieved(Achievement.NUM_OT_GAME);
			achievementList.add(Achievement.NUM_OT_GAME);
		}
		//Loop through players
		for (PlayerOffenseStats p : oppStats.getQBStats()) {
			if (p.getSacks() >= 10) {
				addTimeAchieved(Achievement.DEF_SACKS_GAME);
				achievementList.add(Achievement.DEF_SACKS_GAME);
			}
		}
		for (PlayerOffenseStats p : userStats.getQBStats()) {
			// Requires a perfect completion count on at least 15 attempts: 15 of 15 passes, while
			// 14 of 14 fails.
			if (p.getPassComp() == p.getPassAtt() && p.getPassAtt() >= 15) {
				addTimeAchieved(Achievement.PASS_ACC_GAME);
				achievementList.add(Achievement.PASS_ACC_GAME);
			}
		}
		ArrayList<PlayerOffenseStats> offStats = new ArrayList<>();
		offStats.addAll(userStats.getQBStats());
		offStats.addAll(userStats.getRBStats());
		offStats.addAll(userStats.getWRStats());
		// Starts true and is cleared by the first QB, RB or WR under 50 rush yards. With no such
		// players at all, the flag stays true.
		boolean spreadWealth = true;
		//Check if any off player has less than 50 yards:
		for (PlayerOffenseStats p : offStats) {
			if (p.getRushYards() < 50) {
				spreadWealth = false;
				break;
			}
		}

		if (spreadWealth) {
			addTimeAchieved(Achievement.SPREAD_WEALTH_GAME);
			achievementList.add(Achievement.SPREAD_WEALTH_GAME);
		}
		ArrayList<PlayerDefenseStats> defStats = new ArrayList<>();
		defStats.addAll(userStats.getDLStats());
		defStats.addAll(userStats.getLBStats());
		defStats.addAll(userStats.getCBStats());
		defStats.addAll(userStats.getSStats());

		for (PlayerDefenseStats p : defStats) {
			// Each defensive touchdown is converted to 6 points, so the 18-point threshold means
			// three touchdowns (3 × 6 = 18).
			totalDefTDs += p.getDefTouchdowns() * 6;
		}

		if (totalDefTDs >= 18 && userWonGame == 1) {
			addTimeAchieved(Achievement.DEF_POINTS_GAME);
			achievementList.add(Achievement.DEF_POINTS_GAME);
		}
		// Reads the opponent's overall record, which must be 9 to 11 wins with exactly one loss.
		if (userWonGame == 1 && oppStats.getTeam().teamStats.getTeamWins() >= 9 && oppStats.getTeam().teamStats.getTeamWins() <= 11 && oppStats.getTeam().teamStats.getTeamLosses() == 1) {
			addTimeAchieved(Achievement.SPOILER_GAME);
			achievementList.add(Achievement.SPOILER_GAME);
		}
		return achievementList;
	}
	/**
	 * Judges the team's season from team totals, schedule results, player awards and roster
	 * makeup. Each rule is independent, so several achievements can come back at once.
	 */
	private List<Achievement> checkSeasonAchievements(Team t) {
		List<Achievement> achievementList = new ArrayList<>();
		if (t.getSchedule().wonNationalChampionship() && t.teamStats.getTeamPrestige() <= 70) {
			addTimeAchieved(Achievement.UNDERDOG_TEAM);
			achievementList.add(Achievement.UNDERDOG_TEAM);
		}
		// The cast keeps the average fractional: 649 points over 13 games is about 49.9 and fails,
		// while 650 is exactly 50 and passes.
		if (((double) t.teamStats.getTeamPoints() / t.teamStats.numGames()) >= 50) {
			addTimeAchieved(Achievement.POINTS_SEASON_TEAM);
			achievementList.add(Achievement.POINTS_SEASON_TEAM);
		}
		if (((double) t.teamStats.getTeamOppPoints() / t.teamStats.numGames()) <= 7) {
			addTimeAchieved(Achievement.OPP_POINTS_SEASON_TEAM);
			achievementList.add(Achievement.OPP_POINTS_SEASON_TEAM);
		}
		boolean hasDualThreatQB = false;
		// Any one QB reaching both 1500 rushing and 1500 passing yards sets the flag. The
		// achievement is then counted once, however many QBs qualify.
		for (PlayerQB q : t.getTeamQBs()) {
			if (q.getOffStats().getRushYards() >= 1500 && q.getOffStats().getPassYards() >= 1500) {
				hasDualThreatQB = true;
			}
		}
		if (hasDualThreatQB) {
			addTimeAchieved(Achievement.DUAL_THREAT_SEASON_TEAM);
			achievementList.add(Achievement.DUAL_THREAT_SEASON_TEAM);
		}
		if (t.teamStats.getTeamOppTOs() - t.teamStats.getTeamTOs() >= 30) {
			addTimeAchieved(Achievement.TO_DIFF_SEASON_TEAM);
			achievementList.add(Achievement.TO_DIFF_SEASON_TEAM);
		}
		// The three awards may come from different players, but all three must be found on this
		// roster.
		boolean hasPOTY = false, hasDOTY = false, hasROTY = false;
		for (Player p : t.getAllPlayers()) {
			if (p.getAwards().isHeisman()) {
				hasPOTY = true;
			}
			if (p.getAwards().isDefensivePOTY()) {
				hasDOTY = true;
			}
			if (p.getAwards().isFreshmanPOTY()) {
				hasROTY = true;
			}
		}
		if (hasPOTY && hasDOTY && hasROTY) {
			addTimeAchieved(Achievement.ALL_AWARDS_SEASON_TEAM);
			achievementList.add(Achievement.ALL_AWARDS_SEASON_TEAM);
		}
		// Needs rank 1 in strength of wins together with exactly 15 wins.
		if (t.teamStats.getStatsRank().getTeamStrengthOfWins() == 1 && t.teamStats.getTeamWins() == 15) {
			addTimeAchieved(Achievement.SOS_UNDEFEATED_SEASON_TEAM);
			achievementList.add(Achievement.SOS_UNDEFEATED_SEASON_TEAM);
		}
		// Also requires that the team's national championship total reads 0 at check time and that
		// the league is on hard mode.
		if (t.isAmericanSamoa() && t.getSchedule().wonNationalChampionship() && t.teamVitals.getTotalNCs() == 0 && t.league.settings.isHardMode()) {
			addTimeAchieved(Achievement.SAMOA_CHAMP_SEASON_TEAM);
			achievementList.add(Achievement.SAMOA_CHAMP_SEASON_TEAM);
		}
		int freshmen_starters = 0;
		ArrayList<Player> starters = t.getStarters();
		for (Player p : starters) {
			if (p.getVitals().getYear() == 1) {
				freshmen_starters++;
			}
		}
		// Compares against a fractional half: 22 starters need 11 freshmen, and 21 starters need
		// at least 10.5, so also 11. An empty starter list passes this part of the test.
		if (freshmen_starters >= starters.size() / 2.0 && (t.getSchedule().wonConfChampionship() || t.getSchedule().wonNationalChampionship())) {
			addTimeAchieved(Achievement.FRESHMAN_CHAMPS_TEAM);
			achievementList.add(Achievement.FRESHMAN_CHAMPS_TEAM);
		}
		if (t.getOffTalent() >= 95 && t.getDefTalent() >= 95) {
			addTimeAchieved(Achievement.TALENT_SEASON_TEAM);
			achievementList.add(Achievement.TALENT_SEASON_TEAM);
		}

		return achievementList;
	}
	/**
	 * Counts player-of-the-year and championship wins across every entry in the player's awards
	 * list, and both counts must reach four. The position checks use instanceof, so only the
	 * career TD stats for the matching type are read.
	 */
	private List<Achievement> checkCareerPlayerAchievements(Player p) {
		List<Achievement> achievementList = new ArrayList<>();
		int poty = 0;
		int numChamp = 0;
		for (PlayerAwards a : p.awards) {
			if (a.isHeisman()) {
				poty++;
			}
			if (a.didWinNCG()) {
				numChamp++;
			}
		}
		if (poty >= 4 && numChamp >= 4) {
			addTimeAchieved(Achievement.POTY_X4_PLAYER_CAREER);
			achievementList.add(Achievement.POTY_X4_PLAYER_CAREER);
		}

		if (p instanceof PlayerQB) {
			PlayerQB qb = ((PlayerQB) p);
			if (qb.getCareerOffStats().getPassTD() >= 200) {
				addTimeAchieved(Achievement.PASS_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.PASS_TDS_PLAYER_CAREER);
			}
			if (qb.getCareerOffStats().getRushTD() >= 80) {
				addTimeAchieved(Achievement.RUSH_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.RUSH_TDS_PLAYER_CAREER);
			}
		}
		// RBs and WRs can earn both the rushing and the receiving career achievement, QBs the
		// passing and rushing ones, and TEs only the receiving one.
		if (p instanceof PlayerRB) {
			PlayerRB rb = ((PlayerRB) p);
			if (rb.getCareerOffStats().getRushTD() >= 80) {
				addTimeAchieved(Achievement.RUSH_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.RUSH_TDS_PLAYER_CAREER);
			}
			if (rb.getCareerOffStats().getRecTD() >= 80) {
				addTimeAchieved(Achievement.REC_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.REC_TDS_PLAYER_CAREER);
			}
		}
		if (p instanceof PlayerWR) {
			PlayerWR wr = ((PlayerWR) p);
			if (wr.getCareerOffStats().getRushTD() >= 80) {
				addTimeAchieved(Achievement.RUSH_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.RUSH_TDS_PLAYER_CAREER);
			}
			if (wr.getCareerOffStats().getRecTD() >= 80) {
				addTimeAchieved(Achievement.REC_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.REC_TDS_PLAYER_CAREER);
			}
		}
		if (p instanceof PlayerTE) {
			PlayerTE te = ((PlayerTE) p);
			if (te.getCareerOffStats().getRecTD() >= 80) {
				addTimeAchieved(Achievement.REC_TDS_PLAYER_CAREER);
				achievementList.add(Achievement.REC_TDS_PLAYER_CAREER);
			}
		}
		return achievementList;
	}
	/**
	 * Reads the first five entries in list order, so the list needs at least five players; a
	 * shorter list throws IndexOutOfBoundsException. Three or more user-controlled teams among
	 * those five qualify.
	 */
	private List<Achievement> checkDraftAchievements(List<Player> drafted) {
		List<Achievement> achievementList = new ArrayList<>();
		int topPicks = 0;
		for (int i = 1; i <= 5; i++) {
			if (drafted.get(i - 1).team.isUserControlled()) {
				topPicks++;
			}
		}
		if (topPicks >= 3) {
			addTimeAchieved(Achievement.TOP_DRAFT);
			achievementList.add(Achievement.TOP_DRAFT);
		}
		return achievementList;
	}
	private List<Achievement> checkRecruitingAchievements(List<Team> teams) {
		List<Achievement> achievementList = new ArrayList<>();
		// The first element is treated as the top-ranked class, and an empty list throws.
		if (teams.get(0).isUserControlled()) { //#1 ranking
			addTimeAchieved(Achievement.TOP_RECRUITING_CLASS);
			achievementList.add(Achievement.TOP_RECRUITING_CLASS);
		}
		return achievementList;
	}
	/**
	 * Increments the stored count, starting it at 1 when the constant has no entry yet.
	 */
	private void addTimeAchieved(Achievement a) {
		if (achievementMap.get(a) != null) {
			achievementMap.put(a, achievementMap.get(a) + 1);
		} else {
			achievementMap.put(a, 1);
		}
	}

	/**
	 * Each constant carries a title, a description and a hidden flag. Declaration order is the
	 * order getAchievementList returns, and the toast methods read the title and description
	 * fields directly.
	 */
	public enum Achievement implements Serializable {
		THROW_YARDS_GAME("Gunslinger", "Throw for over 700 yards in a game.", false),
		RUSH_YARDS_GAME("1920s Football", "Rush for over 500 yards in a game.", false),
		POINTS_GAME("Mercy Rule", "Score over 100 points in a game.", false),
		OPP_YARDS_GAME("The Best Offense", "Hold an opponent to less than 100 total yards.", false),
		NUM_OT_GAME("Never Ending Game", "Play a game with 8+ OTs.", false),
		TIME_POSS_GAME("Ball Hog", "Hold the ball for more than 45 min in a game.", false),
		DEF_POINTS_GAME("Offensive Defense", "Score 3 defensive touchdowns in a winning effort.", false),
		UNDERDOG_TEAM("Underdog", "Win the National Championship with less than 70 prestige.", false),
		POINTS_SEASON_TEAM("The Greatest Show On Turf", "Average more than 50 points a game in a season.", false),
		OPP_POINTS_SEASON_TEAM("Remember, No Touchdowns", "Allow less than 7 points a game average for a season.", false),
		DUAL_THREAT_SEASON_TEAM("True Dual Threat", "Have a QB run and pass for 1500+ yards in a season.", false),
		TO_DIFF_SEASON_TEAM("We'll Take That, Thanks", "Have a +30 turnover differential in a season.", false),
		ALL_AWARDS_SEASON_TEAM("Clean Sweep", "Win Player, Defensive Player, and Freshman of the Year awards in the same season.", false),
		SAMOA_CHAMP_SEASON_TEAM("The Dark Souls of Achievements", "Win it all with American Samoa on Hard difficulty.", false),
		POTY_X4_PLAYER_CAREER("Undisputed GOAT", "Win Player of the Year and the National Championship four times with a single player.", false),
		PASS_TDS_PLAYER_CAREER("Video Game Passer", "Throw for 200 TDs in a career.", false),
		RUSH_TDS_PLAYER_CAREER("Video Game Runner", "Run for 80 TDs in a career.", false),
		REC_TDS_PLAYER_CAREER("Video Game Receiver", "Catch 80 TDs in a career.", false),
		TOP_DRAFT("Farm System", "Have 3 of the top 5 picks be from your school.", false),

		//HIDDEN
		TO_DIFF_GAME("Please, I Insist", "Win a game having a -5 TO differential.", true),
		PASS_ACC_GAME("Aimbotting", "Complete all passes in a game (over 15 pass attempts).", true),
		DEF_SACKS_GAME("Trench Warfare", "Sack the opposing quarterback 10 times.", true),
		SPREAD_WEALTH_GAME("Spread the Wealth", "Have every offensive player rush for 50+ yards.", true),
		SPOILER_GAME("Spoiler Alert", "Hand an undefeated 9+ win team their first loss in the regular season.", true),
		SOS_UNDEFEATED_SEASON_TEAM("A Real Challenge", "Go undefeated with the toughest Strength of Schedule.", true),
		FRESHMAN_CHAMPS_TEAM("Age Is Just A Number", "Win a championship with at least 50% freshmen starters.", true),
		TALENT_SEASON_TEAM("2001 Hurricanes", "Have a team with 95+ offensive and defensive talent.", true),
		TOP_RECRUITING_CLASS("Big Bag Man", "Recruit the number one class.", true);

		String title;
		String description;
		boolean hidden;

		Achievement(String title, String description, boolean hidden) {
			this.title = title;
			this.description = description;
			this.hidden = hidden;
		}

		public String getTitle() {
			return this.title;
		}

		public String getDescription() {
			return this.description;
		}

		public boolean isHidden() {
			return this.hidden;
		}
	}
}
