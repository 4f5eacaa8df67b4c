// Stand-in for the app's REST server, the sign-in server and the store, for tests and the start
// command: the in-memory state they serve (the test user and any others a test adds, documents, requests and their actions,
// templates, sign forms, tokens, the store's subscription). Nothing here talks to an outside host.
package stubs

import java.util.concurrent.atomic.AtomicLong

class SignServerState {

    class TestUser(
        val zuid: String, val zsoid: String, val email: String,
        val firstName: String, val lastName: String, val orgName: String
    )

    class StoredFile(val id: String, val name: String, val bytes: ByteArray, val pages: Int)

    class Action(
        var id: String, var type: String, var name: String, var email: String,
        var signingOrder: Int, var isHost: Boolean = false, var inPersonName: String? = null,
        var inPersonEmail: String? = null, var verificationType: String = "EMAIL",
        var privateNotes: String = "", var role: String? = null
    ) {
        var status = "NOACTION"
        var actionTime = 0L
        var receivedDeleted = false
        var declineReason: String? = null
        val signId = "s$id"
        /** The field values the recipient saved (saveField), as sent. */
        val savedFields = mutableListOf<com.google.gson.JsonObject>()
        /** The fields placed for the recipient, as the owner sent them, with their ids and type names. */
        val fields = mutableListOf<com.google.gson.JsonObject>()
        /** The value of each of those fields (by field id) that the recipient saved or signed with. */
        val fieldValues = linkedMapOf<String, String>()
        /** The witnesses of a WITNESSSIGN action (its sub-actions), as the owner or the signer gave them. */
        val subActions = mutableListOf<com.google.gson.JsonObject>()
    }

    class Version(val id: String, val number: Int, val createdTime: Long, val documentIds: List<String>)

    class Attachment(val id: String, val fieldId: String, val actionId: String, val file: StoredFile, val createdTime: Long)

    class Request(val id: String, var name: String, val createdTime: Long) {
        var status = "draft"
        var modifiedTime = createdTime
        var actionTime = createdTime
        var expirationDays = 15
        var expireBy = 0L
        var isSequential = false
        var emailReminders = false
        var reminderPeriod = 0
        var notes = ""
        var description = ""
        var declineReason: String? = null
        var folderId = ""
        var requestTypeId = ""
        var isDeleted = false
        var reminders = 0
        var scheduledTime: Long? = null
        /** When it was last sent (submit); none while a draft never sent. */
        var submittedTime: Long? = null
        /** The zone the schedule was picked in (sch_tz); the server's own when none was sent. */
        var scheduledZone = "UTC"
        /** The sign form a request came from, if any. */
        var formName: String? = null
        /** A request the owner signs alone (created with self_sign): its one action is the owner's. */
        var selfSign = false
        val documentIds = mutableListOf<String>()
        val actions = mutableListOf<Action>()
        val audit = mutableListOf<Triple<Long, String, String>>() // time, activity, by email
        val versions = mutableListOf<Version>()
        val attachments = mutableListOf<Attachment>()
        /** Who sent it; none is the test user. */
        var owner: TestUser? = null
    }

    class Template(val id: String, var name: String, val createdTime: Long) {
        var modifiedTime = createdTime
        var notes = ""
        var description = ""
        var expirationDays = 15
        var isSequential = false
        var isDeleted = false
        val documentIds = mutableListOf<String>()
        val actions = mutableListOf<Action>()
        /** Who made it; none is the test user. */
        var owner: TestUser? = null
    }

    class SignForm(val id: String, var name: String, val templateId: String, val createdTime: Long) {
        var status = "active"
        var modifiedTime = createdTime
        var responseCount = 0
        var validity = -1L
        val link = "f$id"
        /** Who made it; none is the test user. */
        var owner: TestUser? = null
    }

    /** A post of the product's social account, as the settings list shows it. */
    class Tweet(val id: String, val message: String, val createdAt: Long = System.currentTimeMillis())

