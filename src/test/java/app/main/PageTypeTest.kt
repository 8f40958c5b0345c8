package app.main

import org.junit.Assert.assertEquals
import org.junit.Test

/** The "page" extra of an intent or alarm names the page MainActivity opens. */
class PageTypeTest {
    @Test
    fun pageExtraMapsToItsPageAndUnknownValuesToDefault() {
        assertEquals(PageType.SAVED_CARDS, PageType.fromValue("saved_cards"))
        assertEquals(PageType.PURCHASE_ALL, PageType.fromValue(PageType.PURCHASE_ALL.value))
        assertEquals(PageType.STUDY_REMINDER, PageType.fromValue("study_reminder"))
        assertEquals(PageType.DEFAULT, PageType.fromValue("no_such_page"))
        assertEquals(PageType.DEFAULT, PageType.fromValue(null))
    }
}
