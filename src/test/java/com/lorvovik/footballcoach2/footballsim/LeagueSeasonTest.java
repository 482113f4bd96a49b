/*
 * Plays a new league through a full season and checks its results: one national champion, four
 * playoff teams, bowl pairs, one Heisman, title flags on the champion's players, and history
 * entries. It then starts the next season and checks that the year, week, schedules and records
 * reset, and that one more week plays only the first game.
 */
package com.lorvovik.footballcoach2.footballsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LeagueSeasonTest {

    @Test
    public void aSeasonEndsWithOneChampionAndItsHistoryThenTheNextStarts() throws IOException {
        League league = LeagueTest.newLeague();
        int year = league.getYear();
        // Weeks 0 through 15 make 16 calls. The season must not be over before any of them, and
        // must be over only after the last.
        for (int week = 0; week <= 15; week++) {
            assertFalse(league.isSeasonOver());
            league.playWeek();
        }
        assertTrue(league.isSeasonOver());

        Team champion = null;
        int champions = 0, semifinalists = 0, bowlTeams = 0, poty = 0, ncgPlayers = 0;
        for (Team t : league.getAllTeams()) {
            if (t.getSchedule().wonNationalChampionship()) {
                champions++;
                champion = t;
            }
            if (t.getSchedule().hasPlayoffAppearance()) semifinalists++;
            // A team with no game in week 14 gets null and is skipped.
            Game week14 = t.getSchedule().getGameForWeek(14);
            if (week14 != null) {
                assertTrue(week14.isGameOver());
                // Game type 4 counts as a bowl here, and its name must end in "Bowl".
                if (week14.getGameType() == 4) {
                    assertTrue(week14.getGameName().endsWith("Bowl"));
                    bowlTeams++;
                }
            }
            for (Player p : t.getAllPlayers()) {
                if (p.getAwards().isHeisman()) poty++;
                if (p.getAwards().didWinNCG()) ncgPlayers++;
            }
            // After one season, each team and both of its coaches hold exactly one history entry.
            assertEquals(1, t.getTeamHistoryList().size());
            assertEquals(1, t.headCoach.getCoachHistoryList().size());
            assertEquals(1, t.defCoordinator.getCoachHistoryList().size());
        }
        assertEquals(1, champions);
        assertEquals(4, semifinalists);
        // Each bowl has two teams, so the count must be positive and even.
        assertTrue(bowlTeams > 0 && bowlTeams % 2 == 0);
        assertEquals(1, poty);
        // The number of title-flagged players across the whole league must equal the champion's
        // roster size.
        assertEquals(champion.getAllPlayers().size(), ncgPlayers);
        assertTrue(champion.getTeamHistoryList().get(0).wonNationalChampionship());
        assertEquals(1, league.getLeagueHistoryList().size());
        assertEquals(year, league.getLeagueHistoryList().get(0).getYear());
        assertEquals(champion.getAbbrWins(), league.getLeagueHistoryList().get(0).getNationalChampAbbrWins());
        // First All-Americans: one per starting slot
        assertEquals(25, league.getAwardsList(3).size());

        league.startNextSeason();
        assertFalse(league.isSeasonOver());
        assertEquals(year + 1, league.getYear());
        assertEquals(0, league.getCurrentWeek());
        // The national title is added to the champion's total once the next season starts.
        assertEquals(1, champion.teamVitals.getTotalNCs());
        for (Team t : league.getAllTeams()) {
            // Each team gets a fresh 13-game schedule and a record of zero.
            assertEquals(13, t.getSchedule().getGameSchedule().size());
            assertEquals(0, t.teamStats.getTeamWins() + t.teamStats.getTeamLosses());
        }
        // The conferences start over at week 0 too
        league.playWeek();
        for (Team t : league.getAllTeams()) {
            // Exactly one game is over: game 0 is done and game 1 is not.
            assertTrue(t.getSchedule().getGame(0).isGameOver());
            assertFalse(t.getSchedule().getGame(1).isGameOver());
        }
    }
}
