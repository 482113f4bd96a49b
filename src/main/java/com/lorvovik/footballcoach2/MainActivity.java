/*
 * An Android activity that either loads a league from a file named by its "file" intent extra or
 * shows a start screen for building a new league or opening a saved one, then runs the season
 * screen for that league. The league, held in a field once showSeason stores it, is read by every
 * screen method. The view spinner picks what the list shows, and the category spinner narrows it;
 * changing the view rebuilds the categories, and picking a category rebuilds the list. Each played
 * week refreshes the header and the current view and writes the achievements back to disk. When
 * the season is over, the league is written to the temp file and handed to OffSeasonActivity, and
 * this activity finishes.
 */
package com.lorvovik.footballcoach2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovik.footballcoach2.adapters.AchievementListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.CoachListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.DepthChartAdapter;
import com.lorvovik.footballcoach2.adapters.HallOfFameEntryListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.HeadToHeadListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.HeismanListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.InjuryReportListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.LeagueHistoryListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.NewsStoryListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerRosterListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.RankingsListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.RecordListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.TeamHistoryListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.TeamStatsListArrayAdapter;
import com.lorvovik.footballcoach2.custom.SwipeTableLayout;
import com.lorvovik.footballcoach2.dialogs.CoachDialog;
import com.lorvovik.footballcoach2.dialogs.PlayerDialog;
import com.lorvovik.footballcoach2.footballsim.Achievements;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.LeagueHistory;
import com.lorvovik.footballcoach2.footballsim.LeagueSettings;
import com.lorvovik.footballcoach2.footballsim.News;
import com.lorvovik.footballcoach2.footballsim.TeamRenamer;
import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.halloffame.HallOfFameEntry;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Schedule;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;
import com.lorvovik.footballcoach2.footballsim.team.TeamStats;
import com.lorvovik.footballcoach2.util.RankingsUtil;
import com.lorvovik.footballcoach2.util.SaveHelper;
import com.lorvovik.footballcoach2.util.StatsRowDisplayer;
import com.lorvovik.footballcoach2.util.Util;
import com.woxthebox.draglistview.DragListView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's start. Without a "file" extra it shows the start screen (a new league or a saved
 * one); with one (the off-season handing the league back) it loads that file. The season screen
 * plays the season week by week and shows one view at a time, picked from a spinner.
 */
public class MainActivity extends AppCompatActivity {

    // Options menu item ids (the tests click them too)
    static final int MENU_SAVE = 1;
    static final int MENU_RENAME = 2;

    // The season screen's views in spinner order; showView and getCategories switch on the names.
    static final String[] VIEWS = {"Schedule", "Rankings", "All-Time Rankings", "Roster", "Depth Chart", "Team Stats", "News",
            "Player of the Year Watch", "Awards", "League History", "Team History", "Hall of Fame",
            "Record Book", "Head-to-Head", "Achievements", "Coaching Staff"};

    /**
     * Page order matters: populateGameTable draws page 0 as the box score, 1 as offense and any
     * other as defense, and swipes move one index within this array's bounds.
     */
    private static final String[] GAME_PAGES = {"Box Score", "Offense", "Defense"};
    /**
     * Positions line up with getAllTimeRankings' cases 0 to 5; "Win Percentage" at position 6
     * falls through to its default case.
     */
    private static final String[] ALL_TIME_CATEGORIES = {"National Championships", "Conference Championships",
            "Bowl Wins", "Rivalry Wins", "Playoff Appearances", "Top 10 Finishes", "Win Percentage"};
    // Players per position in the league-leader lists
    private static final int LEADERS_SHOWN = 10;

    /**
     * Stays null on the start screen until showSeason sets it; onCreateOptionsMenu uses that null
     * to show no menu.
     */
    private League league;
    /**
     * Loaded once in onCreate for both the start screen and the season screen, and written back to
     * the files directory after every played week.
     */
    private Achievements achievements;

    private TextView seasonTitle;
    private Spinner viewSpinner;
    private Spinner categorySpinner;
    private ListView seasonList;
    private DragListView depthChartList;
    /**
     * Replaced by a new adapter each time the Depth Chart view is drawn; saveDepthChart reads its
     * item list, so a drag only makes sense while that view is showing.
     */
    private DepthChartAdapter depthChartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before either screen is chosen, so playWeek and the Achievements view can rely on
        // it whichever path runs.
        achievements = Achievements.getAchievements(new File(getFilesDir(), Achievements.ACHIEVEMENTS_FILE_NAME));

