package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.CoordinatorVitals;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.defense.DefenseStrategy;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.offense.OffenseStrategy;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.InjuryStatus;
import com.lorvovik.footballcoach2.footballsim.player.NameService;
import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One team: identity, season stats, schedule, coaches and a roster kept as one list per position.
 * Each list is in game order (healthy players first, then by depth), so getQB(0) and the like are
 * the current starters. Teams are compared by reference, so equals is not overridden.
 */
public class Team {

    /**
     * Every position string the Player subclasses use, in roster order.
     */
    public static final String[] ALL_POSITIONS = {"QB", "RB", "WR", "TE", "OL", "K", "DL", "LB", "CB", "S"};

    public TeamVitals teamVitals;
    public TeamStats teamStats;
    public League league;
    public HeadCoach headCoach;
    public Coordinator offCoordinator;
    public Coordinator defCoordinator;

    private boolean userControlled;
    private Schedule schedule;
    private ArrayList<TeamHistory> teamHistoryList;

    private ArrayList<PlayerQB> teamQBs = new ArrayList<PlayerQB>();
    private ArrayList<PlayerRB> teamRBs = new ArrayList<PlayerRB>();
    private ArrayList<PlayerWR> teamWRs = new ArrayList<PlayerWR>();
    private ArrayList<PlayerTE> teamTEs = new ArrayList<PlayerTE>();
    private ArrayList<PlayerOL> teamOLs = new ArrayList<PlayerOL>();
    private ArrayList<PlayerK> teamKs = new ArrayList<PlayerK>();
    private ArrayList<PlayerDL> teamDLs = new ArrayList<PlayerDL>();
    private ArrayList<PlayerLB> teamLBs = new ArrayList<PlayerLB>();
    private ArrayList<PlayerCB> teamCBs = new ArrayList<PlayerCB>();
    private ArrayList<PlayerS> teamSs = new ArrayList<PlayerS>();

    /**
     * Players added through addPlayer this recruiting cycle, for the recruiting rankings.
     */
    private ArrayList<Player> recruits = new ArrayList<Player>();

    /**
     * Builds a team with empty position lists and no coaches; the bye placeholder stays that way,
     * real teams get generateRoster or a custom roster next.
     */
    public Team(String name, String abbr, String conference, League league, int prestige, String rivalAbbr, boolean userControlled) {
        teamVitals = new TeamVitals(name, abbr, conference, rivalAbbr, prestige);
        teamStats = new TeamStats(true);
        this.league = league;
        this.userControlled = userControlled;
        schedule = new Schedule(this);
        teamHistoryList = new ArrayList<TeamHistory>();
    }

    /**
     * New-league roster: twice the starters at every position, college years 1 to 4, and stars
     * drawn from prestige (50 gives mostly 1-2 stars, 95 mostly 5). Coaches are made only where a
     * custom roster has not set them already.
     */
    public void generateRoster(NameService names) {
        // Each coach is created only when null, so coaches from a custom roster are kept.
        if (headCoach == null) {
            headCoach = new HeadCoach(names.getName(), this);
        }
        if (offCoordinator == null) {
            offCoordinator = new Coordinator(names.getName(), this, CoordinatorVitals.OFFENSIVE);
        }
        if (defCoordinator == null) {
            defCoordinator = new Coordinator(names.getName(), this, CoordinatorVitals.DEFENSIVE);
        }
        for (String position : ALL_POSITIONS) {
            // Twice the 25 starters gives 50 players, for example 10 OL.
            for (int i = 0; i < getNumberStarters(position) * 2; i++) {
                int year = (int) (Math.random() * 4) + 1;
                // Prestige 50 gives 0.83 plus [0, 2), truncated to 0 to 2 and clamped to 1 or 2.
                // Prestige 95 gives 4.58 plus [0, 2), which ends up 4 or 5, and 5 about four times
                // in five.
                int stars = Math.max(1, Math.min(5, (int) ((teamVitals.getPrestige() - 40) / 12.0 + Math.random() * 2)));
                addRosterPlayer(newPlayer(position, names.getName(), year, stars));
            }
        }
        // The user's first depth chart starts out by overall too
        sortPlayers(true);
    }

