package com.lorvovik.footballcoach2.footballsim.player;

import java.io.Serializable;

/**
 * A player's current injury, if any. It is saved with the player, so it holds only a String and
 * an int: no Player or Team reference, since those are not Serializable.
 */
public class InjuryStatus implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String type;
	private int weeksRemaining;

	public InjuryStatus()
	{
		// An empty type with 0 weeks means healthy.
		this.type = "";
		this.weeksRemaining = 0;
	}

	// Out for the given number of games; a new injury replaces the old one.
	public void injure(String type, int weeks)
	{
		this.type = type;
		this.weeksRemaining = weeks;
	}

	// Called once per week played; the player is healthy again when no weeks remain.
	public void advanceWeek()
	{
		// The guard keeps a healthy player at 0 instead of going negative.
		if (weeksRemaining > 0)
		{
			weeksRemaining--;
		}
		// This also clears the type when injure was given 0 weeks.
		if (weeksRemaining == 0)
		{
			type = "";
		}
	}

	public boolean isInjured()
	{
		// Only the week count decides this; the type string plays no part.
		return weeksRemaining > 0;
	}

	// Fits in parentheses after a roster name, e.g. "Ankle, 2 wk". Shown only when injured.
	public String toStringShort()
	{
		return type + ", " + weeksRemaining + " wk";
	}

	// The banner sentence in the player dialog. Shown only when injured.
	@Override
	public String toString()
	{
		return "Injured: " + type + ", out for " + weeksRemaining + (weeksRemaining == 1 ? " more week." : " more weeks.");
	}
}
