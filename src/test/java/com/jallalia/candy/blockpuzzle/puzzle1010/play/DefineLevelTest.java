/*
 * Reads DefineLevel entries as "level target time" strings. Levels 1 and 55 give real values,
 * while 0 and 56, outside the table, come back with all three fields zero.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The level table's ends, and what it gives outside 1..55. */
public class DefineLevelTest {

    static String of(DataItemLevel level) {
        return level.getLevel() + " " + level.getTaget() + " " + level.getTime();
    }

    @Test
    public void theTableRunsFromLevel1To55AndGivesZerosOutsideIt() {
        assertEquals("1 200 300", of(DefineLevel.get(1)));
        assertEquals("55 200000 800", of(DefineLevel.get(55)));
        assertEquals("0 0 0", of(DefineLevel.get(0)));
        assertEquals("0 0 0", of(DefineLevel.get(56)));
    }
}
