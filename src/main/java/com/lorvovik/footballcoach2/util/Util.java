/*
 * Static helpers that turn the simulation's raw numbers and player, coach, team and game objects
 * into display strings, and color Android TextViews by rating. The number helpers (percent,
 * rounding, averages, letter grades, rank suffixes, clock time, height) are reused by the player
 * formatters further down, so changing one changes the text on many screens. The player formatters
 * dispatch with instanceof on the concrete position subclass and read season or career stats
 * through that subclass's getters. colorizeRatings reads back text these helpers produce, either a
 * grade from letterGrades or a string that starts with a number, and maps it onto the five COLOR_
 * constants. No state is kept between calls apart from the constant fields.
 */
package com.lorvovik.footballcoach2.util;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerKickStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOLStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.footballsim.team.Team;

/**
 * Holds only static members and constants, so callers use it without an instance and every method
 * depends only on its arguments.
 */
public class Util {

	/**
	 * Grades from worst to best; getLetterGrade picks an index 0 to 9 from this array, so its
	 * length and order must stay in step with that formula.
	 */
	public static final String[] letterGrades = new String[] {"F",  "F+", "D",  "D+", "C",  "C+", "B",  "B+", "A",  "A+"};
	public static final String COLOR_A = "#006600"; // dark green
	public static final String COLOR_B = "#00b300"; // normal green
	public static final String COLOR_C = "#e68a00"; // orange/gold
	public static final String COLOR_D = "#cc3300"; // red/orange
	public static final String COLOR_F = "#990000"; // dark red
	
	/**
	 * Truncates toward zero rather than rounding, so getPercent(2, 3) gives 66. A divisor of 0 or
	 * below is raised to 1 before dividing, so getPercent(5, 0) gives 500 and no
	 * ArithmeticException is thrown.
	 */
	public static int   getPercent(int num, int divisor) {
		double div = Math.max(divisor, 1);
		return (int) (num / div * 100);
	}
	/**
	 * Scales by 10^precision, rounds to the nearest whole number with Math.round, then scales back
	 * down. For example round(3.14159, 2) computes 314.159, rounds it to 314 and returns 3.14.
	 * Because the scale is cast to int, a very large precision overflows the scale.
	 */
	public static double  round(double val, int precision) {
		return Math.round(val * (int) Math.pow(10, precision)) / (double) (int) Math.pow(10, precision);
	}
	public static double round1(double val) {
		return round(val, 1);
	}
	public static double round2(double val) {
		return round(val, 2);
	}
	/**
	 * Doubling, rounding, then halving snaps to the nearest 0.5: 2.3 becomes 4.6, rounds to 5 and
	 * returns 2.5.
	 */
	public static double roundToHalf(double val) {
		return Math.round(val * 2) / 2.0;
	}
	
	/**
	 * Uses the same divisor floor of 1 as getPercent, then rounds to one decimal, so getAvg(7, 2)
	 * returns 3.5 and getAvg(7, 0) returns 7.0.
	 */
	public static double getAvg(int num, int divisor) {
		double div = Math.max(divisor, 1);
		return round1(num / div);
	}
	/**
	 * Splits a second count into minutes and seconds and zero-pads single-digit seconds: 125 gives
	 * "2:05" and 600 gives "10:00". Minutes are not wrapped into hours.
	 */
	public static String convertSecondstoTimeDisplay(int secondsLeft) {
		int min = secondsLeft / 60;
		int sec = secondsLeft % 60;
		String output = "" + min + ":";
		if (sec < 10) {
			output = output + "0" + sec;
		} else {
			output = output + sec;
		}
		return output;
	}
	
	/**
	 * Builds an ordinal such as "1st", "22nd" or "13th". The numeric text is captured before rank
	 * is reduced, so the full number always stays in front of the suffix.
	 */
	public static String getRankStr(int rank) {
		String rankStr = "" + rank;

	    // 11, 12 and 13 take "th" even though their last digit is 1, 2 or 3, so they return early
	    // before the last-digit rule runs.
	    if (rank==11) {
	        rankStr = rankStr+"th";
	        return rankStr;
	    }
	    if (rank==12) {
	        rankStr = rankStr+"th";
	        return rankStr;
	    }
	    if (rank==13) {
	        rankStr = rankStr+"th";
	        return rankStr;
	    }

	    // Keeps only the last digit to choose the suffix, for example 42 becomes 2 and gives
	    // "42nd".
	    rank %= 10;
	    if (rank==1) {
	        rankStr = rankStr+"st";
	    } else if (rank==2) {
	        rankStr = rankStr+"nd";
	    } else if (rank==3) {
	        rankStr = rankStr+"rd";
	    } else {
	        rankStr = rankStr+"th";
	    }

	    return rankStr;
	}
	
