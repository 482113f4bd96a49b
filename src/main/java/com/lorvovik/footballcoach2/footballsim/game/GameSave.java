/*
 * Captures a serializable snapshot of a Game: both team abbreviations, the game type and name, and
 * per-team points, quarter scores, yardage, turnovers and game-over flag. The constructor reads
 * everything from the Game once, and the getters only return the stored values.
 */
package com.lorvovik.footballcoach2.footballsim.game;

import java.io.Serializable;

public class GameSave implements Serializable {

	private static final long serialVersionUID = 1L;

	private String homeAbbr;
	private String awayAbbr;
	
	private int gameType;
	
	private String gameName;
	
	private GameSaveTeamStats	homeStats;
	private GameSaveTeamStats	awayStats;
	
	public GameSave(Game inGame) {
		this.homeAbbr = inGame.homeTeam.abbr();
		this.awayAbbr = inGame.awayTeam.abbr();
		
		this.gameType = inGame.getGameType();
		
		this.gameName = inGame.getGameName();
		
		// For game type -1 the Game's homeStats and awayStats are never read; both sides get zero
		// points, a five-slot zeroed quarter array and zero yards and turnovers, and only isOver
		// comes from the game.
		if (inGame.getGameType() == -1) {
			this.homeStats = new GameSaveTeamStats(
					inGame.isGameOver(),
					0,
					new int[] {0, 0, 0, 0, 0},
					0, 0, 0, 0);
			
			this.awayStats = new GameSaveTeamStats(
					inGame.isGameOver(),
					0,
					new int[] {0, 0, 0, 0, 0},
					0, 0, 0, 0);
		} else {
			this.homeStats = new GameSaveTeamStats(
					inGame.isGameOver(),
					inGame.homeStats.getPoints(),
					inGame.homeStats.getPointsByQuarterArr(),
					inGame.homeStats.getYards(),
					inGame.homeStats.getPassYards(),
					inGame.homeStats.getRushYards(),
					inGame.homeStats.getTurnovers());
			
			this.awayStats = new GameSaveTeamStats(
					inGame.isGameOver(),
					inGame.awayStats.getPoints(),
					inGame.awayStats.getPointsByQuarterArr(),
					inGame.awayStats.getYards(),
					inGame.awayStats.getPassYards(),
					inGame.awayStats.getRushYards(),
					inGame.awayStats.getTurnovers());
		}
	}
	
	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing GameSave, and
	 * Java serialization writes that outer save along with it.
	 */
	public class GameSaveTeamStats implements Serializable {
		boolean		isOver;
		int			points;
		int[]		pointsByQuarter;
		int			yards;
		int			passYards;
		int			rushYards;
		int			turnovers;
		
		public GameSaveTeamStats(boolean isOver,
				int pts, int[] ptsByQtr, int yds,
				int passYds, int rushYds, int TOs)
		{
			this.isOver = isOver;
			this.points = pts;
			this.pointsByQuarter = ptsByQtr;
			
			this.yards = yds;
			this.passYards = passYds;
			this.rushYards = rushYds;
			
			this.turnovers = TOs;
		}
		
	}

	public String getHomeAbbr()	{	return this.homeAbbr;  }
	public String getAwayAbbr()	{	return this.awayAbbr;  }
	
	public int getGameType()	{	return this.gameType;  }
	
	public String getGameName()	{	return this.gameName;  }
	
	public GameSaveTeamStats getHomeStats()	{
		return this.homeStats;
	}
	public GameSaveTeamStats getAwayStats()	{
		return this.awayStats;
	}
	
}
