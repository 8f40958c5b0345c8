package app.ui

interface HomePageSwitcher {
    /**
     * Callers passing only a page get addSkipCard as true.
     */
    fun selectPage(page: Int, addSkipCard: Boolean = true)
}
