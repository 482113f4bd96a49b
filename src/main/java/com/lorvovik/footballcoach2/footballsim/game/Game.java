package com.lorvovik.footballcoach2.footballsim.game;

import com.lorvovik.footballcoach2.footballsim.LeagueSettings;
import com.lorvovik.footballcoach2.footballsim.StatsUtil;
import com.lorvovik.footballcoach2.footballsim.defense.DefenseStrategy;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.ArrayList;

/**
 * One scheduled game between a home and an away team, simulated play by play. The same object sits
 * in both teams' schedules, so playGame does its work only once.
 */
public class Game {

	/**
	 * The play names are shown for coordinators' play bonuses and matched when a custom roster is
	 * read, so they must stay unique. The constant names are kept in saves (CoordinatorVitals).
	 */
	public enum OffPlay {
		DEEP_PASS("Deep Pass"), MEDIUM_PASS("Medium Pass"), SHORT_PASS("Short Pass"),
		WR_SCREEN_PASS("WR Screen"), RB_SCREEN_PASS("RB Screen"), HAIL_MARY("Hail Mary"),
		INSIDE_RUN("Inside Run"), OUTSIDE_RUN("Outside Run"), POWER_RUN("Power Run"),
		JET_SWEEP("Jet Sweep"), READ_OPTION("Read Option"), QB_RUN("QB Run"),
		FIELD_GOAL("Field Goal"), PUNT("Punt");
		
		private final String playName;
		
		OffPlay(String playName) {
			this.playName = playName;
		}
		
		public String getPlayName() {
			return playName;
		}
	}
	
	/**
	 * The defensive call of one play, layered over the team's DefenseStrategy. Values: run yards,
	 * chance of a stuff in the backfield, completions on short and deep throws, yards after the
	 * catch, and sacks.
	 */
	public enum DefPlay {
		BALANCED(1.0, 0.05, 1.0, 1.0, 1.0, 1.0),
		BLITZ(1.1, 0.20, 0.95, 0.95, 1.3, 1.8),			// more pressure, fewer men behind it
		DEFEND_PASS(1.15, 0.03, 0.9, 0.85, 0.9, 0.9),
		DEFEND_RUN(0.85, 0.09, 1.08, 1.05, 1.05, 1.0),
		STACK_THE_BOX(0.75, 0.14, 1.12, 1.1, 1.1, 1.0),
		PREVENT_DEFENSE(1.2, 0.02, 1.12, 0.6, 0.7, 0.6);	// gives up the short stuff, not the deep ball
		
		private final double runMult, stuffChance, compMult, deepCompMult, yacMult, sackMult;
		
		DefPlay(double runMult, double stuffChance, double compMult, double deepCompMult, double yacMult, double sackMult) {
			this.runMult = runMult;
			this.stuffChance = stuffChance;
			this.compMult = compMult;
			this.deepCompMult = deepCompMult;
			this.yacMult = yacMult;
			this.sackMult = sackMult;
		}
	}
	
	private static final String[][] INJURY_TYPES = {
			{"Sprained Ankle", "Bruised Ribs", "Concussion", "Hamstring Strain"},		// 1-2 weeks
			{"High Ankle Sprain", "Broken Hand", "Knee Sprain", "Separated Shoulder"},	// 3-5 weeks
			{"Torn ACL", "Broken Leg", "Torn Labrum", "Broken Collarbone"}};			// longer
	
	public Team homeTeam;
	public Team awayTeam;
	public GameTeamStats homeStats;
	public GameTeamStats awayStats;
	
	private String gameName;
	private int gameType;		// -1 bye, 0 conference, 1 out of conference, 2 rivalry, 3 CCG, 4 bowl, 5 semifinal, 6 NCG
	private boolean neutralSite;
	private boolean gameOver;
	private int numOT;
	
	//State of the game in progress, read by SimPlayCaller
	private boolean homePossession;
	private int gameTime;		// seconds left in regulation, 3600 down to 0; 0 throughout overtime
	private int gameDown;
	private int gameYardLine;	// from the offense's own goal line (0) to the opponent's (100)
	private int gameYardsNeed;
	private boolean playingOT;
	
