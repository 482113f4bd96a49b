/*
 * Holds a player's identity, body size, ratings and per-season game record, and derives an overall
 * rating as a position-weighted mean of four attribute ratings. Players are built in one of three
 * ways: randomly from a rating and class year, from explicit values, or from a split text row. The
 * latter two compute the overall at once, while the random one leaves position, size and overall
 * unset until setPosition and setHeightAndWeight are called. getNextSeasonVitals builds the next
 * season's copy with random growth from getImprovementForRating, which depends on potential, head
 * coach training and the games counted by addGamePlayed.
 */
package com.lorvovik.footballcoach2.footballsim.player;

import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.io.Serializable;
import java.util.Random;

public class PlayerVitals implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String teamAbbr;
    private int year;
    private String position;
    private int ratOvr;
    private int ratPot;
    private int ratFootIQ;
    private int ratDur;
    private int ratAttr1;
    private int ratAttr2;
    private int ratAttr3;
    private int ratAttr4;
    private int gamesPlayed;
    private int wins;
    private int losses;
    private int height; // height in inches
    private int weight;

    /**
     * Stays -1 until setDepth is called; getNextSeasonVitals does not carry it over, so each new
     * season's copy starts again at -1.
     */
    private int depth = -1;

    private boolean redshirtYear = false;

    private static int HEIGHT_STANDARD_DEVIATION = 3;
    private static int WEIGHT_STANDARD_DEVIATION = 20;

    /**
     * Mean height per position code for setHeightAndWeight; unknown codes fall back to 72, and a
     * null pos throws NullPointerException because the switch is on a String.
     */
    private static int getAverageHeight(String pos) {
        switch (pos)
        {
            case "QB": return 74;
            case "RB": return 70; //height is in inches
            case "WR": return 72;
            case "TE": return 74;
            case "OL": return 76;
            case "DL": return 75;
            case "LB": return 73;
            case "CB": return 71;
            case "S": return 72;
            case "K": return 70;
            default: return 72;
        }
    }

    private static int getAverageWeight(String pos) {
        switch (pos)
        {
            case "QB": return 210; //weight is in lbs
            case "RB": return 205;
            case "WR": return 190;
            case "TE": return 245;
            case "OL": return 290;
            case "DL": return 275;
            case "LB": return 240;
            case "CB": return 190;
            case "S": return 200;
            case "K": return 200;
            default: return 200;
        }
    }

    /**
     * Random-prospect constructor: position, height, weight and ratOvr are left unset here, so
     * setPosition and setHeightAndWeight must follow before the overall or body size mean
     * anything.
     */
    public PlayerVitals(String name, String teamAbbr, int year, int rating) {
        this.name = name;
        this.teamAbbr = teamAbbr;
        this.year = year;
        gamesPlayed = 0;
        wins = 0;
        losses = 0;
        redshirtYear = false;

        //Randomly assign potential, footIQ, and durability values
        ratPot = (int) (Math.random() * 50 + 50);
        ratFootIQ = (int) (50 + 6 * year + Math.random() * 30); //Later year prospects will have much higher IQ's on average
        // Like ratPot, this falls in 50..99 because Math.random() is always below 1.
        ratDur = (int) (Math.random() * 50 + 50);

        //Assign attributes based on rating, then boost the values the older the player is in their career
        double avg = 5 * rating + 60;
        // Each attribute lands between avg-25 and avg after truncation; e.g. rating 3 gives avg 75
        // and attributes from 50 to 75.
        ratAttr1 = (int) (avg - Math.random() * 25);
        ratAttr2 = (int) (avg - Math.random() * 25);
        ratAttr3 = (int) (avg - Math.random() * 25);
        ratAttr4 = (int) (avg - Math.random() * 25);

        //Boost the ratings the older the prospect is
        for(int x = 0; x < year; x++)
        {
            // gamesPlayed is 12 only while these calls run, so each simulated past season grows
            // with a full season's games bonus; it is then reset so the new player starts with no
            // games, and the null coach gives no coach bonus.
            gamesPlayed = 12;
            ratAttr1+=this.getImprovementForRating(null,true);
            ratAttr2+=this.getImprovementForRating(null,true);
            ratAttr3+=this.getImprovementForRating(null,true);
            ratAttr4+=this.getImprovementForRating(null,true);
            gamesPlayed = 0;
        }
    }

    /**
     * Copies every value as given and then computes ratOvr, so pos must be non-null; depth stays
     * -1.
     */
    public PlayerVitals(String name, String teamAbbr,int year, String pos, int height, int weight, int ratPot, int ratFootIQ, int ratDur, int ratAttr1,
                        int ratAttr2, int ratAttr3, int ratAttr4, int gamesPlayed, int wins, int losses, boolean redshirtYear) {
        this.name = name;
        this.teamAbbr = teamAbbr;
        this.year = year;
        this.position = pos;
        this.height = height;
        this.weight = weight;
        this.ratPot = ratPot;
        this.ratFootIQ = ratFootIQ;
        this.ratDur = ratDur;
        this.ratAttr1 = ratAttr1;
        this.ratAttr2 = ratAttr2;
        this.ratAttr3 = ratAttr3;
        this.ratAttr4 = ratAttr4;
        this.gamesPlayed = gamesPlayed;
        this.wins = wins;
        this.losses = losses;
        this.redshirtYear = redshirtYear;

        this.calculateOvr();

    }

    /**
     * Expects at least 14 fields, read from index 1 onward as team, position, name, class year,
     * height, weight and the six ratings; Integer.parseInt throws NumberFormatException on a
     * non-numeric field, and the game record starts empty.
     */
    public PlayerVitals(String[] vitals) {
        teamAbbr = vitals[1].trim();
        position = vitals[2].trim();
        name = vitals[3].trim();
        year = Util.getYearFromString(vitals[4].trim());
        height = Integer.parseInt(vitals[5].trim());
        weight = Integer.parseInt(vitals[6].trim());
        ratPot = Integer.parseInt(vitals[7].trim());
        ratFootIQ = Integer.parseInt(vitals[8].trim());
        ratDur = Integer.parseInt(vitals[9].trim());
        ratAttr1 = Integer.parseInt(vitals[10].trim());
        ratAttr2 = Integer.parseInt(vitals[11].trim());
        ratAttr3 = Integer.parseInt(vitals[12].trim());
        ratAttr4 = Integer.parseInt(vitals[13].trim());
        gamesPlayed = 0;
        wins = 0;
        losses = 0;
        redshirtYear = false;

        this.calculateOvr();
    }

    /**
     * Growth is drawn using this season's gamesPlayed before the copy resets the record to zero;
     * football IQ gets only the base improvement while the four attributes may also get the
     * potential-scaled extra. Year advances only when gameplayAdvance is true; potential,
     * durability and size carry over unchanged.
     */
    public PlayerVitals getNextSeasonVitals(Team team, boolean gameplayAdvance) {
        return new PlayerVitals(name, team.abbr(), year+(gameplayAdvance?1:0),
                position,height, weight, ratPot,
                ratFootIQ+getImprovementForRating(team.headCoach,false), ratDur,
                ratAttr1+getImprovementForRating(team.headCoach,true),
                ratAttr2+getImprovementForRating(team.headCoach,true),
                ratAttr3+getImprovementForRating(team.headCoach,true),
                ratAttr4+getImprovementForRating(team.headCoach,true), 0,0,0,false);
    }

    public void setHeightAndWeight() {
        Random rand = new Random();
        // The int cast truncates the Gaussian offset toward zero, e.g. an OL drawn at +0.9
        // deviations gets 76 + (int)2.7 = 78 inches.
        height = (int)(HEIGHT_STANDARD_DEVIATION*rand.nextGaussian())+getAverageHeight(position);
        weight = (int)(WEIGHT_STANDARD_DEVIATION*rand.nextGaussian())+getAverageWeight(position);
    }

    public void setHeight(int height) { this.height = height; }
    public void setWeight(int weight) { this.weight = weight; }
    public void setDepth(int depth) { this.depth = depth; }

    /**
     * coachBonus uses integer division, e.g. training 85 gives 5 and 70 gives -2, and a null coach
     * gives 0. The base change is a uniform draw up to
     * ((ratPot+100)/2+coachBonus+gamesPlayed-35)/10 plus 0.5; with ratPot 80, bonus 5 and 12 games
     * that spans 0.5 to 7.7, which truncates to 0..7.
     */
    private int getImprovementForRating(HeadCoach coach, boolean attrImprovement) {
        //Rating changes based on potential, coach training, and games played
        int coachBonus = 0;
        if(coach != null)
        {
            coachBonus = (coach.getVitals().getRatTraining()-75)/2;
        }
        double chanceOfChange = Math.random()*((ratPot+100)/2+coachBonus+gamesPlayed-35)/10.0+0.5;
        if(attrImprovement)
        {
            // Taken with probability ratPot/100; with the numbers above it adds up to
            // (80+5+12-40)/15 = 3.8 more before the final truncation.
            if(ratPot > Math.random()*100) //Extra improvement, chance scales with potential
                chanceOfChange+= Math.random()*(ratPot+coachBonus+gamesPlayed-40)/15;


        }
        return (int) chanceOfChange;
    }

    /**
     * Each call raises gamesPlayed, which widens the growth range used when getNextSeasonVitals is
     * called.
     */
    public void addGamePlayed(boolean won) {
        if(won) wins++;
        else losses++;
        gamesPlayed++;
    }

    /**
     * Each case's weights sum to its divisor, so ratOvr is a weighted mean rounded down; e.g. an
     * OL with 80, 70, 70, 60 gives (320+210+210+60)/11 = 72. An unknown position leaves ratOvr
     * unchanged. The attribute setters do not call this, so only the full constructors and
     * setPosition refresh it.
     */
    private void calculateOvr() {

        switch (position)
        {
            case "QB":
                // Only this case has fractional weights, so it is computed in double and then
                // truncated.
                this.ratOvr = (int) ((ratAttr1*2.5+ratAttr2*2.5+ratAttr3+ratAttr4)/7);
                break;
            case "RB":
                this.ratOvr = (ratAttr1*2+ratAttr2*2+ratAttr3*2+ratAttr4)/7;
                break;
            case "WR":
                this.ratOvr = (ratAttr1*3+ratAttr2*2+ratAttr3*2+ratAttr4)/8;
                break;
            case "TE":
                this.ratOvr = (ratAttr1*3+ratAttr2*2+ratAttr3+ratAttr4*2)/8;
                break;
            case "OL":
                this.ratOvr = (ratAttr1*4+ratAttr2*3+ratAttr3*3+ratAttr4)/11;
                break;
            case "DL":
                this.ratOvr = (ratAttr1*4+ratAttr2*3+ratAttr3*3+ratAttr4*2)/12;
                break;
            case "LB":
                this.ratOvr = (ratAttr1*4+ratAttr2*3+ratAttr3*3+ratAttr4*2)/12;
                break;
            case "CB":
                this.ratOvr = (ratAttr1*2+ratAttr2*4+ratAttr3*2+ratAttr4)/9;
                break;
            case "S":
                this.ratOvr = (ratAttr1*2+ratAttr2*4+ratAttr3*2+ratAttr4)/9;
                break;
            case "K":
                this.ratOvr = (ratAttr1*4+ratAttr2*4+ratAttr3+ratAttr4*2)/11;
                break;
            default:
                break;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Needs at least two space-separated words or indexing [1] throws; e.g. "Pat Doe" gives "P.
     * Doe", and any third word is dropped.
     */
    public String getNameInitial() { return this.name.split(" ")[0].substring(0,1)+". "+this.name.split(" ")[1];}

    public String getTeamAbbrNameInitial() { return this.getTeamAbbr()+" "+getNameInitial(); }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
        this.calculateOvr();
    }

    public int getRatOvr() {
        return ratOvr;
    }

    public void setRatOvr(int ratOvr) {
        this.ratOvr = ratOvr;
    }

    public int getRatPot() {
        return ratPot;
    }

    public void setRatPot(int ratPot) {
        this.ratPot = ratPot;
    }

    public int getRatFootIQ() {
        return ratFootIQ;
    }

    public void setRatFootIQ(int ratFootIQ) {
        this.ratFootIQ = ratFootIQ;
    }

    public int getRatDur() {
        return ratDur;
    }

    public void setRatDur(int ratDur) {
        this.ratDur = ratDur;
    }

    /**
     * Indexes 1 to 3 map to their attributes; every other value, including 0 or 5, returns
     * attribute 4.
     */
    public int getRatAttr(int idx) {
        switch (idx)
        {
            case 1:
                return this.getRatAttr1();
            case 2:
                return this.getRatAttr2();
            case 3:
                return this.getRatAttr3();
            default:
                return this.getRatAttr4();
        }
    }

    public int getRatAttr1() {
        return ratAttr1;
    }

    public void setRatAttr1(int ratAttr1) {
        this.ratAttr1 = ratAttr1;
    }

    public int getRatAttr2() {
        return ratAttr2;
    }

    public void setRatAttr2(int ratAttr2) {
        this.ratAttr2 = ratAttr2;
    }

    public int getRatAttr3() {
        return ratAttr3;
    }

    public void setRatAttr3(int ratAttr3) {
        this.ratAttr3 = ratAttr3;
    }

    public int getRatAttr4() {
        return ratAttr4;
    }

    public void setRatAttr4(int ratAttr4) {
        this.ratAttr4 = ratAttr4;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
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

    public void setTeamAbbr(String teamAbbr) {
        this.teamAbbr = teamAbbr;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getDepth() { return  depth; }

    /**
     * A player in year 0 always counts as redshirting, whatever the stored flag says.
     */
    public boolean isRedshirtYear() {
        return redshirtYear || year == 0;
    }

    public void setRedshirtYear(boolean redshirtYear) {
        this.redshirtYear = redshirtYear;
    }
}
