package component

/** The module a provider-kind ThemeFileLoader was made for. */
interface ComponentFactory
