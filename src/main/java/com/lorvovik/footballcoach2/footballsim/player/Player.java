package com.lorvovik.footballcoach2.footballsim.player;

import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This represents a player. All positions extend this class
 * Vitals change season to season, and as games are played. Multiple versions of the player vitals are kept in
 * a list, one per season. The last entry has the latest stats.
 * Each new season starts on a new fresh vitals.
 */
public abstract class Player
{
	private static int NFL_MIN_OVERALL_RATING = 90;
	public Team team;
	public List<PlayerVitals> vitals;
	public List<PlayerAwards> awards;
	public InjuryStatus injuryStatus;

	public Player(List<PlayerVitals> vitals, List<PlayerAwards> awards, Team team, InjuryStatus injuryStatus)
	{
		this.vitals = vitals;
		this.awards = awards;
		this.team = team;
		this.injuryStatus = injuryStatus;
	}

	// Players without a team are tagged as high school ("HS")
	public Player(String name, int year, int stars, Team team)
	{
		this.team = team;
		this.vitals = new ArrayList<>();
		if (team != null)
		{
			this.vitals.add(new PlayerVitals(name, team.abbr(), year, stars));
		}
		else
		{
			// No team means no abbreviation to copy.
			this.vitals.add(new PlayerVitals(name, "HS", year, stars));
		}
		this.awards = new ArrayList<>();
		this.awards.add(new PlayerAwards());
		this.injuryStatus = new InjuryStatus();
	}

	public Player(PlayerVitals vitals, Team team)
	{
		this.team = team;
		this.vitals = new ArrayList<>();
		this.vitals.add(vitals);
		this.awards = new ArrayList<>();
		this.awards.add(new PlayerAwards());
		this.injuryStatus = new InjuryStatus();
	}

	public void setTeam(Team team, boolean keepAbbr)
	{
		this.team = team;
		if (!keepAbbr)
		{
			// team must be non-null here; the abbreviation goes onto the current vitals, which for
			// a graduated player is the last season played.
			this.getVitals().setTeamAbbr(team.abbr());
		}

	}

	// Checks if the player's latest year is past the fourth
	public boolean hasGraduated()
	{
		// Reads the latest entry directly, since getVitals() would skip a graduated entry.
		return this.vitals.get(this.vitals.size() - 1).getYear() > 4;
	}

	public boolean isInjured()
	{
		return this.injuryStatus.isInjured();
	}

	// returns the player's current vitals; for a graduated player, the vitals of the last season played
	public PlayerVitals getVitals()
	{
		// A year past 4 marks the extra entry added after the final season, so the entry before it
		// is treated as current; this needs at least two entries in the list.
		if (this.vitals.get(this.vitals.size() - 1).getYear() > 4)
		{
			return this.vitals.get(this.vitals.size() - 2);
		}
		return this.vitals.get(this.vitals.size() - 1);
	}

	// Returns vitals at a specific index in the vitals list
	public PlayerVitals getVitals(int index)
	{
		return this.vitals.get(index);
	}

	public PlayerAwards getAwards()
	{
		return this.awards.get(this.awards.size() - 1);
	}

	public Team getTeam()
	{
		return this.team;
	}

	public abstract int getHeismanScore();

	// Heisman score plus a bonus of 100 per team win
	public int getHeismanScoreWithTeamWins()
	{
		// Example: a score of 500 on a team with 10 wins gives 500 + 1000 = 1500.
		return this.getHeismanScore() + this.team.teamStats.getTeamWins() * 100;
	}

	// Returns team abbreviation, position and name initial
	public String getTeamPositionName()
	{
		return this.team.abbr() + " " + this.getVitals().getPosition() + " " + this.getVitals().getNameInitial();
	}

	public String getFullTeamPositionFullName()
	{
		return this.team.name() + " " + this.getVitals().getPosition() + " " + this.getVitals().getName();
	}

	// Checks if the player has redshirted
	public boolean hasRedshirted()
	{
		for (PlayerVitals vitals : this.vitals)
		{
			if (vitals.isRedshirtYear())
			{
				return true;
			}
		}
		return false;
	}

