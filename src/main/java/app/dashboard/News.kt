/*
 * Dashboard news item whose six fields must all be present when decoded, with nullable o_2 dates,
 * encoded by NewsSerializer.
 */
package app.dashboard

import kotlinx.serialization.Serializable
import xj.o_2

@Serializable(with = NewsSerializer::class)
data class News(public val id: Int, public val objectType: Int, public val type: String,
    public val labelTranslation: String, public val creationDate: o_2?, public val readDate: o_2?)
