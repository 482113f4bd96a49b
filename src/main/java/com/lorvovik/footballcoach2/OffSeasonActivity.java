/*
 * Loads a league from the file named by the intent's "file" extra and walks it through the
 * off-season one screen at a time. The Next button drives nextPhase, which finishes the phase on
 * screen and calls the show method for the next one. Each show method goes through showPhase,
 * which records the phase and resets the shared title, spinner and list. The league, the user's
 * team, the leaving map, the per-team departure counts and one RecruitingHelper carry data from
 * phase to phase. The last phase writes the league to the temporary file and starts MainActivity
 * on it.
 */
package com.lorvovik.footballcoach2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovik.footballcoach2.adapters.CoachHiringFiringListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.CustomizeOOCScheduleListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerDraftListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerSigningDayListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerSimpleRecruitingListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerTrainingListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerTransferListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayerTransferSigningDayListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PlayersLeavingListArrayAdapter;
import com.lorvovik.footballcoach2.adapters.PositionSpinnerArrayAdapter;
import com.lorvovik.footballcoach2.adapters.RecruitingRankingsListArrayAdapter;
import com.lorvovik.footballcoach2.dialogs.CoachDialog;
import com.lorvovik.footballcoach2.dialogs.PlayerDialog;
import com.lorvovik.footballcoach2.dialogs.RecruitDialog;
import com.lorvovik.footballcoach2.dialogs.TransferDialog;
import com.lorvovik.footballcoach2.footballsim.Achievements;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.StatsUtil;
import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Schedule;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.SaveHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the off-season between two seasons, one phase a screen, moving on with the Next button.
 * The order is the one the code needs: leaving players while their year and team still stand,
 * the draft, the coaching carousel (recruiting budgets read the head coach), transfers (signed
 * before training so their new season carries the new school), training, then recruiting (a
 * recruit must not go through training), and last next season's schedule. The dialogs and
 * adapters call back into the public methods.
 */
public class OffSeasonActivity extends AppCompatActivity {

    /**
     * The phases in the order nextPhase moves through them; the phase field holds the one on
     * screen, and the late-selection guards in the spinner listeners compare against it.
     */
    private enum Phase {
        PLAYERS_LEAVING, DRAFT, COACHING, TRANSFERS, TRANSFER_SIGNING_DAY, TRAINING,
        RECRUITING, EARLY_COMMITMENTS, SIGNING_DAY, RECRUITING_RANKINGS, SCHEDULE
    }

    /**
     * Item id of the single options-menu entry, matched in onOptionsItemSelected.
     */
    private static final int MENU_SAVE = 1;
    /**
     * The schedule weeks the out-of-conference adapter offers for editing, handed to it each time
     * it is rebuilt.
     */
    private static final Integer[] OOC_WEEKS = {Schedule.FIRST_OOC_WEEK, Schedule.SECOND_OOC_WEEK, Schedule.THIRD_OOC_WEEK};
    // PositionSpinnerArrayAdapter labels the first two itself ("Top 100 Players", "My Targets")
    private static final String[] BOARD_FILTERS = {"", "", "QB", "RB", "WR", "TE", "OL", "K", "DL", "LB", "CB", "S"};
    /**
     * Ids for the coaching lists, not spinner positions. In career mode the head coach entry is
     * left out, so position 1 maps to OC_CANDIDATES (2) through coachListKinds.
     */
    private static final int STAFF = 0, HEAD_COACH_CANDIDATES = 1, OC_CANDIDATES = 2, DC_CANDIDATES = 3;

    /**
     * Read from the save in onCreate and changed in place by every phase until startNextSeason
     * writes it out.
     */
    private League league;
    /**
     * Taken once from the league; later code compares coaches, games and teams with it by identity
     * (==).
     */
    private Team userTeam;
    /**
     * Shared source of names for the coaching carousel, transfers, recruits and walk-ons.
     */
    private NameService names;
    /**
     * Loaded from its file in onCreate and saved back after each achievement check.
     */
    private Achievements achievements;
    // The league as the off-season found it: a load starts the off-season over, so that is what
    // an off-season save holds.
    private String offSeasonStartSave;

