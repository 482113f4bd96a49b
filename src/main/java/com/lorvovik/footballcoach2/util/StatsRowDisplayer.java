/*
 * Builds Android TableLayout contents for a game's box score and for a player's dialog: a
 * quarter-by-quarter score grid, a side-by-side team stat comparison, per-player offense, kicking
 * and defense rows for both teams, and a player's career stats, rating progression and awards by
 * season. Each public method only appends rows to the table it is given and removes nothing, so
 * calling one twice on the same table duplicates its rows. Cells are TextViews built inline or by
 * the two styling helpers. Columns line up only because each header name list and its matching
 * value lists from the stats classes share length and order. The player-dialog tables drop every
 * season whose year is above 4.
 */
package com.lorvovik.footballcoach2.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorvovik.footballcoach2.footballsim.defense.PlayerCB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDL;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerDefenseStats;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerLB;
import com.lorvovik.footballcoach2.footballsim.defense.PlayerS;
import com.lorvovik.footballcoach2.footballsim.game.Game;
import com.lorvovik.footballcoach2.footballsim.game.GameTeamStats;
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
import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;

import java.util.ArrayList;

public class StatsRowDisplayer {
	
	/**
	 * Bolds only when asked, but always centres the text and adds 10 px of left and right padding;
	 * setPadding takes raw pixels, so the padding is not scaled by screen density.
	 */
	private static void setCenterPaddingBold(TextView tv, boolean bold){
		if (bold)
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(10, 0, 10, 0);
	}
	
