/*
 * Defines five offensive play-calling styles, each with a display name and twelve weights that
 * shape how often each kind of play is called. The weights fall into three groups, and each group
 * sums to 1 for every constant: pass versus rush, then five pass types, then five run types.
 * Static pickers choose a style at random, or with a bias toward a favored play, or by its display
 * name. The weights are only stored here and read back through getters.
 */
package com.lorvovik.footballcoach2.footballsim.offense;

import com.lorvovik.footballcoach2.footballsim.game.Game;

public enum OffenseStrategy {
	/**
	 * Weight order follows the constructor: pass, rush; deep, medium, short, WR screen, RB screen;
	 * inside, outside, jet sweep, read option, QB run. For BALANCED the pass types give
	 * .15+.32+.33+.1+.1 = 1.
	 */
	BALANCED("Balanced", .45, .55, .15, .32, .33, .1,
			.1, .25, .25, .2, .2, .1),
	AGGRESSIVE("Spread", .55, .45, .25, .4, .15, .1,
			.1, .15, .2, .25, .25, .15),
	CONSERVATIVE("Pro Style", .45, .55, .1, .2, .4, .15,
			.15, .3, .3, .1, .2, .1),
	AIR_RAID("Air Raid", .6, .4, .15, .38, .27, .1,
			.1, .2, .25, .25, .2, .1),
	RUN_HEAVY("Smashmouth", .38, .62, .1, .25, .35, .1,
			.2, .2, .25, .2, .2, .15);
	
	private String name;
	private double passWeight, rushWeight, deepPassWeight,
	  mediumPassWeight, shortPassWeight, wrScreenPassWeight,
	  rbScreenPassWeight, insideRunWeight, outsideRunWeight, 
	  jetSweepWeight, readOptionWeight, qbRunWeight;
	
	private OffenseStrategy(String name, double passWeight, double rushWeight, double deepPassWeight,
			double mediumPassWeight, double shortPassWeight, double wrScreenPassWeight,
			double rbScreenPassWeight, double insideRunWeight, double outsideRunWeight, 
			double jetSweepWeight, double readOptionWeight, double qbRunWeight) {
		this.name = name;
		this.passWeight = passWeight;
		this.rushWeight = rushWeight;
		this.deepPassWeight = deepPassWeight;
		this.mediumPassWeight = mediumPassWeight;
		this.shortPassWeight = shortPassWeight;
		this.wrScreenPassWeight = wrScreenPassWeight;
		this.rbScreenPassWeight = rbScreenPassWeight;
		this.insideRunWeight = insideRunWeight;
		this.outsideRunWeight = outsideRunWeight;
		this.jetSweepWeight = jetSweepWeight;
		this.readOptionWeight = readOptionWeight;
		this.qbRunWeight = qbRunWeight;
	}
	
	/**
	 * Draws a style with about 26.7% each for the first three constants (80% split three ways) and
	 * 10% each for AIR_RAID and RUN_HEAVY. The result depends on declaration order, so reordering
	 * the constants changes the odds.
	 */
	public static OffenseStrategy getRandomOffense() {
		if (Math.random() < .8) {
			// one of the first three strategies: BALANCED, AGGRESSIVE or CONSERVATIVE
			int index = (int) (Math.random() * 3);
			
			return values()[index];
		} else {
			if (Math.random() < .5) {
				return AIR_RAID;
			} else {
				return RUN_HEAVY;
			}
		}
	}
	
	/**
	 * Each listed play picks one of two fitting styles at 50/50, for example QB_RUN gives
	 * RUN_HEAVY or AGGRESSIVE. Any other play uses the unbiased random draw.
	 */
	public static OffenseStrategy getOffenseBasedOnPlayBonus(Game.OffPlay play) {
		switch(play) {
		case QB_RUN:
			if (Math.random() < .5) {
				return RUN_HEAVY;
			} else {
				return AGGRESSIVE;
			}
		case INSIDE_RUN:
		case OUTSIDE_RUN:
			if (Math.random() < .5) {
				return RUN_HEAVY;
			} else {
				return CONSERVATIVE;
			}
		case SHORT_PASS:
			if (Math.random() < .5) {
				return BALANCED;
			} else {
				return CONSERVATIVE;
			}
		case DEEP_PASS:
		case MEDIUM_PASS:
			if (Math.random() < .5) {
				return AIR_RAID;
			} else {
				return AGGRESSIVE;
			}
		default:
			return getRandomOffense();	
		}
		
	}
	
	/**
	 * Matches against the display name, so "Spread" returns AGGRESSIVE but "AGGRESSIVE" does not
	 * match. Any name with no match returns BALANCED.
	 */
	public static OffenseStrategy getOffenseFromName(String name) {
		for (OffenseStrategy s : values()) {
			if (name.equals(s.name)) {
				return s;
			}
		}
		
		return OffenseStrategy.BALANCED;
	}
	
	public String getName() {
		return name;
	}

	public double getPassWeight() {
		return passWeight;
	}

	public double getRushWeight() {
		return rushWeight;
	}

	public double getDeepPassWeight() {
		return deepPassWeight;
	}

	public double getMediumPassWeight() {
		return mediumPassWeight;
	}

	public double getShortPassWeight() {
		return shortPassWeight;
	}

	public double getWrScreenPassWeight() {
		return wrScreenPassWeight;
	}

	public double getRbScreenPassWeight() {
		return rbScreenPassWeight;
	}

	public double getInsideRunWeight() {
		return insideRunWeight;
	}

	public double getOutsideRunWeight() {
		return outsideRunWeight;
	}

	public double getJetSweepWeight() {
		return jetSweepWeight;
	}

	public double getReadOptionWeight() {
		return readOptionWeight;
	}

	public double getQbRunWeight() {
		return qbRunWeight;
	}
}
