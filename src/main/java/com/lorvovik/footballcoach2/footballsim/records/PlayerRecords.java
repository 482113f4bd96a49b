/*
 * Tracks the best single values for a fixed set of player stat categories, each stored as a Record
 * with its holder and context. The constructor seeds every category with a 0 placeholder, and
 * checkRecord later replaces an entry only when a strictly higher number arrives.
 */
package com.lorvovik.footballcoach2.footballsim.records;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlayerRecords implements Serializable {

    private static final long serialVersionUID = 1L;
    private Map<String, Record> records;
    public static final String PASS_TDS = "Pass TDs";
    public static final String PASS_INTS = "Pass Ints";
    public static final String PASS_YARDS = "Pass Yards";
    public static final String COMP_PERCENT = "Comp Percent";
    public static final String RUSH_TDS = "Rush TDs";
    public static final String RUSH_YARDS = "Rush Yards";
    public static final String REC_TDS = "Rec TDs";
    public static final String REC_YARDS = "Rec Yards";
    public static final String REC_CATCHES = "Rec Catches";
    public static final String FUMBLES = "Fumbles";
    public static final String DEF_INTS = "Def Ints";
    public static final String DEF_FFS = "Def FFs";
    public static final String DEF_TACKLES = "Def Tackles";
    public static final String DEF_SACKS = "Def Sacks";
    /**
     * Sets which categories the constructor seeds; a name passed to checkRecord that is not listed
     * here is still stored on first use.
     */
    public static final String[] recordsList = new String[] {PlayerRecords.PASS_TDS, PlayerRecords.PASS_INTS,
            PlayerRecords.PASS_YARDS, PlayerRecords.COMP_PERCENT, PlayerRecords.RUSH_TDS, PlayerRecords.RUSH_YARDS,
            PlayerRecords.REC_TDS, PlayerRecords.REC_YARDS, PlayerRecords.REC_CATCHES, PlayerRecords.FUMBLES,
            PlayerRecords.DEF_INTS, PlayerRecords.DEF_FFS, PlayerRecords.DEF_TACKLES, PlayerRecords.DEF_SACKS};

    public PlayerRecords() {
        this.records = new HashMap<>();
        for (final String record : PlayerRecords.recordsList) {
            // The 0 placeholder means only a positive number can claim a seeded category.
            this.records.put(record, new Record(record, 0, "N/A", "N/A"));
        }
    }

    public Record getRecord(final String RECORD) {
        return this.records.get(RECORD);
    }

    // Replaces the record if the new number is higher, or adds it if it isn't tracked yet
    public void checkRecord(final String RECORD, final int NUMBER, final String HOLDER, final String CONTEXT) {
        // A tie keeps the existing holder: against a record of 30, a value of 30 changes nothing
        // and 31 replaces it.
        if (this.records.containsKey(RECORD) && NUMBER > this.records.get(RECORD).getNumber()) {
            this.records.remove(RECORD);
            this.records.put(RECORD, new Record(RECORD, NUMBER, HOLDER, CONTEXT));
        } else if (!this.records.containsKey(RECORD)) {
            // An untracked name is stored whatever its value, even zero or negative.
            this.records.put(RECORD, new Record(RECORD, NUMBER, HOLDER, CONTEXT));
        }
    }
}
