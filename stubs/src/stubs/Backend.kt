/*
 * Keeps the replacement backend's whole state in one in-memory map, starting from the seed's
 * top-level keys and changed only by what the app sends, so every answer is rebuilt from that map.
 * handle joins the method and the slash-collapsed path into one string and tries the routes in
 * list order, taking the first whole match. That is why "claims/risks" must stay above
 * "claims/([^/]+)", which would also match it. An IllegalArgumentException thrown while reading a
 * body becomes a 400. Document bytes come from SampleFiles at construction, keyed by document id
 * and by expected-document id.
 */
package stubs

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** One answer: a status, and a body of the given content type (none when empty). */
internal class Reply(val status: Int, val contentType: String? = null, val body: ByteArray = ByteArray(0))

/**
 * The data of the backend replacement and what each endpoint does with it. It starts from the
 * seed and keeps what the app sends; every answer is built from that state.
 */
internal class Backend(seed: JsonObject) {

    /** Top-level seed keys, plus the lists of what the app sent that has no other place. */
    val data: MutableMap<String, JsonElement> = seed.toMutableMap().apply {
        for (key in listOf("registrations", "contactRequests", "claimInteractions", "acknowledgedNotifications")) {
            putIfAbsent(key, JsonArray(emptyList()))
        }
    }

    /** Document files by document id, and expected-document files by their id. */
    private val files = HashMap<String, Reply>()
    private val expectedFiles = HashMap<Long, Reply>()

    init {
        for (doc in list("documents")) {
            files[doc.str("documentId")!!] = file(doc.str("mimeType"), doc.str("name") ?: "")
        }
        for (quote in list("quotes")) {
            files[quote.str("documentId")!!] = file("application/pdf", quote.str("documentName") ?: "")
        }
        // Expected documents get their thumbnail and size from the file made for them.
        data["claimFollowUp"] = JsonObject(obj("claimFollowUp").mapValues { (_, followUp) ->
            val expected = followUp.jsonObject.list("expectedDocuments").map { doc ->
                val image = doc.str("fileName")!!.endsWith(".png")
                val file = file(if (image) "image/png" else "application/pdf", doc.str("fileName")!!)
                expectedFiles[doc.long("documentExpectedId")!!] = file
                val thumbnail = if (image) Base64.getEncoder().encodeToString(file.body) else ""
                doc.with("fileThumbnail", JsonPrimitive(thumbnail)).with("fileSizeOriginal", JsonPrimitive(file.body.size))
            }
            followUp.jsonObject.with("expectedDocuments", JsonArray(expected))
        })
    }