	/**
	 * Maps a 0-100 style rating onto letterGrades, where each 5 points above 50 raises the grade
	 * one step.
	 */
	public static String getLetterGrade(int baseAttribute) {

		int convertedAttr;
		// Integer division truncates toward zero: 83 gives 33/5 = 6, which is "B", and 47 gives
		// -3/5 = 0. The clamps below then keep the index inside 0 to 9, so 100 gives 10, which is
		// capped to 9 ("A+"), and 30 gives -4, which is raised to 0 ("F").
		convertedAttr = (baseAttribute-50) / 5;
		if (convertedAttr > 9) {
			convertedAttr = 9;
		}
		if (convertedAttr < 0) {
			convertedAttr = 0;
		}
		
		return letterGrades[convertedAttr];
	}
	
	/**
	 * Maps year 0 to "RS" and 1 to 4 to class abbreviations; any other value, negative ones
	 * included, falls through to "Grad".
	 */
	public static String getYearStr(int year) {
		switch (year) {
			case 0: return "RS";
			case 1: return "Fr";
			case 2: return "So";
			case 3: return "Jr";
			case 4: return "Sr";
			default: return "Grad";
		}
	}
	/**
	 * Matches by substring, so a string such as "RS Jr" still gives 3. Every string that contains
	 * none of So, Jr or Sr, including "Fr", "RS" and "Grad", gives 1. A null argument throws when
	 * contains is called.
	 */
	public static int getYearFromString(String yearString) {
		if (yearString.contains("So")) {
			return 2;
		} else if (yearString.contains("Jr")) {
			return 3;
		} else if (yearString.contains("Sr")) {
			return 4;
		}
		return 1; // default
	}
	
	/**
	 * Names the attribute shown at slot attrRank for a position abbreviation. Slots 1 to 3 have
	 * explicit names and any other number, not only 4, returns the fourth name. An abbreviation
	 * not listed here returns the literal "Error :(" instead of throwing.
	 */
	public static String getAttributeName(String position, int attrRank) {
		switch (position) {
		case "QB":
			switch (attrRank) {
			case 1: return "Strength";
			case 2: return "Accuracy";
			case 3: return "Evasion";
			default: return "Speed";
			}
		case "RB":
			switch (attrRank) {
			case 1: return "Power";
			case 2: return "Speed";
			case 3: return "Evasion";
			default: return "Catching";
			}
		// TE falls through to the WR case, so both positions share one set of attribute names.
		case "TE":
		case "WR":
			switch (attrRank) {
			case 1: return "Catching";
			case 2: return "Speed";
			case 3: return "Evasion";
			default: return "Blocking";
			}
		case "OL":
			switch (attrRank) {
			case 1: return "Power";
			case 2: return "Run Block";
			case 3: return "Pass Block";
			default: return "Awareness";
			}
		case "K":
			switch (attrRank) {
			case 1: return "Kick Power";
			case 2: return "Kick Accuracy";
			case 3: return "Finesse";
			default: return "Punting";
			}
		case "S":
			switch (attrRank) {
			case 1: return "Speed";
			case 2: return "Coverage";
			case 3: return "Tackling";
			default: return "Awareness";
			}
		// CB uses the same four names as S.
		case "CB":
			switch (attrRank) {
			case 1: return "Speed";
			case 2: return "Coverage";
			case 3: return "Tackling";
			default: return "Awareness";
			}
		case "DL":
			switch (attrRank) {
			case 1: return "Power";
			case 2: return "Run Coverage";
			case 3: return "Pass Coverage";
			default: return "Tackling";
			}
		case "LB":
			switch (attrRank) {
			case 1: return "Tackling";
			case 2: return "Run Coverage";
			case 3: return "Pass Coverage";
			default: return "Speed";
			}
		default: return "Error :(";
		}
	}
	/**
	 * Returns an empty string for an abbreviation that is not listed, so callers get blank text
	 * rather than an exception.
	 */
	public static String getPositionNameFromAbbr(String position) {
		switch (position) {
		case "QB": return "Quarterback";
		case "RB": return "Running Back";
		case "WR": return "Wide Receiver";
		case "TE": return "Tight End";
		case "OL": return "Offensive Line";
		case "K": return "Kicker";
		case "S": return "Safety";
		case "CB": return "Cornerback";
		case "DL": return "Defensive Line";
		case "LB": return "Linebacker"; 
		default: return "";
		}
	}
	
