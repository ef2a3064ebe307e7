/*
 * Home dashboard payload of four optional lists, each null by default and encoded by
 * GetHomeResponseSerializer.
 */
package app.dashboard

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import app.agency.AdvisorSerializer
import app.claim.ClaimSerializer
import contractmodel.ContractSerializer
import estimate.Estimate

@Serializable(with = GetHomeResponseSerializer::class)
data class GetHomeResponse(public val advisors: List<Any>? = null,
    public val claims: List<Any>? = null, public val contracts: List<Any>? = null, public
    val quotes: List<Any>? = null) {
  /**
   * Holds one list serializer per element in descriptor order (advisors, claims, contracts,
   * quotes), and the serializer reads them by index. Each is cast to List<Any> so all four fit one
   * array type. PUBLICATION laziness builds each on first use and keeps the first result if
   * threads race.
   */
  public companion object {
    @Suppress("UNCHECKED_CAST")
    internal val childSerializers: Array<Lazy<KSerializer<List<Any>>>> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) {
          ListSerializer(AdvisorSerializer) as KSerializer<List<Any>> },
        lazy(LazyThreadSafetyMode.PUBLICATION) {
          ListSerializer(ClaimSerializer) as KSerializer<List<Any>> },
        lazy(LazyThreadSafetyMode.PUBLICATION) {
          ListSerializer(ContractSerializer) as KSerializer<List<Any>> },
        lazy(LazyThreadSafetyMode.PUBLICATION) {
          ListSerializer(Estimate.serializer()) as KSerializer<List<Any>> })
  }
}
