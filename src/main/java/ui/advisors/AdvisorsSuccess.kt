/*
 * Success state holding the loaded advisors; toString labels it Success.
 */
package ui.advisors

import app.agency.Advisor

data class AdvisorsSuccess(
    val advisors: List<Advisor>,
) : BankAccount {
    override fun toString(): String = "Success(advisors=$advisors)"
}
