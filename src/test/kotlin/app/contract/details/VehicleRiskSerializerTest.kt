/*
 * Decodes the first risk of contract 1001 from the seed JSON file with VehicleRiskSerializer. It
 * then checks the risk's two dates and its single formula.
 */
package app.contract.details

import java.io.File
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class VehicleRiskSerializerTest {

    @Test
    fun aVehicleRiskReadsItsPlainDates() {
        // The path is resolved against the working directory the tests run from.
        val details = Json.parseToJsonElement(File("stubs/seed.json").readText()).jsonObject.getValue("contractDetails").jsonObject
        val riskJson = details.getValue("1001").jsonObject.getValue("risks").jsonArray.first()

        // ignoreUnknownKeys lets the seed's extra fields through. single() fails unless the risk
        // holds exactly one formula.
        val risk = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(VehicleRiskSerializer, riskJson)

        assertEquals(LocalDate(2021, 1, 1), risk.entryDate)
        assertEquals(LocalDate(2025, 1, 1), risk.nextPaymentDate)
        assertEquals("Omnium", risk.formulas.single().name)
    }
}
