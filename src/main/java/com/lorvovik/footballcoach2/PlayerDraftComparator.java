/*
 * Ranks draft players best first by overall rating plus an awards score, multiplied by a
 * per-position factor.
 */
package com.lorvovik.footballcoach2;

import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;

import java.util.Comparator;

class PlayerDraftComparator implements Comparator<Player> {

    /**
     * Walks the awards in list order, and i is bumped before the weight is taken, so with two
     * awards the first counts 0.5 and the last 1.0; an empty list scores 0.
     */
    private double getAwardsScore(Player p) {
        int i = 0;
        double totalAwardsScore = 0;

        while (i < p.awards.size()) {
            PlayerAwards a = p.awards.get(i++);

            // More recent awards are valued higher
            double recencyModifier = (double) i / p.awards.size();

            if (a.isHeisman() || a.isDefensivePOTY()) {
                totalAwardsScore += recencyModifier * 30;
            } else if (a.getAllAmerican() > 0) {
                // An All-American rank of 1, 2 or 3 adds 15, 10 or 5 before weighting; the else-if
                // chain lets each award entry count only once.
                totalAwardsScore += recencyModifier * 5 * (4 - a.getAllAmerican());
            } else if (a.getAllConference() > 0) {
                totalAwardsScore += recencyModifier * 2 * (4 - a.getAllConference());
            }
        }

        return totalAwardsScore;
    }

    private double getPositionMultiplier(Player p) {
        switch (p.getVitals().getPosition()) {
            case "QB": return 1.03;
            case "K": return 0.75;
            case "OL": return 0.95;
            default: return 1;
        }
    }

    public int compare(Player p1, Player p2) {
        // Each score is truncated to int before comparing, so a rating of 80 plus 0.4 in awards at
        // a QB's 1.03 gives 82.8, which becomes 82, and close players can tie.
        return -1 * Integer.compare(
                (int) ((p1.getVitals().getRatOvr() + getAwardsScore(p1)) * getPositionMultiplier(p1)),
                (int) ((p2.getVitals().getRatOvr() + getAwardsScore(p2)) * getPositionMultiplier(p2)));
    }
}
