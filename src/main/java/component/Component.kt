package component

/** The value a provider-kind ThemeFileLoader hands out. */
interface Component
