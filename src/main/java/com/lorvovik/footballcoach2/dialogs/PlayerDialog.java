/*
 * Builds and immediately shows an AlertDialog describing one player, with banners for awards and
 * injury, rating labels, and a spinner-driven table. The constructor creates and shows the dialog,
 * resolves its views, and fills banners either from the current awards or from counts over all
 * awards, depending on careerView. Afterwards the spinner position is the only input. Each
 * selection calls updateTable, which clears the shared TableLayout and refills it with stats,
 * awards or rating progression through StatsRowDisplayer.
 */
package com.lorvovik.footballcoach2.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorvovik.footballcoach2.OffSeasonActivity;
import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.player.PlayerAwards;
import com.lorvovik.footballcoach2.util.StatsRowDisplayer;
import com.lorvovik.footballcoach2.util.Util;

public class PlayerDialog {	
	/**
	 * These values must match the index order of the tabs array built in the constructor, since
	 * the spinner position is compared against them directly.
	 */
	private static final int STATS_TAB = 0;
	private static final int AWARDS_TAB = 1;
	private static final int RATINGS_TAB = 2;
	
	private final Context context;
	private final AppCompatActivity activity;
	private final Player player;

	/**
	 * The dialog is shown in the constructor, and its table is later rebuilt by updateTable.
	 */
	private final AlertDialog dialog;
	
	private final TextView potyBanner;
	private final TextView allAmericanBanner;
	private final TextView allConferenceBanner;
	private final TextView injuryBanner;
	private final TextView teamLabel;
	private final TextView heightWeightLabel;
	private final TextView overallRating;
	private final TextView potentialRating;
	private final TextView durabilityRating;
	private final TextView footballiqRating;
	private final TextView attribute1Rating;
	private final TextView attribute2Rating;
	private final TextView attribute3Rating;
	private final TextView attribute4Rating;
	
	private final TextView attribute1Label;
	private final TextView attribute2Label;
	private final TextView attribute3Label;
	private final TextView attribute4Label;
	
	private final Spinner playerDialogSpinner;
	private final TableLayout playerDialogTable;
	private final ListView playerDialogList;
	