    val user = TestUser("70000001", "80000001", "owner@stub.test", "Test", "Owner", "Stub Org")
    /** The people who can sign in (the test user first; a test adds more), and the one the sign-in page signs in next, as if typed there. */
    val users = mutableListOf(user)
    var signInNext = user
    /** The user's organizations (id to name); the default one is the one calls without org_id use. */
    val orgs = linkedMapOf(user.zsoid to user.orgName, "80000002" to "Second Stub Org")
    var defaultOrgId = user.zsoid
    val feedback = mutableListOf<Pair<String, List<String>>>() // data, attached file names
    val folders = linkedMapOf("1001" to "Contracts", "1002" to "Personal")
    val requestTypes = linkedMapOf("2001" to "Agreement", "2002" to "Others")
    val files = LinkedHashMap<String, StoredFile>()
    val requests = LinkedHashMap<String, Request>()
    val templates = LinkedHashMap<String, Template>()
    val signForms = LinkedHashMap<String, SignForm>()
    val devices = mutableSetOf<String>()
    /** The social account's posts that GET /social/twitter/tweets lists; none unless a test adds some. */
    val tweets = mutableListOf<Tweet>()
    /** What the user saved through PUT /profile (images as base64) and PUT /users/settings. */
    val profile = com.google.gson.JsonObject()
    val settings = com.google.gson.JsonObject().apply {
        // The account's request defaults: its days to complete (as a new request's) and the
        // predefined visible-sign reasons, which the server always lists
        add("request_default", com.google.gson.JsonObject().apply {
            addProperty("expiration_days", 15); add("predefined_reasons_visible_sign", com.google.gson.JsonArray())
        })
    }

    /**
     * Sign-in: refresh tokens of the test user (the first one is handed out by the start command,
     * the others by code exchanges), the access tokens issued against each, and the open codes of
     * the sign-in page (code to the client id and redirect URI it was issued for).
     */
    val refreshToken = "rt-" + java.util.UUID.randomUUID()
    val refreshTokens = mutableSetOf(refreshToken)
    /** The app's client secret, handed out with each code exchange and asked back on refresh. */
    val clientSecret = "cs-" + java.util.UUID.randomUUID()
    val accessTokens = mutableMapOf<String, String>()
    val authCodes = mutableMapOf<String, Pair<String, String>>()
    /** Who each open code and each refresh token signs in (the test user when not named). */
    val codeUsers = mutableMapOf<String, TestUser>()
    val refreshUsers = mutableMapOf<String, TestUser>()

    /** The user an access token was issued to. */
    fun userOf(accessToken: String?): TestUser = refreshUsers[accessTokens[accessToken]] ?: user

    /** Store: no active plan unless a test sets one with [setSubscription]. */
    var subscription: String? = null
        private set

    fun setSubscription(planCode: String?) { subscription = planCode }

    /** The field types the server offers (name to category); a type's id is 3000 + its place. */
    val fieldTypes = listOf("Signature" to "image", "Initial" to "image", "Stamp" to "image", "Name" to "textfield",
        "Email" to "textfield", "Company" to "textfield", "Jobtitle" to "textfield", "Textfield" to "textfield",
        "Date" to "datefield", "CustomDate" to "datefield", "Checkbox" to "checkbox", "Dropdown" to "dropdown",
        "Radiogroup" to "radiogroup", "Attachment" to "attachment")

    fun fieldTypeId(name: String): String = (3000 + fieldTypes.indexOfFirst { it.first == name }).toString()

    /** Keeps a field the owner placed for [a] (as sent in a request's actions), giving it an id and its type's name. */
    fun placeField(a: Action, field: com.google.gson.JsonObject): com.google.gson.JsonObject {
        val typeId = field.get("field_type_id")?.takeIf { !it.isJsonNull }?.asString
        val type = fieldTypes.getOrNull((typeId?.toIntOrNull() ?: 0) - 3000)
        field.addProperty("field_id", field.get("field_id")?.takeIf { !it.isJsonNull }?.asString ?: nextId())
        field.addProperty("action_id", a.id)
        type?.let { field.addProperty("field_type_name", it.first); field.addProperty("field_category", it.second) }
        a.fields += field
        return field
    }

