/*
 * Folds a finished game's box score into season totals and refreshes league-wide team rankings.
 * addStats is the entry point after a game. It adds each side's stats for and against, records the
 * win and loss, and pushes every per-position player line into that player's running totals. It
 * then credits starters with a game played and checks game records, head-to-head results and news.
 * updateTeamStatRanks re-sorts one shared team list once per metric using the comparator classes,
 * writing each team's position into its rank object, so the caller's list is left reordered.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.game.GameTeamStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerKickStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOLStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.records.RecordKeeper;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Holds only static helpers and keeps no state of its own; every method works by changing the
 * game, team, player or league objects passed in.
 */
public class StatsUtil {
    
    /**
     * Does nothing unless the game reports it is over, so calling it while a game is in progress
     * adds no stats, results, records or news.
     */
    public static void addStats(Game g){
        if(g.isGameOver()){
            // Team totals are added both ways: home takes homeStats as its own line and awayStats
            // as its opponent's, and away takes the reverse, so each side's figures allowed come
            // from the other side's box score.
            g.homeTeam.teamStats.addGameStats(g.homeStats);
            g.awayTeam.teamStats.addGameStats(g.awayStats);
            g.homeTeam.teamStats.addGameStatsOpp(g.awayStats);
            g.awayTeam.teamStats.addGameStatsOpp(g.homeStats);
            //add win and loss
            g.getWinner().teamStats.addWin();
            g.getLoser().teamStats.addLoss();
            //player stats
            addPlayerStats(g.homeStats);
            addPlayerStats(g.awayStats);
            //games played for the starters of each side
            for(Player p:g.getWinner().getStarters()){
                p.getVitals().addGamePlayed(true);
            }
            
            for(Player p:g.getLoser().getStarters()){
                p.getVitals().addGamePlayed(false);
            }
            
            //check records
            League league = g.homeTeam.league;
            checkGameRecords(g.homeStats,league.recordKeeper,league.getYear(),g.awayTeam.abbr());
            checkGameRecords(g.awayStats,league.recordKeeper,league.getYear(),g.homeTeam.abbr());
            
            // Head-to-head history is kept only for games where at least one team is
            // user-controlled.
            if(g.homeTeam.isUserControlled()||g.awayTeam.isUserControlled()){
                league.recordKeeper.addResultToHeadToHead(g);
            }
            
            // News is checked for the week after the league's current week, passing the whole
            // game.
            g.homeTeam.league.news.checksNewsFromGame(g.homeTeam.league.getCurrentWeek()+1, g);
        }
    }
    
