/*
 * Stores a delimited date pattern and derives it without delimiters, for example "dd/MM/yyyy" with
 * '/' gives "ddMMyyyy".
 */
package app.ui2

data class DateInputFormat(val patternWithDelimiters: String, val delimiter: Char) {
    val pattern: String = patternWithDelimiters.replace(delimiter.toString(), "")
}