	/**
	 * Lays out a header row (blank corner, quarters 1 to 4, optional OT), then the away row, then
	 * the home row, each starting with the team abbreviation in bold.
	 */
	public static void populateScoreByQuarterTable(Context context, TableLayout table, Game game){
		
		// Set while building the header and read again for the data rows, so the OT value cells
		// are added only when the OT header cell exists and every row keeps the same column count.
		boolean hasOvertime = false;
		
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		// Empty corner cell sits above the column of team abbreviations.
		tv.setText("");
		row.addView(tv);
		
		for (int x=0; x<4; x++){
			tv = new TextView(context);
			// Quarters are numbered from 1, both on screen and in getPointsByQuarter, hence x+1.
			tv.setText(Integer.toString(x+1));
			setCenterPaddingBold(tv, true);
			row.addView(tv);
		}
		
		
		// The OT column depends on whether either side scored in overtime, so a game that reached
		// overtime with no overtime points shows only four quarter columns.
		if (game.homeStats.hasOTPoints() || game.awayStats.hasOTPoints()){
			hasOvertime = true;
			tv = new TextView(context);
			tv.setText("OT");
			setCenterPaddingBold(tv, true);
			row.addView(tv);
		}
		
		table.addView(row);
		
		
		TableRow awayRow = new TableRow(context);
		tv = new TextView(context);
		tv.setText(game.awayTeam.abbr());
		setCenterPaddingBold(tv, true);
		awayRow.addView(tv);
		for (int x=0; x<4; x++){
			tv = new TextView(context);
			tv.setText(Integer.toString(game.awayStats.getPointsByQuarter(x+1)));
			setCenterPaddingBold(tv, false);
			awayRow.addView(tv);
		}
		
		
		TableRow homeRow = new TableRow(context);
		tv = new TextView(context);
		tv.setText(game.homeTeam.abbr());
		setCenterPaddingBold(tv, true);
		homeRow.addView(tv);
		for (int x=0; x<4; x++){
			tv = new TextView(context);
			tv.setText(Integer.toString(game.homeStats.getPointsByQuarter(x+1)));
			setCenterPaddingBold(tv, false);
			homeRow.addView(tv);
		}
		
		
		// Overtime points are read as quarter 5 and appended after the four quarter cells, so they
		// fall in the fifth value column under the OT header.
		if (hasOvertime){
			tv = new TextView(context);
			tv.setText(Integer.toString(game.awayStats.getPointsByQuarter(5)));
			setCenterPaddingBold(tv, false);
			awayRow.addView(tv);
			
			tv = new TextView(context);
			tv.setText(Integer.toString(game.homeStats.getPointsByQuarter(5)));
			setCenterPaddingBold(tv, false);
			homeRow.addView(tv);
		}
		
		// The away team is listed above the home team, matching the order of the header cells in
		// the comparison table below.
		table.addView(awayRow);
		table.addView(homeRow);
	}
	
	
	/**
	 * Shows one row per team stat with the away value then the home value, bolding whichever side
	 * has the larger value; a tie leaves both cells plain.
	 */
	public static void populateTeamStatsComparisonTable(Context context, TableLayout table, Game game){
		TextView tv;
		
		TableRow row = new TableRow(context);
		tv = new TextView(context);
		tv.setText("");
		row.addView(tv);
		
		tv = new TextView(context);
		tv.setText(game.awayStats.getTeam().abbr());
		tv.setGravity(Gravity.CENTER);
		row.addView(tv);
		
		tv = new TextView(context);
		tv.setText(game.homeStats.getTeam().abbr());
		tv.setGravity(Gravity.CENTER);
		row.addView(tv);
		
		table.addView(row);
		
		
		int secondsPossessionAway;
		int secondsPossessionHome;
		
		// Stat names come from the home stats only, and all three arrays are read with the same
		// index x, so both value lists must have the same length and order as this name list.
		String[] stats = game.homeStats.getStatsNameList();
		String[] statsAway = game.awayStats.getStatsValuesList();
		String[] statsHome = game.homeStats.getStatsValuesList();
		
		
		for(int x=0; x<stats.length; x++) {
			
			
			// While the game is still in progress the loop stops at the time-of-possession row;
			// because this is a break, that row and every row after it are left out.
			if (!game.isGameOver() && stats[x].equals("Time Of Possession")){
				break;
			}
		
			row = new TableRow(context);
			
			tv = new TextView(context);
			tv.setText(stats[x]);
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(10, 0, 10, 0);
			row.addView(tv);
			
			// A value containing ':' is taken as minutes:seconds of possession. Example: home
			// "32:15" gives 32*60+15 = 1935 seconds, and away is shown as 3600-1935 = 1665
			// seconds, so the away figure is derived from home on a 60-minute total rather than
			// read from statsAway.
			if (statsHome[x].contains(":")){
				secondsPossessionHome = Integer.parseInt(statsHome[x].split(":")[0])*60 + Integer.parseInt(statsHome[x].split(":")[1]);
				secondsPossessionAway = 3600 - secondsPossessionHome;
				
		
				tv = new TextView(context);
				tv.setText(Util.convertSecondstoTimeDisplay(secondsPossessionAway));
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(10, 0, 10, 0);
				row.addView(tv);
				
				tv = new TextView(context);
				tv.setText(statsHome[x]);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(10, 0, 10, 0);
				row.addView(tv);
				
				
				// tv still holds the home cell here; child 1 of the row is the away cell because
				// child 0 is the stat label.
				if (secondsPossessionHome > secondsPossessionAway){
					tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
				} else if (secondsPossessionHome < secondsPossessionAway){
					tv = (TextView)row.getChildAt(1);
					tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
				}
			
			} else {
				
				tv = new TextView(context);
				tv.setText(statsAway[x]);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(10, 0, 10, 0);
				row.addView(tv);
				
				tv = new TextView(context);
				tv.setText(statsHome[x]);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(10, 0, 10, 0);
				row.addView(tv);
				
				// Other stats are compared on the text before the first '/', so "12/20" compares
				// as 12; that part must parse as a number or Double.parseDouble throws
				// NumberFormatException.
				double valHome = Double.parseDouble(statsHome[x].split("/")[0]);
				double valAway = Double.parseDouble(statsAway[x].split("/")[0]);
				
				// For every stat the larger number is the one bolded.
				if (valHome > valAway){
					tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
				} else if (valHome < valAway){
					tv = (TextView)row.getChildAt(1);
					tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
				}
			}
				
			table.addView(row);
		}
	}
	
	
	
	/**
	 * Puts the away team's offense block, a one-cell blank separator row, then the home team's
	 * block into a single table.
	 */
	public static void populateOffenseStatsTable(Context context, TableLayout table, Game game){

		addTeamOffenseTable(context, table, game.awayStats);
		
		//add a blank row
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText("");
		row.addView(tv);
		
		table.addView(row);
		
		addTeamOffenseTable(context, table, game.homeStats);
		
	}
	