	/**
	 * Lays the four attribute grades out as two lines of two pairs: a comma joins the pairs within
	 * a line and a newline follows the second pair. Each name comes from getAttributeName with the
	 * player's position, and each value goes through getLetterGrade.
	 */
	public static String getDepthChartAttributesDisplay(Player p) {
		String out = "";
		out = out + getAttributeName(p.getVitals().getPosition(), 1) + ": " + getLetterGrade(p.getVitals().getRatAttr1()) + ", ";
		out = out + getAttributeName(p.getVitals().getPosition(), 2) + ": " + getLetterGrade(p.getVitals().getRatAttr2()) + "\n";
		out = out + getAttributeName(p.getVitals().getPosition(), 3) + ": " + getLetterGrade(p.getVitals().getRatAttr3()) + ", ";
		out = out + getAttributeName(p.getVitals().getPosition(), 4) + ": " + getLetterGrade(p.getVitals().getRatAttr4());
		return out;
	}
	
	public static String getPlayerDisplayGameDialog(Player p) {
		return p.getVitals().getPosition() + " " + p.getVitals().getNameInitial();
	}
	
	/**
	 * Produces "Name [RS Jr]" style text; the "RS " prefix appears only for a player who has
	 * redshirted. Year text comes from getYearStr.
	 */
	public static String getRosterNameDisplay(Player p) {
		String redshirt = "";
		if (p.hasRedshirted()) {
			redshirt = "RS ";
		}
		if (p.isInjured()) {
			// For an injured player, the short injury text is appended in parentheses after the
			// bracketed year.
			return p.getVitals().getName() + " [" + redshirt + Util.getYearStr(p.getVitals().getYear()) + "] (" + p.injuryStatus.toStringShort() + ")";
		} else {
			return p.getVitals().getName() + " [" + redshirt + Util.getYearStr(p.getVitals().getYear()) + "]";
		}
	}
	/**
	 * Same layout as getRosterNameDisplay but uses the initial form of the name.
	 */
	public static String getRosterInitialNameDisplay(Player p) {
		String redshirt = "";
		if (p.hasRedshirted()) {
			redshirt = "RS ";
		}
		if (p.isInjured()) {
			return p.getVitals().getNameInitial() + " [" + redshirt + Util.getYearStr(p.getVitals().getYear()) + "] (" + p.injuryStatus.toStringShort() + ")";
		} else {
			return p.getVitals().getNameInitial() + " [" + redshirt + Util.getYearStr(p.getVitals().getYear()) + "]";
		}
	}
	/**
	 * Same as getRosterNameDisplay but never appends injury text.
	 */
	public static String getRosterNameDisplayNoInjury(Player p) {
		String redshirt = "";
		if (p.hasRedshirted()) {
			redshirt = "RS ";
		}
		return p.getVitals().getName() + " [" + redshirt + Util.getYearStr(p.getVitals().getYear()) + "]";
	}
	
	/**
	 * Height and weight go through getHeight and getWeight, for example 74 and 210 give "[6'2",
	 * 210 lbs.]".
	 */
	public static String getRecruitingNameDisplay(Player p) {
		return p.getVitals().getName() + " [" + getHeight(p.getVitals().getHeight()) + ", " + getWeight(p.getVitals().getWeight()) + "]";
	}
	
	/**
	 * The bracket text is whatever the caller passes in and is not derived from the player.
	 */
	public static String getLeavingPlayerNameDisplay(Player p, String redshirtYear) {
		return p.getVitals().getName() + " [" + redshirtYear + "]";
	}
	
	public static String getDraftPlayerNameDisplay(Player p) {
		return p.team.abbr() + " " + p.getVitals().getPosition() + " " + p.getVitals().getName();
	}
	
