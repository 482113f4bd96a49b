/*
 * Holds one team's finished season as a serializable record: staff names, year, final rank,
 * record, prestige and four result strings. The result strings are one-line game summaries, like
 * those from Schedule.getGameSummaryHistory, which begin with the game name and then ": W " or ":
 * L ". The won/lost checks search those strings for a name-and-outcome substring, so they match
 * only when the stored text uses those exact game names.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import java.io.Serializable;

public class TeamHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String teamAbbr;
    private String coachName;
    private String ocName;
    private String dcName;

    private int year;
    private int finalRanking;
    private int wins;
    private int losses;
    private int prestige;
    private String postSeasonSummary;

    /**
     * Empty strings, as the Schedule summary getters return when no such game exists, mark games
     * not played; getDetail skips those lines.
     */
    private String  rivalryGameResult;
    private String confChampResult;
    private String bowlGameResult;
    private String nationalChampResult;

    public TeamHistory(String teamAbbr,String coachName, String ocName, String dcName,
                       int year, int finalRanking, int wins, int losses, int prestige,
                       String postSeasonSummary, String rivalryGameResult,
                       String confChampResult, String bowlGameResult, String nationalChampResult) {
        this.teamAbbr = teamAbbr;
        this.coachName = coachName;
        this.ocName = ocName;
        this.dcName = dcName;

        this.year = year;
        this.finalRanking = finalRanking;
        this.wins = wins;
        this.losses = losses;
        this.prestige = prestige;
        this.postSeasonSummary = postSeasonSummary;
        this.rivalryGameResult = rivalryGameResult;
        this.confChampResult = confChampResult;
        this.bowlGameResult = bowlGameResult;
        this.nationalChampResult = nationalChampResult;
    }

    public String getTitle() {
        // E.g. year 12, rank 5, 11-2, prestige 60 gives "12: #5 XYZ (11-2) <summary> [60 pres]".
        return (year+": #"+finalRanking+" "+teamAbbr+" ("+wins+"-"+losses+") "+postSeasonSummary+" ["+prestige+" pres]");
    }

    /**
     * Builds multi-line text: head coach, then coordinators, then the rivalry line always. The
     * conference, bowl and national results follow only when non-empty, each on its own line.
     */
    public String getDetail() {
        StringBuilder detailStr = new StringBuilder("");
        detailStr.append("Head Coach: ");
        detailStr.append(coachName);
        detailStr.append("\n");
        detailStr.append("OC: ");
        detailStr.append(ocName);
        detailStr.append(", DC: ");
        detailStr.append(dcName);
        detailStr.append("\n");
        detailStr.append(rivalryGameResult);
        if ( !confChampResult.equals("") ) {
            detailStr.append("\n");
            detailStr.append(confChampResult);
        }
        if ( !bowlGameResult.equals("") )  {
            detailStr.append("\n");
            detailStr.append(bowlGameResult);
        }
        if ( !nationalChampResult.equals("") ) {
            detailStr.append("\n");
            detailStr.append(nationalChampResult);
        }

        return detailStr.toString();
    }

    public boolean wonNationalChampionship() {
        return nationalChampResult.contains("NCG: W");
    }

    public boolean wonConfChampionship() {
        return confChampResult.contains("CCG: W");
    }

    /**
     * The bowl slot can also hold a playoff semifinal, named 1v4 or 2v3, so a semifinal win counts
     * as a bowl win here.
     */
    public boolean wonBowlGame() {
        return bowlGameResult.contains("Bowl: W") || bowlGameResult.contains("1v4: W") ||
                bowlGameResult.contains("2v3: W");
    }
    
    public boolean wonRivalryGame() {
        return rivalryGameResult.contains("Rivalry: W");
    }
    
    public boolean lostNationalChampionship() {
        return nationalChampResult.contains("NCG: L");
    }

    public boolean lostConfChampionship() {
        return confChampResult.contains("CCG: L");
    }

    public boolean lostBowlGame() {
        return bowlGameResult.contains("Bowl: L") || bowlGameResult.contains("1v4: L") ||
                bowlGameResult.contains("2v3: L");
    }

    public boolean lostRivalryGame() {
        return rivalryGameResult.contains("Rivalry: L");
    }
    
    /**
     * Only the semifinal names are checked, so a loss in an ordinary bowl gives false.
     */
    public boolean lostPlayoffSemifinals() {
        return (bowlGameResult.contains("1v4: L") || bowlGameResult.contains("2v3: L"));
    }
    
    public int getYear() {
        return year;
    }

    public int getFinalRanking() {
        return finalRanking;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public String getTeamAbbr() {
        return teamAbbr;
    }

    public int getPrestige() {
        return prestige;
    }

}
