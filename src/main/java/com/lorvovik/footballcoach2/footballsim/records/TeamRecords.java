/*
 * Keeps the best value seen for each team record type, keyed by type name. The constructor seeds
 * every type in recordsList with a baseline. checkRecord replaces an entry only when a new value
 * strictly beats it: lower counts as better for any type whose name contains "Opp", and higher
 * counts as better for every other type.
 */
package com.lorvovik.footballcoach2.footballsim.records;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TeamRecords implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public static final String TEAM_PPG = "Team PPG";
	public static final String TEAM_OPP_PPG = "Team Opp PPG";
	public static final String TEAM_YPG = "Team YPG";
	public static final String TEAM_OPP_YPG = "Team Opp YPG";
	public static final String TEAM_PASS_YPG = "Team Pass YPG";
	public static final String TEAM_OPP_PASS_YPG = "Team Opp Pass YPG";
	public static final String TEAM_RUSH_YPG = "Team Rush YPG";
	public static final String TEAM_OPP_RUSH_YPG = "Team Opp Rush YPG";
	public static final String TEAM_TO_DIFF = "Team TO Diff";
	public static final String TEAM_OFF_TALENT = "Team Off Talent";
	public static final String TEAM_DEF_TALENT = "Team Def Talent";
	
	/**
	 * Display order for the record lists built by RecordKeeper; every type listed here is seeded
	 * in the constructor.
	 */
	public static final String[] recordsList = new String[]
	{
		TEAM_PPG, TEAM_OPP_PPG, TEAM_YPG, TEAM_OPP_YPG, TEAM_PASS_YPG, TEAM_OPP_PASS_YPG, TEAM_RUSH_YPG, TEAM_OPP_RUSH_YPG, TEAM_TO_DIFF,
		TEAM_OFF_TALENT, TEAM_DEF_TALENT
	};
	
	private Map<String, Record> records;
	
	public TeamRecords()
	{
		records = new HashMap<String, Record>();
		for (String recordType : recordsList)
		{
			// Lower-is-better types start at 1000 and the rest at 0, both held by "N/A", so any
			// real value below 1000 or above 0 replaces them.
			if (recordType.contains("Opp"))
			{
				records.put(recordType, new Record(recordType, 1000, "N/A", "N/A"));
			}
			else
			{
				records.put(recordType, new Record(recordType, 0, "N/A", "N/A"));
			}
		}
	}
	
	/**
	 * Returns null for a name that is not in the map.
	 */
	public Record getRecord(String type)
	{
		return records.get(type);
	}
	
	/**
	 * Ties keep the existing holder, and a type not yet in the map is stored without comparison.
	 */
	public void checkRecord(String type, int number, String teamName, String year)
	{
		if (type.contains("Opp"))
		{
			// lower is better
			if (records.containsKey(type) && number < records.get(type).getNumber())
			{
				records.remove(type);
				records.put(type, new Record(type, number, teamName, year));
			}
			else if (!records.containsKey(type))
			{
				records.put(type, new Record(type, number, teamName, year));
			}
		}
		else
		{
			// higher is better
			if (records.containsKey(type) && number > records.get(type).getNumber())
			{
				records.remove(type);
				records.put(type, new Record(type, number, teamName, year));
			}
			else if (!records.containsKey(type))
			{
				records.put(type, new Record(type, number, teamName, year));
			}
		}
	}
}