    /**
     * The subclass constructors take (name, college year, star rating, team).
     */
    private Player newPlayer(String position, String name, int year, int stars) {
        switch (position) {
            case "QB": return new PlayerQB(name, year, stars, this);
            case "RB": return new PlayerRB(name, year, stars, this);
            case "WR": return new PlayerWR(name, year, stars, this);
            case "TE": return new PlayerTE(name, year, stars, this);
            case "OL": return new PlayerOL(name, year, stars, this);
            case "K": return new PlayerK(name, year, stars, this);
            case "DL": return new PlayerDL(name, year, stars, this);
            case "LB": return new PlayerLB(name, year, stars, this);
            case "CB": return new PlayerCB(name, year, stars, this);
            // Any position not matched above becomes a safety.
            default: return new PlayerS(name, year, stars, this);
        }
    }

    /**
     * Adds a player to the bottom of its position's depth chart without counting it as a recruit.
     */
    public void addRosterPlayer(Player p) {
        p.team = this;
        // Set before the add, so the new depth equals the old list size, one past the bottom slot.
        p.getVitals().setDepth(getPlayersAtPosition(p.getVitals().getPosition()).size());
        // The cast fails if the subclass does not match its position string. A position outside
        // ALL_POSITIONS matches no case and goes on no list.
        switch (p.getVitals().getPosition()) {
            case "QB": teamQBs.add((PlayerQB) p); break;
            case "RB": teamRBs.add((PlayerRB) p); break;
            case "WR": teamWRs.add((PlayerWR) p); break;
            case "TE": teamTEs.add((PlayerTE) p); break;
            case "OL": teamOLs.add((PlayerOL) p); break;
            case "K": teamKs.add((PlayerK) p); break;
            case "DL": teamDLs.add((PlayerDL) p); break;
            case "LB": teamLBs.add((PlayerLB) p); break;
            case "CB": teamCBs.add((PlayerCB) p); break;
            case "S": teamSs.add((PlayerS) p); break;
        }
    }

    /**
     * Signs a recruit or transfer. A transfer keeps its old school on the season it played there;
     * a recruit's "HS" becomes this team's abbreviation.
     */
    public void addPlayer(Player p, boolean isTransfer) {
        p.setTeam(this, isTransfer);
        addRosterPlayer(p);
        // Only signings made through this method count toward the recruiting score.
        recruits.add(p);
        // The recruiting decider reads the CPU lists as best-first
        sortPlayers();
    }

    /**
     * CPU teams play their best players, so their depth follows overall. Then every list goes
     * into game order. Must not run during a game: GameTeamStats looks players up by the starters
     * it was set up with.
     */
    public void sortPlayers() {
        // User teams keep the depth values they set; only the game-order sort runs.
        sortPlayers(!userControlled);
    }

    private void sortPlayers(boolean byOvr) {
        for (String position : ALL_POSITIONS) {
            ArrayList<? extends Player> players = getPlayersAtPosition(position);
            if (byOvr) {
                // Depth is renumbered 0..n-1 in overall order before the game-order sort reads it.
                sortPlayersByOvr(players);
                for (int i = 0; i < players.size(); i++) {
                    players.get(i).getVitals().setDepth(i);
                }
            }
            // Runs after the depth values are final, because this comparator orders by them.
            Collections.sort(players, new PlayerDepthComparator());
        }
    }

    /**
     * The user's depth chart: depth follows the order of the edited list.
     */
    public void setDepthChartOrder(String position, List<? extends Player> ordered) {
        // Players missing from ordered keep their old depth, which can then clash.
        for (int i = 0; i < ordered.size(); i++) {
            ordered.get(i).getVitals().setDepth(i);
        }
        // Re-sorts the live list, because ordered may be a copy such as getDepthChartList.
        Collections.sort(getPlayersAtPosition(position), new PlayerDepthComparator());
    }

