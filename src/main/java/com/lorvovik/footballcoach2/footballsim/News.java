/*
 * Keeps a newest-first feed of league news stories and creates them from finished games and
 * end-of-season awards. Every story goes through addStory, which puts it at the front of one
 * shared list. checksNewsFromGame reads one game's winner and loser stats and may add several
 * stories for that game. addAwardNews adds three award stories that have no game attached.
 * getStories returns the live list, or a one-item placeholder list when no story has been added
 * yet.
 */
package com.lorvovik.footballcoach2.footballsim;

import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.RankingsUtil;

import java.util.ArrayList;

public class News {

    /**
     * Ordered newest first, because addStory always inserts at index 0; getStories hands this same
     * list object to callers.
     */
    private ArrayList<NewsStory> stories;

    public News() {
        stories = new ArrayList<>();
    }

    public void addStory(int week, String title, String content, Game game) {
        // Inserting at index 0 shifts every existing entry, so each add costs time linear in the
        // feed size. Stories added later in one checksNewsFromGame call end up ahead of the
        // earlier ones from that game.
        stories.add(0, new NewsStory(week, title, content, game));
    }

    /**
     * A non-static inner class, so each story also holds a reference to the News that created it.
     * Its fields are package-visible as well as exposed through the getters.
     */
    public class NewsStory {
        int week;
        String title;
        String content;
        Game game; //Or null if there is no game

        public NewsStory(int week, String title, String content, Game game) {
            this.week = week;
            this.title = title;
            this.content = content;
            this.game = game;
        }

        public int getWeek() {
            return week;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public Game getGame() {
            return game;
        }
    }

    /**
     * When non-empty, this returns the backing list itself, so a caller's changes alter the feed.
     * When empty, it builds a fresh list holding a placeholder with week -1, an empty title and a
     * null game. That placeholder is never stored, so it does not linger after the first real
     * addStory.
     */
    public ArrayList<NewsStory> getStories() {
        if (stories.size() > 0) {
            return stories;
        } else {
            ArrayList<NewsStory> list = new ArrayList<>();
            list.add(new NewsStory(-1, "", "No news yet!", null));
            return list;
        }
    }

    public void addNewSeasonStory() {
        // Uses week 0 and no game.
        addStory(0, "New Season!", "Good luck in the new season, coach. :)", null);
    }

