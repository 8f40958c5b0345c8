package section

/** The level test's grades, easiest first; [key] is the level name the server takes. */
enum class LevelTestSection(val key: String) {
    BRONZE("bronze"),
    SILVER("silver"),
    GOLD("gold"),
}
