/*
 * Supplies a Long color seed without exposing where it is stored.
 */
package brirobex

interface ColorSeedProvider {
    fun getColorSeed(): Long
}
