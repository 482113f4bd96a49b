/*
 * Accumulates one team's statistics for a game: team totals (points, points per quarter, yards,
 * attempts, turnovers, possession seconds) and per-player stat objects kept in maps keyed by
 * position. Play-recording methods such as passAttempt, rushAttempt, sack and the def* methods
 * update the player's entry and the matching team totals together, and addPoints also routes
 * points into the slot for the current quarter. The maps start empty, and setUpPlayerMaps must run
 * before any play is recorded, because each play looks up starters in the maps and calling a
 * method on a missing entry throws a NullPointerException. An object rebuilt from a finished saved
 * game keeps only summary totals and empty maps, and isFromSave plus the display methods switch on
 * that.
 */
package com.lorvovik.footballcoach2.footballsim.game;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerK;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerKickStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOL;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOLStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerOffenseStats;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerQB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerRB;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerTE;
import com.lorvovik.footballcoach2.footballsim.offense.PlayerWR;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/**
 * Stores the current stats of the game being played for a single team.
 */


public class GameTeamStats {

	/**
	 * Source of every starter looked up by index; the maps are keyed by the player objects this
	 * team returned when setUpPlayerMaps ran, so later lookups must get the same instances back.
	 */
	private Team team;
	
	//Stats
	private int points;
	/**
	 * setUp sizes this at five: indices 0 to 3 are regulation quarters and index 4 is overtime,
	 * which hasOTPoints reads.
	 */
	private int pointsByQuarter[];
	/**
	 * One-based quarter number, set from outside through setCurrentQuarter; addPoints subtracts
	 * one to index pointsByQuarter.
	 */
	private int currentQuarter;
	private int yards;
	private int passYards;
	private int rushYards;
	private int turnovers;
	private int interceptions;
	private int sacks;
	private int passAttempts;
	private int passCompletions;
	private int rushAttempts;
	/**
	 * Seconds; shown as a clock string through Util.convertSecondstoTimeDisplay in
	 * getStatsValuesList.
	 */
	private int timeOfPossession;
	
	//Player Stat Arrays
	private HashMap<PlayerQB, PlayerOffenseStats> qbStats;
	private HashMap<PlayerRB, PlayerOffenseStats> rbStats;
	private HashMap<PlayerWR, PlayerOffenseStats> wrStats;
	private HashMap<PlayerTE, PlayerOffenseStats> teStats;
	private HashMap<PlayerOL, PlayerOLStats> olStats;
	private HashMap<PlayerK, PlayerKickStats> kStats;
	private HashMap<PlayerDL, PlayerDefenseStats> dlStats;
	private HashMap<PlayerLB, PlayerDefenseStats> lbStats;
	private HashMap<PlayerCB, PlayerDefenseStats> cbStats;
	private HashMap<PlayerS, PlayerDefenseStats> sStats;
	
	/**
	 * Methods inside GameTeamStats used to track and display game stats for users.						
	 */
	
	//Constructors
	public GameTeamStats(Team team) {
		this.team = team;
		setUp();
	}
	
	/**
	 * For a finished saved game only points, per-quarter points, yards, pass and rush yards and
	 * turnovers are restored; the other counters keep Java's default of zero and every map stays
	 * empty, which isFromSave detects. For an unfinished game the saved values are ignored and the
	 * object starts fresh, exactly as the one-argument constructor does.
	 */
	public GameTeamStats (Team team, GameSave.GameSaveTeamStats stats) {
		this.team = team;
		
		if(stats.isOver) {
			points = stats.points;
			// Array reference assignment, so this object and the save share one array.
			pointsByQuarter = stats.pointsByQuarter;
			yards = stats.yards;
			passYards = stats.passYards;
			rushYards = stats.rushYards;
			turnovers = stats.turnovers;
			
			qbStats = new HashMap<>();
			rbStats = new HashMap<>();
			wrStats = new HashMap<>();
			teStats = new HashMap<>();
			olStats = new HashMap<>();
			kStats = new HashMap<>();
			dlStats = new HashMap<>();
			lbStats = new HashMap<>();
			cbStats = new HashMap<>();
			sStats = new HashMap<>();
		}
		else {
			setUp();
		}
		
	}
	
