/*
 * Round-trips a Company through AppPrefs. It is written through one instance and read through
 * another, nested lists included, and setting null removes it.
 */
package com.evnelia.data.local

import com.evnelia.AppTest
import com.evnelia.models.Company
import com.evnelia.models.LanguageLocale
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.WorkFlowSettingParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest : AppTest() {

    @Test
    fun storedCompanyComesBackWithItsNestedLists() {
        prefs.company = Company(
            692, companyType = "PORTAL",
            languageLocales = listOf(LanguageLocale("en", "GB", true), LanguageLocale("fr", "FR")),
            workFlowSettings = listOf(WorkFlowSetting("ANDROID", listOf(WorkFlowSettingParam("default_view", "store_listing"))))
        )

        // Read through a separate instance, so the value must come from storage, not from the
        // writer's memory.
        val stored = AppPrefs(app).company!!

        assertEquals(692, stored.id)
        assertEquals("PORTAL", stored.companyType)
        assertEquals(listOf("en", "fr"), stored.languageLocales?.map { it.language })
        // single() throws unless each list has exactly one element, so this also checks that
        // nothing was duplicated or dropped.
        assertEquals("store_listing", stored.workFlowSettings?.single()?.workFlowSettingParams?.single()?.value)

        prefs.company = null
        // After null is written, a new instance finds no company at all.
        assertNull(AppPrefs(app).company)
    }
}
