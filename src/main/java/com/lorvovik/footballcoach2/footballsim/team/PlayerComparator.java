/*
 * Orders players best first: a higher overall rating comes before a lower one, and equal overall
 * ratings are broken by higher potential, so sorting a roster gives strongest-now, then
 * most-promising order.
 */
package com.lorvovik.footballcoach2.footballsim.team;

import com.lorvovik.footballcoach2.footballsim.player.Player;

import java.util.Comparator;

class PlayerComparator implements Comparator<Player> {

    @Override
    public int compare(Player first, Player second) {
        if (first.getVitals().getRatOvr() > second.getVitals().getRatOvr()) {
            return -1;
        } else if (first.getVitals().getRatOvr() == second.getVitals().getRatOvr()) {
            return -Integer.compare(first.getVitals().getRatPot(), second.getVitals().getRatPot());
        } else {
            return 1;
        }
    }

}
