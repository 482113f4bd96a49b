/*
 * Stores one finished season as text: the year, two award strings, the national champion, one
 * champion string per named conference and a ranked array of top teams. It is serializable with a
 * fixed version id, and its getters format the title, the award detail and the ranking lines from
 * these strings.
 */
package com.lorvovik.footballcoach2.footballsim;

import java.io.Serializable;

/**
 * Represents a league history object
 */
public class LeagueHistory implements Serializable {
    /**
     * Java serialization matches saved data to this class by this id, so changing it stops earlier
     * serialized objects from loading.
     */
    private static final long serialVersionUID = 1L;
    private int year;
    private String nationalChampAbbrWins;
    private String heismanString;
    private String dpoyString;

    private String pacifChampAbbrWins;
    private String mountChampAbbrWins;
    private String southChampAbbrWins;
    private String cowbyChampAbbrWins;
    private String northChampAbbrWins;
    private String lakesChampAbbrWins;

    private String[]  topTenTeamsAbbrWins;

    /**
     * The conference champions come in the order south, lakes, north, cowby, pacif, mount, which
     * differs from the field order, so callers must pass them in this order.
     */
    public LeagueHistory(int year, String heismanString, String dpoyString,
        String nationalChampAbbrWins, String southChampAbbrWins, String lakesChampAbbrWins,
        String northChampAbbrWins, String cowbyChampAbbrWins, String pacifChampAbbrWins,
        String mountChampAbbrWins,  String[] topTenTeamsAbbrWins) {
        this.year = year;
        this.heismanString = heismanString;
        this.dpoyString = dpoyString;

        this.nationalChampAbbrWins = nationalChampAbbrWins;

        this.southChampAbbrWins = southChampAbbrWins;
        this.lakesChampAbbrWins = lakesChampAbbrWins;
        this.northChampAbbrWins = northChampAbbrWins;
        this.cowbyChampAbbrWins = cowbyChampAbbrWins;
        this.pacifChampAbbrWins = pacifChampAbbrWins;
        this.mountChampAbbrWins = mountChampAbbrWins;

        // Keeps the caller's array itself, and getTopTenTeamsAbbrWins hands back that same
        // reference.
        this.topTenTeamsAbbrWins = topTenTeamsAbbrWins;
    }

    public String getTitle() {
        return year + " Champion: " + nationalChampAbbrWins;
    }

    public String getDetail() {
        return "POTY: " + heismanString + "\nDPOTY: " + dpoyString + "\nFinal Rankings:" + getTop5String();
    }

    /**
     * Writes at most five entries, fewer if the array is shorter, each on its own tab-indented
     * line numbered from 1; an empty array gives an empty string.
     */
    public String getTop5String() {
        StringBuilder top5 = new StringBuilder();
        for(int i = 0; i < Math.min(5, topTenTeamsAbbrWins.length); i++) {
            top5.append("\n\t");
            top5.append(Integer.toString(i + 1));
            top5.append(". ");
            top5.append(topTenTeamsAbbrWins[i]);
        }
        return top5.toString();
    }

    /**
     * rank is 1-based, so rank 3 reads index 2 and returns "3. " plus that entry; a rank beyond
     * the array length returns an empty string, and callers must pass 1 or more.
     */
    public String getRankTeamString(int rank) {
        if (rank > topTenTeamsAbbrWins.length) return "";

        return rank + ". " + topTenTeamsAbbrWins[rank - 1];
    }

    public int getYear() {
        return year;
    }

    public String getHeismanString() {
        return heismanString;
    }

    public String getDpoyString() {
        return dpoyString;
    }

    public String getNationalChampAbbrWins() {
        return nationalChampAbbrWins;
    }

    public String getSouthChampAbbrWins() {
        return southChampAbbrWins;
    }

    public String getLakesChampAbbrWins() {
        return lakesChampAbbrWins;
    }

    public String getNorthChampAbbrWins() {
        return northChampAbbrWins;
    }

    public String getCowbyChampAbbrWins() {
        return cowbyChampAbbrWins;
    }

    public String getPacifChampAbbrWins() {
        return pacifChampAbbrWins;
    }

    public String getMountChampAbbrWins() {
        return mountChampAbbrWins;
    }

    public String[] getTopTenTeamsAbbrWins() {
        return topTenTeamsAbbrWins;
    }
}