	public static String getPlayerDialogTitle(Player p) {
		String redshirt = "";
		if (p.hasRedshirted()) {
			redshirt = "RS ";
		}
		return p.getVitals().getPosition() + " " + p.getVitals().getName() + " [" + redshirt + Util.getYearStr(p.getVitals().getYear()) + "]";
	}
	/**
	 * The overall rating is shown as its raw number, while potential is converted to a letter
	 * through getLetterGrade.
	 */
	public static String getPosNameOvrPot(Player p) {
		return p.getVitals().getPosition() + " " + p.getVitals().getName() + " (" + p.getVitals().getRatOvr() + " Ovr, " + getLetterGrade(p.getVitals().getRatPot()) + " Pot)";
	}
	
	/**
	 * The checks run on the concrete type: Coordinator uses isOC to pick "OC" or "DC". Any other
	 * Coach subclass gets an empty string.
	 */
	public static String getCoachDialogTitle(Coach c) {
		if (c instanceof HeadCoach) {
			return ((HeadCoach) c).getVitals().getName() + " (Head Coach)";
		} else if (c instanceof Coordinator) {
			if (((Coordinator) c).isOC()) {
				return ((Coordinator) c).getVitals().getName() + " (OC)";
			} else {
				return ((Coordinator) c).getVitals().getName() + " (DC)";
			}
		}
		return "";
	}
	
	/**
	 * Returns one "name,value" string per stat, built by pairing the static name list of the
	 * matching stats class with the player's current value list by index. Callers can split each
	 * entry on the first comma. The loop runs over the value array's length, so each name list
	 * must be at least as long as its value list.
	 */
	public static String[] getPlayerDialogStatsList(Player p) {
		if (p instanceof PlayerQB) {
			PlayerQB player = (PlayerQB) p;
			String[] statsThisSeason = player.getOffStats().getQBStatsValuesList();
			String[] statsNames = PlayerOffenseStats.getQBStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerRB) {
			PlayerRB player = (PlayerRB) p;
			String[] statsThisSeason = player.getOffStats().getRBWRStatsValuesList();
			String[] statsNames = PlayerOffenseStats.getRBWRStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerWR) {
			PlayerWR player = (PlayerWR) p;
			String[] statsThisSeason = player.getOffStats().getRBWRStatsValuesList();
			String[] statsNames = PlayerOffenseStats.getRBWRStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerTE) {
			PlayerTE player = (PlayerTE) p;
			String[] statsThisSeason = player.getOffStats().getTEStatsValuesList();
			String[] statsNames = PlayerOffenseStats.getTEStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerOL) {
			PlayerOL player = (PlayerOL) p;
			String[] statsThisSeason = player.getOLStats().getStatsValuesList();
			String[] statsNames = PlayerOLStats.getStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerK) {
			PlayerK player = (PlayerK) p;
			String[] statsThisSeason = player.getKickStats().getKStatsValuesList();
			String[] statsNames = PlayerKickStats.getKStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerDL) {
			PlayerDL player = (PlayerDL) p;
			String[] statsThisSeason = player.getDefStats().getDefStatsValuesList();
			String[] statsNames = PlayerDefenseStats.getDefStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerLB) {
			PlayerLB player = (PlayerLB) p;
			String[] statsThisSeason = player.getDefStats().getDefStatsValuesList();
			String[] statsNames = PlayerDefenseStats.getDefStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerCB) {
			PlayerCB player = (PlayerCB) p;
			String[] statsThisSeason = player.getDefStats().getDefStatsValuesList();
			String[] statsNames = PlayerDefenseStats.getDefStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		} else if (p instanceof PlayerS) {
			PlayerS player = (PlayerS) p;
			String[] statsThisSeason = player.getDefStats().getDefStatsValuesList();
			String[] statsNames = PlayerDefenseStats.getDefStatsNameList();
			String[] combinedStatsArray = new String[statsThisSeason.length];
			
			for (int c = 0; c < statsThisSeason.length; c++) {
				combinedStatsArray[c] = statsNames[c] + "," + statsThisSeason[c];
			}
			return combinedStatsArray;
		}
		// Any Player subclass not matched above gets a single placeholder pair, so the caller
		// still receives an array it can split.
		return new String[] {"n/a,n/a"};
	}
	
