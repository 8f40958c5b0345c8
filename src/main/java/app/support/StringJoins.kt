package app.support

/** This text followed by [suffix] when there is one: "Great".changeIfExistString("! ") gives "Great! ". */
fun String.changeIfExistString(suffix: String?): String = if (suffix.isNullOrEmpty()) this else this + suffix
