package com.lorvovik.footballcoach2.footballsim.player;

import com.lorvovik.footballcoach2.util.Util;

/**
 * Combine results and scouting notes for recruits and transfers. The times and reps are
 * computed once and stored with the recruitment, so they may carry a little randomness; the
 * plus/minus notes are rebuilt on every list bind, so they are deterministic.
 */
public class CombineHelper
{
	// Ratings are centred here: a player rated 70 in the tested quality gets the base time.
	private static final int AVERAGE_RATING = 70;

	// Seconds. Heavier players are slower; a WR of 190 lb rated 80 in Speed runs about 4.4.
	public static double get40ydDashTime(Player p)
	{
		// A 190 lb player rated 80 gets 4.45 + 0.05 - 0.12 = 4.38 before noise; the noise is at
		// most 0.05 either way.
		double time = 4.45 + (p.getVitals().getWeight() - 180) * 0.005
				+ (AVERAGE_RATING - getSpeedRating(p)) * 0.012
				+ (Math.random() - 0.5) * 0.1;
		// Floor, so a light, high-rated player never gets an impossible time.
		return Math.max(4.22, time);
	}

	// Seconds. An OL of 290 lb runs about 7.6, a quick CB about 6.7.
	public static double get3ConeTime(Player p)
	{
		// A 290 lb OL at the overall 70 fallback gets 6.85 + 0.77 = 7.62 before noise of at most
		// 0.08 either way.
		double time = 6.85 + (p.getVitals().getWeight() - 180) * 0.007
				+ (AVERAGE_RATING - getAgilityRating(p)) * 0.015
				+ (Math.random() - 0.5) * 0.16;
		return Math.max(6.4, time);
	}

	// Reps of 225 lb. An OL of 290 lb rated 85 in Power gets about 29, a WR about 7.
	public static int getBenchReps(Player p)
	{
		// A 290 lb OL rated 85 gets 7 + 18 + 4.5 = 29.5 before noise of up to 2 reps either way.
		double reps = 7 + (p.getVitals().getWeight() - 170) * 0.15
				+ (getStrengthRating(p) - AVERAGE_RATING) * 0.3
				+ (Math.random() - 0.5) * 4;
		// Never fewer than 3 reps, however light or weak the player.
		return Math.max(3, (int) Math.round(reps));
	}

	// The two best position attributes by name, e.g. "+ Speed, Evasion".
	public static String getPlusAttributeString(Player p)
	{
		int[] order = getAttributesBestFirst(p);
		String position = p.getVitals().getPosition();
		return "+ " + Util.getAttributeName(position, order[0]) + ", " + Util.getAttributeName(position, order[1]);
	}

	// The weakest position attribute by name, e.g. "- Blocking".
	public static String getMinusAttributeString(Player p)
	{
		int[] order = getAttributesBestFirst(p);
		// Index 3 is the lowest rating, because exactly four attributes are ranked.
		return "- " + Util.getAttributeName(p.getVitals().getPosition(), order[3]);
	}

	// Attribute numbers 1 to 4, highest rating first; on a tie the lower number comes first, so
	// the notes never change for the same ratings.
	private static int[] getAttributesBestFirst(Player p)
	{
		int[] order = {1, 2, 3, 4};
		// Insertion sort. The strict < stops at an equal rating, so ties keep their starting order
		// and the lower number stays first.
		for (int i = 1; i < order.length; i++)
		{
			int attr = order[i];
			int j = i - 1;
			while (j >= 0 && p.getVitals().getRatAttr(order[j]) < p.getVitals().getRatAttr(attr))
			{
				order[j + 1] = order[j];
				j--;
			}
			order[j + 1] = attr;
		}
		return order;
	}

	// The attribute numbers follow Util.getAttributeName. DL, OL and K have no speed attribute
	// (Player.getSpeedAttribute gives Power for DL), so they fall back to the overall rating, and
	// their weight does the rest.
	private static int getSpeedRating(Player p)
	{
		PlayerVitals v = p.getVitals();
		switch (v.getPosition())
		{
			case "QB":
			case "LB":
				return v.getRatAttr(4);
			case "RB":
			case "WR":
			case "TE":
				return v.getRatAttr(2);
			case "CB":
			case "S":
				return v.getRatAttr(1);
			default:
				return v.getRatOvr();
		}
	}

	// Evasion for ball carriers, speed and coverage for backs; the rest as for speed.
	private static int getAgilityRating(Player p)
	{
		PlayerVitals v = p.getVitals();
		switch (v.getPosition())
		{
			case "QB":
			case "RB":
			case "WR":
			case "TE":
				return v.getRatAttr(3);
			case "CB":
			case "S":
				// Integer average, which truncates: 81 and 84 give 82.
				return (v.getRatAttr(1) + v.getRatAttr(2)) / 2;
			case "LB":
				return v.getRatAttr(4);
			default:
				return v.getRatOvr();
		}
	}

	// Power for RB, OL and DL, Blocking for WR and TE, Tackling for the defence. The QB's
	// "Strength" is his arm, so QB and K fall back to the overall rating.
	private static int getStrengthRating(Player p)
	{
		PlayerVitals v = p.getVitals();
		switch (v.getPosition())
		{
			case "RB":
			case "OL":
			case "DL":
			case "LB":
				return v.getRatAttr(1);
			case "WR":
			case "TE":
				return v.getRatAttr(4);
			case "CB":
			case "S":
				return v.getRatAttr(3);
			default:
				return v.getRatOvr();
		}
	}
}
