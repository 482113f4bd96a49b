/*
 * Drives OffSeasonActivity page by page, checking the departures, the draft, the coaching
 * carousel, training, out-of-conference scheduling, transfers, recruiting and the hand-over to the
 * next season. The first test to run plays one season and keeps it as save text; each test reloads
 * that text into a new League, may edit it, and passes it to start(). start() writes the league to
 * the temp file and launches the activity with the "file" extra, as MainActivity does. Since the
 * activity loads its own copy, tests read activity.getLeague() afterwards and re-find edited
 * players with findPlayer. next() presses the Next button and idles; nextUntil presses it until
 * the title matches.
 */
package com.lorvovik.footballcoach2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.LeagueSettings;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.CoordinatorVitals;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.SaveHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the raw resources, the files directory for the temp file, and the shadows
 * used to read dialogs and started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class OffSeasonActivityTest {

    // Prestige 68: below the asking price of the best coaches and recruits
    private static final String USER_TEAM = "Okeechee";

    // A season costs seconds, so it is played once; each test gets its own copy through the save
    private static String finishedSeason;

    @Before
    public void playSeasonOnce() throws IOException {
        if (finishedSeason != null) return;
        Resources res = RuntimeEnvironment.getApplication().getResources();
        League league = new League(new LeagueSettings(), USER_TEAM, res.openRawResource(R.raw.teams),
                new NameService(res.openRawResource(R.raw.first_names), res.openRawResource(R.raw.last_names)), null);
        while (!league.isSeasonOver()) {
            league.playWeek();
        }
        StringWriter writer = new StringWriter();
        SaveHelper.saveLeague(league, writer);
        finishedSeason = writer.toString();
    }

    /**
     * Each call parses the text anew, so changes one test makes to its league never reach another
     * test.
     */
    private static League loadFinishedSeason() throws IOException {
        return new League(new BufferedReader(new StringReader(finishedSeason)));
    }

    // The hand-over MainActivity makes: the league in the temporary file, named by the extra
    private static OffSeasonActivity start(League league) throws IOException {
        // The file must be written before buildActivity, because setup() runs onCreate, which
        // reads the file named by the extra.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), SaveHelper.FILE_NAME_TEMP);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            SaveHelper.saveLeague(league, writer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffSeasonActivity.class);
        intent.putExtra("file", SaveHelper.FILE_NAME_TEMP);
        return Robolectric.buildActivity(OffSeasonActivity.class, intent).setup().get();
    }

    private static String title(OffSeasonActivity activity) {
        return ((TextView) activity.findViewById(R.id.offSeasonTitle)).getText().toString();
    }

    private static void next(OffSeasonActivity activity) {
        activity.findViewById(R.id.offSeasonNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses Next at most 20 times and stops as soon as the title starts with the wanted text; if
     * the page is already showing, nothing is pressed. It then fails with the current title when
     * the page was never reached.
     */
    private static void nextUntil(OffSeasonActivity activity, String title) {
        for (int i = 0; i < 20 && !title(activity).startsWith(title); i++) {
            next(activity);
        }
        assertTrue(title(activity), title(activity).startsWith(title));
    }

    private static ListView list(OffSeasonActivity activity) {
        return activity.findViewById(R.id.offSeasonList);
    }

    private static List<Object> items(OffSeasonActivity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /**
     * Unlike MainActivityTest, this passes a row view from the adapter. The item must be in the
     * list, or the test fails before clicking.
     */
    private static void clickItem(OffSeasonActivity activity, Object item) {
        ListView list = list(activity);
        int position = items(activity).indexOf(item);
        assertTrue(position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickButton(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The loaded league holds new Player objects, so players are matched by name and position. The
     * first match is returned, and null if none matches.
     */
    private static Player findPlayer(Team team, Player p) {
        for (Player other : team.getAllPlayers()) {
            if (other.getVitals().getName().equals(p.getVitals().getName())
                    && other.getVitals().getPosition().equals(p.getVitals().getPosition())) return other;
        }
        return null;
    }

    // getLeavingSchoolReason draws on the name's character sum: a sum of 0 mod 20 passes the pro
    // and the transfer checks
    private static void renameForLeaving(Player p, String name) {
        int sum = 0;
        for (char c : name.toCharArray()) sum += c;
        char last = 'a';
        while ((sum + last) % 20 != 0) last++;
        p.getVitals().setName(name + last);
    }

    @Test
    public void leavingListShowsSeniorsAndConvinceToStayKeepsATransfer() throws IOException {
        League league = loadFinishedSeason();
        Team userTeam = league.getUserTeam();
        // The last offensive lineman sits behind enough others to transfer
        ArrayList<? extends Player> linemen = userTeam.getPlayersAtPosition("OL");
        Player transfer = linemen.get(linemen.size() - 1);
        // Freshmen never leave, so every lineman ahead of him still counts as a starter above
        for (Player p : linemen) p.getVitals().setYear(1);
        transfer.getVitals().setYear(2);
        renameForLeaving(transfer, "Tom Transfe");

        OffSeasonActivity activity = start(league);
        userTeam = activity.getLeague().getUserTeam();
        assertEquals("Players Leaving", title(activity));
        List<Object> leaving = items(activity);
        Player senior = null;
        for (Player p : userTeam.getAllPlayers()) {
            // A player whose last vitals entry is year 4 or more must be listed as leaving. Every
            // listed player must belong to the user's team, as the same object the team holds.
            if (p.vitals.get(p.vitals.size() - 1).getYear() >= 4) {
                assertTrue(p.getVitals().getName(), leaving.contains(p));
                senior = p;
            }
        }
        assertNotNull(senior);
        for (Object item : leaving) {
            assertSame(userTeam, ((Player) item).team);
        }

        transfer = findPlayer(userTeam, transfer);
        ListView list = list(activity);
        View row = list.getAdapter().getView(leaving.indexOf(transfer), null, list);
        // The transfer's row name ends with "[Transfer]". Its dialog offers "Convince To Stay",
        // which takes him off the list.
        assertTrue(((TextView) row.findViewById(R.id.playerName)).getText().toString().endsWith("[Transfer]"));
        clickItem(activity, transfer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Convince To Stay", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(items(activity).contains(transfer));

        // Next applies the departures: the convinced transfer stays on the roster and the senior
        // is gone.
        next(activity);
        assertTrue(userTeam.getAllPlayers().contains(transfer));
        assertFalse(userTeam.getAllPlayers().contains(senior));
    }

    @Test
    public void draftListsProsBestFirst() throws IOException {
        League league = loadFinishedSeason();
        // Two sure pros: juniors rated 90 and more whose names pass the check
        Team userTeam = league.getUserTeam();
        Player first = userTeam.getPlayersAtPosition("WR").get(0);
        Player second = userTeam.getPlayersAtPosition("DL").get(0);
        first.getVitals().setYear(3);
        first.getVitals().setRatOvr(99);
        renameForLeaving(first, "Al Pro");
        second.getVitals().setYear(3);
        second.getVitals().setRatOvr(91);
        renameForLeaving(second, "Bo Pro");

        OffSeasonActivity activity = start(league);
        // Deterministic: the reasons follow the names and the rosters
        int pros = 0;
        // The draft page must hold exactly the players whose leaving reason is "Pro", so the count
        // is taken from the loaded league before paging on.
        for (String reason : activity.getLeague().getPlayersLeaving().values()) {
            if (reason.equals("Pro")) pros++;
        }
        next(activity);
        assertEquals("Draft", title(activity));
        List<Object> draft = items(activity);
        assertEquals(pros, draft.size());
        assertTrue(draft.size() >= 2);
        PlayerDraftComparator comparator = new PlayerDraftComparator();
        // Neighbours must never compare above 0 under PlayerDraftComparator, so the list is in the
        // comparator's order.
        for (int i = 0; i + 1 < draft.size(); i++) {
            assertTrue(comparator.compare((Player) draft.get(i), (Player) draft.get(i + 1)) <= 0);
        }
        // The draft still names the school each pro left
        Player drafted = (Player) draft.get(0);
        // A drafted player keeps his team reference but is no longer in that team's roster.
        assertNotNull(drafted.team);
        assertFalse(drafted.team.getAllPlayers().contains(drafted));
    }

    @Test
    public void firingAndHiringTheOffensiveCoordinatorChangesTheStaffAndTooDearAHireIsRefused() throws IOException {
        OffSeasonActivity activity = start(loadFinishedSeason());
        nextUntil(activity, "Coaching Carousel");
        League league = activity.getLeague();
        Team userTeam = league.getUserTeam();
        Coordinator oldCoordinator = userTeam.offCoordinator;

        // The staff list fires through the coach dialog
        clickItem(activity, oldCoordinator);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fire Coach", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        clickButton(dialog, AlertDialog.BUTTON_POSITIVE);
        assertNull(userTeam.offCoordinator);
        assertNull(oldCoordinator.getTeam());
        assertFalse(items(activity).contains(oldCoordinator));

        // A coordinator asking for prestige 80 or more: a general bonus of 100 takes off at most 19
        Coordinator star = new Coordinator(null, new CoordinatorVitals(CoordinatorVitals.OFFENSIVE, "Star Caller", 45, 100, "QB",
                Game.OffPlay.values()[0]), new ArrayList<>());
        // hireCoach must refuse this coordinator because his asking prestige is above the team's,
        // leaving the seat empty and his team unset.
        assertTrue(Coach.getMinimumPrestige(100, "Star Caller") > userTeam.teamVitals.getPrestige());
        activity.hireCoach(star, false);
        assertNull(userTeam.offCoordinator);
        assertNull(star.getTeam());

        Coordinator hire = null;
        // Keeps the last offensive candidate whose asking prestige is under PRESTIGE_CUTOFF, and
        // expects hiring him to succeed and mark him as the offensive coordinator.
        for (Coach coach : league.getCoachCandidates(userTeam, false, true)) {
            Coordinator candidate = (Coordinator) coach;
            if (Coach.getMinimumPrestige(candidate.getVitals().getGeneralBonus(), candidate.getVitals().getName()) < Coach.PRESTIGE_CUTOFF) {
                hire = candidate;
            }
        }
        assertNotNull(hire);
        activity.hireCoach(hire, false);
        assertSame(hire, userTeam.offCoordinator);
        assertSame(userTeam, hire.getTeam());
        assertTrue(hire.isOC());

        // Every staff is full again after the carousel
        next(activity);
        for (Team team : league.getAllTeams()) {
            assertNotNull(team.headCoach);
            assertNotNull(team.offCoordinator);
            assertNotNull(team.defCoordinator);
        }
        assertSame(hire, userTeam.offCoordinator);
    }

    @Test
    public void trainingRaisesAYoungPlayersYear() throws IOException {
        OffSeasonActivity activity = start(loadFinishedSeason());
        Team userTeam = activity.getLeague().getUserTeam();
        // A freshman who played enough not to redshirt; about one team in ten starts none, so
        // the most used one is given the games
        Player freshman = null;
        for (Player p : userTeam.getAllPlayers()) {
            if (p.getVitals().getYear() == 1 && (freshman == null || p.getVitals().getGamesPlayed() > freshman.getVitals().getGamesPlayed())) freshman = p;
        }
        assertNotNull(freshman);
        while (freshman.getVitals().getGamesPlayed() <= 4) freshman.getVitals().addGamePlayed(true);
        int vitalsBefore = freshman.vitals.size();

        nextUntil(activity, "Training Results");
        assertTrue(items(activity).contains(freshman));
        assertEquals(2, freshman.getVitals().getYear());
        assertEquals(vitalsBefore + 1, freshman.vitals.size());
        for (Player p : userTeam.getAllPlayers()) {
            assertFalse(p.hasGraduated());
        }
    }

    @Test
    public void anotherOutOfConferenceOpponentChangesBothSchedules() throws IOException {
        OffSeasonActivity activity = start(loadFinishedSeason());
        nextUntil(activity, "Out-of-Conference Schedule");
        League league = activity.getLeague();
        Team userTeam = league.getUserTeam();
        Game oldGame = userTeam.getSchedule().getGame(0);
        Team oldOpponent = oldGame.homeTeam == userTeam ? oldGame.awayTeam : oldGame.homeTeam;

        // From the old opponent's conference, whose teams each play one of ours that week
        Team opponent = null;
        for (Team team : league.getAllTeams()) {
            if (!team.teamVitals.getConference().equals(oldOpponent.teamVitals.getConference())) continue;
            boolean scheduled = false;
            for (Game g : userTeam.getSchedule().getGameSchedule()) {
                scheduled |= g.homeTeam == team || g.awayTeam == team;
            }
            if (!scheduled) opponent = team;
        }
        assertNotNull(opponent);
        Game opponentGame = opponent.getSchedule().getGame(0);
        Team displaced = opponentGame.homeTeam == opponent ? opponentGame.awayTeam : opponentGame.homeTeam;

        // The current opponent changes nothing
        activity.updateOOCOpponent(0, oldOpponent.getRankNameConf());
        assertSame(oldGame, userTeam.getSchedule().getGame(0));

        // After the swap, the user and the new opponent share one Game of type 1, and the old
        // opponent and the displaced team share a new one. The user's schedule still has 13 games.
        activity.updateOOCOpponent(0, opponent.getRankNameConf());
        Game game = userTeam.getSchedule().getGame(0);
        assertSame(game, opponent.getSchedule().getGame(0));
        assertTrue(game.homeTeam == opponent || game.awayTeam == opponent);
        assertEquals(1, game.getGameType());
        Game mended = oldOpponent.getSchedule().getGame(0);
        assertSame(mended, displaced.getSchedule().getGame(0));
        assertTrue(mended.homeTeam == displaced || mended.awayTeam == displaced);
        assertEquals(13, userTeam.getSchedule().getGameSchedule().size());
    }

    @Test
    public void anOpponentWhoseOpponentAlreadyPlaysOursIsRefused() throws IOException {
        OffSeasonActivity activity = start(loadFinishedSeason());
        nextUntil(activity, "Out-of-Conference Schedule");
        Team userTeam = activity.getLeague().getUserTeam();
        // Each side meets each conference of the other once, so some team of another conference
        // than the old opponent's plays, that week, a team the old opponent meets in another week
        for (int week : new int[]{0, 4, 9}) {
            Game oldGame = userTeam.getSchedule().getGame(week);
            Team oldOpponent = oldGame.homeTeam == userTeam ? oldGame.awayTeam : oldGame.homeTeam;
            for (Game game : oldOpponent.getSchedule().getGameSchedule()) {
                Team met = game.homeTeam == oldOpponent ? game.awayTeam : game.homeTeam;
                if (game.getGameType() == -1 || met == userTeam) continue;
                Game metGame = met.getSchedule().getGame(week);
                Team opponent = metGame.homeTeam == met ? metGame.awayTeam : metGame.homeTeam;
                // Candidates already on the user's schedule, or in the user's own conference, are
                // skipped.
                boolean scheduled = opponent.teamVitals.getConference().equals(userTeam.teamVitals.getConference());
                for (Game g : userTeam.getSchedule().getGameSchedule()) {
                    scheduled |= g.homeTeam == opponent || g.awayTeam == opponent;
                }
                if (scheduled) continue;
                // The first candidate left over is asked for; both its week game and the user's
                // must stay the same objects. The test then returns, and fails only when no week
                // offers a candidate.
                activity.updateOOCOpponent(week, opponent.getRankNameConf());
                assertSame(oldGame, userTeam.getSchedule().getGame(week));
                assertSame(metGame, opponent.getSchedule().getGame(week));
                return;
            }
        }
        fail("no opponent whose opponent already plays ours");
    }

    @Test
    public void theNextSeasonStartsInMainActivityAtWeekZero() throws IOException {
        League finished = loadFinishedSeason();
        OffSeasonActivity activity = start(finished);
        nextUntil(activity, "Out-of-Conference Schedule");
        next(activity);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SaveHelper.FILE_NAME_TEMP, intent.getStringExtra("file"));
        assertTrue(activity.isFinishing());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), SaveHelper.FILE_NAME_TEMP);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // The file must hold the next year at week 0, not over, with no team wins, and rosters
            // that can field the starters at every position.
            League next = new League(reader);
            assertEquals(0, next.getCurrentWeek());
            assertEquals(finished.getYear() + 1, next.getYear());
            assertFalse(next.isSeasonOver());
            for (Team team : next.getAllTeams()) {
                assertEquals(0, team.teamStats.getTeamWins());
                for (String position : Team.ALL_POSITIONS) {
                    assertTrue(team.getPlayersAtPosition(position).size() >= Team.getNumberStarters(position));
                }
            }
        }
        // MainActivity takes it from there
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void spendingPointsOnATransferTargetsHimAndLowersTheBudget() throws IOException {
        OffSeasonActivity activity = start(loadFinishedSeason());
        nextUntil(activity, "Transfers");
        RecruitingHelper helper = activity.getRecruitingHelper();
        Team userTeam = activity.getLeague().getUserTeam();
        RecruitingHelper.RecruitingTeam recruitingTeam = helper.getTeamRecruitmentMap().get(userTeam.abbr());
        Player transfer = null;
        for (Object item : items(activity)) {
            if (helper.getPlayerRecruitment((Player) item).getMinPrestige() <= userTeam.teamVitals.getPrestige()) {
                transfer = (Player) item;
                break;
            }
        }
        assertNotNull(transfer);
        int budget = recruitingTeam.getPoints();

        clickItem(activity, transfer);
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog spend = ShadowAlertDialog.getLatestAlertDialog();
        Button addPoints = spend.findViewById(R.id.addPointsButton);
        addPoints.performClick();
        clickButton(spend, AlertDialog.BUTTON_POSITIVE);

        assertTrue(activity.getUserTeamTargets().contains(transfer));
        // The budget drops by those 50, the player gets an entry for the user's abbreviation, and
        // the info text starts with the new budget as "Budget: <n>rp".
        assertEquals(budget - 50, recruitingTeam.getPoints());
        assertTrue(helper.getPlayerRecruitment(transfer).hasEntryForTeam(userTeam.abbr()));
        TextView info = activity.findViewById(R.id.offSeasonInfo);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("Budget: " + (budget - 50) + "rp"));
    }

    @Test
    public void aRecruitAboveTheTeamsPrestigeCannotBeRecruited() throws IOException {
        League league = loadFinishedSeason();
        // A bad season can leave 68 below every top-100 recruit's asking price; 75 reaches some
        league.getUserTeam().teamVitals.setPrestige(75);
        OffSeasonActivity activity = start(league);
        nextUntil(activity, "Recruiting");
        RecruitingHelper helper = activity.getRecruitingHelper();
        Team userTeam = activity.getLeague().getUserTeam();
        Player tooGood = null;
        Player reachable = null;
        for (Object item : items(activity)) {
            int minPrestige = helper.getPlayerRecruitment((Player) item).getMinPrestige();
            // Takes the first recruit above the team's prestige and the first within reach, in
            // list order; both must exist.
            if (minPrestige > userTeam.teamVitals.getPrestige() && tooGood == null) tooGood = (Player) item;
            if (minPrestige <= userTeam.teamVitals.getPrestige() && reachable == null) reachable = (Player) item;
        }
        assertNotNull(tooGood);
        assertNotNull(reachable);

        clickItem(activity, tooGood);
        Button recruit = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        // The dialog for a recruit above the prestige either has no positive button or hides it.
        // The reachable one shows a visible "Recruit Player".
        assertTrue(recruit == null || recruit.getVisibility() != View.VISIBLE);

        clickItem(activity, reachable);
        recruit = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, recruit.getVisibility());
        assertEquals("Recruit Player", recruit.getText().toString());
    }

    @Test
    public void afterSigningDayTheSignedRecruitsAreOnTheRosterAndTheRankingsListEveryTeam() throws IOException {
        OffSeasonActivity activity = start(loadFinishedSeason());
        nextUntil(activity, "Recruiting");
        RecruitingHelper helper = activity.getRecruitingHelper();
        League league = activity.getLeague();
        Team userTeam = league.getUserTeam();
        // Recruits nobody else wants: the computer teams only add points to their first-round picks
        ArrayList<Player> sure = new ArrayList<>();
        for (Player p : helper.getPlayers()) {
            RecruitingHelper.PlayerRecruitment recruitment = helper.getPlayerRecruitment(p);
            if (recruitment.getRecruitmentEntries().isEmpty() && sure.size() < 3) {
                recruitment.addRecruitmentEntry(100, userTeam.abbr());
                helper.getTeamRecruitmentMap().get(userTeam.abbr()).spendPoints(100);
                activity.addPlayerToUserTeamTargets(p);
                sure.add(p);
            }
        }
        assertEquals(3, sure.size());

        nextUntil(activity, "Signing Day");
        ArrayList<Player> signed = new ArrayList<>();
        // Signed players are those whose chosen team is the user's; all three sure recruits must
        // be among them and be on the roster, linked to the team by reference and abbreviation.
        for (Player p : helper.getPlayerRecruitmentMap().keySet()) {
            if (helper.getPlayerRecruitment(p).getChosenTeamAbbr().equals(userTeam.abbr())) signed.add(p);
        }
        assertTrue(signed.containsAll(sure));
        for (Player p : signed) {
            assertTrue(userTeam.getAllPlayers().contains(p));
            assertSame(userTeam, p.team);
            assertEquals(userTeam.abbr(), p.getVitals().getTeamAbbr());
        }

        next(activity);
        assertEquals("Recruiting Rankings", title(activity));
        // The rankings list every team, ordered by recruiting score from highest to lowest.
        List<Object> rankings = items(activity);
        assertEquals(league.getAllTeams().size(), rankings.size());
        HashMap<String, RecruitingHelper.RecruitingTeam> recruitingTeams = helper.getTeamRecruitmentMap();
        for (int i = 0; i + 1 < rankings.size(); i++) {
            assertTrue(recruitingTeams.get(((Team) rankings.get(i)).abbr()).getRecruitingScore()
                    >= recruitingTeams.get(((Team) rankings.get(i + 1)).abbr()).getRecruitingScore());
        }
        // Every team can field its starters
        for (Team team : league.getAllTeams()) {
            for (String position : Team.ALL_POSITIONS) {
                assertTrue(team.getPlayersAtPosition(position).size() >= Team.getNumberStarters(position));
            }
        }
        // The user's three signings must give a nonzero recruiting score.
        assertNotEquals(0, recruitingTeams.get(userTeam.abbr()).getRecruitingScore());
    }
}
