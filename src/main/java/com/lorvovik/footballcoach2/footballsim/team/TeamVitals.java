/*
 * Holds a team's name, abbreviation, conference, rival and prestige, together with career counters
 * that only grow through the add methods. setPrestige clamps prestige on both sides, while
 * addPrestige checks only the ceiling and subtractPrestige checks only the floor.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import java.io.Serializable;

public class TeamVitals implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public and not final, so these bounds can be changed at runtime for every team at once.
     */
    public static int MAX_PRESTIGE = 95;
    public static int MIN_PRESTIGE = 50;

    //General info
    private String teamName;
    private String teamAbbr;
    private String conference;
    private String rivalAbbr;

    //Prestige
    private int prestige;

    //Records
    private int totalWins = 0, totalLosses = 0, totalTop10Finishes = 0, totalNCs = 0, totalCCs = 0, totalBowlWins =
            0, totalRivalryWins = 0, totalPlayoffApps = 0;

    public TeamVitals(String teamName, String teamAbbr, String conference, String rivalAbbr, int prestige) {
        this.teamName = teamName;
        this.teamAbbr = teamAbbr;
        this.conference = conference;
        this.rivalAbbr = rivalAbbr;
        this.prestige = prestige;
        totalWins = 0;
        totalLosses = 0;
        totalTop10Finishes = 0;
        totalNCs = 0;
        totalCCs = 0;
        totalBowlWins = 0;
        totalRivalryWins = 0;
        totalPlayoffApps = 0;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamAbbr() {
        return teamAbbr;
    }

    public int getPrestige() {
        return prestige;
    }

    public String getConference() {
        return conference;
    }

    public String getRivalAbbr() {
        return rivalAbbr;
    }

    /**
     * Clamps the argument to [MIN_PRESTIGE, MAX_PRESTIGE], so 120 becomes 95 and 30 becomes 50.
     * The one team name in the check keeps values under the floor.
     */
    public void setPrestige(int prestige) {
        this.prestige = prestige;
        if (prestige > MAX_PRESTIGE)
            this.prestige = MAX_PRESTIGE;
        if (prestige < MIN_PRESTIGE && !teamName.equals("American Samoa"))
            this.prestige = MIN_PRESTIGE;
    }

    /**
     * Only the ceiling is enforced: 93 plus 5 gives 95, and a negative argument can drop prestige
     * below MIN_PRESTIGE.
     */
    public void addPrestige(int number) {
        prestige += number;
        if (prestige > MAX_PRESTIGE)
            prestige = MAX_PRESTIGE;
    }

    /**
     * Only the floor is enforced, with the same team-name exemption as setPrestige: 55 minus 10
     * gives 50.
     */
    public void subtractPrestige(int number) {
        prestige -= number;
        if (prestige < MIN_PRESTIGE && !teamName.equals("American Samoa"))
            prestige = MIN_PRESTIGE;
    }

    public int getTotalWins() {
        return totalWins;
    }

    public int getTotalLosses() {
        return totalLosses;
    }

    public int getTotalTop10Finishes() {
        return totalTop10Finishes;
    }

    public int getTotalNCs() {
        return totalNCs;
    }

    public int getTotalCCs() {
        return totalCCs;
    }

    public int getTotalBowlWins() {
        return totalBowlWins;
    }

    public int getTotalRivalryWins() {
        return totalRivalryWins;
    }

    public int getTotalPlayoffApps() {
        return totalPlayoffApps;
    }

    /**
     * Adds a whole count at once, unlike the single-step counters below.
     */
    public void addWins(int wins) {
        totalWins += wins;
    }

    public void addLosses(int losses) {
        totalLosses += losses;
    }

    public void addTop10Finish() {
        totalTop10Finishes++;
    }

    public void addNCWin() {
        totalNCs++;
    }

    public void addCCWin() {
        totalCCs++;
    }

    public void addBowlWin() {
        totalBowlWins++;
    }

    public void addRivalryWin() {

        totalRivalryWins++;
    }

    public void addPlayoffAppearance() {

        totalPlayoffApps++;
    }

    /**
     * Changes identity only; conference, prestige and the record totals stay as they were.
     */
    public void rename(String name, String abbr, String rivalAbbr) {
        teamName = name;
        teamAbbr = abbr;
        this.rivalAbbr = rivalAbbr;
    }
}
