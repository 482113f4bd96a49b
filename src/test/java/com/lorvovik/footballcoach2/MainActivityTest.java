/*
 * Drives MainActivity under Robolectric through its season screens and checks what they show
 * against the League behind them. Two leagues are built lazily and kept in static fields, one
 * after two played weeks and one after a whole season, so the slow simulation runs at most once
 * for each of them. Each test starts a fresh activity and hands it a league with showSeason. It
 * then picks a view and category on the two spinners with showView, and reads rows from the season
 * list's adapter or from the latest AlertDialog. Every UI action is followed by idle(), so work
 * posted to the main looper runs before anything is asserted. Tests that change a cached league,
 * such as the drag, the rename or the Hall of Fame entry, leave those changes for later tests that
 * use it.
 */
package com.lorvovik.footballcoach2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorvovik.footballcoach2.adapters.DepthChartAdapter;
import com.lorvovik.footballcoach2.footballsim.Achievements;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.LeagueSettings;
import com.lorvovik.footballcoach2.footballsim.News;
import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.halloffame.HallOfFameEntry;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;
import com.lorvovik.footballcoach2.footballsim.records.HeadToHeadRecord;
import com.lorvovik.footballcoach2.footballsim.records.Record;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.RankingsUtil;
import com.lorvovik.footballcoach2.util.SaveHelper;
import com.lorvovik.footballcoach2.util.Util;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives the tests real Android resources, so the raw team and name files load as they
 * do in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Built once each (a season costs seconds): two weeks played, so the user has played a game
    // whatever week his bye falls in; and a whole season, for the history views.
    private static League weeksLeague;
    private static League seasonLeague;

    /**
     * Builds a fresh league from the raw resources, with the first name in the teams file as the
     * user's team. The teams resource is opened a second time for the constructor, so League reads
     * a stream that getTeamNames has not used.
     */
    private static League newLeague() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // No injuries, so the depth chart's order is the playing order
        LeagueSettings settings = new LeagueSettings(LeagueSettings.SCHOOL_MODE, LeagueSettings.NORMAL_DIFFICULTY,
                LeagueSettings.INJURIES_OFF, 3, false, true, true, false, false);
        String userTeam = League.getTeamNames(res.openRawResource(R.raw.teams)).get(0);
        return new League(settings, userTeam, res.openRawResource(R.raw.teams),
                new NameService(res.openRawResource(R.raw.first_names), res.openRawResource(R.raw.last_names)), null);
    }

    /**
     * Plays weeks one and two once; the save test relies on this count when it expects the button
     * to read "Play Week 3" after loading.
     */
    private static League getWeeksLeague() {
        if (weeksLeague == null) {
            weeksLeague = newLeague();
            weeksLeague.playWeek();
            weeksLeague.playWeek();
        }
        return weeksLeague;
    }

    /**
     * Plays until isSeasonOver, so this league is past the final, which is why its button reads
     * "Start Off-Season".
     */
    private static League getSeasonLeague() {
        if (seasonLeague == null) {
            seasonLeague = newLeague();
            while (!seasonLeague.isSeasonOver()) {
                seasonLeague.playWeek();
            }
        }
        return seasonLeague;
    }

    /**
     * setup() runs the activity through create, start and resume, so findViewById returns laid-out
     * views.
     */
    private static MainActivity startActivity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling after showSeason lets the list adapters that showSeason posts be in place before a
     * test reads them.
     */
    private static MainActivity showSeason(League league) {
        MainActivity activity = startActivity();
        activity.showSeason(league);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view's position in the spinner is its index in MainActivity.VIEWS, looked up by name. A
     * category of 0 leaves the category spinner untouched; any other value selects that position
     * after the view has changed.
     */
    private static void showView(MainActivity activity, String view, int category) {
        select(activity.findViewById(R.id.seasonViewSpinner), java.util.Arrays.asList(MainActivity.VIEWS).indexOf(view));
        if (category > 0) select(activity.findViewById(R.id.seasonCategorySpinner), category);
    }

    /**
     * Idling after setSelection lets the spinner's selection listener run and refill the list
     * before the caller reads it.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    private static ListView getList(MainActivity activity) {
        return activity.findViewById(R.id.seasonList);
    }

    /**
     * Copies the adapter's items in row order. The item type depends on the view: comma-joined
     * Strings for rankings, Player, Coach, Record and so on elsewhere.
     */
    private static List<Object> getItems(MainActivity activity) {
        ListAdapter adapter = getList(activity).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /**
     * Passes a null row view and the adapter's own id for that position, then idles so the click
     * handler's dialog is shown.
     */
    private static void click(MainActivity activity, int position) {
        ListView list = getList(activity);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    // The text of a list row as the adapter draws it
    private static String getRowText(MainActivity activity, int position, int viewId) {
        // Passing a null convertView makes the adapter inflate and fill a new row for that
        // position, so nothing from another row is reused.
        ListView list = getList(activity);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    private static String getSeasonTitle(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.seasonTitle)).getText().toString();
    }

    private static String getPlayWeekText(MainActivity activity) {
        return ((Button) activity.findViewById(R.id.playWeekButton)).getText().toString();
    }

    /**
     * From the start screen: a new league opens at "Play Week 1", and one press advances the
     * button, title and schedule to week 2.
     */
    @Test
    public void newLeagueStartsAndAWeekIsPlayed() {
        MainActivity activity = startActivity();
        activity.findViewById(R.id.startNewLeagueButton).performClick();
        idle();
        assertEquals("Play Week 1", getPlayWeekText(activity));

        activity.findViewById(R.id.playWeekButton).performClick();
        idle();
        assertEquals("Play Week 2", getPlayWeekText(activity));
        assertTrue(getSeasonTitle(activity).contains("Week 2"));
        // The schedule view shows week 1's result (or the bye)
        String result = getRowText(activity, 0, R.id.textTeamStatsRight);
        String opponent = getRowText(activity, 0, R.id.textTeamStatsCenter);
        assertTrue(result + " " + opponent, result.startsWith("W ") || result.startsWith("L ") || opponent.equals("BYE"));
    }

    @Test
    public void scheduleOpensAPlayedGamesBoxScore() {
        // The first game of type -1 is taken as week one's bye, so row 1 is used instead. With two
        // weeks played, whichever row is chosen holds a finished game.
        League league = getWeeksLeague();
        MainActivity activity = showSeason(league);
        ArrayList<Game> games = league.getUserTeam().getSchedule().getGameSchedule();
        int played = games.get(0).getGameType() == -1 ? 1 : 0;
        Game game = games.get(played);
        click(activity, played);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TableLayout table = dialog.findViewById(R.id.gameDialogTable);
        // Score by quarter: the header, then the away and home rows with their totals by quarter
        TableRow awayRow = (TableRow) table.getChildAt(1);
        assertEquals(game.awayTeam.abbr(), ((TextView) awayRow.getChildAt(0)).getText().toString());
        int awayPoints = 0;
        for (int quarter = 1; quarter < awayRow.getChildCount(); quarter++) {
            awayPoints += Integer.parseInt(((TextView) awayRow.getChildAt(quarter)).getText().toString());
        }
        assertEquals(game.awayStats.getPoints(), awayPoints);

        // Spinner position 1 redraws the same table with the away team's offensive stats, headed
        // by "<abbr> OFFENSE".
        select(dialog.findViewById(R.id.gameDialogSpinner), 1);
        TableRow offenseHeader = (TableRow) table.getChildAt(0);
        assertEquals(game.awayTeam.abbr() + " OFFENSE", ((TextView) offenseHeader.getChildAt(0)).getText().toString());
    }

    @Test
    public void rankingsListEveryTeamAndStandingsEachConference() {
        League league = getWeeksLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Rankings", 0);
        assertEquals(84, getItems(activity).size());

        showView(activity, "Rankings", 1);
        List<Object> rows = getItems(activity);
        // Per conference: two division headers and seven teams each
        assertEquals(6 * 16, rows.size());
        for (int conf = 0; conf < 6; conf++) {
            List<String> confTeams = new ArrayList<>();
            for (Team team : league.getConference(conf).getConfTeams()) {
                confTeams.add(team.getNameWinsAwards());
            }
            int listed = 0;
            for (Object row : rows.subList(conf * 16, conf * 16 + 16)) {
                // Team rows start with "#<rank>"; field 1 must be a team of that conference, so a
                // team listed under the wrong conference fails here.
                String[] fields = ((String) row).split(",");
                if (fields[0].startsWith("#")) {
                    assertTrue(fields[1], confTeams.contains(fields[1]));
                    listed++;
                }
            }
            // 14 team rows: two divisions of seven, with the two header rows making up the 16.
            assertEquals(14, listed);
        }
    }

    @Test
    public void rosterOpensAPlayersDialog() {
        MainActivity activity = showSeason(getWeeksLeague());
        showView(activity, "Roster", 0);
        Player quarterback = (Player) getItems(activity).get(1);
        assertSame(getWeeksLeague().getUserTeam().getQB(0), quarterback);

        click(activity, 1);
        assertEquals(Util.getPlayerDialogTitle(quarterback), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aDragInTheDepthChartChangesTheStarter() {
        League league = getWeeksLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Depth Chart", 0);
        DragListView depthChart = activity.findViewById(R.id.depthChartList);
        DepthChartAdapter adapter = (DepthChartAdapter) depthChart.getAdapter();
        Player backup = adapter.getItemList().get(1);
        assertFalse(backup == league.getUserTeam().getQB(0));

        // What a drag of the second row to the top does, then the drag listener's callback
        adapter.changeItemPosition(1, 0);
        // saveDepthChart writes the adapter's new order back to the team, making the former backup
        // getQB(0).
        activity.saveDepthChart();
        assertSame(backup, league.getUserTeam().getQB(0));

        // Two players with the same ratings are still two rows to the drag list
        PlayerVitals starter = adapter.getItemList().get(1).getVitals();
        // The backup's ratings are kept and restored after the check, because the weeks league is
        // shared with later tests.
        int[] kept = {backup.getVitals().getRatOvr(), backup.getVitals().getRatPot(), backup.getVitals().getRatDur()};
        setRatings(backup, starter.getRatOvr(), starter.getRatPot(), starter.getRatDur());
        assertNotEquals(adapter.getUniqueItemId(0), adapter.getUniqueItemId(1));
        setRatings(backup, kept[0], kept[1], kept[2]);
    }

    private static void setRatings(Player player, int ovr, int pot, int dur) {
        player.getVitals().setRatOvr(ovr);
        player.getVitals().setRatPot(pot);
        player.getVitals().setRatDur(dur);
    }

    @Test
    public void aSaveContinuedFromTheStartScreenIsAtTheSameWeek() {
        MainActivity activity = showSeason(getWeeksLeague());
        shadowOf(activity).clickMenuItem(MainActivity.MENU_SAVE);
        String title = getSeasonTitle(activity);

        MainActivity restarted = startActivity();
        ListView saves = restarted.findViewById(R.id.startSaveList);
        assertEquals(1, saves.getAdapter().getCount());
        // The row text is passed as the failure message, so a wrong prefix shows the whole row.
        assertTrue((String) saves.getAdapter().getItem(0), ((String) saves.getAdapter().getItem(0)).startsWith("2026: "));
        saves.performItemClick(null, 0, 0);
        idle();
        assertEquals("Play Week 3", getPlayWeekText(restarted));
        assertEquals(title.substring(0, title.indexOf(':')), getSeasonTitle(restarted).substring(0, title.indexOf(':')));
    }

    @Test
    public void theFinalHandsTheLeagueToTheOffSeasonThroughTheTempFile() {
        MainActivity activity = showSeason(getSeasonLeague());
        assertEquals("Start Off-Season", getPlayWeekText(activity));
        activity.findViewById(R.id.playWeekButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OffSeasonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SaveHelper.FILE_NAME_TEMP, started.getStringExtra("file"));
        assertTrue(activity.isFinishing());

        // The way back: with the extra, MainActivity shows the file's league
        Intent handBack = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("file", SaveHelper.FILE_NAME_TEMP);
        MainActivity loaded = Robolectric.buildActivity(MainActivity.class, handBack).setup().get();
        assertEquals("Start Off-Season", getPlayWeekText(loaded));
        String title = getSeasonTitle(activity);
        assertEquals(title.substring(0, title.indexOf(':')), getSeasonTitle(loaded).substring(0, title.indexOf(':')));
    }

    @Test
    public void awardsListTheWinners() {
        League league = getSeasonLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Awards", 0);
        assertTrue(((Player) getItems(activity).get(0)).getAwards().isHeisman());
        showView(activity, "Awards", 3);
        for (Object player : getItems(activity)) {
            assertEquals(1, ((Player) player).getAwards().getAllAmerican());
        }
    }

    @Test
    public void historiesListTheChampion() {
        League league = getSeasonLeague();
        Team champion = null;
        for (Team team : league.getAllTeams()) {
            if (team.getSchedule().wonNationalChampionship()) champion = team;
        }
        MainActivity activity = showSeason(league);
        showView(activity, "League History", 0);
        // One played season gives exactly one league-history row, and that row names the champion.
        assertEquals(1, getItems(activity).size());
        assertTrue(getRowText(activity, 0, R.id.textViewLeagueHistoryTitle).contains(champion.abbr()));

        showView(activity, "Team History", 0);
        assertEquals(1, getItems(activity).size());

        showView(activity, "All-Time Rankings", 0);
        // After one season the champion heads the all-time rankings, so row 0's centre text is its
        // conference name string.
        assertEquals(champion.getNameConf(), getRowText(activity, 0, R.id.textRankingsCenter));
    }

    @Test
    public void hallOfFamePlayerOpensHisCareer() {
        League league = getSeasonLeague();
        Player winner = league.getTopFiveHeismanCandidates().get(0);
        // As the off-season does when his career ends
        league.hallOfFame.checkPlayerHoF(winner, league.getYear());
        MainActivity activity = showSeason(league);
        showView(activity, "Hall of Fame", 0);
        HallOfFameEntry entry = (HallOfFameEntry) getItems(activity).get(0);
        assertEquals(Util.getRosterNameDisplay(entry.getPlayerFromCSV()), getRowText(activity, 0, R.id.playerName));

        click(activity, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains(winner.getVitals().getName()));
        // His career dialog carries the single Player-of-the-Year banner earned this season.
        assertEquals("1x Player of the Year", ((TextView) dialog.findViewById(R.id.potyBanner)).getText().toString());
    }

    @Test
    public void recordBookAndHeadToHeadListTheSeason() {
        League league = getSeasonLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Record Book", 0);
        List<Object> records = getItems(activity);
        int held = -1;
        for (int i = 0; i < records.size() && held < 0; i++) {
            Record record = (Record) records.get(i);
            if (record.getNumber() != -1 && !record.getHolder().equals("N/A")) held = i;
        }
        assertTrue(held >= 0);
        // That record's row must start with the holder's name in its centre column.
        assertTrue(getRowText(activity, held, R.id.textRecordCenter).startsWith(((Record) records.get(held)).getHolder()));

        showView(activity, "Head-to-Head", 0);
        Team userTeam = league.getUserTeam();
        int games = 0;
        // Row 0 is skipped; the other rows' wins and losses must add up to the user's total games,
        // so each played game is counted in exactly one opponent row.
        for (Object record : getItems(activity).subList(1, getItems(activity).size())) {
            games += ((HeadToHeadRecord) record).getWins() + ((HeadToHeadRecord) record).getLosses();
        }
        assertEquals(userTeam.teamStats.getTeamWins() + userTeam.teamStats.getTeamLosses(), games);
    }

    @Test
    public void achievementsAreListedAndKeptInTheirFile() {
        MainActivity activity = startActivity();
        activity.showSeason(newLeague());
        activity.findViewById(R.id.playWeekButton).performClick();
        idle();
        assertTrue(new File(activity.getFilesDir(), Achievements.ACHIEVEMENTS_FILE_NAME).exists());
        showView(activity, "Achievements", 0);
        assertEquals(new Achievements().getAchievementList().size(), getItems(activity).size());
    }

    @Test
    public void coachingStaffListsTheThreeCoaches() {
        League league = getSeasonLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Coaching Staff", 0);
        List<Object> staff = getItems(activity);
        assertEquals(3, staff.size());
        assertSame(league.getUserTeam().getHeadCoach(), staff.get(0));
        assertSame(league.getUserTeam().getDefCoordinator(), staff.get(2));

        click(activity, 0);
        assertEquals(Util.getCoachDialogTitle((Coach) staff.get(0)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aRenameShowsInTheRankings() {
        // Not the season league: its history keeps the old names
        MainActivity activity = showSeason(getWeeksLeague());
        shadowOf(activity).clickMenuItem(MainActivity.MENU_RENAME);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.renameTeamName)).setText("Testville");
        ((EditText) dialog.findViewById(R.id.renameTeamAbbr)).setText("TST");
        ((EditText) dialog.findViewById(R.id.renameRivalName)).setText("Rivalton");
        ((EditText) dialog.findViewById(R.id.renameRivalAbbr)).setText("RIV");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        showView(activity, "Rankings", 0);
        boolean listed = false;
        for (Object row : getItems(activity)) {
            // Field 1 of a rankings row begins with the team name followed by " (", so the new
            // name must start one of them.
            listed |= ((String) row).split(",")[1].startsWith("Testville (");
        }
        assertTrue(listed);
        assertNotNull(getWeeksLeague().findTeam("RIV"));
    }

    @Test
    public void teamStatsShowTheUsersFigures() {
        League league = getWeeksLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Team Stats", 0);
        Team userTeam = league.getUserTeam();
        assertEquals(userTeam.getSchedule().getConfWins() + "-" + userTeam.getSchedule().getConfLosses(),
                getRowText(activity, 0, R.id.textTeamStatsLeft));
        assertEquals("Points", getRowText(activity, 3, R.id.textTeamStatsCenter));
        assertEquals(String.valueOf(userTeam.teamStats.getTeamPoints() / userTeam.teamStats.numGames()),
                getRowText(activity, 3, R.id.textTeamStatsLeft));
    }

    @Test
    public void newsListsTheOpeningStoryAndOpensAGame() {
        MainActivity activity = showSeason(getSeasonLeague());
        showView(activity, "News", 0);
        List<Object> stories = getItems(activity);
        assertEquals("New Season!", ((News.NewsStory) stories.get(stories.size() - 1)).getTitle());
        int withGame = 0;
        while (((News.NewsStory) stories.get(withGame)).getGame() == null) withGame++;
        Game game = ((News.NewsStory) stories.get(withGame)).getGame();

        click(activity, withGame);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                .endsWith(": " + game.awayTeam.abbr() + " @ " + game.homeTeam.abbr()));
    }

    @Test
    public void playerOfTheYearWatchListsTheRaceLeadersAndPlayerToWatch() {
        League league = getWeeksLeague();
        MainActivity activity = showSeason(league);
        showView(activity, "Player of the Year Watch", 0);
        assertEquals(new ArrayList<Object>(league.getTopFiveHeismanCandidates()), getItems(activity));

        showView(activity, "Player of the Year Watch", 2);
        assertEquals(new ArrayList<Object>(RankingsUtil.getTopPlayersAtPosition(league.getAllTeams(), "RB", 10)),
                getItems(activity));

        showView(activity, "Player of the Year Watch", Team.ALL_POSITIONS.length + 1);
        List<Object> toWatch = getItems(activity);
        assertEquals(1, toWatch.size());
        assertTrue(league.getUserTeam().getAllPlayers().contains(toWatch.get(0)));
    }
}
