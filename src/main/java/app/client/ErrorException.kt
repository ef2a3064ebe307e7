/*
 * An AdvisorsEvent<Nothing> built by passing only the cause to its constructor.
 */
package app.client

class ErrorException(
    error: String,
    cause: Any?
) : AdvisorsEvent<Nothing>(cause)
