package com.lorvovik.footballcoach2.footballsim.coach;

import com.lorvovik.footballcoach2.footballsim.defense.DefenseStrategy;
import com.lorvovik.footballcoach2.footballsim.offense.OffenseStrategy;
import com.lorvovik.footballcoach2.footballsim.team.Team;
import com.lorvovik.footballcoach2.footballsim.team.TeamHistory;

import java.util.ArrayList;
import java.util.List;

public abstract class Coach {
	public static int PRESTIGE_CUTOFF = 70;
	
	//helper methods
		//counts the consecutive most recent seasons spent at the given team
		public static int numberYearsAtCurrentSchool(List<TeamHistory> theHist, Team team) {
			int i = 0;
			int years = 0;
			// Walks back from the newest entry and stops at the first season at another team. An
			// empty list gives 0.
			while (i < theHist.size() && theHist.get(theHist.size()-i-1).getTeamAbbr().equals(team.abbr())) {
				years++;
				i++;
			}
			return years;
		}
		
		/**
		 * The last entry is read first, so an empty history throws IndexOutOfBoundsException.
		 */
		public static boolean hotSeatCheck(List<TeamHistory> theHist, Team team) {
			//a coach with 2 or fewer wins in the last season is on the hot seat
			//otherwise the coach needs 3 seasons at this team among the last 3 entries to be on the hot seat
			//a bowl game, conf championship, or nat champ win in those seasons requires prestige >= 80
			//a conf championship win in those seasons requires prestige >= 90
			//a national championship win in those seasons keeps the coach off the hot seat
			
			if (theHist.get(theHist.size() - 1).getWins() <= 2) {
				return true;
			}
			else {
				ArrayList<TeamHistory> recentHistory = new ArrayList<TeamHistory>();
				
				for (int i = 0; i < theHist.size(); i++) {
					// Keeps only seasons at this team that fall in the last three entries of the
					// history.
					if (i >= theHist.size() - 3 && theHist.get(i).getTeamAbbr().equals(team.abbr())) {
						recentHistory.add(theHist.get(i));
					}
				}
				
				// With fewer than three recent seasons here, the coach is not on the hot seat.
				if (recentHistory.size() < 3) {
					return false;
				}
				else {
					int maxWins = 0;
					boolean bowlOrChampWin = false;
					for (TeamHistory h : recentHistory) {
						maxWins = Math.max(maxWins, h.getWins());
						if (h.wonBowlGame() || h.wonConfChampionship() || h.wonNationalChampionship()) {
							// Any bowl or title win at a team under 80 prestige keeps the coach
							// off the hot seat.
							if (team.teamVitals.getPrestige() < 80) {
								return false;
							}
							bowlOrChampWin = true;
						}
						if (h.wonConfChampionship() && team.teamVitals.getPrestige() < 90) {
							return false;
						}
						if (h.wonNationalChampionship()) {
							return false;
						}
					}
					// At 80 or more prestige, three seasons without a bowl or title win is the hot
					// seat. Otherwise a best season of 4 or fewer wins is.
					if (!bowlOrChampWin && team.teamVitals.getPrestige() >= 80) {
						return true;
					}
					else if (maxWins <= 4) {
						return true;
					}
					else {
						return false;
					}

				}
				
				
			}
			
		}
		
		
		public static boolean coolSeatCheck(List<TeamHistory> theHist, Team team) {
			//if a coach has won a bowl game, conference championship, or nat championship in the last 3 years at a team with a prestige below 70, they are on the cool seat
			//a conference championship win at a team with a prestige below 80 also puts them on the cool seat
			//if a coach has won a nat championship in the last 3 years, they are on the cool seat
			
			
			ArrayList<TeamHistory> recentHistory = new ArrayList<TeamHistory>();
			
			// Uses the same last-three-entries window as hotSeatCheck. No seasons here gives
			// false, even with an empty list.
			for (int i = 0; i < theHist.size(); i++) {
				if (i >= theHist.size() - 3 && theHist.get(i).getTeamAbbr().equals(team.abbr())) {
					recentHistory.add(theHist.get(i));
				}
			}

			for (TeamHistory h : recentHistory) {
				if (h.wonBowlGame() || h.wonConfChampionship() || h.wonNationalChampionship()) {
					if (team.teamVitals.getPrestige() < 70) {
						return true;
					}					
				}
				if (h.wonConfChampionship()) {
					if (team.teamVitals.getPrestige() < 80) {
						return true;
					}	
				}
				
				if (h.wonNationalChampionship()) {
					return true;
				}
				
			}
			return false;
			
		}
		
