/*
 * Round-trips a list holding one PlayerVitals through SerializationUtil's string form and checks
 * that the text fits in a single field of a comma-separated, line-based file.
 */
package com.lorvovik.footballcoach2.util;

import com.lorvovik.footballcoach2.footballsim.player.PlayerVitals;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SerializationUtilTest {

    @Test
    @SuppressWarnings("unchecked")
    public void vitalsListSurvivesRoundTripAsOneCsvField() {
        ArrayList<PlayerVitals> vitals = new ArrayList<>();
        vitals.add(new PlayerVitals("John Smith", "ABC", 2, "WR", 72, 190, 80, 70, 60,
                85, 90, 75, 55, 12, 8, 4, false));

        String text = SerializationUtil.serializeToString(vitals);
        // The save file is comma-joined and line-oriented.
        assertFalse(text.contains(","));
        assertFalse(text.contains("\n"));
        assertFalse(text.contains("\r"));

        // A stray line break from another platform is trimmed away.
        ArrayList<PlayerVitals> back = (ArrayList<PlayerVitals>) SerializationUtil.deserialize(text + "\r\n");
        // Reading back gives one element whose name, position, weight, second attribute and wins
        // match what was written, and whose overall rating equals the original's.
        assertEquals(1, back.size());
        PlayerVitals v = back.get(0);
        assertEquals("John Smith", v.getName());
        assertEquals("WR", v.getPosition());
        assertEquals(190, v.getWeight());
        assertEquals(90, v.getRatAttr2());
        assertEquals(8, v.getWins());
        assertEquals(vitals.get(0).getRatOvr(), v.getRatOvr());
        // The result is a distinct object, not the original instance from the list.
        assertTrue(v != vitals.get(0));
    }
}
