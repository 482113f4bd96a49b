/*
 * Holds one head-to-head record per team, keyed by team abbreviation, and routes each game
 * involving the user's team to the record for the opposing side. Records are created up front in
 * the constructor, so addResult and changeAbbr expect the abbreviations they use to be present
 * already.
 */
package com.lorvovik.footballcoach2.footballsim.records;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadToHeadRecords implements Serializable {

    // Keyed by opponent abbreviation
    private Map<String, HeadToHeadRecord> headToHeadRecordMap;

    public HeadToHeadRecords(final List<Team> TEAMS) {
        this.headToHeadRecordMap = new HashMap<>();
        for (final Team team : TEAMS) {
            // A duplicate abbreviation in TEAMS overwrites the earlier entry, leaving one record
            // per key.
            this.headToHeadRecordMap.put(team.abbr(), new HeadToHeadRecord(team.abbr(), team.teamVitals.getConference()));
        }
    }

    public ArrayList<HeadToHeadRecord> getAllRecords() {
        return new ArrayList<>(this.headToHeadRecordMap.values());
    }

    public HeadToHeadRecord getRecord(final String OPPONENT_ABBR) {
        return this.headToHeadRecordMap.get(OPPONENT_ABBR);
    }

    public void addResult(final Game GAME) {
        // Record the game under the team that played the user's team
        if (GAME.homeTeam.isUserControlled()) {
            // If the opponent's abbreviation is not a key, get returns null and this line throws
            // NullPointerException.
            this.headToHeadRecordMap.get(GAME.awayTeam.abbr()).addResult(GAME);
        } else {
            this.headToHeadRecordMap.get(GAME.homeTeam.abbr()).addResult(GAME);
        }
    }

    /**
     * OLD_ABBR must be a key, or HTH_RECORD is null and the next line throws; the record's own
     * opponent name is updated so it stays in step with its new key.
     */
    public void changeAbbr(final String OLD_ABBR, final String NEW_ABBR) {
        final HeadToHeadRecord HTH_RECORD = this.headToHeadRecordMap.get(OLD_ABBR);
        HTH_RECORD.setOpponent(NEW_ABBR);
        this.headToHeadRecordMap.remove(OLD_ABBR);
        this.headToHeadRecordMap.put(NEW_ABBR, HTH_RECORD);
    }
}