	/**
	 * One-line summary of current stats, chosen by the player's concrete class. A player of any
	 * other class gets an empty string.
	 */
	public static String getRosterStatsDisplay(Player p) {
		if (p instanceof PlayerQB) {
			PlayerQB player = (PlayerQB) p;
			// Completion percentage in integer math with the attempt count floored at 1: 15 of 20
			// gives 1500 / 20 = 75, and 0 attempts gives 0 instead of a division error.
			int accuracy = player.getOffStats().getPassComp() * 100 / Math.max(1, player.getOffStats().getPassAtt());
			return player.getOffStats().getPassYards() + " pyds, " + accuracy + "%, " + player.getOffStats().getPassTD() + "/" + player.getOffStats().getPassInt() + " TD/Int, " + player.getOffStats().getRushYards() + " ryds, " + player.getOffStats().getRushTD() + " rTDs";
		} else if (p instanceof PlayerRB) {
			PlayerRB player = (PlayerRB) p;
			int numRush = player.getOffStats().getRushAtt();
			int yardsRush = player.getOffStats().getRushYards();
			int receivingYards = player.getOffStats().getRecYards();
			// Yards per carry is computed in double and rounded to one decimal: 95 yards on 20
			// carries is 4.75, which round1 turns into 4.8. The TD figure adds rushing and
			// receiving touchdowns together.
			return numRush + " att, " + round1(((double)(player.getOffStats().getRushYards())) / Math.max(1, player.getOffStats().getRushAtt())) + " ypc, " + yardsRush + " rush yds, " + receivingYards + " rec yds, " + (player.getOffStats().getRushTD() + player.getOffStats().getRecTD()) + " TDs";
		} else if (p instanceof PlayerWR) {
			PlayerWR player = (PlayerWR) p;
			int numRec = player.getOffStats().getRecCatches();
			int yardsRush = player.getOffStats().getRushYards();
			int receivingYards = player.getOffStats().getRecYards();
			// Yards per reception uses the same floored division, for example 130 yards on 10
			// catches gives 13.0. Rushing yards are listed after receiving yards.
			return numRec + " rec, " + round1(((double)(player.getOffStats().getRecYards())) / Math.max(1, player.getOffStats().getRecCatches())) + " ypr, " + receivingYards + " rec yds, " + yardsRush + " rush yds, " + (player.getOffStats().getRushTD() + player.getOffStats().getRecTD()) + " TDs";
		} else if (p instanceof PlayerTE) {
			PlayerTE player = (PlayerTE) p;
			int numRec = player.getOffStats().getRecCatches();
			int receivingYards = player.getOffStats().getRecYards();
			return numRec + " rec, " + round1(((double)(player.getOffStats().getRecYards())) / Math.max(1, player.getOffStats().getRecCatches())) + " ypr, " + receivingYards + " rec yds, " + (player.getOffStats().getRushTD() + player.getOffStats().getRecTD()) + " TDs";
		} else if (p instanceof PlayerOL) {
			PlayerOL player = (PlayerOL) p;
			return player.getOLStats().getPancakes() + " pancakes, " + player.getOLStats().getSacksAllowed() + " sacks allowed";
		} else if (p instanceof PlayerK) {
			PlayerK player = (PlayerK) p;
			int longFg = player.getKickStats().getLongFg();
			// The punt average is concatenated exactly as getPuntAvg returns it, with no rounding
			// applied here.
			return player.getKickStats().getXpMade() + "/" + player.getKickStats().getXpAtt() + " XP, " + player.getKickStats().getFgMade() + "/" + player.getKickStats().getFgAtt() + " FG, " + longFg + "yd long, " + player.getKickStats().getPuntAvg() + "yds/punt";
		} else if (p instanceof PlayerDL) {
			PlayerDL player = (PlayerDL) p;
			// DL, LB, CB and S all print the same five defensive counts in the same order.
			return player.getDefStats().getTackles() + " tackles, " + player.getDefStats().getSacks() + " sacks, " + player.getDefStats().getInterceptions() + " ints, " + player.getDefStats().getForcedFumbles() + " ffs, " + player.getDefStats().getDefTouchdowns() + " TDs";
		} else if (p instanceof PlayerLB) {
			PlayerLB player = (PlayerLB) p;
			return player.getDefStats().getTackles() + " tackles, " + player.getDefStats().getSacks() + " sacks, " + player.getDefStats().getInterceptions() + " ints, " + player.getDefStats().getForcedFumbles() + " ffs, " + player.getDefStats().getDefTouchdowns() + " TDs";
		} else if (p instanceof PlayerCB) {
			PlayerCB player = (PlayerCB) p;
			return player.getDefStats().getTackles() + " tackles, " + player.getDefStats().getSacks() + " sacks, " + player.getDefStats().getInterceptions() + " ints, " + player.getDefStats().getForcedFumbles() + " ffs, " + player.getDefStats().getDefTouchdowns() + " TDs";
		} else if (p instanceof PlayerS) {
			PlayerS player = (PlayerS) p;
			return player.getDefStats().getTackles() + " tackles, " + player.getDefStats().getSacks() + " sacks, " + player.getDefStats().getInterceptions() + " ints, " + player.getDefStats().getForcedFumbles() + " ffs, " + player.getDefStats().getDefTouchdowns() + " TDs";
		}
		return "";
	}
	
