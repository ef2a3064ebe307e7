/*
 * Wraps a loaded advisor list as an AdvisorsState, printed as Success(advisors=...).
 */
package app.advisors3

data class AdvisorsSuccess<T : Any>(
    val advisors: List<T>
) : AdvisorsState {

    override fun toString(): String = "Success(advisors=$advisors)"
}
