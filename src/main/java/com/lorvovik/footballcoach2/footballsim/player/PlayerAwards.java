/*
 * Holds one season's honours for a player. Player adds a new default instance for each season and
 * getAwards returns the last one. Team selections are stored as rank integers, where 0 means not
 * selected, and trophies are flags that the setters can only turn on. One conference name is
 * shared by the all-conference and conference player-of-the-year labels. getSummary turns the
 * record into newline-separated text.
 */
package com.lorvovik.footballcoach2.footballsim.player;

import com.lorvovik.footballcoach2.util.Util;

import java.io.Serializable;

public class PlayerAwards implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Rank of the team selection; 0 means no selection, and getSummary prints the line only when
	 * the value is above 0.
	 */
	private int allAmerican;
	private int allConference;
	private boolean wonHeisman;
	private boolean wonDefensivePOTY;
	private boolean wonFreshmanPOTY;
	private boolean wonBestInPosition;
	private boolean wonConferencePOTY;
	private boolean wonConferenceDefensivePOTY;
	private boolean wonCCG;
	private boolean wonNCG;
	/**
	 * Shared by the all-conference, conference PotY and conference DPotY lines, so whichever
	 * setter runs last decides the name all of them print.
	 */
	private String conference;
	private int allFreshman;

	/**
	 * Maps a position abbreviation to the best-in-position title. Any other string, including an
	 * empty one, returns "", so getSummary would then print a bare newline.
	 */
	public static String getPositionAwardName(String position)
	{
		switch (position)
		{
			case "QB":
				return "Tebow Award (QB)";
			case "RB":
				return "Smith Award (RB)";
			case "WR":
				return "Harvin Award (WR)";
			case "TE":
				return "Troupe Award (TE)";
			case "OL":
				return "Pouncey Award (OL)";
			case "K":
				return "Pineiro Award (K)";
			case "DL":
				return "Youngblood Award (DL)";
			case "LB":
				return "Kearse Award (LB)";
			case "CB":
				return "Hargreaves Award (CB)";
			case "S":
				return "Nelson Award (S)";
		}
		return "";
	}

	/**
	 * Copies every value as given, with no range or null checks.
	 */
	public PlayerAwards(String conference, int allAmerican, int allConference, int allFreshman, boolean wonHeisman,
						boolean wonDefensivePOTY, boolean wonFreshmanPOTY, boolean wonBestInPosition,
						boolean wonConferencePOTY, boolean wonConferenceDefensivePOTY, boolean wonCCG, boolean wonNCG)
	{
		this.conference = conference;
		this.allAmerican = allAmerican;
		this.allConference = allConference;
		this.allFreshman = allFreshman;
		this.wonHeisman = wonHeisman;
		this.wonDefensivePOTY = wonDefensivePOTY;
		this.wonFreshmanPOTY = wonFreshmanPOTY;
		this.wonBestInPosition = wonBestInPosition;
		this.wonConferencePOTY = wonConferencePOTY;
		this.wonConferenceDefensivePOTY = wonConferenceDefensivePOTY;
		this.wonCCG = wonCCG;
		this.wonNCG = wonNCG;
	}

	/**
	 * allFreshman is not assigned here and keeps Java's default of 0. Conference starts as ""
	 * until a conference setter supplies a name.
	 */
	public PlayerAwards()
	{
		this.allAmerican = 0;
		this.allConference = 0;
		this.wonHeisman = false;
		this.wonDefensivePOTY = false;
		this.wonFreshmanPOTY = false;
		this.wonBestInPosition = false;
		this.wonConferencePOTY = false;
		this.wonConferenceDefensivePOTY = false;
		this.wonCCG = false;
		this.wonNCG = false;
		this.conference = "";
	}

	public int getAllAmerican()
	{
		return allAmerican;
	}

	public int getAllFreshman()
	{
		return allFreshman;
	}

	public int getAllConference()
	{
		return allConference;
	}

	public boolean isHeisman()
	{
		return wonHeisman;
	}

	public boolean isDefensivePOTY()
	{
		return wonDefensivePOTY;
	}

	public boolean isFreshmanPOTY()
	{
		return wonFreshmanPOTY;
	}

	public boolean isBestInPosition()
	{
		return wonBestInPosition;
	}

	public boolean isConferencePOTY()
	{
		return wonConferencePOTY;
	}

	public boolean isConferenceDefensivePOTY()
	{
		return wonConferenceDefensivePOTY;
	}

	public void setAllAmerican(int val)
	{
		this.allAmerican = val;
	}

	/**
	 * Also replaces the shared conference name. Passing 0 clears the selection in the summary but
	 * keeps the new name.
	 */
	public void setAllConference(String conf, int val)
	{
		this.conference = conf;
		this.allConference = val;
	}

	public void setAllFreshman(int val)
	{
		this.allFreshman = val;
	}

	public void setWonHeisman()
	{
		this.wonHeisman = true;
	}

	public void setWonDefensivePOTY()
	{
		this.wonDefensivePOTY = true;
	}

	public void setWonFreshmanPOTY()
	{
		this.wonFreshmanPOTY = true;
	}

	public void setWonBestInPosition()
	{
		this.wonBestInPosition = true;
	}

	/**
	 * Overwrites any conference name set earlier by an all-conference or defensive award call.
	 */
	public void setWonConferencePOTY(String conference)
	{
		this.conference = conference;
		this.wonConferencePOTY = true;
	}

	public void setWonConferenceDefensivePOTY(String conference)
	{
		this.conference = conference;
		this.wonConferenceDefensivePOTY = true;
	}

	public boolean didWinCCG()
	{
		return this.wonCCG;
	}

	public void setWonCCG()
	{
		this.wonCCG = true;
	}

	public boolean didWinNCG()
	{
		return this.wonNCG;
	}

	public void setWonNCG()
	{
		this.wonNCG = true;
	}

	/**
	 * Appends one line per earned honour in a fixed order: individual trophies, then team
	 * selections, then championships. The position award uses the given player's current vitals,
	 * so it is worth passing the same player who owns this record. For example, allAmerican 2 with
	 * no other honours yields Util.getRankStr(2) followed by " Team All-American" and a newline.
	 */
	public String getSummary(Player player)
	{
		StringBuilder str = new StringBuilder();

		if (wonHeisman)
		{
			str.append("Player of the Year\n");
		}
		if (wonDefensivePOTY)
		{
			str.append("Defensive Player of the Year\n");
		}
		if (wonFreshmanPOTY)
		{
			str.append("Freshman of the Year\n");
		}
		if (wonBestInPosition)
		{
			str.append(getPositionAwardName(player.getVitals().getPosition())).append("\n");
		}
		if (wonConferencePOTY)
		{
			str.append(conference).append(" PotY\n");
		}
		if (wonConferenceDefensivePOTY)
		{
			str.append(conference).append(" DPotY\n");
		}
		if (allAmerican > 0)
		{
			str.append(Util.getRankStr(allAmerican)).append(" Team All-American\n");
		}
		if (allFreshman > 0)
		{
			str.append(Util.getRankStr(allFreshman)).append(" Team All-Freshman\n");
		}
		if (allConference > 0)
		{
			str.append(Util.getRankStr(allConference)).append(" Team All-").append(conference).append("\n");
		}
		if (wonNCG)
		{
			str.append("National Champion\n");
		}
		if (wonCCG)
		{
			str.append("Conference Champion\n");
		}
		// When no honour was earned, the result is "None\n" rather than an empty string.
		if (str.length() == 0)
		{
			str.append("None\n");
		}
		return str.toString();
	}
}
