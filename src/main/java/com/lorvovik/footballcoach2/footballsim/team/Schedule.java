/*
 * Keeps one team's season as an ordered list of games, where the index of a regular-season game is
 * its week, and answers questions about it: next or last game, the game for a week, records,
 * postseason outcomes and display strings. Postseason games are found by scanning for their game
 * type rather than by index. Non-conference games are staged in three separate fields and have to
 * be spliced in by insertOOCSchedule before the week-indexed lookups and the OOC opponent getters
 * can work. Every result check compares teams by reference against the owning team.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.game.Game;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Schedule {

    /**
     * Zero-based indexes in gameSchedule where the three non-conference games are inserted,
     * followed by the nominal weeks of the postseason games that getGameForWeek resolves by type.
     */
    public static final int FIRST_OOC_WEEK = 0;
    public static final int SECOND_OOC_WEEK = 4;
    public static final int THIRD_OOC_WEEK = 9;
    public static final int CCG_WEEK = 13;
    public static final int BOWL_WEEK = 14;
    public static final int NCG_WEEK = 15;

    private Team team;
    /**
     * Regular-season games indexed by week; postseason games sit in the same list and are located
     * by game type.
     */
    private ArrayList<Game> gameSchedule;
    /**
     * Non-conference games held aside until insertOOCSchedule places them at indexes 0, 4 and 9;
     * null again after clearSchedule.
     */
    private Game gameOOCSchedule0;
    private Game gameOOCSchedule4;
    private Game gameOOCSchedule9;

    public Schedule(Team team) {
        this.team = team;
        gameSchedule = new ArrayList<Game>();
    }

    public Schedule(Team team, ArrayList<Game> gameSchedule) {
        this.team = team;
        this.gameSchedule = gameSchedule;
    }

    /**
     * Replaces the list rather than emptying it, so a list obtained earlier from getGameSchedule
     * keeps its old games.
     */
    public void clearSchedule() {
        gameSchedule = new ArrayList<Game>();
        gameOOCSchedule0 = null;
        gameOOCSchedule4 = null;
        gameOOCSchedule9 = null;
    }

    /**
     * Returns the first game in list order that is not over, or null when every game is finished
     * or the list is empty.
     */
    public Game getNextUnplayedGame() {
        for (Game c : gameSchedule) {
            if (!c.isGameOver()) {
                return c;
            }
        }
        return null;
    }

    public Game getLastPlayedGame() {
        Game lastGame = null;
        for (Game c : gameSchedule) {
            if (c.isGameOver()) {
                lastGame = c;
            }
        }
        return lastGame;
    }

    /**
     * Weeks below CCG_WEEK are read directly by index, so a bye gives null and a week past the
     * list size throws. Weeks 13 to 15 are found by type, and week 14 takes a bowl or a semifinal,
     * whichever comes first. Any other week returns null.
     */
    public Game getGameForWeek(int week) {
        // Game types: -1 bye, 2 rivalry, 3 conference championship, 4 bowl, 5 semifinal, 6 national championship
        if (week < CCG_WEEK && gameSchedule.get(week).getGameType() != -1) {
            return gameSchedule.get(week);
        }

        if (week == CCG_WEEK) {
            for (Game c : gameSchedule) {
                if (c.getGameType() == 3) {
                    return c;
                }
            }
        }
        if (week == BOWL_WEEK) {
            for (Game c : gameSchedule) {
                if (c.getGameType() == 4 || c.getGameType() == 5) {
                    return c;
                }
            }
        }
        if (week == NCG_WEEK) {
            for (Game c : gameSchedule) {
                if (c.getGameType() == 6) {
                    return c;
                }
            }
        }

        return null;
    }

    /**
     * One-line result plus new rank, e.g. "ABC W 28 - 21 @ #7 XYZ", a newline, then the rank text.
     * Gives an empty string when no game is found, and L for any winner other than this team.
     */
    public String getSummaryForWeek(int week) {
        Game c = getGameForWeek(week);

        if (c == null) {
            return "";
        }

        if (c.getWinner() == team) {
            return team.teamVitals.getTeamAbbr()+" W "+gameSummaryStrScore(c)+" "+gameSummaryStrOpponent(c)
                    +"\nNew rank: "+team.getAbbrWinsRank();
        } else {
            return team.teamVitals.getTeamAbbr()+" L "+gameSummaryStrScore(c)+" "+gameSummaryStrOpponent(c)
                    +"\nNew rank: "+team.getAbbrWinsRank();
        }
    }

    public ArrayList<Team> wonAgainstTeamList() {
        ArrayList<Team> lostTeams = new ArrayList<Team>();
        for (Game g : gameSchedule) {
            if (g.isGameOver() && g.getWinner() == team) {
                lostTeams.add(g.getLoser());
            }

        }
        return lostTeams;
    }

    public boolean wonAgainstTeam(Team t) {
        for (Game g : gameSchedule) {
            if (g.getLoser() == t) {
                return true;
            }

        }
        return false;
    }

    /**
     * Returns three strings: the game name, the result with score (left null while the game is not
     * over), and the opponent text or BYE.
     */
    public String[] getGameSummary(Game game) {
        String[] summary = new String[3];
        summary[0] = game.getGameName();
        if (game.isGameOver()) {
            if (game.getWinner() == team) {
                summary[1] = "W " + gameSummaryStrScore(game);
            } else {
                summary[1] = "L " + gameSummaryStrScore(game);
            }
        }

        if (game.getGameType() == -1) {
            summary[2] = "BYE";
        } else {
            summary[2] = gameSummaryStrOpponent(game);
        }

        return summary;
    }

    /**
     * Own score comes first: home-away at home, away-home on the road. The overtime suffix is "
     * OT" when numOT is 1 and " 3OT" when it is 3, e.g. "24 - 21 3OT".
     */
    private String gameSummaryStrScore(Game game) {
        String overTimes = "";
        if (game.getNumOT() > 1) {
            overTimes = " " + game.getNumOT() + "OT";
        } else if (game.getNumOT() == 1) {
            overTimes = " OT";
        }
        if (game.homeTeam == team) {
            return game.homeStats.getPoints() + " - " + game.awayStats.getPoints() + overTimes;
        } else {
            return game.awayStats.getPoints() + " - " + game.homeStats.getPoints() + overTimes;
        }
    }

    /**
     * "vs" marks a home game and "@" an away one. The opponent's poll rank is shown only when it
     * is 25 or better, e.g. "@ #12 XYZ" against "@ XYZ".
     */
    private String gameSummaryStrOpponent(Game game) {
        if (game.homeTeam == team) {
            if (game.awayTeam.pollRank() <= 25) {
                return "vs #" + game.awayTeam.pollRank() + " " + game.awayTeam.abbr();
            } else {
                return "vs " + game.awayTeam.abbr();
            }

        } else {
            if (game.homeTeam.pollRank() <= 25) {
                return "@ #" + game.homeTeam.pollRank() + " " + game.homeTeam.abbr();
            } else {
                return "@ " + game.homeTeam.abbr();
            }
        }
    }
    
    public void addGame(Game newGame) {
        gameSchedule.add(newGame);
    }

    /**
     * Inserts a game at 'week' position, shifting later games back
     * @param week
     * @param newGame
     */
    public void addGame(int week, Game newGame) {
        gameSchedule.add(week, newGame);
    }

    public Game getGame(int i) {
        return gameSchedule.get(i);
    }
    
    public void setGame(int i, Game newGame) {
        gameSchedule.set(i,newGame);
    }

    public int gamesPlayed() {
        int count = 0;
        for (Game c : gameSchedule) {
            if (c.isGameOver()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Order matters: each add shifts later games back, so inserting at 0, then 4, then 9 leaves
     * the three games exactly at indexes 0, 4 and 9. Ten conference games become thirteen entries,
     * indexes 0 to 12, just before CCG_WEEK. Each call inserts again.
     */
    public void insertOOCSchedule() {
        gameSchedule.add(FIRST_OOC_WEEK, gameOOCSchedule0); // Week 1
        gameSchedule.add(SECOND_OOC_WEEK, gameOOCSchedule4); // Week 5
        gameSchedule.add(THIRD_OOC_WEEK, gameOOCSchedule9); // Week 10
    }

    public int getConfWins() {
        int confWins = 0;
        for (Game c : gameSchedule) {
            if (c.isConfGame() && c.getWinner() == team) {
                confWins++;
            }
        }
        return confWins;
    }

    public int getConfLosses() {
        int confLosses = 0;
        for (Game c : gameSchedule) {
            if (c.isConfGame() && c.getLoser() == team) {
                confLosses++;
            }
        }
        return confLosses;
    }

    /**
     * With no decided conference games both counts are zero and the double division yields NaN.
     * For example, 5 wins and 3 losses give 0.625.
     */
    public double getConfWinPercent() {
        return (double) getConfWins() / (getConfWins() + getConfLosses());
    }

    /**
     * Each won/lost check below returns true on the first game of the matching type with this team
     * as winner or loser. Type codes follow the list in getGameForWeek.
     */
    public boolean wonRivalryGame() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 2 && c.getWinner() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean wonConfChampionship() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 3 && c.getWinner() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean wonNationalChampionship() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 6 && c.getWinner() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean wonSemiFinal() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 5 && c.getWinner() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean wonBowlGame() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 4 && c.getWinner() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean lostConfChampionship() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 3 && c.getLoser() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean lostNationalChampionship() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 6 && c.getLoser() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean lostSemiFinal() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 5 && c.getLoser() == team) {
                return true;
            }
        }
        return false;
    }

    public boolean lostBowlGame() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 4 && c.getLoser() == team) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any semifinal (type 5) is on the schedule, whether or not it was played or won.
     */
    public boolean hasPlayoffAppearance() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats "Name: W 28 - 21 vs <opponent>", or "@ <opponent>" away, with own score first. This
     * is the shape TeamHistory searches. Any winner other than this team gives L.
     */
    public String getGameSummaryHistory(Game c) {
        String summary = c.getGameName() + ": ";
        if (c.getWinner() == team) {
            summary += "W ";
        } else {
            summary += "L ";
        }

        if (c.homeTeam == team) {
            summary += c.homeStats.getPoints() + " - " + c.awayStats.getPoints() + " vs " + c.awayTeam.getAbbrWinsRank();
        } else {
            summary += c.awayStats.getPoints() + " - " + c.homeStats.getPoints() + " @ " + c.homeTeam.getAbbrWinsRank();
        }

        return summary;
    }

    /**
     * Each summary getter returns the first game of its type, or an empty string when there is
     * none. The bowl getter also accepts a semifinal.
     */
    public String getRivalryGameSummary() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 2) {
                return getGameSummaryHistory(c);
            }
        }
        return "";
    }

    public String getConfChampionshipSummary() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 3) {
                return getGameSummaryHistory(c);
            }
        }
        return "";
    }

    public String getBowlGameSummary() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 4 || c.getGameType() == 5) {
                return getGameSummaryHistory(c);
            }
        }
        return "";
    }

    public String getNationalChampionshipSummary() {
        for (Game c : gameSchedule) {
            if (c.getGameType() == 6) {
                return getGameSummaryHistory(c);
            }
        }
        return "";
    }

    /**
     * Builds a short code: "CC " for a conference title, BW or BL for a bowl (type 4) result, then
     * NCW or NCL for the title game, or SFW or SFL when no title game was decided. E.g. a
     * conference champion that lost a semifinal gives "CC SFL".
     */
    public String getAwardStr() {
        String awardStr = "";
        if (wonConfChampionship()) {
            awardStr += "CC ";
        }

        if (wonBowlGame()) {
            awardStr += "BW";
        } else if (lostBowlGame()) {
            awardStr += "BL";
        }

        if (wonNationalChampionship() || lostNationalChampionship()) {
            if (wonNationalChampionship()) {
                awardStr += "NCW";
            } else if (lostNationalChampionship()) {
                awardStr += "NCL";
            }
        } else if (wonSemiFinal()) {
            awardStr += "SFW";
        } else if (lostSemiFinal()) {
            awardStr += "SFL";
        }

        return awardStr;
    }

    public Team getTeam() {
        return team;
    }

    /**
     * Returns the live list, not a copy, so caller changes affect this schedule.
     */
    public ArrayList<Game> getGameSchedule() {
        return gameSchedule;
    }

    public void setGameSchedule(ArrayList<Game> gameSchedule) {
        this.gameSchedule = gameSchedule;
    }

    public Game getGameOOCSchedule0() {
        return gameOOCSchedule0;
    }

    public void setGameOOCSchedule0(Game gameOOCSchedule0) {
        this.gameOOCSchedule0 = gameOOCSchedule0;
    }

    public Game getGameOOCSchedule4() {
        return gameOOCSchedule4;
    }

    public void setGameOOCSchedule4(Game gameOOCSchedule4) {
        this.gameOOCSchedule4 = gameOOCSchedule4;
    }

    public Game getGameOOCSchedule9() {
        return gameOOCSchedule9;
    }

    public void setGameOOCSchedule9(Game gameOOCSchedule9) {
        this.gameOOCSchedule9 = gameOOCSchedule9;
    }

    /**
     * The opponent in slot 0 is whichever side is not this team. The list is read by fixed index,
     * so the OOC games must already be inserted.
     */
    public Team getOOCOpponent0() {
        if (gameSchedule.get(FIRST_OOC_WEEK).homeTeam == team) {
            return gameSchedule.get(FIRST_OOC_WEEK).awayTeam;
        } else {
            return gameSchedule.get(FIRST_OOC_WEEK).homeTeam;
        }
    }

    public Team getOOCOpponent4() {
        if (gameSchedule.get(SECOND_OOC_WEEK).homeTeam == team) {
            return gameSchedule.get(SECOND_OOC_WEEK).awayTeam;
        } else {
            return gameSchedule.get(SECOND_OOC_WEEK).homeTeam;
        }
    }

    public Team getOOCOpponent9() {
        if (gameSchedule.get(THIRD_OOC_WEEK).homeTeam == team) {
            return gameSchedule.get(THIRD_OOC_WEEK).awayTeam;
        } else {
            return gameSchedule.get(THIRD_OOC_WEEK).homeTeam;
        }
    }

    /**
     * The set drops an opponent met twice, while getOOCOpponentsList keeps all three in week
     * order.
     */
    public Set<Team> getOOCOpponents() {
        Set<Team> opponents = new HashSet<Team>();
        opponents.add(getOOCOpponent0());
        opponents.add(getOOCOpponent4());
        opponents.add(getOOCOpponent9());
        return opponents;
    }

    public List<Team> getOOCOpponentsList() {
        List<Team> opponents = new ArrayList<Team>();
        opponents.add(getOOCOpponent0());
        opponents.add(getOOCOpponent4());
        opponents.add(getOOCOpponent9());
        return opponents;
    }

    /**
     * Writes every slot as home abbr, "v", away abbr and a comma, and "null," for empty slots. A
     * non-empty list always gives a trailing comma.
     */
    public String getOpponentsCSV() {
        String opponentStr = "";
        for (Game g : gameSchedule) {
            if (g != null) {
                opponentStr += g.homeTeam.abbr() + "v" + g.awayTeam.abbr() + ",";
            } else {
                opponentStr += "null,";
            }

        }
        return opponentStr;

    }

}