    /**
     * A copy in depth order with injured players in their slots, for the depth chart editor.
     */
    public ArrayList<Player> getDepthChartList(String position) {
        // A copy, so sorting it for the editor leaves the live game order alone.
        ArrayList<Player> players = new ArrayList<Player>(getPlayersAtPosition(position));
        Collections.sort(players, new PlayerDepthNoInjuryComparator());
        return players;
    }

    public void advanceInjuriesWeek() {
        for (Player p : getAllPlayers()) {
            p.injuryStatus.advanceWeek();
        }
        // Healed players take back their depth slots
        sortPlayers();
    }

    /**
     * These sum to 25, the size getStarters returns. Unknown positions give 0.
     */
    public static int getNumberStarters(String position) {
        switch (position) {
            case "QB": return 1;
            case "RB": return 2;
            case "WR": return 3;
            case "TE": return 1;
            case "OL": return 5;
            case "K": return 1;
            case "DL": return 4;
            case "LB": return 3;
            case "CB": return 3;
            case "S": return 2;
            default: return 0;
        }
    }

    /**
     * Highest overall first, ties by potential.
     */
    public static void sortPlayersByOvr(List<? extends Player> players) {
        // Sorts the given list in place.
        Collections.sort(players, new PlayerComparator());
    }

    /**
     * The live list in game order. Unknown positions give an empty list.
     */
    public ArrayList<? extends Player> getPlayersAtPosition(String position) {
        switch (position) {
            case "QB": return teamQBs;
            case "RB": return teamRBs;
            case "WR": return teamWRs;
            case "TE": return teamTEs;
            case "OL": return teamOLs;
            case "K": return teamKs;
            case "DL": return teamDLs;
            case "LB": return teamLBs;
            case "CB": return teamCBs;
            case "S": return teamSs;
            // A fresh list each call, so adding to it changes nothing on the team.
            default: return new ArrayList<Player>();
        }
    }

    /**
     * A fresh list in ALL_POSITIONS order, so callers may sort it.
     */
    public ArrayList<Player> getAllPlayers() {
        ArrayList<Player> players = new ArrayList<Player>();
        for (String position : ALL_POSITIONS) {
            players.addAll(getPlayersAtPosition(position));
        }
        return players;
    }

    /**
     * The 25 players GameTeamStats puts on the field: the first starters of every list.
     */
    public ArrayList<Player> getStarters() {
        ArrayList<Player> starters = new ArrayList<Player>();
        for (String position : ALL_POSITIONS) {
            // Throws if a position holds fewer players than its starter count. addAll copies the
            // subList view.
            starters.addAll(getPlayersAtPosition(position).subList(0, getNumberStarters(position)));
        }
        return starters;
    }

    /**
     * Returns the live list; changes show up on the team.
     */
    public ArrayList<PlayerQB> getTeamQBs() {
        return teamQBs;
    }

    public PlayerQB getQB(int i) {
        return teamQBs.get(i);
    }

    public PlayerRB getRB(int i) {
        return teamRBs.get(i);
    }

    public PlayerWR getWR(int i) {
        return teamWRs.get(i);
    }

    public PlayerTE getTE(int i) {
        return teamTEs.get(i);
    }

    public PlayerOL getOL(int i) {
        return teamOLs.get(i);
    }

    public PlayerK getK(int i) {
        return teamKs.get(i);
    }

    public PlayerDL getDL(int i) {
        return teamDLs.get(i);
    }

    public PlayerLB getLB(int i) {
        return teamLBs.get(i);
    }

    public PlayerCB getCB(int i) {
        return teamCBs.get(i);
    }

    public PlayerS getS(int i) {
        return teamSs.get(i);
    }

