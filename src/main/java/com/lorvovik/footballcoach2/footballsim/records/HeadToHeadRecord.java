/*
 * Keeps the user's team's all-time record against one opponent: win and loss totals, the current
 * streak, and a summary of the most recent meeting. Each finished game is passed to addResult,
 * which picks the user's side and updates the totals, streak and last-result fields together;
 * adjustStreak is the only code that changes the streak.
 */
package com.lorvovik.footballcoach2.footballsim.records;

import com.lorvovik.footballcoach2.footballsim.game.Game;

import java.io.Serializable;

public class HeadToHeadRecord implements Serializable {

    private String opponent;
    private String conference;
    private int wins;
    private int losses;
    /**
     * With streakLength, describes the current run: true with 3 means three wins in a row, false
     * with 2 means two losses in a row.
     */
    private boolean winningStreak;
    private int streakLength;
    private String lastResult;
    private String lastResultGameName;
    private int lastResultYear;

    public HeadToHeadRecord(final String OPPONENT, final String CONFERENCE) {
        this.opponent = OPPONENT;
        this.conference = CONFERENCE;
        this.wins = 0;
        this.losses = 0;
        // Starts as a zero-length winning streak, so a first win gives true/1 and a first loss
        // flips it to false/1.
        this.winningStreak = true;
        this.streakLength = 0;
        this.lastResult = "N/A";
        this.lastResultGameName = "N/A";
        this.lastResultYear = 0;
    }

    public void addResult(final Game GAME) {
        // Only games involving the user's team count toward the record
        if (GAME.homeTeam.isUserControlled() || GAME.awayTeam.isUserControlled()) {
            this.lastResultGameName = GAME.getGameName();
            // The season is read from the home team's league.
            this.lastResultYear = GAME.homeTeam.league.getYear();
            if (GAME.homeTeam.isUserControlled()) {
                // Any game where the user's home team is not the winner counts as a loss.
                if (GAME.getWinner() == GAME.homeTeam) {
                    this.adjustStreak(true);
                    this.wins++;
                } else {
                    this.adjustStreak(false);
                    this.losses++;
                }
                // The user's score comes first, so a 28-14 home win is stored as "W 28-14 vs "
                // followed by the opponent's rank abbreviation.
                this.lastResult = GAME.getWinner() == GAME.homeTeam ? "W " : "L ";
                this.lastResult += GAME.homeStats.getPoints() + "-" + GAME.awayStats.getPoints() + " vs " + GAME.awayTeam.getRankAbbr();
            } else {
                if (GAME.getWinner() == GAME.awayTeam) {
                    this.adjustStreak(true);
                    this.wins++;
                } else {
                    this.adjustStreak(false);
                    this.losses++;
                }
                this.lastResult = GAME.getWinner() == GAME.awayTeam ? "W " : "L ";
                // Road games use "@" instead of "vs", with the user's points still first.
                this.lastResult += GAME.awayStats.getPoints() + "-" + GAME.homeStats.getPoints() + " @ " + GAME.homeTeam.getRankAbbr();
            }
        }
    }

    /**
     * Extends the streak when the result matches its direction, otherwise restarts it at 1 in the
     * new direction; for example, W, W, L moves true/1, true/2, then false/1.
     */
    private void adjustStreak(final boolean WON) {
        if (WON) {
            if (this.winningStreak) {
                this.streakLength++;
            } else {
                this.winningStreak = true;
                this.streakLength = 1;
            }
        } else {
            if (!this.winningStreak) {
                this.streakLength++;
            } else {
                this.winningStreak = false;
                this.streakLength = 1;
            }
        }
    }

    public String getOpponent() {
        return this.opponent;
    }

    public String getConference() {
        return this.conference;
    }

    public int getWins() {
        return this.wins;
    }

    public int getLosses() {
        return this.losses;
    }

    public String getLastResult() {
        return this.lastResult;
    }

    public String getLastResultGameName() {
        return this.lastResultGameName;
    }

    public int getLastResultYear() {
        return this.lastResultYear;
    }

    public boolean isWinningStreak() {
        return this.winningStreak;
    }

    public int getStreakLength() {
        return this.streakLength;
    }

    public void setOpponent(final String OPPONENT) {
        this.opponent = OPPONENT;
    }
}
