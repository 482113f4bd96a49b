/*
 * Orders teams by defensive talent, highest first, returning -1 when the first team's integer
 * score is larger so sorting puts it ahead.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.Comparator;

class TeamCompDefTalent implements Comparator<Team> {

    @Override
    public int compare(Team h, Team a) {
        int hscore = h.teamStats.getTeamDefTalent();
        int ascore = a.teamStats.getTeamDefTalent();
        return hscore > ascore ? -1 : hscore == ascore ? 0 : 1;
    }

}