    /**
     * Applies one team's game lines to season totals across ten position groups. Each map key is a
     * player and its value is that player's line from this game. The line is added to the player's
     * matching totals: offense for QB, RB, WR and TE, line stats for OL, kick stats for K, and
     * defense for DL, LB, CB and S. The games-played count on that same totals object then goes up
     * by one. A player with no entry in any map gets neither stats nor a game played here.
     */
    private static void addPlayerStats(GameTeamStats gstats){
        
        for(Map.Entry<PlayerQB, PlayerOffenseStats> qb:gstats.getQBStatsMap().entrySet()){
            qb.getKey().getOffStats().addStats(qb.getValue());
            qb.getKey().getOffStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerRB, PlayerOffenseStats> rb:gstats.getRBStatsMap().entrySet()){
            rb.getKey().getOffStats().addStats(rb.getValue());
            rb.getKey().getOffStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerWR, PlayerOffenseStats> wr:gstats.getWRStatsMap().entrySet()){
            wr.getKey().getOffStats().addStats(wr.getValue());
            wr.getKey().getOffStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerTE, PlayerOffenseStats> te:gstats.getTEStatsMap().entrySet()){
            te.getKey().getOffStats().addStats(te.getValue());
            te.getKey().getOffStats().addGamePlayed();
        }
        
        // Offensive linemen accumulate into their own OL stats object rather than the offense
        // totals used by the skill positions.
        for(Map.Entry<PlayerOL, PlayerOLStats> ol:gstats.getOLStatsMap().entrySet()){
            ol.getKey().getOLStats().addStats(ol.getValue());
            ol.getKey().getOLStats().addGamePlayed();
        }
        
        // Kickers accumulate into kick stats, also counted as a game played on that object.
        for(Map.Entry<PlayerK, PlayerKickStats> k:gstats.getKStatsMap().entrySet()){
            k.getKey().getKickStats().addStats(k.getValue());
            k.getKey().getKickStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerDL, PlayerDefenseStats> dl:gstats.getDLStatsMap().entrySet()){
            dl.getKey().getDefStats().addStats(dl.getValue());
            dl.getKey().getDefStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerLB, PlayerDefenseStats> lb:gstats.getLBStatsMap().entrySet()){
            lb.getKey().getDefStats().addStats(lb.getValue());
            lb.getKey().getDefStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerCB, PlayerDefenseStats> cb:gstats.getCBStatsMap().entrySet()){
            cb.getKey().getDefStats().addStats(cb.getValue());
            cb.getKey().getDefStats().addGamePlayed();
        }
        
        for(Map.Entry<PlayerS, PlayerDefenseStats> s:gstats.getSStatsMap().entrySet()){
            s.getKey().getDefStats().addStats(s.getValue());
            s.getKey().getDefStats().addGamePlayed();
        }
        
    }
    
    
    /**
     * Ranks teams on fifteen metrics by sorting the same list in place once per metric and storing
     * each team's position in its rank object. Poll scores are recomputed for every team before
     * the first sort. The caller's list changes order on every pass and ends ordered by
     * TeamCompPrestige.
     */
    public static void updateTeamStatRanks(ArrayList<Team> teams) {
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).updatePollScore();
        }

        // Index i becomes rank i + 1, so the first team gets 1. Collections.sort is stable, so
        // tied teams keep the order left by the previous pass and still receive different ranks.
        Collections.sort(teams, new TeamCompPoll());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamPollScore(i + 1);
        }

        Collections.sort(teams, new TeamCompSoW());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamStrengthOfWins(i + 1);
        }

        Collections.sort(teams, new TeamCompPPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamPoints(i + 1);
        }

        // TeamCompOPPG puts the most points allowed per game first, and 84 - i reverses that. With
        // 84 teams, index 0 gets 84 and index 83 gets 1, so the fewest points allowed earns rank
        // 1. With n teams the values run from 84 down to 85 - n.
        Collections.sort(teams, new TeamCompOPPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamOppPoints(84 - i);
        }

        Collections.sort(teams, new TeamCompYPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamYards(i + 1);
        }

        // Same reversed 84 - i scheme as points allowed, here for total yards allowed per game.
        Collections.sort(teams, new TeamCompOYPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamOppYards(84 - i);
        }

        Collections.sort(teams, new TeamCompPYPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamPassYards(i + 1);
        }

        Collections.sort(teams, new TeamCompRYPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamRushYards(i + 1);
        }

        // Same reversed 84 - i scheme, for pass yards allowed per game.
        Collections.sort(teams, new TeamCompOPYPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamOppPassYards(84 - i);
        }

        // Same reversed 84 - i scheme, for rush yards allowed per game.
        Collections.sort(teams, new TeamCompORYPG());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamOppRushYards(84 - i);
        }

        // One ordering by TeamCompTODiff sets both the turnover rank and the opponent-turnover
        // rank, so the two always hold the same value for a team.
        Collections.sort(teams, new TeamCompTODiff());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamTOs(i + 1);
            teams.get(i).teamStats.getStatsRank().setTeamOppTOs(i + 1);
        }

        Collections.sort(teams, new TeamCompTOP());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamTOP(i + 1);
        }

        Collections.sort(teams, new TeamCompOffTalent());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamOffTalent(i + 1);
        }

        Collections.sort(teams, new TeamCompDefTalent());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamDefTalent(i + 1);
        }

        Collections.sort(teams, new TeamCompPrestige());
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).teamStats.getStatsRank().setTeamPrestige(i + 1);
        }

    }

    /**
     * Reorders the list in place without recomputing poll scores, so the order reflects whatever
     * scores were last stored, for example by updateTeamStatRanks.
     */
    public static void sortTeamsByPollScore(ArrayList<Team> teams) {
        Collections.sort(teams, new TeamCompPoll());
    }
    
    /**
     * Offers each player's single-game numbers from one team's box score to the record keeper.
     * Each call passes whether this team is user-controlled, a category name, the game value, the
     * player's label from getTeamAbbrNameInitial, and a note built from year and opponent. For
     * example, year 3 against "XYZ" gives "3 vs XYZ". Whether a value becomes a record is decided
     * inside RecordKeeper.
     */
    private static void checkGameRecords(GameTeamStats g, RecordKeeper rk,int year,String oppteam){
        // Quarterbacks are checked on passing, rushing and fumble categories but not receiving;
        // the same "Rush Yards", "Rush TDs" and "Fumbles" strings are also sent for RB, WR and TE.
        for(Map.Entry<PlayerQB, PlayerOffenseStats> qb:g.getQBStatsMap().entrySet()){
            PlayerQB q = qb.getKey();
            PlayerOffenseStats qstats = qb.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Pass Yards",qstats.getPassYards(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Pass TDs",qstats.getPassTD(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Pass Ints",qstats.getPassInt(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Comp Percent",qstats.getCompPercent(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush Yards",qstats.getRushYards(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush TDs",qstats.getRushTD(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Fumbles",qstats.getFumbles(),q.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        // Running backs, receivers and tight ends are checked on the same six categories: rushing
        // yards and TDs, fumbles, and receiving yards, TDs and catches.
        for(Map.Entry<PlayerRB, PlayerOffenseStats> rb:g.getRBStatsMap().entrySet()){
            PlayerRB r = rb.getKey();
            PlayerOffenseStats rstats = rb.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush Yards",rstats.getRushYards(),r.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush TDs",rstats.getRushTD(),r.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Fumbles",rstats.getFumbles(),r.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec Yards",rstats.getRecYards(),r.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec TDs",rstats.getRecTD(),r.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec Catches",rstats.getRecCatches(),r.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        for(Map.Entry<PlayerWR, PlayerOffenseStats> wr:g.getWRStatsMap().entrySet()){
            PlayerWR w = wr.getKey();
            PlayerOffenseStats wstats = wr.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush Yards",wstats.getRushYards(),w.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush TDs",wstats.getRushTD(),w.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Fumbles",wstats.getFumbles(),w.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec Yards",wstats.getRecYards(),w.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec TDs",wstats.getRecTD(),w.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec Catches",wstats.getRecCatches(),w.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        for(Map.Entry<PlayerTE, PlayerOffenseStats> te:g.getTEStatsMap().entrySet()){
            PlayerTE t = te.getKey();
            PlayerOffenseStats tstats = te.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush Yards",tstats.getRushYards(),t.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rush TDs",tstats.getRushTD(),t.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Fumbles",tstats.getFumbles(),t.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec Yards",tstats.getRecYards(),t.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec TDs",tstats.getRecTD(),t.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Rec Catches",tstats.getRecCatches(),t.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        // All four defensive groups are checked on the same four categories: interceptions, forced
        // fumbles, sacks and tackles.
        for(Map.Entry<PlayerDL, PlayerDefenseStats> dl:g.getDLStatsMap().entrySet()){
            PlayerDL d = dl.getKey();
            PlayerDefenseStats dStats = dl.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Ints",dStats.getInterceptions(),d.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def FFs",dStats.getForcedFumbles(),d.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Sacks",dStats.getSacks(),d.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Tackles",dStats.getTackles(),d.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        for(Map.Entry<PlayerLB, PlayerDefenseStats> lb:g.getLBStatsMap().entrySet()){
            PlayerLB l = lb.getKey();
            PlayerDefenseStats lStats = lb.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Ints",lStats.getInterceptions(),l.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def FFs",lStats.getForcedFumbles(),l.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Sacks",lStats.getSacks(),l.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Tackles",lStats.getTackles(),l.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        for(Map.Entry<PlayerCB, PlayerDefenseStats> cb:g.getCBStatsMap().entrySet()){
            PlayerCB c = cb.getKey();
            PlayerDefenseStats cStats = cb.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Ints",cStats.getInterceptions(),c.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def FFs",cStats.getForcedFumbles(),c.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Sacks",cStats.getSacks(),c.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Tackles",cStats.getTackles(),c.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
        for(Map.Entry<PlayerS, PlayerDefenseStats> s:g.getSStatsMap().entrySet()){
            PlayerS sf = s.getKey();
            PlayerDefenseStats sfStats = s.getValue();
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Ints",sfStats.getInterceptions(),sf.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def FFs",sfStats.getForcedFumbles(),sf.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Sacks",sfStats.getSacks(),sf.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
            rk.checkGamePlayerRecord(g.getTeam().isUserControlled(), "Def Tackles",sfStats.getTackles(),sf.getVitals().getTeamAbbrNameInitial(),year+" vs "+oppteam);
        }
    }
    
}