    private val routes: List<Pair<Regex, (List<String>, String) -> Reply>> = listOf(
        route("GET /api/v2/mobile/homepage") { _, _ -> json(homepage()) },
        // In place of the Google Places service (Places.createClient in stubs/lib asks these).
        route("POST /places/autocomplete") { _, body -> placeSuggestions(body) },
        route("GET /places/([^/]+)") { g, _ -> list("places").firstOrNull { it.str("placeId") == g[1] }?.let(::json) ?: notFound() },
        route("GET /api/v2/mobile/quotes") { _, _ -> json(data.getValue("quotes")) },
        route("GET /api/v2/mobile/signatures/pending") { _, _ -> json(data.getValue("pendingSignatures")) },
        route("GET /api/v2/notifications/list/all") { _, _ -> json(data.getValue("notifications")) },
        route("POST /api/v2/notifications/acknowledge") { _, body -> acknowledge(body) },
        route("GET /api/v2/mobile/contracts") { _, _ -> json(data.getValue("contracts")) },
        // The code's method constant is the one the address PUT uses; the jobs list says POST.
        route("(PUT|POST) /api/v2/contracts/set-custom-label") { _, body -> setCustomLabel(body) },
        route("GET /api/v2/mobile/contracts/([a-z-]+)/(\\d+)") { g, _ -> contractDetails(g[1], g[2].toLong()) },
        route("GET /api/v2/mobile/claims") { _, _ -> json(JsonArray(claims())) },
        route("GET /api/v2/mobile/claims/risks") { _, _ -> json(JsonArray(risks())) },
        route("POST /api/v2/mobile/claims/create-claim-interaction-task") { _, body -> claimInteraction(body) },
        route("GET /api/v2/mobile/claims/([^/]+)/steps") { g, _ -> claimSteps(g[1]) },
        route("GET /api/v2/mobile/claims/([^/]+)") { g, _ -> claimDetails(g[1]) },
        route("GET /api/(\\d+)") { g, _ -> expectedDocuments(g[1].toLong()) },
        route("DELETE /api/documents/remove-document-expected") { _, body -> removeExpected(body) },
        route("POST /api/documents/add-document-expected") { _, body -> addDocument(body) },
        route("POST /api/documents/get-document-expected") { _, body -> formField(body, "documentExpectedId")?.toLongOrNull()?.let { expectedFiles[it] } ?: notFound() },
        route("POST /api/v2/claims/save-claim-request") { _, body -> saveClaimRequest(body, validate = false) },
        route("POST /api/v2/claims/save-claim-request-validation") { _, body -> saveClaimRequest(body, validate = true) },
        route("POST /api/v2/claims/delete-claim-request") { _, body -> deleteClaimRequest(body) },
        route("GET /api/v2/claims/load-claim-request/(\\d+)") { g, _ -> loadClaimRequest(g[1].toLong()) },
        route("GET /api/v2/mobile/advisors") { _, _ -> json(JsonArray(advisors())) },
        route("POST /api/v2/mobile/users/contact") { _, body -> keep("contactRequests", parse(body).jsonObject) },
        route("GET /api/v2/mobile/documents") { _, _ -> json(data.getValue("documents")) },
        route("GET /api/v2/mobile/documents/([^/]+)") { g, _ -> files[g[1]] ?: notFound() },
        route("GET /api/v2/mobile/users/profile") { _, _ -> json(profile()) },
        route("PUT /api/v2/mobile/users/address") { _, body -> updateProfile("address", parse(body).jsonObject) },
        route("POST /api/v2/mobile/users/bank-account") { _, body -> updateProfile("bankAccount", parse(body).jsonObject) },
        // Sent today as a GET with a body, which OkHttp refuses; the mended call may use either.
        route("(POST|PUT) /api/v2/mobile/users/preference") { _, body -> preferences(parse(body).jsonObject) },
        route("POST /api/v2/authentication/onboarding/register") { _, body -> signup(parse(body).jsonObject) },
        route("POST /api/v2/mobile/users/complete-onboarding") { _, _ ->
            data["profile"] = profile().with("isOnboarded", JsonPrimitive(true))
            Reply(200)
        },
    )

    /** Answers one request; a body that isn't the JSON an endpoint needs gets 400. */
    fun handle(method: String, path: String, body: String): Reply {
        // Repeated slashes count as one (the contract-details fetchers join "/api/v2" and a path
        // that starts with a slash).
        val call = "$method ${path.replace(Regex("/{2,}"), "/")}"
        for ((pattern, action) in routes) {
            val match = pattern.matchEntire(call) ?: continue
            return try {
                action(match.groupValues, body)
            } catch (e: IllegalArgumentException) {
                Reply(400, "text/plain", "bad request: ${e.message}".toByteArray())
            }
        }
        return notFound()
    }

    private fun homepage() = buildJsonObject {
        put("advisors", JsonArray(advisors()))
        put("claims", JsonArray(claims()))
        put("contracts", data.getValue("contracts"))
        put("quotes", data.getValue("quotes"))
    }

    /** Advisors with the user's contracts each one manages. */
    private fun advisors() = list("advisors").map { advisor ->
        advisor.with("contracts", JsonArray(list("contracts").filter { it.long("advisorId") == advisor.long("advisorId") }))
    }