	/**
	 * Mirrors getRosterStatsDisplay field for field, but reads the career stat objects and
	 * prefixes "Career: ". A change to one summary format usually needs the same change here to
	 * keep the two in line.
	 */
	public static String getRosterCareerStatsDisplay(Player p) {
		if (p instanceof PlayerQB) {
			PlayerQB player = (PlayerQB) p;
			// Uses the same integer percentage as the season version with the attempt count
			// floored at 1, applied to career totals.
			int accuracy = player.getCareerOffStats().getPassComp() * 100 / Math.max(1, player.getCareerOffStats().getPassAtt());
			return "Career: " + player.getCareerOffStats().getPassYards() + " pyds, " + accuracy + "%, " + player.getCareerOffStats().getPassTD() + "/" + player.getCareerOffStats().getPassInt() + " TD/Int, " + player.getCareerOffStats().getRushYards() + " ryds, " + player.getCareerOffStats().getRushTD() + " rTDs";
		} else if (p instanceof PlayerRB) {
			PlayerRB player = (PlayerRB) p;
			int numRush = player.getCareerOffStats().getRushAtt();
			int yardsRush = player.getCareerOffStats().getRushYards();
			int receivingYards = player.getCareerOffStats().getRecYards();
			return "Career: " + numRush + " att, " + round1(((double)(player.getCareerOffStats().getRushYards())) / Math.max(1, player.getCareerOffStats().getRushAtt())) + " ypc, " + yardsRush + " rush yds, " + receivingYards + " rec yds, " + (player.getCareerOffStats().getRushTD() + player.getCareerOffStats().getRecTD()) + " TDs";
		} else if (p instanceof PlayerWR) {
			PlayerWR player = (PlayerWR) p;
			int numRec = player.getCareerOffStats().getRecCatches();
			int yardsRush = player.getCareerOffStats().getRushYards();
			int receivingYards = player.getCareerOffStats().getRecYards();
			return "Career: " + numRec + " rec, " + round1(((double)(player.getCareerOffStats().getRecYards())) / Math.max(1, player.getCareerOffStats().getRecCatches())) + " ypr, " + receivingYards + " rec yds, " + yardsRush + " rush yds, " + (player.getCareerOffStats().getRushTD() + player.getCareerOffStats().getRecTD()) + " TDs";
		} else if (p instanceof PlayerTE) {
			PlayerTE player = (PlayerTE) p;
			int numRec = player.getCareerOffStats().getRecCatches();
			int receivingYards = player.getCareerOffStats().getRecYards();
			return "Career: " + numRec + " rec, " + round1(((double)(player.getCareerOffStats().getRecYards())) / Math.max(1, player.getCareerOffStats().getRecCatches())) + " ypr, " + receivingYards + " rec yds, " + (player.getCareerOffStats().getRushTD() + player.getCareerOffStats().getRecTD()) + " TDs";
		} else if (p instanceof PlayerOL) {
			PlayerOL player = (PlayerOL) p;
			return "Career: " + player.getCareerOLStats().getPancakes() + " pancakes, " + player.getCareerOLStats().getSacksAllowed() + " sacks allowed";
		} else if (p instanceof PlayerK) {
			PlayerK player = (PlayerK) p;
			int longFg = player.getCareerKickStats().getLongFg();
			return "Career: " + player.getCareerKickStats().getXpMade() + "/" + player.getCareerKickStats().getXpAtt() + " XP, " + player.getCareerKickStats().getFgMade() + "/" + player.getCareerKickStats().getFgAtt() + " FG, " + longFg + "yd long, " + player.getCareerKickStats().getPuntAvg() + "yds/punt";
		} else if (p instanceof PlayerDL) {
			PlayerDL player = (PlayerDL) p;
			return "Career: " + player.getCareerDefStats().getTackles() + " tackles, " + player.getCareerDefStats().getSacks() + " sacks, " + player.getCareerDefStats().getInterceptions() + " ints, " + player.getCareerDefStats().getForcedFumbles() + " ffs, " + player.getCareerDefStats().getDefTouchdowns() + " TDs";
		} else if (p instanceof PlayerLB) {
			PlayerLB player = (PlayerLB) p;
			return "Career: " + player.getCareerDefStats().getTackles() + " tackles, " + player.getCareerDefStats().getSacks() + " sacks, " + player.getCareerDefStats().getInterceptions() + " ints, " + player.getCareerDefStats().getForcedFumbles() + " ffs, " + player.getCareerDefStats().getDefTouchdowns() + " TDs";
		} else if (p instanceof PlayerCB) {
			PlayerCB player = (PlayerCB) p;
			return "Career: " + player.getCareerDefStats().getTackles() + " tackles, " + player.getCareerDefStats().getSacks() + " sacks, " + player.getCareerDefStats().getInterceptions() + " ints, " + player.getCareerDefStats().getForcedFumbles() + " ffs, " + player.getCareerDefStats().getDefTouchdowns() + " TDs";
		} else if (p instanceof PlayerS) {
			PlayerS player = (PlayerS) p;
			return "Career: " + player.getCareerDefStats().getTackles() + " tackles, " + player.getCareerDefStats().getSacks() + " sacks, " + player.getCareerDefStats().getInterceptions() + " ints, " + player.getCareerDefStats().getForcedFumbles() + " ffs, " + player.getCareerDefStats().getDefTouchdowns() + " TDs";
		}
		return "";
	}
	
