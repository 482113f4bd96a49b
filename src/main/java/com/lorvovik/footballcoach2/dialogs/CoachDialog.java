/*
 * Builds and immediately shows an AlertDialog describing one coach, with its buttons chosen by the
 * constructor flags and its content inflated from the coach_dialog layout. All work happens in the
 * constructor. It creates the dialog, shows it, looks up each view, then fills them from the
 * coach's vitals, history and totals. A HeadCoach fills the head-coach section and a Coordinator
 * fills the coordinator section, with the other section hidden. Clicking Fire or Hire hands the
 * coach back to the hosting OffSeasonActivity.
 */
package com.lorvovik.footballcoach2.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovik.footballcoach2.OffSeasonActivity;
import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.adapters.TeamHistoryListArrayAdapter;
import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;
import com.lorvovik.footballcoach2.util.Util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Each view field is resolved once in the constructor and only written there, so the class keeps
 * no state that changes after construction.
 */
public class CoachDialog {	
	private final Context context;
	/**
	 * The activity supplies the layout inflater and receives button callbacks, while context is
	 * used to build the dialog and the history adapter.
	 */
	private final AppCompatActivity activity;
	private final Coach coach;
	private final AlertDialog dialog;

	private final TextView nationalChampBanner;
	private final TextView conferenceChampBanner;
	private final LinearLayout headCoachLayout;
	private final LinearLayout coordinatorLayout;
	private final TextView teamLabel;
	private final TextView coachAge;
	
	private final TextView offense;
	private final TextView defense;
	private final TextView recruiting;
	private final TextView training;
	
	private final TextView offScheme;
	private final TextView defScheme;
	private final TextView coordinatorBonus;
	private final TextView coordinatorBonusLabel;
	private final TextView coordinatorPositionBonus;
	private final TextView coordinatorPlayBonus;
	
	private final TextView coachTeamsHistory;
	private final TextView coachOverallRecord;
	private final TextView coachNationalChampRecord;
	private final TextView coachConferenceChampRecord;
	private final TextView coachBowlGameRecord;
	private final TextView coachRivalryGameRecord;
	private final ListView coachHistoryList;
	