    /**
     * A field on page [page] of document [documentId] for [a], at x/y with width/height in percent
     * of the page: the owner places these on the web; tests call this.
     */
    fun addField(a: Action, documentId: String, type: String, name: String, mandatory: Boolean,
                 x: Double, y: Double, width: Double, height: Double, page: Int = 0): com.google.gson.JsonObject =
        placeField(a, com.google.gson.JsonObject().apply {
            addProperty("field_type_id", fieldTypeId(type)); addProperty("field_name", name); addProperty("field_label", name)
            addProperty("is_mandatory", mandatory); addProperty("document_id", documentId); addProperty("page_no", page)
            addProperty("x_value", x); addProperty("y_value", y); addProperty("width", width); addProperty("height", height)
        })

    /**
     * Takes the values a signer sends with the signature (data={"field_data":{...}}), then refuses
     * (with the mandatory field's name) while a mandatory field of the action has no value (an
     * attachment field's value is the files attached to it).
     */
    fun takeSignedValues(r: Request, a: Action, data: com.google.gson.JsonObject?): String? {
        val fieldData = data?.getAsJsonObject("field_data")
        for (key in listOf("field_text_data", "field_date_data", "field_boolean_data", "field_radio_data")) {
            fieldData?.getAsJsonObject(key)?.entrySet()?.forEach { (id, v) -> if (!v.isJsonNull) a.fieldValues[id] = v.asString }
        }
        fieldData?.getAsJsonObject("field_image_data")?.getAsJsonObject("filled_data")?.entrySet()?.forEach { (id, v) ->
            if (!v.isJsonNull) a.fieldValues[id] = v.asString
        }
        return a.fields.firstOrNull { f ->
            val id = f.get("field_id").asString
            val value = if (f.get("field_type_name")?.asString == "Attachment") r.attachments.any { it.fieldId == id }.toString() else a.fieldValues[id]
            f.get("is_mandatory")?.asBoolean == true && (value.isNullOrBlank() || value == "false")
        }?.get("field_name")?.asString
    }

    private val seq = AtomicLong(10_000_000)
    fun nextId(): String = seq.incrementAndGet().toString()
    fun now(): Long = System.currentTimeMillis()

    fun issueAccessToken(refresh: String = refreshToken): String =
        ("at-" + java.util.UUID.randomUUID()).also { accessTokens[it] = refresh }

    fun issueAuthCode(clientId: String, redirectUri: String): String =
        ("code-" + java.util.UUID.randomUUID()).also { authCodes[it] = clientId to redirectUri; codeUsers[it] = signInNext }

    /** A code is good once, for the client and redirect URI it was issued to; it yields a new refresh token. */
    fun redeemAuthCode(code: String, clientId: String?, redirectUri: String?): String? {
        if (authCodes[code] != (clientId to redirectUri)) return null
        authCodes -= code
        return ("rt-" + java.util.UUID.randomUUID()).also { refreshTokens += it; refreshUsers[it] = codeUsers.remove(code) ?: user }
    }

    /** Revoking a refresh token also revokes every access token issued against it. */
    fun revoke(token: String): Boolean {
        if (token in refreshTokens) {
            refreshTokens -= token
            accessTokens.values.removeAll { it == token }
            return true
        }
        return accessTokens.remove(token) != null
    }

    fun addFile(name: String, bytes: ByteArray): StoredFile {
        val pages = Regex("/Type\\s*/Page(?![s\\w])").findAll(String(bytes, Charsets.ISO_8859_1)).count()
        return StoredFile(nextId(), name, bytes, maxOf(pages, 1)).also { files[it.id] = it }
    }

