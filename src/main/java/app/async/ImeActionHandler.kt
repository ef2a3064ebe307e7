/*
 * Turns an IME action code into behaviour. It first looks for a callback in keyboardActions and
 * runs it with this handler. If there is none, it falls back to moving focus or calling the
 * software keyboard controller. Both lateinit fields must be assigned before onImeAction gets
 * codes 2 to 7. Codes 0 and 1 return false without reading either field, and any other code throws
 * IllegalStateException.
 */
package app.async

class ImeActionHandler(
    val softwareKeyboardController: t2.l2_2?,
) {
    /**
     * Read for every code from 2 to 7, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions
    /**
     * Only read in the fallback for codes 6 and 5, where it is cast to z1.k_2.
     */
    lateinit var focusManager: z1.h_2

    fun onImeAction(imeAction: Int): Boolean {
        // Only action 7 has a handler; the other known actions still require keyboardActions to be set.
        val action =
            when (imeAction) {
                7 -> keyboardActions.onDone
                2 -> {
                    keyboardActions
                    null
                }
                6 -> {
                    keyboardActions
                    null
                }
                5 -> {
                    keyboardActions
                    null
                }
                3 -> {
                    keyboardActions
                    null
                }
                4 -> {
                    keyboardActions
                    null
                }
                // These codes never reach the fallback branches, so onImeAction returns false.
                1, 0 -> null
                else -> throw IllegalStateException("invalid ImeAction")
            }

        // A callback wins over the default behaviour, so for code 7 the controller is only used
        // when onDone is null.
        if (action != null) {
            action.invoke(this)
            return true
        }

        when (imeAction) {
            // Codes 6 and 5 call f on the focus manager with 1 and 2.
            6 -> {
                (focusManager as z1.k_2).f(1)
                return true
            }

            5 -> {
                (focusManager as z1.k_2).f(2)
                return true
            }

            7 -> {
                // With no controller, code 7 leaves the when and onImeAction returns false.
                if (softwareKeyboardController != null) {
                    (softwareKeyboardController as t2.q1_2).a()
                    return true
                }
            }
        }

        return false
    }
}
