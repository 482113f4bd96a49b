/*
 * Plays a whole season of the league built from the app's raw resource files and checks that team
 * records, schedules and box scores agree with the games played. newLeague builds that league and
 * is shared by the other test classes. Each finished game is also checked for a consistent clock
 * and score, and for staying unchanged when played again. A second test loads a custom roster too
 * thin to fill a team.
 */
package com.lorvovik.footballcoach2.footballsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.game.GameTeamStats;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LeagueTest {

    /**
     * Uses default settings and passes null where the custom-roster stream goes; the resource
     * paths are relative, so the tests must run with the module root as the working directory.
     */
    public static League newLeague() throws IOException {
        NameService names = new NameService(new FileInputStream("src/main/res/raw/first_names.txt"),
                new FileInputStream("src/main/res/raw/last_names.txt"));
        return new League(new LeagueSettings(), "American Samoa",
                new FileInputStream("src/main/res/raw/teams.csv"), names, null);
    }

    @Test
    public void regularSeasonAndTitleGamesFollowFromTheGames() throws IOException {
        League league = newLeague();
        assertEquals(84, league.getAllTeams().size());
        // Weeks 0 through 13 make fourteen calls to playWeek, after which every scheduled game of
        // types 0 to 3 must be over.
        for (int week = 0; week <= 13; week++) league.playWeek();

        for (Team t : league.getAllTeams()) {
            int wins = 0, losses = 0, decided = 0;
            for (Game g : t.getSchedule().getGameSchedule()) {
                // Only game types 0 to 3 are checked; types 0 to 2 must come to exactly twelve per
                // team, while type 3 counts toward wins and losses but not toward the twelve.
                if (g.getGameType() < 0 || g.getGameType() >= 4) continue;
                assertTrue(g.isGameOver());
                if (g.getGameType() <= 2) decided++;
                if (g.getWinner() == t) wins++;
                else losses++;
                checkScoreAndClock(g);
            }
            // The team abbreviation is the failure message, so a bad count names the team.
            assertEquals(t.abbr(), 12, decided);
            assertEquals(wins, t.teamStats.getTeamWins());
            assertEquals(losses, t.teamStats.getTeamLosses());
        }
        for (int c = 0; c < 6; c++) assertNotNull(league.getConference(c).getConferenceChampion());
    }

    @Test
    public void aCustomRosterTeamShortAtSomePositionsGetsWalkOns() throws IOException {
        LeagueSettings settings = new LeagueSettings();
        settings.setUsingCustomRoster(true);
        String roster = "HC,MAG,Coach Custom,45,80,75,70,65,Pro Style,Cover 2\n"
                + "P,MAG,QB,Lonely Quarterback,Jr,75,215,80,70,80,75,72,70,68\n";
        NameService names = new NameService(new FileInputStream("src/main/res/raw/first_names.txt"),
                new FileInputStream("src/main/res/raw/last_names.txt"));
        League league = new League(settings, "American Samoa", new FileInputStream("src/main/res/raw/teams.csv"), names,
                new ByteArrayInputStream(roster.getBytes(StandardCharsets.UTF_8)));
        Team team = league.findTeam("MAG");
        assertEquals("Coach Custom", team.headCoach.getVitals().getName());
        assertTrue(team.getTeamQBs().get(0).getVitals().getName().equals("Lonely Quarterback")
                || team.getTeamQBs().get(1).getVitals().getName().equals("Lonely Quarterback"));
        for (String position : Team.ALL_POSITIONS) {
            assertEquals(Team.getNumberStarters(position) * 2, team.getPlayersAtPosition(position).size());
        }
    }

    /**
     * Possession times of both sides must add to 3600, and each side's quarter points must sum to
     * its total. Calling playGame again on a finished game must leave the home score and the
     * winner as they were.
     */
    private static void checkScoreAndClock(Game g) {
        int top = g.homeStats.getTimeOfPossession() + g.awayStats.getTimeOfPossession();
        assertEquals(3600, top);
        for (GameTeamStats s : new GameTeamStats[]{g.homeStats, g.awayStats}) {
            int sum = 0;
            for (int q : s.getPointsByQuarterArr()) sum += q;
            assertEquals(s.getPoints(), sum);
        }
        int home = g.homeStats.getPoints();
        Team winner = g.getWinner();
        g.playGame();
        assertEquals(home, g.homeStats.getPoints());
        assertTrue(winner == g.getWinner());
    }
}