    private fun profile() = data.getValue("profile").jsonObject

    private fun updateProfile(key: String, value: JsonObject): Reply {
        data["profile"] = profile().with(key, value)
        return json(profile())
    }

    /** Only the flags the request carries (not null) change. */
    private fun preferences(body: JsonObject): Reply {
        var profile = profile()
        for (key in listOf("emailNotify", "paperless", "marketingOptin")) {
            val flag = (body[key] as? JsonPrimitive)?.booleanOrNull ?: continue
            profile = profile.with(key, JsonPrimitive(flag))
        }
        data["profile"] = profile
        return json(profile)
    }

    /** The seed's places that answer the query (PlacesStandIn.suggests). */
    private fun placeSuggestions(body: String): Reply {
        val request = parse(body).jsonObject
        val query = request.str("query").orEmpty()
        val countries = (request["countries"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
        return json(JsonArray(list("places").filter { PlacesStandIn.suggests(it, query, countries) }))
    }

    private fun acknowledge(body: String): Reply {
        // Each reference is an object carrying the notification "id" (or a bare id).
        val ids = parse(body).jsonArray.map { (it as? JsonObject)?.get("id")?.let(::long) ?: long(it) }
        setList("notifications", list("notifications").filter { it.long("id") !in ids })
        ids.forEach { keep("acknowledgedNotifications", JsonPrimitive(it)) }
        return Reply(200)
    }

    private fun contractDetails(kind: String, contractId: Long): Reply {
        val contract = list("contracts").firstOrNull { it.long("contractId") == contractId } ?: return notFound()
        val details = obj("contractDetails")[contractId.toString()]?.jsonObject
        if (details?.str("kind") != kind) return notFound()
        return json(buildJsonObject {
            put("advisorId", contract.getValue("advisorId"))
            put("contractId", contractId)
            put("contractNumber", contract.getValue("number"))
            put("documents", JsonArray(list("documents").filter { it.str("contractNumber") == contract.str("number") }))
            put("risks", details.getValue("risks"))
            put("claims", JsonArray(list("claims").filter { it.long("contractId") == contractId }.map(::claimView)))
        })
    }

    private fun setCustomLabel(body: String): Reply {
        val request = parse(body).jsonObject
        val riskId = request.long("riskId")
        var found = false
        data["contractDetails"] = JsonObject(obj("contractDetails").mapValues { (_, details) ->
            val risks = details.jsonObject.list("risks").map { risk ->
                if (riskId == null || risk.long("id") != riskId) return@map risk
                found = true
                risk.with("customLabel", request["customLabel"] ?: JsonNull)
            }
            details.jsonObject.with("risks", JsonArray(risks))
        })
        return if (found) Reply(200) else notFound()
    }

    /** Claims, then the drafts: claim requests saved but not yet validated. */
    private fun claims(): List<JsonObject> =
        list("claims").map(::claimView) +
            list("claimRequests").filter { (it["isValidated"] as? JsonPrimitive)?.booleanOrNull != true }.map(::draftView)

    private fun followUp(claimId: Long?) = obj("claimFollowUp")[claimId.toString()]?.jsonObject

    /** A claim's last step is the last of its steps. */
    private fun claimView(claim: JsonObject): JsonObject {
        val steps = followUp(claim.long("claimId"))?.list("steps").orEmpty()
        return if (steps.isEmpty()) claim else claim.with("lastStep", steps.last())
    }

    private fun draftView(request: JsonObject): JsonObject {
        val risk = risks().firstOrNull { it.long("riskId") == request.long("riskId") }
        val id = request.long("claimRequestId")!!
        return buildJsonObject {
            // A draft has no claim yet; its request id stands in for the claim id.
            put("claimId", id)
            put("claimRequestId", id)
            put("claimNature", request["claimNatureTranslationKey"] ?: JsonNull)
            put("claimDate", request.str("claimDate")?.take(10) ?: LocalDate.now().toString())
            put("declarationDate", request.str("claimDeclarationDate")?.take(10) ?: LocalDate.now().toString())
            put("contractId", risk?.long("contractId") ?: 0)
            put("riskId", request["riskId"] ?: JsonNull)
            put("riskGroup", riskGroup(risk?.long("contractId")))
            put("hasDocumentToSubmit", false)
            put("status", "DRAFT")
        }
    }

    /** The contract category (10 vehicle, 20 home, 30 family, 60 savings) of a contract type code. */
    private fun riskGroup(contractId: Long?): Long =
        (list("contracts").firstOrNull { it.long("contractId") == contractId }?.long("type") ?: 0) / 10 * 10

    private fun claimByNumber(number: String) = list("claims").firstOrNull { it.str("claimNumber") == number }

    private fun claimDetails(number: String): Reply {
        val claim = claimByNumber(number) ?: return notFound()
        val followUp = followUp(claim.long("claimId"))
        return json(buildJsonObject {
            val keys = listOf("claimDate", "claimId", "claimNature", "claimNumber", "claimRequestId", "declarationDate", "status")
            for (key in keys) {
                put(key, claim[key] ?: JsonNull)
            }
            put("riskGroupType", claim.getValue("riskGroup"))
            put("riskDescription", followUp?.get("riskDescription") ?: JsonNull)
            put("affectedGuaranteesLabels", followUp?.get("affectedGuaranteesLabels") ?: JsonArray(emptyList()))
        })
    }

    private fun claimSteps(number: String): Reply {
        val claim = claimByNumber(number) ?: return notFound()
        return json(JsonArray(followUp(claim.long("claimId"))?.list("steps").orEmpty()))
    }

    /** The claim details ask by the claim's request id, which the claims list hands to the details' route. */
    private fun expectedDocuments(claimRequestId: Long): Reply {
        val claim = list("claims").firstOrNull { it.long("claimRequestId") == claimRequestId } ?: return notFound()
        return json(JsonArray(followUp(claim.long("claimId"))?.list("expectedDocuments").orEmpty()))
    }

    private fun removeExpected(body: String): Reply {
        // Each element is an object carrying "documentId" (or a bare id).
        val ids = parse(body).jsonArray.map { (it as? JsonObject)?.get("documentId")?.let(::long) ?: long(it) }
        var removed = false
        data["claimFollowUp"] = JsonObject(obj("claimFollowUp").mapValues { (_, followUp) ->
            val kept = followUp.jsonObject.list("expectedDocuments").filter { it.long("documentExpectedId") !in ids }
            removed = removed || kept.size < followUp.jsonObject.list("expectedDocuments").size
            followUp.jsonObject.with("expectedDocuments", JsonArray(kept))
        })
        // A new claim's files go the same way.
        val uploaded = list("newClaimFiles")
        setList("newClaimFiles", uploaded.filter { it.long("documentId") !in ids })
        removed = removed || list("newClaimFiles").size < uploaded.size
        return if (removed) Reply(200) else notFound()
    }

    /**
     * A new claim's file (multipart form: formFile, fileName, fileGroupId) is kept under
     * newClaimFiles with a new id, which the answer gives as a FileResponse's value.
     */
    private fun addDocument(body: String): Reply {
        val fileName = formField(body, "fileName") ?: throw IllegalArgumentException("no fileName")
        val groupId = formField(body, "fileGroupId") ?: throw IllegalArgumentException("no fileGroupId")
        val ids = list("newClaimFiles").mapNotNull { it.long("documentId") } +
            obj("claimFollowUp").values.flatMap { it.jsonObject.list("expectedDocuments") }.mapNotNull { it.long("documentExpectedId") }
        val id = (ids.maxOrNull() ?: 9000) + 1
        setList("newClaimFiles", list("newClaimFiles") + buildJsonObject {
            put("documentId", id)
            put("fileGroupId", groupId)
            put("fileName", fileName)
        })
        return json(buildJsonObject {
            put("statusCode", 200)
            put("message", "OK")
            put("value", id)
        })
    }

    /** The value of a multipart form's text part. */
    private fun formField(body: String, name: String) =
        Regex("name=\"?$name\"?[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").find(body)?.groupValues?.get(1)

    private fun claimInteraction(body: String): Reply {
        val request = parse(body).jsonObject
        if (claimByNumber(request.str("claimNumber") ?: "") == null) return notFound()
        return keep("claimInteractions", request)
    }

    /** Risks the new-claim wizard offers: one per contract risk that has an id. */
    private fun risks(): List<JsonObject> = list("contracts").flatMap { contract ->
        val details = obj("contractDetails")[contract.long("contractId").toString()]?.jsonObject
        details?.list("risks").orEmpty().filter { it.long("id") != null }.map { risk ->
            buildJsonObject {
                put("contractId", contract.getValue("contractId"))
                put("contractNumber", contract.getValue("number"))
                put("contractStartDate", risk.str("entryDate") ?: "")
                put("contractType", contract.getValue("type"))
                put("description", risk.str("customLabel") ?: risk.str("description"))
                put("riskId", risk.getValue("id"))
            }
        }
    }

    /**
     * Saves a claim request (a new one gets an id) and answers its id. Validating it also opens
     * the claim it declares.
     */
    private fun saveClaimRequest(body: String, validate: Boolean): Reply {
        var request = parse(body).jsonObject
        val requests = list("claimRequests")
        val ids = requests.mapNotNull { it.long("claimRequestId") } + list("claims").mapNotNull { it.long("claimRequestId") }
        val id = request.long("claimRequestId") ?: ((ids.maxOrNull() ?: 4000) + 1)
        request = request.with("claimRequestId", JsonPrimitive(id))
        if (validate) {
            val claim = list("claims").firstOrNull { it.long("claimRequestId") == id } ?: openClaim(request)
            request = request.with("isValidated", JsonPrimitive(true))
                .with("claimValidationDate", JsonPrimitive(LocalDateTime.now().withNano(0).toString()))
                .with("bisClaimId", JsonPrimitive(claim.long("claimId").toString()))
                .with("bisClaimNumber", claim.getValue("claimNumber"))
        }
        setList("claimRequests", requests.filter { it.long("claimRequestId") != id } + request)
        return json(JsonPrimitive(id))
    }

    /** The claim a validated request opens, at its first step, with no expected documents yet. */
    private fun openClaim(request: JsonObject): JsonObject {
        val claimId = (list("claims").mapNotNull { it.long("claimId") }.maxOrNull() ?: 3000) + 1
        val today = LocalDate.now()
        val number = "SIN-${today.year}-${claimId.toString().padStart(6, '0')}"
        val risk = risks().firstOrNull { it.long("riskId") == request.long("riskId") }
        val group = riskGroup(risk?.long("contractId"))
        val claim = buildJsonObject {
            put("claimId", claimId)
            put("claimNumber", number)
            put("claimRequestId", request.getValue("claimRequestId"))
            put("claimNature", request["claimNatureTranslationKey"] ?: JsonNull)
            put("claimDate", request.str("claimDate")?.take(10) ?: today.toString())
            put("declarationDate", today.toString())
            put("contractId", risk?.long("contractId") ?: 0)
            put("riskId", request["riskId"] ?: JsonNull)
            put("riskGroup", group)
            put("hasDocumentToSubmit", false)
            put("status", "OPENED")
        }
        setList("claims", list("claims") + claim)
        val step = buildJsonObject {
            put("claimNumber", number)
            put("stepType", if (group == 10L || group == 20L) group else 30L)
            put("sequence", 1)
            put("stepDate", today.toString())
            put("isLastLine", true)
        }
        data["claimFollowUp"] = JsonObject(obj("claimFollowUp") + (claimId.toString() to buildJsonObject {
            put("riskDescription", risk?.get("description") ?: JsonNull)
            put("affectedGuaranteesLabels", JsonArray(emptyList()))
            put("steps", JsonArray(listOf(step)))
            put("expectedDocuments", JsonArray(emptyList()))
        }))
        return claim
    }

    /** The body is the request id alone. */
    private fun deleteClaimRequest(body: String): Reply {
        val id = long(parse(body))
        val requests = list("claimRequests")
        if (requests.none { it.long("claimRequestId") == id }) return notFound()
        setList("claimRequests", requests.filter { it.long("claimRequestId") != id })
        return Reply(200)
    }

    private fun loadClaimRequest(id: Long): Reply {
        val request = list("claimRequests").firstOrNull { it.long("claimRequestId") == id } ?: return notFound()
        return json(buildJsonObject { put("value", request) })
    }

    /**
     * Registers an existing client: the client id and one of the client's contract numbers must
     * match, the e-mail must be unused and the phone number the one on file. Errors answer a
     * SignupResponse whose status names the reason, as the app's sign-up screen reads it.
     */
    private fun signup(body: JsonObject): Reply {
        val email = body.str("email")?.trim() ?: throw IllegalArgumentException("email missing")
        val clients = list("clients")
        val used = clients.mapNotNull { it.str("email") } + listOfNotNull(profile().str("mail"))
        if (used.any { it.equals(email, ignoreCase = true) }) return signupStatus(409, "emailAlreadyExists")
        val client = clients.firstOrNull {
            it.str("clientId") == body.str("clientId") &&
                it.getValue("contractNumbers").jsonArray.any { number -> number.jsonPrimitive.content == body.str("contractId") }
        } ?: return signupStatus(404, "clientNotFound")
        val digits = { phone: String? -> phone.orEmpty().filter(Char::isDigit) }
        if (digits(client.str("phoneNumber")) != digits(body.str("phoneNumber"))) {
            return signupStatus(400, "phoneNumberDifferent")
        }
        setList("clients", clients.map { if (it === client) it.with("email", JsonPrimitive(email)) else it })
        keep("registrations", body)
        return signupStatus(200, "created")
    }

    private fun signupStatus(status: Int, name: String) = json(buildJsonObject { put("status", name) }, status)

    private fun keep(key: String, item: JsonElement): Reply {
        data[key] = JsonArray(data.getValue(key).jsonArray + item)
        return Reply(200)
    }

    private fun list(key: String) = (data[key] as? JsonArray).orEmpty().map { it.jsonObject }

    private fun setList(key: String, items: List<JsonObject>) {
        data[key] = JsonArray(items)
    }

    private fun obj(key: String) = data[key]?.jsonObject ?: JsonObject(emptyMap())

    private fun file(mimeType: String?, title: String) =
        if (mimeType == "image/png") Reply(200, "image/png", SampleFiles.png(title))
        else Reply(200, "application/pdf", SampleFiles.pdf(title))

    private companion object {
        fun route(pattern: String, action: (List<String>, String) -> Reply) = Regex(pattern) to action

        fun parse(body: String) = Json.parseToJsonElement(body)

        fun json(element: JsonElement, status: Int = 200) =
            Reply(status, "application/json; charset=utf-8", element.toString().toByteArray())

        /** Errors carry plain text, so the app's typed read of an error body finds no converter. */
        fun notFound() = Reply(404, "text/plain", "not found".toByteArray())

        fun long(element: JsonElement) =
            (element as? JsonPrimitive)?.content?.toLongOrNull() ?: throw IllegalArgumentException("not an id: $element")

        fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull

        fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

        fun JsonObject.list(key: String) = (this[key] as? JsonArray).orEmpty().map { it.jsonObject }

        fun JsonObject.with(key: String, value: JsonElement) = JsonObject(this + (key to value))
    }
}