	/**
	 * Resets every counter and creates empty maps; the maps are only filled later by
	 * setUpPlayerMaps.
	 */
	private void setUp() {
		points = 0;
		pointsByQuarter = new int[5];
		
		//setting up current quarter
		currentQuarter = 1;
		
		//All team stats
		yards = 0;
		passYards = 0;
		rushYards = 0;
		turnovers = 0;
		interceptions = 0;
		sacks = 0;
		passAttempts = 0;
		passCompletions = 0;
		rushAttempts = 0;
		
		timeOfPossession = 0;
		
		//Setting up player stats arrays
		qbStats = new HashMap<>();
		rbStats = new HashMap<>();
		wrStats = new HashMap<>();
		teStats = new HashMap<>();
		olStats = new HashMap<>();
		kStats = new HashMap<>();
		dlStats = new HashMap<>();
		lbStats = new HashMap<>();
		cbStats = new HashMap<>();
		sStats = new HashMap<>();	
	}
	
	/**
	 * Discards any earlier entries and creates fresh stat objects for the starters: 1 QB, 2 RB, 3
	 * WR, 1 TE, 1 K, 5 OL, 4 DL, 3 LB, 3 CB and 2 S. If two indices return the same player, the
	 * later put replaces the earlier entry, so that player keeps a single stat object.
	 */
	public void setUpPlayerMaps() {
		//Setting up player stats arrays
		qbStats = new HashMap<>();
		rbStats = new HashMap<>();
		wrStats = new HashMap<>();
		teStats = new HashMap<>();
		olStats = new HashMap<>();
		kStats = new HashMap<>();
		dlStats = new HashMap<>();
		lbStats = new HashMap<>();
		cbStats = new HashMap<>();
		sStats = new HashMap<>();	
		
		qbStats.put(team.getQB(0), new PlayerOffenseStats(team.getQB(0)));
		
		//RB stats
		rbStats.put(team.getRB(0), new PlayerOffenseStats(team.getRB(0)));
		rbStats.put(team.getRB(1), new PlayerOffenseStats(team.getRB(1)));
		
		//WR Stats
		wrStats.put(team.getWR(0), new PlayerOffenseStats(team.getWR(0)));
		wrStats.put(team.getWR(1), new PlayerOffenseStats(team.getWR(1)));
		wrStats.put(team.getWR(2), new PlayerOffenseStats(team.getWR(2)));
		
		//TE Stats
		teStats.put(team.getTE(0), new PlayerOffenseStats(team.getTE(0)));
		
		//K Stats
		kStats.put(team.getK(0), new PlayerKickStats(team.getK(0)));
		
		//OL Stats
		for(int i = 0; i < 5; i++) {
			olStats.put(team.getOL(i), new PlayerOLStats(team.getOL(i)));
		}
		
		//DL Stats
		for(int i = 0; i < 4; i++) {
			dlStats.put(team.getDL(i), new PlayerDefenseStats(team.getDL(i)));
		}
		
		//LB Stats
		for(int i = 0; i < 3; i++) {
			lbStats.put(team.getLB(i), new PlayerDefenseStats(team.getLB(i)));
		}
		
		//CB Stats
		for(int i = 0; i < 3; i++) {
			cbStats.put(team.getCB(i), new PlayerDefenseStats(team.getCB(i)));
		}
		
		//S Stats
		sStats.put(team.getS(0), new PlayerDefenseStats(team.getS(0)));
		sStats.put(team.getS(1), new PlayerDefenseStats(team.getS(1)));
	}
	
	/**
	 * True whenever the QB map is empty, which covers a finished save but also any object whose
	 * setUpPlayerMaps has not run yet.
	 */
	public boolean isFromSave() {
		return getQBStats().isEmpty();
	}
	
