/*
 * Prices a recruit from position and star count: a quadratic star term is scaled by a
 * position-specific divisor and base, then uniform noise from -50 to 49 is added, and the result
 * never drops below MIN_COST.
 */
package com.lorvovik.footballcoach2.footballsim.player;

public class RecruitCostHelper {

    private static final int MIN_COST = 50;

    private static int getRandomness() {
        return (int) (Math.random()*100) - 50;
    }

    private static int getCostByStars(Player p, int stars) {
        // (6*stars-5)^2 gives 1 for one star, 169 for three and 625 for five.
        return (int) Math.pow(stars*6-5,2);
    }
    
    /**
     * Divisors 2, 4 and 6 are integer divisions and truncate the star term first. A five-star QB
     * costs 625/1.5+150 ≈ 566.7 plus noise, landing in 516..615; safeties fall to the default base
     * of 125.
     */
    public static int getCost(Player p, int stars) {
        switch (p.getVitals().getPosition()) {
            case "QB":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/1.5+150);
            case "RB":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/2+70);
            case "WR":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/3.5+80);
            case "TE":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/2+70);
            case "OL":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/4+50);
            case "DL":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/6+50);
            case "LB":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/6+50);
            case "CB":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/4.5+50);
            case "K":
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/3.5+100);
            default:
                return (int) Math.max(MIN_COST, getRandomness()+getCostByStars(p,stars)/3.5+125);

        }
    }
}
