/*
 * Turns a whole league into a line-based text save, either streamed to a Writer or built in memory
 * as a String. The stream form writes a title line, then current week, settings and league
 * history, a conference block, the record keeper, the hall of fame, one block per team ending in
 * END_TEAM, one schedule line per team, and END_FILE. The String form writes the same sections
 * except the title line and conference block. A team block holds a team line, three coach lines,
 * then one line per player; each player line is a shared prefix plus one stats list chosen by the
 * player's runtime type. Teams and schedules are both walked over conferences 0 to 5 in the same
 * order, so the nth schedule line belongs to the nth team block.
 */
package com.lorvovik.footballcoach2.util;

import android.util.Log;

import com.lorvovik.footballcoach2.footballsim.Conference;
import com.lorvovik.footballcoach2.footballsim.League;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.game.GameSave;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;

import java.io.IOException;
import java.io.Writer;

public class SaveHelper {

    /**
     * Taken from the running system's line.separator property, so the save's line endings depend
     * on the device rather than being a fixed newline.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * BEGIN_CONFERENCES and END_CONFERENCES bracket the six conference-name lines written by
     * saveLeague; getCSV(League) writes neither marker.
     */
    public static final String BEGIN_CONFERENCES = "BEGIN_CONFERENCES";
    public static final String END_CONFERENCES = "END_CONFERENCES";
    /**
     * Follows each team block on its own line, since a block's line count varies with roster size.
     */
    public static final String END_TEAM = "END_TEAM";
    public static final String END_FILE = "END_FILE";
    public static final String FILE_NAME_TEMP = "temp_file.cfb";
    public static final String FILE_NAME_OFFSEASON_PREFIX = "offseason_";

    /**
     * Any exception, including an I/O failure partway through, is logged and thrown on as an
     * IOException; the writer may then hold a partial file with no END_FILE line.
     */
    public static void saveLeague(League league, Writer writer) throws IOException {
        try {
            // Save file header
            writer.append(getSaveFileTitle(league)).append(LINE_SEPARATOR);
            // Save current week, league settings and league history
            writer.append(Integer.toString(league.getCurrentWeek())).append(",")
                    .append(SerializationUtil.serializeToString(league.settings)).append(",")
                    .append(SerializationUtil.serializeToString(league.getLeagueHistoryList()));
            // Save conference info
            writer.append(LINE_SEPARATOR).append(BEGIN_CONFERENCES);
            // Assumes the league has conferences at indices 0 through 5; the same fixed range is
            // used again for teams and schedules.
            for (int i = 0; i < 6; i++) {
                Conference conf = league.getConference(i);
                // One line per conference: conference name, division A name and division B name,
                // comma-separated.
                writer.append(LINE_SEPARATOR).append(conf.getConfName()).append(",")
                        .append(conf.getDivisionAName()).append(",").append(conf.getDivisionBName());
            }
            writer.append(LINE_SEPARATOR).append(END_CONFERENCES);
            //All Individual Records
            writer.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(league.recordKeeper));
            //Hall of Fame
            writer.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(league.hallOfFame));