	public void setTeam(Team team) {
		this.team = team;
	}
	
	public void setCurrentQuarter (int quarter)		{		currentQuarter = quarter;			}
	
	//Method for adding stats from GameTeamStats that are passed in
	public void addGameTeamStats (GameTeamStats stats)	{
		// Sums only the ten plain counters of another object into this one; per-quarter points,
		// time of possession and the player maps are not merged.
		points += stats.points;
		yards += stats.yards;
		passYards += stats.passYards;
		rushYards += stats.rushYards;
		turnovers += stats.turnovers;
		interceptions += stats.interceptions;
		sacks += stats.sacks;
		passAttempts += stats.passAttempts;
		passCompletions += stats.passCompletions;
		rushAttempts += stats.rushAttempts;
	}
	
	//Time Of Possession
	public void addTimeOfPossession(int seconds) {
		timeOfPossession+= seconds;
	}
	
	//Offensive Player Stats
	public void passAttempt(PlayerWR wr, int amount, boolean complete, boolean TD) {
		// The passer is always QB index 0 and the receiver must already be a key in wrStats. Yards
		// count only on a completion, and a touchdown adds 6, with the extra point recorded
		// separately. Example: a complete 12-yard touchdown raises passAttempts and
		// passCompletions by 1, yards and passYards by 12, and points by 6.
		qbStats.get(team.getQB(0)).addPassAttempt(amount, complete, TD, false); //Add a pass attempt to QB
		wrStats.get(wr).addCatchAttempt(amount, complete, TD); //Add a catch attempt to WR
		passAttempts++;
		if(complete) {
			passCompletions++;
			addYards(amount);
			addPassYards(amount);
		}
		if(TD)		addPoints(6);
	}
	
	//Passing to a TE
	public void passAttemptTE(PlayerTE te, int amount, boolean complete, boolean TD) {
		// Same bookkeeping as passAttempt, but the receiver is credited in teStats and must be a
		// key there.
		qbStats.get(team.getQB(0)).addPassAttempt(amount, complete, TD, false); //Add a pass attempt to QB
		teStats.get(te).addCatchAttempt(amount, complete, TD); //Add a catch attempt to TE
		passAttempts++;
		if(complete) {
			passCompletions++;
			addYards(amount);
			addPassYards(amount);
		}
		if(TD)		addPoints(6);
	}
	
	//Passing to an RB
	public void passAttemptRB(PlayerRB rb, int amount, boolean complete, boolean TD) {
		// Same bookkeeping as passAttempt, with the catch credited to the back's entry in rbStats.
		qbStats.get(team.getQB(0)).addPassAttempt(amount, complete, TD, false); //Add a pass attempt to QB
		rbStats.get(rb).addCatchAttempt(amount, complete, TD); //Add a catch attempt to RB
		passAttempts++;
		if(complete) {
			passCompletions++;
			addYards(amount);
			addPassYards(amount);
		}
		if(TD)		addPoints(6);
	}
	
	//Running a RB
	public void rushAttempt(PlayerRB rb, int amount, boolean TD) {
		// Unlike passes, rush yards are always added, so a negative amount (a loss) lowers both
		// yards and rushYards.
		rbStats.get(rb).addRushAttempt(amount, TD); //Add a rush attempt to RB
		rushAttempts++;
		addYards(amount);
		addRushYards(amount);
		if(TD)		addPoints(6);
	}
	
	//Running a QB
	public void rushAttemptQB(PlayerQB qb, int amount, boolean TD) {
		// Here the quarterback is passed in rather than taken as index 0, and must still be a key
		// in qbStats.
		qbStats.get(qb).addRushAttempt(amount, TD); //Add a rush attempt to QB
		rushAttempts++;
		addYards(amount);
		addRushYards(amount);
		if(TD)		addPoints(6);
	}
	