        // The name is resolved inside getFilesDir(). If loading fails, loadLeague has already
        // shown a toast, and the code falls through to the start screen.
        String fileName = getIntent().getStringExtra("file");
        if (fileName != null) {
            League loaded = loadLeague(fileName);
            if (loaded != null) {
                showSeason(loaded);
                // Returning here stops showStartScreen from replacing the season layout just set.
                return;
            }
        }
        showStartScreen();
    }

    private void showStartScreen() {
        setContentView(R.layout.start_screen);
        final Spinner teamSpinner = findViewById(R.id.startTeamSpinner);
        final Spinner modeSpinner = findViewById(R.id.startModeSpinner);
        final Spinner difficultySpinner = findViewById(R.id.startDifficultySpinner);
        final Spinner injuriesSpinner = findViewById(R.id.startInjuriesSpinner);
        final Spinner phasesSpinner = findViewById(R.id.startPhasesSpinner);
        final CheckBox randomizePrestige = findViewById(R.id.startRandomizePrestige);
        final CheckBox weekSummaries = findViewById(R.id.startWeekSummaries);
        final CheckBox injuryReport = findViewById(R.id.startInjuryReport);
        final CheckBox customRoster = findViewById(R.id.startCustomRoster);
        final EditText customRosterFile = findViewById(R.id.startCustomRosterFile);

        // The team names come from the raw teams resource; the selected string is later passed to
        // League to pick the user's team.
        teamSpinner.setAdapter(newSpinnerAdapter(League.getTeamNames(getResources().openRawResource(R.raw.teams))));
        // Spinner positions are the LeagueSettings values: modes 0-1, difficulties 0-2, injuries 0-2
        modeSpinner.setAdapter(newSpinnerAdapter(Arrays.asList("School Mode", "Career Mode")));
        difficultySpinner.setAdapter(newSpinnerAdapter(Arrays.asList("Easy", "Normal", "Hard")));
        difficultySpinner.setSelection(LeagueSettings.NORMAL_DIFFICULTY);
        injuriesSpinner.setAdapter(newSpinnerAdapter(Arrays.asList("Off", "Low", "Realistic")));
        injuriesSpinner.setSelection(LeagueSettings.INJURIES_LOW);
        // Recruiting favours the top (4 - phase) * 3 targets, so more than four phases add nothing
        phasesSpinner.setAdapter(newSpinnerAdapter(Arrays.asList("1", "2", "3", "4")));
        // Position 2 is "3"; the click handler adds 1 to the position, so the default league gets
        // 3 recruiting phases.
        phasesSpinner.setSelection(2);

        findViewById(R.id.startNewLeagueButton).setOnClickListener(v -> {
            // Mode, difficulty and injury spinners pass their positions straight through as the
            // settings codes; only the phases spinner is shifted, from a 0-based position to a
            // 1-based count.
            LeagueSettings settings = new LeagueSettings(modeSpinner.getSelectedItemPosition(),
                    difficultySpinner.getSelectedItemPosition(), injuriesSpinner.getSelectedItemPosition(),
                    phasesSpinner.getSelectedItemPosition() + 1, randomizePrestige.isChecked(),
                    weekSummaries.isChecked(), injuryReport.isChecked(), false, customRoster.isChecked());
            // The trimmed roster file name is only opened when the custom roster box is checked;
            // otherwise it is ignored.
            startNewLeague(settings, (String) teamSpinner.getSelectedItem(), customRosterFile.getText().toString().trim());
        });

        // Kept final because the click listener indexes into it; titles are built in the same
        // order, so a list position picks the matching file.
        final ArrayList<File> saves = getSaveFiles();
        ArrayList<String> titles = new ArrayList<>();
        for (File save : saves) {
            titles.add(getSaveTitle(save));
        }
        ListView saveList = findViewById(R.id.startSaveList);
        // With no saves, the list shows the "no saves" view instead of an empty area.
        saveList.setEmptyView(findViewById(R.id.startNoSaves));
        saveList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Only the bare name is passed; continueSave and loadLeague both resolve it against
        // getFilesDir().
        saveList.setOnItemClickListener((parent, view, position, id) -> continueSave(saves.get(position).getName()));
    }

    private void startNewLeague(LeagueSettings settings, String userTeamName, String customRosterName) {
        // Stays null unless a custom roster is requested, and League receives that null.
        InputStream customRoster = null;
        if (settings.isUsingCustomRoster()) {
            try {
                // The roster file must sit directly in the app's files directory; a missing file
                // stops the new league with a toast naming that directory.
                customRoster = new FileInputStream(new File(getFilesDir(), customRosterName));
            } catch (FileNotFoundException e) {
                Toast.makeText(this, "No roster file \"" + customRosterName + "\" in " + getFilesDir(), Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The name lists for generated players are read from two raw resources.
        NameService names = new NameService(getResources().openRawResource(R.raw.first_names),
                getResources().openRawResource(R.raw.last_names));
        // The teams resource is opened afresh here, since the stream read for the start screen's
        // names is separate.
        showSeason(new League(settings, userTeamName, getResources().openRawResource(R.raw.teams), names, customRoster));
    }

    /**
     * The user's saves, newest first: season saves from the menu here and the off-season's own.
     */
    private ArrayList<File> getSaveFiles() {
        ArrayList<File> saves = new ArrayList<>();
        // listFiles returns null on an I/O error, which leaves the save list empty rather than
        // failing.
        File[] files = getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // A file is listed only if it ends in ".cfb" and also starts with "save_" or the
                // off-season prefix; anything else in the directory is skipped.
                if (name.endsWith(".cfb") && (name.startsWith("save_") || name.startsWith(SaveHelper.FILE_NAME_OFFSEASON_PREFIX))) {
                    saves.add(file);
                }
            }
        }
        // Comparing b before a sorts by descending modification time: a file modified at 200 comes
        // before one modified at 100.
        Collections.sort(saves, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return saves;
    }

    // The title line's text before ">" is for display (SaveHelper)
    private String getSaveTitle(File save) {
        // Only the first line is read; the rest of the save is never parsed here.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(save), StandardCharsets.UTF_8))) {
            String title = reader.readLine();
            // A title such as "Season Two>rest" shows as "Season Two", or "Off-season Season Two"
            // for off-season files. An empty file or a first line without ">" falls back to the
            // file name.
            if (title != null && title.contains(">")) {
                String prefix = save.getName().startsWith(SaveHelper.FILE_NAME_OFFSEASON_PREFIX) ? "Off-season " : "";
                return prefix + title.substring(0, title.indexOf('>'));
            }
        } catch (IOException e) {
            // Shown by its file name below
        }
        // Reached on a read error as well as on a title line without ">".
        return save.getName();
    }

    private void continueSave(String fileName) {
        // Off-season saves are opened by OffSeasonActivity, which loads the file itself. Finishing
        // keeps Back from returning to this start screen.
        if (fileName.startsWith(SaveHelper.FILE_NAME_OFFSEASON_PREFIX)) {
            Intent intent = new Intent(this, OffSeasonActivity.class);
            intent.putExtra("file", fileName);
            startActivity(intent);
            finish();
            return;
        }
        League loaded = loadLeague(fileName);
        // On failure loadLeague has already shown a toast, and the start screen stays up.
        if (loaded != null) showSeason(loaded);
    }

    /**
     * League parses the save from the reader. Only IOException is caught and turned into a toast
     * and a null result; other exceptions thrown while parsing propagate.
     */
    private League loadLeague(String fileName) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(new File(getFilesDir(), fileName)), StandardCharsets.UTF_8))) {
            return new League(reader);
        } catch (IOException e) {
            Toast.makeText(this, "Could not load " + fileName, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * FileOutputStream creates or truncates the file before SaveHelper writes to it. The boolean
     * lets callers stop, as startOffSeason does, when the write failed.
     */
    private boolean writeLeague(File file) {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            SaveHelper.saveLeague(league, writer);
            return true;
        } catch (IOException e) {
            Toast.makeText(this, "Could not save to " + file.getName(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the season of a new, loaded or handed-over league (the tests hand over their own).
     */
    void showSeason(League league) {
        // Set before any view work, because the listeners, setUpCategories and the menu all read
        // this field.
        this.league = league;
        setContentView(R.layout.season_screen);
        seasonTitle = findViewById(R.id.seasonTitle);
        viewSpinner = findViewById(R.id.seasonViewSpinner);
        categorySpinner = findViewById(R.id.seasonCategorySpinner);
        seasonList = findViewById(R.id.seasonList);
        // Every view field is looked up again because setContentView has just replaced the layout.
        depthChartList = findViewById(R.id.depthChartList);

        findViewById(R.id.playWeekButton).setOnClickListener(v -> playWeek());
        // The click goes to openListItem with the row position, which it maps back to a game or to
        // the adapter's item.
        seasonList.setOnItemClickListener((parent, view, position, id) -> openListItem(position));

        depthChartList.setLayoutManager(new LinearLayoutManager(this));
        depthChartList.setCanDragHorizontally(false);
        // Horizontal dragging is turned off so rows only move up and down within the position's
        // depth order.
        depthChartList.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // A drop back in the starting slot changes nothing, so nothing is saved.
                if (fromPosition != toPosition) saveDepthChart();
            }
        });

        viewSpinner.setAdapter(newSpinnerAdapter(Arrays.asList(VIEWS)));
        // Both spinners also report their first selection; showing a view twice is harmless.
        viewSpinner.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new view needs a new category list; setUpCategories then redraws the list
                // itself.
                setUpCategories();
            }
        });
        categorySpinner.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Category changes only redraw the list, because the view and its category list
                // are unchanged.
                showView();
            }
        });

        // Called directly so the first view is drawn without waiting for the spinners' selection
        // callbacks.
        setUpCategories();
        updateHeader();
        // Forces onCreateOptionsMenu to run again now that league is set, so the Save and Rename
        // items appear.
        invalidateOptionsMenu();
    }

    private void updateHeader() {
        Team userTeam = league.getUserTeam();
        int week = league.getCurrentWeek();
        // The header shows the year, the current week's name and the user team's summary text, and
        // is refreshed after each week and each rename.
        seasonTitle.setText(league.getYear() + " " + getWeekName(week) + ": " + userTeam.getNameWinsTop25Rank());
        Button playWeekButton = findViewById(R.id.playWeekButton);
        // Once the season is over, the same button starts the off-season instead of playing a week
        // (see playWeek).
        playWeekButton.setText(league.isSeasonOver() ? "Start Off-Season" : "Play " + getWeekName(week));
    }

    /**
     * Regular weeks are 0-based, so week 0 shows as "Week 1"; the three post-season week constants
     * get their own names, and any week matching none of the tests reads "Season Over".
     */
    private static String getWeekName(int week) {
        if (week < Schedule.CCG_WEEK) return "Week " + (week + 1);
        if (week == Schedule.CCG_WEEK) return "Conf Championships";
        if (week == Schedule.BOWL_WEEK) return "Bowls and Semifinals";
        if (week == Schedule.NCG_WEEK) return "National Championship";
        return "Season Over";
    }

    private void playWeek() {
        // The play button doubles as the off-season button once no weeks remain.
        if (league.isSeasonOver()) {
            startOffSeason();
            return;
        }
        // Read before playWeek advances the week, so the summary and the achievement check below
        // refer to the week just played.
        int week = league.getCurrentWeek();
        league.playWeek();

        Team userTeam = league.getUserTeam();
        Schedule schedule = userTeam.getSchedule();
        if (league.settings.shouldShowWeekSummaryToasts()) {
            String summary = schedule.getSummaryForWeek(week);
            // No toast is shown for a week whose summary is empty.
            if (!summary.isEmpty()) Toast.makeText(this, summary, Toast.LENGTH_SHORT).show();
        }
        if (league.settings.shouldShowInjuryReport()) showInjuryReport();
        // This week's game, not getLastPlayedGame, which after a bye would be counted again
        achievements.checkGameAchievementsAndShowToasts(this, schedule.getGameForWeek(week));
        // Checked right after the week that ends the season; later presses go to startOffSeason
        // instead of reaching here.
        if (league.isSeasonOver()) {
            achievements.checkSeasonAchievementsAndShowToasts(this, userTeam);
        }
        // Saved every week so unlocked achievements persist even if the app stops mid-season.
        achievements.save(getFilesDir());

        updateHeader();
        // Redraws the current view so lists like the schedule and rankings include this week's
        // results.
        showView();
    }

    /**
     * The off-season runs in its own activity; the league goes over through the temp file.
     */
    private void startOffSeason() {
        // If the write fails, writeLeague shows a toast and the season screen stays up; otherwise
        // the temp file's name travels in the intent and this activity finishes.
        if (!writeLeague(new File(getFilesDir(), SaveHelper.FILE_NAME_TEMP))) return;
        Intent intent = new Intent(this, OffSeasonActivity.class);
        intent.putExtra("file", SaveHelper.FILE_NAME_TEMP);
        startActivity(intent);
        finish();
    }

    private void showInjuryReport() {
        // Only the user's team is scanned, every player being checked for an injury.
        ArrayList<Player> injured = new ArrayList<>();
        for (Player player : league.getUserTeam().getAllPlayers()) {
            if (player.isInjured()) injured.add(player);
        }
        // A week without injuries shows no dialog at all.
        if (injured.isEmpty()) return;
        ListView list = new ListView(this);
        list.setAdapter(new InjuryReportListArrayAdapter(this, injured));
        new AlertDialog.Builder(this).setTitle("Injury Report").setView(list).setPositiveButton("Ok", null).show();
    }

    /**
     * The category spinner serves the views that pick a category, position or list.
     */
    private String[] getCategories(String view) {
        // Returning null means the view has no categories, and setUpCategories hides the spinner.
        Team userTeam = league.getUserTeam();
        switch (view) {
            case "Rankings": return RankingsUtil.getRankingCategories();
            case "All-Time Rankings": return ALL_TIME_CATEGORIES;
            case "Depth Chart": return Team.ALL_POSITIONS;
            case "Player of the Year Watch":
                // "Player to Watch" is appended after the watch categories; showView treats any
                // index above Team.ALL_POSITIONS.length as that entry, index 0 as the race and the
                // ones between as positions.
                ArrayList<String> watch = new ArrayList<>(Arrays.asList(RankingsUtil.getHeismanWatchCategories()));
                watch.add("Player to Watch");
                return watch.toArray(new String[0]);
            case "Awards": return RankingsUtil.getAwardsCategories(league);
            // Both entries carry the team's current name, which is why renameTeam rebuilds the
            // categories.
            case "Hall of Fame": return new String[]{"League Hall of Fame", userTeam.name() + " Hall of Fame"};
            case "Record Book": return new String[]{"League Records", userTeam.name() + " Records"};
            default: return null;
        }
    }

    private void setUpCategories() {
        // The view name comes from VIEWS by spinner position, so the spinner's items and VIEWS
        // must stay in the same order.
        String[] categories = getCategories(VIEWS[viewSpinner.getSelectedItemPosition()]);
        if (categories == null) {
            // The hidden spinner keeps its old selection, but the views without categories never
            // read it.
            categorySpinner.setVisibility(View.GONE);
        } else {
            categorySpinner.setVisibility(View.VISIBLE);
            // A new adapter resets the selection to position 0, so each view opens on its first
            // category.
            categorySpinner.setAdapter(newSpinnerAdapter(Arrays.asList(categories)));
        }
        showView();
    }

    /**
     * Rebuilds the picked view from the league, so it is current after every week or change.
     */
    private void showView() {
        // The category position is read even for views without categories; only the views that
        // have them use it.
        String view = VIEWS[viewSpinner.getSelectedItemPosition()];
        int category = categorySpinner.getSelectedItemPosition();
        Team userTeam = league.getUserTeam();
        ArrayList<Team> teams = league.getAllTeams();

        // The plain list is the default; only the Depth Chart view swaps it for the draggable
        // list.
        seasonList.setVisibility(View.VISIBLE);
        depthChartList.setVisibility(View.GONE);
        switch (view) {
            case "Schedule":
                // Rows come from getScheduleRows, one per scheduled game in order, which
                // openListItem relies on to map a tapped row to its game.
                seasonList.setAdapter(new TeamStatsListArrayAdapter(this, getScheduleRows(userTeam)));
                break;
            case "Rankings":
                // Standings are not among getTeamRankings' categories
                ArrayList<String> rankings = category == 1 ? RankingsUtil.getConferenceStandings(league)
                        : RankingsUtil.getTeamRankings(teams, category);
                // Category 1 is served by the conference standings; every other category index
                // goes to getTeamRankings.
                seasonList.setAdapter(new RankingsListArrayAdapter(this, rankings, userTeam.getNameWinsAwards()));
                break;
            case "All-Time Rankings":
                seasonList.setAdapter(new RankingsListArrayAdapter(this, getAllTimeRankings(teams, category), userTeam.getNameConf()));
                break;
            case "Roster":
                seasonList.setAdapter(new PlayerRosterListArrayAdapter(this, getRosterList(userTeam), false, false));
                break;
            case "Depth Chart":
                seasonList.setVisibility(View.GONE);
                depthChartList.setVisibility(View.VISIBLE);
                // The category index picks the position straight from Team.ALL_POSITIONS, the same
                // array getCategories gave the spinner.
                depthChartAdapter = new DepthChartAdapter(userTeam.getDepthChartList(Team.ALL_POSITIONS[category]));
                depthChartList.setAdapter(depthChartAdapter, false);
                break;
            case "Team Stats":
                // The team stats text is split into rows at each "%" followed by a newline.
                seasonList.setAdapter(new TeamStatsListArrayAdapter(this, userTeam.teamStats.getListCSV(league, userTeam).split("%\n")));
                break;
            case "News":
                seasonList.setAdapter(new NewsStoryListArrayAdapter(this, league.news.getStories()));
                break;
            case "Player of the Year Watch":
                // The race counts team wins and shows the votes; the position leaders do not
                if (category == 0) {
                    seasonList.setAdapter(new HeismanListArrayAdapter(this, RankingsUtil.getTopFiveHeismanPlayers(teams), userTeam, true, true));
                } else if (category > Team.ALL_POSITIONS.length) {
                    // An index above the position count can only be the appended "Player to Watch"
                    // entry.
                    seasonList.setAdapter(new HeismanListArrayAdapter(this, RankingsUtil.getPlayerToWatch(userTeam), userTeam, false, false));
                } else {
                    // The index is shifted by one because category 0 is the race; category 1 lists
                    // the leaders at ALL_POSITIONS[0], up to LEADERS_SHOWN of them.
                    seasonList.setAdapter(new HeismanListArrayAdapter(this,
                            RankingsUtil.getTopPlayersAtPosition(teams, Team.ALL_POSITIONS[category - 1], LEADERS_SHOWN), userTeam, false, false));
                }
                break;
            case "Awards":
                // The first three award categories (0 to 2) set both flags on the adapter; later
                // categories clear them.
                seasonList.setAdapter(new HeismanListArrayAdapter(this, league.getAwardsList(category), userTeam, category <= 2, category <= 2));
                break;
            case "League History":
                // The list is copied before reversing, so the league's own history keeps its
                // stored order.
                ArrayList<LeagueHistory> leagueHistory = new ArrayList<>(league.getLeagueHistoryList());
                Collections.reverse(leagueHistory);
                seasonList.setAdapter(new LeagueHistoryListArrayAdapter(this, leagueHistory, userTeam.abbr(), league));
                break;
            case "Team History":
                // Copied for the same reason as the league history above, so reversing leaves the
                // team's list untouched.
                ArrayList<TeamHistory> teamHistory = new ArrayList<>(userTeam.getTeamHistoryList());
                Collections.reverse(teamHistory);
                seasonList.setAdapter(new TeamHistoryListArrayAdapter(this, teamHistory));
                break;
            case "Hall of Fame":
                // Category 0 is the league hall of fame and 1 is the user team's; both lists come
                // already reversed from hallOfFame.
                seasonList.setAdapter(new HallOfFameEntryListArrayAdapter(this, category == 0
                        ? league.hallOfFame.getReversedLeagueHallOfFame() : league.hallOfFame.getReversedUserHallOfFame(), userTeam.abbr()));
                break;
            case "Record Book":
                // Every user record is the user's own, so highlighting is off there
                seasonList.setAdapter(category == 0
                        ? new RecordListArrayAdapter(this, league.recordKeeper.getLeagueRecordsList(), userTeam.abbr())
                        : new RecordListArrayAdapter(this, league.recordKeeper.getUserRecordsList(), ""));
                break;
            case "Head-to-Head":
                seasonList.setAdapter(new HeadToHeadListArrayAdapter(this,
                        league.recordKeeper.getHeadToHeadRecordList(userTeam.abbr(), league.settings.isCareerMode())));
                break;
            case "Achievements":
                seasonList.setAdapter(new AchievementListArrayAdapter(this, achievements.getAchievementList(), achievements));
                break;
            case "Coaching Staff":
                // Fixed order: head coach, then offensive and defensive coordinators.
                ArrayList<Coach> staff = new ArrayList<>();
                staff.add(userTeam.getHeadCoach());
                staff.add(userTeam.getOffCoordinator());
                staff.add(userTeam.getDefCoordinator());
                seasonList.setAdapter(new CoachListArrayAdapter(this, staff));
                break;
        }
    }

    /**
     * Cases follow ALL_TIME_CATEGORIES; the default case also catches any index past the last
     * listed one.
     */
    private static ArrayList<String> getAllTimeRankings(ArrayList<Team> teams, int category) {
        switch (category) {
            case 0: return RankingsUtil.getRankingsByNCWins(teams);
            case 1: return RankingsUtil.getRankingsByCCWins(teams);
            case 2: return RankingsUtil.getRankingsByBowlWins(teams);
            case 3: return RankingsUtil.getRankingsByRivalryWins(teams);
            case 4: return RankingsUtil.getRankingsByPlayoffApps(teams);
            case 5: return RankingsUtil.getRankingsByTop10Finishes(teams);
            default: return RankingsUtil.getRankingsByWinPercentage(teams);
        }
    }

    /**
     * "game,opponent,result" rows in schedule order; the result is "-" until played and for byes.
     */
    private static String[] getScheduleRows(Team team) {
        Schedule schedule = team.getSchedule();
        ArrayList<Game> games = schedule.getGameSchedule();
        String[] rows = new String[games.size()];
        for (int i = 0; i < games.size(); i++) {
            // The summary array holds the game label at 0, the result at 1 and the opponent at 2,
            // so the row is built as 0, 2, 1.
            String[] summary = schedule.getGameSummary(games.get(i));
            // A game of type -1, treated here as a bye, never shows a result, and neither does a
            // game with no result yet. A summary of {"G", null, "O"} becomes "G,O,-".
            boolean hasResult = summary[1] != null && games.get(i).getGameType() != -1;
            rows[i] = summary[0] + "," + summary[2] + "," + (hasResult ? summary[1] : "-");
        }
        return rows;
    }

    /**
     * The shape PlayerRosterListArrayAdapter expects: a null header, the 13 offensive starters,
     * a null header, the 12 defensive starters, a null header, then the bench.
     */
    private static ArrayList<Player> getRosterList(Team team) {
        // The list must hold at least 13 starters, since the offensive block is cut at index 13;
        // everything after that index is the defence.
        ArrayList<Player> starters = team.getStarters();
        ArrayList<Player> roster = new ArrayList<>();
        roster.add(null);
        roster.addAll(starters.subList(0, 13));
        roster.add(null);
        roster.addAll(starters.subList(13, starters.size()));
        roster.add(null);
        // The bench is every player not among the starters, kept in getAllPlayers order.
        for (Player player : team.getAllPlayers()) {
            if (!starters.contains(player)) roster.add(player);
        }
        return roster;
    }

    /**
     * The drag reordered the adapter's list in place; that order becomes the team's depth.
     */
    void saveDepthChart() {
        // The position comes from the category spinner, which holds Team.ALL_POSITIONS while the
        // Depth Chart view is showing.
        String position = Team.ALL_POSITIONS[categorySpinner.getSelectedItemPosition()];
        // The adapter's list already holds the new order after the drop, so it is handed over as
        // it stands.
        league.getUserTeam().setDepthChartOrder(position, depthChartAdapter.getItemList());
    }

    private void openListItem(int position) {
        String view = VIEWS[viewSpinner.getSelectedItemPosition()];
        // The adapter's item at the tapped row decides which dialog opens in the non-schedule
        // views.
        Object item = seasonList.getItemAtPosition(position);
        if (view.equals("Schedule")) {
            // The row position is used as the game index, which matches because getScheduleRows
            // writes one row per game in schedule order.
            Game game = league.getUserTeam().getSchedule().getGame(position);
            // Byes (type -1) open nothing.
            if (game.getGameType() != -1) showGameDialog(game);
        } else if (item instanceof Player) {
            new PlayerDialog(this, this, (Player) item, false, false);
        } else if (item instanceof HallOfFameEntry) {
            // A hall of fame entry stores its player as CSV, so a Player is rebuilt from it for
            // the dialog.
            new PlayerDialog(this, this, ((HallOfFameEntry) item).getPlayerFromCSV(), false, true);
        } else if (item instanceof Coach) {
            new CoachDialog(this, this, (Coach) item, false, false, false);
        } else if (item instanceof News.NewsStory && ((News.NewsStory) item).getGame() != null) {
            showGameDialog(((News.NewsStory) item).getGame());
        }
    }

    /**
     * A played game shows its tables, a page at a time (spinner, or a swipe on the table); an
     * unplayed one its pre-game log and the teams' matchup.
     */
    private void showGameDialog(final Game game) {
        // No parent is given because the dialog becomes the layout's host.
        View layout = getLayoutInflater().inflate(R.layout.game_dialog, null);
        final Spinner pageSpinner = layout.findViewById(R.id.gameDialogSpinner);
        final SwipeTableLayout table = layout.findViewById(R.id.gameDialogTable);
        TextView preGameLog = layout.findViewById(R.id.gameDialogPreGameLog);
        ListView matchupList = layout.findViewById(R.id.gameDialogMatchupList);

        // Finished games get the paged stat tables; others get a preview, and each branch hides
        // the other's views.
        if (game.isGameOver()) {
            preGameLog.setVisibility(View.GONE);
            matchupList.setVisibility(View.GONE);
            pageSpinner.setAdapter(newSpinnerAdapter(Arrays.asList(GAME_PAGES)));
            pageSpinner.setOnItemSelectedListener(new SelectionListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a page redraws the table; populateGameTable clears it first, so
                    // redrawing the same page is harmless.
                    populateGameTable(table, game, position);
                }
            });
            // Drawn at once for page 0; the spinner's own first selection callback redraws the
            // same page.
            populateGameTable(table, game, 0);
            // The table takes every touch (SwipeTableLayout), so it must claim the gesture itself
            final GestureDetector swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event keeps the rest of the gesture coming to the
                    // detector; otherwise onFling would never be called.
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Mostly vertical flings are left unconsumed so they don't turn pages.
                    if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                    // A leftward fling (negative velocityX) moves to the next page and a rightward
                    // one to the previous page; from page 2, a left fling asks for page 3, which
                    // is out of range and ignored.
                    int page = pageSpinner.getSelectedItemPosition() + (velocityX < 0 ? 1 : -1);
                    // Setting the spinner fires its listener, which redraws the table, so spinner
                    // and swipe stay in step.
                    if (page >= 0 && page < GAME_PAGES.length) pageSpinner.setSelection(page);
                    return true;
                }
            });
            table.setOnTouchListener((v, event) -> swipeDetector.onTouchEvent(event));
        } else {
            // An unplayed game has no stat tables, so the page spinner and the table's scroll
            // container are hidden.
            pageSpinner.setVisibility(View.GONE);
            layout.findViewById(R.id.gameDialogScroll).setVisibility(View.GONE);
            preGameLog.setText(Util.getPreGameLog(game));
            // The matchup compares the two teams' season stats in the same row adapter used by the
            // Team Stats view.
            matchupList.setAdapter(new TeamStatsListArrayAdapter(this, TeamStats.getMatchupStats(game.homeTeam, game.awayTeam)));
        }

        // The title lists the away team first, then "@" and the home team, by abbreviation.
        new AlertDialog.Builder(this)
                .setTitle(game.getGameName() + ": " + game.awayTeam.abbr() + " @ " + game.homeTeam.abbr())
                .setView(layout)
                .setPositiveButton("Ok", null)
                .show();
    }

    // The StatsRowDisplayer tables only add rows, so the table is cleared first.
    private void populateGameTable(TableLayout table, Game game, int page) {
        // Page 0 stacks two tables; pages 1 and 2 hold one each.
        table.removeAllViews();
        if (page == 0) {
            StatsRowDisplayer.populateScoreByQuarterTable(this, table, game);
            // An empty text view row separates the score-by-quarter table from the team
            // comparison.
            TableRow spacer = new TableRow(this);
            spacer.addView(new TextView(this));
            table.addView(spacer);
            StatsRowDisplayer.populateTeamStatsComparisonTable(this, table, game);
        } else if (page == 1) {
            StatsRowDisplayer.populateOffenseStatsTable(this, table, game);
        } else {
            StatsRowDisplayer.populateDefenseStatsTable(this, table, game);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The start screen has no league to save or rename
        if (league == null) return false;
        // The item ids are the constants onOptionsItemSelected compares against.
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "Save League");
        menu.add(Menu.NONE, MENU_RENAME, Menu.NONE, "Rename Team");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            // The time keeps every save apart; off-season saves are OffSeasonActivity's
            File save = new File(getFilesDir(), "save_" + System.currentTimeMillis() + ".cfb");
            // On failure writeLeague has already shown its own toast, so only success is reported
            // here.
            if (writeLeague(save)) Toast.makeText(this, "League saved", Toast.LENGTH_SHORT).show();
            return true;
        } else if (item.getItemId() == MENU_RENAME) {
            showRenameDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showRenameDialog() {
        final Team team = league.getUserTeam();
        // The rival is looked up by its abbreviation and must exist, since its name and
        // abbreviation fill the dialog fields.
        final Team rival = league.findTeam(team.teamVitals.getRivalAbbr());
        View layout = getLayoutInflater().inflate(R.layout.rename_dialog, null);
        final EditText teamName = layout.findViewById(R.id.renameTeamName);
        final EditText teamAbbr = layout.findViewById(R.id.renameTeamAbbr);
        final EditText rivalName = layout.findViewById(R.id.renameRivalName);
        final EditText rivalAbbr = layout.findViewById(R.id.renameRivalAbbr);
        // The fields start with the current names so the user only edits what changes.
        teamName.setText(team.name());
        teamAbbr.setText(team.abbr());
        rivalName.setText(rival.name());
        rivalAbbr.setText(rival.abbr());

        new AlertDialog.Builder(this)
                .setTitle("Rename Team")
                .setView(layout)
                .setPositiveButton("Rename", (dialog, which) -> renameTeam(team, rival, teamName.getText().toString().trim(),
                        teamAbbr.getText().toString().trim(), rivalName.getText().toString().trim(), rivalAbbr.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void renameTeam(Team team, Team rival, String name, String abbr, String newRivalName, String newRivalAbbr) {
        // The save format is comma-separated, and teams are found by their abbreviation
        for (String text : new String[]{name, abbr, newRivalName, newRivalAbbr}) {
            // Every field is checked after trimming; an empty field or one like "A,B" stops the
            // rename with a toast, and nothing is changed.
            if (text.isEmpty() || text.contains(",")) {
                Toast.makeText(this, "Names and abbreviations must be filled in, without commas", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Team abbrOwner = league.findTeam(abbr);
        Team rivalAbbrOwner = league.findTeam(newRivalAbbr);
        // A rename fails if both teams would share an abbreviation or if another team already owns
        // either one. Owners that are the team or its rival are allowed, so a team with "AAA" and
        // a rival with "BBB" can swap the two.
        if (abbr.equals(newRivalAbbr) || (abbrOwner != null && abbrOwner != team && abbrOwner != rival)
                || (rivalAbbrOwner != null && rivalAbbrOwner != team && rivalAbbrOwner != rival)) {
            Toast.makeText(this, "That abbreviation is taken", Toast.LENGTH_LONG).show();
            return;
        }
        // The team is located by its old abbreviation, which is passed before the change takes
        // effect.
        TeamRenamer.renameTeamAndRival(league, team.abbr(), name, abbr, newRivalName, newRivalAbbr);
        // The header shows the new name right away.
        updateHeader();
        // The Hall of Fame and Record Book categories contain the team name, so the categories and
        // the current view are rebuilt.
        setUpCategories();
    }

    private ArrayAdapter<String> newSpinnerAdapter(List<String> items) {
        // Each spinner here shares this look: the standard spinner item and dropdown layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * The empty onNothingSelected lets each listener override only onItemSelected; a spinner left
     * with nothing selected changes nothing.
     */
    private abstract static class SelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
