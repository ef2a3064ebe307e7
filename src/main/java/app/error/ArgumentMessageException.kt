/*
 * Defines an IllegalArgumentException that carries only a message and whose cause always reads as
 * null.
 */
package app.error

class ArgumentMessageException(override val message: String) : IllegalArgumentException(message, null) {

    override val cause: Throwable?
        get() = null
}
