/*
 * Builds ranked display rows and award candidate lists from league teams and players. Team
 * rankings sort the caller's list in place with one of the private comparators. They then emit
 * comma-separated rows of the form "#rank,name,value", where the rank is the 1-based list
 * position. Player lists gather candidates from every team, sort them with an award-aware
 * comparator and keep a fixed number from the top. Conference standings copy each division,
 * refresh poll scores, and sort by conference win percentage with head-to-head and poll-score
 * tie-breaks. Historical rankings add the current schedule's result to each team's stored totals.
 */
package com.lorvovik.footballcoach2.util;

import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankingsUtil {
    /**
     * Labels line up by index with the selector of getTeamRankings: 0 is poll rank, 2 to 14 have
     * their own cases, and 15 (Prestige) is served by the default branch.
     */
    private static final String[] RANKING_CATEGORIES = {"Poll Rank", "Conference Standings", "Strength of Schedule", "Points Per Game",
            "Opp Points Per Game", "Yards Per Game", "Opp Yards Per Game",
            "Pass Yards Per Game", "Rush Yards Per Game",
            "Opp Pass YPG", "Opp Rush YPG", "TO Differential", "Time Of Possession",
            "Offensive Talent", "Defensive Talent", "Prestige"};

    /**
     * Watch-list labels: the first entry is the overall watch, followed by one league-leaders
     * entry per position code.
     */
    private static final String[] HEISMAN_WATCH_CATEGORIES = {"Player of the Year Watch", "QB - League Leaders", "RB - League Leaders", "WR - League Leaders", "TE - League Leaders",
                                                               "OL - League Leaders", "K - League Leaders", "DL - League Leaders", "LB - League Leaders", "CB - League Leaders",
                                                                "S - League Leaders"};

    /**
     * Fixed award labels with hard-coded conference names; getAwardsCategories builds the same
     * list from the league's actual conference names instead.
     */
    private static final String[] AWARDS_CATEGORIES = {"Player of the Year", "Defensive Player of the Year", "Freshman of the Year",
            "1st Team All-Americans", "2nd Team All-Americans", "3rd Team All-Americans",
            "All-Freshman Teams", "All-SOUTH Teams", "All-LAKES Teams", "All-NORTH Teams", "All-COWBY Teams",
            "All-PACIF Teams", "All-MOUNT Teams"};

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the labels
     * for every later caller.
     */
    public static String[] getRankingCategories() {
        return RANKING_CATEGORIES;
    }

    public static String[] getHeismanWatchCategories() {
        return HEISMAN_WATCH_CATEGORIES;
    }

    /**
     * Needs a league with at least six conferences, because indices 0 to 5 are read directly;
     * entries 7 to 12 become "All-<conference name> Teams" in conference index order.
     */
    public static String[] getAwardsCategories(League league) {
        return new String[]{"Player of the Year", "Defensive Player of the Year", "Freshman of the Year", "1st Team All-Americans", "2nd Team All-Americans",
                 "3rd Team All-Americans", "All-Freshman Teams", "All-" + league.getConference(0).getConfName() + " Teams", "All-" + league.getConference(1).getConfName() + " Teams",
                        "All-" + league.getConference(2).getConfName() + " Teams", "All-" + league.getConference(3).getConfName() + " Teams", "All-" + league.getConference(4).getConfName() + " Teams",
                        "All-" + league.getConference(5).getConfName() + " Teams"};
    }

    /**
     * Sorts the passed list in place, so the caller sees the new order afterwards. Each row is
     * "#rank,name-with-record,value", with the rank taken from the position after sorting.
     * Collections.sort is stable, so teams with equal values keep the order they had before the
     * call.
     */
    public static ArrayList<String> getTeamRankings(ArrayList<Team> teams, int categoryRankValue) {
        ArrayList<String> rankingsResults = new ArrayList<>();

        // Any selector without a case below, including 15, goes to the default branch and ranks by
        // prestige.
        switch(categoryRankValue) {
            case 0:
                Collections.sort(teams, new TeamCompPoll());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamPollScore()));
                }
                break;
            case 2:
                Collections.sort(teams, new TeamCompSOS());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamStrengthOfWins()));
                }
                break;
            // Per-game figures here and in the following cases are integer quotients, because the
            // comparators pass them to Integer.compare. For example, 250 points over 9 games both
            // sorts and shows as 27.
            case 3:
                Collections.sort(teams, new TeamCompPPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamPoints()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            // The opponent-side comparators (cases 4, 6, 9, 10) sort ascending without negation,
            // so the team that allows the least ranks #1.
            case 4:
                Collections.sort(teams, new TeamCompOPPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamOppPoints()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            case 5:
                Collections.sort(teams, new TeamCompYPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamYards()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            case 6:
                Collections.sort(teams, new TeamCompOYPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamOppYards()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            case 7:
                Collections.sort(teams, new TeamCompPYPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamPassYards()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            case 8:
                Collections.sort(teams, new TeamCompRYPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamRushYards()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            case 9:
                Collections.sort(teams, new TeamCompOPYPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamOppPassYards()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            case 10:
                Collections.sort(teams, new TeamCompORYPG());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamOppRushYards()
                            / teams.get(i).teamStats.numGames()));
                }
                break;
            // Turnover differential is takeaways minus giveaways. With 15 opponent turnovers and 9
            // own turnovers the value is 6, shown as "+6"; zero shows as "0", and a negative value
            // keeps its own minus sign.
            case 11:
                Collections.sort(teams, new TeamCompTODiff());
                for (int i=0;i<teams.size();i++){
                    int toDiff = teams.get(i).teamStats.getTeamOppTOs() - teams.get(i).teamStats.getTeamTOs();
                    String toDiffString = toDiff > 0 ? "+" + toDiff : "" + toDiff;

                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + toDiffString));
                }
                break;
            // Time of possession is the season total in seconds divided by games played, sorted as
            // an int and then passed to Util.convertSecondstoTimeDisplay for display.
            case 12:
                Collections.sort(teams, new TeamCompTOP());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + ","
                            +Util.convertSecondstoTimeDisplay(teams.get(i).teamStats.getTeamTOP()/teams.get(i).teamStats.numGames())));
                }
                break;
            case 13:
                Collections.sort(teams, new TeamCompOffTalent());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamOffTalent()));
                }
                break;
            case 14:
                Collections.sort(teams, new TeamCompDefTalent());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamDefTalent()));
                }
                break;
            default:
                Collections.sort(teams, new TeamCompPrestige());
                for (int i=0;i<teams.size();i++){
                    rankingsResults.add(("#" + (i+1) + "," + teams.get(i).getNameWinsAwards() + "," + teams.get(i).teamStats.getTeamPrestige()));
                }
                break;

        }

        return rankingsResults;
    }

    /**
     * Reorders the given list in place by descending poll score and returns that same list object,
     * not a copy.
     */
    public static ArrayList<Team> sortTeamsByPollScore(ArrayList<Team> teams) {
        Collections.sort(teams, new TeamCompPoll());
        return teams;
    }

    /**
     * Example: a winner whose team is ranked #3 and won its conference gets a message that ends
     * "... led his team to a #3 ranking and a conference championship!". Without the title, the
     * message ends "ranking!".
     */
    public static String getPOYText(Player poyPlayer, int year) {
        StringBuilder poyText = new StringBuilder();
        poyText.append("Congratulations to the ").append(year).append(" Player of the Year, ").append(poyPlayer.getFullTeamPositionFullName());
        poyText.append(". He put up video game numbers and led his team to a #").append(poyPlayer.team.pollRank()).append(" ranking");
        poyText.append(poyPlayer.team.getSchedule().wonConfChampionship() ? " and a conference championship!" : "!");
        return poyText.toString();
    }

    /**
     * Same sentence pattern as getPOYText, with defensive wording; rank and championship come from
     * the player's team and its schedule.
     */
    public static String getDPOYText(Player dpoyPlayer, int year) {
        StringBuilder dpoyText = new StringBuilder();
        dpoyText.append("Congratulations to the ").append(year).append(" Defensive Player of the Year, ").append(dpoyPlayer.getFullTeamPositionFullName());
        dpoyText.append(". He anchored his team's defense and led them to a #").append(dpoyPlayer.team.pollRank()).append(" ranking");
        dpoyText.append(dpoyPlayer.team.getSchedule().wonConfChampionship() ? " and a conference championship!" : "!");
        return dpoyText.toString();
    }

    /**
     * Same sentence pattern as getPOYText, with freshman wording; the caller decides who the
     * freshman winner is.
     */
    public static String getFPOYText(Player fpoyPlayer, int year) {
        StringBuilder fpoyText = new StringBuilder();
        fpoyText.append("Congratulations to the ").append(year).append(" Freshman of the Year, ").append(fpoyPlayer.getFullTeamPositionFullName());
        fpoyText.append(". He made an impact right away and led his team to a #").append(fpoyPlayer.team.pollRank()).append(" ranking");
        fpoyText.append(fpoyPlayer.team.getSchedule().wonConfChampionship() ? " and a conference championship!" : "!");
        return fpoyText.toString();
    }


    /**
     * Pools every player from every team, sorts so that a player holding the Player of the Year
     * award comes first, then by Heisman score including team wins. Needs at least five players in
     * total; otherwise get(i) throws IndexOutOfBoundsException.
     */
    public static ArrayList<Player> getTopFiveHeismanPlayers(ArrayList<Team> teams) {
        ArrayList<Player> heismanPlayers = new ArrayList<>();

        for (Team team : teams) {
            heismanPlayers.addAll(team.getAllPlayers());
        }

        Collections.sort(heismanPlayers, new PlayerHeismanWithWinsComp());

        ArrayList<Player> topFivePlayers = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            topFivePlayers.add(heismanPlayers.get(i));
        }

        return topFivePlayers;
    }

    /**
     * Candidates are limited to the four defensive position codes DL, LB, CB and S. A current
     * Defensive Player of the Year holder sorts to the top, followed by descending
     * Heisman-with-wins score. Needs at least five such players.
     */
    public static ArrayList<Player> getTopFiveDPOYPlayers(ArrayList<Team> teams) {
        ArrayList<Player> dpoyPlayers = new ArrayList<>();

        for (Team team : teams) {
            dpoyPlayers.addAll(team.getPlayersAtPosition("DL"));
            dpoyPlayers.addAll(team.getPlayersAtPosition("LB"));
            dpoyPlayers.addAll(team.getPlayersAtPosition("CB"));
            dpoyPlayers.addAll(team.getPlayersAtPosition("S"));
        }

        Collections.sort(dpoyPlayers, new PlayerDPOYWithWinsComp());

        ArrayList<Player> topFivePlayers = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            topFivePlayers.add(dpoyPlayers.get(i));
        }

        return topFivePlayers;
    }

    /**
     * Freshmen are players whose vitals year equals 1. They are ranked with the same comparator as
     * the overall Player of the Year list, so a freshman who holds that award is placed first.
     * Needs at least five freshmen league-wide.
     */
    public static ArrayList<Player> getTopFiveFreshmanPlayers(ArrayList<Team> teams) {
        ArrayList<Player> freshmanPlayers = new ArrayList<>();

        for (Team team : teams) {
            ArrayList<Player> teamPlayers = team.getAllPlayers();
            for (Player p : teamPlayers) {
                if (p.getVitals().getYear() == 1) {
                    freshmanPlayers.add(p);
                }
            }
        }

        Collections.sort(freshmanPlayers, new PlayerHeismanWithWinsComp());

        ArrayList<Player> topFivePlayers = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            topFivePlayers.add(freshmanPlayers.get(i));
        }

        return topFivePlayers;
    }

    /**
     * Ranks by Heisman score without the team-wins term. numResults must not exceed the number of
     * players at that position, or the copy loop throws IndexOutOfBoundsException.
     */
    public static ArrayList<Player> getTopPlayersAtPosition(ArrayList<Team> teams, String pos, int numResults) {
        ArrayList<Player> positionPlayers = new ArrayList<>();

        for (Team team : teams) {
            positionPlayers.addAll(team.getPlayersAtPosition(pos));
        }

        Collections.sort(positionPlayers, new PlayerHeismanComp());

        ArrayList<Player> topPlayers = new ArrayList<>();

        for (int i = 0; i < numResults; i++) {
            topPlayers.add(positionPlayers.get(i));
        }

        return topPlayers;
    }

    /**
     * Same as getTopPlayersAtPosition, but keeps only players whose vitals year is 1; numResults
     * must not exceed the freshman count at that position.
     */
    public static ArrayList<Player> getTopFreshmanAtPosition(ArrayList<Team> teams, String pos, int numResults) {
        ArrayList<Player> freshmanPlayers = new ArrayList<>();

        for (Team team : teams) {
            for (Player p : team.getPlayersAtPosition(pos)) {
                if (p.getVitals().getYear() == 1)
                    freshmanPlayers.add(p);
            }
        }

        Collections.sort(freshmanPlayers, new PlayerHeismanComp());

        ArrayList<Player> topPlayers = new ArrayList<>();

        for (int i = 0; i < numResults; i++) {
            topPlayers.add(freshmanPlayers.get(i));
        }

        return topPlayers;
    }

    /**
     * Returns a one-element list holding the best candidate: healthy players first, then the award
     * holder, then the highest Heisman score. Throws if the team returns no players.
     */
    public static ArrayList<Player> getPlayerToWatch(Team team) {
        ArrayList<Player> players = team.getAllPlayers();
        Collections.sort(players, new PlayerHeismanCompNoInjuries());
        ArrayList<Player> playerToWatch = new ArrayList<>();
        playerToWatch.add(players.get(0));
        return playerToWatch;
    }

    /**
     * Produces twelve blocks, two divisions for each of six conferences. Each header row starts
     * with a comma, so its rank column is empty and its value column reads "Conf Record". Team
     * rows show the conference record as "wins-losses".
     */
    public static ArrayList<String> getConferenceStandings(League league) {
        ArrayList<String> confStandings = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            confStandings.add("," + league.getConference(i).getConfName() + " " +
                    league.getConference(i).getDivisionAName() + ",Conf Record");
            // The division list is copied before sorting, so the conference's own division list
            // keeps its order. The poll scores refreshed inside sortTeamsInConference are still
            // written on the shared Team objects.
            ArrayList<Team> divisionATeams = new ArrayList<>(league.getConference(i).getDivisionATeams());
            sortTeamsInConference(divisionATeams);
            for (int j = 0; j < divisionATeams.size(); j++) {
                confStandings.add("#" + (j+1) + "," + divisionATeams.get(j).getNameWinsAwards() + "," +
                        divisionATeams.get(j).getSchedule().getConfWins() + "-" + divisionATeams.get(j).getSchedule().getConfLosses());
            }
            confStandings.add("," + league.getConference(i).getConfName() + " " +
                    league.getConference(i).getDivisionBName() + ",Conf Record");
            ArrayList<Team> divisionBTeams = new ArrayList<>(league.getConference(i).getDivisionBTeams());
            sortTeamsInConference(divisionBTeams);
            for (int j = 0; j < divisionBTeams.size(); j++) {
                confStandings.add("#" + (j+1) + "," + divisionBTeams.get(j).getNameWinsAwards() + "," +
                        divisionBTeams.get(j).getSchedule().getConfWins() + "-" + divisionBTeams.get(j).getSchedule().getConfLosses());
            }
        }

        return confStandings;
    }

    /**
     * Poll scores are refreshed first, because the tie-breaks below sort by them. The list must
     * hold at least two teams, since indices 0 and 1 are read unconditionally. Example: with
     * conference win percentages 0.75, 0.75, 0.75, 0.5 and no champion, the first pass re-sorts
     * the three leaders by poll score. The second pass starts at index 1, finds only two teams at
     * 0.75, and leaves them as they are.
     */
    public static void sortTeamsInConference(ArrayList<Team> teams) {

        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).updatePollScore();
        }

        Collections.sort(teams, new TeamCompConfWinPercent());

        // Break multi-team ties at the top of the standings by poll score
        double wp = teams.get(0).getSchedule().getConfWinPercent();
        Team curWP = teams.get(0);
        ArrayList<Team> curWPTeamList = new ArrayList<>();
        int indWP = 0;

        // The scan stops at the first team whose percentage differs, or at the end of the list.
        // Because the list is sorted by percentage, the collected teams are one contiguous block
        // starting at index 0.
        while (curWP.getSchedule().getConfWinPercent() == wp) {
            curWPTeamList.add(curWP);
            indWP++;
            if (indWP >= teams.size()) {
                break;
            }
            curWP = teams.get(indWP);
        }

        // Only a group of three or more is re-sorted by poll score. A two-team tie keeps the
        // head-to-head order that TeamCompConfWinPercent already gave it. A champion on top keeps
        // first place; the tie below it is broken from the second place on.
        if (curWPTeamList.size() > 2 && !teams.get(0).getSchedule().wonConfChampionship()) {
            Collections.sort(curWPTeamList, new TeamCompPoll());
            for (int i = 0; i < curWPTeamList.size(); i++) {
                // Writes the re-sorted group back over positions 0 through size-1, which are
                // exactly the positions the group was read from.
                teams.set(i, curWPTeamList.get(i));
            }
        }

        // Same tie-break starting from the second-placed team
        wp = teams.get(1).getSchedule().getConfWinPercent();
        curWP = teams.get(1);
        curWPTeamList.clear();
        indWP = 1;

        // Exact double equality groups only teams whose percentages compare equal.
        while (curWP.getSchedule().getConfWinPercent() == wp) {
            curWPTeamList.add(curWP);
            indWP++;
            if (indWP >= teams.size()) {
                break;
            }
            curWP = teams.get(indWP);
        }

        if (curWPTeamList.size() > 2) {
            Collections.sort(curWPTeamList, new TeamCompPoll());
            for (int i = 0; i < curWPTeamList.size(); i++) {
                // The offset of one puts the re-sorted group back at positions 1 through size,
                // matching where the second scan began.
                teams.set(i+1, curWPTeamList.get(i));
            }
        }

    }

    /**
     * The count is stored national titles plus one when the current schedule shows a national
     * championship win, so the running season is included. Rows use getNameConf rather than the
     * record-and-awards name used by getTeamRankings.
     */
    public static ArrayList<String> getRankingsByNCWins(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Integer.compare(o1.teamVitals.getTotalNCs() + (o1.getSchedule().wonNationalChampionship() ? 1 : 0),
                        o2.teamVitals.getTotalNCs() + (o2.getSchedule().wonNationalChampionship() ? 1 : 0));
            }
        });

        for (int i=0;i<teams.size();i++) {
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," +
                    (teams.get(i).teamVitals.getTotalNCs() + (teams.get(i).getSchedule().wonNationalChampionship() ? 1 : 0)));
        }

        return results;
    }

    /**
     * Same pattern as getRankingsByNCWins, using stored conference titles plus one for a
     * conference championship on the current schedule.
     */
    public static ArrayList<String> getRankingsByCCWins(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Integer.compare(o1.teamVitals.getTotalCCs() + (o1.getSchedule().wonConfChampionship() ? 1 : 0),
                        o2.teamVitals.getTotalCCs() + (o2.getSchedule().wonConfChampionship() ? 1 : 0));
            }
        });

        for (int i=0;i<teams.size();i++) {
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," +
                    (teams.get(i).teamVitals.getTotalCCs() + (teams.get(i).getSchedule().wonConfChampionship() ? 1 : 0)));
        }

        return results;
    }

    /**
     * Same pattern, using stored bowl wins plus one when the current schedule shows a bowl win.
     */
    public static ArrayList<String> getRankingsByBowlWins(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Integer.compare(o1.teamVitals.getTotalBowlWins() + (o1.getSchedule().wonBowlGame() ? 1 : 0),
                        o2.teamVitals.getTotalBowlWins() + (o2.getSchedule().wonBowlGame() ? 1 : 0));
            }
        });

        for (int i=0;i<teams.size();i++) {
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," +
                    (teams.get(i).teamVitals.getTotalBowlWins() + (teams.get(i).getSchedule().wonBowlGame() ? 1 : 0)));
        }

        return results;
    }

    /**
     * Same pattern, using stored rivalry wins plus one when the current schedule shows a rivalry
     * win.
     */
    public static ArrayList<String> getRankingsByRivalryWins(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Integer.compare(o1.teamVitals.getTotalRivalryWins() + (o1.getSchedule().wonRivalryGame() ? 1 : 0),
                        o2.teamVitals.getTotalRivalryWins() + (o2.getSchedule().wonRivalryGame() ? 1 : 0));
            }
        });

        for (int i=0;i<teams.size();i++) {
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," +
                    (teams.get(i).teamVitals.getTotalRivalryWins() + (teams.get(i).getSchedule().wonRivalryGame() ? 1 : 0)));
        }

        return results;
    }

    /**
     * Same pattern, using stored playoff appearances plus one when the current schedule has a
     * playoff appearance.
     */
    public static ArrayList<String> getRankingsByPlayoffApps(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Integer.compare(o1.teamVitals.getTotalPlayoffApps() + (o1.getSchedule().hasPlayoffAppearance() ? 1 : 0),
                        o2.teamVitals.getTotalPlayoffApps() + (o2.getSchedule().hasPlayoffAppearance() ? 1 : 0));
            }
        });

        for (int i=0;i<teams.size();i++) {
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," +
                    (teams.get(i).teamVitals.getTotalPlayoffApps() + (teams.get(i).getSchedule().hasPlayoffAppearance() ? 1 : 0)));
        }

        return results;
    }

    /**
     * Unlike the rankings above, this one uses only the stored top-10 total, with no term added
     * for the current season.
     */
    public static ArrayList<String> getRankingsByTop10Finishes(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Integer.compare(o1.teamVitals.getTotalTop10Finishes(), o2.teamVitals.getTotalTop10Finishes());
            }
        });

        for (int i=0;i<teams.size();i++) {
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," +
                    (teams.get(i).teamVitals.getTotalTop10Finishes()));
        }

        return results;
    }

    /**
     * Win percentage combines stored career wins and losses with this season's team stats.
     * Example: 30 stored wins plus 8 this season, against 10 stored losses plus 4 this season,
     * gives 38/52, which is about 73.08 before Util.round1. A team with no games gives 0/0, which
     * is NaN; Double.compare places NaN above every number, so after negation such a team sorts
     * first.
     */
    public static ArrayList<String> getRankingsByWinPercentage(ArrayList<Team> teams) {
        ArrayList<String> results = new ArrayList<>();
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return -Double.compare((double)(o1.teamVitals.getTotalWins() + o1.teamStats.getTeamWins())
                                / (double)(o1.teamVitals.getTotalWins() + o1.teamStats.getTeamWins() + o1.teamVitals.getTotalLosses() + o1.teamStats.getTeamLosses()),
                        (double)(o2.teamVitals.getTotalWins() + o2.teamStats.getTeamWins())
                        / (double)(o2.teamVitals.getTotalWins() + o2.teamStats.getTeamWins() + o2.teamVitals.getTotalLosses() + o2.teamStats.getTeamLosses()));
            }
        });

        for (int i=0;i<teams.size();i++) {
            double winPercentage = (double) (teams.get(i).teamVitals.getTotalWins() + teams.get(i).teamStats.getTeamWins()) * 100
                    / (double) (teams.get(i).teamVitals.getTotalWins() + teams.get(i).teamStats.getTeamWins() +
                    teams.get(i).teamVitals.getTotalLosses() + teams.get(i).teamStats.getTeamLosses());
            results.add("#" + (i+1) + "," + teams.get(i).getNameConf() + "," + Util.round1(winPercentage) + "%");
        }

        return results;
    }

    /**
     * Descending prestige; the negated Integer.compare puts the highest value first. The talent,
     * turnover, yardage, points and strength-of-schedule comparators below use the same descending
     * pattern.
     */
    private static class TeamCompPrestige implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamPrestige(), o2.teamStats.getTeamPrestige());
        }
    }

    private static class TeamCompDefTalent implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamDefTalent(), o2.teamStats.getTeamDefTalent());
        }
    }

    private static class TeamCompOffTalent implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamOffTalent(), o2.teamStats.getTeamOffTalent());
        }
    }

    /**
     * Compares average seconds of possession per game as an integer quotient; the highest average
     * sorts first.
     */
    private static class TeamCompTOP implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamTOP() / o1.teamStats.numGames(), o2.teamStats.getTeamTOP() / o2.teamStats.numGames());
        }
    }

    /**
     * Compares takeaways minus giveaways; the larger differential sorts first.
     */
    private static class TeamCompTODiff implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamOppTOs() - o1.teamStats.getTeamTOs(), o2.teamStats.getTeamOppTOs() - o2.teamStats.getTeamTOs());
        }
    }

    /**
     * Ascending, so the fewest opponent rush yards per game ranks first; the opponent pass,
     * total-yards and points comparators work the same way.
     */
    private static class TeamCompORYPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return Integer.compare(o1.teamStats.getTeamOppRushYards() / o1.teamStats.numGames(), o2.teamStats.getTeamOppRushYards() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompOPYPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return Integer.compare(o1.teamStats.getTeamOppPassYards() / o1.teamStats.numGames(), o2.teamStats.getTeamOppPassYards() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompRYPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamRushYards() / o1.teamStats.numGames(), o2.teamStats.getTeamRushYards() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompPYPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamPassYards() / o1.teamStats.numGames(), o2.teamStats.getTeamPassYards() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompOYPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return Integer.compare(o1.teamStats.getTeamOppYards() / o1.teamStats.numGames(), o2.teamStats.getTeamOppYards() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompYPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamYards() / o1.teamStats.numGames(), o2.teamStats.getTeamYards() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompOPPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return Integer.compare(o1.teamStats.getTeamOppPoints() / o1.teamStats.numGames(), o2.teamStats.getTeamOppPoints() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompPPG implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamPoints() / o1.teamStats.numGames(), o2.teamStats.getTeamPoints() / o2.teamStats.numGames());
        }
    }

    private static class TeamCompSOS implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamStrengthOfWins(), o2.teamStats.getTeamStrengthOfWins());
        }
    }

    /**
     * Order of tests: a team that won the conference championship goes ahead; otherwise the higher
     * conference win percentage goes ahead. On an exactly equal percentage, the winner of their
     * head-to-head game goes ahead. With no head-to-head result the comparator returns 0, and the
     * stable sort keeps the earlier order.
     */
    private static class TeamCompConfWinPercent implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            if (o1.getSchedule().wonConfChampionship())
                return -1;
            else if (o2.getSchedule().wonConfChampionship())
                return 1;
            if (o1.getSchedule().getConfWinPercent() > o2.getSchedule().getConfWinPercent())
                return -1;
            else if (o1.getSchedule().getConfWinPercent() == o2.getSchedule().getConfWinPercent()) {
                if (o1.getSchedule().wonAgainstTeam(o2))
                    return -1;
                else if (o2.getSchedule().wonAgainstTeam(o1))
                    return 1;
                else
                    return 0;
            }
            else
                return 1;
        }
    }

    /**
     * Descending poll score; this is the tie-break order used by sortTeamsInConference, and it
     * also backs ranking case 0 and sortTeamsByPollScore.
     */
    private static class TeamCompPoll implements Comparator<Team> {
        @Override
        public int compare(Team o1, Team o2) {
            return -Integer.compare(o1.teamStats.getTeamPollScore(), o2.teamStats.getTeamPollScore());
        }
    }

    /**
     * Puts a holder of the Defensive Player of the Year award ahead; otherwise orders by
     * descending Heisman score that includes team wins.
     */
    private static class PlayerDPOYWithWinsComp implements Comparator<Player> {
        @Override
        public int compare(Player o1, Player o2) {
                if (o1.getAwards().isDefensivePOTY()) {
                    return -1;
                } else if (o2.getAwards().isDefensivePOTY()) {
                    return 1;
                }
                return -Integer.compare(o1.getHeismanScoreWithTeamWins(), o2.getHeismanScoreWithTeamWins());
        }
    }

    /**
     * Puts a holder of the Player of the Year award ahead; otherwise orders by descending Heisman
     * score with team wins.
     */
    private static class PlayerHeismanWithWinsComp implements Comparator<Player> {
        @Override
        public int compare(Player o1, Player o2) {
            if (o1.getAwards().isHeisman()) {
                return -1;
            } else if (o2.getAwards().isHeisman()) {
                return 1;
            }
            return -Integer.compare(o1.getHeismanScoreWithTeamWins(), o2.getHeismanScoreWithTeamWins());
        }
    }

    /**
     * Same award-first rule as PlayerHeismanWithWinsComp, but the fallback uses the plain Heisman
     * score without team wins, as the position and freshman-at-position lists need.
     */
    private static class PlayerHeismanComp implements Comparator<Player> {
        @Override
        public int compare(Player o1, Player o2) {
            if (o1.getAwards().isHeisman()) {
                return -1;
            } else if (o2.getAwards().isHeisman()) {
                return 1;
            }
            return -Integer.compare(o1.getHeismanScore(), o2.getHeismanScore());
        }
    }

    /**
     * Injury status is checked first, so a healthy player beats an injured one even if the injured
     * player holds the award. When both players share the same status, the award holder is placed
     * first, then the higher Heisman score.
     */
    private static class PlayerHeismanCompNoInjuries implements Comparator<Player> {
        @Override
        public int compare(Player o1, Player o2) {
            if (!o1.isInjured() && o2.isInjured()) {
                return -1;
            } else if (!o2.isInjured() && o1.isInjured()) {
                return 1;
            }
            if (o1.getAwards().isHeisman()) {
                return -1;
            } else if (o2.getAwards().isHeisman()) {
                return 1;
            }
            return -Integer.compare(o1.getHeismanScore(), o2.getHeismanScore());
        }
    }


}
