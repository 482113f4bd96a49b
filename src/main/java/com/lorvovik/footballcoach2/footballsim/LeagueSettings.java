/*
 * Holds a league's options as integer codes and boolean flags in a serializable object. The
 * default constructor gives the starting values, and the full constructor sets every field. The
 * boolean helpers compare the stored codes against the public constants, and
 * getPrestigeOrRandomize applies the randomize flag to a prestige value.
 */
package com.lorvovik.footballcoach2.footballsim;

import java.io.Serializable;

public class LeagueSettings implements Serializable {

    /**
     * Difficulty codes checked by isEasyMode, isNormalMode and isHardMode; setDifficulty takes any
     * int, and a value outside 0 to 2 makes all three return false.
     */
    public static final int EASY_DIFFICULTY = 0;
    public static final int NORMAL_DIFFICULTY = 1;
    public static final int HARD_DIFFICULTY = 2;

    /**
     * Mode codes; isCareerMode is true only for 1, so any other stored value counts as not career
     * mode.
     */
    public static final int SCHOOL_MODE = 0;
    public static final int CAREER_MODE = 1;

    /**
     * Injury level codes, which getInjuries returns exactly as stored, with no range check.
     */
    public static final int INJURIES_OFF = 0;
    public static final int INJURIES_LOW = 1;
    public static final int INJURIES_REALISTIC = 2;

    /**
     * Java serialization matches saved data to this class by this id, so changing it stops earlier
     * serialized objects from loading.
     */
    private static final long serialVersionUID = 1L;
    private int mode;
    private int difficulty;
    private int injuries;
    private int recruitingPhases;
    private boolean randomizePrestige;
    private boolean showWeekSummaryToasts;
    private boolean showInjuryReport;
    private boolean compactMode;
    private boolean usingCustomRoster;

    public LeagueSettings() {
        mode = SCHOOL_MODE;
        difficulty = NORMAL_DIFFICULTY;
        injuries = INJURIES_LOW;
        recruitingPhases = 3;
        randomizePrestige = false;
        showWeekSummaryToasts = true;
        showInjuryReport = true;
        compactMode = false;
        usingCustomRoster = false;
    }

    /**
     * Arguments follow the field order and are stored without validation, so codes outside the
     * constants are kept.
     */
    public LeagueSettings(int mode, int difficulty, int injuries, int recruitingPhases, boolean randomizePrestige,
                          boolean showWeekSummaryToasts, boolean showInjuryReport, boolean compactMode, boolean usingCustomRoster) {
        this.mode = mode;
        this.difficulty = difficulty;
        this.injuries = injuries;
        this.recruitingPhases = recruitingPhases;
        this.randomizePrestige = randomizePrestige;
        this.showWeekSummaryToasts = showWeekSummaryToasts;
        this.showInjuryReport = showInjuryReport;
        this.compactMode = compactMode;
        this.usingCustomRoster = usingCustomRoster;
    }

    public int getMode() {
        return mode;
    }

    public boolean isCareerMode() {
        return mode == CAREER_MODE;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public boolean isEasyMode() {
        return difficulty == EASY_DIFFICULTY;
    }

    public boolean isNormalMode() {
        return difficulty == NORMAL_DIFFICULTY;
    }

    public boolean isHardMode() {
        return difficulty == HARD_DIFFICULTY;
    }

    public int getInjuries() {
        return injuries;
    }

    public int getRecruitingPhases() {
        return recruitingPhases;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setInjuries(int injuries) {
        this.injuries = injuries;
    }

    public void setRecruitingPhases(int recruitingPhases) {
        this.recruitingPhases = recruitingPhases;
    }

    public boolean isRandomizePrestige() {
        return randomizePrestige;
    }

    public void setRandomizePrestige(boolean randomizePrestige) {
        this.randomizePrestige = randomizePrestige;
    }

    public boolean shouldShowWeekSummaryToasts() {
        return showWeekSummaryToasts;
    }

    public void setShowWeekSummaryToasts(boolean showWeekSummaryToasts) {
        this.showWeekSummaryToasts = showWeekSummaryToasts;
    }

    public boolean shouldShowInjuryReport() {
        return showInjuryReport;
    }

    public void setShowInjuryReport(boolean showInjuryReport) {
        this.showInjuryReport = showInjuryReport;
    }

    public boolean isCompactMode() {
        return compactMode;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Returns the passed in prestige (ignoring randomization) if randomizePrestige is false, otherwise
     * returns a random number between 50 and 95
     */
    public int getPrestigeOrRandomize(int prestige) {
        if (randomizePrestige) {
            // Math.random gives a value in [0, 1), so times 46 and truncated it gives 0 to 45, and
            // adding 50 gives 50 to 95. Example: 0.999 times 46 is 45.95, which truncates to 45
            // and returns 95.
            return (int)(Math.random() * 46.0) + 50;
        } else {
            return prestige;
        }
    }

    public boolean isUsingCustomRoster() {
        return usingCustomRoster;
    }

    public void setUsingCustomRoster(boolean usingCustomRoster) {
        this.usingCustomRoster = usingCustomRoster;
    }
}
