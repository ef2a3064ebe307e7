/*
 * Describes a risk third party: a required birth date plus nine optional string fields for contact
 * details, identifiers and types, each defaulting to null.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
public data class RiskThirdParty(
  public val birthDate: LocalDate,
  public val email: String? = null,
  public val firstName: String? = null,
  public val id: String? = null,
  public val lastName: String? = null,
  public val mobile: String? = null,
  public val phoneNumber: String? = null,
  public val riskId: String? = null,
  public val thpType: String? = null,
  public val type: String? = null,
) {
  public companion object {

  }
}
