/*
 * Checks that HomeContractDetails decodes when both advisorId and contractId are present. It also
 * checks that JSON without advisorId fails with a MissingFieldException naming only that field.
 */
package app.contract.details

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeContractDetailsSerializerTest {

    /**
     * Unknown keys are ignored, so only a missing required field can make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun homeDetailsWithoutTheirAdvisorAreRefused() {
        val details = json.decodeFromString<HomeContractDetails>("""{"advisorId":501,"contractId":1002}""")
        assertEquals(HomeContractDetails(advisorId = 501, contractId = 1002), details)

        val missing = runCatching { json.decodeFromString<HomeContractDetails>("""{"contractId":1002}""") }.exceptionOrNull()
        assertEquals(listOf("advisorId"), (missing as MissingFieldException).missingFields)
    }
}
