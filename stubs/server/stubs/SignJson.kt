// Stand-in for the app's REST server, for tests and the start command: JSON builders that give the
// in-memory state the shapes the app's DTO classes read, and a tiny PDF made in code for downloads.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.SignServerState.Action
import stubs.SignServerState.Request
import stubs.SignServerState.SignForm
import stubs.SignServerState.Template

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o ->
    pairs.forEach { (k, v) ->
        when (v) {
            null -> o.add(k, com.google.gson.JsonNull.INSTANCE)
            is JsonElement -> o.add(k, v)
            is String -> o.addProperty(k, v)
            is Number -> o.addProperty(k, v)
            is Boolean -> o.addProperty(k, v)
            is Iterable<*> -> o.add(k, JsonArray().also { a -> v.forEach { a.add(it as JsonElement) } })
            else -> o.addProperty(k, v.toString())
        }
    }
}

/** The wrapper every answer carries; the app reads success from status. */
fun ok(vararg payload: Pair<String, Any?>): JsonObject =
    obj("code" to 0, "message" to "success", "status" to "success", *payload)

fun failure(code: Int, message: String): JsonObject =
    obj("code" to code, "message" to message, "status" to "failure")

fun parseJson(text: String?): JsonObject? =
    text?.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }

fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString
fun JsonObject.int(key: String): Int? = str(key)?.toDoubleOrNull()?.toInt()
fun JsonObject.bool(key: String): Boolean? = str(key)?.toBooleanStrictOrNull()
fun JsonObject.arr(key: String): List<JsonObject> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

fun SignServerState.documentJson(id: String, order: Int): JsonObject {
    val f = files[id]
    return obj(
        "document_id" to id, "document_name" to (f?.name ?: ""), "document_size" to (f?.bytes?.size ?: 0),
        "document_order" to order, "total_pages" to (f?.pages ?: 1), "is_editable" to false, "image_string" to "",
        "pages" to (1..(f?.pages ?: 1)).map { obj("page" to it, "is_thumbnail" to false, "image_string" to "") }
    )
}

fun actionJson(a: Action): JsonObject = obj(
    "action_id" to a.id, "action_type" to a.type, "action_status" to a.status,
    "recipient_name" to a.name, "recipient_email" to a.email, "signing_order" to a.signingOrder,
    "verification_type" to a.verificationType, "verify_recipient" to (a.verificationType != "EMAIL"),
    "ishost" to a.isHost, "in_person_name" to (a.inPersonName ?: ""), "in_person_email" to (a.inPersonEmail ?: ""),
    "private_notes" to a.privateNotes, "role" to a.role, "is_bulk" to false, "is_revoked" to false,
    "is_embedded" to false, "send_completed_document" to true, "allow_signing" to true,
    "is_signing_group" to false, "has_payment" to false, "delivery_mode" to "EMAIL",
    "recipient_countrycode" to "", "recipient_countrycode_iso" to "", "recipient_phonenumber" to "",
    "cloud_provider_name" to "", "cloud_provider_id" to "",
    "fields" to a.fields.map { f -> f.deepCopy().also { c -> a.fieldValues[f.get("field_id").asString]?.let { c.addProperty("field_value", it) } } }
)

