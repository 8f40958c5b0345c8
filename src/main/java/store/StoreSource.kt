package store

/** The source behind a map-kind ThemeFileLoader. */
interface StoreSource