	//Running a WR
	public void rushAttemptWR(PlayerWR wr, int amount, boolean TD) {
		// Same as rushAttempt but the carrier must be a key in wrStats.
		wrStats.get(wr).addRushAttempt(amount, TD); //Add a rush attempt to WR
		rushAttempts++;
		addYards(amount);
		addRushYards(amount);
		if(TD)		addPoints(6);
	}
	
	
	//Kicking Player Stats
	public void extraPointAttempt(boolean complete)				{		kStats.get(team.getK(0)).addXPAtt(complete);			if(complete)	addPoints(1);			}
	/**
	 * A made field goal adds 3 points; the distance goes only to the kicker's stats.
	 */
	public void fieldGoalAttempt(boolean complete, int yards)	{		kStats.get(team.getK(0)).addFGAtt(complete, yards);		if(complete)	addPoints(3);	}
	/**
	 * The fumble is charged to a QB, RB or WR entry by runtime type; for any other player only the
	 * team turnover is counted.
	 */
	public void fumble (Player player)	{
		if(player instanceof PlayerQB)		qbStats.get((PlayerQB) player).addFumble();
		else if (player instanceof PlayerRB)	rbStats.get((PlayerRB) player).addFumble();
		else if (player instanceof PlayerWR)	wrStats.get((PlayerWR) player).addFumble();
		addTurnover();
	}
	/**
	 * Recorded on QB index 0 as an incomplete, zero-yard attempt with the interception flag, so an
	 * interception raises passAttempts, interceptions and turnovers together.
	 */
	public void interception() {
		qbStats.get(team.getQB(0)).addPassAttempt(0, false, false, true);
		passAttempts++;
		interceptions++;
		addTurnover();
	}
	/**
	 * Only the kicker's stats change; team yards are not touched.
	 */
	public void punt(int yards) {
		kStats.get(team.getK(0)).addPunt(yards);	
	}
	
	//Pancake Blocks
	public void checkForPancakes(int defenseRating) {
		// Each lineman rolls on his own. The chance in percent is (blkPow + blkRush -
		// defenseRating) / 7 with integer division: 80 + 75 - 50 = 105, and 105 / 7 = 15, so a 15%
		// chance. Any difference below 7, negative included, yields 0 or less, which Math.random()
		// * 100 can never fall below, so that lineman cannot get a pancake.
		for(PlayerOL lineman : getOLStatsMap().keySet()) {
			if(((lineman.getBlkPow() + lineman.getBlkRush() - defenseRating)/ 7) > (Math.random() * 100)) {		//higher chance for high rated blockers and lower chance for high rated defensemen
				olStats.get(lineman).addPancake();
			}
		}
	}
	