	private boolean needKickoff;	// the team with the ball kicks off before the next play
	private boolean safetyKick;		// that kickoff is the free kick after a safety
	private boolean driveOver;		// set when the ball changes hands or a score ends the drive (overtime)
	
	/**
	 * The last argument marks a neutral site, where no side gets the home edge.
	 */
	public Game(Team home, Team away, String gameName, int gameType, boolean neutralSite) {
		this.homeTeam = home;
		this.awayTeam = away;
		this.gameName = gameName;
		this.gameType = gameType;
		this.neutralSite = neutralSite;
		// Byes get stats too: Schedule and GameSave read them for every game, played or not.
		homeStats = new GameTeamStats(home);
		awayStats = new GameTeamStats(away);
	}
	
	/**
	 * Rebuilds a game from a save. Only this package can read isOver. The number of overtimes is
	 * not saved, so a finished game with overtime points reports one.
	 */
	public Game(GameSave save, Team home, Team away) {
		this.homeTeam = home;
		this.awayTeam = away;
		this.gameName = save.getGameName();
		this.gameType = save.getGameType();
		this.gameOver = save.getHomeStats().isOver;
		homeStats = new GameTeamStats(home, save.getHomeStats());
		awayStats = new GameTeamStats(away, save.getAwayStats());
		numOT = (gameOver && (homeStats.hasOTPoints() || awayStats.hasOTPoints())) ? 1 : 0;
	}
	
	/**
	 * Plays the whole game, folds it into the season through StatsUtil.addStats, then advances
	 * both teams' injuries and rolls new ones. Conference calls this once for each of its teams, so
	 * a finished game is left alone.
	 */
	public void playGame() {
		if (gameOver) return;
		if (gameType == -1) {
			// A bye plays nothing and has no result; only the real team's week passes. It counts as
			// over so the schedule moves past it.
			if (homeTeam.abbr().equals("BYE"))	awayTeam.advanceInjuriesWeek();
			else								homeTeam.advanceInjuriesWeek();
			gameOver = true;
			return;
		}
		
		// The depth chart is fixed from here on: the stat maps are keyed by today's starters.
		homeTeam.sortPlayers();
		awayTeam.sortPlayers();
		homeStats.setUpPlayerMaps();
		awayStats.setUpPlayerMaps();
		ArrayList<Player> homePlayers = homeTeam.getStarters();
		ArrayList<Player> awayPlayers = awayTeam.getStarters();
		
		gameTime = 3600;
		// kickoff() hands the ball over before the play, so the side holding the ball here is the
		// one that kicks, and homeKicksFirst gives the ball to the kicker.
		boolean homeKicksFirst = Math.random() < 0.5;
		homePossession = homeKicksFirst;
		needKickoff = true;
		boolean secondHalf = false;
		while (gameTime > 0) {
			if (!secondHalf && gameTime <= 1800) {
				// The team that received the opening kick kicks off the second half.
				secondHalf = true;
				homePossession = !homeKicksFirst;
				needKickoff = true;
				safetyKick = false;
			}
			if (needKickoff)	kickoff();
			else				runPlay();
		}
		if (homeStats.getPoints() == awayStats.getPoints()) playOvertime();
		
		gameOver = true;
		playingOT = false;
		StatsUtil.addStats(this);
		
		homeTeam.advanceInjuriesWeek();
		awayTeam.advanceInjuriesWeek();
		// Existing injuries advance before new ones are rolled, so a new injury is not shortened
		// in the week it happens. Only the starters from kickoff are rolled.
		rollInjuries(homeTeam, homePlayers);
		rollInjuries(awayTeam, awayPlayers);
		// Sorting again puts the depth chart in order after the new injuries.
		homeTeam.sortPlayers();
		awayTeam.sortPlayers();
	}
	
	/**
	 * College overtime: each period both sides get one possession from the opponent's 25, until a
	 * period ends with the scores apart. There is no limit on periods.
	 */
	private void playOvertime() {
		playingOT = true;
		gameTime = 0;
		boolean homeFirst = Math.random() < 0.5;
		while (homeStats.getPoints() == awayStats.getPoints()) {
			numOT++;
			playOTPossession(homeFirst);
			playOTPossession(!homeFirst);
			// The side that went first in one period goes second in the next.
			homeFirst = !homeFirst;
		}
	}
	
