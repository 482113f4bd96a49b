/*
 * Checks that a two-week injury keeps a player injured after one advanceWeek and clears on the
 * second, so the count runs down by one per call.
 */
package com.lorvovik.footballcoach2.footballsim.player;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InjuryStatusTest
{
	@Test
	public void injuryHealsAfterItsWeeks()
	{
		InjuryStatus status = new InjuryStatus();
		assertFalse(status.isInjured());

		status.injure("Ankle", 2);
		assertTrue(status.isInjured());
		status.advanceWeek();
		assertTrue(status.isInjured());
		status.advanceWeek();
		assertFalse(status.isInjured());
	}
}
