package listeners

/**
 * The settings page's shared row listener is [app.exercise.FragmentClickHandler]: its case 10 takes
 * the SettingFragment and opens Play's subscriptions page (the restore-purchase row).
 */
typealias SharedClickListener = app.exercise.FragmentClickHandler
