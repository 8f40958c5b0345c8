package app.ui

interface HomePageSwitcher {
    /**
     * Callers passing only a page get animate as true.
     */
    fun moveTo(index: Int, animate: Boolean = true)
}
