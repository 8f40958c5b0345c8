package app.util

import com.jalnelia.mangolingo.R
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Reads and decrypts the derivations resource, handling lines via a coroutine suspend function.
 *
 * @param cipherHelper the helper to decrypt the derivations resource.
 * @param lineHandler the handler process each line.
 */
class DerivationLineReader(
    private val cipherHelper: LangCipher,
    private val lineHandler: suspend (String) -> Unit,
) {
    /**
     * Reads the derivations resource line by line, applying the line handler to each line.
     */
    suspend fun read() {
        val key = cipherHelper.decodeHex(cipherHelper.resources.getString(R.string.word_list_secret_key))
        val iv = cipherHelper.decodeHex(cipherHelper.resources.getString(R.string.word_list_iv))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(key, "AES")
        val ivParameterSpec = IvParameterSpec(iv, 0, cipher.blockSize)

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        BufferedReader(
            InputStreamReader(
                CipherInputStream(
                    cipherHelper.resources.openRawResource(R.raw.derivations),
                    cipher
                )
            )
        ).use { br ->
            var line: String? = br.readLine()
            while (line != null) {
                lineHandler(line)
                line = br.readLine()
            }
        }
    }
}
