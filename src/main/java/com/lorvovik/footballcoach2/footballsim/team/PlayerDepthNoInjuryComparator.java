/*
 * Orders players by depth value, lowest first, ignoring injury status, so injured players keep
 * their slot.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.util.Comparator;

class PlayerDepthNoInjuryComparator implements Comparator<Player> {

    @Override
    public int compare(Player first, Player second) {
        return Integer.compare(first.getVitals().getDepth(), second.getVitals().getDepth());
    }

}