    /**
     * Average overall of the players in the starting slots. A position can be short in the
     * off-season, between players leaving and recruiting, and an empty one gives 0.
     */
    public int getAvgStarterRating(String position) {
        int total = 0, count = 0;
        for (Player p : getPlayersAtPosition(position)) {
            // Stops at the starter count; a short position averages only the players it has.
            if (count == getNumberStarters(position)) {
                break;
            }
            total += p.getVitals().getRatOvr();
            count++;
        }
        // Integer division truncates: 80 and 81 give 80.
        return count == 0 ? 0 : total / count;
    }

    public int getNumPlayersPositionYear(String position, int year) {
        int count = 0;
        for (Player p : getPlayersAtPosition(position)) {
            if (p.getVitals().getYear() == year) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sum of the overall ratings of this cycle's signings, so 0 only for an empty class.
     */
    public int getRecruitingScore() {
        int score = 0;
        for (Player p : recruits) {
            score += p.getVitals().getRatOvr();
        }
        return score;
    }

    /**
     * The three best of this cycle's signings, or fewer.
     */
    public List<Player> getHighlightedRecruits() {
        ArrayList<Player> best = new ArrayList<Player>(recruits);
        sortPlayersByOvr(best);
        // A view of the private copy, so recruits keeps its order.
        return best.subList(0, Math.min(3, best.size()));
    }

    /**
     * Team ratings on the players' 50-100 scale, read from the starters in game order, so an
     * injured starter's backup counts. The head coach moves each by up to 2 either way.
     */
    public int getPassProf() {
        // Needs at least 1 QB, 3 WR, 1 TE and 5 OL, and a head coach, or this throws. With every
        // rating at 80 and the coach at 75, receivers 320/4 = 80, blocking 80 and passer 160 give
        // 320/4 = 80.
        int receivers = (getTE(0).getRecCat() + getTE(0).getRecSpd()) / 2;
        for (int i = 0; i < 3; i++) {
            receivers += (getWR(i).getRecCat() * 2 + getWR(i).getRecSpd() + getWR(i).getRecEva()) / 4;
        }
        int blocking = 0;
        for (int i = 0; i < 5; i++) {
            blocking += getOL(i).getBlkPass();
        }
        // The quarterback counts as much as his receivers and his line together
        int passer = (getQB(0).getPassStr() + getQB(0).getPassAcc() * 3) / 2;
        // The coach term truncates toward zero: 66 to 84 add 0, 85 adds 1, 95 adds 2, 55 subtracts
        // 2.
        return (passer + receivers / 4 + blocking / 5) / 4 + (headCoach.getVitals().getRatOffense() - 75) / 10;
    }

    public int getRushProf() {
        int runners = 0;
        for (int i = 0; i < 2; i++) {
            // The two runners are summed but not averaged, so they carry two thirds: all 80 gives
            // (160 + 80)/3 = 80.
            runners += (getRB(i).getRushPow() + getRB(i).getRushSpd() + getRB(i).getRushEva()) / 3;
        }
        int blocking = getTE(0).getBlocking();
        for (int i = 0; i < 5; i++) {
            blocking += (getOL(i).getBlkRush() * 2 + getOL(i).getBlkPow()) / 3;
        }
        return (runners + blocking / 6) / 3 + (headCoach.getVitals().getRatOffense() - 75) / 10;
    }

    public int getPassDef() {
        int coverage = 0;
        for (int i = 0; i < 3; i++) {
            // Dividing by 5 before doubling: all 80 gives 160 + 80 = 240, /3 = 80.
            coverage += (getCB(i).getCBCov() * 2 + getCB(i).getCBSpd()) / 3;
        }
        for (int i = 0; i < 2; i++) {
            coverage += (getS(i).getSafCov() * 2 + getS(i).getSafSpd()) / 3;
        }
        int front = 0;
        for (int i = 0; i < 4; i++) {
            front += getDL(i).getDLPass();
        }
        for (int i = 0; i < 3; i++) {
            front += getLB(i).getLBPass();
        }
        // The five defensive backs count twice as much as the front seven
        return (coverage / 5 * 2 + front / 7) / 3 + (headCoach.getVitals().getRatDefense() - 75) / 10;
    }

    public int getRushDef() {
        int front = 0;
        for (int i = 0; i < 4; i++) {
            // All 80 gives 80*3 + 80 = 320, /4 = 80.
            front += (getDL(i).getDLRush() * 2 + getDL(i).getDLPow()) / 3;
        }
        for (int i = 0; i < 3; i++) {
            front += (getLB(i).getLBRush() * 2 + getLB(i).getLBTkl()) / 3;
        }
        int support = 0;
        for (int i = 0; i < 3; i++) {
            support += getCB(i).getCBTkl();
        }
        for (int i = 0; i < 2; i++) {
            support += getS(i).getSafTkl();
        }
        // The front seven count three times as much as the tackling of the defensive backs
        return (front / 7 * 3 + support / 5) / 4 + (headCoach.getVitals().getRatDefense() - 75) / 10;
    }

    public int getOffTalent() {
        // Integer average, which truncates.
        return (getPassProf() + getRushProf()) / 2;
    }

    public int getDefTalent() {
        return (getPassDef() + getRushDef()) / 2;
    }

    /**
     * SimPlayCaller also reads the scheme straight from the head coach, so both must agree.
     */
    public OffenseStrategy getOffStrat() {
        return headCoach.getVitals().getOffScheme();
    }

    public DefenseStrategy getDefStrat() {
        return headCoach.getVitals().getDefScheme();
    }

    /**
     * Refreshes everything in teamStats that games do not add: talent, prestige, strength of wins
     * and the poll score. StatsUtil ranks these straight after calling this.
     */
    public void updatePollScore() {
        int strengthOfWins = 0;
        for (Team t : schedule.wonAgainstTeamList()) {
            // Beating a prestigious or winning team counts for more
            strengthOfWins += t.teamVitals.getPrestige() / 2 + t.teamStats.getTeamWins() * 5;
        }
        // Set before the poll score, which reads the talents back from teamStats.
        teamStats.setTeamOffTalent(getOffTalent());
        teamStats.setTeamDefTalent(getDefTalent());
        teamStats.setTeamPrestige(teamVitals.getPrestige());
        teamStats.setTeamStrengthOfWins(strengthOfWins);
        // Prestige and talent alone order the preseason poll; results take over as games are
        // played, a loss costing more than a win earns
        teamStats.setTeamPollScore(teamVitals.getPrestige() + (teamStats.getTeamOffTalent() + teamStats.getTeamDefTalent()) / 2
                + teamStats.getTeamWins() * 25 - teamStats.getTeamLosses() * 35 + strengthOfWins / 3);
    }

    /**
     * 0 until StatsUtil.updateTeamStatRanks first runs.
     */
    public int pollRank() {
        return teamStats.getStatsRank().getTeamPollScore();
    }

    // Display strings. None may contain a comma: they end up in comma-split rows.

    public String name() {
        return teamVitals.getTeamName();
    }

    /**
     * Read live from teamVitals, since a rename changes it.
     */
    public String abbr() {
        return teamVitals.getTeamAbbr();
    }

    private String getWinsLosses() {
        return "(" + teamStats.getTeamWins() + "-" + teamStats.getTeamLosses() + ")";
    }

    public String getAbbrWins() {
        return abbr() + " " + getWinsLosses();
    }

    public String getAbbrWinsRank() {
        return "#" + pollRank() + " " + getAbbrWins();
    }

    public String getNameWins() {
        return name() + " " + getWinsLosses();
    }

    public String getNameTop25Rank() {
        // Ranks above 25 show the name alone.
        if (pollRank() <= 25) {
            return "#" + pollRank() + " " + name();
        }
        return name();
    }

    public String getNameWinsTop25Rank() {
        return getNameTop25Rank() + " " + getWinsLosses();
    }

    public String getRankAbbr() {
        return "#" + pollRank() + " " + abbr();
    }

    public String getNameConf() {
        return name() + " (" + teamVitals.getConference() + ")";
    }

    /**
     * Poll ranks are unique, so this tells teams apart in the schedule spinner.
     */
    public String getRankNameConf() {
        return "#" + pollRank() + " " + getNameConf();
    }

    /**
     * For example "Name (13-1) CC NCW"; no trailing space when there are no awards.
     */
    public String getNameWinsAwards() {
        // The trim drops the joining space when the award string is empty.
        return (getNameWins() + " " + schedule.getAwardStr()).trim();
    }

    public boolean isUserControlled() {
        return userControlled;
    }

    /**
     * TeamVitals lets this team alone fall below the minimum prestige.
     */
    public boolean isAmericanSamoa() {
        // Matched on the exact current name, so a rename changes the answer.
        return "American Samoa".equals(teamVitals.getTeamName());
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Saved by serialization, so this stays an ArrayList.
     */
    public ArrayList<TeamHistory> getTeamHistoryList() {
        return teamHistoryList;
    }

    public HeadCoach getHeadCoach() {
        return headCoach;
    }

    public Coordinator getOffCoordinator() {
        return offCoordinator;
    }

    public Coordinator getDefCoordinator() {
        return defCoordinator;
    }

    // Off-season (OffSeasonActivity): players leave, the rest start a new year, short positions
    // get walk-ons.

    /**
     * Takes a leaving player off his position list. His team field stays, so the draft, the hall
     * of fame and the transfer board can still name his school.
     */
    public void removePlayer(Player p) {
        // Removal leaves a hole in the depth numbers, which closeDepthGaps renumbers.
        getPlayersAtPosition(p.getVitals().getPosition()).remove(p);
        closeDepthGaps();
    }

    /**
     * The new academic year: every player advances (or redshirts), graduates leave, and the
     * signings so far, transfers included, stop counting as the recruiting class. Injuries are
     * counted in games and the months off hold none, so everyone heals here.
     */
    public void advanceSeason() {
        // getAllPlayers returns a copy, so removing graduates from the position lists inside this
        // loop is allowed.
        for (Player p : getAllPlayers()) {
            p.advanceSeason();
            // A fresh status rather than advanceWeek, so even a long injury is cleared.
            p.injuryStatus = new InjuryStatus();
            if (p.hasGraduated()) {
                // Checked after p.advanceSeason(), which is where graduation is decided.
                getPlayersAtPosition(p.getVitals().getPosition()).remove(p);
            }
        }
        // Cleared, so the next cycle's recruiting score starts at 0.
        recruits.clear();
        closeDepthGaps();
    }

    /**
     * One-star freshmen up to twice the starters at every position, the size a new league's
     * rosters have: the team ratings read every starting slot, and the computer teams sign
     * fewer recruits a year than they lose players.
     */
    public void addWalkOns(NameService names) {
        for (String position : ALL_POSITIONS) {
            // Positions already at or above twice the starters are left alone.
            while (getPlayersAtPosition(position).size() < getNumberStarters(position) * 2) {
                // Uses addRosterPlayer, so walk-ons do not count as recruits.
                addRosterPlayer(newPlayer(position, names.getName(), 1, 1));
            }
        }
        // One sort after all the adds rather than one per player.
        sortPlayers();
    }

    // Depth 0..n-1 again in the same order, so the user's chart survives the departures.
    private void closeDepthGaps() {
        for (String position : ALL_POSITIONS) {
            // getDepthChartList orders by depth with injured players in their slots, so
            // renumbering keeps the user's order.
            setDepthChartOrder(position, getDepthChartList(position));
        }
        // For computer teams this ranks the depth by overall again.
        sortPlayers();
    }
}