		//pass in prestige and name, generate the min prestige 
		public static int getMinimumPrestige(int prestige, String name) {
			// Sums the name's char codes and subtracts the sum mod 20, so the result is 0 to 19
			// below prestige. "Al" is 65+108=173, 173%20=13, and prestige 80 gives 67.
			int nameCharSum = 0;
			for (int i = 0; i < name.length(); i++) {
				nameCharSum += name.charAt(i);
			}
			
			
			return prestige - (nameCharSum % 20);
			
		}
		
		//convert a coordinator to a head coach 
		// keeps the name and age, generates new bonuses
		// offense coach gets an offense scheme based on the play bonus
		// defense coach gets a defense scheme based on the play bonus
		
		public static HeadCoach convertCoordinatorToCoach(Coordinator coord) {
			// Each is the general bonus plus 20 minus up to 50, so roughly bonus-30 to bonus+20.
			// It is capped at 100 with no floor.
			int offCoachBonus = Math.min(100, (int)(coord.getVitals().getGeneralBonus() + 20 - (Math.random() * 50)));
			int defCoachBonus = Math.min(100, (int)(coord.getVitals().getGeneralBonus() + 20 - (Math.random() * 50)));
			int genBonus = 0;
			int playBonus = 0;
			
			// An OC keeps its general bonus and gets a random 50 to 74 play bonus. Otherwise the
			// general bonus becomes the play bonus and the general bonus is random.
			if (coord.isOC()) {
				genBonus = coord.getVitals().getGeneralBonus();
				playBonus = (int)(Math.random() * 25 + 50);
			}
			else {
				playBonus = coord.getVitals().getGeneralBonus();
				genBonus = (int)(Math.random() * 25 + 50);
			}
			// The scheme on the coordinator's own side follows its play bonus, and the other side
			// is random. A type that is neither 0 nor 1 gets both random.
			HeadCoachVitals hcVitals = new HeadCoachVitals(coord.getVitals().getName(), coord.getVitals().getAge(), 
					genBonus, playBonus, 
					offCoachBonus, defCoachBonus,
					coord.isOC() ? OffenseStrategy.getOffenseBasedOnPlayBonus(coord.getVitals().getPlayBonus()) : OffenseStrategy.getRandomOffense(), 
					coord.isDC() ? DefenseStrategy.getDefenseBasedOnPlayBonus(coord.getVitals().getPlayBonus()) : DefenseStrategy.getRandomDefense());
			
			// The head coach is given the coordinator's own history list, not a new one.
			return new HeadCoach(coord.getTeam(), hcVitals, coord.getCoachHistoryList());
		}
		
		public static boolean shouldRetire(Coach coach) {
			if (coach instanceof HeadCoach) {
				return shouldRetireAge(((HeadCoach) coach).getVitals().getAge());
			}
			else if (coach instanceof Coordinator) {
				return shouldRetireAge(((Coordinator) coach).getVitals().getAge());				
			}
			else {
				// Any other Coach subclass never retires.
				return false;
			}
		}
		
		//coaches under 60 never retire; the chance rises with age from 60 on
		private static boolean shouldRetireAge(int age) {
			if (age < 60) {
				return false;
			}
			else {
				// The chance is 0.2 at 60 and rises 0.025 a year. Age 70 gives 0.45, and from 92
				// on it is always true.
				return Math.random() < ((age - 60) / 40.0) + .2;
			}
		}
}