    /** A template of one document and one signing role: the owner makes these on the web; tests call this. */
    fun addTemplate(name: String, fileName: String, role: String, recipientName: String = "", recipientEmail: String = ""): Template =
        Template(nextId(), name, now()).also {
            it.documentIds += addFile(fileName, tinyPdf(listOf(name))).id
            it.actions += Action(nextId(), "SIGN", recipientName, recipientEmail, 1, role = role)
            templates[it.id] = it
        }

    /** A sign form over an existing template: the owner makes these on the web; tests call this. */
    fun addSignForm(templateId: String, name: String): SignForm {
        require(templates.containsKey(templateId)) { "no template $templateId" }
        return SignForm(nextId(), name, templateId, now()).also { signForms[it.id] = it }
    }

    fun log(r: Request, activity: String, by: String = user.email) {
        r.modifiedTime = now()
        r.audit += Triple(r.modifiedTime, activity, by)
    }

    /** Sends a draft: the first signer (all of them when not sequential) gets the document. */
    fun submit(r: Request) {
        r.status = "inprogress"
        r.submittedTime = now()
        r.expireBy = now() + r.expirationDays * 86_400_000L
        r.actions.forEach { it.status = "NOACTION" }
        openNextActions(r)
        if (r.versions.lastOrNull()?.documentIds != r.documentIds)
            r.versions += Version(nextId(), r.versions.size + 1, now(), r.documentIds.toList())
        log(r, "Document submitted")
    }

    private fun openNextActions(r: Request) {
        val pending = r.actions.filter { it.status == "NOACTION" }
        if (pending.isEmpty()) return
        val next = if (r.isSequential) pending.filter { it.signingOrder == pending.minOf { p -> p.signingOrder } } else pending
        next.forEach { it.status = "UNOPENED" }
    }

    /** A recipient signs (or approves/views): the request completes when nobody is left. */
    fun sign(r: Request, a: Action, by: String) {
        a.status = when (a.type) { "APPROVER" -> "APPROVED"; "VIEW" -> "VIEWED"; else -> "SIGNED" }
        a.actionTime = now()
        r.actionTime = a.actionTime
        log(r, "Document ${a.status.lowercase()} by ${a.name}", by)
        openNextActions(r)
        if (r.actions.none { it.status in setOf("NOACTION", "UNOPENED", "VIEWED") && it.type != "VIEW" }) {
            r.status = "completed"
            log(r, "Document completed")
        }
    }

    fun decline(r: Request, a: Action, reason: String?, by: String) {
        a.status = "DECLINED"
        a.actionTime = now()
        a.declineReason = reason
        r.status = "declined"
        r.declineReason = reason
        log(r, "Document declined by ${a.name}", by)
    }

    fun signPercentage(r: Request): Double {
        val signers = r.actions.filter { it.type != "VIEW" }
        if (signers.isEmpty()) return 0.0
        return signers.count { it.status == "SIGNED" || it.status == "APPROVED" } * 100.0 / signers.size
    }

    /** Requests past their expiry date turn expired when they are read. */
    fun expireOverdue() {
        val t = now()
        requests.values.filter { it.status == "inprogress" && it.expireBy in 1 until t }.forEach {
            it.status = "expired"; log(it, "Document expired")
        }
    }

    fun copyActions(from: List<Action>, to: MutableList<Action>) {
        from.forEach {
            to += Action(nextId(), it.type, it.name, it.email, it.signingOrder, it.isHost, it.inPersonName,
                it.inPersonEmail, it.verificationType, it.privateNotes, it.role).also { a ->
                it.fields.forEach { f -> placeField(a, f.deepCopy().apply { remove("field_id") }) }
            }
        }
    }

    fun findAction(actionId: String): Pair<Request, Action>? {
        for (r in requests.values) r.actions.firstOrNull { it.id == actionId }?.let { return r to it }
        return null
    }

    fun findBySignId(signId: String): Pair<Request, Action>? {
        for (r in requests.values) r.actions.firstOrNull { it.signId == signId }?.let { return r to it }
        return null
    }
}