	/**
	 * Counts each award type across all of the player's PlayerAwards entries and lists the
	 * non-zero counts, for example "2x All-Amer, 1x NC".
	 */
	public static String getCareerAwardsDisplay(Player p) {
		int numNCGamesWon = 0;
		int numCCGamesWon = 0;
		int numHeismans = 0;
		int numDefPOTYs = 0;
		int numAllAmericans = 0;
		int numAllConference = 0;
		
		for (PlayerAwards award : p.awards) {
			if (award.didWinNCG()) {
				numNCGamesWon++;
			}
			if (award.didWinCCG()) {
				numCCGamesWon++;
			}
			if (award.isHeisman()) {
				numHeismans++;
			}
			if (award.isDefensivePOTY()) {
				numDefPOTYs++;
			}
			// All-American and All-Conference are stored as numbers; any value above zero counts
			// as one selection for that entry.
			if (award.getAllAmerican() > 0) {
				numAllAmericans++;
			}
			if (award.getAllConference() > 0) {
				numAllConference++;
			}
		}
		
		// The append order fixes the display order: player awards first, then All-American,
		// All-Conference, and the two game wins last.
		StringBuilder strB = new StringBuilder();
		
		if (numHeismans > 0) {
			strB.append(numHeismans + "x POTY, ");
		}
		
		if (numDefPOTYs > 0) {
			strB.append(numDefPOTYs + "x DPOTY, ");
		}
		
		if (numAllAmericans > 0) {
			strB.append(numAllAmericans + "x All-Amer, ");
		}
		
		if (numAllConference > 0) {
			strB.append(numAllConference + "x All-Conf, ");
		}
		
		if (numNCGamesWon > 0) {
			strB.append(numNCGamesWon + "x NC, ");
		}
		
		if (numCCGamesWon > 0) {
			strB.append(numCCGamesWon + "x CC, ");
		}
		
		String finalOut = strB.toString();
		
		// Each piece ends with ", ", so the last two characters are cut off. When nothing was
		// appended, the empty string is returned unchanged.
		if (finalOut.length() > 0) {
			return finalOut.substring(0, finalOut.length()-2);
		}
		
		return finalOut;
	}
	
	/**
	 * Treats the value as total inches: 74 gives 6 feet and 2 inches, displayed as 6'2".
	 */
	public static String getHeight(int height) {
		return (height / 12) + "'" + (height % 12) + "\"";
	}
	public static String getWeight(int weight) {
		return weight + " lbs.";
	}
	
