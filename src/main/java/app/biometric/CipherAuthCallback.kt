/*
 * Adapts a cipher result listener to a suspended caller by resuming the held continuation with a
 * failure.
 */
package app.biometric

import javax.crypto.Cipher
import mj.k_2

internal class CipherAuthCallback(
    private val cipher: Cipher,
    private val encryptedData: ByteArray,
    private val continuation: k_2<Any?>,
) : CipherResultListener {

    override fun onFailure(e: Exception) {
        continuation.resumeWith(Result.failure(e))
    }
}
