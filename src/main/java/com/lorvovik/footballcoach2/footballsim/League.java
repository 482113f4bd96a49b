package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.CoordinatorVitals;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoachVitals;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.game.GameSave;
import com.lorvovik.footballcoach2.footballsim.halloffame.HallOfFame;
import com.lorvovik.footballcoach2.footballsim.halloffame.HallOfFameEntry;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.records.RecordKeeper;
import com.lorvovik.footballcoach2.footballsim.team.Schedule;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;
import com.lorvovik.footballcoach2.footballsim.team.TeamStats;
import com.lorvovik.footballcoach2.footballsim.team.TeamVitals;
import com.lorvovik.footballcoach2.util.RankingsUtil;
import com.lorvovik.footballcoach2.util.SaveHelper;
import com.lorvovik.footballcoach2.util.SerializationUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the six conferences of 14 teams, the week and year, and the league-wide parts (settings,
 * records, hall of fame, news, history), and plays the season week by week.
 */
public class League {
    /**
     * Index order is fixed by LeagueHistory and its screen (south, lakes, north, cowboy, pacific,
     * mountain); OOC game titles use the first three letters.
     */
    private static final String[] CONFERENCE_NAMES = {"South", "Lakes", "North", "Cowboy", "Pacific", "Mountain"};
    // Every conference uses the same two division names; the team data marks them A and B.
    private static final String DIVISION_A_NAME = "East";
    private static final String DIVISION_B_NAME = "West";

    public LeagueSettings settings;
    public RecordKeeper recordKeeper;
    public HallOfFame hallOfFame;
    public News news;

    private ArrayList<Conference> conferences;
    private ArrayList<LeagueHistory> leagueHistoryList;
    private Team userTeam;
    private int currentWeek;
    private int year;

    /**
     * New league. teamData is the team file (one team a line:
     * name,abbr,conferenceIndex,division A|B,rivalAbbr,prestige); customRoster is read only when
     * settings.isUsingCustomRoster(), otherwise it may be null. Streams are closed once read.
     */
    public League(LeagueSettings settings, String userTeamName, InputStream teamData, NameService names, InputStream customRoster) {
        this.settings = settings;
        // Conference copies the week when built, so it must be set first.
        currentWeek = 0;
        year = 2026;
        news = new News();
        hallOfFame = new HallOfFame();
        leagueHistoryList = new ArrayList<>();

        conferences = new ArrayList<>();
        for (String confName : CONFERENCE_NAMES) {
            conferences.add(new Conference(confName, DIVISION_A_NAME, DIVISION_B_NAME, this));
        }
        for (String[] line : readLines(teamData)) {
            // The conference index must be 0-5, the positions in CONFERENCE_NAMES.
            int conf = Integer.parseInt(line[2]);
            Team team = new Team(line[0], line[1], CONFERENCE_NAMES[conf], this,
                    settings.getPrestigeOrRandomize(Integer.parseInt(line[5])), line[4], line[0].equals(userTeamName));
            // "A" means Division A; any other value puts the team in Division B.
            conferences.get(conf).addTeam(line[3].equals("A"), team);
            if (team.isUserControlled()) userTeam = team;
        }

        if (settings.isUsingCustomRoster()) {
            loadCustomRoster(customRoster, names);
        } else {
            for (Team team : getAllTeams()) {
                team.generateRoster(names);
            }
        }
        // In career mode the user is this head coach, starting a career at 30 with 60 ratings.
        if (settings.isCareerMode()) userTeam.headCoach.getVitals().resetAgeAndRatings();

        // Head-to-head records need every abbreviation, so this comes after all teams exist.
        recordKeeper = new RecordKeeper(getAllTeams());

        setUpSchedules();
        // pollRank() is read by schedules, news and the title-game hosts before any game.
        StatsUtil.updateTeamStatRanks(getAllTeams());
        news.addNewSeasonStory();
    }

    /**
     * Loads a league written by SaveHelper.saveLeague. Either line break is accepted. A text that
     * does not end in END_FILE (an interrupted save) or cannot be read is refused with an
     * IOException before the league is used. News is not saved and starts empty.
     */
    public League(BufferedReader saveFile) throws IOException {
        ArrayList<String> lines = new ArrayList<>();
        String line;
        while ((line = saveFile.readLine()) != null) {
            lines.add(line);
        }
        // SaveHelper writes END_FILE only after everything else was written
        if (lines.isEmpty() || !lines.get(lines.size() - 1).trim().equals(SaveHelper.END_FILE)) {
            throw new IOException("Incomplete save: no " + SaveHelper.END_FILE);
        }
        try {
            loadSave(lines);
        } catch (RuntimeException e) {
            throw new IOException("Unreadable save", e);
        }
        news = new News();
        // News is not saved; a season handed over at its start keeps its opening story.
        if (currentWeek == 0) news.addNewSeasonStory();
    }

