/*
 * Carries a caller-supplied message in a MalformedInputException that reports zero input length.
 */
package app.errors

import java.nio.charset.MalformedInputException

class MessageException : MalformedInputException {
    override val message : String
    constructor( message : String) : super(0) {
        this.message = message
    }
}
