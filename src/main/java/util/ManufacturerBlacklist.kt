package util

/** Makers whose battery savers stop scheduled reminders unless the app may auto-start. */
val manufacturerBlacklist = listOf("xiaomi", "oppo", "vivo", "Letv", "Honor")
