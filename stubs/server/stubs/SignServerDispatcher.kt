// Stand-in for the app's REST server (the /api/v1 endpoints its Retrofit interfaces call, and the social posts), for
// tests and the start command. Every answer is built from SignServerState, which the calls change.
package stubs

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import stubs.SignServerState.Action
import stubs.SignServerState.Request
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class SignServerDispatcher(private val state: SignServerState) : Dispatcher() {

    /** One incoming call: query, multipart parts / form fields, and the path's ids. */
    class Call(val url: HttpUrl, val ids: List<String>, val fields: Map<String, String>,
               val files: Map<String, Pair<String, ByteArray>>) {
        fun q(name: String): String? = url.queryParameter(name)
        fun p(name: String): String? = fields[name] ?: q(name)
        fun json(name: String): JsonObject? = parseJson(p(name))
    }

    private class HttpError(val http: Int, val code: Int, message: String) : RuntimeException(message)

    private val guestAction = Regex("/api/v1/guest/requests/[^/]+/actions/([^/]+)(/.*)?")

    /** The user whose token the call being answered carries. */
    private var me = state.user

    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Any>>()
    private fun route(method: String, path: String, handler: (Call) -> Any) {
        routes += Triple(method, Regex("/api/v1/" + path.replace("{}", "([^/]+)")), handler)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        val found = routes.firstNotNullOfOrNull { (m, rx, h) ->
            if (m == request.method) rx.matchEntire(path)?.let { it to h } else null
        } ?: return json(404, failure(404, "No such endpoint: ${request.method} $path"))
        val (match, handler) = found
        return try {
            val open = path.startsWith("/api/v1/guest/") || path == "/api/v1/mobile/appdetails"
            if (!open && request.getHeader("Authorization")?.trim()?.substringAfterLast(' ') !in state.accessTokens)
                throw HttpError(401, 9041, "Invalid OAuth token")
            // A signer's calls carry the stateless auth that verify handed out for that action.
            guestAction.matchEntire(path)?.let { m ->
                val signId = synchronized(state) { state.findAction(m.groupValues[1])?.second?.signId }
                if (signId != null && request.getHeader("stateless_auth") != "ga-$signId")
                    throw HttpError(401, 4002, "The signing session is not valid")
            }
            val (fields, files) = readBody(request)
            val ids = match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
            synchronized(state) {
                me = state.userOf(request.getHeader("Authorization")?.trim()?.substringAfterLast(' '))
                when (val out = handler(Call(url, ids, fields, files))) {
                    is MockResponse -> out
                    is JsonObject -> json(200, out)
                    else -> error("bad handler result")
                }
            }
        } catch (e: HttpError) {
            json(e.http, failure(e.code, e.message ?: ""))
        }
    }

    private fun json(http: Int, body: JsonObject) = MockResponse().setResponseCode(http)
        .setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString())

    private fun pdf(bytes: ByteArray, name: String, type: String = "application/pdf") = MockResponse()
        .setHeader("Content-Type", type).setHeader("Content-Disposition", "attachment; filename=\"$name\"")
        .setBody(okio.Buffer().write(bytes))

    private fun readBody(request: RecordedRequest): Pair<Map<String, String>, Map<String, Pair<String, ByteArray>>> {
        val fields = mutableMapOf<String, String>()
        val files = mutableMapOf<String, Pair<String, ByteArray>>()
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        val body = request.body.clone()
        when {
            type?.type == "multipart" -> MultipartReader(body, type.parameter("boundary") ?: return fields to files).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: continue
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    val bytes = part.body.readByteArray()
                    if (fileName != null) files[name] = fileName to bytes else fields[name] = unquote(String(bytes))
                }
            }
            type?.subtype == "x-www-form-urlencoded" -> body.readUtf8().split('&').filter { it.isNotEmpty() }.forEach {
                fields[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }
        return fields to files
    }

    /** A String part sent through a JSON converter arrives quoted. */
    private fun unquote(s: String): String =
        if (s.length >= 2 && s.startsWith('"') && s.endsWith('"')) runCatching { com.google.gson.JsonParser.parseString(s).asString }.getOrDefault(s) else s

    private fun request(id: String): Request = state.requests[id] ?: throw HttpError(404, 4004, "Request not found")
    private fun action(r: Request, id: String): Action = r.actions.firstOrNull { it.id == id } ?: throw HttpError(404, 4005, "Action not found")
    private fun expect(ok: Boolean, message: String) { if (!ok) throw HttpError(400, 4010, message) }

    /** Paging and search as the list calls send them: data={"page_context":{...}}. */
    private fun <T> page(c: Call, all: List<T>, key: (T, String) -> String?): Pair<List<T>, JsonObject> {
        val ctx = c.json("data")?.getAsJsonObject("page_context") ?: JsonObject()
        val start = maxOf(ctx.int("start_index") ?: 1, 1)
        val rows = ctx.int("row_count") ?: 25
        val sortColumn = ctx.str("sort_column") ?: "created_time"
        val search = ctx.get("search_columns")?.let { if (it.isJsonObject) it.asJsonObject else if (it.isJsonPrimitive) parseJson(it.asString) else null }
        val filtered = all.filter { item ->
            search?.entrySet().orEmpty().all { (k, v) ->
                v.isJsonNull || v.asString.isEmpty() || key(item, k)?.contains(v.asString, ignoreCase = true) == true
            }
        }.sortedByDescending { key(it, sortColumn)?.let { s -> s.toLongOrNull()?.let { n -> "%020d".format(n) } ?: s.lowercase() } }
        return filtered.drop(start - 1).take(rows) to pageContext(start, rows, sortColumn, filtered.size)
    }

    private fun requestKey(r: Request, k: String): String? = when (k) {
        "request_name" -> r.name
        "created_time" -> r.createdTime.toString()
        "modified_time" -> r.modifiedTime.toString()
        "action_time" -> r.actionTime.toString()
        "folder_name" -> state.folders[r.folderId]
        "request_type_name" -> state.requestTypes[r.requestTypeId]
        "owner_email" -> (r.owner ?: state.user).email
        "recipient_email" -> r.actions.joinToString(" ") { it.email }
        "recipient_name" -> r.actions.joinToString(" ") { it.name }
        "request_status" -> r.status
        "form_name" -> r.formName
        else -> null
    }

    private fun statusMatches(r: Request, status: String?): Boolean = when (status ?: "all") {
        "all" -> !r.isDeleted
        "deleted" -> r.isDeleted
        "expiring" -> !r.isDeleted && r.status == "inprogress" && r.expireBy - state.now() in 0..7 * 86_400_000L
        else -> !r.isDeleted && r.status == status
    }

    /** Create or edit a draft from data={"requests":{...}} (the SDK's create/update call). */
    private fun applyRequestData(r: Request, d: JsonObject) {
        d.str("request_name")?.let { r.name = it }
        d.int("expiration_days")?.let { r.expirationDays = it }
        d.bool("is_sequential")?.let { r.isSequential = it }
        d.bool("email_reminders")?.let { r.emailReminders = it }
        d.int("reminder_period")?.let { r.reminderPeriod = it }
        d.str("notes")?.let { r.notes = it }
        d.str("description")?.let { r.description = it }
        d.str("folder_id")?.let { r.folderId = it }
        d.str("request_type_id")?.let { r.requestTypeId = it }
        if (d.bool("self_sign") == true && !r.selfSign) {
            r.selfSign = true
            r.actions += Action(state.nextId(), "SIGN", "${me.firstName} ${me.lastName}", me.email, 1)
        }
        if (d.has("document_ids")) {
            r.documentIds.clear()
            d.arr("document_ids").sortedBy { it.int("document_order") ?: 0 }.forEach {
                val id = it.str("document_id") ?: return@forEach
                expect(state.files.containsKey(id), "Unknown document $id")
                r.documentIds += id
            }
        }
        d.arr("deleted_actions").forEach { del -> r.actions.removeAll { it.id == (del.str("action_id") ?: del.toString()) } }
        d.arr("actions").forEach { a ->
            val existing = a.str("action_id")?.let { id -> r.actions.firstOrNull { it.id == id } }
            val target = existing ?: Action(state.nextId(), "SIGN", "", "", r.actions.size + 1).also { r.actions += it }
            a.str("action_type")?.let { target.type = it }
            a.str("recipient_name")?.let { target.name = it }
            a.str("recipient_email")?.let { target.email = it }
            a.int("signing_order")?.let { if (it >= 0) target.signingOrder = it }
            a.bool("ishost")?.let { target.isHost = it }
            target.inPersonName = a.str("in_person_name") ?: target.inPersonName
            target.inPersonEmail = a.str("in_person_email") ?: target.inPersonEmail
            a.str("verification_type")?.let { target.verificationType = it }
            a.str("private_notes")?.let { target.privateNotes = it }
            a.str("role")?.let { target.role = it }
            if (a.has("sub_actions")) target.subActions(a.arr("sub_actions"))
            // The app sends the placed fields grouped by kind ({"image_fields":[...], ...})
            a.get("fields")?.takeIf { it.isJsonObject }?.asJsonObject?.let { groups ->
                target.fields.clear()
                groups.keySet().forEach { kind -> groups.arr(kind).forEach { state.placeField(target, it) } }
            }
        }
    }

    /** The action's witnesses become [given]; each keeps its action id, or gets one. */
    private fun Action.subActions(given: List<JsonObject>) {
        subActions.clear()
        given.forEach { w -> subActions += w.deepCopy().also { if (it.str("action_id").isNullOrEmpty()) it.addProperty("action_id", state.nextId()) } }
    }

    private fun details(r: Request, a: Action? = null): JsonObject = state.requestJson(r).also { j ->
        if (a != null) {
            j.addProperty("action_id", a.id); j.addProperty("sign_id", a.signId); j.addProperty("my_status", a.status)
            j.addProperty("action_type", a.type); j.addProperty("ishost", a.isHost); j.addProperty("recipient_email", a.email)
        }
        // One entry per document for the sender's own fields, as the app reads the sender from them
        j.add("document_fields", com.google.gson.JsonArray().apply {
            r.documentIds.forEach { add(obj("document_id" to it, "fields" to emptyList<JsonObject>())) }
        })
    }

    private fun withPage(vararg payload: Pair<String, Any?>) = ok(*payload, "page_context" to pageContext(1, 1, "created_time", 1))

    private fun documentDownload(r: Request, docId: String): MockResponse {
        expect(docId in r.documentIds, "Document not in request")
        val f = state.files.getValue(docId)
        return pdf(f.bytes, f.name)
    }

    private fun requestDownload(r: Request, c: Call) =
        if (r.documentIds.size == 1 && c.q("with_coc") != "true") documentDownload(r, r.documentIds[0]) else {
            val zip = ByteArrayOutputStream()
            ZipOutputStream(zip).use { z ->
                r.documentIds.forEach { z.putNextEntry(ZipEntry(state.files.getValue(it).name)); z.write(state.files.getValue(it).bytes) }
                if (c.q("with_coc") == "true" && r.status == "completed") {
                    z.putNextEntry(ZipEntry("certificate.pdf")); z.write(certificate(r))
                }
            }
            pdf(zip.toByteArray(), "${r.name}.zip", "application/zip")
        }

    private fun certificate(r: Request): ByteArray {
        expect(r.status == "completed", "The document is not completed yet")
        return tinyPdf(listOf("Completion certificate", "Document: ${r.name}", "Request id: ${r.id}", "Status: ${r.status}") +
            r.actions.map { "${it.name} <${it.email}>: ${it.status}" })
    }

    private fun parseExpiry(s: String): Long = s.toLongOrNull()
        ?: listOf("dd MMMM yyyy", "dd MMM yyyy", "yyyy-MM-dd", "dd/MM/yyyy", "MMM dd, yyyy").firstNotNullOfOrNull {
            runCatching { SimpleDateFormat(it, Locale.ENGLISH).parse(s)?.time }.getOrNull()
        } ?: throw HttpError(400, 4011, "Invalid expire_by")

    private fun fromTemplate(t: SignServerState.Template, name: String, notes: String, fill: (Action) -> Unit): Request {
        val r = Request(state.nextId(), name, state.now()).also { it.owner = me }
        r.documentIds += t.documentIds
        r.notes = notes
        r.isSequential = t.isSequential
        r.expirationDays = t.expirationDays
        state.copyActions(t.actions, r.actions)
        r.actions.forEach(fill)
        expect(r.actions.all { it.email.isNotBlank() }, "Every recipient needs an email")
        state.requests[r.id] = r
        state.submit(r)
        return r
    }

    init {
        // Start-up, user, organization, lookups
        route("GET", "mobile/appdetails") { ok("app_details" to obj("android_min_build" to 0, "android_update_msg" to "")) }
        route("POST", "mobile/register") { c ->
            val d = c.json("data")?.getAsJsonObject("mobile_details")
            expect(d?.str("INSID") != null || d?.str("NFID") != null, "mobile_details missing")
            state.devices += d!!.str("INSID") ?: d.str("NFID")!!; ok()
        }
        route("POST", "mobile/unregister") { c ->
            val d = c.json("data")?.getAsJsonObject("mobile_details")
            expect(state.devices.remove(d?.str("INSID") ?: d?.str("NFID")), "Device not registered"); ok()
        }
        route("POST", "mobile/getinstallationid") { ok("device_specs" to obj("INSTALLATIONID" to state.nextId())) }
        route("GET", "organizations") { ok("organizations" to orgsJson()) }
        // The user as a member of the organization the call names (the default one without org_id)
        route("GET", "currentuser") { c -> ok("users" to userJson(c.q("org_id"))) }
        route("GET", "profile") { ok("user_profile" to profileJson()) }
        route("PUT", "profile") { c ->
            // data={"profile_details":{...}}; the images come as parts named signature, initial, stamp
            // and are answered back as base64 strings, the form the profile DTO decodes.
            val d = c.json("data")?.let { it.getAsJsonObject("profile_details") ?: it.getAsJsonObject("user_profile") ?: it } ?: JsonObject()
            d.entrySet().filter { !it.value.isJsonNull }.forEach { (k, v) -> state.profile.add(k, v) }
            c.files.forEach { (name, file) -> state.profile.addProperty(name, java.util.Base64.getEncoder().encodeToString(file.second)) }
            ok()
        }
        // The social account's posts the settings list shows: the one call outside /api/v1
        routes += Triple("GET", Regex("/social/twitter/tweets")) { _: Call ->
            ok("data" to state.tweets.map { obj("id" to it.id, "message" to it.message, "created_at" to it.createdAt.toString()) })
        }
        route("GET", "users/settings") { ok("settings" to state.settings) }
        route("PUT", "users/settings") { c ->
            val d = c.json("data")?.let { it.getAsJsonObject("settings") ?: it } ?: throw HttpError(400, 4010, "data missing")
            d.entrySet().forEach { (k, v) -> state.settings.add(k, v) }; ok()
        }
        route("GET", "folders") { ok("folders" to state.folders.map { (id, n) -> obj("folder_id" to id, "folder_name" to n) },
            "page_context" to pageContext(1, state.folders.size, "folder_name", state.folders.size)) }
        route("POST", "folders") { c ->
            val name = c.json("data")?.getAsJsonObject("folders")?.str("folder_name")?.trim()
            expect(!name.isNullOrEmpty() && name !in state.folders.values, "A new folder name is needed")
            val id = state.nextId(); state.folders[id] = name!!
            ok("folders" to obj("folder_id" to id, "folder_name" to name))
        }
        route("POST", "requesttypes") { c ->
            val name = c.json("data")?.getAsJsonObject("request_types")?.str("request_type_name")?.trim()
            expect(!name.isNullOrEmpty() && name !in state.requestTypes.values, "A new request type name is needed")
            val id = state.nextId(); state.requestTypes[id] = name!!
            ok("request_types" to listOf(obj("request_type_id" to id, "request_type_name" to name, "request_type_description" to "")))
        }
        route("GET", "contacts/frequent") { c ->
            // The people this user has sent to, most used first.
            val used = state.requests.values.flatMap { it.actions }.filter { it.email.isNotBlank() }.groupBy { it.email.lowercase() }
            val rows = used.values.sortedByDescending { it.size }.map { obj("email" to it.first().email, "name" to it.first().name, "phone_number" to "") }
            val ctx = c.json("data")?.getAsJsonObject("page_context")
            ok("contacts" to rows.take(ctx?.int("row_count") ?: rows.size))
        }
        route("GET", "requesttypes") { ok("request_types" to state.requestTypes.map { (id, n) ->
            obj("request_type_id" to id, "request_type_name" to n, "request_type_description" to "") }) }
        route("GET", "requests/count") {
            state.expireOverdue()
            ok("request_count" to obj(
                "inprogress" to state.requests.values.count { !it.isDeleted && it.status == "inprogress" && (it.owner ?: state.user) == me },
                "my_pending" to received().count { (r, a) -> r.status == "inprogress" && a.status in setOf("UNOPENED", "VIEWED") }))
        }

        // Sent documents
        route("GET", "requests") { c ->
            state.expireOverdue()
            val (rows, ctx) = page(c, state.requests.values.filter { statusMatches(it, c.q("request_status")) && (it.owner ?: state.user) == me }, ::requestKey)
            ok("requests" to rows.map { state.requestJson(it) }, "page_context" to ctx)
        }
        route("POST", "documents") { c ->
            val (name, bytes) = c.files["file"] ?: throw HttpError(400, 4012, "file missing")
            expect(String(bytes, 0, minOf(5, bytes.size), Charsets.ISO_8859_1) == "%PDF-", "Only PDF files are accepted")
            val f = state.addFile(name, bytes)
            ok("documents" to obj("document_ids" to listOf(state.documentJson(f.id, 0))))
        }
        route("DELETE", "documents/{}/delete") { c ->
            expect(state.requests.values.none { c.ids[0] in it.documentIds && it.status != "draft" }, "Document is in use")
            state.requests.values.forEach { it.documentIds -= c.ids[0] }
            expect(state.files.remove(c.ids[0]) != null, "Document not found"); ok()
        }
        route("PUT", "requests/{}/documents/{}/replace") { c ->
            val r = request(c.ids[0])
            expect(r.status == "draft", "Only drafts can be edited")
            val at = r.documentIds.indexOf(c.ids[1])
            expect(at >= 0, "Document not in request")
            val (name, bytes) = c.files["file"] ?: throw HttpError(400, 4012, "file missing")
            expect(String(bytes, 0, minOf(5, bytes.size), Charsets.ISO_8859_1) == "%PDF-", "Only PDF files are accepted")
            val f = state.addFile(name, bytes)
            r.documentIds[at] = f.id
            state.files.remove(c.ids[1])
            state.log(r, "Document replaced")
            ok("documents" to obj("document_ids" to listOf(state.documentJson(f.id, at))))
        }
        route("POST", "requests") { c ->
            val d = c.json("data")?.getAsJsonObject("requests") ?: throw HttpError(400, 4010, "data missing")
            val r = Request(state.nextId(), "", state.now()).also { it.owner = me }
            applyRequestData(r, d)
            expect(r.name.isNotBlank() && r.documentIds.isNotEmpty(), "A request needs a name and a document")
            state.requests[r.id] = r
            state.log(r, "Document created")
            ok("requests" to details(r))
        }
        route("PUT", "requests/shred") { c ->
            val ids = Regex("[0-9]+").findAll(c.p("delete_ids") ?: "").map { it.value }.toList()
            expect(ids.isNotEmpty() && ids.all { state.requests[it]?.isDeleted == true }, "Only deleted documents can be removed")
            ids.forEach { state.requests.remove(it) }; ok()
        }
        route("PUT", "requests/{}") { c ->
            val r = request(c.ids[0])
            expect(r.status == "draft", "Only drafts can be edited")
            applyRequestData(r, c.json("data")?.getAsJsonObject("requests") ?: throw HttpError(400, 4010, "data missing"))
            state.log(r, "Document edited")
            ok("requests" to details(r))
        }
        // The owner signs a self-sign draft: the placed fields come in data (as on submit), the images
        // as the signature/initial/stamp parts; each image field's value is its image (base64).
        route("POST", "requests/{}/sign") { c ->
            val r = request(c.ids[0])
            expect(r.selfSign && r.status == "draft", "Only a self-sign draft can be signed here")
            val d = c.json("data")?.getAsJsonObject("requests") ?: throw HttpError(400, 4010, "data missing")
            d.remove("request_name")
            applyRequestData(r, d)
            val a = r.actions.single()
            a.fields.forEach { f ->
                val id = f.get("field_id").asString
                val image = f.str("field_type_name")?.lowercase()?.let { c.files[it] }?.second
                val value = image?.let { java.util.Base64.getEncoder().encodeToString(it) } ?: f.str("field_value")
                if (value != null) a.fieldValues[id] = value
            }
            val missing = a.fields.firstOrNull { it.bool("is_mandatory") == true && a.fieldValues[it.get("field_id").asString].isNullOrBlank() }
            expect(missing == null, "Fill the field ${missing?.str("field_name")}")
            state.submit(r)
            state.sign(r, a, me.email)
            ok("data" to null)
        }
        route("GET", "requests/{}") { c -> withPage("requests" to details(request(c.ids[0]))) }
        route("POST", "requests/{}/submit") { c ->
            val r = request(c.ids[0])
            expect(r.status == "draft" || r.status == "scheduled", "Only drafts can be sent")
            c.json("data")?.getAsJsonObject("requests")?.let { applyRequestData(r, it) }
            expect(r.actions.isNotEmpty() && r.actions.all { it.email.isNotBlank() }, "Every recipient needs an email")
            // The app sends the date-time in its zone (yyyy-MM-dd'T'HH:mm:ss and sch_tz)
            val zone = c.json("sch_data")?.str("sch_tz") ?: r.scheduledZone
            val at = c.json("sch_data")?.str("sch_time")?.let { t -> t.toLongOrNull()
                ?: runCatching { java.time.LocalDateTime.parse(t).atZone(java.time.ZoneId.of(zone)).toInstant().toEpochMilli() }.getOrNull() }
            if (at != null && at > state.now()) {
                r.scheduledTime = at; r.scheduledZone = zone; r.status = "scheduled"; state.log(r, "Document scheduled")
            } else {
                r.scheduledTime = null; state.submit(r)
            }
            // A sender who signs now gets her own action (its sign id) with the request
            ok("requests" to details(r, r.actions.firstOrNull { it.email.equals(me.email, true) && it.status == "UNOPENED" }))
        }
        route("POST", "requests/{}/stopschedulesend") { c ->
            val r = request(c.ids[0])
            expect(r.status == "scheduled", "Not scheduled")
            r.status = "draft"; r.scheduledTime = null; state.log(r, "Schedule stopped"); ok()
        }
        route("POST", "requests/{}/remind") { c ->
            val r = request(c.ids[0])
            expect(r.status == "inprogress", "Only documents in progress can be reminded")
            r.reminders++
            state.log(r, "Reminder sent to " + r.actions.filter { it.status in setOf("UNOPENED", "VIEWED") }.joinToString { it.email })
            ok()
        }
        route("POST", "requests/{}/recall") { c ->
            val r = request(c.ids[0])
            expect(r.status == "inprogress", "Only documents in progress can be recalled")
            r.status = "recalled"; state.log(r, "Document recalled: " + (c.p("reason") ?: "")); ok()
        }
        route("PUT", "requests/{}/delete") { c ->
            val r = request(c.ids[0])
            expect(!r.isDeleted, "Already deleted")
            if (r.status == "inprogress") {
                expect(c.p("recall_inprogress") == "true", "Recall the document before deleting it")
                r.status = "recalled"; state.log(r, "Document recalled: " + (c.p("reason") ?: ""))
            }
            r.isDeleted = true; state.log(r, "Document deleted"); ok()
        }
        route("PUT", "requests/{}/restore") { c ->
            val r = request(c.ids[0])
            expect(r.isDeleted, "Not deleted")
            r.isDeleted = false; state.log(r, "Document restored"); ok()
        }
        route("PUT", "requests/{}/extend") { c ->
            val r = request(c.ids[0])
            expect(r.status == "inprogress" || r.status == "expired", "Only open documents can be extended")
            val until = parseExpiry(c.p("expire_by") ?: throw HttpError(400, 4011, "expire_by missing"))
            expect(until > state.now(), "The new date must be in the future")
            r.expireBy = until; r.status = "inprogress"; state.log(r, "Expiry extended")
            withPage("requests" to details(r))
        }
        route("POST", "requests/{}/clone") { c ->
            val src = request(c.ids[0])
            val r = Request(state.nextId(), src.name, state.now()).also { it.owner = me }
            r.documentIds += src.documentIds; r.notes = src.notes; r.description = src.description
            r.isSequential = src.isSequential; r.expirationDays = src.expirationDays
            r.folderId = src.folderId; r.requestTypeId = src.requestTypeId
            state.copyActions(src.actions, r.actions)
            state.requests[r.id] = r; state.log(r, "Document cloned from ${src.id}")
            withPage("requests" to details(r))
        }
        route("POST", "requests/{}/markforcorrection") { c ->
            val r = request(c.ids[0])
            expect(r.status == "inprogress", "Only documents in progress can be corrected")
            r.status = "draft"; state.log(r, "Document marked for correction"); ok()
        }
        route("POST", "requests/{}/converttotemplate") { c ->
            val r = request(c.ids[0])
            val t = SignServerState.Template(state.nextId(), r.name, state.now())
            t.documentIds += r.documentIds; t.notes = r.notes; t.isSequential = r.isSequential
            state.copyActions(r.actions, t.actions)
            t.actions.forEach { it.role = it.role ?: it.name; it.name = ""; it.email = "" }
            state.templates[t.id] = t
            ok("templates" to state.templateJson(t))
        }
        route("GET", "requests/{}/audit") { c ->
            val r = request(c.ids[0])
            val rows = r.audit.reversed().map { (time, activity, by) ->
                obj("request_id" to r.id, "request_name" to r.name, "request_status" to r.status, "activity" to activity,
                    "performed_at" to time, "performed_by_email" to by, "performed_by_name" to by, "operation_type" to operationType(activity),
                    "owner_full_name" to "${me.firstName} ${me.lastName}")
            }
            ok("account_activity_report" to rows, "page_context" to pageContext(1, rows.size, "performed_at", rows.size))
        }
        route("POST", "requests/{}/email") { c ->
            // email_id is a JSON array of the addresses the copy goes to
            val to = c.p("email_id")?.let { com.google.gson.JsonParser.parseString(it).asJsonArray.joinToString { e -> e.asString } }
            val r = request(c.ids[0]); state.log(r, "Document mailed to ${to ?: me.email}"); ok()
        }
        route("GET", "requests/{}/documents/{}/pdf") { c -> documentDownload(request(c.ids[0]), c.ids[1]) }
        route("GET", "requests/{}/completioncertificate") { c ->
            val r = request(c.ids[0]); pdf(certificate(r), "${r.name}-certificate.pdf")
        }
        route("GET", "requests/{}/pdf") { c -> requestDownload(request(c.ids[0]), c) }

        // Received documents (the test user as a recipient)
        route("GET", "receivedrequests") { c ->
            state.expireOverdue()
            val status = c.q("request_status") ?: "all"
            val mine = received().filter { (r, a) ->
                (c.q("action_type") == null || a.type == c.q("action_type")) && when (status) {
                    "deleted" -> a.receivedDeleted
                    "all" -> !a.receivedDeleted
                    "my_pending" -> !a.receivedDeleted && r.status == "inprogress" && a.status in setOf("UNOPENED", "VIEWED")
                    else -> !a.receivedDeleted && (r.status == status || a.status.equals(status, true))
                }
            }
            val (rows, ctx) = page(c, mine) { (r, a), k -> when (k) {
                "requested_time" -> r.createdTime.toString()
                // the requester's name, as the row shows it
                "requester_name" -> (r.owner ?: state.user).let { "${it.firstName} ${it.lastName}" }
                else -> requestKey(r, k) ?: a.email
            } }
            ok("received_requests" to rows.map { (r, a) -> state.receivedJson(r, a) }, "page_context" to ctx)
        }
        route("POST", "receivedrequests/{}/email") { c ->
            val (r, _) = receivedAction(c.ids[0]); state.log(r, "Copy mailed to ${me.email}", me.email); ok()
        }
        route("PUT", "receivedrequests/{}/delete") { c ->
            val (_, a) = receivedAction(c.ids[0]); expect(!a.receivedDeleted, "Already deleted"); a.receivedDeleted = true; ok()
        }
        route("PUT", "receivedrequests/{}/restore") { c ->
            val (_, a) = receivedAction(c.ids[0]); expect(a.receivedDeleted, "Not deleted"); a.receivedDeleted = false; ok()
        }

        // Signing: guest (emailed link) and in-person host
        route("GET", "guest/actions") { c ->
            val (r, a) = state.findBySignId(c.q("sign_id") ?: "") ?: throw HttpError(404, 4006, "Link not valid")
            // The recipient's account, when the recipient's email has one, as the link's screen compares it with the device's accounts
            val account = state.users.firstOrNull { it.email.equals(a.email, true) }
            ok("actions" to details(r, a).also { it.addProperty("action_status", a.status); it.addProperty("recipient_name", a.name)
                it.addProperty("recipient_zuid", account?.zuid ?: ""); it.addProperty("recipient_org_id", account?.zsoid ?: "") })
        }
        route("POST", "guest/actions/{}/verify") { c ->
            val (_, a) = state.findAction(c.ids[0]) ?: throw HttpError(404, 4005, "Action not found")
            expect(c.q("sign_id") == a.signId, "Link not valid")
            ok("stateless_signature" to obj("stateless_auth" to "ga-" + a.signId))
        }
        for (who in listOf("guest", "host")) {
            route("GET", "$who/requests/{}/actions/{}") { c ->
                val r = request(c.ids[0]); val a = action(r, c.ids[1])
                if (a.status == "UNOPENED") { a.status = "VIEWED"; state.log(r, "Document viewed by ${a.name}", a.email) }
                // The signer's own action only, as the editor reads its first action as hers
                ok("requests" to details(r, a).also { it.add("actions", com.google.gson.JsonArray().apply { add(actionJson(a)) }) })
            }
            route("POST", "$who/requests/{}/actions/{}/sign") { c ->
                val r = request(c.ids[0]); val a = action(r, c.ids[1])
                expect(r.status == "inprogress" && a.status in setOf("UNOPENED", "VIEWED"), "This document cannot be signed now")
                expect(who == "guest" || a.isHost, "Not an in-person signer")
                state.takeSignedValues(r, a, c.json("data"))?.let { throw HttpError(400, 4010, "Fill the mandatory field $it") }
                state.sign(r, a, if (who == "host") me.email else a.email); ok()
            }
            route("GET", "$who/requests/{}/actions/{}/pdf") { c ->
                val r = request(c.ids[0]); action(r, c.ids[1]); requestDownload(r, c)
            }
            route("GET", "$who/requests/{}/actions/{}/documents/{}/pdf") { c ->
                val r = request(c.ids[0]); action(r, c.ids[1]); documentDownload(r, c.ids[2])
            }
            route("POST", "$who/requests/{}/actions/{}/email") { c ->
                val r = request(c.ids[0]); val a = action(r, c.ids[1]); state.log(r, "Copy mailed to ${a.email}", a.email); ok()
            }
        }
        route("POST", "guest/requests/{}/actions/{}/reject") { c ->
            val r = request(c.ids[0]); val a = action(r, c.ids[1])
            expect(r.status == "inprogress" && a.status in setOf("UNOPENED", "VIEWED"), "This document cannot be declined now")
            state.decline(r, a, c.q("reason"), a.email); ok()
        }

        // Templates and quick send
        route("GET", "templates") { c ->
            val deleted = c.q("template_status") == "deleted"
            val (rows, ctx) = page(c, state.templates.values.filter { it.isDeleted == deleted }) { t, k ->
                when (k) { "template_name" -> t.name; "created_time" -> t.createdTime.toString(); "modified_time" -> t.modifiedTime.toString()
                    "owner_email" -> (t.owner ?: state.user).email; else -> null }
            }
            ok("templates" to rows.map { state.templateJson(it) }, "page_context" to ctx)
        }
        route("GET", "templates/{}") { c -> ok("templates" to state.templateJson(template(c.ids[0]))) }
        route("POST", "templates") { c ->
            val d = c.json("data")?.getAsJsonObject("templates") ?: throw HttpError(400, 4010, "data missing")
            val t = SignServerState.Template(state.nextId(), d.str("template_name") ?: "", state.now())
            applyTemplateData(t, d)
            expect(t.name.isNotBlank() && t.documentIds.isNotEmpty(), "A template needs a name and a document")
            state.templates[t.id] = t
            ok("templates" to state.templateJson(t))
        }
        route("PUT", "templates/{}") { c ->
            val t = template(c.ids[0])
            applyTemplateData(t, c.json("data")?.getAsJsonObject("templates") ?: throw HttpError(400, 4010, "data missing"))
            ok("templates" to state.templateJson(t))
        }
        route("PUT", "templates/{}/delete") { c -> template(c.ids[0]).also { expect(!it.isDeleted, "Already deleted") }.isDeleted = true; ok() }
        route("PUT", "templates/{}/restore") { c -> template(c.ids[0]).also { expect(it.isDeleted, "Not deleted") }.isDeleted = false; ok() }
        route("PUT", "templates/{}/shred") { c ->
            expect(template(c.ids[0]).isDeleted, "Only deleted templates can be removed"); state.templates.remove(c.ids[0]); ok()
        }
        route("GET", "templates/{}/documents/{}/pdf") { c ->
            val t = template(c.ids[0]); expect(c.ids[1] in t.documentIds, "Document not in template")
            state.files.getValue(c.ids[1]).let { pdf(it.bytes, it.name) }
        }
        route("POST", "templates/{}/createdocument") { c ->
            val t = template(c.ids[0])
            expect(!t.isDeleted, "Template is deleted")
            val d = c.json("data")?.getAsJsonObject("templates") ?: throw HttpError(400, 4010, "data missing")
            val given = d.arr("actions")
            val r = fromTemplate(t, d.str("request_name") ?: t.name, d.str("notes") ?: t.notes) { a ->
                val i = t.actions.indexOfFirst { it.role == a.role && it.signingOrder == a.signingOrder }
                val g = given.firstOrNull { it.str("action_id") == t.actions.getOrNull(i)?.id } ?: given.getOrNull(i)
                g?.str("recipient_name")?.let { a.name = it }
                g?.str("recipient_email")?.let { a.email = it }
                g?.str("in_person_name")?.let { a.inPersonName = it }
            }
            d.str("folder_id")?.let { r.folderId = it }
            withPage("requests" to details(r))
        }

        // Sign forms (owner side and the public link)
        route("GET", "signforms") { c ->
            val status = c.q("form_status")
            val (rows, ctx) = page(c, state.signForms.values.filter { status.isNullOrEmpty() || status == "all" || it.status == status }) { f, k ->
                when (k) { "form_name" -> f.name; "created_time" -> f.createdTime.toString(); "modified_time" -> f.modifiedTime.toString()
                    "owner_email" -> (f.owner ?: state.user).email; else -> null }
            }
            ok("signforms" to rows.map { state.signFormJson(it) }, "page_context" to ctx)
        }
        route("GET", "signforms/{}") { c -> ok("form_link" to state.signFormJson(signForm(c.ids[0]))) }
        route("PUT", "signforms/{}") { c ->
            val f = signForm(c.ids[0])
            val d = c.json("data")?.let { it.get("form_link") as? JsonObject ?: it.get("signforms") as? JsonObject ?: it } ?: throw HttpError(400, 4010, "data missing")
            d.str("form_name")?.let { f.name = it }
            d.str("form_status")?.let { f.status = it }
            d.str("validity")?.toLongOrNull()?.let { f.validity = it }
            f.modifiedTime = state.now()
            ok("form_link" to state.signFormJson(f))
        }
        route("GET", "guest/signforms") { c ->
            val f = state.signForms.values.firstOrNull { it.link == c.q("form_link") } ?: throw HttpError(404, 4007, "Form not available")
            val t = state.templateJson(state.templates.getValue(f.templateId))
            // The form the signer fills, with the template's signer roles and fields; only an active form is open to its link.
            ok("signforms" to state.signFormJson(f).also {
                it.add("templates", t); it.addProperty("is_allowed", f.status == "active")
                it.add("actions", t.get("actions")); it.add("document_fields", t.get("document_fields"))
            })
        }
        route("POST", "guest/signforms/{}/createdocument") { c ->
            val f = signForm(c.ids[0])
            expect(f.status == "active" && f.link == c.p("form_link"), "Form not available")
            val email = c.p("recipient_email") ?: ""
            expect(email.contains('@'), "A valid email is needed")
            val r = fromTemplate(state.templates.getValue(f.templateId), f.name, "") { a ->
                a.name = c.p("recipient_name") ?: email; a.email = email; a.inPersonName = c.p("in_person_name")
            }
            r.formName = f.name
            f.responseCount++
            ok("requests" to details(r, r.actions.first()))
        }
    }

    private fun template(id: String) = state.templates[id] ?: throw HttpError(404, 4008, "Template not found")
    private fun signForm(id: String) = state.signForms[id] ?: throw HttpError(404, 4009, "Sign form not found")

    private fun applyTemplateData(t: SignServerState.Template, d: JsonObject) {
        d.str("template_name")?.let { t.name = it }
        d.str("notes")?.let { t.notes = it }
        d.str("description")?.let { t.description = it }
        d.int("expiration_days")?.let { t.expirationDays = it }
        d.bool("is_sequential")?.let { t.isSequential = it }
        if (d.has("document_ids")) {
            t.documentIds.clear()
            d.arr("document_ids").mapNotNull { it.str("document_id") }.forEach { expect(state.files.containsKey(it), "Unknown document $it"); t.documentIds += it }
        }
        d.arr("actions").forEach { a ->
            val target = a.str("action_id")?.let { id -> t.actions.firstOrNull { it.id == id } }
                ?: Action(state.nextId(), "SIGN", "", "", t.actions.size + 1).also { t.actions += it }
            a.str("action_type")?.let { target.type = it }
            a.str("role")?.let { target.role = it }
            a.str("recipient_name")?.let { target.name = it }
            a.str("recipient_email")?.let { target.email = it }
            a.int("signing_order")?.let { if (it >= 0) target.signingOrder = it }
            // The editor saves the placed fields grouped by kind, as for a request
            a.get("fields")?.takeIf { it.isJsonObject }?.asJsonObject?.let { groups ->
                target.fields.clear()
                groups.keySet().forEach { kind -> groups.arr(kind).forEach { state.placeField(target, it) } }
            }
        }
    }

    private fun received(): List<Pair<Request, Action>> = state.requests.values
        .filter { it.status != "draft" && it.status != "scheduled" }
        .flatMap { r -> r.actions.filter { it.email.equals(me.email, true) && it.status != "NOACTION" }.map { r to it } }

    private fun receivedAction(id: String) = received().firstOrNull { it.second.id == id } ?: throw HttpError(404, 4005, "Not found")

    private fun orgsJson() = state.orgs.map { (id, name) -> obj("org_id" to id, "org_name" to name, "is_default" to (id == state.defaultOrgId),
        "is_admin" to true, "license_type" to "Free", "plan_id" to 0, "plan_name" to "Free", "created_time" to 0) }

    private fun profileJson() = obj("first_name" to me.firstName, "last_name" to me.lastName, "email" to me.email,
        "company" to me.orgName, "job_title" to "", "signature" to "", "initial" to "", "stamp" to "", "date_format" to "dd MMM yyyy", "time_zone" to "UTC").also { p ->
        state.profile.entrySet().forEach { (k, v) -> p.add(k, v) }
    }

    /** The user in [org] (one of theirs; else the default organization). */
    private fun userJson(org: String? = null) = (org?.takeIf { it in state.orgs } ?: state.defaultOrgId).let { o -> obj(
        "ZUID" to me.zuid, "ZSOID" to o, "user_id" to me.zuid, "account_id" to o,
        "user_email" to me.email, "first_name" to me.firstName, "last_name" to me.lastName,
        "is_admin" to true, "is_owner" to true, "license_type" to "Free", "language" to "en",
        "documents_used" to state.requests.values.count { it.status != "draft" }, "no_of_documents" to 5,
        "photo_url" to "", "IAM_photo_url" to "", "logo_url" to "", "payment_url" to "",
        "profile" to obj("profile_id" to "1", "profile_name" to "Admin", "is_default" to true, "permissions" to obj(
            "templates" to obj("create" to true, "delete" to "all", "document_draft" to true, "document_send" to true, "modify" to "all"),
            "documents" to obj("correct" to "all", "delete" to "all", "draft" to "all", "send" to "all"))),
        "profile_details" to profileJson(),
        "features" to obj("templates" to true, "signforms" to true, "bulk_send" to false, "in_person_signing" to true,
            "approver" to true, "witness_signing" to false, "manages_recipients" to false, "payment_field" to false,
            "reports" to false, "branding" to false, "attachment_field" to false),
        "organizations" to orgsJson()
    ) }

    /** The server's operation code of an audit entry (the app titles each entry by its code). */
    private fun operationType(activity: String): String = listOf(
        "Document created" to "RequestDrafted", "Document edited" to "RequestUpdated", "Document submitted" to "RequestSubmitted",
        "Document recalled" to "RequestRecalled", "Reminder sent" to "RequestReminded", "Expiry extended" to "RequestExtended",
        "Document deleted" to "RequestDeleted", "Document restored" to "RequestRestored", "Document expired" to "RequestExpired",
        "Document completed" to "RequestCompleted", "Document declined" to "RequestDeclined", "Document signed" to "RequestSigningSuccess",
        "Document approved" to "RequestApproved", "Document viewed" to "RequestViewed", "Document forwarded" to "RequestForwarded",
        "Document mailed" to "RequestDocEmailed"
    ).firstOrNull { activity.startsWith(it.first) }?.second ?: ""

    private fun baseUrl(c: Call) = "${c.url.scheme}://${c.url.host}:${c.url.port}"

    private fun version(r: Request, id: String) = r.versions.firstOrNull { it.id == id } ?: throw HttpError(404, 4014, "Version not found")

    private fun versionJson(r: Request, v: SignServerState.Version) = obj("version_id" to v.id, "version_number" to v.number,
        "creator_name" to "${me.firstName} ${me.lastName}", "creator_email" to me.email,
        "created_time" to v.createdTime, "document_ids" to v.documentIds.mapIndexed { i, d -> state.documentJson(d, i) })

    private fun attachmentsJson(r: Request, fieldId: String) = r.attachments.filter { it.fieldId == fieldId }.map {
        obj("attachment_id" to it.id, "attachment_name" to it.file.name, "field_id" to it.fieldId, "total_pages" to it.file.pages,
            "attachment_size" to it.file.bytes.size, "created_time" to it.createdTime, "modified_time" to it.createdTime)
    }

    private fun openAction(r: Request, a: Action) =
        expect(r.status == "inprogress" && a.status in setOf("UNOPENED", "VIEWED"), "This document cannot be changed now")

    /** A file replaces one document of a draft request or a template; it keeps the place of the old one. */
    private fun replaceDocument(docs: MutableList<String>, c: Call): JsonObject {
        val (name, bytes) = c.files["file"] ?: throw HttpError(400, 4012, "file missing")
        expect(String(bytes, 0, minOf(5, bytes.size), Charsets.ISO_8859_1) == "%PDF-", "Only PDF files are accepted")
        val i = docs.indexOf(c.ids[1]).also { expect(it >= 0, "Document not found") }
        val f = state.addFile(name, bytes)
        docs[i] = f.id
        if (c.q("delete_replace") == "true") state.files.remove(c.ids[1])
        return ok("documents" to obj("document_ids" to listOf(state.documentJson(f.id, i))))
    }

    init {
        // Organizations
        route("PUT", "accounts/orgdetails") { c ->
            val org = c.p("org_id") ?: throw HttpError(400, 4010, "org_id missing")
            expect(org in state.orgs, "Unknown organization")
            if (c.json("data")?.getAsJsonObject("org_details")?.bool("is_default") == true) state.defaultOrgId = org
            ok()
        }
        route("PUT", "accounts/close") { c ->
            val org = c.p("org_id") ?: throw HttpError(400, 4010, "org_id missing")
            expect(org in state.orgs && state.orgs.size > 1, "This organization cannot be closed")
            state.orgs.remove(org)
            if (state.defaultOrgId == org) state.defaultOrgId = state.orgs.keys.first()
            ok()
        }
        route("POST", "accounts") { c ->
            val name = c.q("org_name")?.let { java.net.URLDecoder.decode(it, "UTF-8") }?.trim()
            expect(!name.isNullOrEmpty(), "org_name missing")
            val id = state.nextId(); if (state.orgs.isEmpty()) state.defaultOrgId = id
            state.orgs[id] = name!!
            ok("accounts" to obj("account_id" to id, "ZSOID" to id, "org_name" to name, "created_time" to state.now(),
                "organizations" to orgsJson(), "users" to listOf(userJson(id))))
        }
        route("POST", "users/feedback") { c ->
            expect(!c.p("data").isNullOrBlank(), "data missing")
            state.feedback += c.p("data")!! to c.files.values.map { it.first }; ok()
        }

        // Lookups of the editor and the in-person host list
        route("GET", "fieldtypes") {
            ok("field_types" to state.fieldTypes.mapIndexed { i, (n, cat) ->
                obj("field_type_id" to (3000 + i).toString(), "field_type_name" to n, "field_category" to cat, "is_mandatory" to (cat == "image"))
            })
        }
        route("GET", "signhosts") { c ->
            val search = c.json("data")?.getAsJsonObject("page_context")?.get("search_columns")?.toString() ?: ""
            val host = obj("email" to me.email, "name" to "${me.firstName} ${me.lastName}", "phone_number" to "")
            ok("hosts" to listOfNotNull(host.takeIf { Regex("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").findAll(search)
                .all { m -> m.groupValues[2].isEmpty() || host.toString().contains(m.groupValues[2], true) } }))
        }
        route("GET", "signgroups") { ok("signing_groups" to emptyList<JsonObject>(), "page_context" to pageContext(1, 25, "signing_group_name", 0)) }
        route("POST", "myrequests/istrustedrequester") { c ->
            ok("trust_requester_settings" to obj("show_warning" to (c.q("requester_email")?.equals(me.email, true) != true)))
        }
        route("GET", "accounts/getCloudProviderSettings") { throw HttpError(404, 4015, "No cloud signing provider is set up") }

        // Versions, attachments, zip, replace, payments, access reset
        route("GET", "requests/{}/versions") { c ->
            val r = request(c.ids[0]); ok("versions" to r.versions.reversed().map { versionJson(r, it) })
        }
        route("GET", "requests/{}/versions/{}") { c -> val r = request(c.ids[0]); ok("versions" to versionJson(r, version(r, c.ids[1]))) }
        route("GET", "requests/{}/versions/{}/pdf") { c ->
            val r = request(c.ids[0]); val v = version(r, c.ids[1])
            state.files.getValue(v.documentIds.first()).let { pdf(it.bytes, it.name) }
        }
        route("GET", "requests/{}/documents/{}/zip") { c ->
            val r = request(c.ids[0]); expect(c.ids[1] in r.documentIds, "Document not in request")
            val f = state.files.getValue(c.ids[1])
            val zip = ByteArrayOutputStream()
            ZipOutputStream(zip).use { z -> z.putNextEntry(ZipEntry(f.name)); z.write(f.bytes) }
            pdf(zip.toByteArray(), f.name.substringBeforeLast('.') + ".zip", "application/zip")
        }
        route("PUT", "requests/{}/documents/{}/replace") { c ->
            val r = request(c.ids[0]); expect(r.status == "draft", "Only drafts can be edited")
            replaceDocument(r.documentIds, c).also { state.log(r, "Document replaced") }
        }
        route("PUT", "templates/{}/documents/{}/replace") { c -> replaceDocument(template(c.ids[0]).documentIds, c) }
        for (who in listOf("guest", "host")) {
            route("POST", "$who/requests/{}/actions/{}/fields/{}/addAttachment") { c ->
                val r = request(c.ids[0]); val a = action(r, c.ids[1]); openAction(r, a)
                val (name, bytes) = c.files["file"] ?: throw HttpError(400, 4012, "file missing")
                r.attachments += SignServerState.Attachment(state.nextId(), c.ids[2], a.id, state.addFile(name, bytes), state.now())
                ok("attachments" to attachmentsJson(r, c.ids[2]))
            }
            route("DELETE", "$who/requests/{}/actions/{}/attachments/{}/delete") { c ->
                val r = request(c.ids[0]); val a = action(r, c.ids[1]); openAction(r, a)
                expect(r.attachments.removeIf { it.id == c.ids[2] && it.actionId == a.id }, "Attachment not found"); ok()
            }
            route("GET", "$who/requests/{}/actions/{}/attachments/{}/pdf") { c ->
                val r = request(c.ids[0]); action(r, c.ids[1])
                (r.attachments.firstOrNull { it.id == c.ids[2] } ?: throw HttpError(404, 4016, "Attachment not found")).file.let { pdf(it.bytes, it.name) }
            }
        }
        route("GET", "requests/{}/attachments/{}/pdf") { c ->
            val r = request(c.ids[0])
            (r.attachments.firstOrNull { it.id == c.ids[1] } ?: throw HttpError(404, 4016, "Attachment not found")).file.let { pdf(it.bytes, it.name) }
        }
        route("GET", "requests/{}/actions/{}/paymentdetails") { throw HttpError(404, 4017, "No payment is due from this recipient") }
        route("PUT", "requests/{}/actions/{}/reset") { c ->
            val r = request(c.ids[0]); val a = action(r, c.ids[1]); openAction(r, a)
            state.log(r, "Access reset for ${a.email}")
            withPage("requests" to details(r))
        }

        // Guest signing: links, terms, verification, fields, forward, sub-actions
        route("POST", "guest/actions/requestnewlink") { c ->
            val (r, a) = state.findBySignId(c.q("sign_id") ?: "") ?: throw HttpError(404, 4006, "Link not valid")
            state.log(r, "New signing link sent to ${a.email}", a.email); ok()
        }
        route("GET", "guest/signinglink") { c ->
            val (_, a) = state.findBySignId(c.q("random_id") ?: "") ?: throw HttpError(404, 4006, "Link not valid")
            ok("sign_url" to "${baseUrl(c)}/zsguest?action_type=SIGN&sign_id=${a.signId}")
        }
        route("GET", "guest/getsignformlink") { c ->
            val f = state.signForms.values.firstOrNull { it.link == c.q("random_id") && it.status == "active" } ?: throw HttpError(404, 4007, "Form not available")
            ok("sign_form_url" to "${baseUrl(c)}/signform?form_link=${f.link}")
        }
        route("GET", "guest/actions/legalterms") { c ->
            state.findBySignId(c.q("sign_id") ?: "") ?: throw HttpError(404, 4006, "Link not valid")
            ok("accounts" to obj("account_id" to me.zsoid, "legal_agreement" to "", "users" to emptyList<JsonObject>()))
        }
        route("GET", "guest/actions/sendverifycode") { c ->
            val (r, a) = state.findBySignId(c.q("sign_id") ?: "") ?: throw HttpError(404, 4006, "Link not valid")
            state.log(r, "Verification code sent to ${a.email}", a.email); ok()
        }
        route("POST", "guest/requests/{}/actions/{}/agreeterms") { c ->
            val r = request(c.ids[0]); val a = action(r, c.ids[1]); state.log(r, "Terms accepted by ${a.name}", a.email); ok()
        }
        route("POST", "guest/requests/{}/actions/{}/saveField") { c ->
            val r = request(c.ids[0]); val a = action(r, c.ids[1]); openAction(r, a)
            val data = c.json("data") ?: throw HttpError(400, 4010, "data missing")
            a.savedFields += data
            data.arr("fields").forEach { f -> f.str("field_id")?.let { id -> f.str("field_value")?.let { a.fieldValues[id] = it } } }
            c.files.values.forEach { (name, bytes) -> state.addFile(name, bytes) }
            ok("signature_data" to obj())
        }
        route("POST", "guest/requests/{}/actions/{}/forward") { c ->
            val r = request(c.ids[0]); val a = action(r, c.ids[1]); openAction(r, a)
            val d = c.json("data")?.toString() ?: ""
            val email = Regex("\"recipient_email\"\\s*:\\s*\"([^\"]+)\"").find(d)?.groupValues?.get(1)
            expect(email?.contains('@') == true && !email.equals(a.email, true), "A new recipient email is needed")
            val name = Regex("\"recipient_name\"\\s*:\\s*\"([^\"]*)\"").find(d)?.groupValues?.get(1)
            state.log(r, "Document forwarded by ${a.name} to $email", a.email)
            a.email = email!!; a.name = name ?: email; a.status = "UNOPENED"; ok()
        }
        route("GET", "guest/requests/{}/actions/{}/subactions") { c -> ok("sub_actions" to action(request(c.ids[0]), c.ids[1]).subActions) }
        route("PUT", "guest/requests/{}/actions/{}/subactions") { c ->
            val a = action(request(c.ids[0]), c.ids[1])
            a.subActions(c.json("actions")?.arr("sub_actions").orEmpty()); ok()
        }
        route("GET", "guest/requests/{}/actions/{}/allowedCloudproviders") { c ->
            // Signing with the signer's own signature (no cloud provider) is always allowed
            action(request(c.ids[0]), c.ids[1])
            ok("allowed_cloud_providers" to listOf(obj("cloud_provider_id" to 10, "cloud_provider_name" to "Own signature", "cert_type" to 0,
                "credits_for_signing" to 0, "credits_for_account_creation" to 0, "allowed_for_all_signers" to true, "allow_remote_signers" to true,
                "allow_org_users" to true, "allowed_access" to true, "icon_url" to "")))
        }

        // Signing ids of received documents, and the in-person signing done offline
        route("POST", "receivedrequests/{}/getsignid") { c -> ok("sign_id" to receivedAction(c.ids[0]).second.signId) }
        route("POST", "receivedrequests/{}/receivedrequesthosts/{}/getsignid") { c ->
            val (r, _) = receivedAction(c.ids[0]); ok("sign_id" to action(r, c.ids[1]).also { expect(it.isHost, "Not an in-person signer") }.signId)
        }
        route("POST", "receivedrequests/{}/receivedrequesthosts/{}/offlinesign") { c ->
            val (r, _) = receivedAction(c.ids[0]); val a = action(r, c.ids[1])
            expect(a.isHost, "Not an in-person signer"); openAction(r, a)
            c.json("data")?.let { a.savedFields += it }
            state.takeSignedValues(r, a, c.json("data"))?.let { throw HttpError(400, 4010, "Fill the mandatory field $it") }
            state.sign(r, a, me.email); ok()
        }
    }
}
