package com.lorvovik.footballcoach2.footballsim.coach;

import com.lorvovik.footballcoach2.footballsim.game.Game;

import java.io.Serializable;

/**
 * 
 * The vitals for a Coordinator object.
 *
 */
public class CoordinatorVitals implements Serializable {
	public static final int OFFENSIVE = 0;
	public static final int DEFENSIVE = 1;
	
	
	private static final long serialVersionUID = 1L;
	private int type;	// 0 = offense 1 = defense
	private String name;
	private int age;
	private String positionBonus;
	private Game.OffPlay playBonus;
	private int generalBonus;
	
	/**
	 * Generates a new coordinator vitals instance given the parameters provided.
	 * 
	 * @param type	the type of coordinator (offensive or defensive)
	 * @param name	the name of the coordinator
	 * @param age	the age of the coordinator
	 * @param generalBonus	the generalBonus of the coordinator
	 * @param positionBonus	the coordinator's position bonus
	 * @param playBonus	the coordinator's bonus offense play 
	 */
	public CoordinatorVitals(int type, String name, int age, int generalBonus, String positionBonus, Game.OffPlay playBonus) {
		this.type = type;
		this.name = name;
		this.age = age;
		this.positionBonus = positionBonus;
		this.playBonus = playBonus;
		this.generalBonus = generalBonus;
	}
	
	/**
	 * Generates a new coordinator vitals instance with random bonuses given the parameters provided.
	 * 
	 * @param type	the type of coordinator (offensive or defensive)
	 * @param name	the name of the coordinator
	 */
	public CoordinatorVitals(String name, int type) {
		this.name = name;
		this.type = type;
		// Type is set first, because getRandomPosition picks from the offense or defense list by
		// type.
		this.positionBonus = getRandomPosition();
		this.playBonus = getRandomPlay();
		// The general bonus starts between 50 and 74.
		this.generalBonus = 50 + (int)(Math.random() * 25);
		
		// Starts at 30 and ages 0 to 39 seasons, ending between 30 and 69, with the bonus drifting
		// on each one.
		this.age = 30;
		int ageInc = (int)(Math.random() * 40);
		for (int i = 0; i < ageInc; i++) {
			advanceSeason(); 
		}
	}
	
	/**
	 * Advances the coordinator one season into the future.
	 */
	public void advanceSeason() {
		// Casts truncate toward zero. Under 40 the bonus gains 0 to 3. From 40 to 60 it changes by
		// -1, 0 or +1, with 0 half the time. Over 60 it is nearly always -1 or 0.
		this.age += 1;
		if (age < 40) {
			this.generalBonus += (int)(Math.random() * 4);
		}
		else if (age > 60) {
			this.generalBonus += (int)(Math.random() * 2 - 2);
		}
		else {
			this.generalBonus += (int)(Math.random() * 4 - 2);
		}
		
		// The clamp keeps the general bonus within 50 to 100 after every season.
		if (generalBonus > 100) {
			generalBonus = 100;
		}
		if (generalBonus < 50) {
			generalBonus = 50;
		}
	}
	
	
	private String getRandomPosition() {
		if (this.type == OFFENSIVE) {
			String[] positions = {"QB", "RB" , "WR", "OL"};
			return (positions[(int)(Math.random() * positions.length)]);
		}
		else {
			String positions[] = {"DL", "LB", "CB", "S"};
			return (positions[(int)(Math.random() * positions.length)]);
		}
	}
	
	private Game.OffPlay getRandomPlay() {
		Game.OffPlay[] playArr = {Game.OffPlay.DEEP_PASS, Game.OffPlay.MEDIUM_PASS, Game.OffPlay.SHORT_PASS, 
								Game.OffPlay.INSIDE_RUN, Game.OffPlay.OUTSIDE_RUN, Game.OffPlay.QB_RUN};
		// Each of the six plays is equally likely.
		return (playArr[(int)(Math.random() * playArr.length)]);
	}
	
	/**
	 * Returns the offense or defense type of the coordinator.
	 * @return	the coordinator type.
	 */
	public int getType() { return this.type; }
	
	/**
	 * Returns the name of the coordinator.
	 * @return the name of the coordinator 
	 */
	public String getName() { return this.name; }
	
	/**
	 * Returns the age of the coordinator.
	 * @return the age of the coordinator
	 */
	public int getAge() { return this.age; }
	
	/**
	 * Returns the coordinator's position bonus (QB, RB, WR, OL for offensive coordinators or a DL, LB, CB, or S for defensive coordinators).
	 * @return the coordinator's position bonus 
	 */
	public String getPositionBonus() { return this.positionBonus; }
	
	/**
	 * Returns the coordinator's play bonus. Valid values are QB_RUN, DEEP_PASS, MEDIUM_PASS, SHORT_PASS, INSIDE_RUN, or OUTSIDE_RUN
	 * @return the coordinator's play bonus
	 */
	public Game.OffPlay getPlayBonus() { return this.playBonus; }
	
	/**
	 * Returns the coordinator's general bonus.
	 * @return the coordinator's general bonus 
	 */
	public int getGeneralBonus() { return this.generalBonus; }
	
	/**
	 * Sets the coordinator's play bonus. Valid values are QB_RUN, DEEP_PASS, MEDIUM_PASS, SHORT_PASS, INSIDE_RUN, or OUTSIDE_RUN
	 * @param playBonus A valid coordinator play bonus. 
	 */
	public void setPlayBonus(Game.OffPlay playBonus) { this.playBonus = playBonus; }

}