    // Layout in SaveHelper.saveLeague. Unchecked casts: the lists were saved whole.
    @SuppressWarnings("unchecked")
    private void loadSave(ArrayList<String> lines) throws IOException {
        // The year is saved only as the title's "YEAR: " prefix
        String title = lines.get(0);
        // The year is whatever comes before the first colon, so a title starting "2031: " gives
        // 2031.
        year = Integer.parseInt(title.substring(0, title.indexOf(':')));
        String[] fields = lines.get(1).split(",");
        // Conference copies the week when built, so it must be set first.
        currentWeek = Integer.parseInt(fields[0]);
        settings = (LeagueSettings) SerializationUtil.deserialize(fields[1]);
        leagueHistoryList = (ArrayList<LeagueHistory>) SerializationUtil.deserialize(fields[2]);
        // The last season in the history is last year's, or this year's once the season is over
        if (!leagueHistoryList.isEmpty()) {
            int lastYear = leagueHistoryList.get(leagueHistoryList.size() - 1).getYear();
            // For example, a 2031 title accepts a history that ends in 2030 or 2031 and refuses
            // anything else.
            if (lastYear != year && lastYear != year - 1) {
                throw new IOException("Save title year " + year + " disagrees with its history (" + lastYear + ")");
            }
        }

        int next = 3;   // after the title, the league line and BEGIN_CONFERENCES
        conferences = new ArrayList<>();
        while (!lines.get(next).equals(SaveHelper.END_CONFERENCES)) {
            fields = lines.get(next++).split(",");
            conferences.add(new Conference(fields[0], fields[1], fields[2], this));
        }
        // Steps over the END_CONFERENCES line itself.
        next++;
        recordKeeper = (RecordKeeper) SerializationUtil.deserialize(lines.get(next++));
        hallOfFame = (HallOfFame) SerializationUtil.deserialize(lines.get(next++));

        // Team blocks come in getConfTeams() order: 14 a conference, Division A's seven first.
        // Division membership itself is not saved.
        int numTeams = Collections.frequency(lines, SaveHelper.END_TEAM);
        for (int t = 0; t < numTeams; t++) {
            Team team = loadTeam(lines, next);
            // A team block is its team line, three coach lines, one line per player and the
            // END_TEAM line, so a team with 70 players spans 76 lines.
            next += 4 + team.getAllPlayers().size() + 1;
            // Blocks run 14 to a conference with Division A's seven first: block 20 goes to
            // conference 1 at slot 6 (Division A), block 21 to slot 7 (Division B).
            conferences.get(t / Conference.CONFERENCE_SIZE).addTeam(t % Conference.CONFERENCE_SIZE < Conference.CONFERENCE_SIZE / 2, team);
            if (team.isUserControlled()) userTeam = team;
        }

        // Then one schedule line a team, in the same order
        ArrayList<Team> teams = getAllTeams();
        HashMap<String, Team> teamsByAbbr = new HashMap<>();
        for (Team team : teams) {
            teamsByAbbr.put(team.abbr(), team);
        }
        for (int t = 0; t < teams.size(); t++) {
            Team team = teams.get(t);
            ArrayList<Game> games = new ArrayList<>();
            // Every game ends in a comma; an empty schedule gives one empty field
            for (String gameField : lines.get(next++).split(",")) {
                if (gameField.isEmpty()) continue;
                games.add(loadGame((GameSave) SerializationUtil.deserialize(gameField), team,
                        conferences.get(t / Conference.CONFERENCE_SIZE), teamsByAbbr, games));
            }
            team.getSchedule().setGameSchedule(games);
        }
    }

    /**
     * One team block from its first line: team, three coach lines (head coach, OC, DC), then
     * the players up to END_TEAM in getAllPlayers() order, which is each position's game order.
     */
    @SuppressWarnings("unchecked")
    private Team loadTeam(ArrayList<String> lines, int first) {
        String[] fields = lines.get(first).split(",");
        TeamVitals vitals = (TeamVitals) SerializationUtil.deserialize(fields[1]);
        Team team = new Team(vitals.getTeamName(), vitals.getTeamAbbr(), vitals.getConference(), this,
                vitals.getPrestige(), vitals.getRivalAbbr(), Boolean.parseBoolean(fields[0]));
        // The saved vitals replace whatever the constructor set up, so every saved field, the
        // career totals included, is kept.
        team.teamVitals = vitals;
        team.teamStats = (TeamStats) SerializationUtil.deserialize(fields[2]);
        team.getTeamHistoryList().addAll((ArrayList<TeamHistory>) SerializationUtil.deserialize(fields[3]));

        fields = lines.get(first + 1).split(",");
        team.headCoach = new HeadCoach(team, (HeadCoachVitals) SerializationUtil.deserialize(fields[0]),
                (List<TeamHistory>) SerializationUtil.deserialize(fields[1]));
        fields = lines.get(first + 2).split(",");
        team.offCoordinator = new Coordinator(team, (CoordinatorVitals) SerializationUtil.deserialize(fields[0]),
                (List<TeamHistory>) SerializationUtil.deserialize(fields[1]));
        fields = lines.get(first + 3).split(",");
        team.defCoordinator = new Coordinator(team, (CoordinatorVitals) SerializationUtil.deserialize(fields[0]),
                (List<TeamHistory>) SerializationUtil.deserialize(fields[1]));

        for (int i = first + 4; !lines.get(i).equals(SaveHelper.END_TEAM); i++) {
            // The hall of fame keeps the same player line and reads it with a null team
            Player p = new HallOfFameEntry(year, lines.get(i)).getPlayerFromCSV();
            // addRosterPlayer renumbers depth; the saved depth (user's chart included) is kept
            int depth = p.getVitals().getDepth();
            team.addRosterPlayer(p);
            p.getVitals().setDepth(depth);
        }
        return team;
    }

    /**
     * Both teams saved each game; the one whose line comes second takes the Game the first one
     * built, so the two schedules share it. A pair meets at most once for each game type in a
     * season, and the postseason sits at different indices for the two teams (one may have had a
     * title game), so the match is by teams and type.
     */
    private Game loadGame(GameSave save, Team team, Conference conference, HashMap<String, Team> teamsByAbbr, ArrayList<Game> teamGames) {
        if (save.getGameType() == -1) {
            // Only the real team saved its bye; the conference's placeholder collects it again
            Team bye = conference.getByeTeam();
            // The bye's side is recorded as the abbreviation "BYE", and the real team takes the
            // other side.
            Game game = save.getHomeAbbr().equals("BYE") ? new Game(save, bye, team) : new Game(save, team, bye);
            bye.getSchedule().addGame(game);
            return game;
        }
        Team home = teamsByAbbr.get(save.getHomeAbbr());
        Team away = teamsByAbbr.get(save.getAwayAbbr());
        // A match is found only when the opponent's schedule line came earlier. Otherwise this
        // team builds the Game and the opponent picks it up later.
        Team opponent = home == team ? away : home;
        for (Game game : opponent.getSchedule().getGameSchedule()) {
            if (game.homeTeam == home && game.awayTeam == away && game.getGameType() == save.getGameType()
                    && !teamGames.contains(game)) {
                return game;
            }
        }
        Game game = new Game(save, home, away);
        // A title game is built once, by whichever of its two teams comes first, so the conference
        // is given it only once.
        if (game.getGameType() == 3) conference.setCCG(game);
        return game;
    }

