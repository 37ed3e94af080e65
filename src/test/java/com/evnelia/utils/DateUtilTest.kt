/*
 * Checks that validateMMSlashDDFormat accepts a two-digit month and day split by a slash and
 * rejects five digits with no slash.
 */
package com.evnelia.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilTest {

    @Test
    fun monthSlashDayNeedsItsSlash() {
        assertTrue(DateUtil.validateMMSlashDDFormat("07/15"))
        assertFalse(DateUtil.validateMMSlashDDFormat("00012"))
    }
}