	//Defensive Player Stats (a lot of randomness to what and when things affect the fantasy stats)
	public void sack(int yards) 			{			qbStats.get(team.getQB(0)).addSack(); 	sacks++;	olStats.get(pickPlayerOLSack()).addSackAllowed();			}
	/**
	 * Seventy percent of sacks go to a lineman and thirty percent to a linebacker, each picked by
	 * weighted roll; the credited defender gets both a sack and a tackle.
	 */
	public void defSack() 					{			if(Math.random() < 0.7) {	PlayerDL dl = pickPlayerDL();		dlStats.get(dl).addSack();		dlStats.get(dl).addTackle();	} 
														else {						PlayerLB lb = pickPlayerLB();		lbStats.get(lb).addSack();		lbStats.get(lb).addTackle();	}		}	
	/**
	 * The checks cascade, each with a new roll: safety 0 with chance safAwr * 0.3 percent, then
	 * safety 1, then the covering CB with cbAwr * 0.7 percent, and otherwise a linebacker.
	 * Example: safeties at 70 awareness give 21% each and a CB at 80 gives 56%, so the CB's
	 * overall share is 0.79 * 0.79 * 0.56, about 35%. Returns the credited player, a type
	 * defTouchdown accepts.
	 */
	public Player defInterception(int cb)	{		//Gives the interception to a defender; -1 means no CB is covering
		Player player;
		if(cb == -1)											{ player = pickPlayerLB();		lbStats.get((PlayerLB)  player).addInterception();	}
		else if((Math.random() * 100) < (team.getS(0).getSafAwr() * 0.3))	{ player = team.getS(0);	sStats.get((PlayerS) player).addInterception();	}
		else if((Math.random() * 100) < (team.getS(1).getSafAwr() * 0.3))	{ player = team.getS(1);	sStats.get((PlayerS) player).addInterception();	}
		else if((Math.random() * 100) < (team.getCB(cb).getCBAwr()* 0.7))	{ player = team.getCB(cb);	cbStats.get((PlayerCB) player).addInterception();	}
		else													{ player = pickPlayerLB();		lbStats.get((PlayerLB) player).addInterception();	}
		
		return player;
	}
	/**
	 * Credits the return touchdown by runtime type and ignores other types; it adds no team
	 * points, so scoring must be recorded separately.
	 */
	public void defTouchdown (Player player)	{
		if(player instanceof PlayerDL)		dlStats.get((PlayerDL) player).addDefTouchdown();
		else if (player instanceof PlayerLB)	lbStats.get((PlayerLB) player).addDefTouchdown();
		else if (player instanceof PlayerCB)	cbStats.get((PlayerCB) player).addDefTouchdown();
		else if (player instanceof PlayerS)	sStats.get((PlayerS) player).addDefTouchdown();
	}
	/**
	 * Each branch draws a fresh random number, so the shares chain: 10% to a safety (either one,
	 * evenly), 70% of the remaining 90%, or 63%, to a lineman, and the last 27% to a linebacker.
	 */
	public void defRunTackle() 			{			if(Math.random() < 0.1)	{	sStats.get(team.getS((Math.random() < 0.5) ? 0 : 1)).addTackle();	}
														else if(Math.random() < 0.7) {	PlayerDL dl = pickPlayerDL();	dlStats.get(dl).addTackle();	}
														else {						PlayerLB lb = pickPlayerLB();	lbStats.get(lb).addTackle();	}	}
	/**
	 * The covering CB gets 80% of pass tackles, a safety 10% and a linebacker 10%. Between
	 * safeties, each tackle rating is scaled by its own roll and safety 0 wins only if its product
	 * is strictly larger.
	 */
	public void defPassTackle(int cb) {
		if(Math.random() < 0.8)	{	cbStats.get(team.getCB(cb)).addTackle();	}
		else if(Math.random() < 0.5) {	if((team.getS(0).getSafTkl() * Math.random()) - (team.getS(1).getSafTkl() * Math.random()) > 0)
												sStats.get(team.getS(0)).addTackle();
										else		sStats.get(team.getS(1)).addTackle();
		}
		else {
			PlayerLB lb = pickPlayerLB();
			lbStats.get(lb).addTackle();
		}
	}
	