	// Returns the speed attribute
	// Will return 0 if the player does not have speed
	public int getSpeedAttribute()
	{
		return 0;
	}

	// Adds a new vitals for the next season, redshirting the player if eligible
	public void advanceSeason()
	{
		// Check for redshirting
		if (!this.hasRedshirted() && this.getVitals().getGamesPlayed() <= 4)
		{
			// Flags the season just finished, then the copy for next season keeps the same college
			// year.
			this.getVitals().setRedshirtYear(true);
			// Advance the season but don't increment their college year
			this.vitals.add(this.getVitals().getNextSeasonVitals(this.team, false));
		}
		else
		{
			this.vitals.add(this.getVitals().getNextSeasonVitals(this.team, true));
		}
		// Awards grow one per season in step with vitals, so getAwards() always returns the
		// current season's entry.
		this.awards.add(new PlayerAwards());
	}

	/*
	Returns the reason for leaving a school ("Grad", "Pro" or "Transfer"), or null if the player stays.
	The odds are derived from the sum of the characters in the player's name.
	 */
	public String getLeavingSchoolReason(HashMap<Player, String> penalizedAtPosition)
	{
		int startersAbove = 0;
		int nameSum = 0;
		for (int i = 0; i < this.getVitals().getName().length(); i++)
		{
			nameSum += this.getVitals().getName().charAt(i);

		}
		// nameSum % 20 ranges 0 to 19, so odds 10 lets 11 of 20 residues through and 15 lets 16.
		int odds = 10;
		// Hard mode raises the odds of going pro for user controlled teams
		if (team.isUserControlled() && team.league.settings.isHardMode())
		{
			odds = 15;
		}
		if (this.vitals.get(this.vitals.size() - 1).getYear() >= 4)
		{
			// Year 4 or later always leaves as a graduate, before any pro or transfer check, so a
			// high rated senior is never reported as going pro.
			return "Grad";
		}
		// Draws on the latest entry rather than getVitals(), so a graduated entry's year counts
		// here. Example: a name summing to 617 gives 617 % 20 = 17, which never passes the pro
		// check (odds 10 or 15) nor the transfer check (5).
		if (this.vitals.get(this.vitals.size() - 1)
					   .getYear() >= 3 && this.getVitals().getRatOvr() >= NFL_MIN_OVERALL_RATING && nameSum % 20 <=
				odds)
		{
			return "Pro";
		}
		else if (this.vitals.get(this.vitals.size() - 1).getYear() >= 2 && nameSum % 20 <= 5)
		{
			// Count teammates listed ahead of this player at the position who are not in the map
			for (Player player : this.team.getPlayersAtPosition(this.getVitals().getPosition()))
			{
				if (player != this && !penalizedAtPosition.containsKey(player))
				{
					startersAbove++;
				}
				// Stop counting once we run into ourselves
				else if (player == this)
				{
					break;
				}
			}
			// Transfers only when at least as many unpenalized players sit ahead as the position
			// has starters, meaning the player would not start.
			if (startersAbove >= Team.getNumberStarters(this.getVitals().getPosition()))
			{
				return "Transfer";
			}
		}
		return null;
	}