            //Teams
            for (int i = 0; i < 6; i++) {
                Conference conference = league.getConference(i);
                for (Team team : conference.getConfTeams()) {
                    // Each team block starts on a fresh line and is closed by END_TEAM on the line
                    // after its last player.
                    writer.append(LINE_SEPARATOR).append(getCSV(team)).append(LINE_SEPARATOR)
                            .append(END_TEAM);
                }
            }
            // Schedules, one line per team
            for (int i = 0; i < 6; i++) {
                Conference conference = league.getConference(i);
                for (Team team : conference.getConfTeams()) {
                    // Starts this team's schedule line; write and append have the same effect for
                    // a String here.
                    writer.write(LINE_SEPARATOR);
                    // Each game is wrapped in a GameSave before serializing, and every entry is
                    // followed by a comma, so a line ends with a trailing comma and a team with no
                    // games leaves an empty line.
                    for (int j = 0; j < team.getSchedule().getGameSchedule().size(); j++) {
                        writer.append(SerializationUtil.serializeToString(new GameSave(team.getSchedule().getGameSchedule().get(j))))
                                .append(",");
                    }
                }
            }
            // Written only after every section succeeds.
            writer.append(LINE_SEPARATOR).append(END_FILE);
        } catch (Exception e) {
            Log.e("SaveHelper", "Error occurred when saving!", e);
            // IOExceptions are rethrown as they are; anything else, such as a runtime exception
            // from a missing team or coach, is wrapped with the original as its cause.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * Builds the one-line header: year, a colon, then either the head coach's name or the team
     * abbreviation, a win-loss record, and finally ">" followed by the difficulty setting.
     */
    private static String getSaveFileTitle(League league) {
        int totalWins, totalLosses, totalNCs, totalCCs;
        if (league.settings.isCareerMode()) {
            // Output coach title
            Team ut = league.getUserTeam();
            HeadCoach coach = ut.getHeadCoach();
            // Adds the current season's record to the coach's stored totals. For example, 40-20
            // stored plus 8-4 this season gives "(48-24)".
            // Once the season is over it is already in the stored totals.
            int live = league.isSeasonOver() ? 0 : 1;
            totalWins = coach.getTotalGameWins() + live * ut.teamStats.getTeamWins();
            totalLosses = coach.getTotalGameLosses() + live * ut.teamStats.getTeamLosses();
            return (league.getYear() + ": " + "HC " + coach.getVitals().getName() +
                    " (" + totalWins + "-" + totalLosses + ")>" + league.settings.getDifficulty());
        } else {
            // Team mode
            Team ut = league.getUserTeam();
            // Team mode totals every stored season from the user team's history, counting one per
            // national or conference title won.
            totalWins = 0;
            totalLosses = 0;
            totalNCs = 0;
            totalCCs = 0;
            for (TeamHistory th : ut.getTeamHistoryList()) {
                totalWins += th.getWins();
                totalLosses += th.getLosses();
                totalNCs += th.wonNationalChampionship() ? 1 : 0;
                totalCCs += th.wonConfChampionship() ? 1 : 0;
            }
            // Once the season is over it is already in the history.
            if (!league.isSeasonOver()) {
                totalWins += ut.teamStats.getTeamWins();
                totalLosses += ut.teamStats.getTeamLosses();
                totalNCs += ut.getSchedule().wonNationalChampionship() ? 1 : 0;
                totalCCs += ut.getSchedule().wonConfChampionship() ? 1 : 0;
            }
            // With those numbers the line reads the year, ": ABC (22-8) 1 CCs, 0 NCs>" and then
            // the difficulty, where ABC is the team abbreviation.
            return (league.getYear() + ": " + ut.abbr() +
                    " (" + totalWins + "-" + totalLosses + ") " +
                    totalCCs + " CCs, " + totalNCs + " NCs>" +
                    league.settings.getDifficulty());
        }
    }

    /**
     * Same section order and team walk as saveLeague, but collected in a StringBuilder with no
     * title line and no conference block, and without catching or logging errors.
     */
    public static String getCSV(League league) {
        StringBuilder csvString = new StringBuilder();
        // Save current week, league settings and league history
        csvString.append(league.getCurrentWeek()).append(",")
                .append(SerializationUtil.serializeToString(league.settings)).append(",")
                .append(SerializationUtil.serializeToString(league.getLeagueHistoryList()));
        //All Individual Records
        csvString.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(league.recordKeeper));
        //Hall of Fame
        csvString.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(league.hallOfFame));
        //Teams
        for (int i = 0; i < 6; i++) {
            Conference conference = league.getConference(i);
            for (Team team : conference.getConfTeams()) {
                // Reuses the per-team serializer, so team blocks here match those written by
                // saveLeague.
                csvString.append(LINE_SEPARATOR).append(getCSV(team)).append(LINE_SEPARATOR)
                        .append(END_TEAM);
            }
        }
        // Schedules, one line per team
        for (int i = 0; i < 6; i++) {
            Conference conference = league.getConference(i);
            for (Team team : conference.getConfTeams()) {
                csvString.append(LINE_SEPARATOR);
                for (int j = 0; j < team.getSchedule().getGameSchedule().size(); j++) {
                    GameSave potentialSave =
                            new GameSave(team.getSchedule().getGameSchedule().get(j));
                    csvString.append(SerializationUtil.serializeToString(potentialSave)).append(",");
                }
            }
        }
        // Finish up
        csvString.append(LINE_SEPARATOR).append(END_FILE);
        // The whole league is held in memory as one String, so its size grows with every team,
        // player and game.
        return csvString.toString();
    }

    /**
     * Fields 0 to 3 of the format share the first line; the coach pairs 4 and 5, 6 and 7, and 8
     * and 9 each take a line of their own; each player then takes one more line.
     */
    public static String getCSV(Team team) {
        /* Save format:
            0 - user controlled
            1 - vitals
            2 - stats
            3 - team history
            4 - headcoach vitals
            5 - hc history
            6 - OC
            7 - OC history
            8 - DC
            9 - DC history
            10 - List<Player>
        */
        StringBuilder csv = new StringBuilder();
        // The user-controlled flag is written as the literal text true or false.
        csv.append(team.isUserControlled()).append(",").append(SerializationUtil.serializeToString(team.teamVitals))
                .append(",").append(SerializationUtil.serializeToString(team.teamStats)).append(",").append(SerializationUtil.serializeToString(team.getTeamHistoryList()));
        // Head coach, then offensive coordinator, then defensive coordinator, each as vitals
        // followed by history list; this order fixes which line is which coach.
        csv.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(team.getHeadCoach().getVitals())).append(",").append(SerializationUtil.serializeToString(team.getHeadCoach().getCoachHistoryList()));
        csv.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(team.getOffCoordinator().getVitals())).append(",")
                .append(SerializationUtil.serializeToString(team.getOffCoordinator().getCoachHistoryList()));
        csv.append(LINE_SEPARATOR).append(SerializationUtil.serializeToString(team.getDefCoordinator().getVitals())).append(",")
                .append(SerializationUtil.serializeToString(team.getDefCoordinator().getCoachHistoryList()));
        // Player lines follow the order returned by getAllPlayers.
        for (Player player : team.getAllPlayers()) {
            csv.append(LINE_SEPARATOR).append(getPlayerCSV(player));
        }
        return csv.toString();
    }

    /**
     * Picks the overload by runtime type; the first matching instanceof wins. A player that is
     * none of the ten types yields an empty string, which still becomes an empty line inside its
     * team block.
     */
    public static String getPlayerCSV(Player player) {
        if (player instanceof PlayerQB) {
            return getCSV((PlayerQB) player);
        } else if (player instanceof PlayerRB) {
            return getCSV((PlayerRB) player);
        } else if (player instanceof PlayerWR) {
            return getCSV((PlayerWR) player);
        } else if (player instanceof PlayerTE) {
            return getCSV((PlayerTE) player);
        } else if (player instanceof PlayerOL) {
            return getCSV((PlayerOL) player);
        } else if (player instanceof PlayerK) {
            return getCSV((PlayerK) player);
        } else if (player instanceof PlayerDL) {
            return getCSV((PlayerDL) player);
        } else if (player instanceof PlayerLB) {
            return getCSV((PlayerLB) player);
        } else if (player instanceof PlayerCB) {
            return getCSV((PlayerCB) player);
        } else if (player instanceof PlayerS) {
            return getCSV((PlayerS) player);
        }
        return "";
    }

    /**
     * Gives the five-field prefix shared by every position: team abbreviation, position, injury
     * status, vitals and awards. Each overload below appends exactly one stats list as a sixth
     * field.
     */
    private static String getGenericPlayerCSV(Player p) {
        return (p.getTeam().abbr() + ","
                + p.getVitals().getPosition() +","+ SerializationUtil.serializeToString(p.injuryStatus)
                + "," + SerializationUtil.serializeToString(p.vitals) + ","
                + SerializationUtil.serializeToString(p.awards));
    }

    /**
     * QB, RB, WR and TE all append the same kind of offensive stats list.
     */
    public static String getCSV(PlayerQB qb) {
        return getGenericPlayerCSV(qb) + "," + SerializationUtil.serializeToString(qb.getOffStatsList());
    }

    public static String getCSV(PlayerRB rb) {
        return getGenericPlayerCSV(rb) + "," + SerializationUtil.serializeToString(rb.getOffStatsList());
    }

    public static String getCSV(PlayerWR wr) {
        return getGenericPlayerCSV(wr) + "," + SerializationUtil.serializeToString(wr.getOffStatsList());
    }

    public static String getCSV(PlayerTE te) {
        return getGenericPlayerCSV(te) + "," + SerializationUtil.serializeToString(te.getOffStatsList());
    }

    /**
     * Offensive linemen append their own line-play stats list instead of the offensive one.
     */
    public static String getCSV(PlayerOL ol) {
        return getGenericPlayerCSV(ol) + "," + SerializationUtil.serializeToString(ol.getOLStatsList());
    }

    /**
     * Kickers append the kicking stats list.
     */
    public static String getCSV(PlayerK p) {
        return getGenericPlayerCSV(p) + "," + SerializationUtil.serializeToString(p.getKickStatsList());
    }

    /**
     * DL, LB, CB and S all append the defensive stats list, so these four overloads produce the
     * same layout.
     */
    public static String getCSV(PlayerDL p) {
        return getGenericPlayerCSV(p) + "," + SerializationUtil.serializeToString(p.getDefStatsList());
    }

    public static String getCSV(PlayerLB p) {
        return getGenericPlayerCSV(p) + "," + SerializationUtil.serializeToString(p.getDefStatsList());
    }

    public static String getCSV(PlayerCB p) {
        return getGenericPlayerCSV(p) + "," + SerializationUtil.serializeToString(p.getDefStatsList());
    }

    public static String getCSV(PlayerS p) {
        return getGenericPlayerCSV(p) + "," + SerializationUtil.serializeToString(p.getDefStatsList());
    }

}
