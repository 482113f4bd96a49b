/*
 * Picks the offensive and defensive call for each simulated snap from Game's clock, down,
 * distance, field position, score and team ratings. getPlayCall tests situations in priority order
 * and hands off to getMustConvertPlay or getStandardPlay. Those two weigh randomly scaled pass and
 * run ratings against each other before choosing a concrete play. No state is kept between calls,
 * and all randomness comes from Math.random.
 */
package com.lorvovik.footballcoach2.footballsim.game;

import com.lorvovik.footballcoach2.footballsim.defense.DefenseStrategy;
import com.lorvovik.footballcoach2.footballsim.game.Game.DefPlay;
import com.lorvovik.footballcoach2.footballsim.game.Game.OffPlay;
import com.lorvovik.footballcoach2.footballsim.offense.OffenseStrategy;

public class SimPlayCaller {

	/**
	 * The clock branches come before the down checks, so in their final-30-second windows the down
	 * is ignored; the first-half window is game time 1801 to 1830.
	 */
	public static Game.OffPlay getPlayCall(Game g) {
		if (g.getGameTime() > 1800 && g.getGameTime()-1800 <= 30 && g.getGameYardLine() > 50) {
			// 30 secs to go in 1st half
			if (g.getGameYardLine() >= 100 - g.off().getK(0).getKickPow() / 2.5) return OffPlay.FIELD_GOAL;
			else if (g.getGameYardLine() > 75) return OffPlay.MEDIUM_PASS;
			else return OffPlay.DEEP_PASS;
		} else if (g.getGameTime() <= 30 && !g.isPlayingOT() && g.defStats().getPoints() >= g.offStats().getPoints()) {
			// 30 secs to go, tied or trailing
			if (g.defStats().getPoints()-g.offStats().getPoints() <= 3 && g.getGameYardLine() > 60) return OffPlay.FIELD_GOAL;
			else if (g.getGameYardLine() > 75) return OffPlay.DEEP_PASS;
			else return OffPlay.HAIL_MARY;
		} else if (g.getGameDown() >= 4) {
			// With the deficit taken as defense points minus offense points, kicking or punting is
			// considered when the deficit is at most 3 and the offense is level, ahead or in
			// range, or when game time is 200 or more; otherwise it goes for it.
			if (((g.defStats().getPoints()-g.offStats().getPoints() <= 3 && (g.defStats().getPoints()-g.offStats().getPoints() <= 0 || inFieldGoalRange(g))) 		 // not trailing, or within a field goal and in range
						|| g.getGameTime() >= 200)) {   	// or plenty of time left
				// This is tested before field goal range, so a non-conservative coach goes for
				// fourth-and-short between the 55 and 65 even when a kick is possible.
				if (g.getGameYardsNeed() < 3 && g.getGameYardLine() < 65 && g.getGameYardLine() > 55 && g.off().getHeadCoach().getVitals().getOffScheme() != OffenseStrategy.CONSERVATIVE) { 			// short yardage near midfield
					return getMustConvertPlay(g);
				} else if (g.getGameYardLine() >= 95 && (g.getGameTime() < 300) && (g.defStats().getPoints()-g.offStats().getPoints() > 3) && g.off().getHeadCoach().getVitals().getOffScheme() != OffenseStrategy.CONSERVATIVE) {
					// trailing by more than FG late, near the goalline
					return getMustConvertPlay(g);
				} else if (inFieldGoalRange(g)) return OffPlay.FIELD_GOAL;
				else if (!g.isPlayingOT() && (g.getGameYardLine() < 70 || g.getGameYardsNeed() > 10)) return OffPlay.PUNT; 	// Yards need too far or yard line too deep
				else return getMustConvertPlay(g);
			}
			return getMustConvertPlay(g);
		}
		else if (g.getGameDown() == 3) {						// on third down
			return getMustConvertPlay(g);
		} else {
			return getStandardPlay(g);
		}
	}
	
	/**
	 * The blitz is rolled before any other rule, with a 10% base chance, 20% for an aggressive
	 * scheme and 5% for a conservative one.
	 */
	public static Game.DefPlay getDefPlayCall(Game g) {
		double blitzChance = 0.10;
		if (g.def().headCoach.getVitals().getDefScheme() == DefenseStrategy.AGGRESSIVE) blitzChance = 0.20;
		else if (g.def().headCoach.getVitals().getDefScheme() == DefenseStrategy.CONSERVATIVE) blitzChance = 0.05;
		
		if (Math.random() < blitzChance) return DefPlay.BLITZ;
		else if (g.getGameYardLine() >= 98) return DefPlay.STACK_THE_BOX;
		else if (g.defStats().getPoints() > g.offStats().getPoints()+3 && g.getGameTime() < 60 && g.getGameYardLine() < 50) return DefPlay.PREVENT_DEFENSE;
		else {
			// Each Math.random call is a fresh draw, so under 5 yards the odds are about 40%
			// DEFEND_RUN, 0.6 × 0.33 ≈ 20% DEFEND_PASS and 40% BALANCED.
			if (g.getGameYardsNeed() >= 12) return DefPlay.DEFEND_PASS;
			else if (g.getGameYardsNeed() >= 5) {
				if (Math.random() < 0.4 && g.getGameDown() >= 2) return DefPlay.DEFEND_PASS;
				else return DefPlay.BALANCED;
			}
			else if (Math.random() < 0.4) return DefPlay.DEFEND_RUN;
			else if (Math.random() < 0.33) return DefPlay.DEFEND_PASS;
			else return DefPlay.BALANCED;
		}
	}
	