	//Fumble Forced	Types
	public Player defRunFumble () {
		// Chained like defRunTackle: 15% to a safety, 0.85 * 0.6 = 51% to a lineman and the
		// remaining 34% to a linebacker; the forcing defender is returned.
		if(Math.random() < 0.15) {
			// Example: tackle ratings 80 and 60 give rolls uniform over 0 to 80 and 0 to 60, so
			// safety 0 wins more often; an exact tie goes to safety 1.
			if((team.getS(0).getSafTkl() * Math.random()) - (team.getS(1).getSafTkl() * Math.random()) > 0) {
				sStats.get(team.getS(0)).addForcedFumble();
				return team.getS(0);
			} else {
				sStats.get(team.getS(1)).addForcedFumble();
				return team.getS(1);
			}
		} else if (Math.random() < 0.6) {	//Deciding the other defender
			PlayerDL dl = pickPlayerDL();
			dlStats.get(dl).addForcedFumble();
			return dl;
		} else{
			PlayerLB lb = pickPlayerLB();
			lbStats.get(lb).addForcedFumble();
			return lb;
		}	
	}
	/**
	 * Splits forced fumbles on passes as 80% covering CB, 10% safety (same weighted contest as on
	 * runs) and 10% linebacker, returning the credited defender.
	 */
	public Player defPassFumble (int cb){
		if(Math.random() < 0.8) {
			cbStats.get(team.getCB(cb)).addForcedFumble();
			return team.getCB(cb);
		} else if (Math.random() < 0.5) { //Deciding the other defender
			if((team.getS(0).getSafTkl() * Math.random()) - (team.getS(1).getSafTkl() * Math.random()) > 0){
				sStats.get(team.getS(0)).addForcedFumble();
				return team.getS(0);
			} else {
				sStats.get(team.getS(1)).addForcedFumble();
				return team.getS(1);
			}	
		} else {	//Defaults to linebacker
			PlayerLB lb = pickPlayerLB();
			lbStats.get(lb).addForcedFumble();
			return lb;
		}
	}
		
		
	//Getters and Player Interactions
	public boolean hasOTPoints ()						{		return (pointsByQuarter[4] > 0);				}
	public int getPoints() 								{		return points;									}
	/**
	 * Takes a one-based quarter, so 5 reads the overtime slot.
	 */
	public int getPointsByQuarter (int quarter) 		{		return pointsByQuarter[quarter - 1];			}
	/**
	 * Returns the internal array itself, so callers that write to it change this object's
	 * per-quarter points.
	 */
	public int[] getPointsByQuarterArr ()				{		return pointsByQuarter;							}
	public int getYards() 								{		return yards;									}
	public int getPassYards()							{		return passYards;								}    
	public int getRushYards()							{		return rushYards;								}
	public int getTurnovers()							{		return turnovers;								}
	public int getTimeOfPossession()					{		return timeOfPossession;						}
	public Team getTeam()								{		return team;									}
	
	
	/**
	 * Points land in slot currentQuarter - 1, so quarter 5 fills the overtime slot; for quarter 6
	 * or later only the total grows.
	 */
	public void addPoints(int points) 					{
		this.points += points;	
		if(currentQuarter <= 5)		pointsByQuarter[currentQuarter-1] += points;
		}
	public void addYards(int yards) 
		{		this.yards += yards;			}
	public void addPassYards(int passYards)	
		{		this.passYards += passYards;		}
	public void addRushYards(int rushYards)	
		{		this.rushYards += rushYards;		}
	public void addTurnover()	
		{		turnovers++;								}
	
