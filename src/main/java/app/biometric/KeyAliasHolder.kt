/*
 * Exposes a process-wide key alias string, cached after its first non-null computation.
 */
package app.biometric

import y5.KeyAliasInitializer

internal object KeyAliasHolder {

    private val keyAliasValue = SynchronizedLazyValue(KeyAliasInitializer(24))

    val keyAlias: String
        @JvmStatic get() = keyAliasValue.getValue(::keyAlias) as String

}
