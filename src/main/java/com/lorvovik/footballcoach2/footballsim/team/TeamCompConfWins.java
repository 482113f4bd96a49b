/*
 * Ranks teams for conference standings: a conference champion goes first, then more conference
 * wins. At equal wins a head-to-head victory decides; otherwise the pair is equal.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import java.util.Comparator;

public class TeamCompConfWins implements Comparator<Team> {

    @Override
    public int compare(Team first, Team second) {
        if (first.getSchedule().wonConfChampionship() && !second.getSchedule().wonConfChampionship()) {
            return -1;
        } else if (second.getSchedule().wonConfChampionship() && !first.getSchedule().wonConfChampionship()) {
            return 1;
        } else { 
            if (first.getSchedule().getConfWins() > second.getSchedule().getConfWins()) {
                return -1;
            } else if (first.getSchedule().getConfWins() == second.getSchedule().getConfWins()) {
                // Equal wins fall back to head-to-head: if first beat second it ranks higher. If
                // neither beat the other, 0 keeps them tied.
                if (first.getSchedule().wonAgainstTeam(second)) {
                    return -1;
                } else if (second.getSchedule().wonAgainstTeam(first)) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        }
    }

}
