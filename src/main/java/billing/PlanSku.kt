package billing

/** The plans the paywall offers, by their Play product id. */
enum class PlanSku(val sku: String) {
    PRICING_QUARTERLY("pricing_quarterly"),
    PRICING_YEARLY("pricing_yearly"),
}