    /**
     * Null until showPlayersLeaving runs; only showPhase sets it.
     */
    private Phase phase;
    /**
     * Player to reason for leaving; the code compares the values with "Grad", "Pro" and
     * "Transfer". The map stays filled after the departures are removed, because the draft and the
     * transfer pool are built from it.
     */
    private HashMap<Player, String> playersLeaving;
    /**
     * Departures per team, built in endPlayersLeaving and read in startRecruiting. A team that
     * lost nobody has no entry, which is read as 0.
     */
    private HashMap<Team, Integer> numberLeaving;
    /**
     * Created in startTransfers and reused, after resetForRecruitment, for the recruiting rounds.
     */
    private RecruitingHelper recruitingHelper;
    /**
     * Players the user has spent points on; emptied when a transfer or recruiting board starts.
     */
    private ArrayList<Player> userTeamTargets = new ArrayList<>();
    /**
     * Starts at 1 and is compared with the league's number of recruiting phases to decide whether
     * a round ends in early commitments or signing day.
     */
    private int recruitingRound;
    /**
     * Both the board spinner position and the index into BOARD_FILTERS: 0 is the top 100, 1 is the
     * targets, 2 and up is a position.
     */
    private int boardFilter;
    /**
     * Which coaching list is shown, as one of STAFF, HEAD_COACH_CANDIDATES, OC_CANDIDATES or
     * DC_CANDIDATES; it is reset to STAFF when the carousel starts.
     */
    private int coachList;
    /**
     * The list id for each coaching spinner position, filled in the same order as the spinner's
     * labels.
     */
    private ArrayList<Integer> coachListKinds;
    /**
     * Teams outside the user's conference, in poll order; updateOOCOpponent finds the chosen team
     * here by its display text.
     */
    private ArrayList<Team> oocOpponents;

