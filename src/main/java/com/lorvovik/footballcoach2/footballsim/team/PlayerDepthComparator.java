/*
 * Orders players for a depth chart: any healthy player sorts ahead of any injured one, and within
 * the same injury status the lower depth value comes first.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.util.Comparator;

class PlayerDepthComparator implements Comparator<Player> {

    @Override
    public int compare(Player first, Player second) {
        if (!first.isInjured() && second.isInjured()) {
            return -1;
        } else if (first.isInjured() && !second.isInjured()) {
            return 1;
        } else {
            return Integer.compare(first.getVitals().getDepth(), second.getVitals().getDepth());
        }
    }

}
