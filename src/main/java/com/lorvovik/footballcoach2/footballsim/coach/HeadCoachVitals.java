/*
 * Holds a head coach's name, age, four ratings and offense and defense schemes, and changes them
 * season by season. The name-only constructor rolls random ratings and schemes, then ages the
 * coach by calling advanceSeason a random number of times. advanceSeason is the one method that
 * both shifts ratings by age band and clamps every rating to 50..100.
 */
package com.lorvovik.footballcoach2.footballsim.coach;

import com.lorvovik.footballcoach2.footballsim.defense.DefenseStrategy;
import com.lorvovik.footballcoach2.footballsim.offense.OffenseStrategy;

import java.io.Serializable;

public class HeadCoachVitals implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String name;
	private int ratOffense;
	private int ratDefense;
	private int ratRecruiting;
	private int ratTraining;
	private OffenseStrategy offScheme;
	private DefenseStrategy defScheme;
	private int age;
	
	public HeadCoachVitals(String name, int age, int ratOffense, int ratDefense, int ratRecruiting, int ratTraining, OffenseStrategy offScheme, DefenseStrategy defScheme) {
		this.name = name;
		this.age = age;
		this.ratOffense = ratOffense;
		this.ratDefense = ratDefense;
		this.ratRecruiting = ratRecruiting;
		this.ratTraining = ratTraining;
		this.offScheme = offScheme;
		this.defScheme = defScheme;
	}
	
	public HeadCoachVitals(String name) {
		this.name = name;
		// Each rolled rating lands in 50..74, because the cast truncates 50 plus a value below 25.
		ratOffense = (int) (50 + Math.random() * 25);
		ratDefense = (int) (50 + Math.random() * 25);
		ratRecruiting = (int) (50 + Math.random() * 25);
		ratTraining = (int) (50 + Math.random() * 25);
		offScheme = OffenseStrategy.getRandomOffense();
		defScheme = DefenseStrategy.getRandomDefense();
		age = 30;
		// Adds zero to 39 extra seasons, each run through advanceSeason, so a random coach ends at
		// age 30..69 with ratings shaped by the age bands.
		int seasons = (int) (Math.random() * 40);
		for (int i = 0; i < seasons; i++) {
			advanceSeason();
		}
	}
	
	public int getOverallRating() {
		// Integer division drops the remainder: 60, 61, 62 and 62 sum to 245 and give 61.
		return (ratOffense + ratDefense + ratRecruiting + ratTraining) / 4;
	}
	
	public void advanceSeason() {
		// Age rises before the band test, so a coach at 39 moves to 40 and takes the middle band.
		age++;
		if (age < 40) {
			ratOffense += (int) (Math.random() * 4);
			ratDefense += (int) (Math.random() * 4);
			ratRecruiting += (int) (Math.random() * 4);
			ratTraining += (int) (Math.random() * 4);
		} else if (age > 60) {
			// The cast truncates toward zero, so each step here is -1 or 0 with equal odds.
			ratOffense += (int) (Math.random() * 2 - 2);
			ratDefense += (int) (Math.random() * 2 - 2);
			ratRecruiting += (int) (Math.random() * 2 - 2);
			ratTraining += (int) (Math.random() * 2 - 2);
		} else {
			// Truncation maps [-2,2) to -1, 0, 0 or 1, so no change is twice as likely as either
			// step.
			ratOffense += (int) (Math.random() * 4 - 2);
			ratDefense += (int) (Math.random() * 4 - 2);
			ratRecruiting += (int) (Math.random() * 4 - 2);
			ratTraining += (int) (Math.random() * 4 - 2);
		}
		
		// Clamping keeps every rating in 50..100 after each season, whatever the band added.
		if (ratOffense > 100) {
			ratOffense = 100;
		}
		if (ratOffense < 50) {
			ratOffense = 50;
		}
		if (ratDefense > 100) {
			ratDefense = 100;
		}
		if (ratDefense < 50) {
			ratDefense = 50;
		}
		if (ratRecruiting > 100) {
			ratRecruiting = 100;
		}
		if (ratRecruiting < 50) {
			ratRecruiting = 50;
		}
		if (ratTraining > 100) {
			ratTraining = 100;
		}
		if (ratTraining < 50) {
			ratTraining = 50;
		}
	}
	
	public String getName() {
		return name;
	}
	public int getAge() {
		return age;
	}
	public void incrementAge() {
		// Only age moves; ratings stay as they are, unlike in advanceSeason.
		age++;
	}
	public void resetAgeAndRatings() {
		// Name and schemes are kept; only age and the four ratings go back to fixed values.
		age = 30;
		ratOffense = 60;
		ratDefense = 60;
		ratRecruiting = 60;
		ratTraining = 60;
	}
	public int getRatOffense() {
		return ratOffense;
	}

	public int getRatDefense() {
		return ratDefense;
	}

	public int getRatRecruiting() {
		return ratRecruiting;
	}

	public int getRatTraining() {
		return ratTraining;
	}
	
	/**
	 * Only the cap of 100 applies here, so a negative amount can leave the rating below 50 until
	 * advanceSeason clamps it.
	 */
	public void addRatOffense(int amount) {
		ratOffense += amount;
		if (ratOffense > 100) {
			ratOffense = 100;
		}
	}
	
	/**
	 * Same cap-only rule as the offense variant.
	 */
	public void addRatDefense(int amount) {
		ratDefense += amount;
		if (ratDefense > 100) {
			ratDefense = 100;
		}
	}
	
	public void addRatRecruiting(int amount) {
		ratRecruiting += amount;
		if (ratRecruiting > 100) {
			ratRecruiting = 100;
		}
	}
	
	public void addRatTraining(int amount) {
		ratTraining += amount;
		if (ratTraining > 100) {
			ratTraining = 100;
		}
	}

	public OffenseStrategy getOffScheme() {
		return offScheme;
	}

	public DefenseStrategy getDefScheme() {
		return defScheme;
	}
	
	public void setOffScheme(OffenseStrategy strategy) {
		offScheme = strategy;
	}
	
	public void setDefScheme(DefenseStrategy strategy) {
		defScheme = strategy;
	}
}
