/*
 * Orders coaches best first, scoring a head coach by overall rating and casting any other coach to
 * Coordinator to score it by general bonus.
 */
package com.lorvovik.footballcoach2;

import com.lorvovik.footballcoach2.footballsim.coach.Coach;
import com.lorvovik.footballcoach2.footballsim.coach.Coordinator;
import com.lorvovik.footballcoach2.footballsim.coach.HeadCoach;

import java.util.Comparator;

class CoachComparator implements Comparator<Coach> {

    public int compare(Coach c1, Coach c2) {
        // Negating the comparison puts higher scores first, so a score of 80 sorts ahead of 70.
        return -1 * Integer.compare(c1 instanceof HeadCoach ? ((HeadCoach) c1).getVitals().getOverallRating() : ((Coordinator) c1).getVitals().getGeneralBonus(),
                c2 instanceof HeadCoach ? ((HeadCoach) c2).getVitals().getOverallRating() : ((Coordinator) c2).getVitals().getGeneralBonus());
    }
}
