package app.util

/**
 * True when [date] (a server date string, "yyyy-MM-dd" first, in UTC) falls on a day before today (UTC), as
 * the home cards' refresh checks read it; a missing date counts as before.
 */
fun isBeforeYesterday(date: String?): Boolean = date == null || date.take(10) < getUtcServerDate().take(10)