	//Picks the lineman with the lowest weighted roll
	private PlayerOL pickPlayerOLSack() {
		
			// Each lineman rolls uniformly between 0 and his blkPow + blkPass, and the lowest roll
			// is charged with the sack, so weaker pass blockers are picked more often.
			double olRoll = Math.random()  * (team.getOL(0).getBlkPow() + team.getOL(0).getBlkPass());
			double olRoll2 = Math.random() * (team.getOL(1).getBlkPow() + team.getOL(1).getBlkPass());
			double olRoll3 = Math.random() * (team.getOL(2).getBlkPow() + team.getOL(2).getBlkPass());
			double olRoll4 = Math.random() * (team.getOL(3).getBlkPow() + team.getOL(3).getBlkPass());
			double olRoll5 = Math.random() * (team.getOL(4).getBlkPow() + team.getOL(4).getBlkPass());
			
		double[] rolls = {olRoll, olRoll2, olRoll3, olRoll4, olRoll5};
		
		// Sorting serves only to bring the minimum to index 0.
		Arrays.sort(rolls);
		
		// After sorting, rolls[0] is the smallest roll, and it is matched back to its lineman by
		// exact equality. On a tie, the lower index wins.
		if(rolls[0] == olRoll)		return team.getOL(0);
		else if(rolls[0] == olRoll2)	return team.getOL(1);
		else if(rolls[0] == olRoll3)	return team.getOL(2);
		else if(rolls[0] == olRoll4)	return team.getOL(3);
		else						return team.getOL(4);
		
	}
	/**
	 * The highest roll weighted by overall rating plus DL tackle rating wins, and it must be
	 * strictly above all three others. If none of the first three wins outright, for example on a
	 * tie, lineman 3 gets the credit.
	 */
	private PlayerDL pickPlayerDL() {
		double dlRoll = (Math.random() * (team.getDL(0).getVitals().getRatOvr() + team.getDL(0).getDLTkl()));
		double dlRoll2= (Math.random() * (team.getDL(1).getVitals().getRatOvr() + team.getDL(1).getDLTkl()));
		double dlRoll3= (Math.random() * (team.getDL(2).getVitals().getRatOvr() + team.getDL(2).getDLTkl()));
		double dlRoll4= (Math.random() * (team.getDL(3).getVitals().getRatOvr() + team.getDL(3).getDLTkl()));
		if(dlRoll > dlRoll2 && dlRoll > dlRoll3 && dlRoll > dlRoll4)			return team.getDL(0);
		if(dlRoll2 > dlRoll && dlRoll2 > dlRoll3 && dlRoll2 > dlRoll4)		return team.getDL(1);
		if(dlRoll3 > dlRoll && dlRoll3 > dlRoll2 && dlRoll3 > dlRoll4)		return team.getDL(2);
		else											return team.getDL(3);
	}
	/**
	 * Same weighted highest-roll pick as pickPlayerDL over three linebackers, with linebacker 2
	 * taking any case without a strict winner.
	 */
	private PlayerLB pickPlayerLB() {
		double lbRoll = (Math.random() * (team.getLB(0).getVitals().getRatOvr() + team.getLB(0).getLBTkl()));
		double lbRoll2= (Math.random() * (team.getLB(1).getVitals().getRatOvr() + team.getLB(1).getLBTkl()));
		double lbRoll3= (Math.random() * (team.getLB(2).getVitals().getRatOvr() + team.getLB(2).getLBTkl()));	
		if(lbRoll > lbRoll2 && lbRoll > lbRoll3)			return team.getLB(0);
		if(lbRoll2 > lbRoll && lbRoll2 > lbRoll3)				return team.getLB(1);
		else										return team.getLB(2);
	}
	
	//Getting lists of each players
	public Collection<PlayerOffenseStats> getQBStats() {	return qbStats.values();	}
	/**
	 * These return HashMap value views backed by the maps, so they reflect later updates and
	 * iterate in hash order rather than depth-chart order.
	 */
	public Collection<PlayerOffenseStats> getRBStats() {	return rbStats.values();	}
	public Collection<PlayerOffenseStats> getWRStats() {	return wrStats.values();	}
	public Collection<PlayerOffenseStats> getTEStats() {	return teStats.values();	}
	
	public Collection<PlayerKickStats> getKStats() {	return kStats.values();	}
	
	public Collection<PlayerDefenseStats> getDLStats() {	return dlStats.values();	}
	public Collection<PlayerDefenseStats> getLBStats() {	return lbStats.values();	}
	public Collection<PlayerDefenseStats> getCBStats() {	return cbStats.values();	}
	public Collection<PlayerDefenseStats> getSStats() {	return sStats.values();	}
	
	/**
	 * The map getters hand out the live maps; adding or removing entries through them changes
	 * which players this object can credit.
	 */
	public HashMap<PlayerQB,PlayerOffenseStats> getQBStatsMap() {	return qbStats;	}
	public HashMap<PlayerRB,PlayerOffenseStats> getRBStatsMap() {	return rbStats;	}
	public HashMap<PlayerWR,PlayerOffenseStats> getWRStatsMap() {	return wrStats;	}
	public HashMap<PlayerTE,PlayerOffenseStats> getTEStatsMap() {	return teStats;	}
	public HashMap<PlayerOL,PlayerOLStats> getOLStatsMap() {	return olStats;	}
	public HashMap<PlayerK,PlayerKickStats> getKStatsMap() {	return kStats;	}
	public HashMap<PlayerDL,PlayerDefenseStats> getDLStatsMap() {	return dlStats;	}
	public HashMap<PlayerLB,PlayerDefenseStats> getLBStatsMap() {	return lbStats;	}
	public HashMap<PlayerCB,PlayerDefenseStats> getCBStatsMap() {	return cbStats;	}
	public HashMap<PlayerS,PlayerDefenseStats> getSStatsMap() {	return sStats;	}

