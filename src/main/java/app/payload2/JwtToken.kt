/*
 * Holds a token's algorithm, key id, signature and raw text, and decodes its stored JSON element
 * on request. Equality, hashing and printing all use the raw text alone.
 */
package app.payload2

import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import payload.JsonPayload

public class JwtToken(public val algorithm: String, public val keyId: String, private val format: JsonPayload, public val signature: String, public val rawValue: String, public val computeDispatcher: CoroutineContext) {
    public fun <T : Any> deserialize(deserializationStrategy: DeserializationStrategy<T>): T {
        // Both casts throw if the payload holds values of other types.
        val json = format.json as Json
        val element = format.element as JsonElement
        return json.decodeFromJsonElement(deserializationStrategy, element)
    }

    /**
     * Values that are not JwtToken fall back to reference equality.
     */
    override fun equals(`other`: Any?): Boolean = if (other !is JwtToken) super.equals(other) else other.rawValue == this.rawValue

    override fun hashCode(): Int = this.rawValue.hashCode()

    override fun toString(): String = this.rawValue
}
