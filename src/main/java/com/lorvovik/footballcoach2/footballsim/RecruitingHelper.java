/*
 * Runs a recruiting cycle. It builds a pool of prospects or transfers, keeps each team's point
 * budget and each prospect's bids, and turns those bids into weighted random commitments. The
 * constructor wraps every team in a RecruitingTeam keyed by abbreviation. generateRecruits or
 * generateTransfers then fills players and playerRecruitmentMap and assigns ranks, so one of them
 * must run before any method that reads those fields. spendPointsOnRecruits lets
 * TeamRecruitingDecider place bids round by round. commitSomePlayersToTeams pulls early
 * commitments out of the pool, and commitAllPlayersToTeams settles the rest and adds each
 * committed player to the chosen Team.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.CombineHelper;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.RecruitCostHelper;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamRecruitingDecider;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RecruitingHelper {

    /**
     * Upper bound on any single commit roll in commitToTeam, applied after the user-team boosts
     * are added.
     */
    private static double MAX_CHANCE = 0.98;
    /**
     * Base chance per call to commitSomePlayersToTeams that a prospect with at least one bid
     * commits early; a bid from the user team adds 0.20, giving 0.45.
     */
    private static double EARLY_COMMIT_CHANCE = 0.25;

    /**
     * Flat boost to the user team's commit chance in commitToTeam, skipped when the league is in
     * hard mode.
     */
    private static double USER_TEAM_RECRUITING_BONUS_CHANCE = 0.05;

    private NameService nameService;
    private Random random;
    /**
     * Keyed by Team.abbr(); commitToTeam and addCommittedPlayersToTeams look up the chosen
     * abbreviation here, so every bidding team must have an entry.
     */
    private HashMap<String, RecruitingTeam> teamRecruitmentMap;
    /**
     * Rebuilt from scratch by each generate call, so bids from a previous pool do not carry over.
     */
    private HashMap<Player, PlayerRecruitment> playerRecruitmentMap;
    /**
     * Ordered pool of uncommitted players; commit calls shrink it, and ranks are assigned from its
     * order at generation time.
     */
    private ArrayList<Player> players;

    /**
     * Counts prospects the user team bid on but lost; it is never reset here, so each miss adds
     * 0.03 to the user team's chance in every later commitToTeam.
     */
    private int userTeamMissedPlayers = 0;

    /**
     * The five star rates sum to 1.0 and are read as cumulative thresholds in getNumStars.
     */
    private static double FIVE_STAR_RATE = 0.05;
    private static double FOUR_STAR_RATE = 0.2;
    private static double THREE_STAR_RATE = 0.63;
    private static double TWO_STAR_RATE = 0.1;
    private static double ONE_STAR_RATE = 0.02;

    public RecruitingHelper(NameService nameService, ArrayList<Team> teams) {
        this.nameService = nameService;
        this.random = new Random();
        teamRecruitmentMap = new HashMap<String, RecruitingTeam>();
        for (Team team : teams) {
            teamRecruitmentMap.put(team.abbr(), new RecruitingTeam(team));
        }
    }

    /**
     * Budget = prestige × 19 + (coach recruiting rating − 75) × 10; e.g. prestige 60 and rating 80
     * give 1140 + 50 = 1190, which easy mode turns into 1487 because the compound multiply
     * truncates back to int. A rating below 75 subtracts points.
     */
    public static int getRecruitingPoints(Team team) {
        int baseRecruitingPoints = (team.teamVitals.getPrestige() * 19 + (team.headCoach.getVitals().getRatRecruiting() - 75) * 10);

        if (team.isUserControlled()) {
            if (team.league.settings.isEasyMode()) {
                // 25% bonus
                baseRecruitingPoints *= 1.25;
            }
            if (team.league.settings.isHardMode()) {
                baseRecruitingPoints *= 0.75;
            }
        }

        return baseRecruitingPoints;
    }

    public PlayerRecruitment getPlayerRecruitment(Player player) {
        return playerRecruitmentMap.get(player);
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public HashMap<Player, PlayerRecruitment> getPlayerRecruitmentMap() {
        return playerRecruitmentMap;
    }

    public HashMap<String, RecruitingTeam> getTeamRecruitmentMap() {
        return teamRecruitmentMap;
    }

    /**
     * Takes the first 100 entries in the current pool order, or fewer if the pool is smaller;
     * after generation that order is stars or overall, but commits remove entries from the front
     * as well as elsewhere.
     */
    public ArrayList<Player> getTop100Players() {
        ArrayList<Player> top100 = new ArrayList<Player>();
        for (int i = 0; i < Math.min(100, players.size()); i++) {
            top100.add(players.get(i));
        }
        return top100;
    }

    public ArrayList<Player> getPlayersAtPosition(String positionString) {
        // This local list shadows the players field; the loop reads the field through
        // this.players.
        ArrayList<Player> players = new ArrayList<Player>();
        for (Player player : this.players) {
            if (player.getVitals().getPosition().equals(positionString)) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Restores every team's starting budget and clears its targets, position counts and cached
     * score and highlights before a new cycle.
     */
    public void resetForRecruitment() {
        for (RecruitingTeam recruitingTeam : teamRecruitmentMap.values()) {
            recruitingTeam.reset();
        }
    }

    /**
     * Only keys whose mapped value equals "Transfer" enter the pool, with stars -1, which later
     * marks them as transfers in PlayerRecruitment and addCommittedPlayersToTeams.
     */
    public void generateTransfers(HashMap<Player, String> transfers) {
        players = new ArrayList<Player>();
        playerRecruitmentMap = new HashMap<Player, PlayerRecruitment>();

        for (Player transfer : transfers.keySet()) {
            if (transfers.get(transfer).equals("Transfer")) {
                players.add(transfer);
                playerRecruitmentMap.put(transfer, new PlayerRecruitment(transfer, -1));
            }
        }

        // Transfers are ordered by overall rather than by stars, because they all share the -1
        // star value; ranks are then taken from this order.
        Team.sortPlayersByOvr(players);
        assignOverallAndPositionRanks();
    }

    public void generateRecruits(int length) {
        players = new ArrayList<Player>();
        playerRecruitmentMap = new HashMap<Player, PlayerRecruitment>();
        // Each position gets length × n / 25 players, with the n values summing to 25; for length
        // 100 that is 4 QB, 8 RB, 12 WR, 4 TE, 20 OL, 4 K, 16 DL, 12 LB, 12 CB and 8 S. Integer
        // division rounds each count down, so the pool can come out smaller than length.
        for (int i = 0; i < length * 1 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerQB(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 2 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerRB(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 3 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerWR(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 1 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerTE(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 5 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerOL(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 1 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerK(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 4 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerDL(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 3 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerLB(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 3 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerCB(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        for (int i = 0; i < length * 2 / 25; i++) {
            int stars = getNumStars();
            Player recruit = new PlayerS(nameService.getName(), 1, stars, null);
            players.add(recruit);
            playerRecruitmentMap.put(recruit, new PlayerRecruitment(recruit, stars));
        }
        // The pool is sorted before ranking, since assignOverallAndPositionRanks reads ranks
        // straight from list order.
        sortPlayersByStars(players);
        assignOverallAndPositionRanks();
    }

    /**
     * Sorts the caller's team list in place, highest prestige first, so the decider sees teams in
     * that order. Round 1 places the opening bids and later rounds go through performRecruitment.
     */
    public void spendPointsOnRecruits(ArrayList<Team> teams, int round) {
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return -Integer.compare(t1.teamVitals.getPrestige(), t2.teamVitals.getPrestige());
            }
        });
        for (Player player : players) {
            if (round == 1) {
                TeamRecruitingDecider.performInitialRecruitment(player, playerRecruitmentMap.get(player), teamRecruitmentMap, teams);
            } else {
                TeamRecruitingDecider.performRecruitment(round, player, playerRecruitmentMap.get(player), teamRecruitmentMap);
            }
            // Keeps each player's bids in descending point order after every round, which
            // getLeader, the rank strings and commitToTeam depend on.
            playerRecruitmentMap.get(player).sortRecruitmentEntries();
        }
    }

    /**
     * Settles every remaining player. Whether the user team had a bid is read before committing,
     * so a user bid that loses to another team counts as a miss.
     */
    public void commitAllPlayersToTeams(String userTeamAbbr) {
        ArrayList<Player> uncommittedPlayers = new ArrayList<Player>();
        for (Player player : players) {
            boolean hadEntry = playerRecruitmentMap.get(player).hasEntryForTeam(userTeamAbbr);
            playerRecruitmentMap.get(player).sortRecruitmentEntries();
            playerRecruitmentMap.get(player).commitToTeam(teamRecruitmentMap);

            // A player with no bids keeps the empty abbreviation and is dropped from the pool
            // rather than assigned.
            if (playerRecruitmentMap.get(player).getChosenTeamAbbr().equals("")) {
                uncommittedPlayers.add(player);
            }

            if (hadEntry && !playerRecruitmentMap.get(player).getChosenTeamAbbr().equals(userTeamAbbr)) {
                userTeamMissedPlayers++;
            }
        }

        players.removeAll(uncommittedPlayers);
        addCommittedPlayersToTeams();
    }

    /**
     * Each player with at least one bid gets an independent early-commit roll; players who commit
     * are returned and removed from the pool, and the rest stay for later rounds.
     */
    public ArrayList<Player> commitSomePlayersToTeams(String userTeamAbbr) {
        ArrayList<Player> committedPlayers = new ArrayList<Player>();
        for (Player player : players) {
            double userTeamBoost = 0;
            if (playerRecruitmentMap.get(player).hasEntryForTeam(userTeamAbbr)) {
                userTeamBoost += 0.20;
            }
            double commitChance = EARLY_COMMIT_CHANCE + userTeamBoost;
            if (Math.random() < commitChance && playerRecruitmentMap.get(player).recruitmentEntries.size() > 0) {
                boolean hadEntry = playerRecruitmentMap.get(player).hasEntryForTeam(userTeamAbbr);
                playerRecruitmentMap.get(player).sortRecruitmentEntries();
                playerRecruitmentMap.get(player).commitToTeam(teamRecruitmentMap);
                committedPlayers.add(player);
                if (hadEntry && !playerRecruitmentMap.get(player).getChosenTeamAbbr().equals(userTeamAbbr)) {
                    userTeamMissedPlayers++;
                }
            }
        }

        // Runs before removeAll so the players committed in this call are still in the list and
        // get added to their teams.
        addCommittedPlayersToTeams();
        players.removeAll(committedPlayers);
        return committedPlayers;
    }

    /**
     * Adds every pooled player that has a chosen team to that Team, passing true as the second
     * argument when the player is a transfer (stars -1).
     */
    private void addCommittedPlayersToTeams() {
        for (Player player : players) {
            PlayerRecruitment playerRecruitment = playerRecruitmentMap.get(player);
            if (!playerRecruitment.getChosenTeamAbbr().equals("")) {
                teamRecruitmentMap.get(playerRecruitment.getChosenTeamAbbr()).getTeam().addPlayer(player, playerRecruitment.getStars() == -1);
            }
        }
    }

    /**
     * One uniform draw is compared against cumulative thresholds: below 0.05 gives 5 stars, below
     * 0.25 gives 4, below 0.88 gives 3, below 0.98 gives 2, and anything else gives 1.
     */
    private int getNumStars() {
        double rand = Math.random();
        int stars = rand < FIVE_STAR_RATE ? 5 : (rand < FIVE_STAR_RATE + FOUR_STAR_RATE ? 4 : (rand < FIVE_STAR_RATE + FOUR_STAR_RATE + THREE_STAR_RATE ? 3 :
            (rand < FIVE_STAR_RATE + FOUR_STAR_RATE + THREE_STAR_RATE + TWO_STAR_RATE ? 2 : 1)));
        stars = Math.max(Math.min(stars, 5), 1);
        return stars;
    }

    public void sortPlayersByStars(ArrayList<Player> players) {
        Collections.sort(players, new PlayerStarComparator());
    }

    /**
     * Orders by stars descending, and on a tie by potential + 2 × overall descending; e.g.
     * potential 70 and overall 60 (190) sorts ahead of potential 80 and overall 50 (180). Every
     * compared player must be in playerRecruitmentMap.
     */
    public class PlayerStarComparator implements Comparator<Player> {
        @Override
        public int compare(Player p1, Player p2) {
            if (playerRecruitmentMap.get(p1).stars > playerRecruitmentMap.get(p2).stars) {
                return -1;
            } else if (playerRecruitmentMap.get(p1).stars == playerRecruitmentMap.get(p2).stars) {
                return -Integer.compare(p1.getVitals().getRatPot() + p1.getVitals().getRatOvr() * 2, p2.getVitals().getRatPot() + p2.getVitals().getRatOvr() * 2);
            } else {
                return 1;
            }
        }
    }

    /**
     * Overall rank is list index + 1, and position rank is a running counter per position. For
     * example, if the first QB sits at index 3, it gets overall 4 and position 1. Every player's
     * position must be a key of Team.ALL_POSITIONS, or the lookup of the counter fails.
     */
    private void assignOverallAndPositionRanks() {
        HashMap<String, Integer> positionRanks = new HashMap<>();

        for (int i = 0; i < Team.ALL_POSITIONS.length; i++) {
            positionRanks.put(Team.ALL_POSITIONS[i], 1);
        }

        for (int i = 0; i < players.size(); i++) {
            playerRecruitmentMap.get(players.get(i)).setOverallRank(i + 1);
            playerRecruitmentMap.get(players.get(i)).setPositionRank(positionRanks.get(playerRecruitmentMap.get(players.get(i)).position));
            positionRanks.put(playerRecruitmentMap.get(players.get(i)).position, positionRanks.get(playerRecruitmentMap.get(players.get(i)).position) + 1);
        }
    }

    /**
     * Per-team recruiting state for one cycle: the spendable point budget, the count of targets,
     * the commitments at each position, and cached display data.
     */
    public class RecruitingTeam {

        private Team team;
        private int points;
        private int startingPoints;
        private int targets;

        private int recruitingScore;
        private HashMap<String, Integer> recruitsPerPosition;
        private List<Player> highlightedRecruits;

        public RecruitingTeam(Team team) {
            this.team = team;
            // The starting budget is fixed when the RecruitingTeam is created; reset and
            // resetPoints restore to it, so later prestige changes do not reach it.
            this.points = getRecruitingPoints(team);
            this.startingPoints = points;
            this.targets = 0;
            this.recruitingScore = 0;
            recruitsPerPosition = new HashMap<String, Integer>();
            for (int i = 0; i < Team.ALL_POSITIONS.length; i++) {
                recruitsPerPosition.put(Team.ALL_POSITIONS[i], 0);
            }
            highlightedRecruits = new ArrayList<Player>();
        }

        public Team getTeam() {
            return team;
        }

        public int getStartingPoints() {
            return startingPoints;
        }

        public void resetPoints() {
            this.points = startingPoints;
        }

        public void resetPointsForTransfers() {
            // The transfer budget is half the starting budget, rounded down by integer division.
            this.points = startingPoints / 2;
        }

        public int getPoints() {
            return points;
        }

        /**
         * Adds the same amount to both the live and the starting budget; e.g. prestige 60 with 5
         * departures gives 300 / 3 = 100 points.
         */
        public void addPointsForPlayersLeaving(int players) {
            this.points += this.team.teamVitals.getPrestige() * players / 3;
            this.startingPoints += players * this.team.teamVitals.getPrestige() / 3;
        }

        /**
         * No floor is applied, so the budget can go negative if a caller overspends.
         */
        public void spendPoints(int pointsToSpend) {
            this.points -= pointsToSpend;
        }

        public void addTarget() {
            targets++;
        }

        public int getTargets() {
            return targets;
        }

        /**
         * Rebuilds the position map rather than zeroing it, so every position in
         * Team.ALL_POSITIONS is present again for addRecruitAtPosition.
         */
        public void reset() {
            this.points = startingPoints;
            this.targets = 0;
            this.recruitingScore = 0;
            recruitsPerPosition = new HashMap<String, Integer>();
            for (int i = 0; i < Team.ALL_POSITIONS.length; i++) {
                recruitsPerPosition.put(Team.ALL_POSITIONS[i], 0);
            }
            highlightedRecruits = new ArrayList<Player>();
        }

        public void addRecruitAtPosition(String position) {
            // The position must already be a key, which the constructor and reset ensure for every
            // entry in Team.ALL_POSITIONS.
            recruitsPerPosition.put(position, recruitsPerPosition.get(position) + 1);
        }

        public int getRecruitCountAtPosition(String position) {
            return recruitsPerPosition.get(position);
        }

        // Computed lazily and cached until the next reset
        public int getRecruitingScore() {
            // Zero serves as the "not computed" marker, so a team whose real score is 0 is
            // recomputed on every call.
            if (recruitingScore == 0) {
                recruitingScore = team.getRecruitingScore();
            }
            return recruitingScore;
        }

        // Computed lazily and cached until the next reset
        public List<Player> getHighlightedRecruits() {
            // An empty list serves as the "not computed" marker, so a team with no highlighted
            // recruits queries Team again on each call.
            if (highlightedRecruits.size() == 0) {
                highlightedRecruits = team.getHighlightedRecruits();
            }
            return highlightedRecruits;
        }
    }

    /**
     * One prospect's recruiting profile: stars, cost, prestige floor, combine results, ranks, the
     * list of team bids, and the outcome. As an inner class it reads userTeamMissedPlayers from
     * the enclosing helper when committing.
     */
    public class PlayerRecruitment {

        private String position;
        private int stars;
        private int cost;
        private int minPrestige;
        private double combine40ydDashTime;
        private double combine3ConeTime;
        private int combineBenchReps;
        private ArrayList<RecruitmentEntry> recruitmentEntries;
        private boolean revealed;
        private String chosenTeamAbbr;
        private int overallRank;
        private int positionRank;

        public PlayerRecruitment(Player player, int stars) {
            position = player.getVitals().getPosition();
            this.stars = stars;
            this.cost = RecruitCostHelper.getCost(player, stars);
            // Only 4- and 5-star prospects get a floor: stars × 6 + 50 plus a truncated offset
            // from -9 to 10, which gives 65–84 for 4 stars and 71–90 for 5 stars. Lower tiers get
            // 0.
            this.minPrestige = stars >= 4 ? (stars * 6 + 50 + (int) (10 - Math.random() * 20)) : 0;
            this.combine40ydDashTime = Util.round2(CombineHelper.get40ydDashTime(player));
            this.combine3ConeTime = Util.round2(CombineHelper.get3ConeTime(player));
            this.combineBenchReps = CombineHelper.getBenchReps(player);
            recruitmentEntries = new ArrayList<RecruitmentEntry>();
            revealed = false;
            chosenTeamAbbr = "";
            overallRank = 0;
            positionRank = 0;

            // Transfers instead use overall (capped at 100) minus 10 minus a random 0–20,
            // truncated. Overall 80 gives 51–70, and any result below 65 is cleared to 0, so
            // weaker transfers have no floor.
            if (stars == -1) {
                minPrestige = (int) (Math.min(100, player.getVitals().getRatOvr()) - 10 - Math.random() * 20);
                if (minPrestige < 65) {
                    minPrestige= 0;
                }
            }
        }

        public void setOverallRank(int overallRank) {
            this.overallRank = overallRank;
        }

        public void setPositionRank(int positionRank) {
            this.positionRank = positionRank;
        }

        public int getOverallRank() {
            return overallRank;
        }

        public int getPositionRank() {
            return positionRank;
        }

        public String getChosenTeamAbbr() {
            return chosenTeamAbbr;
        }

        public boolean isRevealed() {
            return revealed;
        }

        public void revealPlayer() {
            this.revealed = true;
        }

        public int getStars() { return stars; }

        public int getCost() { return cost; }

        public int getMinPrestige() {
            return minPrestige;
        }

        public double getCombine40ydDashTime() { return combine40ydDashTime; }

        public double getCombine3ConeTime() { return combine3ConeTime; }

        public int getCombineBenchReps() { return combineBenchReps; }

        public ArrayList<RecruitmentEntry> getRecruitmentEntries() {
            return recruitmentEntries;
        }

        /**
         * Appends without checking for an existing bid by the same team; callers that want one bid
         * per team must check hasEntryForTeam or getRecruitmentEntry first.
         */
        public void addRecruitmentEntry(int recruitingPoints, String teamAbbr) {
            recruitmentEntries.add(new RecruitmentEntry(recruitingPoints, teamAbbr));
        }

        public void sortRecruitmentEntries() {
            Collections.sort(recruitmentEntries, new Comparator<RecruitmentEntry>() {
                @Override
                public int compare(RecruitmentEntry r1, RecruitmentEntry r2) {
                    return -Integer.compare(r1.points, r2.points);
                }
            });
        }

        public RecruitmentEntry getRecruitmentEntry(String teamAbbr) {
            for (RecruitmentEntry entry : recruitmentEntries) {
                if (entry.teamAbbr.equals(teamAbbr)) {
                    return entry;
                }
            }

            return null;
        }

        public boolean hasEntryForTeam(String teamAbbr) {
            return getRecruitmentEntry(teamAbbr) != null;
        }

        /**
         * Gives a 1-based position in the current list order, or size + 1 when the team has no
         * bid; it reflects points only after sortRecruitmentEntries.
         */
        public int getRecruitmentEntryRank(String teamAbbr) {
            for (int i = 0; i < recruitmentEntries.size(); i++) {
                if (recruitmentEntries.get(i).teamAbbr.equals(teamAbbr)) {
                    return i + 1;
                }
            }

            return recruitmentEntries.size() + 1;
        }

        /**
         * Returns the first entry in list order, so it is the top bidder only once the entries are
         * sorted.
         */
        public String getLeader() {
            if (recruitmentEntries.size() > 0) {
                return recruitmentEntries.get(0).getTeamAbbr();
            } else {
                return "N/A";
            }
        }

        public String getLeaderString() {
            if (recruitmentEntries.size() > 0) {
                return "Leader: " + recruitmentEntries.get(0).getTeamAbbr() + " (" + recruitmentEntries.get(0).getPoints() + "rp)";
            } else {
                return "Leader: N/A";
            }
        }

        public String getSecondPlaceString() {
            if (recruitmentEntries.size() > 1) {
                return "2nd: " + recruitmentEntries.get(1).getTeamAbbr() + " (" + recruitmentEntries.get(1).getPoints() + "rp)";
            } else {
                return "2nd: N/A";
            }
        }

        /**
         * Formats the team's 1-based place using Util.getRankStr along with its points, or "N/A"
         * when the team has no bid.
         */
        public String getNameRankStr(String teamAbbr) {
            for (int i = 0; i < recruitmentEntries.size(); i++) {
                if (recruitmentEntries.get(i).getTeamAbbr().equals(teamAbbr)) {
                    return teamAbbr + ": " + Util.getRankStr(i + 1) + " (" + recruitmentEntries.get(i).getPoints() + "rp)";
                }
            }

            return teamAbbr + ": N/A";
        }

        /**
         * Removes only the first matching bid, and does nothing if the team has none.
         */
        public void removeEntry(String teamAbbr) {
            int indexToRemove = -1;
            for (int i = 0; i < recruitmentEntries.size(); i++) {
                if (recruitmentEntries.get(i).teamAbbr.equals(teamAbbr)) {
                    indexToRemove = i; break;
                }
            }

            if (indexToRemove >= 0) {
                recruitmentEntries.remove(indexToRemove);
            }
        }

        /**
         * Sums weights over at most the top five bids in list order; lower bids add nothing here
         * or to the odds.
         */
        private int getTotalAdjustedPoints() {
            int totalAdjustedPoints = 0;
            for (int i = 0; i < Math.min(5, recruitmentEntries.size()); i++) {
                RecruitmentEntry entry = recruitmentEntries.get(i);
                totalAdjustedPoints += getAdjustedPoints(entry.getPoints(), i);
            }

            return totalAdjustedPoints;
        }

        /**
         * Weight = (points × (15 − rank) / 10 / 100)³, truncated to int. For example, 500 points
         * at rank 0 give 7.5³ → 421, and 400 points at rank 1 give 5.6³ → 175. The cube strongly
         * favours the leader, and bids under about 67 points weigh 0.
         */
        private int getAdjustedPoints(int points, int rank) {
            return (int) Math.pow(points * ((15 - rank) / (double) 10) / 100, 3);
        }

        /**
         * Walks the top five bids in order, adding each one's weight share to a running total, and
         * makes a fresh roll against that total for each bid, capped at MAX_CHANCE. With weights
         * 421 and 175, the leader wins on a roll below 0.706; otherwise the second bid gets a new
         * roll below 0.98.
         */
        public void commitToTeam(HashMap<String, RecruitingTeam> teamRecruitmentMap) {
            double cumulativeProbability = 0;
            int totalAdjustedPoints = getTotalAdjustedPoints();

            for (int i = 0; i < Math.min(5, recruitmentEntries.size()); i++) {
                RecruitmentEntry entry = recruitmentEntries.get(i);
                RecruitingTeam recruitingTeam = teamRecruitmentMap.get(entry.getTeamAbbr());
                double extraBoost = 0;

                boolean recruitingHardMode = recruitingTeam.getTeam().league.settings.isHardMode();
                // Outside hard mode, a user-controlled bidder gets 0.05 plus 0.03 for each missed
                // prospect added to its threshold.
                if (!recruitingHardMode) {
                    if (recruitingTeam.getTeam().isUserControlled()) {
                        extraBoost += userTeamMissedPlayers * 0.03;
                    }
                    if (recruitingTeam.getTeam().isUserControlled()) {
                        extraBoost += USER_TEAM_RECRUITING_BONUS_CHANCE;
                    }
                }

                // If every weight is 0, this division gives NaN, every threshold comparison fails,
                // and the fallback below picks the leader.
                double probabilityOfEntry = getAdjustedPoints(entry.getPoints(), i) / (double) totalAdjustedPoints;
                int totalAtPosition = teamRecruitmentMap.get(entry.getTeamAbbr()).getRecruitCountAtPosition(position);
                int maxAtPosition = Team.getNumberStarters(position);
                boolean eligibleToRecruit;
                // Computer teams may take a player only while their commitments at this position
                // are fewer than the number of starters there; the user team is never limited.
                if (recruitingTeam.getTeam().isUserControlled()) {
                    eligibleToRecruit = true;
                } else {
                    eligibleToRecruit = totalAtPosition < maxAtPosition;
                }
                // A fresh roll is made for each candidate team
                double rand = Math.random();
                cumulativeProbability += probabilityOfEntry;
                if (rand < Math.min(MAX_CHANCE, cumulativeProbability + extraBoost) && eligibleToRecruit) {
                    chosenTeamAbbr = entry.getTeamAbbr();
                    recruitingTeam.addRecruitAtPosition(position);
                    return;
                }
            }

            // When no roll succeeds, the first bid in the list wins even if that team is over its
            // position limit. A player with no bids keeps the empty abbreviation.
            if (recruitmentEntries.size() > 0) {
                chosenTeamAbbr = recruitmentEntries.get(0).getTeamAbbr();
                teamRecruitmentMap.get(chosenTeamAbbr).addRecruitAtPosition(position);
            }
        }

        /**
         * Shows each top-five bid's weight as a whole-number percentage; truncation can make the
         * parts sum below 100, e.g. 421 and 175 out of 596 show as 70% and 29%. The max with 1
         * prevents division by zero when all weights are 0.
         */
        public String getCrystalBallText() {
            int totalAdjustedPoints = getTotalAdjustedPoints();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(5, recruitmentEntries.size()); i++) {
                RecruitmentEntry entry = recruitmentEntries.get(i);
                int adjustedPoints = getAdjustedPoints(entry.points, i);
                int percentChance = (adjustedPoints * 100) / Math.max(totalAdjustedPoints, 1);
                sb.append(entry.getTeamAbbr());
                sb.append(" (");
                sb.append(percentChance);
                sb.append("%)");
                if (i != Math.min(5, recruitmentEntries.size()) - 1) {
                    sb.append(", ");
                }
            }

            return sb.toString();
        }
    }

    /**
     * One team's accumulated points on one prospect; the decider can add to them or overwrite
     * them, and sorting by points sets the bid's rank.
     */
    public class RecruitmentEntry {

        private int points;
        private String teamAbbr;

        public RecruitmentEntry(int points, String teamAbbr) {
            this.points = points;
            this.teamAbbr = teamAbbr;
        }

        public void addPoints(int addPoints) {
            this.points += addPoints;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getPoints() {
            return points;
        }

        public String getTeamAbbr() {
            return teamAbbr;
        }
    }

}