	private void playOTPossession(boolean home) {
		homePossession = home;
		// The 75 is the opponent's 25. driveOver is cleared after startSeries because every path
		// that ends the drive sets it.
		startSeries(75);
		driveOver = false;
		while (!driveOver) runPlay();
		// Nobody kicks off in overtime.
		needKickoff = false;
		safetyKick = false;
	}
	
	private void runPlay() {
		setQuarter();
		OffPlay op = SimPlayCaller.getPlayCall(this);
		DefPlay dp = SimPlayCaller.getDefPlayCall(this);
		switch (op) {
		case FIELD_GOAL:	fieldGoal();			break;
		case PUNT:			punt();					break;
		case INSIDE_RUN:
		case OUTSIDE_RUN:
		case POWER_RUN:
		case JET_SWEEP:
		case READ_OPTION:
		case QB_RUN:		runningPlay(op, dp);	break;
		default:			passingPlay(op, dp);
		}
	}
	
	//Quarters 1-4 by the clock, 5 for every overtime (GameTeamStats keeps five slots)
	private void setQuarter() {
		// Worked example: 3600 seconds left gives 4 - 3599/900 = 1, 1800 gives 2, and 900 down to
		// 1 give 4. The loop never runs a play at 0, so this never reaches 5 in regulation.
		int quarter = playingOT ? 5 : 4 - (gameTime - 1) / 900;
		homeStats.setCurrentQuarter(quarter);
		awayStats.setCurrentQuarter(quarter);
	}
	
	/**
	 * Coaching edge for the team with the ball: coordinators' playcalling, the head coaches'
	 * offense and defense ratings, each coordinator's favourite play, and home field.
	 */
	private double coachEdge(OffPlay op) {
		// Example: a coordinator bonus 25 higher than the opponent's adds 0.05, the same as a
		// favourite play.
		double edge = 1 + (off().offCoordinator.getVitals().getGeneralBonus() - def().defCoordinator.getVitals().getGeneralBonus()) / 500.0
				+ (off().headCoach.getVitals().getRatOffense() - def().headCoach.getVitals().getRatDefense()) / 500.0;
		if (off().offCoordinator.getVitals().getPlayBonus() == op)	edge += 0.05;
		// A DC's play bonus is the play he defends best (see DefenseStrategy.getDefenseBasedOnPlayBonus).
		if (def().defCoordinator.getVitals().getPlayBonus() == op)	edge -= 0.05;
		if (!neutralSite)	edge += (off() == homeTeam) ? 0.02 : -0.02;
		return edge;
	}
	
