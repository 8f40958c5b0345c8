package subscription

/** Currencies whose prices show no decimal places (ISO 4217 minor unit 0). */
enum class CurrencyCodes {
    KRW, JPY, VND, CLP, ISK
}
