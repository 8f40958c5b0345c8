package timing

import com.android.billingclient.api.SkuDetails

/**
 * Price helpers over Play Billing's product details, and level helpers shared by the user level
 * models; an instance also serves as the practice mapper's receiver.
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

        /** Months in the product's subscription period ("P1M" 1, "P3M" 3, "P1Y" 12). */
        private fun months(sku: SkuDetails): Int {
            val period = sku.subscriptionPeriod
            val n = period.filter { it.isDigit() }.toIntOrNull() ?: 1
            return if (period.endsWith("Y")) n * 12 else n
        }

        /** The product with the lowest price, or null for a null or empty list. */
        fun findCheapestSku(list: List<SkuDetails>?): SkuDetails? = list?.minByOrNull { it.priceAmountMicros }

        /**
         * The yearly plan's saving against the monthly price raised by the remote discount, e.g. a
         * monthly 10 with a discount of 20 gives 10/0.8*12 = 150, so a yearly 96 saves "36%".
         */
        fun calculateDiscountPercent(yearly: SkuDetails, monthly: SkuDetails, discountInPercent: Int): String {
            val listPrice = months(yearly) * (monthly.priceAmountMicros / 1_000_000f / months(monthly)) / (1f - discountInPercent / 100f)
            val percent = 100f * (1f - yearly.priceAmountMicros / 1_000_000f / listPrice)
            return "${percent.toInt()}%"
        }

        /** The number in the product's free-trial period ("P7D" gives 7), 0 without a trial. */
        fun parseSkuDigits(sku: SkuDetails): Int = sku.freeTrialPeriod.filter { it.isDigit() }.toIntOrNull() ?: 0

        /** The currency sign that the formatted price starts with, e.g. "$" of "$9.99". */
        fun getSkuKeyChar(sku: SkuDetails): String = sku.price.takeWhile { !it.isDigit() }.trim()

        fun getPriceAmount(sku: SkuDetails): Double = sku.priceAmountMicros / 1_000_000.0
    }
}
