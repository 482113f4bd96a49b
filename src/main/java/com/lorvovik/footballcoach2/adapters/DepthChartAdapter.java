/*
 * Feeds the drag-and-drop depth chart from a list of players, showing each player's position,
 * name, overall rating, potential grade and attribute summary. The stable item id the drag list
 * needs is the player's identity hash code, so a row keeps its id as drags reorder mItemList.
 */
package com.lorvovik.footballcoach2.adapters;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvovik.footballcoach2.R;
import com.lorvovik.footballcoach2.footballsim.player.Player;
import com.lorvovik.footballcoach2.util.Util;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Drag-and-drop depth chart list; item ids come from the player objects.
 */
public class DepthChartAdapter extends DragItemAdapter<Player, DepthChartAdapter.ViewHolder> {

    /**
     * Passed as the long-press flag to every ViewHolder; false lets a drag start from the
     * depthChartLayout handle without a long press.
     */
    private boolean mDragOnLongPress = false;
    /**
     * Filled once in the constructor from the starting list, keyed by the same identity id.
     */
    private Map<Integer, Player> idPlayerMap = new HashMap<>();

    // Builds an id from the player object itself, not his ratings, which two players can share
    private static int getIdForPlayer(Player p) {
        return System.identityHashCode(p);
    }

    public DepthChartAdapter(ArrayList<Player> list) {
        for (Player p : list) {
            idPlayerMap.put(getIdForPlayer(p), p);
        }
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // Looks up the player now at this position, so the id moves with the player rather than
        // staying with the slot.
        return getIdForPlayer(mItemList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.depth_chart_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);

        Player p = mItemList.get(position);

        holder.playerPosition.setText(p.getVitals().getPosition());
        holder.playerName.setText(Util.getRosterNameDisplayNoInjury(p));
        // Overall is shown as a number and coloured below, while potential is shown as a letter
        // grade.
        holder.playerOvr.setText(Integer.toString(p.getVitals().getRatOvr()));
        holder.playerPot.setText(Util.getLetterGrade(p.getVitals().getRatPot()));
        holder.playerStats.setText(Util.getDepthChartAttributesDisplay(p));

        Util.colorizeRatings(holder.playerOvr);

        // Tags the row with its player so that code holding the view can reach the player.
        holder.itemView.setTag(mItemList.get(position));
    }

    /**
     * Inner rather than static so its constructor can read mDragOnLongPress.
     */
    public class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView playerPosition;
        TextView playerName;
        TextView playerStats;
        TextView playerOvr;
        TextView playerPot;

        public ViewHolder(final View itemView) {
            super(itemView, R.id.depthChartLayout, mDragOnLongPress);
            playerPosition = itemView.findViewById(R.id.playerPosition);
            playerName = itemView.findViewById(R.id.playerName);
            playerStats = itemView.findViewById(R.id.playerStats);
            playerOvr = itemView.findViewById(R.id.playerOvr);
            playerPot = itemView.findViewById(R.id.playerPot);
        }
    }
}
