/*
 * Decides how computer-run teams bid recruiting points on a player. performInitialRecruitment
 * picks which teams show interest, performRecruitment adds points to teams already on the
 * recruit's entry list, and spendPointsOnPlayer charges a team's point budget when nobody has bid
 * yet. A bid size combines a rating-and-stars factor, a position weight and the team's starting
 * points with getPointsToSpend, which grows as the team's position group falls below a
 * prestige-based target. The first two methods skip user-controlled teams and look teams up in
 * recTeams by abbreviation.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.RecruitingHelper.PlayerRecruitment;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper.RecruitingTeam;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper.RecruitmentEntry;
import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamRecruitingDecider {

    /**
     * Position weight used to scale bids; any other position code falls to 0.10, and a null
     * position throws NullPointerException from the string switch.
     */
    private static double getPositionPointsMultiplier(String position) {
        switch (position) {
            case "QB":
                return 0.20;
            case "RB":
                return 0.10;
            case "WR":
                return 0.08;
            case "TE":
                return 0.10;
            case "OL":
                return 0.04;
            case "K":
                return 0.05;
            case "DL":
                return 0.08;
            case "LB":
                return 0.06;
            case "CB":
                return 0.06;
        }
        return 0.10;
    }

    /**
     * Stars of -1 score the player on rating alone: overall 80 gives (80-40)/20 = 2.0. Otherwise
     * squared star share and rating are averaged, so 4 stars with overall 70 gives (0.64 + 1.0)/2
     * = 0.82.
     */
    private static double getOvrRatingPointsMultiplier(Player player, PlayerRecruitment recruit) {
        if(recruit.getStars() == -1)
            return (player.getVitals().getRatOvr() - 40)/20.0;
        else
            return (Math.pow(recruit.getStars()/5.0, 2) + (player.getVitals().getRatOvr() - 40)/30.0)/2.0;
    }

    /**
     * Walks every team once. A team becomes interested only if it is computer-run, pursues the
     * player, lacks depth, has fewer than 50 targets and wins a prestige roll, and the recruit has
     * fewer than 10 entries. Each team's abbreviation must be a key in recTeams.
     */
    public static void performInitialRecruitment(Player p, PlayerRecruitment recruit, HashMap<String, RecruitingTeam> recTeams, ArrayList<Team> allTeams) {
        for(Team team : allTeams) {
            RecruitingTeam rt = recTeams.get(team.abbr());

            boolean userTeam = rt.getTeam().isUserControlled();
            // Depth test: a one-starter position needs fewer than 3 rostered players.
            boolean positionNeed = rt.getTeam().getPlayersAtPosition(p.getVitals().getPosition()).size() < Team.getNumberStarters(p.getVitals().getPosition())*2 + 1;
            boolean pursueTransfer = false;
            // Any starred recruit is pursued; a -1-star player is pursued only when team prestige
            // and player overall differ by less than 10.
            if(recruit.getStars() > -1 || shouldPursueTransfer(team, p)) {
                pursueTransfer = true;
            }
            // Prestige 80 gives a 40% roll; prestige 40 or lower never passes.
            if(!userTeam && pursueTransfer && positionNeed && rt.getTargets() < 50 && recruit.getRecruitmentEntries().size() < 10
                    && Math.random() < (team.teamVitals.getPrestige() - 40)/100.0) {
                //Add the team to the list of interested teams and assign points
                double overallPoints = getOvrRatingPointsMultiplier(p, recruit);
                double posPoints = getPositionPointsMultiplier(p.getVitals().getPosition());
                // The random factor spans 0.5 to 1.5. With 1000 starting points, factor 0.82 and
                // the QB weight 0.20, the scaled part is about 164 at 1.0; need points are then
                // added, possibly negative, and the sum is truncated to int.
                int points = (int)((0.5 + Math.random()) * overallPoints * posPoints * rt.getStartingPoints() + getPointsToSpend(rt, p));
                recruit.addRecruitmentEntry(points, team.abbr());
                rt.addTarget();
            }
        }
    }

    public static void performRecruitment(int phase, Player p, PlayerRecruitment recruit, HashMap<String, RecruitingTeam> recTeams) {
        for(int i = 0; i < recruit.getRecruitmentEntries().size(); i++) {
            RecruitmentEntry re = recruit.getRecruitmentEntries().get(i);
            RecruitingTeam rt = recTeams.get(re.getTeamAbbr());
            // Entries at index up to (4 - phase)*3 get 80% odds overall (0.75, else a second 0.2
            // roll); later entries get 20%. Phase 1 covers indexes 0-9, phase 4 only index 0.
            if(!rt.getTeam().isUserControlled() && ((i <= (4 - phase)*3 && Math.random() < 0.75) || Math.random() < 0.2)) {
                //Assign more points to an already interested team
                double overallPoints = getOvrRatingPointsMultiplier(p, recruit);
                double posPoints = getPositionPointsMultiplier(p.getVitals().getPosition());
                // Same bid formula as performInitialRecruitment, but the points go onto the
                // existing entry.
                int points = (int)((0.5 + Math.random()) * overallPoints * posPoints * rt.getStartingPoints() + getPointsToSpend(rt, p));
                re.addPoints(points);
            }
        }
    }

    /**
     * Runs only for a recruit with no entries yet, and then gives every team in recTeams a chance.
     * Each bid is charged to the team's budget before its entry is added, and HashMap iteration
     * order decides which teams bid first.
     */
    public static void spendPointsOnPlayer(Player p, PlayerRecruitment recruit, HashMap<String, RecruitingTeam> recTeams) {
        if(recruit.getRecruitmentEntries().size() == 0) {
            for (RecruitingTeam team : recTeams.values()) {
                // Size is read live, so the first four bids pass this test; after that a
                // non-5-star recruit needs a 25% roll.
                boolean stars = (recruit.getStars() == 5 || recruit.getRecruitmentEntries().size() <= 3 || Math.random() < 0.25);
                boolean prestige = team.getTeam().teamVitals.getPrestige() >= recruit.getMinPrestige();
                if (stars && prestige && team.getPoints() > 0) {
                    if (isPositionOfNeed(team.getTeam(), p.getVitals().getPosition()) || Math.random() < 0.25) {
                        // With 1000 starting points the bid is 50 plus need points, never above
                        // the team's remaining getPoints().
                        int pointsToSpend = Math.min(team.getPoints(), (team.getStartingPoints() / 20) + getPointsToSpend(team, p));
                        team.spendPoints(pointsToSpend);
                        recruit.addRecruitmentEntry(pointsToSpend, team.getTeam().abbr());
                    }
                }
            }
        }
    }

    /**
     * Starters weigh 3 and the next numStarters players weigh 1, over 4*numStarters. One starter
     * at 80 and a backup at 60 give (240+60)/4 = 75; missing players count as zero, so 80 alone
     * gives 60. List order decides who counts as a starter.
     */
    private static int getWeightedAvgOverallList(ArrayList<? extends Player> players, int numStarters) {
        int totalOvrAvg = 0;
        for(int i = 0; i < players.size(); i++) {
            if(i < numStarters*2) {
                if(i < numStarters) {
                    totalOvrAvg += players.get(i).getVitals().getRatOvr()*3;
                } else {
                    totalOvrAvg += players.get(i).getVitals().getRatOvr();
                }
            }
        }
        return (int)(totalOvrAvg/((double)numStarters*4));
    }

    private static boolean isPositionOfNeed(Team team, String position) {
        ArrayList<? extends Player> playersAtPos = team.getPlayersAtPosition(position);
        int ovrWeightedAverage = getWeightedAvgOverallList(playersAtPos, Team.getNumberStarters(position));
        boolean needDepth = team.getPlayersAtPosition(position).size() < Team.getNumberStarters(position) + 1;
        // The target is the average of prestige and 100, capped at 90: prestige 70 gives 85, and
        // prestige 85 gives 92, capped to 90.
        boolean needTalent = ovrWeightedAverage < Math.min(90, (team.teamVitals.getPrestige() + 100)/2);
        return needDepth || needTalent;
    }

    private static int getPointsToSpend(RecruitingTeam team, Player p) {
        Team t = team.getTeam();
        String pos = p.getVitals().getPosition();
        int ovrWeightedAverage = getWeightedAvgOverallList(t.getPlayersAtPosition(pos), Team.getNumberStarters(pos));
        // Can be negative when the group beats the target, which lowers every bid that adds it;
        // prestige 70 with average 75 gives 85-75 = 10.
        return Math.min(90, (t.teamVitals.getPrestige() + 100)/2) - ovrWeightedAverage;
    }

    private static boolean shouldPursueTransfer(Team t, Player p) {
        // True when prestige and overall differ by at most 9.
        return Math.abs(t.teamVitals.getPrestige() - p.getVitals().getRatOvr()) < 10;
    }
}