    /**
     * Most checks below are independent ifs, so one game can produce several stories. For example,
     * a type-6 game with 7 passing TDs gets both the passing story and the championship story.
     * Only the overtime/shootout pair and the first-loss/upset/top-10 chain are exclusive.
     */
    public void checksNewsFromGame(int week, Game game) {
        // Takes whichever QB entry the winner's collection yields first. If that collection is
        // empty, iterator().next() throws NoSuchElementException, so callers need at least one
        // winner QB entry. The value is read on every call, though only the passing check uses it.
        PlayerOffenseStats qb = game.getWinnerStats().getQBStats().iterator().next();

        //Big passing game by the winner
        if (qb.getPassTD() >= 7 || game.getWinnerStats().getPassYards() >= 500) {
            // Either threshold alone qualifies. For example, 3 TDs with 510 passing yards still
            // produces this story.
            addStory(week, qb.getPlayer().getTeamPositionName() + " lights up " + game.getLoser().getNameTop25Rank(), game.getLoser().name() + " could do nothing against " +
                    game.getWinner().name() + "'s passing attack, as QB " + qb.getPlayer().getVitals().getName() + " was able to throw for " +
                    qb.getPassTD() + " TDs and " + game.getWinnerStats().getPassYards() + " yards. " + game.getWinner().abbr() +
                    " won with a final score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".", game);
        }

        // Only the winner's rushing total is checked, against a fixed 450-yard threshold.
        if (game.getWinnerStats().getRushYards() >= 450) {
            addStory(week, game.getWinner().name() + " runs all over " + game.getLoser().name(), game.getWinner().getNameWinsTop25Rank() + " ran for " + game.getWinnerStats().getRushYards() +
                    " yards against the porous defense of " + game.getLoser().getNameWinsTop25Rank() + ", as fans born in the 19th century rejoiced. Unsurprisingly, " + game.getWinner().name() + " won " +
                    game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".", game);
        }

        // Fires on six or more turnovers by the loser, whatever the score.
        if (game.getLoserStats().getTurnovers() >= 6) {
            addStory(week, "Sloppy Turnovers Plague " + game.getLoser().name(), game.getLoser().getNameWinsTop25Rank() + " lost to " + game.getWinner().getNameWinsTop25Rank() + " by a score of " +
                            game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ", in a game that was deemed 'a total disaster' by all who watched. " + game.getLoser().abbr() +
                            " Coach " + game.getLoser().headCoach.getVitals().getName() + " was at a loss for words, as his team turned it over " + game.getLoserStats().getTurnovers() + " times.",
                    game);
        }

        // Needs at least four overtimes. The shootout branch needs zero overtimes and a combined
        // score above 90, so 49-42 (91) qualifies and 48-42 (90) does not.
        if (game.getNumOT() > 3) {
            addStory(week, game.getNumOT() + " OT Thriller!", game.getWinner().getAbbrWinsRank() + " and " + game.getLoser().getAbbrWinsRank() + " played an absolutely thrilling game that went to " +
                    game.getNumOT() + " overtimes, with " + game.getWinner().name() + " finally emerging victorious " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".", game);
        } else if (game.getNumOT() == 0 && (game.getLoserStats().getPoints() + game.getWinnerStats().getPoints()) > 90) {
            addStory(week, "Defense Optional in High Scoring Shootout", game.getWinner().getNameWinsTop25Rank() + " emerged victorious against " +
                            game.getLoser().getNameWinsTop25Rank() + " in their latest match-up, but not before a total of " + (game.getLoserStats().getPoints() + game.getWinnerStats().getPoints()) +
                            " points were scored between them. Fans were treated to all manner of scoring, as some decried the total lack of defensive effort.",
                    game);
        }

        // The first-loss story is only considered after week 6. It reads the loser's season loss
        // total as it stands when this method runs, and needs it to equal exactly 1.
        if (week > 6 && game.getLoser().teamStats.getTeamLosses() == 1) {
            addStory(week, "Undefeated no more! " + game.getLoser().getNameWinsTop25Rank() + " loses against " + game.getWinner().getNameWinsTop25Rank(), game.getLoser().name() + " suffers their first loss of the year at the hands of " + game.getWinner().name() +
                    ", with the defeat coming at a final score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".", game);
        } else if (game.getLoser().pollRank() <= 15 && (game.getWinner().pollRank() - game.getLoser().pollRank()) > 20) {
            // Upset means the loser is ranked 15 or better and the winner's rank number is more
            // than 20 higher. A loser at 10 and a winner at 31 (difference 21) qualifies; a winner
            // at 30 does not. The home/road wording compares the winner to game.homeTeam by
            // reference.
            addStory(week, "Upset! " + game.getLoser().getNameWinsTop25Rank() + " falls to " + game.getWinner().getNameWinsTop25Rank(), game.getWinner() == game.homeTeam ?
                    game.getWinner().getRankAbbr() + " pulled off the big upset at home, winning with a final score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + "." :
                    "Underdogs on the road, " + game.getWinner().getRankAbbr() + " pulled it off with a final score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".", game);
        } else if ((game.getGameType() == 0 || game.getGameType() == 1 || game.getGameType() == 2)
                && game.getLoser().pollRank() <= 10 && game.getWinner().pollRank() <= 10) {
            // This top-10 branch applies only to game types 0, 1 and 2, and only when both teams
            // are ranked 10 or better. It runs only if neither the first-loss nor the upset story
            // fired.
            String title;
            String content;
            // Margin picks the wording. 24-17 (margin 7) is close, 42-14 (margin 28) is a blowout,
            // and 35-20 (margin 15) falls through to the standard top-10 text.
            if ((game.getWinnerStats().getPoints() - game.getLoserStats().getPoints()) < 10) {
                title = game.getWinner().getNameWinsTop25Rank() + " eeks out a win against " + game.getLoser().getNameWinsTop25Rank();
                content = "Fans were treated to a great game as " + game.getWinner().abbr() + " and " + game.getLoser().abbr() + " fought in a tough battle that was close til the end. " +
                        game.getWinner().abbr() + " emerged the victor, pulling out the win with a score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".";
            } else if ((game.getWinnerStats().getPoints() - game.getLoserStats().getPoints()) > 25) {
                title = game.getWinner().getNameWinsTop25Rank() + " dominates " + game.getLoser().getNameWinsTop25Rank();
                content = "Although this game was highly anticipated as the potential game of the week, it ended in a total blowout, with " + game.getWinner().abbr() +
                        " putting on a dominant performance en route to a " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + " win.";
            } else {
                title = game.getWinner().getNameWinsTop25Rank() + " wins the top-10 matchup against " + game.getLoser().getNameWinsTop25Rank();
                content = game.getWinner().abbr() + " pulled off the big win and added to their bowl resume, winning with a final score of " +
                        game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ".";
            }
            // Exactly one story comes out of this branch, whichever wording was chosen.
            addStory(week, title, content, game);
        }

        // The type checks below are separate ifs, not an else chain, so they can stack on top of
        // the stat-based stories above.
        if (game.getGameType() == 6) {
            addStory(week, game.getWinner().name() + " wins the National Championship!", game.getWinner().getNameWins() + " defeated " + game.getLoser().getNameWins() +
                    " in the playoff championship game, winning by a score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() +
                    ". Coach " + game.getWinner().getHeadCoach().getVitals().getName() + " celebrated with his team on the podium, but wasted no time in calling up recruits for next year.", game);
        }

        // The game name is placed in the title between "the" and "semifinals".
        if (game.getGameType() == 5) {
            addStory(week, game.getWinner().name() + " wins the " + game.getGameName() + " semifinals", game.getWinner().getNameWins() + " defeated " + game.getLoser().getNameWins() +
                    " in the playoff semifinals game,  winning by a score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() +
                    ". " + game.getWinner().name() + " is going to the National Championship!", game);
        }

        // If the home team wins, the text calls it the expected result; a road win is written up
        // as an upset.
        if (game.getGameType() == 3) {
            addStory(week, game.getWinner().getNameWinsTop25Rank() + " wins the " + game.getGameName(), game.getWinner() == game.homeTeam ?
                    "As many predicted, " + game.getWinner().getNameWins() + " defeated " + game.getLoser().getNameWins() + " in the conference championship, " +
                            " with a final score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + "."
                    : "In an upset, " + game.getWinner().getNameWins() + " defeated " + game.getLoser().getNameWins() + " in the conference championship! " +
                            " They won on the road by a score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ". ", game);
        }

        // Same home/road split as above, but the game name appears in both the title and the body.
        if (game.getGameType() == 4) {
            addStory(week, game.getWinner().getNameWinsTop25Rank() + " wins the " + game.getGameName(), game.getWinner() == game.homeTeam ?
                    game.getWinner().getNameWins() + " defeated " + game.getLoser().getNameWins() + " in the " + game.getGameName() + ", with a final score of " + game.getWinnerStats().getPoints() + " - "
                            + game.getLoserStats().getPoints() + "." : game.getWinner().getNameWins() + " defeated " + game.getLoser().getNameWins() + " in the " + game.getGameName() + ". " +
                            "They pulled off the upset with a score of " + game.getWinnerStats().getPoints() + " - " + game.getLoserStats().getPoints() + ". ", game);
        }
    }

    /**
     * Takes the first entry of each top-five candidate list; an empty list makes get(0) throw
     * IndexOutOfBoundsException. All three stories use the current week and no game. Since each
     * addStory inserts at the front, the Player of the Year story ends up first, then defensive,
     * then freshman.
     */
    public void addAwardNews(League league) {
        Player freshman = league.getTopFiveFreshmanPOYCandidates().get(0);
        addStory(league.getCurrentWeek(), freshman.getVitals().getTeamAbbrNameInitial() + " wins Freshman of the Year", RankingsUtil.getFPOYText(freshman, league.getYear()), null);
        Player dpoy = league.getTopFiveDPOYCandidates().get(0);
        addStory(league.getCurrentWeek(), dpoy.getVitals().getTeamAbbrNameInitial() + " wins Defensive Player of the Year", RankingsUtil.getDPOYText(dpoy, league.getYear()), null);
        Player poy = league.getTopFiveHeismanCandidates().get(0);
        addStory(league.getCurrentWeek(), poy.getVitals().getTeamAbbrNameInitial() + " wins Player of the Year", RankingsUtil.getPOYText(poy, league.getYear()), null);
    }
}
