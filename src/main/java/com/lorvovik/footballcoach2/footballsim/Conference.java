/*
 * Holds one conference of the league as two division team lists and builds and plays its season.
 * setUpSchedule fills each team's schedule with a division round-robin, two cross-division games
 * and a rivalry game. setUpOOCSchedule pairs teams with other conferences for three
 * out-of-conference slots, and insertOOCSchedule hands those to each team's schedule. playWeek
 * plays the game at the current week index for every team, builds the championship game from the
 * two division leaders after week 12, and plays it once week equals Schedule.CCG_WEEK, so the week
 * counter and ccg are the state these calls share.
 */
package com.lorvovik.footballcoach2.footballsim;

import android.util.Log;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Schedule;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.RankingsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Conference {
    /**
     * Sets how many teams each out-of-conference round walks through, so setUpOOCSchedule expects
     * getConfTeams to hold at least this many teams and each opposing conference to hold at least
     * as many.
     */
    public static final int CONFERENCE_SIZE = 14;
    private League league;
    private String confName;
    private String divisionAName;
    private String divisionBName;
    private ArrayList<Team> divisionATeams;
    private ArrayList<Team> divisionBTeams;
    private ArrayList<Player> allConfPlayers;
    /**
     * Starts at the league's week and rises by one per playWeek call; it is also the schedule
     * index of the game that gets played.
     */
    private int week; //Represents the current week
    /**
     * Null until schedConfChamp or setCCG sets it; the championship branch of playWeek and
     * getConferenceChampion both dereference it.
     */
    private Game ccg; //Conference Championship Game

    /**
     * Created on first use by getByeTeam and reused after that, so both divisions' round-robins
     * pair with the same placeholder instance.
     */
    private Team myByeTeam;

    public Conference(String confName, String divisionAName, String divisionBName, League league) {
        this.confName = confName;
        this.league = league;
        this.week = league.getCurrentWeek();

        allConfPlayers = new ArrayList<>();

        this.divisionAName = divisionAName;
        this.divisionBName = divisionBName;
        this.divisionATeams = new ArrayList<>();
        this.divisionBTeams = new ArrayList<>();
    }

    public String getDivisionAName() {
        return divisionAName;
    }

    public String getDivisionBName() {
        return divisionBName;
    }

    /**
     * Returns the live list rather than a copy, and schedConfChamp reorders it in place by
     * ranking.
     */
    public ArrayList<Team> getDivisionATeams() {
        return divisionATeams;
    }

    public ArrayList<Team> getDivisionBTeams() {
        return divisionBTeams;
    }

    public Team getByeTeam() {
        if (myByeTeam == null) myByeTeam = new Team("BYE", "BYE", confName, league, 0, "BYE", false);
        return myByeTeam;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setCCG(Game ccg) {
        this.ccg = ccg;
    }


    public String getConfName() {
        return confName;
    }

    /**
     *
     * @param isDivisionA If true it is added to Division A, else it is added to division B
     * @param team Team to be added to the division
     */
    public void addTeam(boolean isDivisionA, Team team) {
        if (isDivisionA) {
            divisionATeams.add(team);
        } else {
            divisionBTeams.add(team);
        }
        return;
    }

    /**
     * Builds a new list on each call, with division A teams first, so changes to the result leave
     * the divisions as they are.
     */
    public ArrayList<Team> getConfTeams() {
        ArrayList<Team> confTeams = new ArrayList<Team>();
        confTeams.addAll(divisionATeams);
        confTeams.addAll(divisionBTeams);
        return confTeams;
    }

    /**
     * Needs ccg to be set by schedConfChamp or setCCG first, or this throws a
     * NullPointerException.
     */
    public Team getConferenceChampion() {
        return ccg.getWinner();
    }

    /**
     * Appends each team's division games first, then adds one cross-division game through the
     * indexed addGame call with 0, then appends a second one and finally the rivalry game. The
     * loops expect seven teams per division and a division B rival for every division A team.
     */
    public void setUpSchedule() {
        boolean evenYear = league.isEvenYear();

        setUpDivisionSchedule(divisionATeams, evenYear);
        setUpDivisionSchedule(divisionBTeams, evenYear);
        //Sort the teams so they are in the same order for each division
        ArrayList<Team> divATeams = new ArrayList<Team>(divisionATeams);
        Collections.sort(divATeams, new Comparator<Team>(){
            @Override
            public int compare(Team t1, Team t2) {
                return t1.abbr().compareTo(t2.abbr());
            }
        });
        ArrayList<Team> divBTeams = new ArrayList<Team>(divisionBTeams);
        Collections.sort(divBTeams, new Comparator<Team>(){
            @Override
            public int compare(Team t1, Team t2) {
                return t1.abbr().compareTo(t2.abbr());
            }
        });
        // Entry w ends up as the division B rival of the division A team at index w, which is why
        // the loop below steps past index w.
        ArrayList<Team> rivalMatchUp = new ArrayList<Team>();
        for(Team tDivA: divATeams){
            for(Team tDivB: divBTeams){
                if(tDivA.teamVitals.getRivalAbbr().equals(tDivB.abbr())){
                    Log.i("Conference", confName + " rivalMatchUp adding " + tDivB.abbr());
                    rivalMatchUp.add(tDivB);
                }
            }
        }

        //Setup cross-division conference games for both divisions
        int rotation = league.getYear() % 7; //rotates the cross-division opponents each year

        // Team w meets the team at index (w + rotation) % 7 of rivalMatchUp. An offset of 0 would
        // be its own rival, already met in the rivalry game, so the pairing moves one step.
        // Example: w 2 with rotation 3 gets 5 and 6, with rotation 0 gets 3 and 4, with rotation 6
        // gets 1 and 3.
        for (int w = 0; w < 7; w++) {
            Team divATeam = divATeams.get(w);

            boolean shifted = false;

            //Game in Week 1
            int divBIndex = w + rotation;
            divBIndex = divBIndex % 7;


            // Whether a shift happens depends only on rotation, so every w shifts alike and each
            // Division B team still gets exactly one first and one second cross-division game.
            if (divBIndex == w) {
                shifted = true;
                divBIndex = w + 1;
                divBIndex = divBIndex % 7;
            }

            Team divBTeam = rivalMatchUp.get(divBIndex);

            Game g;
            // A coin flip picks which team is listed first in the Game, so cross-division hosting
            // is random rather than tied to the year.
            if (Math.random() < 0.5) {
                g = new Game(divATeam, divBTeam, "Conference", 0, false);
            } else {
                g = new Game(divBTeam, divATeam, "Conference", 0, false);
            }
            // Both teams get the same Game object, so a result recorded on it shows in either
            // schedule.
            divATeam.getSchedule().addGame(0, g);
            divBTeam.getSchedule().addGame(0, g);


            //Game in Week 2
            divBIndex = w + rotation + 1;
            divBIndex = divBIndex % 7;

            // shifted means the first game already used the next index; stepping once more keeps
            // the two opponents distinct.
            if (divBIndex  == w || shifted) {
                divBIndex = divBIndex  + 1;
                divBIndex = divBIndex % 7;
            }

            divBTeam = rivalMatchUp.get(divBIndex);

            Game g2;
            if (Math.random() < 0.5) {
                g2 = new Game(divATeam, divBTeam, "Conference", 0, false);
            } else {
                g2 = new Game(divBTeam, divATeam, "Conference", 0, false);
            }
            divATeam.getSchedule().addGame(g2);
            divBTeam.getSchedule().addGame(g2);
        }

        // Goes over the original lists and creates one game for each division A team whose rival
        // abbreviation matches a division B team.
        for(Team tDivA: divisionATeams){
            for(Team tDivB: divisionBTeams){
                if(tDivA.teamVitals.getRivalAbbr().equals(tDivB.abbr())){
                    Game gRivalry;
                    // The earlier abbreviation is listed first in even years and second in odd
                    // years. Example: with ABC and XYZ, ABC comes first in an even year and XYZ in
                    // an odd one.
                    if(evenYear){
                        if(tDivA.abbr().compareTo(tDivB.abbr()) < 0) {
                            gRivalry = new Game(tDivA, tDivB, "Rivalry", 2, false);
                        }else{
                            gRivalry = new Game(tDivB, tDivA, "Rivalry", 2, false);
                        }
                    } else {
                        if(tDivA.abbr().compareTo(tDivB.abbr()) < 0) {
                            gRivalry = new Game(tDivB, tDivA, "Rivalry", 2, false);
                        }else{
                            gRivalry = new Game(tDivA, tDivB, "Rivalry", 2, false);
                        }
                    }

                    tDivA.getSchedule().addGame(gRivalry);
                    tDivB.getSchedule().addGame(gRivalry);

                }
            }
        }

        return;
    }

    /**
     * Builds a round-robin within one division. Example: 7 teams plus the bye make 8, so lastIndex
     * is 7, giving 7 rounds of 4 pairings, one of which involves the bye and is named BYE with
     * type -1.
     */
    public void setUpDivisionSchedule(ArrayList<Team> divisionTeams, boolean evenYear) {


        ArrayList<Team> confWeeklySchedule = new ArrayList<Team>();
        confWeeklySchedule.addAll(divisionTeams);

        if (confWeeklySchedule.size() % 2 == 1) {
            confWeeklySchedule.add(getByeTeam());
        }

        //Sorts the schedule alphabetically by team abbreviation so the schedule is predetermined
        Collections.sort(confWeeklySchedule, new Comparator<Team>(){
            @Override
            public int compare(Team t1, Team t2) {
                return t1.abbr().compareTo(t2.abbr());
            }
        });

        //Sets up the schedule (round robin)
        int lastIndex = confWeeklySchedule.size() - 1;
        // The team at index lastIndex stays fixed and meets the team at r when j is 0, while the
        // others rotate. Example with 8 teams, round 1: 1-7, 2-0, 3-6, 4-5.
        for (int i = 0; i < lastIndex; i++) {
            for (int j = 0; j < confWeeklySchedule.size() / 2; j++) {
                int r = j + i;
                r = r % lastIndex;

                int k = j == 0 ? lastIndex : (lastIndex - j + i) % lastIndex;

                boolean addingBye = confWeeklySchedule.get(r).abbr().equals("BYE") || confWeeklySchedule.get(k).abbr().equals("BYE");

                Game gameToSchedule;
                String gameName = "Division";
                int gameType = 0;

                if(addingBye){
                    gameName = "BYE";
                    gameType = -1;
                }

                // The host follows index order and the parity of lastIndex, reversed when the flag
                // is false, so each pairing swaps host between even and odd years.
                if (evenYear) {
                    // Example: 8 teams give lastIndex 7, which is odd, so in an even year the
                    // pairing r 1, k 7 lists the team at index 7 first, and in an odd year the
                    // team at index 1.
                    if(r < k){
                        if(lastIndex % 2 == 0){
                            gameToSchedule = new Game(confWeeklySchedule.get(r), confWeeklySchedule.get(k), gameName, gameType, false);
                        }else{
                            gameToSchedule = new Game(confWeeklySchedule.get(k), confWeeklySchedule.get(r), gameName, gameType, false);
                        }
                    }else{
                        if(lastIndex % 2 == 0){
                            gameToSchedule = new Game(confWeeklySchedule.get(k), confWeeklySchedule.get(r), gameName, gameType, false);
                        }else{
                            gameToSchedule = new Game(confWeeklySchedule.get(r), confWeeklySchedule.get(k), gameName, gameType, false);
                        }
                    }
                } else { //Flip the home/away format
                    if(r < k) {
                        if (lastIndex % 2 == 0) {
                            gameToSchedule = new Game(confWeeklySchedule.get(k), confWeeklySchedule.get(r), gameName, gameType, false);
                        } else {
                            gameToSchedule = new Game(confWeeklySchedule.get(r), confWeeklySchedule.get(k), gameName, gameType, false);
                        }
                    } else{
                        if (lastIndex % 2 == 0) {
                            gameToSchedule = new Game(confWeeklySchedule.get(r), confWeeklySchedule.get(k), gameName, gameType, false);
                        } else {
                            gameToSchedule = new Game(confWeeklySchedule.get(k), confWeeklySchedule.get(r), gameName, gameType, false);
                        }
                    }
                }

                // Each team appears in exactly one pairing per round, so with 8 slots every team
                // gains 7 games in round order.
                confWeeklySchedule.get(r).getSchedule().addGame(gameToSchedule);
                confWeeklySchedule.get(k).getSchedule().addGame(gameToSchedule);
            }

        }


        return;
    }

    /**
     * Only the conferences at league indexes 0 to 2 create games here; the teams of conferences 3
     * to 5 receive theirs as the visitingTeam side.
     */
    public void setUpOOCSchedule() {
        //Figures out this conference's index among the first three conferences
        int confAtHome = -1;
        if(league.getConference(0).getConfName().equals(confName)){
            confAtHome = 0;
        }else if(league.getConference(1).getConfName().equals(confName)){
            confAtHome = 1;
        }else if(league.getConference(2).getConfName().equals(confName)){
            confAtHome = 2;
        }
        //Gets a list of the current conference's teams
        ArrayList<Team> confTeams = getConfTeams();

        //Each of the first three conferences plays each of the conferences 3 to 5
        if(confAtHome != -1) {
            for (int v = 3; v < 6; v++) {
                ArrayList<Team> teamsVisitingTheConf = new ArrayList<Team>();

                // Wraps v plus confAtHome back into 3 to 5, so conference 0 meets 3, 4, 5 in
                // rounds 3, 4, 5, conference 1 meets 4, 5, 3 and conference 2 meets 5, 3, 4. In
                // any round, each of conferences 3 to 5 is drawn by only one home conference.
                int conferenceIndex = v + confAtHome;
                if (conferenceIndex == 6) conferenceIndex = 3;
                if (conferenceIndex == 7) conferenceIndex = 4;
                if (conferenceIndex == 8) conferenceIndex = 5;
                teamsVisitingTheConf.addAll(league.getConference(conferenceIndex).getConfTeams());

                // Each drawn visitor is removed, so no visitor is used twice in a round; if the
                // visiting list runs out first, get throws.
                for (int i = 0; i < CONFERENCE_SIZE; i++) {
                    //go through conf teams and randomly assign the teams
                    int rand = (int) (teamsVisitingTheConf.size() * Math.random());
                    Team confTeam = confTeams.get(i);
                    Team visitingTeam = teamsVisitingTheConf.get(rand);

                    Game oocGame;
                    //Conf at home?
                    if (Math.random() > 0.5) {
                        String confAt = confTeam.teamVitals.getConference();
                        confAt = confAt.substring(0, 3);
                        String confAway = visitingTeam.teamVitals.getConference();
                        confAway = confAway.substring(0, 3);
                        oocGame = new Game(confTeam, visitingTeam, confAt + " v " + confAway, 1, false);
                    } else {
                        String confAt = visitingTeam.teamVitals.getConference();
                        confAt = confAt.substring(0, 3);
                        String confAway = confTeam.teamVitals.getConference();
                        confAway = confAway.substring(0, 3);
                        oocGame = new Game(visitingTeam, confTeam, confAt + " v " + confAway, 1, false);
                    }
                    // Round v 3 fills slot 0, v 4 fills slot 4 and v 5 fills slot 9, on both
                    // teams' schedules.
                    if (v == 3) {
                        confTeam.getSchedule().setGameOOCSchedule0(oocGame);
                        visitingTeam.getSchedule().setGameOOCSchedule0(oocGame);
                        teamsVisitingTheConf.remove(rand);
                    } else if (v == 4) {
                        confTeam.getSchedule().setGameOOCSchedule4(oocGame);
                        visitingTeam.getSchedule().setGameOOCSchedule4(oocGame);
                        teamsVisitingTheConf.remove(rand);
                    } else if (v == 5) {
                        confTeam.getSchedule().setGameOOCSchedule9(oocGame);
                        visitingTeam.getSchedule().setGameOOCSchedule9(oocGame);
                        teamsVisitingTheConf.remove(rand);
                    }


                }
            }
        }
    }

    /**
     * Delegates to each team's schedule, which decides where the stored out-of-conference games
     * go.
     */
    public void insertOOCSchedule() {
        ArrayList<Team> confTeams = getConfTeams();

        for(int i = 0; i < confTeams.size(); i++){
            confTeams.get(i).getSchedule().insertOOCSchedule();
        }
    }


   //Plays the current week for every team in the conference
    public void playWeek() {
        ArrayList<Team> confTeams = getConfTeams();

        // In the championship week only ccg is played; every conference team outside it calls
        // advanceInjuriesWeek instead.
        if (week == Schedule.CCG_WEEK) {
            ccg.playGame();
            // Marks every player on the winning roster, so the game must have a winner after
            // playGame.
            ccg.getWinner().getAllPlayers().forEach((player) -> {
                player.getAwards().setWonCCG();
            });

            week++;

            confTeams.forEach((team) -> {
               if(team != ccg.homeTeam && team != ccg.awayTeam) {
                   team.advanceInjuriesWeek();

               }
            });
        } else {
            Log.i("Conference","" + getConfName() + " playing week " + week);
            for (int i = 0; i < confTeams.size(); i++) {
                Team t = confTeams.get(i);

                // Each team plays the game at its own schedule index week, so every conference
                // team needs a game at that index.
                t.getSchedule().getGame(week).playGame();
            }
            // With the week-12 games done, the leaders are known, so the championship is built
            // here and played once week equals Schedule.CCG_WEEK.
            if(week == 12){
                schedConfChamp();
            }
            week++;
        }
        return;
    }

    /**
     * Sorts both division lists in place, which also changes the order getConfTeams returns, and
     * takes index 0 of each as the leader. The leader with the smaller pollRank is listed first
     * and a tie lists division B's leader first. Example: a division A leader with rank 3 against
     * a division B leader with rank 8 is listed first.
     */
    private void schedConfChamp() {
        RankingsUtil.sortTeamsInConference(divisionATeams);
        RankingsUtil.sortTeamsInConference(divisionBTeams);

        //Set the conference Championship game
        if(divisionATeams.get(0).pollRank() < divisionBTeams.get(0).pollRank()) {
            ccg = new Game(divisionATeams.get(0), divisionBTeams.get(0), confName + " CCG", 3, false);
        }else{
            ccg = new Game(divisionBTeams.get(0), divisionATeams.get(0), confName + " CCG", 3, false);
        }
        divisionATeams.get(0).getSchedule().addGame(ccg);
        divisionBTeams.get(0).getSchedule().addGame(ccg);

        return;
    }

    /**
     * Membership uses contains, so it relies on Team equality, and a team in neither list gives
     * N/A.
     */
    public String getDivision(Team team) {
        if(divisionATeams.contains(team)) return divisionAName;
        if(divisionBTeams.contains(team)) return divisionBName;
        return "N/A";
    }
}
