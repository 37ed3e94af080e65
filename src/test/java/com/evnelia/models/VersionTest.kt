/*
 * Checks that versions compare part by part as numbers, with missing trailing parts counting like
 * zero.
 */
package com.evnelia.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {

    @Test
    fun comparesPartByPartAsNumbers() {
        assertTrue(Version("1.5") < Version("1.6"))
        // Compared as strings, 1.10 would come before 1.5. As numbers, the second parts compare 5
        // < 10.
        assertTrue(Version("1.5") < Version("1.10"))
        assertTrue(Version("2") > Version("1.9.9"))
        // 1.5.0 has an extra part that is zero, and compareTo returns 0, so trailing zero parts do
        // not count.
        assertEquals(0, Version("1.5").compareTo(Version("1.5.0")))
    }
}