    /**
     * The team names in file order, for picking the user's team before a league exists.
     */
    public static ArrayList<String> getTeamNames(InputStream teamData) {
        ArrayList<String> teamNames = new ArrayList<>();
        for (String[] line : readLines(teamData)) {
            teamNames.add(line[0]);
        }
        return teamNames;
    }

    // Blank lines (a trailing newline) are skipped; every other line is split on commas.
    private static ArrayList<String[]> readLines(InputStream in) {
        ArrayList<String[]> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) lines.add(line.split(","));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lines;
    }

    /**
     * Roster lines name the team's abbreviation in field 1. Field 0 tells the kind: "HC" for the
     * head coach, "OC" or "DC" for a coordinator, anything else a player whose position is field 2
     * (the parsers give the rest of each layout). A team the file leaves without players gets a
     * generated roster; one left without a coach gets a generated coach, and one left short of
     * twice the starters at a position gets walk-ons (the team ratings read every starting slot).
     */
    private void loadCustomRoster(InputStream customRoster, NameService names) {
        for (String[] line : readLines(customRoster)) {
            // The abbreviation must name a team in the team file, because the result is used
            // without a check.
            Team team = findTeam(line[1].trim());
            String kind = line[0].trim();
            if (kind.equals("HC")) {
                team.headCoach = new HeadCoach(line, team);
            } else if (kind.equals("OC") || kind.equals("DC")) {
                Coordinator coordinator = new Coordinator(line, team);
                // The slot follows the side the coordinator parses from its own line.
                if (coordinator.isOC()) {
                    team.offCoordinator = coordinator;
                } else {
                    team.defCoordinator = coordinator;
                }
            } else {
                team.addRosterPlayer(newPlayer(new PlayerVitals(line), team));
            }
        }
        for (Team team : getAllTeams()) {
            // A team with no player lines in the file still gets a full generated roster.
            if (team.getAllPlayers().isEmpty()) {
                // generateRoster also fills whichever coaches are still null.
                team.generateRoster(names);
            } else {
                if (team.headCoach == null) team.headCoach = new HeadCoach(names.getName(), team);
                if (team.offCoordinator == null) team.offCoordinator = new Coordinator(names.getName(), team, CoordinatorVitals.OFFENSIVE);
                if (team.defCoordinator == null) team.defCoordinator = new Coordinator(names.getName(), team, CoordinatorVitals.DEFENSIVE);
                team.addWalkOns(names);
            }
        }
    }

    private static Player newPlayer(PlayerVitals vitals, Team team) {
        switch (vitals.getPosition()) {
            case "QB": return new PlayerQB(vitals, team);
            case "RB": return new PlayerRB(vitals, team);
            case "WR": return new PlayerWR(vitals, team);
            case "TE": return new PlayerTE(vitals, team);
            case "OL": return new PlayerOL(vitals, team);
            case "K": return new PlayerK(vitals, team);
            case "DL": return new PlayerDL(vitals, team);
            case "LB": return new PlayerLB(vitals, team);
            case "CB": return new PlayerCB(vitals, team);
            case "S": return new PlayerS(vitals, team);
            // A player line with any other position stops the load.
            default: throw new IllegalArgumentException("Unknown position: " + vitals.getPosition());
        }
    }

    /**
     * Order matters: the conference schedules go first, then the OOC slots, which conferences 0-2
     * fill for 3-5 as well, and only when all six are filled are they inserted at weeks 0, 4 and 9.
     */
    private void setUpSchedules() {
        for (Team team : getAllTeams()) {
            team.getSchedule().clearSchedule();
        }
        for (Conference conference : conferences) {
            conference.setUpSchedule();
        }
        for (Conference conference : conferences) {
            conference.setUpOOCSchedule();
        }
        for (Conference conference : conferences) {
            conference.insertOOCSchedule();
        }
    }

    /**
     * Weeks 0-12 and 13 (the conference title games, which the conferences schedule after week
     * 12) are played by the conferences; 14 (bowls and semifinals) and 15 (the final) by the
     * league. Each conference advances its own week; the league's advances only after the poll,
     * since the games read it while they are played (news, records). Like the title games, the
     * next week's postseason games are set as soon as the poll that decides them is taken, so
     * the schedules show them; after the final the season is closed.
     */
    public void playWeek() {
        // The week just played is kept, because the postseason scheduling below keys off it after
        // currentWeek has moved on.
        int week = currentWeek;
        if (week <= Schedule.CCG_WEEK) {
            for (Conference conference : conferences) {
                conference.playWeek();
            }
        } else {
            playPostseasonWeek();
        }
        // The poll is refreshed before any postseason pairing, since that scheduling sorts teams
        // by poll score.
        StatsUtil.updateTeamStatRanks(getAllTeams());
        currentWeek++;
        if (week == Schedule.CCG_WEEK) {
            // The bowls and semifinals appear in the schedules as soon as the post-title-game poll
            // exists.
            scheduleBowlsAndPlayoff();
        } else if (week == Schedule.BOWL_WEEK) {
            scheduleNationalChampionship();
        } else if (week == Schedule.NCG_WEEK) {
            // After the week advances, so the award stories share the final's news week
            endSeason();
        }
    }

    // Postseason, season end and the next season. Postseason games live only in the teams'
    // schedules, where getGameForWeek finds them, so the league keeps no list of its own.

    /**
     * Bowls pair the teams after the four playoff teams two by two in poll order, so the list's
     * length sets how many teams play a bowl. Names end in "Bowl": TeamHistory reads results by it.
     */
    private static final String[] BOWL_NAMES = {"Lighthouse Bowl", "Harbor Bowl", "Canyon Bowl", "Prairie Bowl",
            "Glacier Bowl", "Redwood Bowl", "Mesa Bowl", "Harvest Bowl", "Summit Bowl", "Lakeshore Bowl",
            "Evergreen Bowl", "Riverboat Bowl", "Cornfield Bowl", "Boardwalk Bowl", "Timberline Bowl", "Lantern Bowl"};

    /**
     * The four best teams of the poll after the title games play "1v4" and "2v3", the better seed
     * at home; the next teams play the bowls, the better-ranked team at home.
     */
    private void scheduleBowlsAndPlayoff() {
        ArrayList<Team> poll = getAllTeams();
        StatsUtil.sortTeamsByPollScore(poll);
        // The top four by poll score are seeds 1-4, and the first-named team hosts.
        addPostseasonGame(new Game(poll.get(0), poll.get(3), "1v4", 5, false));
        addPostseasonGame(new Game(poll.get(1), poll.get(2), "2v3", 5, false));
        for (int i = 0; i < BOWL_NAMES.length; i++) {
            // Bowl i pairs poll places 4+2i and 5+2i. With 16 bowls, that means places 4 and 5 up
            // to 34 and 35, so 36 of the 84 teams play after the title games.
            addPostseasonGame(new Game(poll.get(4 + 2 * i), poll.get(5 + 2 * i), BOWL_NAMES[i], 4, false));
        }
    }

    /**
     * The semifinal winners, the better-ranked one at home.
     */
    private void scheduleNationalChampionship() {
        ArrayList<Team> poll = getAllTeams();
        StatsUtil.sortTeamsByPollScore(poll);
        // Walking the poll-sorted list leaves the finalists in poll order, so the better-ranked
        // winner comes first.
        ArrayList<Team> finalists = new ArrayList<>();
        for (Team team : poll) {
            if (team.getSchedule().wonSemiFinal()) finalists.add(team);
        }
        // Exactly two teams must have won a semifinal by now.
        addPostseasonGame(new Game(finalists.get(0), finalists.get(1), "NCG", 6, false));
    }

    private static void addPostseasonGame(Game game) {
        // Both schedules hold the same Game object, so it is played and scored once.
        game.homeTeam.getSchedule().addGame(game);
        game.awayTeam.getSchedule().addGame(game);
    }

    /**
     * Each game is reached from both its teams, and playGame plays it only once. Teams without a
     * game still get their week of injury recovery, as in the title game week.
     */
    private void playPostseasonWeek() {
        for (Team team : getAllTeams()) {
            Game game = team.getSchedule().getGameForWeek(currentWeek);
            if (game == null) {
                team.advanceInjuriesWeek();
            } else {
                game.playGame();
            }
        }
        if (currentWeek == Schedule.NCG_WEEK) {
            for (Player player : getNationalChampion().getAllPlayers()) {
                player.getAwards().setWonNCG();
            }
        }
    }

    private Team getNationalChampion() {
        for (Team team : getAllTeams()) {
            if (team.getSchedule().wonNationalChampionship()) return team;
        }
        return null;
    }

    /**
     * Runs right after the final, while the schedules and team stats still hold the season (the
     * off-season reads them; setUpNextSeasonSchedule resets them). Prestige changes now, since
     * the off-season's coaching and recruiting read it.
     */
    private void endSeason() {
        // Awards go first: the history entry below and the team awards string read the winners.
        giveAwards();

        ArrayList<Team> poll = getAllTeams();
        StatsUtil.sortTeamsByPollScore(poll);
        String[] topTen = new String[10];
        // The poll must hold at least ten teams.
        for (int i = 0; i < topTen.length; i++) {
            topTen[i] = poll.get(i).getAbbrWins();
        }
        // The award holders are pinned first in these lists
        leagueHistoryList.add(new LeagueHistory(year, getTopFiveHeismanCandidates().get(0).getTeamPositionName(),
                getTopFiveDPOYCandidates().get(0).getTeamPositionName(), getNationalChampion().getAbbrWins(),
                conferences.get(0).getConferenceChampion().getAbbrWins(), conferences.get(1).getConferenceChampion().getAbbrWins(),
                conferences.get(2).getConferenceChampion().getAbbrWins(), conferences.get(3).getConferenceChampion().getAbbrWins(),
                conferences.get(4).getConferenceChampion().getAbbrWins(), conferences.get(5).getConferenceChampion().getAbbrWins(),
                topTen));

        for (Team team : poll) {
            Schedule schedule = team.getSchedule();
            // Prestige as it was during the season; the change below shows in next year's entry
            TeamHistory history = new TeamHistory(team.abbr(), team.headCoach.getVitals().getName(),
                    team.offCoordinator.getVitals().getName(), team.defCoordinator.getVitals().getName(), year,
                    team.pollRank(), team.teamStats.getTeamWins(), team.teamStats.getTeamLosses(), team.teamVitals.getPrestige(),
                    schedule.getAwardStr(), schedule.getRivalryGameSummary(), schedule.getConfChampionshipSummary(),
                    schedule.getBowlGameSummary(), schedule.getNationalChampionshipSummary());
            team.getTeamHistoryList().add(history);
            // The hot and cool seat checks read the coaches' own histories
            team.headCoach.addCoachHistoryListEntry(history);
            team.offCoordinator.addCoachHistoryListEntry(history);
            team.defCoordinator.addCoachHistoryListEntry(history);

            // The all-time top-10 list has no current-season term (RankingsUtil), so the finish
            // is stored now; the other totals wait for the schedules to be cleared.
            if (team.pollRank() <= 10) team.teamVitals.addTop10Finish();

            // A point of prestige for every ten places finished above the prestige rank, or lost
            // for every ten below; the champion gains two more.
            int prestigeChange = (team.teamStats.getStatsRank().getTeamPrestige() - team.pollRank()) / 10;
            // Integer division cuts toward zero, so finishing 1-9 places off the prestige rank
            // changes nothing. Prestige rank 40 and poll rank 15 gives +2; prestige rank 12 and
            // poll rank 30 gives -1.
            if (schedule.wonNationalChampionship()) prestigeChange += 2;
            if (prestigeChange > 0) {
                team.teamVitals.addPrestige(prestigeChange);
            } else if (prestigeChange < 0) {
                team.teamVitals.subtractPrestige(-prestigeChange);
            }

            recordKeeper.checkRecords(team, year);
            for (Player player : team.getAllPlayers()) {
                recordKeeper.checkSeasonPlayerRecord(player, year);
            }
        }
    }

    /**
     * Given once the season is decided, so every game counts. The award lists pin the player
     * and defensive player of the year first, which is why they are set before the lists that
     * follow are drawn; the freshman list pins the player of the year, so a freshman who won it
     * takes the freshman award too. Each position's All-American and all-conference teams hold
     * as many players as the position has starters.
     */
    private void giveAwards() {
        ArrayList<Team> teams = getAllTeams();
        // These three are set first, since each list pins its holder once it is set.
        getTopFiveHeismanCandidates().get(0).getAwards().setWonHeisman();
        getTopFiveDPOYCandidates().get(0).getAwards().setWonDefensivePOTY();
        getTopFiveFreshmanPOYCandidates().get(0).getAwards().setWonFreshmanPOTY();
        news.addAwardNews(this);

        for (String position : Team.ALL_POSITIONS) {
            int starters = Team.getNumberStarters(position);
            ArrayList<Player> best = RankingsUtil.getTopPlayersAtPosition(teams, position, starters * 3);
            // The best player at each position also wins the best-in-position award, and the list
            // must not be empty.
            best.get(0).getAwards().setWonBestInPosition();
            for (int i = 0; i < best.size(); i++) {
                // With two starters and six players, i = 0-1 makes the 1st team, 2-3 the 2nd and
                // 4-5 the 3rd.
                best.get(i).getAwards().setAllAmerican(i / starters + 1);
            }
            for (Player player : RankingsUtil.getTopFreshmanAtPosition(teams, position, starters)) {
                player.getAwards().setAllFreshman(1);
            }
        }

        for (Conference conference : conferences) {
            ArrayList<Team> confTeams = conference.getConfTeams();
            String confName = conference.getConfName();
            RankingsUtil.getTopFiveHeismanPlayers(confTeams).get(0).getAwards().setWonConferencePOTY(confName);
            RankingsUtil.getTopFiveDPOYPlayers(confTeams).get(0).getAwards().setWonConferenceDefensivePOTY(confName);
            for (String position : Team.ALL_POSITIONS) {
                int starters = Team.getNumberStarters(position);
                ArrayList<Player> best = RankingsUtil.getTopPlayersAtPosition(confTeams, position, starters * 3);
                for (int i = 0; i < best.size(); i++) {
                    // Same split as the All-American teams, counted within the conference only.
                    best.get(i).getAwards().setAllConference(confName, i / starters + 1);
                }
            }
        }
    }

    /**
     * The players of one category of RankingsUtil.getAwardsCategories(league). 0-2 are the
     * top-five lists (the winner first once the awards are given, candidates before); the team
     * selections are read back from the players' current PlayerAwards, so they survive a save
     * and are empty until the season's awards are given: 3-5 the 1st-3rd All-American teams,
     * 6 the All-Freshman team, 7-12 the all-conference teams of conferences 0-5 (1st team first).
     * Each team is listed by position, best first.
     */
    public ArrayList<Player> getAwardsList(int categoryIndex) {
        if (categoryIndex == 0) return getTopFiveHeismanCandidates();
        if (categoryIndex == 1) return getTopFiveDPOYCandidates();
        if (categoryIndex == 2) return getTopFiveFreshmanPOYCandidates();
        // Categories 7-12 map to conferences 0-5.
        ArrayList<Team> teams = categoryIndex >= 7 ? conferences.get(categoryIndex - 7).getConfTeams() : getAllTeams();
        // Categories 3, 4 and 5 read rank 1, 2 and 3 only. The freshman and conference categories
        // read ranks 1-3, and the freshman team is only ever given rank 1.
        int firstRank = categoryIndex <= 5 ? categoryIndex - 2 : 1;
        int lastRank = categoryIndex <= 5 ? categoryIndex - 2 : 3;
        ArrayList<Player> players = new ArrayList<>();
        for (int rank = firstRank; rank <= lastRank; rank++) {
            for (String position : Team.ALL_POSITIONS) {
                ArrayList<Player> selected = new ArrayList<>();
                for (Team team : teams) {
                    for (Player player : team.getPlayersAtPosition(position)) {
                        PlayerAwards awards = player.getAwards();
                        int teamRank = categoryIndex <= 5 ? awards.getAllAmerican()
                                : categoryIndex == 6 ? awards.getAllFreshman() : awards.getAllConference();
                        if (teamRank == rank) selected.add(player);
                    }
                }
                // Within a position, the highest Heisman score comes first.
                selected.sort((a, b) -> Integer.compare(b.getHeismanScore(), a.getHeismanScore()));
                players.addAll(selected);
            }
        }
        return players;
    }

    /**
     * True once the final is played and the season closed, until the next season is set up.
     */
    public boolean isSeasonOver() {
        // After the final is played the week is NCG_WEEK + 1. setUpNextSeasonSchedule puts it back
        // to 0.
        return currentWeek > Schedule.NCG_WEEK;
    }

    /**
     * The first half of starting the next season, which the off-season calls before letting the
     * user change the out-of-conference games: the finished season's totals go into each team's
     * vitals (RankingsUtil and the achievements count the season from the schedule until now),
     * then year + 1, week 0 everywhere, fresh team stats and new schedules. Poll ranks read 0
     * until startNextSeason takes the preseason poll.
     */
    public void setUpNextSeasonSchedule() {
        for (Team team : getAllTeams()) {
            Schedule schedule = team.getSchedule();
            // The totals must be read before the team stats are replaced at the end of this loop.
            team.teamVitals.addWins(team.teamStats.getTeamWins());
            team.teamVitals.addLosses(team.teamStats.getTeamLosses());
            if (schedule.wonNationalChampionship()) team.teamVitals.addNCWin();
            if (schedule.wonConfChampionship()) team.teamVitals.addCCWin();
            // Bowls only; a semifinal win counts as a playoff appearance
            if (schedule.wonBowlGame()) team.teamVitals.addBowlWin();
            if (schedule.wonRivalryGame()) team.teamVitals.addRivalryWin();
            if (schedule.hasPlayoffAppearance()) team.teamVitals.addPlayoffAppearance();
            // From here on the finished season's wins and losses exist only in the vitals and the
            // history.
            team.teamStats = new TeamStats(true);
        }
        // Conference scheduling reads the year (host swaps, cross-division rotation)
        year++;
        currentWeek = 0;
        for (Conference conference : conferences) {
            conference.setWeek(0);
            // setUpSchedule adds the new bye games to the placeholder's schedule as well
            conference.getByeTeam().getSchedule().clearSchedule();
        }
        setUpSchedules();
    }

    /**
     * Starts the next season: its schedule if setUpNextSeasonSchedule has not set it up, then a
     * fresh news feed opened by the new-season story, and the preseason poll. The rosters must be
     * full again by now (the poll reads every starting slot).
     */
    public void startNextSeason() {
        // The week is back at 0 once setUpNextSeasonSchedule has run, so the schedules are never
        // set up twice.
        if (isSeasonOver()) setUpNextSeasonSchedule();
        news = new News();
        StatsUtil.updateTeamStatRanks(getAllTeams());
        news.addNewSeasonStory();
    }

    /**
     * A fresh list on each call (callers sort it), in conference order, Division A then B.
     */
    public ArrayList<Team> getAllTeams() {
        ArrayList<Team> allTeams = new ArrayList<>();
        for (Conference conference : conferences) {
            allTeams.addAll(conference.getConfTeams());
        }
        return allTeams;
    }

    public Team findTeam(String abbr) {
        for (Team team : getAllTeams()) {
            if (team.abbr().equals(abbr)) return team;
        }
        return null;
    }

    public Conference getConference(int index) {
        return conferences.get(index);
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public int getYear() {
        return year;
    }

    // Division and rivalry hosts swap with this each season.
    public boolean isEvenYear() {
        return year % 2 == 0;
    }

    public Team getUserTeam() {
        return userTeam;
    }

    public ArrayList<LeagueHistory> getLeagueHistoryList() {
        return leagueHistoryList;
    }

    // The player and defensive lists put the award holder first, so once awards are given get(0)
    // is the winner; the freshman list pins the player of the year instead (RankingsUtil).
    public ArrayList<Player> getTopFiveHeismanCandidates() {
        return RankingsUtil.getTopFiveHeismanPlayers(getAllTeams());
    }

    public ArrayList<Player> getTopFiveDPOYCandidates() {
        return RankingsUtil.getTopFiveDPOYPlayers(getAllTeams());
    }

    public ArrayList<Player> getTopFiveFreshmanPOYCandidates() {
        return RankingsUtil.getTopFiveFreshmanPlayers(getAllTeams());
    }

    // Off-season, run step by step by OffSeasonActivity. The coaches looking for
    // work exist only during the coaching carousel and are not saved.

    private static final int NEW_COACHES_PER_ROLE = 8;
    private ArrayList<Coach> coachesLookingForWork = new ArrayList<>();

    /**
     * Every player who leaves after this season, with his reason ("Grad", "Pro" or "Transfer").
     * Positions are walked in depth order and the map so far is what getLeavingSchoolReason
     * reads, so a backup transfers only while enough teammates ahead of him stay.
     */
    public HashMap<Player, String> getPlayersLeaving() {
        HashMap<Player, String> playersLeaving = new HashMap<>();
        for (Team team : getAllTeams()) {
            for (Player p : team.getAllPlayers()) {
                String reason = p.getLeavingSchoolReason(playersLeaving);
                if (reason != null) playersLeaving.put(p, reason);
            }
        }
        return playersLeaving;
    }

    /**
     * Once the user has had his say. Careers that end (graduates and pros) go to the hall of
     * fame and the career records while the players still name their school; then every leaver
     * comes off his roster. A transfer keeps his team field until signing day moves him.
     */
    public void removePlayersLeaving(HashMap<Player, String> playersLeaving) {
        for (Player p : playersLeaving.keySet()) {
            // Only careers that end are checked for the hall of fame and the career records;
            // transfers keep their records open.
            if (!playersLeaving.get(p).equals("Transfer")) {
                hallOfFame.checkPlayerHoF(p, year);
                recordKeeper.checkCareerPlayerRecord(p, year);
            }
            // Removal uses the team each player still names, so this must run before signing day
            // moves any transfer.
            p.team.removePlayer(p);
        }
    }

    /**
     * Opens the carousel: computer teams lose the coaches who retire and let go of those on the
     * hot seat, who look for work along with some new coaches. The user's staff changes only
     * through fireCoach and hireCoach.
     */
    public void startCoachingCarousel(NameService names) {
        // Coaches left over from an earlier carousel are dropped.
        coachesLookingForWork = new ArrayList<>();
        for (Team team : getAllTeams()) {
            if (team.isUserControlled()) continue;
            // getStaff gives a new list, so coaches can be removed from the team inside this loop.
            for (Coach coach : getStaff(team)) {
                // Retirees leave the game and do not join the coaches looking for work.
                if (Coach.shouldRetire(coach)) {
                    removeCoach(team, coach);
                } else if (isOnHotSeat(coach)) {
                    fireCoach(team, coach);
                }
            }
        }
        for (int i = 0; i < NEW_COACHES_PER_ROLE; i++) {
            // New coaches have no team, so hireCoach has no old staff to take them from.
            coachesLookingForWork.add(new HeadCoach(names.getName(), null));
            coachesLookingForWork.add(new Coordinator(names.getName(), null, CoordinatorVitals.OFFENSIVE));
            coachesLookingForWork.add(new Coordinator(names.getName(), null, CoordinatorVitals.DEFENSIVE));
        }
    }

    /**
     * Head coach, offensive and defensive coordinator, leaving out an open job.
     */
    public ArrayList<Coach> getStaff(Team team) {
        ArrayList<Coach> staff = new ArrayList<>();
        if (team.headCoach != null) staff.add(team.headCoach);
        if (team.offCoordinator != null) staff.add(team.offCoordinator);
        if (team.defCoordinator != null) staff.add(team.defCoordinator);
        return staff;
    }

    /**
     * Who could take a job at this team. Head coach: the head coaches looking for work, those on
     * the cool seat at computer schools of lower prestige (their success makes them move up),
     * and the coordinators looking for work or on this team's staff, who would be promoted.
     * Coordinator: those of that side looking for work. Affordability is hireCoach's business.
     */
    public ArrayList<Coach> getCoachCandidates(Team team, boolean headCoach, boolean offensive) {
        ArrayList<Coach> candidates = new ArrayList<>();
        for (Coach coach : coachesLookingForWork) {
            // For a head coach job every coach looking for work counts, coordinators included. For
            // a coordinator job only coordinators of that side count.
            if (headCoach || (coach instanceof Coordinator && ((Coordinator) coach).isOC() == offensive)) {
                candidates.add(coach);
            }
        }
        if (headCoach) {
            for (Team other : getAllTeams()) {
                // Only computer teams give up their coach this way, and only to a school of higher
                // prestige.
                if (!other.isUserControlled() && other.headCoach != null && other.headCoach.isOnCoolSeat()
                        && other.teamVitals.getPrestige() < team.teamVitals.getPrestige()) {
                    candidates.add(other.headCoach);
                }
            }
            // The team's own coordinators ask no prestige (getMinimumPrestige), so they can always
            // be promoted.
            if (team.offCoordinator != null) candidates.add(team.offCoordinator);
            if (team.defCoordinator != null) candidates.add(team.defCoordinator);
        }
        return candidates;
    }

    /**
     * The coach leaves the team's staff and looks for work.
     */
    public void fireCoach(Team team, Coach coach) {
        removeCoach(team, coach);
        coachesLookingForWork.add(coach);
    }

    /**
     * Puts the coach in the team's open job (head coach, or his side's coordinator), taking him
     * from his old staff; a coordinator hired as head coach is promoted. Refused (false) when the
     * team's prestige is below what the coach asks, as the hiring list shows it.
     */
    public boolean hireCoach(Team team, Coach coach, boolean asHeadCoach) {
        if (team.teamVitals.getPrestige() < getMinimumPrestige(team, coach)) return false;
        Team oldTeam = coach instanceof HeadCoach ? ((HeadCoach) coach).getTeam() : ((Coordinator) coach).getTeam();
        // Taking a coach from his staff leaves that job empty. A coordinator promoted at his own
        // school opens his own coordinator job.
        if (oldTeam != null) removeCoach(oldTeam, coach);
        coachesLookingForWork.remove(coach);
        if (asHeadCoach) {
            HeadCoach headCoach = coach instanceof HeadCoach ? (HeadCoach) coach : Coach.convertCoordinatorToCoach((Coordinator) coach);
            headCoach.setTeam(team);
            team.headCoach = headCoach;
        } else {
            // When he is not hired as head coach, the coach must be a Coordinator.
            Coordinator coordinator = (Coordinator) coach;
            coordinator.setTeam(team);
            if (coordinator.isOC()) {
                team.offCoordinator = coordinator;
            } else {
                team.defCoordinator = coordinator;
            }
        }
        return true;
    }

    /**
     * Closes the carousel. Open head coach jobs go best school first, each to the best candidate
     * it can afford (rated as CoachComparator rates them); a coach taken from another staff opens
     * that job, which comes later since it is at a school of lower prestige or his own. Then the
     * coordinator jobs, and a job nobody affordable wants goes to a new coach. Last, every coach
     * ages a season.
     */
    public void finishCoachingCarousel(NameService names) {
        ArrayList<Team> teams = getAllTeams();
        // The best school chooses first. Any job it empties is at a lower-prestige school or its
        // own, so the job is reached later in this same pass.
        Collections.sort(teams, (a, b) -> Integer.compare(b.teamVitals.getPrestige(), a.teamVitals.getPrestige()));
        for (Team team : teams) {
            if (team.headCoach == null && !hireBestCoach(team, true, false)) {
                team.headCoach = new HeadCoach(names.getName(), team);
            }
        }
        // Coordinator jobs come after every head coach job, since promotions can still open them.
        for (Team team : teams) {
            if (team.offCoordinator == null && !hireBestCoach(team, false, true)) {
                team.offCoordinator = new Coordinator(names.getName(), team, CoordinatorVitals.OFFENSIVE);
            }
            if (team.defCoordinator == null && !hireBestCoach(team, false, false)) {
                team.defCoordinator = new Coordinator(names.getName(), team, CoordinatorVitals.DEFENSIVE);
            }
        }
        for (Team team : teams) {
            // Every staff slot is filled by now, so none of these is null.
            team.headCoach.advanceSeason();
            team.offCoordinator.advanceSeason();
            team.defCoordinator.advanceSeason();
        }
        // Coaches nobody hired are dropped.
        coachesLookingForWork = new ArrayList<>();
    }

    private boolean hireBestCoach(Team team, boolean headCoach, boolean offensive) {
        Coach best = null;
        for (Coach coach : getCoachCandidates(team, headCoach, offensive)) {
            // The strict comparison keeps the earlier candidate on a tie in rating.
            if (team.teamVitals.getPrestige() >= getMinimumPrestige(team, coach)
                    && (best == null || getCoachRating(coach) > getCoachRating(best))) {
                best = coach;
            }
        }
        // hireCoach checks the same prestige rule, so the chosen coach is not refused.
        return best != null && hireCoach(team, best, headCoach);
    }

    private static int getCoachRating(Coach coach) {
        return coach instanceof HeadCoach ? ((HeadCoach) coach).getVitals().getOverallRating() : ((Coordinator) coach).getVitals().getGeneralBonus();
    }

    /**
     * The hiring list's rule (CoachHiringFiringListArrayAdapter): Coach.getMinimumPrestige of
     * the head coach's overall rating or the coordinator's general bonus, counted only from
     * PRESTIGE_CUTOFF up; the team's own coordinator asks nothing.
     */
    private static int getMinimumPrestige(Team team, Coach coach) {
        int minimumPrestige;
        if (coach instanceof HeadCoach) {
            HeadCoach headCoach = (HeadCoach) coach;
            minimumPrestige = Coach.getMinimumPrestige(headCoach.getVitals().getOverallRating(), headCoach.getVitals().getName());
        } else {
            Coordinator coordinator = (Coordinator) coach;
            // A coordinator already on this team's staff asks no prestige.
            if (coordinator.getTeam() == team) return 0;
            minimumPrestige = Coach.getMinimumPrestige(coordinator.getVitals().getGeneralBonus(), coordinator.getVitals().getName());
        }
        // Minimums below PRESTIGE_CUTOFF count as no requirement.
        return minimumPrestige >= Coach.PRESTIGE_CUTOFF ? minimumPrestige : 0;
    }

    // Hot seat checks read the last season of the coach's history, which a new coach lacks
    private static boolean isOnHotSeat(Coach coach) {
        if (coach instanceof HeadCoach) {
            HeadCoach headCoach = (HeadCoach) coach;
            // A coach with no history yet is never on the hot seat.
            return !headCoach.getCoachHistoryList().isEmpty() && headCoach.isOnHotSeat();
        }
        Coordinator coordinator = (Coordinator) coach;
        return !coordinator.getCoachHistoryList().isEmpty() && coordinator.isOnHotSeat();
    }

    private static void removeCoach(Team team, Coach coach) {
        // The coach is cleared from whichever slot holds him, compared by identity.
        if (team.headCoach == coach) team.headCoach = null;
        if (team.offCoordinator == coach) team.offCoordinator = null;
        if (team.defCoordinator == coach) team.defCoordinator = null;
        if (coach instanceof HeadCoach) {
            ((HeadCoach) coach).setTeam(null);
        } else {
            ((Coordinator) coach).setTeam(null);
        }
    }

    /**
     * Makes the team's game in that out-of-conference week one against the new opponent, each
     * team keeping its side of the field. Their two old opponents, left without a game that
     * week, play each other instead. Nothing changes when it is the current opponent, and the
     * change is refused (false) when those two already meet this season or, after earlier
     * changes, share a conference.
     */
    public boolean setOOCOpponent(Team team, int week, Team opponent) {
        Game oldGame = team.getSchedule().getGame(week);
        Team oldOpponent = oldGame.homeTeam == team ? oldGame.awayTeam : oldGame.homeTeam;
        // Choosing the current opponent changes nothing and counts as success.
        if (opponent == oldOpponent) return true;
        Game opponentGame = opponent.getSchedule().getGame(week);
        Team displaced = opponentGame.homeTeam == opponent ? opponentGame.awayTeam : opponentGame.homeTeam;
        // After earlier changes the two may share a conference; and each side meets each conference
        // of the other once, so they may be scheduled already
        if (oldOpponent.teamVitals.getConference().equals(displaced.teamVitals.getConference())) return false;
        for (Game game : oldOpponent.getSchedule().getGameSchedule()) {
            if (game.homeTeam == displaced || game.awayTeam == displaced) return false;
        }

        // The team keeps the side of the field it had in its old game.
        Game newGame = oldGame.homeTeam == team ? newOOCGame(team, opponent) : newOOCGame(opponent, team);
        // The old opponent takes the new opponent's side, and the displaced team takes the other.
        Game mended = opponentGame.homeTeam == opponent ? newOOCGame(oldOpponent, displaced) : newOOCGame(displaced, oldOpponent);
        // All four schedules have their game for that week replaced, so neither old Game is left
        // in any of them.
        team.getSchedule().setGame(week, newGame);
        opponent.getSchedule().setGame(week, newGame);
        oldOpponent.getSchedule().setGame(week, mended);
        displaced.getSchedule().setGame(week, mended);
        return true;
    }

    // Named as Conference names its OOC games, host first
    private static Game newOOCGame(Team home, Team away) {
        // Every conference name has at least three letters. For example, South hosting Lakes gives
        // "Sou v Lak".
        return new Game(home, away, home.teamVitals.getConference().substring(0, 3) + " v "
                + away.teamVitals.getConference().substring(0, 3), 1, false);
    }
}
