/*
 * Checks that ProfileSerializer decodes a profile with all three flags, and that leaving out
 * paperless fails with MissingFieldException.
 */
package account

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ProfileSerializerTest {

    @Test
    fun profileNeedsItsThreeFlags() {
        // The other Profile fields are absent here and fall back to their defaults, so the result
        // equals a Profile built from these four values.
        val body = """{"firstName":"Ana","emailNotify":true,"marketingOptin":false,"paperless":true}"""
        val profile = Json.decodeFromString(ProfileSerializer, body)
        assertEquals(Profile(firstName = "Ana", emailNotify = true, marketingOptin = false, paperless = true), profile)

        val error = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(ProfileSerializer, """{"firstName":"Ana","emailNotify":true,"marketingOptin":false}""")
        }
        // Only paperless is both required and absent, so it is the single missing field.
        assertEquals(listOf("paperless"), error.missingFields)
    }
}
