/*
 * Checks how a team picks its players: an injured starter sits but keeps his place at the top of
 * the depth chart, computer-run teams start their highest-rated players, and scouting notes name
 * the strongest and weakest attributes. Every test starts from LeagueTest.newLeague.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.LeagueTest;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.player.CombineHelper;
import com.lorvovik.footballcoach2.footballsim.player.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void injuredStarterSitsUntilHealedAndKeepsHisDepth() throws IOException {
        Team team = LeagueTest.newLeague().getUserTeam();
        PlayerQB starter = team.getQB(0);
        PlayerQB backup = team.getQB(1);
        // A one-week injury followed by sortPlayers moves the backup into QB slot 0 and drops the
        // starter from getStarters. getDepthChartList still lists him first, so his depth is kept
        // for his return.
        starter.injuryStatus.injure("Knee", 1);
        team.sortPlayers();
        assertSame(backup, team.getQB(0));
        assertFalse(team.getStarters().contains(starter));
        assertSame(starter, team.getDepthChartList("QB").get(0));

        // One week heals the one-week injury, and the starter is back in QB slot 0.
        team.advanceInjuriesWeek();
        assertSame(starter, team.getQB(0));

        // A long injury does not outlast the off-season
        starter.injuryStatus.injure("Torn ACL", 12);
        team.advanceSeason();
        assertFalse(starter.isInjured());
    }

    @Test
    public void teamsTheUserDoesNotRunStartTheirBestPlayers() throws IOException {
        League league = LeagueTest.newLeague();
        for (Team team : league.getAllTeams()) {
            if (team.isUserControlled()) continue;
            for (String position : Team.ALL_POSITIONS) {
                int starters = Team.getNumberStarters(position);
                int worstStarter = 100;
                // Each position list must hold at least twice its starters, or subList throws. For
                // example, with two starters rated 70 and 80, both backups must rate 70 or less.
                for (Player p : team.getPlayersAtPosition(position).subList(0, starters)) {
                    worstStarter = Math.min(worstStarter, p.getVitals().getRatOvr());
                }
                for (Player p : team.getPlayersAtPosition(position).subList(starters, starters * 2)) {
                    assertTrue(team.abbr() + " " + position, p.getVitals().getRatOvr() <= worstStarter);
                }
            }
        }
    }

    @Test
    public void scoutingNotesNameTheBestAndWorstAttributes() throws IOException {
        Player wr = LeagueTest.newLeague().getUserTeam().getWR(0);
        wr.getVitals().setRatAttr1(60);
        wr.getVitals().setRatAttr2(90);
        wr.getVitals().setRatAttr3(80);
        wr.getVitals().setRatAttr4(50);
        // The top two of 60, 90, 80, 50 are the second and third attributes, which the expected
        // text names Speed and Evasion for a receiver. The lowest, 50 in the fourth, comes out as
        // Blocking.
        assertEquals("+ Speed, Evasion", CombineHelper.getPlusAttributeString(wr));
        assertEquals("- Blocking", CombineHelper.getMinusAttributeString(wr));
    }
}
