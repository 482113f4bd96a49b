package com.lorvovik.footballcoach2.footballsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.SaveHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeagueLoadTest {

    private static String save(League league) throws IOException {
        StringWriter writer = new StringWriter();
        SaveHelper.saveLeague(league, writer);
        return writer.toString();
    }

    private static League load(String text) throws IOException {
        return new League(new BufferedReader(new StringReader(text)));
    }

    /**
     * Saves and loads: same teams, divisions, records, poll ranks, rosters (depth included) and
     * games.
     */
    private static League checkRoundTrip(League league) throws IOException {
        String text = save(league);
        // The other platform's line break must load too
        League loaded = load(text.contains("\r\n") ? text.replace("\r\n", "\n") : text.replace("\n", "\r\n"));
        // Everything up to the schedules is saved again unchanged. The schedule lines differ only
        // in Java serialization's back-references (a bye's name and the placeholder's abbreviation
        // are one String before the load, two after), so the games are compared below instead.
        String resaved = save(loaded);
        // If END_TEAM were missing, lastIndexOf would return -1 and substring would throw rather
        // than compare.
        int schedules = text.lastIndexOf(SaveHelper.END_TEAM);
        assertTrue(text.substring(0, schedules).equals(resaved.substring(0, resaved.lastIndexOf(SaveHelper.END_TEAM))));
        assertEquals(league.getYear(), loaded.getYear());
        assertEquals(league.getCurrentWeek(), loaded.getCurrentWeek());
        assertEquals(league.getUserTeam().abbr(), loaded.getUserTeam().abbr());
        // Both division lists of each conference, 0 to 5, must keep their team order.
        for (int c = 0; c < 6; c++) {
            assertEquals(abbrs(league.getConference(c).getDivisionATeams()), abbrs(loaded.getConference(c).getDivisionATeams()));
            assertEquals(abbrs(league.getConference(c).getDivisionBTeams()), abbrs(loaded.getConference(c).getDivisionBTeams()));
        }
        for (Team t : league.getAllTeams()) {
            Team u = loaded.findTeam(t.abbr());
            assertEquals(t.getAbbrWinsRank(), u.getAbbrWinsRank());
            assertEquals(t.getAllPlayers().size(), u.getAllPlayers().size());
            // Players are compared by index, so a load must keep the roster order.
            for (int i = 0; i < t.getAllPlayers().size(); i++) {
                assertEquals(t.getAllPlayers().get(i).getVitals().getName(), u.getAllPlayers().get(i).getVitals().getName());
                assertEquals(t.getAllPlayers().get(i).getVitals().getDepth(), u.getAllPlayers().get(i).getVitals().getDepth());
            }
            // Every game, so the next ones too, and one Game object for both sides
            assertEquals(t.getSchedule().getGameSchedule().size(), u.getSchedule().getGameSchedule().size());
            for (int i = 0; i < t.getSchedule().getGameSchedule().size(); i++) {
                Game g = u.getSchedule().getGameSchedule().get(i);
                assertEquals(describe(t.getSchedule().getGameSchedule().get(i)), describe(g));
                // The loaded game must also sit in both teams' schedules, or results would reach
                // only one side.
                assertTrue(g.homeTeam.getSchedule().getGameSchedule().contains(g));
                assertTrue(g.awayTeam.getSchedule().getGameSchedule().contains(g));
            }
        }
        return loaded;
    }

    /**
     * One line per game: teams, name, type, state, quarter scores and yards. Games from two
     * separate leagues are compared through this text.
     */
    private static String describe(Game g) {
        return g.homeTeam.abbr() + " " + g.awayTeam.abbr() + " " + g.getGameName() + " " + g.getGameType() + " " + g.isGameOver()
                + " " + Arrays.toString(g.homeStats.getPointsByQuarterArr()) + Arrays.toString(g.awayStats.getPointsByQuarterArr())
                + " " + g.homeStats.getYards() + " " + g.awayStats.getYards();
    }

    private static String abbrs(Iterable<Team> teams) {
        StringBuilder s = new StringBuilder();
        for (Team t : teams) s.append(t.abbr()).append(' ');
        return s.toString();
    }

    @Test
    public void savedLeagueLoadsAndPlaysOnToTheNationalFinal() throws IOException {
        League league = LeagueTest.newLeague();
        // Plays weeks 0 to 5 and saves mid-season.
        for (int week = 0; week < 6; week++) league.playWeek();
        League loaded = checkRoundTrip(league);

        // Mid-season load plays through the title games; then saved with the bowls and
        // semifinals scheduled
        for (int week = 6; week <= 13; week++) loaded.playWeek();
        League reloaded = checkRoundTrip(loaded);
        // The title games are handed back to their conferences
        for (int c = 0; c < 6; c++) {
            assertEquals(loaded.getConference(c).getConferenceChampion().abbr(), reloaded.getConference(c).getConferenceChampion().abbr());
        }

        // Weeks 14 and 15 finish the season.
        reloaded.playWeek();
        reloaded.playWeek();
        assertTrue(reloaded.isSeasonOver());
        for (Team t : reloaded.getAllTeams()) {
            // Games played before a load are not counted again
            assertEquals(t.abbr(), countPlayed(t), t.teamStats.getTeamWins() + t.teamStats.getTeamLosses());
        }
        // The season-over save the off-season starts from, with this season in the history
        assertEquals(reloaded.getYear(), checkRoundTrip(reloaded).getLeagueHistoryList().get(0).getYear());
        // and counted once in the title
        Team user = reloaded.getUserTeam();
        String record = "(" + user.teamStats.getTeamWins() + "-" + user.teamStats.getTeamLosses() + ")";
        // The save opens with the history line "year: ABBR (wins-losses)". A record counted twice
        // would fail this prefix.
        assertTrue(save(reloaded).startsWith(reloaded.getYear() + ": " + user.abbr() + " " + record));
    }

    private static int countPlayed(Team t) {
        int played = 0;
        for (Game g : t.getSchedule().getGameSchedule()) {
            if (g.getGameType() != -1 && g.isGameOver()) played++;
        }
        return played;
    }

    @Test
    public void truncatedSaveIsRefused() throws IOException {
        League league = LeagueTest.newLeague();
        String text = save(league);
        try {
            // Half the text cuts the save off before its END_FILE marker.
            load(text.substring(0, text.length() / 2));
            fail("a save without END_FILE must be refused");
        } catch (IOException expected) {
            // refused
        }
        // and a write that fails partway is reported, not passed off as a save
        Writer failing = new Writer() {
            private int written;

            @Override
            public void write(char[] chars, int offset, int length) throws IOException {
                // The running total passes 1000 characters partway through a league save, so the
                // failure comes mid-write.
                written += length;
                if (written > 1000) throw new IOException("disk full");
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // saveLeague must pass the writer's IOException on.
        assertThrows(IOException.class, () -> SaveHelper.saveLeague(league, failing));
    }
}
