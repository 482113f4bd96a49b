/*
 * Lists the defensive schemes. Each carries a display name and nine multipliers for pass and rush
 * outcomes, and BALANCED uses 1.0 throughout as the neutral case. Static helpers pick a scheme at
 * random, as a counter to a given offensive play, or by display name.
 */
package com.lorvovik.footballcoach2.footballsim.defense;

import com.lorvovik.footballcoach2.footballsim.game.Game;

public enum DefenseStrategy
{
	/**
	 * Constructor arguments are positional: sack, interception, completion, pass yards, escape,
	 * rush yards, rush power, break-free and break-yards multipliers, so a new constant must keep
	 * that order.
	 */
	BALANCED("Balanced", 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0), // balanced
	AGGRESSIVE("Aggressive", 1.5, 1.2, 0.8, 1.3, 1.3, 0.8, 1.0, 1.3, 1.3),
	CONSERVATIVE("Conservative", 0.5, 0.8, 1.1, 1.1, 0.7, 1.2, 1.1, 0.7, 0.7),
	STACK_BOX("4-6 Bear", 1.3, 0.7, 1.2, 1.0, 1.2, 0.7, 0.7, 0.8, 0.8), // stop the run
	NO_FLY_ZONE("Cover 2", 0.7, 1.2, 0.8, 1.0, 0.8, 1.3, 1.3, 1.3, 1.3); // deep coverage defense
	
	private String name;
	private double passSackMult;
	private double passIntMult;
	private double passCompMult;
	private double passYardsMult;
	private double passEscapeMult;
	private double rushYardsMult;
	private double rushPowerMult;
	private double rushBreakFreeMult;
	private double rushBreakYardsMult;
	
	DefenseStrategy(String name, double passSack, double passInt, double passComp, double passYards, double passEscape, double rushYards, double rushPower, double rushBreakFree, double rushBreakYards) {
		this.name = name;
		this.passSackMult = passSack;
		this.passIntMult = passInt;
		this.passCompMult = passComp;
		this.passYardsMult = passYards;
		this.passEscapeMult = passEscape;
		this.rushYardsMult = rushYards;
		this.rushPowerMult = rushPower;
		this.rushBreakFreeMult = rushBreakFree;
		this.rushBreakYardsMult = rushBreakYards;
	}
	
	public static DefenseStrategy getRandomDefense() {
		if (Math.random()<0.8) {
			// This indexes by declaration order, so only the first three constants can come from
			// here; overall odds are about 26.7% for each of them and 10% each for STACK_BOX and
			// NO_FLY_ZONE.
			return DefenseStrategy.values()[(int)(Math.random()*3)];
		}
		if (Math.random()<0.5) {
			return DefenseStrategy.STACK_BOX;
		}
		return DefenseStrategy.NO_FLY_ZONE;
	}
	
	public static DefenseStrategy getDefenseBasedOnPlayBonus(Game.OffPlay play) {
		// Each listed play gets one of two schemes on a coin flip, and any other play falls back
		// to the weighted random pick; a null play makes the switch throw NullPointerException.
		switch(play) {
		case DEEP_PASS:
		case MEDIUM_PASS:
			if (Math.random()<0.5)
				return NO_FLY_ZONE;
			return AGGRESSIVE;
		case SHORT_PASS:
			if (Math.random()<0.5)
				return BALANCED;
			return CONSERVATIVE;
		case INSIDE_RUN:
		case OUTSIDE_RUN:
			if (Math.random()<0.5)
				return STACK_BOX;
			return CONSERVATIVE;
		case QB_RUN:
			if (Math.random()<0.5)
				return CONSERVATIVE;
			return AGGRESSIVE;
		default:
			return getRandomDefense();
		}
	}
	
	public static DefenseStrategy getDefenseFromName(String n) {
		for (DefenseStrategy d : DefenseStrategy.values()) {
			// Matches the display name, not the constant name, so "4-6 Bear" yields STACK_BOX; an
			// unknown name gives BALANCED, and a null name throws on equals.
			if (n.equals(d.name))
				return d;
		}
		return BALANCED;
	}
	
	public String getName() {
		return name;
	}

	public double getPassSackMult() {
		return passSackMult;
	}

	public double getPassIntMult() {
		return passIntMult;
	}

	public double getPassCompMult() {
		return passCompMult;
	}

	public double getPassYardsMult() {
		return passYardsMult;
	}

	public double getPassEscapeMult() {
		return passEscapeMult;
	}

	public double getRushYardsMult() {
		return rushYardsMult;
	}

	public double getRushPowerMult() {
		return rushPowerMult;
	}

	public double getRushBreakFreeMult() {
		return rushBreakFreeMult;
	}

	public double getRushBreakYardsMult() {
		return rushBreakYardsMult;
	}
	
}
