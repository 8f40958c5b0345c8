/*
 * Names tabs by fixed string keys, and the key property forwards to key(). Numbered theme tabs
 * format their key once, at construction.
 */
package app.tabs

sealed class TabKey {
    abstract fun key(): String

    val key: String get() = key()

    object SavedCardsTab : TabKey() { override fun key() = "saved_cards" }
    object AlvoTroTab : TabKey() { override fun key() = "recent_patterns" }
    object LanreRixTab : TabKey() { override fun key() = "study_note" }
    object MyPageTab : TabKey() { override fun key() = "my_page" }

    object ThemeTab : TabKey() { override fun key() = "theme_tab" }
    class ThemeNumberTab(number: Int) : TabKey() {
        /**
         * Pads the number to three digits: 7 gives theme_007, while 1234 stays theme_1234.
         */
        private val value = String.format("theme_%03d", number)
        override fun key() = value
    }
}