	private void passingPlay(OffPlay op, DefPlay dp) {
		Team o = off();
		Team d = def();
		DefenseStrategy ds = d.getDefStrat();
		PlayerQB qb = o.getQB(0);
		double edge = coachEdge(op);
		boolean deep = op == OffPlay.DEEP_PASS || op == OffPlay.HAIL_MARY;
		boolean screen = op == OffPlay.WR_SCREEN_PASS || op == OffPlay.RB_SCREEN_PASS;
		
		// Pressure: the five blockers against the four rushers.
		double block = 0, passRush = 0;
		for (int i = 0; i < 5; i++)	block += (o.getOL(i).getBlkPass() + o.getOL(i).getBlkPow()) / 10.0;
		for (int i = 0; i < 4; i++)	passRush += (d.getDL(i).getDLPass() + d.getDL(i).getDLPow()) / 8.0;
		// Example: even rush and block, both multipliers 1 and edge 1 give an 8% sack chance; on a
		// screen it falls to 2.4%.
		double sackChance = 0.08 * ds.getPassSackMult() * dp.sackMult * (1 + (passRush - block) / 100) / edge;
		if (screen)	sackChance *= 0.3;		// the ball is out at once
		if (Math.random() < sackChance) {
			// The escape runs through rush(), where a pass call is never INSIDE_RUN or POWER_RUN,
			// so it is scored as an outside run on speed.
			if (Math.random() < 0.3 * ds.getPassEscapeMult() * qb.getEvasion() / passRush) {
				// He slips the rush and takes off.
				rush(qb, qb.getSpeed(), qb.getEvasion(), qb.getSpeed(), op, dp);
				return;
			}
			// GameTeamStats.sack does not use the yards, so the ball is moved back here.
			int loss = 3 + (int) (Math.random() * 7);
			offStats().sack(loss);
			defStats().defSack();
			useTime(playSeconds(false));
			moveBall(-loss);
			return;
		}
		
		// Target: screens go to their man, deep balls to wideouts, shorter routes spread to TE and RB.
		double r = Math.random();
		int wr = -1;
		PlayerWR w = null;
		PlayerTE te = null;
		PlayerRB rb = null;
		if (op == OffPlay.RB_SCREEN_PASS || (op == OffPlay.SHORT_PASS && r < 0.2) || (op == OffPlay.MEDIUM_PASS && r < 0.1))
			rb = o.getRB(Math.random() < 0.7 ? 0 : 1);
		else if ((op == OffPlay.SHORT_PASS && r < 0.4) || (op == OffPlay.MEDIUM_PASS && r < 0.3) || (op == OffPlay.DEEP_PASS && r < 0.1))
			te = o.getTE(0);
		else {
			wr = pickReceiver();
			w = o.getWR(wr);
		}
		
		// A wideout is covered by the CB of the same depth; TEs and RBs by the linebackers.
		int cat, spd, eva;
		double cover, awareness;
		if (w != null) {
			cat = w.getRecCat();	spd = w.getRecSpd();	eva = w.getRecEva();
			PlayerCB cb = d.getCB(wr);
			cover = (2 * cb.getCBCov() + cb.getCBSpd()) / 3.0;
			awareness = cb.getCBAwr();
		} else {
			if (te != null)	{	cat = te.getRecCat();	spd = te.getRecSpd();	eva = te.getRecEva();	}
			else			{	cat = rb.getCatching();	spd = rb.getRushSpd();	eva = rb.getRushEva();	}
			cover = 0;
			for (int i = 0; i < 3; i++)	cover += (d.getLB(i).getLBPass() + d.getLB(i).getLBSpd()) / 6.0;
			awareness = (d.getS(0).getSafAwr() + d.getS(1).getSafAwr()) / 2.0;
		}
		// Safeties help over the top.
		if (deep)	cover = (2 * cover + (d.getS(0).getSafCov() + d.getS(0).getSafSpd() + d.getS(1).getSafCov() + d.getS(1).getSafSpd()) / 4.0) / 3;
		
		double comp, intChance;
		int air;
		switch (op) {
		// Deep air yards scale with arm strength: a 70 arm throws 16 to 37 yards, a 90 arm about
		// 20 to 48.
		case DEEP_PASS:			comp = 0.46;	intChance = 0.045;	air = (int) ((16 + Math.random() * 22) * qb.getPassStr() / 70.0);	break;
		case MEDIUM_PASS:		comp = 0.64;	intChance = 0.03;	air = 8 + (int) (Math.random() * 9);	break;
		case SHORT_PASS:		comp = 0.76;	intChance = 0.02;	air = 2 + (int) (Math.random() * 6);	break;
		// A Hail Mary is aimed at the goal line, so any air yards it gains reach the end zone.
		case HAIL_MARY:			comp = 0.12;	intChance = 0.15;	air = 100 - gameYardLine;				break;
		// A screen is caught 0 to 2 yards behind the line.
		default:				comp = 0.87;	intChance = 0.008;	air = (int) (Math.random() * 3) - 2;	//screens
		}
		// No throw goes beyond the goal line.
		air = Math.min(air, 100 - gameYardLine);
		double callComp = deep ? dp.deepCompMult : dp.compMult;
		
		// Interceptions: the defender's awareness against the QB's accuracy and football IQ.
		intChance *= ds.getPassIntMult() * (2 - callComp) * (1 + (awareness - qb.getPassAcc()) / 100.0)
				* (1.5 - qb.getVitals().getRatFootIQ() / 150.0) / edge;
		if (Math.random() < intChance) {
			offStats().interception();
			Player picker = defStats().defInterception(wr);		// -1 (TE or RB target) gives it to a LB
			useTime(playSeconds(true));
			// Negative air yards are dropped, so a pick is never spotted behind the line of
			// scrimmage.
			turnover(gameYardLine + Math.max(air, 0), picker);
			return;
		}
		
		double skill = (qb.getPassAcc() - cover) / 300.0 + (cat - cover) / 400.0 + (spd + eva - 2 * cover) / 800.0;
		if (deep)	skill += (qb.getPassStr() - cover) / 400.0;
		comp *= (1 + skill) * ds.getPassCompMult() * callComp * edge;
		// Example: a 0.76 short pass with skill 0.1 and the other factors at 1 completes 83.6%.
		if (Math.random() >= comp) {
			if (w != null)			offStats().passAttempt(w, 0, false, false);
			else if (te != null)	offStats().passAttemptTE(te, 0, false, false);
			else					offStats().passAttemptRB(rb, 0, false, false);
			useTime(playSeconds(true));
			moveBall(0);
			return;
		}
		
		// Yards after the catch from the receiver's speed and moves, now and then a broken tackle.
		double yac = Math.random() * (spd + eva) / 25.0;
		// Speed against coverage: a 90-speed receiver against 90 coverage breaks a tackle 6% of
		// the time, for 10 to 40 more yards.
		if (Math.random() < 0.06 * spd / cover)	yac += 10 + Math.random() * 30;
		int yards = (int) Math.round(air + yac * dp.yacMult * ds.getPassYardsMult());
		boolean td = gameYardLine + yards >= 100;
		if (td)	yards = 100 - gameYardLine;
		if (w != null)			offStats().passAttempt(w, yards, true, td);
		else if (te != null)	offStats().passAttemptTE(te, yards, true, td);
		else					offStats().passAttemptRB(rb, yards, true, td);
		
		if (!td && Math.random() < 0.012) {
			Player receiver = (w != null) ? w : (te != null) ? te : rb;
			offStats().fumble(receiver);
			// The forcer comes from the CB of the target's depth for a wideout and from the run
			// defenders otherwise.
			Player forcer = (w != null) ? defStats().defPassFumble(wr) : defStats().defRunFumble();
			useTime(playSeconds(true));
			turnover(gameYardLine + yards, forcer);
			return;
		}
		if (!td) {
			if (w != null)	defStats().defPassTackle(wr);
			else			defStats().defRunTackle();	// defPassTackle needs a CB index
		}
		useTime(playSeconds(false));
		if (td)	touchdown();
		else	moveBall(yards);
	}
	