	/**
	 * Only a distance of 3 or 4 uses the rating comparison; longer distances always pass and 2 or
	 * fewer always run.
	 */
	private static Game.OffPlay getMustConvertPlay(Game g) {
		double passRunLikelihood;
		if (g.getGameYardsNeed() >= 5) {
			if (g.getGameYardsNeed() >= 10) return OffPlay.DEEP_PASS;
			else return OffPlay.MEDIUM_PASS;
		} else if (g.getGameYardsNeed() <= 2) {
			if (Math.random() < 0.5) return OffPlay.INSIDE_RUN;
			else return OffPlay.POWER_RUN;
		} else {
			if (g.getGameYardLine() >= 95) {
				passRunLikelihood = 1.5;
			} else {
				passRunLikelihood = 1.1;
			}
			// The run side carries passRunLikelihood, so a larger value favours the run, and a tie
			// goes to the run.
			if ((g.off().getPassProf() * 2 - g.def().getPassDef()) * (Math.random()) * g.off().getOffStrat().getPassWeight() > 
			(g.off().getRushProf() * 2 - g.def().getRushDef()) * (Math.random()) * g.off().getOffStrat().getRushWeight() * passRunLikelihood) {
				if (Math.random() < 0.5) return OffPlay.MEDIUM_PASS;
				else return OffPlay.SHORT_PASS;
			}
			else {
				if (Math.random() < 0.5) return OffPlay.INSIDE_RUN;
				else return OffPlay.OUTSIDE_RUN;
			}
		}
	}
	
	/**
	 * The goal-line check runs last, so it overrides the score-based 3.0 or 0.5.
	 */
	private static Game.OffPlay getStandardPlay(Game g) {
		double passRunLikelihood = 1.1;
		if (g.offStats().getPoints() > g.defStats().getPoints()+14 && g.getGameTime() < 900) {
			passRunLikelihood = 3.0;
		}
		if (g.defStats().getPoints() > g.offStats().getPoints()+14 && g.getGameTime() < 900) {
			passRunLikelihood = 0.5;
		}
		if (g.getGameYardLine() >= 95 || g.getGameYardLine() <= 5) {
			// near either goal line, lean towards the run
			passRunLikelihood = 2;
		}
		if ((g.off().getPassProf() * 2 - g.def().getPassDef()) * (Math.random()) * g.off().getOffStrat().getPassWeight() 
				> (g.off().getRushProf() * 2 - g.def().getRushDef()) * (Math.random()) * g.off().getOffStrat().getRushWeight() * passRunLikelihood) return choosePassPlay(g);
		else return chooseRunPlay(g);
	}
	
	/**
	 * Thresholds count down from 1.0, so each play's chance equals its weight: a deep weight of
	 * 0.2 means a roll above 0.8 gives DEEP_PASS. Whatever share the four weights leave goes to
	 * RB_SCREEN_PASS.
	 */
	private static OffPlay choosePassPlay(Game g) {
		OffenseStrategy off = g.off().getOffStrat();
		double roll = Math.random();
		if (roll > 1.0 - (off.getDeepPassWeight())) return OffPlay.DEEP_PASS;
		else if (roll > 1.0 - (off.getDeepPassWeight()+off.getMediumPassWeight())) return OffPlay.MEDIUM_PASS;
		else if (roll > 1.0 - (off.getDeepPassWeight()+off.getMediumPassWeight()+off.getShortPassWeight())) return OffPlay.SHORT_PASS;
		else if (roll > 1.0 - (off.getDeepPassWeight()+off.getMediumPassWeight()+off.getShortPassWeight()+off.getWrScreenPassWeight())) return OffPlay.WR_SCREEN_PASS;
		else return OffPlay.RB_SCREEN_PASS;
	}
	
	private static OffPlay chooseRunPlay(Game g) {
		OffenseStrategy off = g.off().getOffStrat();
		double roll = Math.random();
		if (roll > 1.0 - (off.getInsideRunWeight())) return OffPlay.INSIDE_RUN;
		else if (roll > 1.0 - (off.getInsideRunWeight()+off.getOutsideRunWeight())) return OffPlay.OUTSIDE_RUN;
		else if (roll > 1.0 - (off.getInsideRunWeight()+off.getOutsideRunWeight()+off.getJetSweepWeight())) return OffPlay.JET_SWEEP;
		else if (roll > 1.0 - (off.getInsideRunWeight()+off.getOutsideRunWeight()+off.getJetSweepWeight()+off.getReadOptionWeight())) return OffPlay.READ_OPTION;
		else return OffPlay.QB_RUN;
	}
	
	private static boolean inFieldGoalRange(Game g) {
		return g.getGameYardLine() >= 100 - g.off().getK(0).getKickPow() / 2.5;
	}
	
}
