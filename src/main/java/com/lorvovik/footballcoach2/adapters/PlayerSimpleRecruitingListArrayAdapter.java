/*
 * Binds recruiting-board players to rows showing combine results, scouting notes, a tidbit, the
 * prestige requirement and ranks, the standings text and star icons. Each player's recruiting data
 * is looked up in the RecruitingHelper's player map, keyed by the Player. The user team supplies
 * the prestige used for the warning colour and the abbreviation used in the standings text. Rows
 * are recycled through a ViewHolder in the row tag, and the star container is emptied on every
 * bind before stars are added again.
 */
package com.lorvovik.footballcoach2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.RecruitingHelper;
import com.lorvovik.footballcoach2.footballsim.player.CombineHelper;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.footballsim.team.Team;

import java.util.List;

public class PlayerSimpleRecruitingListArrayAdapter extends ArrayAdapter<Player> {
    private Context context;
    private List<Player> players;
    private RecruitingHelper recruitingHelper;
    /**
     * Its prestige and abbreviation are read on every bind, so any change to them shows the next
     * time a row is bound.
     */
    private Team userTeam;

    public PlayerSimpleRecruitingListArrayAdapter(Context context, List<Player> players, RecruitingHelper recruitingHelper,
                                                  Team userTeam) {
        super(context, R.layout.player_simple_recruiting_list_item, players);
        this.context = context;
        this.players = players;
        this.recruitingHelper = recruitingHelper;
        this.userTeam = userTeam;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.player_simple_recruiting_list_item, parent, false);

            holder = new ViewHolder();
            holder.playerPosition = convertView.findViewById(R.id.playerPosition);
            holder.playerName = convertView.findViewById(R.id.playerName);
            holder.playerCombine1 = convertView.findViewById(R.id.playerCombine1);
            holder.playerCombine2 = convertView.findViewById(R.id.playerCombine2);
            holder.playerCombine3 = convertView.findViewById(R.id.playerCombine3);
            holder.scoutPlus = convertView.findViewById(R.id.scoutPlus);
            holder.scoutMinus = convertView.findViewById(R.id.scoutMinus);

            holder.playerTidbit = convertView.findViewById(R.id.playerTidbit);

            holder.minPrestigeText = convertView.findViewById(R.id.minPrestigeText);
            holder.recruitCostText = convertView.findViewById(R.id.recruitCostText);
            holder.starsLayout = convertView.findViewById(R.id.starsLayout);
            // Stars are child views rather than text, so both the fresh and the recycled path
            // clear them. Otherwise a reused row would stack the new recruit's stars onto the old
            // ones.
            holder.starsLayout.removeAllViews();

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.starsLayout.removeAllViews();
        }

        Player player = players.get(position);
        RecruitingHelper.PlayerRecruitment playerRecruitment = recruitingHelper.getPlayerRecruitmentMap().get(player);

        // A row whose player is null, or has no entry in the recruitment map, is returned without
        // binding.
        if (player != null && playerRecruitment != null) {
            holder.playerPosition.setText(player.getVitals().getPosition());
            holder.playerName.setText(player.getVitals().getName());

            holder.playerCombine1.setText("40yd Dash: " + playerRecruitment.getCombine40ydDashTime());
            holder.playerCombine2.setText("3 Cone Drill: " + playerRecruitment.getCombine3ConeTime());
            holder.playerCombine3.setText("Bench Reps: " + playerRecruitment.getCombineBenchReps());

            holder.scoutPlus.setText(CombineHelper.getPlusAttributeString(player));
            holder.scoutMinus.setText(CombineHelper.getMinusAttributeString(player));

            holder.playerTidbit.setText(player.getRecruitingTidbit());

            // A minimum prestige of zero is treated as no requirement and shown as N/A. A minimum
            // of 40 shows "Min Prestige: 40", with a second line such as "Ovr: #12, Pos: #3".
            String minPrestigeText = playerRecruitment.getMinPrestige() == 0 ? "Min Prestige: N/A" : "Min Prestige: " + playerRecruitment.getMinPrestige();
            String overallRankText = "Ovr: #" + playerRecruitment.getOverallRank() + ", Pos: #" + playerRecruitment.getPositionRank();
            holder.minPrestigeText.setText(minPrestigeText + "\n" + overallRankText);

            // The requirement is coloured with the grade-D colour when the user team's prestige is
            // below it, such as 35 against 40; an equal prestige stays black. Black is set
            // explicitly so recycled rows lose the warning colour.
            if (userTeam.teamVitals.getPrestige() < playerRecruitment.getMinPrestige()) {
                holder.minPrestigeText.setTextColor(context.getColor(R.color.gradeD));
            } else {
                holder.minPrestigeText.setTextColor(Color.BLACK);
            }

            String leaderText = playerRecruitment.getLeaderString();
            String userTeamText = playerRecruitment.getNameRankStr(userTeam.abbr());
            // The second line never repeats the leader. If the user team leads, it shows the
            // second-place text; otherwise it shows the user team's own text from getNameRankStr.
            String teamText = playerRecruitment.getLeader().equals(userTeam.abbr()) ? playerRecruitment.getSecondPlaceString() : userTeamText;
            holder.recruitCostText.setText(leaderText + "\n" + teamText);

            // One icon is added per star, each sized at 20dp converted to pixels for the screen
            // density.
            int stars = recruitingHelper.getPlayerRecruitmentMap().get(player).getStars();
            for (int i = 0; i < stars; i++) {
                ImageView starImage = new ImageView(context);
                starImage.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_star_24dp));
                int size = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
                starImage.setLayoutParams(new ViewGroup.LayoutParams(size,size));
                holder.starsLayout.addView(starImage);
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerCombine1;
        TextView playerCombine2;
        TextView playerCombine3;
        TextView scoutPlus;
        TextView scoutMinus;
        TextView playerTidbit;
        TextView minPrestigeText;
        TextView recruitCostText;
        LinearLayout starsLayout;
    }
}