	//Printing Stats
	public String toString()	{
		// Lists the ten plain counters only; per-quarter points and time of possession are left
		// out.
		return ("Points: " + points + "\nYards: " + yards + "\nPass Yards: " + passYards + 
				"\nRush Yards: " + rushYards + "\nTurnovers: " + turnovers + "\nPass Completions: " + passCompletions +
				"\nPass Attempts: " + passAttempts + "\nInterceptions: " + interceptions + "\nSacks: " + sacks + "\nRush Attempts: " + rushAttempts + "\n");
		
	}
	
	/**
	 * Each total is divided by games as a double, so 30 points over 4 games shows 7.5; a games
	 * value of 0 gives Infinity, or NaN for a zero total.
	 */
	public String toStringAverages (int games) {
		
		return ("" + team.teamVitals.getTeamName() + " STATS\nPoints: " + (points / (double) games) + "\nYards: " + (yards / (double) games) + "\nPass Yards: " + (passYards / (double) games) + 
				"\nRush Yards: " + (rushYards / (double) games) + "\nTurnovers: " + (turnovers / (double) games) + "\nPass Completions: " + (passCompletions / (double) games) +
				"\nPass Attempts: " + (passAttempts / (double) games) + "\nInterceptions: " + (interceptions / (double) games) + "\nSacks: " + (sacks / (double) games) + "\nRush Attempts: " + (rushAttempts / (double) games) + "\n");
		
	}
	
	/**
	 * Builds a fresh list in group order QB, RB, WR, TE, with hash order inside each group;
	 * linemen and kickers are excluded.
	 */
	public ArrayList<PlayerOffenseStats> getOffenseStats() {
		ArrayList<PlayerOffenseStats> playerList = new ArrayList<>();
		playerList.addAll(qbStats.values());
		playerList.addAll(rbStats.values());
		playerList.addAll(wrStats.values());		
		playerList.addAll(teStats.values());
		return playerList;
	}
	
	/**
	 * Names line up index by index with getStatsValuesList, and both use isFromSave to choose
	 * between the five-entry summary and the full ten-entry layout, so an object whose maps are
	 * not yet filled also shows the short form.
	 */
	public String[] getStatsNameList()		{
		if(isFromSave())			return new String[] {"Points", "Yards", "Pass Yards", "Rush Yards", "Turnovers"};
		else return new String[] {"Points", "Yards", "Pass Yards", "Pass Comp/Att", "Pass Yds/Att", "Rush Yards", "Rush Att", "Rush Yds/Att", "Turnovers", "Time Of Possession"};
	}
	
	/**
	 * Per-attempt figures use double division rounded with Util.round1: 245 pass yards over 35
	 * attempts gives 7.0. With zero attempts and zero yards the division yields NaN before
	 * rounding.
	 */
	public String[] getStatsValuesList()		{
		if(isFromSave())			return new String[] {Integer.toString(points), Integer.toString(yards), Integer.toString(passYards), Integer.toString(rushYards), Integer.toString(turnovers)};
		else return new String[] {Integer.toString(points), Integer.toString(yards), Integer.toString(passYards), passCompletions + "/" + passAttempts, Double.toString(Util.round1(((double) passYards)/ passAttempts)), Integer.toString(rushYards), Integer.toString(rushAttempts), Double.toString(Util.round1(((double) rushYards)/ rushAttempts)), Integer.toString(turnovers), Util.convertSecondstoTimeDisplay(timeOfPossession)};

	}
	
	
}