	//WR(0) sees the most targets
	private int pickReceiver() {
		double r = Math.random();
		return r < 0.45 ? 0 : (r < 0.78 ? 1 : 2);
	}
	
	private void runningPlay(OffPlay op, DefPlay dp) {
		Team o = off();
		if (op == OffPlay.JET_SWEEP) {
			PlayerWR w = o.getWR(pickReceiver());
			rush(w, w.getRecSpd(), w.getRecEva(), w.getRecSpd(), op, dp);
		} else if (op == OffPlay.QB_RUN || (op == OffPlay.READ_OPTION && Math.random() < 0.45)) {
			// On the option the QB keeps it a bit under half the time.
			PlayerQB qb = o.getQB(0);
			rush(qb, qb.getSpeed(), qb.getEvasion(), qb.getSpeed(), op, dp);
		} else {
			PlayerRB rb = o.getRB(Math.random() < 0.65 ? 0 : 1);
			rush(rb, rb.getRushSpd(), rb.getRushEva(), rb.getRushPow(), op, dp);
		}
	}
	
	/**
	 * One carry. Inside and power runs go at the front with the runner's power and the scheme's
	 * power multiplier; the rest are outside runs on speed with the rush-yards multiplier.
	 */
	private void rush(Player runner, int spd, int eva, int pow, OffPlay op, DefPlay dp) {
		Team o = off();
		Team d = def();
		DefenseStrategy ds = d.getDefStrat();
		boolean power = op == OffPlay.INSIDE_RUN || op == OffPlay.POWER_RUN;
		
		// Run blocking against a front weighted 60% on the DL and 40% on the LBs.
		double block = 0, front = 0;
		for (int i = 0; i < 5; i++)	block += (o.getOL(i).getBlkRush() + o.getOL(i).getBlkPow()) / 10.0;
		for (int i = 0; i < 4; i++)	front += (d.getDL(i).getDLRush() + d.getDL(i).getDLPow()) * 0.075;
		for (int i = 0; i < 3; i++)	front += (d.getLB(i).getLBRush() + d.getLB(i).getLBTkl()) / 15.0;
		// The safeties' speed and tackling decide how often and how far a runner breaks free.
		double safeties = (d.getS(0).getSafSpd() + d.getS(0).getSafTkl() + d.getS(1).getSafSpd() + d.getS(1).getSafTkl()) / 4.0;
		int skill = power ? (2 * pow + eva) / 3 : (2 * spd + eva) / 3;
		// Example: a power run with block 16 above the front and skill equal to the front averages
		// 3.4 + 1 = 4.4 yards before the multipliers.
		double mean = (power ? 3.4 : 4.0) + (block - front) / 16.0 + (skill - front) / 30.0;
		mean *= (power ? ds.getRushPowerMult() : ds.getRushYardsMult()) * dp.runMult * coachEdge(op);
		// Power runs vary less; outside runs boom or bust.
		double noise = (Math.random() + Math.random() + Math.random() - 1.5) * (power ? 3 : 6);
		int yards = (int) Math.round(mean + noise);
		if (Math.random() < dp.stuffChance) {
			// A stuff loses 0 to 3 yards and replaces the whole gain.
			yards = -(int) (Math.random() * 4);
		} else if (Math.random() < 0.05 * ds.getRushBreakFreeMult() * (spd + eva) / (2 * safeties)) {
			// Into the secondary
			yards += (int) ((8 + Math.random() * 40) * ds.getRushBreakYardsMult() * spd / safeties);
		}
		boolean td = gameYardLine + yards >= 100;
		if (td)	yards = 100 - gameYardLine;
		
		if (runner instanceof PlayerQB)			offStats().rushAttemptQB((PlayerQB) runner, yards, td);
		else if (runner instanceof PlayerWR)	offStats().rushAttemptWR((PlayerWR) runner, yards, td);
		else									offStats().rushAttempt((PlayerRB) runner, yards, td);
		// A pancake is a block that springs a real gain.
		if (yards >= 5)	offStats().checkForPancakes((int) front);
		
		// Example: football IQ 75 fumbles 1.5% of carries, and IQ 150 never does.
		if (!td && Math.random() < 0.015 * (1.5 - runner.getVitals().getRatFootIQ() / 150.0)) {
			offStats().fumble(runner);
			Player forcer = defStats().defRunFumble();
			useTime(playSeconds(true));
			turnover(gameYardLine + yards, forcer);
			return;
		}
		if (!td)	defStats().defRunTackle();
		useTime(playSeconds(false));
		if (td)	touchdown();
		else	moveBall(yards);
	}
	