    /**
     * Shared views that every phase reuses; showPhase resets them between phases.
     */
    private TextView titleText;
    private TextView infoText;
    private Spinner spinner;
    private ListView listView;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_season);
        titleText = findViewById(R.id.offSeasonTitle);
        infoText = findViewById(R.id.offSeasonInfo);
        spinner = findViewById(R.id.offSeasonSpinner);
        listView = findViewById(R.id.offSeasonList);
        nextButton = findViewById(R.id.offSeasonNextButton);

        // The same extra name is used when startNextSeason hands the league back to MainActivity.
        String fileName = getIntent().getStringExtra("file");
        // try-with-resources closes the file whether or not the league loads.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(new File(getFilesDir(), fileName)), StandardCharsets.UTF_8))) {
            league = new League(reader);
        } catch (IOException e) {
            // On a failed load the activity finishes and returns, so nothing below runs with a
            // null league.
            Toast.makeText(this, "Could not load " + fileName, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        userTeam = league.getUserTeam();
        // The name service reads the first-name and last-name raw resources.
        names = new NameService(getResources().openRawResource(R.raw.first_names), getResources().openRawResource(R.raw.last_names));
        achievements = Achievements.getAchievements(new File(getFilesDir(), Achievements.ACHIEVEMENTS_FILE_NAME));
        // The league is written to memory before any phase changes it, so the menu save can write
        // this state at any point later.
        StringWriter startSave = new StringWriter();
        try {
            SaveHelper.saveLeague(league, startSave);
        } catch (IOException e) {
            // Without the starting copy the menu save would have nothing to write, so the activity
            // ends here as well.
            Toast.makeText(this, "Could not keep the off-season's start", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        offSeasonStartSave = startSave.toString();
        setTitle(league.getYear() + " Off-Season");

        // Next is the only way from one phase to the next; the phase itself decides what a press
        // does.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPhase();
            }
        });
        // Computed once. Players the user keeps are removed from this map before the leaving list
        // is made final.
        playersLeaving = league.getPlayersLeaving();
        showPlayersLeaving();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One entry, which writes the starting copy, not the league as it stands now.
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "Save League");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            // The time keeps every save apart, as the season's saves do
            File save = new File(getFilesDir(), SaveHelper.FILE_NAME_OFFSEASON_PREFIX + System.currentTimeMillis() + ".cfb");
            // Closing the writer in try-with-resources flushes the buffered text to the file.
            try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(save), StandardCharsets.UTF_8))) {
                writer.write(offSeasonStartSave);
                Toast.makeText(this, "League saved; loading it starts the off-season over", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Toast.makeText(this, "Could not save to " + save.getName(), Toast.LENGTH_LONG).show();
            }
            // Returning true marks the item as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes the phase on screen and shows the next one.
     */
    private void nextPhase() {
        // Each case completes the work of the phase on screen, then shows the next one. The
        // COACHING case can return early, which keeps the user on the carousel.
        switch (phase) {
            case PLAYERS_LEAVING:
                endPlayersLeaving();
                showDraft();
                break;
            case DRAFT:
                // The carousel runs only after the draft screen has been seen.
                league.startCoachingCarousel(names);
                // The carousel always opens on the user's staff.
                coachList = STAFF;
                showCoaching();
                break;
            case COACHING:
                // All three posts must be held before the computer teams finish their hiring.
                if (userTeam.headCoach == null || userTeam.offCoordinator == null || userTeam.defCoordinator == null) {
                    Toast.makeText(this, "Fill every job on your staff first", Toast.LENGTH_SHORT).show();
                    return;
                }
                league.finishCoachingCarousel(names);
                startTransfers();
                break;
            case TRANSFERS:
                // The computer teams' second spend on transfers (round 1 runs in startTransfers);
                // then every transfer picks a school.
                recruitingHelper.spendPointsOnRecruits(league.getAllTeams(), 2);
                recruitingHelper.commitAllPlayersToTeams(userTeam.abbr());
                showTransferSigningDay();
                break;
            case TRANSFER_SIGNING_DAY:
                // Every team advances, not only the user's, once the transfers are on their new
                // rosters.
                for (Team team : league.getAllTeams()) {
                    team.advanceSeason();
                }
                showTraining();
                break;
            case TRAINING:
                startRecruiting();
                break;
            case RECRUITING:
                // A round below the league's phase count ends in early commitments, and the last
                // one in signing day. With 3 phases, rounds 1 and 2 show early commitments and
                // round 3 leads to signing day.
                if (recruitingRound < league.settings.getRecruitingPhases()) {
                    showEarlyCommitments(recruitingHelper.commitSomePlayersToTeams(userTeam.abbr()));
                } else {
                    recruitingHelper.commitAllPlayersToTeams(userTeam.abbr());
                    showSigningDay();
                }
                break;
            case EARLY_COMMITMENTS:
                // The round is raised before the spend so the computer teams spend with the new
                // round number, and the board title shows it.
                recruitingRound++;
                recruitingHelper.spendPointsOnRecruits(league.getAllTeams(), recruitingRound);
                showBoard(Phase.RECRUITING);
                break;
            case SIGNING_DAY:
                // Walk-ons are added after signing day, once each team's class is final.
                for (Team team : league.getAllTeams()) {
                    team.addWalkOns(names);
                }
                showRecruitingRankings();
                break;
            case RECRUITING_RANKINGS:
                // The schedule must exist before the out-of-conference screen reads the user's
                // games.
                league.setUpNextSeasonSchedule();
                showOOCSchedule();
                break;
            case SCHEDULE:
                startNextSeason();
                break;
        }
    }

    /**
     * Sets the phase before anything else so the late-selection guards see the new one. Hides the
     * spinner and clears the list's click listener; each show method adds back what it uses. The
     * spinner's adapter and listener are left in place.
     */
    private void showPhase(Phase phase, String title) {
        this.phase = phase;
        titleText.setText(title);
        spinner.setVisibility(View.GONE);
        listView.setOnItemClickListener(null);
    }

    // ---------------------------------------------------------------- players leaving, draft

    private void showPlayersLeaving() {
        showPhase(Phase.PLAYERS_LEAVING, "Players Leaving");
        // Only the user's players are listed, but the adapter gets the whole map to look up each
        // reason.
        ArrayList<Player> userTeamLeaving = new ArrayList<>();
        for (Player p : userTeam.getAllPlayers()) {
            if (playersLeaving.containsKey(p)) userTeamLeaving.add(p);
        }
        infoText.setText(userTeamLeaving.size() + " players are leaving " + userTeam.name()
                + ". Tap a player going pro or transferring to try to keep him.");
        listView.setAdapter(new PlayersLeavingListArrayAdapter(this, userTeamLeaving, playersLeaving));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Player p = (Player) parent.getItemAtPosition(position);
                // A graduate has no eligibility left to stay for
                new PlayerDialog(OffSeasonActivity.this, OffSeasonActivity.this, p, !playersLeaving.get(p).equals("Grad"), true);
            }
        });
    }

    /**
     * Called back from PlayerDialog. A player taken out of the map is not counted as a departure,
     * drafted or offered as a transfer. The list is rebuilt so he drops off it.
     */
    public void convincePlayerToStay(Player player) {
        playersLeaving.remove(player);
        Toast.makeText(this, player.getVitals().getName() + " will stay", Toast.LENGTH_SHORT).show();
        showPlayersLeaving();
    }

    /**
     * The leaving list is final now. The user's players whose careers end are checked for career
     * achievements; each team's departures are counted for its recruiting budget before signing
     * day moves the transfers.
     */
    private void endPlayersLeaving() {
        // Count of departures per team. Two players leaving the same team give that team 2.
        numberLeaving = new HashMap<>();
        for (Player p : playersLeaving.keySet()) {
            Integer count = numberLeaving.get(p.team);
            numberLeaving.put(p.team, count == null ? 1 : count + 1);
            // The user's graduates and pros end their careers here; transfers do not.
            if (p.team == userTeam && !playersLeaving.get(p).equals("Transfer")) {
                achievements.checkCareerAchievementsAndShowToasts(this, p);
            }
        }
        // One save after the loop covers every check made in it.
        achievements.save(getFilesDir());
        // Runs after the loop, which reads each leaving player's team.
        league.removePlayersLeaving(playersLeaving);
    }

    private void showDraft() {
        showPhase(Phase.DRAFT, "Draft");
        ArrayList<Player> draft = new ArrayList<>();
        // Only players marked "Pro" enter the draft.
        for (Player p : playersLeaving.keySet()) {
            if (playersLeaving.get(p).equals("Pro")) draft.add(p);
        }
        // PlayerDraftComparator sets both the order shown and the order the draft achievement
        // check receives.
        Collections.sort(draft, new PlayerDraftComparator());
        infoText.setText(draft.size() + " players go pro, in draft order.");
        listView.setAdapter(new PlayerDraftListArrayAdapter(this, draft, userTeam));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Players in the draft are shown read-only to the keep choice: the first flag is
                // false here.
                new PlayerDialog(OffSeasonActivity.this, OffSeasonActivity.this, (Player) parent.getItemAtPosition(position), false, true);
            }
        });
        // The draft achievement reads the first five picks
        if (draft.size() >= 5) {
            achievements.checkDraftAchievementsAndShowToasts(this, draft);
            achievements.save(getFilesDir());
        }
    }

    // ---------------------------------------------------------------- coaching carousel

    /**
     * The spinner picks the user's staff (firing) or the candidates for one job (hiring). In
     * career mode the user is the head coach, so that job is neither fired nor filled here.
     */
    private void showCoaching() {
        showPhase(Phase.COACHING, "Coaching Carousel");
        // The labels and coachListKinds are filled in the same order, so a spinner position
        // indexes both.
        ArrayList<String> kinds = new ArrayList<>();
        coachListKinds = new ArrayList<>();
        kinds.add("Your Staff");
        coachListKinds.add(STAFF);
        // The head coach list exists only outside career mode.
        if (!league.settings.isCareerMode()) {
            kinds.add("Head Coach Candidates");
            coachListKinds.add(HEAD_COACH_CANDIDATES);
        }
        kinds.add("Offensive Coordinator Candidates");
        coachListKinds.add(OC_CANDIDATES);
        kinds.add("Defensive Coordinator Candidates");
        coachListKinds.add(DC_CANDIDATES);

        ArrayAdapter<String> kindAdapter = new ArrayAdapter<>(this, R.layout.small_text_spinner_item, kinds);
        kindAdapter.setDropDownViewResource(R.layout.small_text_spinner_dropdown_item);
        spinner.setAdapter(kindAdapter);
        // Turns the stored list id back into a spinner position.
        spinner.setSelection(coachListKinds.indexOf(coachList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection the spinner reports late must not redraw a later phase
                if (phase != Phase.COACHING) return;
                // Spinner position to list id, for example position 1 in career mode gives
                // OC_CANDIDATES.
                coachList = coachListKinds.get(position);
                updateCoachList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shown only after the adapter and listener are set.
        spinner.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Coach coach = (Coach) parent.getItemAtPosition(position);
                if (coachList == STAFF) {
                    // Firing is refused only for the user's own head coach in career mode.
                    boolean canFire = !(league.settings.isCareerMode() && coach == userTeam.headCoach);
                    new CoachDialog(OffSeasonActivity.this, OffSeasonActivity.this, coach, canFire, false, false);
                } else {
                    // Hiring is offered only for an open job
                    boolean jobOpen = coachList == HEAD_COACH_CANDIDATES ? userTeam.headCoach == null
                            : coachList == OC_CANDIDATES ? userTeam.offCoordinator == null : userTeam.defCoordinator == null;
                    // The last flag tells the dialog whether a hire would fill the head coach
                    // post, which comes back through hireCoach.
                    new CoachDialog(OffSeasonActivity.this, OffSeasonActivity.this, coach, false, jobOpen, coachList == HEAD_COACH_CANDIDATES);
                }
            }
        });
        // Draws the list now rather than waiting for the spinner to report a selection.
        updateCoachList();
    }

    /**
     * Redraws the staff summary and the chosen list after any change on the carousel.
     */
    private void updateCoachList() {
        // An empty post reads as open through getCoachName.
        infoText.setText("Head Coach: " + getCoachName(userTeam.headCoach)
                + "\nOffensive Coordinator: " + getCoachName(userTeam.offCoordinator)
                + "\nDefensive Coordinator: " + getCoachName(userTeam.defCoordinator));
        ArrayList<Coach> coaches = new ArrayList<>();
        if (coachList == STAFF) {
            // The hot seat reads a season at the school, which a coach hired just now lacks
            for (Coach coach : league.getStaff(userTeam)) {
                if (hasHistory(coach)) coaches.add(coach);
            }
        } else {
            // The two flags pick head coach or offensive coordinator candidates; with both false
            // the defensive coordinator candidates come back.
            coaches = league.getCoachCandidates(userTeam, coachList == HEAD_COACH_CANDIDATES, coachList == OC_CANDIDATES);
            // Candidates are sorted by CoachComparator; the staff list keeps the league's order.
            Collections.sort(coaches, new CoachComparator());
        }
        // The last argument tells the adapter whether this is the staff list.
        listView.setAdapter(new CoachHiringFiringListArrayAdapter(this, coaches, userTeam, coachList == STAFF));
    }

    /**
     * Any coach that is not a HeadCoach is read as a Coordinator.
     */
    private static String getCoachName(Coach coach) {
        if (coach == null) return "open, hire one of the candidates";
        return coach instanceof HeadCoach ? ((HeadCoach) coach).getVitals().getName() : ((Coordinator) coach).getVitals().getName();
    }

    /**
     * True when the coach has at least one entry in his history list; the same
     * HeadCoach-or-Coordinator split as getCoachName.
     */
    private static boolean hasHistory(Coach coach) {
        if (coach instanceof HeadCoach) {
            return !((HeadCoach) coach).getCoachHistoryList().isEmpty();
        }
        return !((Coordinator) coach).getCoachHistoryList().isEmpty();
    }

    /**
     * Called back from CoachDialog; the redraw shows the freed post as open.
     */
    public void fireCoach(Coach coach) {
        league.fireCoach(userTeam, coach);
        updateCoachList();
    }

    /**
     * league.hireCoach returns false when the hire is refused; the staff then stays as it was.
     */
    public void hireCoach(Coach coach, boolean hireAsHeadCoach) {
        if (!league.hireCoach(userTeam, coach, hireAsHeadCoach)) {
            Toast.makeText(this, "Your school's prestige is too low for this coach", Toast.LENGTH_SHORT).show();
            return;
        }
        updateCoachList();
    }

    // ---------------------------------------------------------------- transfers

    /**
     * Budgets come from prestige and the new head coaches; transfers get half of one. The
     * computer teams show their interest before the user bids.
     */
    private void startTransfers() {
        // A fresh helper for all teams; it serves the transfers first and then recruiting.
        recruitingHelper = new RecruitingHelper(names, league.getAllTeams());
        // The transfer pool is built from the leaving map as it stands after the user kept
        // players.
        recruitingHelper.generateTransfers(playersLeaving);
        // Every team's points are reset for the transfer market before any spending.
        for (RecruitingHelper.RecruitingTeam recruitingTeam : recruitingHelper.getTeamRecruitmentMap().values()) {
            recruitingTeam.resetPointsForTransfers();
        }
        // Round 1 of the computer teams' spending, so their interest shows before the user bids.
        recruitingHelper.spendPointsOnRecruits(league.getAllTeams(), 1);
        // Targets and filter start over for the transfer board.
        userTeamTargets = new ArrayList<>();
        boardFilter = 0;
        showBoard(Phase.TRANSFERS);
    }

    private void showTransferSigningDay() {
        showPhase(Phase.TRANSFER_SIGNING_DAY, "Transfer Signing Day");
        // Counts, among all of the helper's transfers, those whose chosen school is the user's.
        infoText.setText(countSignedWithUserTeam(recruitingHelper.getPlayers()) + " transfers signed with " + userTeam.name()
                + ". Tap Reveal to see where each one went.");
        listView.setAdapter(new PlayerTransferSigningDayListArrayAdapter(this, recruitingHelper.getPlayers(), userTeam,
                recruitingHelper.getPlayerRecruitmentMap()));
    }

    // ---------------------------------------------------------------- training

    private void showTraining() {
        showPhase(Phase.TRAINING, "Training Results");
        infoText.setText("Your players after a year of training.");
        // Every player now on the user's roster, including new transfers.
        listView.setAdapter(new PlayerTrainingListArrayAdapter(this, userTeam.getAllPlayers()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same read-only dialog as the draft: both flags are false here.
                new PlayerDialog(OffSeasonActivity.this, OffSeasonActivity.this, (Player) parent.getItemAtPosition(position), false, false);
            }
        });
    }

    // ---------------------------------------------------------------- recruiting

    /**
     * Full budgets again, plus points for every player a team lost. The class is large enough
     * to fill every roster back to twice its starters, with some left over.
     */
    private void startRecruiting() {
        // Reuses the transfer helper, restoring full budgets for recruiting.
        recruitingHelper.resetForRecruitment();
        for (Team team : league.getAllTeams()) {
            // Teams with no departures have no entry and get 0 extra points.
            Integer count = numberLeaving.get(team);
            recruitingHelper.getTeamRecruitmentMap().get(team.abbr()).addPointsForPlayersLeaving(count == null ? 0 : count);
        }
        // Open spots per team and position are twice the starters minus the players there, never
        // below 0. For a position with 2 starters and 3 players, that adds 1.
        int openSpots = 0;
        for (Team team : league.getAllTeams()) {
            for (String position : Team.ALL_POSITIONS) {
                openSpots += Math.max(0, Team.getNumberStarters(position) * 2 - team.getPlayersAtPosition(position).size());
            }
        }
        // The class is 5/4 of the open spots, rounded down, and at least 100. For example, 60
        // spots give 75 and then 100, while 200 spots give 250.
        recruitingHelper.generateRecruits(Math.max(100, openSpots * 5 / 4));
        recruitingRound = 1;
        // The computer teams spend round 1 before the user sees the board.
        recruitingHelper.spendPointsOnRecruits(league.getAllTeams(), recruitingRound);
        userTeamTargets = new ArrayList<>();
        boardFilter = 0;
        showBoard(Phase.RECRUITING);
    }

    /**
     * Shows only the recruits who committed this round, from commitSomePlayersToTeams.
     */
    private void showEarlyCommitments(ArrayList<Player> committed) {
        showPhase(Phase.EARLY_COMMITMENTS, "Early Commitments");
        infoText.setText(committed.size() + " recruits committed after round " + recruitingRound + ", "
                + countSignedWithUserTeam(committed) + " of them to " + userTeam.name() + ".");
        listView.setAdapter(new PlayerSigningDayListArrayAdapter(this, committed, recruitingHelper, userTeam.abbr(), true));
    }

    /**
     * Lists every recruit in the helper with the school each chose.
     */
    private void showSigningDay() {
        showPhase(Phase.SIGNING_DAY, "Signing Day");
        infoText.setText(countSignedWithUserTeam(recruitingHelper.getPlayers()) + " recruits signed with " + userTeam.name()
                + " today. Tap Reveal to see where each one went.");
        listView.setAdapter(new PlayerSigningDayListArrayAdapter(this, recruitingHelper.getPlayers(), recruitingHelper, userTeam.abbr(), true));
    }

    /**
     * Every team's class, best first; the same order decides the recruiting achievement.
     */
    private void showRecruitingRankings() {
        showPhase(Phase.RECRUITING_RANKINGS, "Recruiting Rankings");
        // Sorted by recruiting score, highest first: scores of 90 and 120 put the 120 team on top,
        // since b is compared to a.
        final HashMap<String, RecruitingHelper.RecruitingTeam> recruitingTeams = recruitingHelper.getTeamRecruitmentMap();
        ArrayList<Team> teams = league.getAllTeams();
        Collections.sort(teams, (a, b) -> Integer.compare(recruitingTeams.get(b.abbr()).getRecruitingScore(),
                recruitingTeams.get(a.abbr()).getRecruitingScore()));
        infoText.setText("Each team's recruiting class, by the overall ratings of its signings.");
        listView.setAdapter(new RecruitingRankingsListArrayAdapter(this, teams, recruitingTeams, userTeam));
        // The achievement check gets the teams in this same order.
        achievements.checkRecruitingAchievementsAndShowToasts(this, teams);
        achievements.save(getFilesDir());
    }

    /**
     * Matches each player's chosen school with the user's team by abbreviation; each player must
     * already have a recruitment record.
     */
    private int countSignedWithUserTeam(List<Player> players) {
        int count = 0;
        for (Player p : players) {
            if (recruitingHelper.getPlayerRecruitment(p).getChosenTeamAbbr().equals(userTeam.abbr())) count++;
        }
        return count;
    }

    // ---------------------------------------------------------------- transfer and recruiting boards

    /**
     * The transfer board and the recruiting board share the filter: the top 100, the user's
     * targets, or one position.
     */
    private void showBoard(final Phase boardPhase) {
        // The recruiting title shows the round, for example "Recruiting: Round 2 of 3".
        showPhase(boardPhase, boardPhase == Phase.TRANSFERS ? "Transfers"
                : "Recruiting: Round " + recruitingRound + " of " + league.settings.getRecruitingPhases());
        // The adapter is rebuilt each time the board is shown, and the saved filter is restored.
        spinner.setAdapter(new PositionSpinnerArrayAdapter(this, BOARD_FILTERS, userTeam));
        spinner.setSelection(boardFilter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The filter persists across rounds of the same board.
                boardFilter = position;
                updateList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog gets the player's recruitment record and the user's team record to
                // spend points from.
                Player p = (Player) parent.getItemAtPosition(position);
                RecruitingHelper.RecruitingTeam recruitingTeam = recruitingHelper.getTeamRecruitmentMap().get(userTeam.abbr());
                if (boardPhase == Phase.TRANSFERS) {
                    new TransferDialog(OffSeasonActivity.this, OffSeasonActivity.this, p, recruitingHelper.getPlayerRecruitment(p), recruitingTeam);
                } else {
                    new RecruitDialog(OffSeasonActivity.this, OffSeasonActivity.this, p, recruitingHelper.getPlayerRecruitment(p), recruitingTeam);
                }
            }
        });
        // The budget is shown in infoText, replacing any earlier message there.
        updateRecruitingBudgetLabel();
        updateList();
    }

    // Idempotent: the dialogs call it after every spend on a player
    public void addPlayerToUserTeamTargets(Player player) {
        // contains checks the whole list, so a player is added at most once.
        if (!userTeamTargets.contains(player)) userTeamTargets.add(player);
    }

    /**
     * Called after each spend so the shown budget matches the user's points.
     */
    public void updateRecruitingBudgetLabel() {
        infoText.setText("Budget: " + recruitingHelper.getTeamRecruitmentMap().get(userTeam.abbr()).getPoints()
                + "rp. Tap a player to see who is after him and to spend points.");
    }

    /**
     * Rebuilds the board for the current filter, keeping the scroll position.
     */
    public void updateList() {
        // A selection the spinner reports late must not redraw a later phase
        if (phase != Phase.TRANSFERS && phase != Phase.RECRUITING) return;
        ArrayList<Player> players;
        if (boardFilter == 0) {
            // Index 0 is the helper's top 100.
            players = recruitingHelper.getTop100Players();
        } else if (boardFilter == 1) {
            // Early commitments leave the board, and so the targets
            players = new ArrayList<>();
            for (Player p : userTeamTargets) {
                if (recruitingHelper.getPlayers().contains(p)) players.add(p);
            }
        } else {
            // Indexes from 2 up name one position in BOARD_FILTERS.
            players = recruitingHelper.getPlayersAtPosition(BOARD_FILTERS[boardFilter]);
        }
        // Setting a new adapter resets the scroll, so the first visible row is read first and
        // restored after.
        int firstVisible = listView.getFirstVisiblePosition();
        if (phase == Phase.TRANSFERS) {
            listView.setAdapter(new PlayerTransferListArrayAdapter(this, players, userTeam, recruitingHelper.getPlayerRecruitmentMap()));
        } else {
            listView.setAdapter(new PlayerSimpleRecruitingListArrayAdapter(this, players, recruitingHelper, userTeam));
        }
        listView.setSelection(firstVisible);
    }

    // ---------------------------------------------------------------- schedule, next season

    /**
     * Any team outside the user's conference can be picked, by preseason rank; the current
     * opponents are among them, as the spinners need. The poll is taken now so the spinners show
     * the ranks (the schedule plays no part in it).
     */
    private void showOOCSchedule() {
        // Next becomes Start Season at the end of this method.
        showPhase(Phase.SCHEDULE, "Out-of-Conference Schedule");
        StatsUtil.updateTeamStatRanks(league.getAllTeams());
        oocOpponents = new ArrayList<>();
        for (Team team : league.getAllTeams()) {
            // Teams are compared by conference name; every team in another conference is a choice.
            if (!team.teamVitals.getConference().equals(userTeam.teamVitals.getConference())) oocOpponents.add(team);
        }
        // Lowest poll rank first, so rank 1 heads the list.
        Collections.sort(oocOpponents, (a, b) -> Integer.compare(a.pollRank(), b.pollRank()));
        infoText.setText("Pick your out-of-conference opponents for " + league.getYear() + ".");
        // The adapter calls updateOOCOpponent when a spinner changes.
        listView.setAdapter(new CustomizeOOCScheduleListArrayAdapter(this, this, userTeam, oocOpponents, OOC_WEEKS));
        // The SCHEDULE case of nextPhase starts the season.
        nextButton.setText("Start Season");
    }

    /**
     * The spinner reports its first selection, the current opponent, which changes nothing. A
     * team already on the schedule is refused, as is one whose old opponent already plays yours
     * (they would have to meet twice); the spinners go back to the schedule.
     */
    public void updateOOCOpponent(Integer week, String opponentText) {
        // The spinner text is matched against each team's rank, name and conference string; with
        // no match, opponent stays null and nothing changes.
        Team opponent = null;
        for (Team team : oocOpponents) {
            if (team.getRankNameConf().equals(opponentText)) opponent = team;
        }
        // The game in the edited week, whose two teams include the current opponent.
        Game game = userTeam.getSchedule().getGame(week);
        // No match, or the current opponent picked again, leaves the schedule as it is.
        if (opponent == null || opponent == game.homeTeam || opponent == game.awayTeam) return;
        // Scans every game on the user's schedule, conference games included.
        for (Game other : userTeam.getSchedule().getGameSchedule()) {
            if (other.homeTeam == opponent || other.awayTeam == opponent) {
                Toast.makeText(this, opponent.name() + " is already on your schedule", Toast.LENGTH_SHORT).show();
                // The adapter is rebuilt so the spinners show the unchanged schedule again.
                listView.setAdapter(new CustomizeOOCScheduleListArrayAdapter(this, this, userTeam, oocOpponents, OOC_WEEKS));
                return;
            }
        }
        // The league returns false when it refuses the change; the spinners are reset as above.
        if (!league.setOOCOpponent(userTeam, week, opponent)) {
            Toast.makeText(this, opponent.name() + "'s opponent already plays yours this season", Toast.LENGTH_SHORT).show();
            listView.setAdapter(new CustomizeOOCScheduleListArrayAdapter(this, this, userTeam, oocOpponents, OOC_WEEKS));
        }
    }

    /**
     * Hands the league to MainActivity through the temporary file, as MainActivity handed it here.
     */
    private void startNextSeason() {
        // The league moves to the new season before it is written out.
        league.startNextSeason();
        // The temporary file is overwritten on each handoff.
        File file = new File(getFilesDir(), SaveHelper.FILE_NAME_TEMP);
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            SaveHelper.saveLeague(league, writer);
        } catch (IOException e) {
            // On a failed write the user stays on this screen and the activity does not finish.
            Toast.makeText(this, "Could not save to " + file.getName(), Toast.LENGTH_LONG).show();
            return;
        }
        // MainActivity loads the league from the file named by the "file" extra, the same extra
        // onCreate reads.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("file", SaveHelper.FILE_NAME_TEMP);
        startActivity(intent);
        // Finishing removes the off-season from the back stack.
        finish();
    }

    // For the tests, which follow the league through the phases
    League getLeague() {
        // Hands out the live league, not a copy.
        return league;
    }

    /**
     * Null until the transfer phase starts.
     */
    RecruitingHelper getRecruitingHelper() {
        return recruitingHelper;
    }

    /**
     * The live list of the user's targets, emptied when a new board starts.
     */
    ArrayList<Player> getUserTeamTargets() {
        return userTeamTargets;
    }
}
