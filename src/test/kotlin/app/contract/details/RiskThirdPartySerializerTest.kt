/*
 * Round-trips one third party through RiskThirdPartySerializer. The date is read as a LocalDate
 * and riskId keeps its string value. Encoding must give back the exact input text, so key order
 * and omitted fields have to match as well.
 */
package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class RiskThirdPartySerializerTest {

    @Test
    fun theRiskIdIsReadAndWrittenUnderItsOwnKey() {
        val body = """{"birthDate":"2014-09-03","firstName":"Tom","riskId":"2003"}"""
        val thirdParty = Json.decodeFromString(RiskThirdPartySerializer, body)
        assertEquals(RiskThirdParty(birthDate = LocalDate(2014, 9, 3), firstName = "Tom", riskId = "2003"), thirdParty)
        assertEquals(body, Json.encodeToString(RiskThirdPartySerializer, thirdParty))
    }
}