	/**
	 * fireCoach takes precedence over hireCoach, and hireAsHeadCoach matters only when the Hire
	 * button is built. With both flags false the dialog is read-only, with a single Ok button.
	 */
	public CoachDialog(Context context, AppCompatActivity activity, Coach coach, boolean fireCoach, boolean hireCoach, boolean hireAsHeadCoach) {
		this.context = context;
		this.activity = activity;
		this.coach = coach;
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		
		builder.setTitle(Util.getCoachDialogTitle(this.coach));
		// Only one button set is attached. For example, fireCoach=true with hireCoach=true still
		// produces Fire and Cancel, because the else-if is never reached.
		if(fireCoach) {
			builder.setPositiveButton("Fire Coach", new DialogInterface.OnClickListener() {
	    		@Override
	            public void onClick(DialogInterface dialog, int which) {	                
	    			((OffSeasonActivity)activity).fireCoach(coach);
	            }
	        })
	        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            }
	        });
		}
		else if(hireCoach) {
			builder.setPositiveButton("Hire Coach", new DialogInterface.OnClickListener() {
	    		@Override
	            public void onClick(DialogInterface dialog, int which) {	                
	    			((OffSeasonActivity)activity).hireCoach(coach, hireAsHeadCoach);
	            }
	        })
	        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            }
	        });
		}
		else {
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    		@Override
	            public void onClick(DialogInterface dialog, int which) {	                
	    			// Do nothing
	            }
	        });
		}
		
		// Inflating with a null parent leaves layout parameters to the dialog that hosts the view.
		builder.setView(this.activity.getLayoutInflater().inflate(R.layout.coach_dialog, null));

		dialog = builder.create();
		// The dialog's content view is installed when it is first shown, so every findViewById
		// below must come after show(); calling it earlier would return null.
		dialog.show();
		
		this.nationalChampBanner = this.dialog.findViewById(R.id.nationalChampBanner);
				
		this.conferenceChampBanner = this.dialog.findViewById(R.id.conferenceChampBanner);
				
		this.headCoachLayout = this.dialog.findViewById(R.id.headCoachLayout);
		this.coordinatorLayout = this.dialog.findViewById(R.id.coordinatorLayout);
		
		this.teamLabel = this.dialog.findViewById(R.id.teamLabel);
				
		this.coachAge = this.dialog.findViewById(R.id.coachAge);
		
		this.offense = this.dialog.findViewById(R.id.offense);
        this.defense = this.dialog.findViewById(R.id.defense);
        this.recruiting = this.dialog.findViewById(R.id.recruiting);
        this.training = this.dialog.findViewById(R.id.training);
		
		this.offScheme = this.dialog.findViewById(R.id.offenseScheme);
		this.defScheme = this.dialog.findViewById(R.id.defensiveScheme);
		
		this.coordinatorBonus = this.dialog.findViewById(R.id.coordinatorBonus);
		this.coordinatorBonusLabel = this.dialog.findViewById(R.id.coordinatorBonusLabel);
		this.coordinatorPositionBonus = this.dialog.findViewById(R.id.coordinatorPositionBonus);
		this.coordinatorPlayBonus = this.dialog.findViewById(R.id.coordinatorPlayBonus);											
      	
		this.coachTeamsHistory = this.dialog.findViewById(R.id.coachTeamsHistory);
		this.coachOverallRecord = this.dialog.findViewById(R.id.coachOverallRecord);
      	this.coachNationalChampRecord = this.dialog.findViewById(R.id.coachNationalChampRecord);
      	this.coachConferenceChampRecord = this.dialog.findViewById(R.id.coachConferenceChampRecord);
      	this.coachBowlGameRecord = this.dialog.findViewById(R.id.coachBowlGameRecord);	    		
      	this.coachRivalryGameRecord = this.dialog.findViewById(R.id.coachRivalryGameRecord);
		this.coachHistoryList = this.dialog.findViewById(R.id.coachHistoryList);
    
		// Each branch hides the other role's layout so only the matching section is visible. A
		// coach of any other type leaves both layouts as inflated and fills no fields.
		if(this.coach instanceof HeadCoach) {
			
    	  	headCoachLayout.setVisibility(View.VISIBLE);
    	  	coordinatorLayout.setVisibility(View.GONE);
    	  	
    	  	HeadCoach hc = (HeadCoach)coach;
    	  	
    	  	// A null team marks a coach without a job, and it also guards every later hc.getTeam()
    	  	// dereference.
    	  	boolean isJobHunting = (hc.getTeam() == null);
    	  	
    	  	if(isJobHunting)
    	  		teamLabel.setText("Job Hunting");
    	  	else
    	  		teamLabel.setText("Team: " + hc.getTeam().abbr());
    	  			
    	  	coachAge.setText("Age: " + hc.getVitals().getAge());
    	  	
    	  	// Ratings are shown as letter grades. colorizeRatings is called afterwards because it
    	  	// works on the text already in each TextView.
    	  	offense.setText(Util.getLetterGrade(hc.getVitals().getRatOffense()));
            defense.setText(Util.getLetterGrade(hc.getVitals().getRatDefense()));
            recruiting.setText(Util.getLetterGrade(hc.getVitals().getRatRecruiting()));
            training.setText(Util.getLetterGrade(hc.getVitals().getRatTraining()));
            
            Util.colorizeRatings(offense);
            Util.colorizeRatings(defense);
            Util.colorizeRatings(recruiting);
            Util.colorizeRatings(training);
            
            offScheme.setText(hc.getVitals().getOffScheme().getName());
            defScheme.setText(hc.getVitals().getDefScheme().getName());
            
            // The list is copied first so that reversing it changes only the display order, not
            // the coach's own history list.
            ArrayList coachHistory = new ArrayList<>(hc.getCoachHistoryList());
            
            Collections.reverse(coachHistory);
            
            coachHistoryList.setAdapter(new TeamHistoryListArrayAdapter(context, coachHistory));
                    	      
            // Each record is shown as wins-losses. For example, 10 wins and 2 losses become
            // "Overall Record: 10-2".
            String teamsHistStr = "Teams: " + hc.getTeamsHistory();
	    	String overallRecordStr = "Overall Record: " + hc.getTotalGameWins() + "-" + hc.getTotalGameLosses();
	    	String rivalryGameRecordStr = "Rivalry Record: " + hc.getTotalRivalryGameWins() + "-" + hc.getTotalRivalryGameLosses();
	    	String champRecordStr = "NC Record: " + hc.getTotalNationalChamps() + "-" + hc.getTotalNationalChampLosses();
	    	String confRecordStr = "CC Record: " + hc.getTotalConferenceChamps() + "-" + hc.getTotalConferenceChampLosses();
	    	String bowlRecordStr = "Bowl Record: " + hc.getTotalBowlGameWins() + "-" + hc.getTotalBowlGameLosses();	    
	    	
	    	coachTeamsHistory.setText(teamsHistStr);
	    	coachOverallRecord.setText(overallRecordStr);
	    	coachNationalChampRecord.setText(champRecordStr);
	    	coachConferenceChampRecord.setText(confRecordStr);
	    	coachBowlGameRecord.setText(bowlRecordStr);
	    	coachRivalryGameRecord.setText(rivalryGameRecordStr);
	    	
	    	
            // Banners are only ever hidden here, never given text, so a shown banner keeps its
            // layout text. The job-hunting check must come first because the schedule is reached
            // through the team.
            if(isJobHunting) {
            	nationalChampBanner.setVisibility(View.GONE);
            	conferenceChampBanner.setVisibility(View.GONE);
            }
            else {
	        	// The current team's schedule decides both banners, so they reflect that team's
	        	// season rather than the coach's career totals.
	        	if(!(hc.getTeam().getSchedule().wonNationalChampionship()))
	        		nationalChampBanner.setVisibility(View.GONE);
	        	
	        	if(!(hc.getTeam().getSchedule().wonConfChampionship()))
	        		conferenceChampBanner.setVisibility(View.GONE);
            }
	    }
	    else if(this.coach instanceof Coordinator) {
	    	
    	  	headCoachLayout.setVisibility(View.GONE);
    	  	coordinatorLayout.setVisibility(View.VISIBLE);
    	  	
    	  	Coordinator coordinator = (Coordinator)coach;
    	  	
    	  	boolean isJobHunting = (coordinator.getTeam() == null);
    	  	
    	  	if(isJobHunting)
    	  		teamLabel.setText("Job Hunting");
    	  	else
    	  		teamLabel.setText("Team: " + coordinator.getTeam().abbr());
    	  			
    	  	coachAge.setText("Age: " + coordinator.getVitals().getAge());
    	  	
    	  	// Only the general bonus is a letter grade and colorized. The position and play
    	  	// bonuses are shown as text.
    	  	coordinatorBonus.setText(Util.getLetterGrade(coordinator.getVitals().getGeneralBonus()));
    	  	coordinatorPositionBonus.setText(coordinator.getVitals().getPositionBonus());
    	  	coordinatorPlayBonus.setText(coordinator.getVitals().getPlayBonus().getPlayName());
            
            Util.colorizeRatings(coordinatorBonus);
            
            ArrayList coachHistory = new ArrayList<>(coordinator.getCoachHistoryList());
            
            Collections.reverse(coachHistory);
            
            coachHistoryList.setAdapter(new TeamHistoryListArrayAdapter(context, coachHistory));
                    	      
            // The history, records and banners below follow the same rules as the head-coach
            // branch, using the coordinator's own totals.
            String teamsHistStr = "Teams: " + coordinator.getTeamsHistory();
	    	String overallRecordStr = "Overall Record: " + coordinator.getTotalGameWins() + "-" + coordinator.getTotalGameLosses();
	    	String rivalryGameRecordStr = "Rivalry Record: " + coordinator.getTotalRivalryGameWins() + "-" + coordinator.getTotalRivalryGameLosses();
	    	String champRecordStr = "NC Record: " + coordinator.getTotalNationalChamps() + "-" + coordinator.getTotalNationalChampLosses();
	    	String confRecordStr = "CC Record: " + coordinator.getTotalConferenceChamps() + "-" + coordinator.getTotalConferenceChampLosses();
	    	String bowlRecordStr = "Bowl Record: " + coordinator.getTotalBowlGameWins() + "-" + coordinator.getTotalBowlGameLosses();	    
	    	
	    	coachTeamsHistory.setText(teamsHistStr);
	    	coachOverallRecord.setText(overallRecordStr);
	    	coachNationalChampRecord.setText(champRecordStr);
	    	coachConferenceChampRecord.setText(confRecordStr);
	    	coachBowlGameRecord.setText(bowlRecordStr);
	    	coachRivalryGameRecord.setText(rivalryGameRecordStr);
	    	
	    	
	    	// A null team again hides both banners before any schedule lookup, which would
	    	// otherwise dereference null.
	    	if(isJobHunting) {
            	nationalChampBanner.setVisibility(View.GONE);
            	conferenceChampBanner.setVisibility(View.GONE);
            }
            else {
	        	if(!(coordinator.getTeam().getSchedule().wonNationalChampionship()))
	        		nationalChampBanner.setVisibility(View.GONE);
	        	
	        	if(!(coordinator.getTeam().getSchedule().wonConfChampionship()))
	        		conferenceChampBanner.setVisibility(View.GONE);
            }
	    }
	}
}
