package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.CoordinatorVitals;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.halloffame.HallOfFame;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.records.RecordKeeper;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.RankingsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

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
            int conf = Integer.parseInt(line[2]);
            Team team = new Team(line[0], line[1], CONFERENCE_NAMES[conf], this,
                    settings.getPrestigeOrRandomize(Integer.parseInt(line[5])), line[4], line[0].equals(userTeamName));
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
     * generated roster; one left without a coach gets a generated coach.
     */
    private void loadCustomRoster(InputStream customRoster, NameService names) {
        for (String[] line : readLines(customRoster)) {
            Team team = findTeam(line[1].trim());
            String kind = line[0].trim();
            if (kind.equals("HC")) {
                team.headCoach = new HeadCoach(line, team);
            } else if (kind.equals("OC") || kind.equals("DC")) {
                Coordinator coordinator = new Coordinator(line, team);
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
            if (team.getAllPlayers().isEmpty()) {
                // generateRoster also fills whichever coaches are still null.
                team.generateRoster(names);
            } else {
                if (team.headCoach == null) team.headCoach = new HeadCoach(names.getName(), team);
                if (team.offCoordinator == null) team.offCoordinator = new Coordinator(names.getName(), team, CoordinatorVitals.OFFENSIVE);
                if (team.defCoordinator == null) team.defCoordinator = new Coordinator(names.getName(), team, CoordinatorVitals.DEFENSIVE);
                team.sortPlayers();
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
     * 12). Each conference advances its own week; the league's advances only after the poll,
     * since the games read it while they are played (news, records).
     */
    public void playWeek() {
        for (Conference conference : conferences) {
            conference.playWeek();
        }
        StatsUtil.updateTeamStatRanks(getAllTeams());
        currentWeek++;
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
}