	/**
	 * Writes the away team first, then "@", then the home team, each with its poll rank and
	 * win-loss record, followed by a divider and the offensive and defensive strategy names for
	 * both teams.
	 */
	public static String getPreGameLog(Game g) {
		Team homeTeam = g.homeTeam;
		Team awayTeam = g.awayTeam;
		StringBuilder strB = new StringBuilder();
		strB.append("\n#" + awayTeam.pollRank() + " " + awayTeam.name() + " (" + awayTeam.teamStats.getTeamWins() + "-" + awayTeam.teamStats.getTeamLosses() + ")\n");
		strB.append("@\n#" + homeTeam.pollRank() + " " + homeTeam.name() + " (" + homeTeam.teamStats.getTeamWins() + "-" + homeTeam.teamStats.getTeamLosses() + ")\n");
		strB.append("---------------------------------------------------------\n\n");
		strB.append(awayTeam.abbr() + " Off Strategy: " + awayTeam.getOffStrat().getName() + "\n");
		strB.append(awayTeam.abbr() + " Def Strategy: " + awayTeam.getDefStrat().getName() + "\n");
		strB.append(homeTeam.abbr() + " Off Strategy: " + homeTeam.getOffStrat().getName() + "\n");
		strB.append(homeTeam.abbr() + " Def Strategy: " + homeTeam.getDefStrat().getName() + "\n");
		return strB.toString();
	}
	/**
	 * Colors a TextView based on the text it already shows, so the text must be set before this is
	 * called.
	 */
	public static void colorizeRatings(TextView tv) {
		String text = tv.getText().toString();
		// Exact grade matches come first; each pair of grades shares one of the five colors, and
		// "F+" gets the same color as "F".
		if (text.equals("A") || text.equals("A+")) {
			tv.setTextColor(Color.parseColor(COLOR_A));
		} else if (text.equals("B") || text.equals("B+")) {
			tv.setTextColor(Color.parseColor(COLOR_B));
		} else if (text.equals("C") || text.equals("C+")) {
			tv.setTextColor(Color.parseColor(COLOR_C));
		} else if (text.equals("D") || text.equals("D+")) {
			tv.setTextColor(Color.parseColor(COLOR_D));
		} else if (text.equals("F") || text.equals("F+")) {
			tv.setTextColor(Color.parseColor(COLOR_F));
		} else {
			// Any non-grade text is parsed as a number. If parsing fails, the exception is logged
			// and the view keeps its current color.
			try {
				int num;
				// For text such as "Starter Avg: 85", the part after the colon is trimmed and
				// parsed, giving 85. This is tested before the generic case because that text does
				// not begin with a number.
				if (text.contains("Starter Avg:")) {
					String[] splitStr = text.split(":");
					num = Integer.parseInt(splitStr[1].trim());
				} else {
					// Otherwise only the first space-separated token is parsed, so "78 Ovr" gives
					// 78, while text that starts with a word throws and is caught below.
					num = Integer.parseInt(text.split(" ")[0]);
				}
				
				// The number thresholds are 90, 80, 70 and 60, matching the A to D bands; 85 gives
				// COLOR_B and anything below 60 gives COLOR_F.
				if (num >= 90) {
					tv.setTextColor(Color.parseColor(COLOR_A));
				} else if (num >= 80) {
					tv.setTextColor(Color.parseColor(COLOR_B));
				} else if (num >= 70) {
					tv.setTextColor(Color.parseColor(COLOR_C));
				} else if (num >= 60) {
					tv.setTextColor(Color.parseColor(COLOR_D));
				} else {
					tv.setTextColor(Color.parseColor(COLOR_F));
				}
				
			} catch (Exception ex) {
				Log.e("Util", "Exception occurred: " + ex.getMessage());
			}
		}
	}
	
	/**
	 * Changes only the text color; the typeface is left as it is.
	 */
	public static void setBoldUserTeamColor(TextView txtView) {
		txtView.setTextColor(Color.parseColor("#1A75FF"));
	}
	/**
	 * Sets the text color only, to a dark gray. The typeface is not reset here.
	 */
	public static void resetTypefaceAndColor(TextView txtView) {
		txtView.setTextColor(Color.parseColor("#222222"));
	}
	/**
	 * Sets a lighter gray than resetTypefaceAndColor and, like it, leaves the typeface unchanged.
	 */
	public static void resetTypefaceAndColorLighter(TextView txtView) {
		txtView.setTextColor(Color.parseColor("#666666"));
	}
}