	/**
	 * Same layout as the offense table: away defense block, blank separator row, home defense
	 * block.
	 */
	public static void populateDefenseStatsTable(Context context, TableLayout table, Game game){

		addTeamDefenseTable(context, table, game.awayStats);
		
		//add a blank row
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText("");
		row.addView(tv);
		
		table.addView(row);
		
		addTeamDefenseTable(context, table, game.homeStats);
		
	}
	
	
	/**
	 * Rows go in a fixed order: QB header and QB rows, one shared header for RB, WR and TE rows,
	 * then the kicker header and kicker rows. Each player row must have as many value cells as the
	 * header above it for the columns to align.
	 */
	private static void addTeamOffenseTable(Context context, TableLayout table, GameTeamStats gstats){
		//put up the OFFENSE stats list for this team...
				table.addView(getQBStatsHeader(context, gstats.getTeam().abbr()));
				
				for (PlayerOffenseStats stats : gstats.getQBStats()){
					table.addView(getStatsRow(context, stats));   //qb stats
				}
				
				//RB / WR / TE headers
				table.addView(getRBWRStatsHeader(context));
				
				//add RBs
				for (PlayerOffenseStats stats : gstats.getRBStats()){
					table.addView(getStatsRow(context, stats)); //rbwr stats
				}
				//add WRs
				for (PlayerOffenseStats stats : gstats.getWRStats()){
					table.addView(getStatsRow(context, stats));   //rbwr stats
				}
				//add TEs
				for (PlayerOffenseStats stats : gstats.getTEStats()){
					table.addView(getStatsRow(context, stats)); //rbwr stats
				}
				
				//Kickers' headers
				table.addView(getKStatsHeader(context));
				for (PlayerKickStats stats : gstats.getKStats()){
					table.addView(getStatsRow(context, stats)); //k stats
				}
	}
	
	/**
	 * The first cell labels the block with the team abbreviation and is left plain, while the stat
	 * names after it are bold.
	 */
	private static TableRow getQBStatsHeader(Context context, String teamAbbr){

		int paddingTenPx = 10;
		
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText(teamAbbr + " OFFENSE");
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		String[] statHeaders = PlayerOffenseStats.getQBStatsNameList();
		for (String header : statHeaders){
			tv = new TextView(context);
			tv.setText(header);
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}
	
		return row;
	}

	/**
	 * The blank first cell sits over the player-name column, so the stat names line up over the
	 * value cells of the rows below.
	 */
	private static TableRow getRBWRStatsHeader(Context context){

		int paddingTenPx = 10;
		
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText("");
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		String[] statHeaders = PlayerOffenseStats.getRBWRStatsNameList();
		for (String header : statHeaders){
			tv = new TextView(context);
			tv.setText(header);
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}
	
		return row;
	}
	
	/**
	 * Same shape as the RB/WR header, with kicking stat names; the blank first cell keeps names
	 * over the kicker values.
	 */
	private static TableRow getKStatsHeader(Context context){

		int paddingTenPx = 10;
		
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText("");
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		String[] statHeaders = PlayerKickStats.getKStatsNameList();
		for (String header : statHeaders){
			tv = new TextView(context);
			tv.setText(header);
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}
	
		return row;
	}
	
	/**
	 * DL, LB, CB and S rows all sit under one header, since every one of them is filled from the
	 * same defense value list.
	 */
	private static void addTeamDefenseTable(Context context, TableLayout table, GameTeamStats gstats){
		//put up the DEFENSE stats list for this team...
		table.addView(getDefStatsHeader(context, gstats.getTeam().abbr()));
		
		for (PlayerDefenseStats stats : gstats.getDLStats()){
			table.addView(getStatsRow(context, stats));   //DL stats
		}
		for (PlayerDefenseStats stats : gstats.getLBStats()){
			table.addView(getStatsRow(context, stats));   //LB stats
		}
		//add CBs
		for (PlayerDefenseStats stats : gstats.getCBStats()){
			table.addView(getStatsRow(context, stats));   //CB stats
		}
		//add Ss
		for (PlayerDefenseStats stats : gstats.getSStats()){
			table.addView(getStatsRow(context, stats));   //S stats
		}
	}
	
