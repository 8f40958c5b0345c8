package timing

/**
 * Level helpers shared by the user level models; an instance also serves as the practice mapper's
 * receiver.
 */
class BillingUtils {
    companion object {
        /**
         * A part's points within its level plus 1000 for each level above Basic, as the level codes
         * B, I, U and A order them; an unknown or missing level adds nothing.
         */
        @JvmStatic
        fun addLevelOffset(point: Int, level: String?): Int {
            val tier = "BIUA".indexOf(level?.firstOrNull()?.uppercaseChar() ?: 'B')
            return point + 1000 * tier.coerceAtLeast(0)
        }
    }
}