	private void fieldGoal() {
		PlayerK k = off().getK(0);
		// Example: from the offense's 75 this is a 42-yard try.
		int distance = 100 - gameYardLine + 17;		// 7-yard snap plus the end zone
		// Near certain from close in, about 60% at the kicker's range (as SimPlayCaller reckons it),
		// falling fast beyond.
		double range = k.getKickPow() / 2.5 + 17;
		// Example: 80 kick power gives a range of 49; a 42-yard try has ratio 22 / 29 = 0.76, so
		// about 0.97 - 0.20 = 77% before the accuracy term. At ratio 1 it is 62%.
		double ratio = Math.max(0, distance - 20) / (range - 20);
		boolean made = Math.random() < 0.97 - 0.35 * ratio * ratio + (k.getKickAcc() - 70) / 250.0;
		offStats().fieldGoalAttempt(made, distance);
		useTime(5);
		if (made)	scored();
		else		changePossession(Math.max(20, 107 - gameYardLine));	// the spot of the kick, or the 20
	}
	
	private void punt() {
		PlayerK k = off().getK(0);
		int distance = (int) (k.getKickPunt() / 2.5 + 10 + Math.random() * 15);
		offStats().punt(distance);
		int spot = gameYardLine + distance;
		useTime(8);
		// Into the end zone is a touchback; otherwise a short return unless it is fair caught.
		if (spot >= 100)	changePossession(20);
		else				changePossession(100 - spot + (Math.random() < 0.4 ? 0 : (int) (Math.random() * 12)));
	}
	