	/**
	 * Labels the block "<abbr> DEFENSE" in the first cell and bolds the defense stat names after
	 * it.
	 */
	private static TableRow getDefStatsHeader(Context context, String teamAbbr){

		int paddingTenPx = 10;
		
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText(teamAbbr + " DEFENSE");
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		String[] statHeaders = PlayerDefenseStats.getDefStatsNameList();
		for (String header : statHeaders){
			tv = new TextView(context);
			tv.setText(header);
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}
	
		return row;
	}
	
	/**
	 * Each player row starts with the player's display name aligned to the start, followed by one
	 * centred cell per stat value.
	 */
	private static TableRow getStatsRow(Context context, PlayerOffenseStats pstats){
		int paddingTenPx = 10;
		
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText(Util.getPlayerDisplayGameDialog(pstats.getPlayer()));
		tv.setGravity(Gravity.START);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		String[] statsVals;
		// Position is read from the player's current vitals; "QB" picks the QB value list, while
		// any other position, TE included, gets the RB/WR value list to match the shared RB/WR/TE
		// header.
		if (pstats.getPlayer().getVitals().getPosition().equals("QB")){
			statsVals = pstats.getQBStatsValuesList();
		} else if (pstats.getPlayer().getVitals().getPosition().equals("TE")){
			statsVals = pstats.getRBWRStatsValuesList();
		} else {
			statsVals = pstats.getRBWRStatsValuesList();
		}
		
		
		for (String val : statsVals){
			tv = new TextView(context);
			tv.setText(val);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}

		return row;
	}
	
	/**
	 * Overload for kickers; Java picks the overload at compile time from the static type of the
	 * loop variable in the caller, here PlayerKickStats.
	 */
	private static TableRow getStatsRow(Context context, PlayerKickStats pstats){
		int paddingTenPx = 10;
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText(Util.getPlayerDisplayGameDialog(pstats.getPlayer()));
		tv.setGravity(Gravity.START);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		
		for (String val : pstats.getKStatsValuesList()){
			tv = new TextView(context);
			tv.setText(val);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}
		
		return row;
	}
	
	/**
	 * Overload for defenders; its values come from getDefStatsValuesList, in the same order as the
	 * names in getDefStatsNameList.
	 */
	private static TableRow getStatsRow(Context context, PlayerDefenseStats pstats){
		int paddingTenPx = 10;
		TableRow row = new TableRow(context);
		TextView tv = new TextView(context);
		tv.setText(Util.getPlayerDisplayGameDialog(pstats.getPlayer()));
		tv.setGravity(Gravity.START);
		tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
		row.addView(tv);
		
		
		for (String val : pstats.getDefStatsValuesList()){
			tv = new TextView(context);
			tv.setText(val);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(paddingTenPx, 0, paddingTenPx, 0);
			row.addView(tv);
		}
		
		return row;
	}
	
	
	
	
	
