package util

/** The analytics name of page [position] (0-based) of a guide: "carousel_goals" and 0 give "carousel_goals_1". */
fun eventName(prefix: String, position: Int): String = "${prefix}_${position + 1}"