	/*
	Returns a tidbit about the recruit
	 */
	public String getRecruitingTidbit()
	{
		int nameSum = 0;
		for (int i = 0; i < this.getVitals().getName().length(); i++)
		{
			nameSum += this.getVitals().getName().charAt(i);
		}

		// Branch order sets priority: low durability wins over high potential, which wins over low
		// potential, then football IQ, then high durability.
		if (this.getVitals().getRatDur() <= 60)
		{
			String[] recruiterMessages = new String[]{
					"Has durability concerns, suffered a season ending injury his senior year.",
					"Known as 'Mr Glass' at his high school, known for missing chunks of the season to injury.",
					"Has had " + (nameSum % 6 + 2) + " surgeries during his high school career."
			};
			// The same name always picks the same message, and the surgery count comes from the
			// same sum.
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
		else if (this.getVitals().getRatPot() > 93)
		{
			String[] recruiterMessages = new String[]{
					"A real gym rat, first in and last out. His work ethic should pay off greatly.",
					"Didn't play football until he was 15, but has been a natural ever since.",
					"Has incredible physical gifts, with a college training program he should improve greatly."
			};
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
		else if (this.getVitals().getRatPot() <= 60)
		{
			String[] recruiterMessages = new String[]{
					"Concerns about his love for the game, may not work as hard as he should.",
					"One time missed a playoff game for a Fortnite tournament, concerns he may not apply himself.",
					"Never much of a weight room guy."
			};
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
		else if (this.getVitals().getRatFootIQ() > 90)
		{
			String[] recruiterMessages = new String[]{
					"A student of the game, he makes smart decisions on and off the field.",
					"Known to call out the plays the other team is running before they snap the ball.",
					"He memorized the playbooks of every team in their division his senior year."
			};
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
		else if (this.getVitals().getRatFootIQ() <= 60)
		{
			String[] recruiterMessages = new String[]{
					"Known to make bone headed mistakes during games, will need good coaching to correct bad habits.",
					"Perfectly fits the dumb jock stereotype, emphasis on dumb.",
					"Forgot " + (nameSum % 10 + 5) + " plays during his senior year."
			};
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
		else if (this.getVitals().getRatDur() > 93)
		{
			String[] recruiterMessages = new String[]{
					"Never missed a game during his high school career.",
					"Nicknamed 'Wolverine' by his teammates, for always healing extremely fast after injury.",
					"Once said he would die before missing a football game, and so far, he's kept his word."
			};
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
		else
		{
			String[] recruiterMessages
					= new String[]{"Planted his school's flag on a rival's field his senior year.",
					               "Didn't come to play school.",
					               "Known to be a joker in the locker room.",
					               "He is all business on the field, takes the game very seriously.",
					               "Grew up the son of an NFL player and has been around the game his whole life.",
					               "Came from a very bad neighborhood, and used football to escape.",
					               "Was a late bloomer in high school, didn't make the varsity team until his senior " +
					               "year.",
					               "Was also a 5-star basketball prospect, but ultimately chose football.",
					               "Starred in a hit dunk highlight video (as the one being dunked on).",
					               "Spends more time browsing reddit than watching film.",
					               "Lost ten pounds in the last year.",
					               "A great athlete and a great student. Had a 4.0 all through high school.",
					               "Has a sweet tooth, known to eat candy bars during halftime.",
					               "Is prolific on social media, has 50,000 Twitter followers.",
					               "Wants to go to a school close to a Chik-Fil-A.",
					               "Is known to play Football Coach 2 on his phone during class.",
					               "Doesn't like to talk about practice.",
					               "Has a burger named after him in his hometown.",
					               "Shows tremendous flash and flair. Loves to put on a show.",
					               "Started on his varsity team as a freshman.",
					               "Has nerves of steel, good at making clutch plays at the end of a game.",
					               "Nothing particularly interesting stood out to our scouts."};
			return recruiterMessages[nameSum % recruiterMessages.length];
		}
	}

	// Calculates how much players improved from this last year
	public int getImprovement()
	{
		// With a single entry there is no prior season to compare, so the result is 0.
		if (this.vitals.size() >= 2)
		{
			int lastYearOverall = this.getVitals(this.vitals.size() - 2).getRatOvr();
			int thisYearOverall = this.getVitals(this.vitals.size() - 1).getRatOvr();
			return (thisYearOverall - lastYearOverall);
		}
		return 0;
	}

	// Returns the attribute index which improved the most
	public int getAttributeOfMostImprovement()
	{
		if (this.vitals.size() >= 2)
		{
			int improvement = -1;
			int index = 1;
			// Scans attributes 1 to 4; strict greater-than keeps the lowest index on ties, and
			// starting at -1 means a drop of 1 in every attribute still picks one.
			for (int i = 1; i <= 4; i++)
			{
				int lastYear = this.getVitals(this.vitals.size() - 2).getRatAttr(i);
				int thisYear = this.getVitals(this.vitals.size() - 1).getRatAttr(i);
				if ((thisYear - lastYear) > improvement)
				{
					improvement = (thisYear - lastYear);
					index = i;
				}
			}
			return index;
		}
		// Falls back to attribute 1 when there is no prior season.
		return 1;
	}
}
