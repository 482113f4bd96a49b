package com.lorvovik.footballcoach2.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.LeagueTest;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingsUtilTest {

    // Plays the game again until the given team wins it
    private static Game won(Team winner, Team loser, int gameType) {
        // Each try is a fresh Game. If the wanted winner could never win, this would not return.
        Game game;
        do {
            game = new Game(winner, loser, "Test", gameType, true);
            game.playGame();
        } while (game.getWinner() != winner);
        return game;
    }

    // Weakest poll score first, so that a tie-break has the whole list to turn round
    private static ArrayList<Team> byPollScore(List<Team> teams) {
        ArrayList<Team> sorted = new ArrayList<>(teams);
        // The comparator reads the stored poll score, so it is refreshed first.
        for (Team team : sorted) team.updatePollScore();
        sorted.sort(Comparator.comparingInt(t -> t.teamStats.getTeamPollScore()));
        return sorted;
    }

    private static void assertPollOrder(List<Team> teams) {
        for (int i = 1; i < teams.size(); i++) {
            // Poll scores must not rise from one place to the next.
            assertTrue(teams.get(i - 1).teamStats.getTeamPollScore() >= teams.get(i).teamStats.getTeamPollScore());
        }
    }

    @Test
    public void divisionTiesFollowThePollBehindTheChampion() throws IOException {
        League league = LeagueTest.newLeague();
        Team samoa = league.getUserTeam();
        Comparator<Team> byPrestige = Comparator.comparingInt(t -> t.teamVitals.getPrestige());
        Team strongest = Collections.max(league.getConference(0).getConfTeams(), byPrestige);
        // Every team of American Samoa's conference goes 0-1, so each division is tied through
        for (Team team : league.getConference(4).getConfTeams()) {
            // The strongest team of conference 0 beats each conference 4 team in a type 0 game.
            team.getSchedule().addGame(won(strongest, team, 0));
        }
        // The title game is no conference game, so the champion stays in the tie; American Samoa
        // alone may fall below the least prestige, and so to the last place of the poll
        samoa.getSchedule().addGame(won(samoa, Collections.min(league.getConference(0).getConfTeams(), byPrestige), 3));
        // Far below any real prestige, so American Samoa's poll score is the lowest.
        samoa.teamVitals.setPrestige(-1000);

        ArrayList<Team> standings = byPollScore(league.getConference(4).getDivisionBTeams());
        // Division B has no title winner, so its order must equal the poll order.
        RankingsUtil.sortTeamsInConference(standings);
        assertPollOrder(standings);

        standings = byPollScore(league.getConference(4).getDivisionATeams());
        RankingsUtil.sortTeamsInConference(standings);
        // The title winner leads despite the worst poll score, and the rest follow the poll.
        assertSame(samoa, standings.get(0));
        assertPollOrder(standings.subList(1, standings.size()));
    }
}
