/*
 * Holds a value together with a verification mode and a logger. A failed validation returns a
 * ClaimHomeDeviceRequestCompanion built from them.
 */
package app.compat

import androidx.window.core.VerificationMode

class ValidValue(
    private val value: Any,
    private val verificationMode: VerificationMode,
    private val logger: Logger
) : MotionUtils() {
    @Override
    override fun getValue(): Any {
        return value
    }

    @Override
    override fun validate(
        s: String,
        function: (Any) -> Boolean
    ): MotionUtils {
        val v = value
        // On success the same instance is returned. On failure the message s travels on with the
        // value, logger and mode.
        return if (function(v)) this else ClaimHomeDeviceRequestCompanion(
            v = v,
            message = s,
            logger = logger,
            verificationMode = verificationMode
        )
    }
}