fun SignServerState.requestJson(r: Request): JsonObject = obj(
    "request_id" to r.id, "request_name" to r.name, "request_status" to r.status,
    "owner_id" to (r.owner ?: user).zuid, "owner_email" to (r.owner ?: user).email, "owner_first_name" to (r.owner ?: user).firstName,
    "owner_last_name" to (r.owner ?: user).lastName, "org_name" to (r.owner ?: user).orgName,
    "created_time" to r.createdTime, "modified_time" to r.modifiedTime, "action_time" to r.actionTime,
    "sign_submitted_time" to r.submittedTime, "expiration_days" to r.expirationDays, "expire_by" to r.expireBy,
    "is_expiring" to (r.status == "inprogress" && r.expireBy - now() in 0..7 * 86_400_000L),
    "is_deleted" to r.isDeleted, "is_sequential" to r.isSequential, "email_reminders" to r.emailReminders,
    "reminder_period" to r.reminderPeriod, "self_sign" to r.selfSign, "in_process" to false, "validity" to -1,
    "sign_percentage" to signPercentage(r), "notes" to r.notes, "description" to r.description,
    "decline_reason" to r.declineReason, "folder_id" to r.folderId,
    "folder_name" to (folders[r.folderId] ?: "None"), "request_type_id" to r.requestTypeId,
    "request_type_name" to (requestTypes[r.requestTypeId] ?: ""), "zsdocumentid" to r.id,
    "attachment_size" to r.attachments.sumOf { it.file.bytes.size },
    "sch_data" to r.scheduledTime?.let { obj("sch_time" to java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneId.of(r.scheduledZone))
        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")), "sch_tz" to r.scheduledZone) },
    "document_ids" to r.documentIds.mapIndexed { i, d -> documentJson(d, i) },
    "actions" to r.actions.map { actionJson(it) }
)

/** What a recipient sees of a request: one row of the received list. */
fun SignServerState.receivedJson(r: Request, a: Action): JsonObject = obj(
    "received_request_id" to a.id, "request_id" to r.id, "action_id" to a.id, "request_name" to r.name, "request_status" to r.status,
    "my_status" to (if (a.status == "UNOPENED") "my_pending" else a.status.lowercase()), "action_type" to a.type, "sign_id" to a.signId, "ishost" to a.isHost,
    "requester_name" to "${(r.owner ?: user).firstName} ${(r.owner ?: user).lastName}", "requester_email" to (r.owner ?: user).email,
    "requested_time" to r.createdTime, "action_time" to a.actionTime, "expire_by" to r.expireBy,
    "is_expired" to (r.status == "expired"), "is_expiring" to false, "org_name" to user.orgName,
    "request_type_name" to (requestTypes[r.requestTypeId] ?: ""), "notes" to r.notes,
    "private_notes" to a.privateNotes, "recipient_org_id" to user.zsoid, "recipient_zuid" to user.zuid,
    "templates_used" to emptyList<JsonObject>(),
    "sign_ids" to listOfNotNull(a.takeIf { it.isHost }?.let {
        obj("sign_id" to it.signId, "in_person_name" to (it.inPersonName ?: ""), "in_person_email" to it.inPersonEmail,
            "my_host_sign_status" to (if (it.status == "UNOPENED") "my_pending" else it.status.lowercase()), "received_request_host_id" to it.id)
    }),
    "document_ids" to r.documentIds.mapIndexed { i, d -> documentJson(d, i) }
)

fun SignServerState.templateJson(t: Template): JsonObject = (t.owner ?: user).let { owner -> obj(
    "template_id" to t.id, "template_name" to t.name, "owner_id" to owner.zuid, "owner_email" to owner.email,
    "owner_first_name" to owner.firstName, "owner_last_name" to owner.lastName,
    "created_time" to t.createdTime, "modified_time" to t.modifiedTime, "notes" to t.notes,
    "description" to t.description, "expiration_days" to t.expirationDays, "is_sequential" to t.isSequential,
    "is_deleted" to t.isDeleted, "email_reminders" to false, "reminder_period" to 0, "validity" to -1,
    "request_type_id" to "", "request_type_name" to "", "folder_name" to "None",
    "document_ids" to t.documentIds.mapIndexed { i, d -> documentJson(d, i) },
    "document_fields" to emptyList<JsonObject>(),
    "actions" to t.actions.map { actionJson(it) }
) }

fun SignServerState.signFormJson(f: SignForm): JsonObject = (f.owner ?: user).let { owner -> obj(
    "signform_id" to f.id, "form_name" to f.name, "form_status" to f.status, "form_link" to f.link,
    "template_id" to f.templateId, "template_name" to (templates[f.templateId]?.name ?: ""),
    "response_count" to f.responseCount, "validity" to f.validity, "created_time" to f.createdTime,
    "modified_time" to f.modifiedTime, "owner_first_name" to owner.firstName,
    "owner_last_name" to owner.lastName, "sender_email" to owner.email, "is_expiring" to false,
    "verify_email" to false, "verification_type" to "EMAIL", "allow_continue_signing" to false,
    "block_duplicate_submission" to false, "restrict_usage_limit" to false, "max_usage_limit" to -1
) }

fun pageContext(start: Int, rows: Int, sortColumn: String, total: Int): JsonObject = obj(
    "start_index" to start, "row_count" to rows, "sort_column" to sortColumn, "sort_order" to "DESC",
    "total_count" to total, "has_more_rows" to (start - 1 + rows < total)
)

/** A one-page PDF holding the given lines of text, with a correct cross-reference table. */
fun tinyPdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, l ->
        "BT /F1 12 Tf 72 ${720 - i * 18} Td (" + l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET"
    }.joinToString("\n")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o ->
        val at = out.toString().toByteArray(Charsets.ISO_8859_1).size
        out.append("${i + 1} 0 obj\n$o\nendobj\n")
        at
    }
    val xref = out.toString().toByteArray(Charsets.ISO_8859_1).size
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
