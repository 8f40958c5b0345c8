/*
 * Keeps a ResourceProvider for readers and turns hex text into bytes.
 */
package app.util

import app.resource.ResourceProvider

class LangCipher(val resources: ResourceProvider) {
    /** Assumes that [hex] is well-formed. */
    fun decodeHex(hex: String): ByteArray {
        val result = ByteArray(hex.length / 2)
        for (i in result.indices) {
            // Each byte comes from two hex digits, so "0a1F" yields 10 and 31.
            val d = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            result[i] = d
        }
        return result
    }
}