	private void kickoff() {
		needKickoff = false;
		PlayerK k = off().getK(0);
		int start;
		boolean returned = true;
		if (safetyKick) {
			start = 30 + (int) (Math.random() * 15);		// a free kick from the 20 carries less
		} else if (Math.random() < (k.getKickPow() - 40) / 80.0) {
			start = 25;
			returned = false;
		} else {
			// With 90 hang time the start moves back 4 yards, ranging from about the 11 to the 30.
			start = 15 + (int) (Math.random() * 20 - (k.getKickFin() - 70) / 5.0);	// hang time limits the return
		}
		safetyKick = false;
		// The ball changes hands before useTime, so the return's seconds count toward the
		// receiving team's possession.
		changePossession(start);
		useTime(returned ? 6 : 0);
	}
	
	private void touchdown() {
		// Go for two only when it ties the game late; otherwise kick.
		if (defStats().getPoints() - offStats().getPoints() == 2 && (playingOT || gameTime < 600)) {
			if (Math.random() < 0.45)	offStats().addPoints(2);
		} else {
			offStats().extraPointAttempt(Math.random() < 0.9 + (off().getK(0).getKickAcc() - 70) / 300.0);
		}
		scored();
	}
	
	//The side that conceded kicks off from its 20
	private void safety() {
		defStats().addPoints(2);
		safetyKick = true;
		scored();
	}
	
	//The scoring side kicks off next; in overtime the possession just ends.
	private void scored() {
		needKickoff = true;
		driveOver = true;
	}
	
	/**
	 * The defense has the ball where it changed hands (spot from the offense's side). Caught in the
	 * end zone is a touchback; otherwise a short return, now and then all the way.
	 */
	private void turnover(int spot, Player taker) {
		// A spot at 0 or below still counts as in the field of play and is returned.
		spot = Math.max(spot, 1);
		if (spot >= 100) {
			changePossession(20);
			return;
		}
		// Capped at 99 so a return short of a score never leaves the ball on the goal line.
		int newLine = Math.min(100 - spot + (int) (Math.random() * 15), 99);
		if (Math.random() < 0.07) {
			defStats().defTouchdown(taker);
			defStats().addPoints(6);
			// The ball changes hands before touchdown(), so offStats() there is the scoring
			// defense. It kicks the try, and the kickoff then goes back to the team that lost the
			// ball.
			changePossession(newLine);
			touchdown();
		} else {
			changePossession(newLine);
		}
	}
	
	//After a play that kept the ball without a touchdown
	private void moveBall(int yards) {
		gameYardLine += yards;
		// The safety test comes first: from the 3, a 5-yard loss reaches -2 and is a safety even
		// on fourth down.
		if (gameYardLine <= 0)					safety();
		else if (yards >= gameYardsNeed)		startSeries(gameYardLine);
		else if (gameDown >= 4)					changePossession(100 - gameYardLine);	// on downs
		else {
			gameDown++;
			gameYardsNeed -= yards;
		}
	}
	
	private void changePossession(int yardLine) {
		homePossession = !homePossession;
		startSeries(yardLine);
		driveOver = true;
	}
	
	private void startSeries(int yardLine) {
		gameYardLine = yardLine;
		gameDown = 1;
		// Goal to go: a series starting at the 95 needs 5 yards, not 10.
		gameYardsNeed = Math.min(10, 100 - yardLine);
	}
	