	//PLAYER DIALOG STATS...
	public static void populatePlayerCareerStatsTable(Context context, TableLayout table, Player player){

		// The table is transposed: each season is a column, and these four rows (year, team, games
		// played, record) are filled in parallel inside one loop and only added to the table
		// afterwards.
		TableRow row1 = new TableRow(context);   //year //team //games //record
		TableRow row2 = new TableRow(context);
		TableRow row3 = new TableRow(context);
		TableRow row4 = new TableRow(context);
		
		row1.addView(getTextView(context, "", true, true));
		row2.addView(getTextView(context, "Team", true, true));
		row3.addView(getTextView(context, "Games Played", true, true));
		row4.addView(getTextView(context, "Record", true, true));
		
		for (PlayerVitals vitals : player.vitals){
			// Seasons with year above 4 are skipped, and the stat loops below use the same test,
			// so stat columns line up with these season columns as long as the vitals and stats
			// lists hold the same seasons.
			if (vitals.getYear() > 4)
				continue;
			
			// A redshirt season shows "RS" in place of the class year label.
			row1.addView(getTextView(context, vitals.isRedshirtYear() ? "RS" : Util.getYearStr(vitals.getYear()), true, true));
			row2.addView(getTextView(context, vitals.getTeamAbbr(), false, true)); 
			row3.addView(getTextView(context, Integer.toString(vitals.getGamesPlayed()), false, true));
			// Record is shown as wins-losses, for example 8 wins and 4 losses gives "8-4".
			row4.addView(getTextView(context, vitals.getWins() + "-" + vitals.getLosses(), false, true));
		}
		
		table.addView(row1);
		table.addView(row2);
		table.addView(row3);
		table.addView(row4);
		
		
		//add a spacer row...
		row1 = new TableRow(context);
		// Two blank cells form a spacer row between the season summary and the position stats.
		row1.addView(getTextView(context, "", false, false));
		row1.addView(getTextView(context, "", false, false));
		table.addView(row1);
		
		String[] statsHeader;
		String[] statsRow;
		
		
		
		// Only the first matching instanceof branch runs; a player that matches none gets just the
		// season rows and spacer. In each branch the outer loop makes one row per stat name and
		// the inner loop adds one cell per season. Example: 3 seasons and 10 stats give 10 rows of
		// 4 cells each, and each season's value list is fetched again for every stat row.
		if (player instanceof PlayerQB){
			PlayerQB qb = (PlayerQB)player;
			statsHeader = PlayerOffenseStats.getQBStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerOffenseStats stats : qb.getOffStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					// statsRow[x] is read with the header index, so each detailed value list must
					// be at least as long as the detailed name list.
					statsRow = stats.getQBStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
			
		} else if (player instanceof PlayerRB){
			
			PlayerRB rb = (PlayerRB)player;
			// Running backs use the shared RB/WR detailed name and value lists, the same as
			// receivers below.
			statsHeader = PlayerOffenseStats.getRBWRStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerOffenseStats stats : rb.getOffStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getRBWRStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
		} else if (player instanceof  PlayerWR) {
			
			PlayerWR wr = (PlayerWR)player;
			statsHeader = PlayerOffenseStats.getRBWRStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerOffenseStats stats : wr.getOffStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getRBWRStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
		} else if (player instanceof  PlayerTE) {
			
			PlayerTE te = (PlayerTE)player;
			// Tight ends have their own detailed name and value lists, unlike the shared RB/WR
			// columns of the game box score.
			statsHeader = PlayerOffenseStats.getTEStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerOffenseStats stats : te.getOffStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getTEStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}

		} else if (player instanceof  PlayerOL) {
			
			PlayerOL ol = (PlayerOL)player;
			
			// Linemen use PlayerOLStats' own name and value lists, indexed the same way as the
			// other branches.
			statsHeader = PlayerOLStats.getStatsNameList();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerOLStats stats : ol.getOLStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getStatsValuesList();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
		} else if (player instanceof PlayerK) {
			
			PlayerK k = (PlayerK)player;
			// Kickers use the detailed kicking lists, one row per kicking stat across seasons.
			statsHeader = PlayerKickStats.getKStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerKickStats stats : k.getKickStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getKStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
		} else if (player instanceof PlayerDL) {
			
			PlayerDL dl = (PlayerDL)player;
			// DL, LB, CB and S branches all use the same detailed defense name and value lists.
			statsHeader = PlayerDefenseStats.getDefStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerDefenseStats stats : dl.getDefStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getDefStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
			
		} else if (player instanceof PlayerLB) {
			
			PlayerLB lb = (PlayerLB)player;
			statsHeader = PlayerDefenseStats.getDefStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerDefenseStats stats : lb.getDefStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getDefStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
		} else if (player instanceof PlayerCB) {
			
			PlayerCB cb = (PlayerCB)player;
			statsHeader = PlayerDefenseStats.getDefStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerDefenseStats stats : cb.getDefStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getDefStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}
			
		} else if (player instanceof  PlayerS) {
			
			PlayerS s = (PlayerS)player;
			statsHeader = PlayerDefenseStats.getDefStatsNameListDetailed();
			
			for (int x=0; x<statsHeader.length; x++){
				row1 = new TableRow(context); 
				row1.addView(getTextView(context, statsHeader[x], true, true));
				
				for (PlayerDefenseStats stats : s.getDefStatsList()){
					if (stats.getPlayerYear() > 4)
						continue;
					
					statsRow = stats.getDefStatsValuesListDetailed();
					row1.addView(getTextView(context, statsRow[x], false, true));
				}
				
				table.addView(row1);
			}

		}
		
	} //end populatePlayerCareerStatsTable()
	
	
	
	
	
	public static void populatePlayerProgressionTable(Context context, TableLayout table, Player player){

		// One column per kept season; the first cell of each row holds the row label.
		TableRow row = new TableRow(context);
		
		row.addView(getTextView(context, "", true, true));
		
		
		// The filtered season list is built once and reused for every row, so every row gets the
		// same number of season columns.
		ArrayList<PlayerVitals> vitalList = new ArrayList<>();
		
		for (PlayerVitals vitals : player.vitals){
			if (vitals.getYear() > 4)
				continue;
			
			vitalList.add(vitals);
		}
		
		for (PlayerVitals vitals : vitalList){
			row.addView(getTextView(context, vitals.isRedshirtYear() ? "RS" : Util.getYearStr(vitals.getYear()), true, true));
		}
		
		table.addView(row);
		
		
		row = new TableRow(context);
		row.addView(getTextView(context, "Overall", true, true));
		for (PlayerVitals vitals : vitalList){
			// Overall rating is shown as a number, while the rows below show letter grades
			// coloured by Util.colorizeRatings.
			row.addView(getTextView(context, Integer.toString(vitals.getRatOvr()), false, true));
		}
		
		table.addView(row);
		
		
		row = new TableRow(context);
		TextView tv;
		
		row.addView(getTextView(context, "Potential", true, true));
		for (PlayerVitals vitals : vitalList){
			tv = getTextView(context, Util.getLetterGrade(vitals.getRatPot()), false, true);
			Util.colorizeRatings(tv);
			row.addView(tv);
		}
		
		table.addView(row);
		
		
		row = new TableRow(context);
		row.addView(getTextView(context, "Durability", true, true));
		for (PlayerVitals vitals : vitalList){
			tv = getTextView(context, Util.getLetterGrade(vitals.getRatDur()), false, true);
			Util.colorizeRatings(tv);
			row.addView(tv);
		}
		
		table.addView(row);
		
		
		row = new TableRow(context);
		row.addView(getTextView(context, "Football IQ", true, true));
		for (PlayerVitals vitals : vitalList){
			tv = getTextView(context, Util.getLetterGrade(vitals.getRatFootIQ()), false, true);
			Util.colorizeRatings(tv);
			row.addView(tv);
		}
		
		table.addView(row);
		
		
		// Four position-specific attributes, numbered 1 to 4; their names come from the player's
		// current position, while the grades come from each season's vitals.
		for (int x=0; x<4; x++){
			row = new TableRow(context);
			row.addView(getTextView(context, Util.getAttributeName(player.getVitals().getPosition(), x+1), true, true));
			for (PlayerVitals vitals : vitalList){
				tv = getTextView(context, Util.getLetterGrade(vitals.getRatAttr(x+1)), false, true);
				Util.colorizeRatings(tv);
				row.addView(tv);
			}
			
			table.addView(row);
		}
		
	} //end populatePlayerProgressionTable()
	
	
	public static void populatePlayerAwardsTable(Context context, TableLayout table, Player player){
		
		// Awards and vitals are read with the same index, so awards.get(x) is taken to be the
		// season of vitals.get(x), and vitals must have at least as many entries as awards.
		// Seasons with year above 4 are skipped.
		for (int x=0; x<player.awards.size(); x++){
			if (player.vitals.get(x).getYear() > 4)
				continue;
			
			TableRow row = new TableRow(context);
			
			//year
			row.addView(getTextView(context, (player.vitals.get(x).isRedshirtYear() ? "RS" : Util.getYearStr(player.vitals.get(x).getYear())), true, true));
			
			
			//list out awards summary
			row.addView(getTextView(context, player.awards.get(x).getSummary(player), false, true));
			
			table.addView(row);
		}
	}

	
	
	/**
	 * Text is set to 12 sp, which scales with the user's font setting, whereas the padding is 10
	 * raw pixels; bold and centring are each applied only when requested.
	 */
	private static TextView getTextView(Context context, String textVal, boolean bold, boolean center){
		TextView tv = new TextView(context);
		tv.setText(textVal);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		if (bold)
			tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
		if (center)
			tv.setGravity(Gravity.CENTER);
		tv.setPadding(10, 0, 10, 0);
		
		return tv;
	}

}