	/**
	 * convinceToStay adds an extra button. careerView switches banners from the current season's
	 * awards to totals over every award entry and hides the injury banner.
	 */
	public PlayerDialog(Context context, AppCompatActivity activity, Player player, boolean convinceToStay, boolean careerView) {
		this.context = context;
		this.activity = activity;
		this.player = player;
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

		builder.setTitle(Util.getPlayerDialogTitle(this.player));
		
		if(convinceToStay) {
			builder.setPositiveButton("Convince To Stay", new DialogInterface.OnClickListener() {
	    		@Override
	            public void onClick(DialogInterface dialog, int which) {	                
	    			// The instanceof check makes the button do nothing when the dialog is hosted
	    			// by any other activity.
	    			if(activity instanceof OffSeasonActivity)
	    				((OffSeasonActivity)activity).convincePlayerToStay(player);
	            }
	        });
		}
		
		// Ok is attached as the negative button so it can sit beside the optional positive button.
		// It is added in every case.
		builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
    		@Override
            public void onClick(DialogInterface dialog, int which) {	                
    			// Do nothing
            }
        });
		
		builder.setView(this.activity.getLayoutInflater().inflate(R.layout.player_dialog, null));

		dialog = builder.create();
		// The dialog is shown before the lookups below because its content view is installed only
		// when it is first shown.
		dialog.show();
		
		potyBanner = dialog.findViewById(R.id.potyBanner);
		allAmericanBanner = dialog.findViewById(R.id.allAmericanBanner);
		allConferenceBanner = dialog.findViewById(R.id.allConferenceBanner);
		injuryBanner = dialog.findViewById(R.id.injuryBanner);
				
		teamLabel = dialog.findViewById(R.id.teamLabel);		
		heightWeightLabel = dialog.findViewById(R.id.heightWeightLabel);
	    	  		
		overallRating = dialog.findViewById(R.id.overallRating);
		potentialRating = dialog.findViewById(R.id.potentialRating);
		durabilityRating = dialog.findViewById(R.id.durabilityRating);
		footballiqRating = dialog.findViewById(R.id.footballiqRating);
		
		attribute1Rating = dialog.findViewById(R.id.attribute1Rating);
		attribute2Rating = dialog.findViewById(R.id.attribute2Rating);
		attribute3Rating = dialog.findViewById(R.id.attribute3Rating);
		attribute4Rating = dialog.findViewById(R.id.attribute4Rating);
		
		attribute1Label = dialog.findViewById(R.id.attribute1Label);
		attribute2Label = dialog.findViewById(R.id.attribute2Label);
		attribute3Label = dialog.findViewById(R.id.attribute3Label);
		attribute4Label = dialog.findViewById(R.id.attribute4Label);
			
		playerDialogSpinner = dialog.findViewById(R.id.playerDialogSpinner);
		playerDialogTable = dialog.findViewById(R.id.playerDialogTable);
		
		playerDialogList = dialog.findViewById(R.id.playerDialogList);
		// The list view is always hidden here; all tab content goes into playerDialogTable.
		playerDialogList.setVisibility(View.GONE);
		
		if(!careerView) {
			// When a player holds both awards, the Heisman check wins, so the banner reads "Player
			// of the Year".
			if(player.getAwards().isHeisman() || player.getAwards().isDefensivePOTY()) {
				potyBanner.setText((player.getAwards().isHeisman() ? "Player of the Year" : "Defensive Player of the Year"));
			}
			else {
				potyBanner.setVisibility(View.GONE);
			}
			
			// An All-American or All-Conference value of 0 means no selection and hides the
			// banner. Any positive value is passed to getRankStr to label the team.
			if(player.getAwards().getAllAmerican() > 0)
				allAmericanBanner.setText(Util.getRankStr(player.getAwards().getAllAmerican()) + " Team All-American");
			else
				allAmericanBanner.setVisibility(View.GONE);
			
			if(player.getAwards().getAllConference() > 0)
				allConferenceBanner.setText(Util.getRankStr(player.getAwards().getAllConference()) + " Team All-Conference");
			else
				allConferenceBanner.setVisibility(View.GONE);
			
			// The injury status text is shown only when isInjured() is true; otherwise the banner
			// is hidden.
			if(player.isInjured()) {
				injuryBanner.setText(player.injuryStatus.toString());			}
			else {
				injuryBanner.setVisibility(View.GONE);
			}
		}
		else {
			injuryBanner.setVisibility(View.GONE);
            
            int potyCount = 0;
            int defPotyCount = 0;
            int allAmericanCount = 0;
            int allConferenceCount = 0;

            // Each award entry adds at most one to each counter. For example, three entries with a
            // positive All-American value give "3x All-American", whatever team level each one
            // was.
            for(PlayerAwards pa : player.awards) {
                if(pa.isHeisman())
                    potyCount += 1;
                if(pa.isDefensivePOTY())
                    defPotyCount += 1;
                if(pa.getAllAmerican() > 0)
                    allAmericanCount += 1;
                if(pa.getAllConference() > 0)
                    allConferenceCount += 1;
            }
            
            // The defensive count is shown only when the player has no Heisman at all. For
            // example, 1 Heisman and 2 defensive awards give just "1x Player of the Year".
            if(potyCount > 0)
            	potyBanner.setText(potyCount + "x Player of the Year");
            else if(defPotyCount > 0)
        		potyBanner.setText(defPotyCount + "x Defensive Player of the Year");
            else
            	potyBanner.setVisibility(View.GONE);
            
            if(allAmericanCount > 0)
            	allAmericanBanner.setText(allAmericanCount + "x All-American");
            else
            	allAmericanBanner.setVisibility(View.GONE);
            
            if(allConferenceCount > 0)
            	allConferenceBanner.setText(allConferenceCount + "x All-Conference");
            else
            	allConferenceBanner.setVisibility(View.GONE);
		}
	    
		teamLabel.setText("Team: " + player.getVitals().getTeamAbbr());
	    
		heightWeightLabel.setText(Util.getHeight(player.getVitals().getHeight()) + ", " + Util.getWeight(player.getVitals().getWeight()));
	    
		// The overall rating is shown as a plain number, and it is the one rating not passed to
		// colorizeRatings below.
		overallRating.setText(Integer.toString(player.getVitals().getRatOvr()));
	    
		potentialRating.setText(Util.getLetterGrade(player.getVitals().getRatPot()));
	    
		durabilityRating.setText(Util.getLetterGrade(player.getVitals().getRatDur()));
	    
		footballiqRating.setText(Util.getLetterGrade(player.getVitals().getRatFootIQ()));
	    
		attribute1Rating.setText(Util.getLetterGrade(player.getVitals().getRatAttr1()));
	    
		attribute2Rating.setText(Util.getLetterGrade(player.getVitals().getRatAttr2()));
	    
		attribute3Rating.setText(Util.getLetterGrade(player.getVitals().getRatAttr3()));
	    
		attribute4Rating.setText(Util.getLetterGrade(player.getVitals().getRatAttr4()));
		
		// Attribute labels depend on position, so the same slot number names a different attribute
		// for different positions.
		attribute1Label.setText(Util.getAttributeName(player.getVitals().getPosition(), 1));
		
		attribute2Label.setText(Util.getAttributeName(player.getVitals().getPosition(), 2));
		
		attribute3Label.setText(Util.getAttributeName(player.getVitals().getPosition(), 3));
		
		attribute4Label.setText(Util.getAttributeName(player.getVitals().getPosition(), 4));
		
        // Colorizing reads the text already set, so it must follow the setText calls above.
        Util.colorizeRatings(potentialRating);
        Util.colorizeRatings(durabilityRating);
        Util.colorizeRatings(footballiqRating);
        Util.colorizeRatings(attribute1Rating);
        Util.colorizeRatings(attribute2Rating);
        Util.colorizeRatings(attribute3Rating);
        Util.colorizeRatings(attribute4Rating);
	    	      	     
	    String[] tabs = {"Player Stats", "Player Awards", "Ratings Progression"};
	    
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.small_text_spinner_item, tabs);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.small_text_spinner_dropdown_item);
        playerDialogSpinner.setAdapter(spinnerArrayAdapter);
        
        // The table is filled only through this listener, so its contents always follow the
        // spinner's reported selection.
        playerDialogSpinner.setSelection(0);
        
        playerDialogSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	updateTable(position);
            }
      
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            	//Do nothing
            }
        });
	}
	
	/**
	 * Every handled position first removes the previous rows, so switching tabs replaces the table
	 * instead of appending to it. A position outside the three constants leaves the table
	 * unchanged.
	 */
	public void updateTable(int position) {
		if(position == STATS_TAB) {
	    	playerDialogTable.removeAllViewsInLayout();
	    	playerDialogTable.setStretchAllColumns(true);       
	    	
	    	StatsRowDisplayer.populatePlayerCareerStatsTable(context, playerDialogTable, player);
		} 
		else if(position == AWARDS_TAB) {
			playerDialogTable.removeAllViewsInLayout();
	    	playerDialogTable.setStretchAllColumns(true);       
	    	
	    	StatsRowDisplayer.populatePlayerAwardsTable(context, playerDialogTable, player);
		} 
		else if(position == RATINGS_TAB) {
			playerDialogTable.removeAllViewsInLayout();
	    	playerDialogTable.setStretchAllColumns(true);       
	    	
	    	StatsRowDisplayer.populatePlayerProgressionTable(context, playerDialogTable, player);
		}
	}
}