	/**
	 * Seconds a play takes. A stopped clock costs only the snap; otherwise the huddle runs, shorter
	 * in a hurry-up before the half or by a team not ahead late, longer for a leader killing the clock.
	 */
	private int playSeconds(boolean clockStops) {
		if (clockStops)	return 5 + (int) (Math.random() * 5);
		int leftInHalf = gameTime > 1800 ? gameTime - 1800 : gameTime;
		boolean ahead = offStats().getPoints() > defStats().getPoints();
		// The hurry-up applies to everyone before halftime, but in the second half only to a team
		// not ahead.
		if (leftInHalf < 120 && (gameTime > 1800 || !ahead))	return 10 + (int) (Math.random() * 10);
		if (gameTime < 300 && ahead)							return 35 + (int) (Math.random() * 10);
		return 22 + (int) (Math.random() * 18);
	}
	
	/**
	 * Runs the clock for the team with the ball. A play never runs past halftime or the end, and
	 * overtime is untimed, so the two sides' possession adds up to exactly 3600.
	 */
	private void useTime(int seconds) {
		// Overtime runs no clock and adds no time of possession.
		if (playingOT)	return;
		int leftInHalf = gameTime > 1800 ? gameTime - 1800 : gameTime;
		// A play never crosses halftime. With 1810 left, a 25-second play uses only 10, leaving
		// 1800, and the second-half check in playGame then starts the new half.
		seconds = Math.min(seconds, leftInHalf);
		gameTime -= seconds;
		offStats().addTimeOfPossession(seconds);
	}
	
	/**
	 * Injuries are rolled only for the players who played, more often on the realistic setting and
	 * for less durable players, who also stay out longer.
	 */
	private void rollInjuries(Team team, ArrayList<Player> played) {
		int setting = team.league.settings.getInjuries();
		if (setting == LeagueSettings.INJURIES_OFF)	return;
		double chance = (setting == LeagueSettings.INJURIES_REALISTIC) ? 0.02 : 0.007;
		for (Player p : played) {
			int dur = p.getVitals().getRatDur();
			// Durability 75 keeps the base chance; 90 lowers it to 0.8 times, and 60 raises it to
			// 1.2 times.
			if (!p.isInjured() && Math.random() < chance * (150 - dur) / 75.0) {
				// The product of two uniforms favours short layoffs. Durability 80 gives 1 to 10
				// weeks, most of them near the low end.
				int weeks = 1 + (int) (Math.random() * Math.random() * (130 - dur) / 5.0);
				String[] types = INJURY_TYPES[weeks <= 2 ? 0 : (weeks <= 5 ? 1 : 2)];
				p.injuryStatus.injure(types[(int) (Math.random() * types.length)], weeks);
			}
		}
	}
	
	//Getters
	public boolean isGameOver()				{		return gameOver;						}
	public int getGameType()				{		return gameType;						}
	public String getGameName()				{		return gameName;						}
	public int getNumOT()					{		return numOT;							}
	//Types 0 (division and cross-division) and 2 (rivalry) count in the conference standings
	public boolean isConfGame()				{		return gameType == 0 || gameType == 2;	}
	
	public int getGameTime()				{		return gameTime;						}
	public int getGameDown()				{		return gameDown;						}
	public int getGameYardLine()			{		return gameYardLine;					}
	public int getGameYardsNeed()			{		return gameYardsNeed;					}
	public boolean isPlayingOT()			{		return playingOT;						}
	public Team off()						{		return homePossession ? homeTeam : awayTeam;	}
	public Team def()						{		return homePossession ? awayTeam : homeTeam;	}
	public GameTeamStats offStats()			{		return homePossession ? homeStats : awayStats;	}
	public GameTeamStats defStats()			{		return homePossession ? awayStats : homeStats;	}
	
	/**
	 * Null until the game is over, and for a bye. Overtime leaves no ties.
	 */
	public Team getWinner() {
		if (!gameOver || gameType == -1)	return null;
		return homeStats.getPoints() > awayStats.getPoints() ? homeTeam : awayTeam;
	}
	
	public Team getLoser() {
		Team winner = getWinner();
		if (winner == null)	return null;
		return winner == homeTeam ? awayTeam : homeTeam;
	}
	
	public GameTeamStats getWinnerStats() {
		Team winner = getWinner();
		if (winner == null)	return null;
		return winner == homeTeam ? homeStats : awayStats;
	}
	
	public GameTeamStats getLoserStats() {
		Team winner = getWinner();
		if (winner == null)	return null;
		return winner == homeTeam ? awayStats : homeStats;
	}
}
