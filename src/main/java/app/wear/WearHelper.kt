/*
 * Serves a paired watch from the phone. It answers sync requests by refreshing two lists of
 * signing requests from the server, reading them back from the local database and streaming each
 * list as JSON over its own Wearable channel. It also publishes the login state as an urgent data
 * item. init must run first with the Application: it stores the context and registers the object
 * on the process lifecycle, whose ON_CREATE callback supplies the coroutine scope and the
 * data-layer helper that every send uses. Server failures become status codes inside the JSON
 * reply, while Wearable ApiExceptions go to one handler.
 */
package app.wear

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.sdk.extension.showToast
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.horologist.annotations.ExperimentalHorologistApi
import wear.model.WearInProgressRequest
import wear.model.WearPendingRequest
import wear.model.WearRequestAction
import wear.model.WearSyncResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.common.api.ApiException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Tasks
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@OptIn(ExperimentalHorologistApi::class)
object WearHelper : DefaultLifecycleObserver {

    /**
     * Set only by init, and isInitialized checks this field alone, not appHelper or
     * lifecycleScope.
     */
    private lateinit var application: Application
    /**
     * appHelper holds the Application passed to init, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var appHelper: PhoneDataLayerAppHelper
    /**
     * Taken from the process lifecycle in onCreate. ProcessLifecycleOwner never dispatches
     * ON_DESTROY, so coroutines launched here are not cancelled by the lifecycle.
     */
    private lateinit var lifecycleScope: LifecycleCoroutineScope

    /**
     * Lazy, so the channel client is created on the first send, after init has set application.
     * Touching it earlier would throw on the unset lateinit.
     */
    private val wearableClient: ChannelClient by lazy {
        Wearable.getChannelClient(application)
    }

    /**
     * As a property of an object, this is evaluated on the first access to WearHelper, so
     * ZSApplication.instance must already be available by then.
     */
    private val api = ZSApplication.instance.repository

    /**
     * Refreshes the in-progress requests from the server, then maps every cached dashboard request
     * into the watch model. The database is read only when the refresh returned Success; otherwise
     * errorResponse picks the status.
     */
    private suspend fun fetchRequests(): WearSyncResponse<List<WearInProgressRequest>> {
        val result = api.countInProgressRequests(isRefresh = true)

        if (result !is Success) {
            return errorResponse(result)
        }

        val allRequestData = api.database
            .dashboardRequestDao()
            .loadAllBySuspend()
            .map {
                // pageCount is the number of documents, not pages: two documents of 5 and 3 pages
                // send 2. Actions are mapped one to one, keeping signingOrder.
                WearInProgressRequest(
                    id = it.requestId,
                    name = it.requestName,
                    ownerFirstName = it.ownerFirstName,
                    ownerLastName = it.ownerLastName,
                    createdTime = it.createdTime,
                    modifiedTime = it.modifiedTime,
                    expiryTime = it.expireBy,
                    type = it.requestTypeName,
                    folder = it.folderName,
                    pageCount = it.documents.size,
                    isSequential = it.isSequential,
                    progress = it.signPercentage.toInt(),
                    actions = it.actions.map { act ->
                        WearRequestAction(
                            actionId = act.actionId,
                            recipientName = act.recipientName,
                            recipientEmail = act.recipientEmail,
                            inPersonName = act.inPersonName,
                            inPersonEmail = act.inPersonEmail,
                            status = act.actionStatus,
                            type = act.actionType,
                            signingOrder = act.signingOrder
                        )
                    }
                )
            }

        // A successful reply uses status 200, even when the list is empty.
        return WearSyncResponse(
            status = 200,
            data = allRequestData
        )
    }

    /**
     * Uses the same refresh-then-read order as fetchRequests, but the rows are loaded for the
     * current user id and organisation id. A null organisation id is passed as an empty string.
     */
    private suspend fun fetchMyRequests(): WearSyncResponse<List<WearPendingRequest>> {
        val result = api.refreshMyPendingRequests(isRefresh = true)

        if (result !is Success) {
            return errorResponse(result)
        }

        val allRequestData = api.database
            .dashboardMyRequestDao()
            .loadAllBySuspend(
                userId = api.getCurrentZuid(),
                orgId = api.getCurrentOrgId().orEmpty()
            )
            .map {
                // pagesCount sums totalPages over the documents, so documents of 4 and 2 pages
                // give 6, and no documents give 0.
                WearPendingRequest(
                    id = it.myRequestId,
                    name = it.requestName,
                    requesterName = it.requesterName,
                    requesterEmail = it.requesterEmail,
                    expiryTime = it.expireBy,
                    isExpiring = it.isExpiring,
                    orgName = it.orgName,
                    requestedTime = it.requestedTime,
                    type = it.requestTypeName,
                    pagesCount = it.myDocuments.sumOf { doc -> doc.totalPages },
                    privateNotes = it.privateNotes,
                    notes = it.notes
                )
            }

        return WearSyncResponse(
            status = 200,
            data = allRequestData
        )
    }

    /**
     * Generic in T only so that both fetch methods can return an empty list of their own element
     * type. result is any non-Success response.
     */
    private fun <T> errorResponse(result: ZSResponse<Int>): WearSyncResponse<List<T>> =
        if (result is Failure) {
            // Failure code 1001 becomes status -1, and any other failure becomes 0. The
            // watch gets an empty list in every error case, so the code is the only thing that
            // tells these cases apart.
            if (result.e.errorCode == 1001) {
                WearSyncResponse(-1, emptyList())
            } else {
                WearSyncResponse(0, emptyList())  // Other failure
            }
        } else {
            // A response that is neither Success nor Failure also maps to status 0.
            WearSyncResponse(0, emptyList())  // Other failure
        }

    private fun isInitialized(): Boolean {
        return ::application.isInitialized
    }

    /**
     * Guards the public notify methods by checking application alone.
     */
    private fun ensureInitialized() {
        if (!isInitialized()) {
            throw IllegalArgumentException("WearHelper not initialized. Call WearHelper.init() in Application class.")
        }
    }

    /**
     * Status code 12 shows a toast, posted to the main looper because callers run on the IO
     * dispatcher. Every other status code is only logged along with the exception.
     */
    private fun handleWearError(e: ApiException) {
        if (e.statusCode == 12) {
            Handler(Looper.getMainLooper()).post { application.showToast("Wearable API not available") }
        } else {
            Log.e("WearHelper", "Wearable API exception: ${e.statusCode} - ${e.message}", e)
        }
    }

    /**
     * Runs on the IO dispatcher because Tasks.await blocks the thread while the channel opens and
     * the stream is obtained.
     */
    private fun sendInProgressSync(senderNodeId: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // collect runs the block for each list of connected nodes the helper emits, so
                // each emission with at least one node sends a fresh reply. An empty list skips
                // that emission and keeps waiting.
                appHelper.connectedAndInstalledNodes.collect { connectedNodes ->
                    if (connectedNodes.isEmpty()) {
                        return@collect
                    }

                    // Reply to the requesting node while it is still connected, otherwise to the first one
                    val firstNodeIdToSend = when {
                        // With sender "b" and nodes [a, b], the reply goes to b; with sender "c"
                        // or null, it goes to a.
                        senderNodeId.isNullOrEmpty() -> connectedNodes.first().id
                        connectedNodes.any { it.id == senderNodeId } -> senderNodeId
                        else -> connectedNodes.first().id
                    }

                    val channel = Tasks.await(
                        wearableClient.openChannel(
                            firstNodeIdToSend,
                            "/zoho_sign/wear_sync/data_sync_resp/in_progress"
                        )
                    )

                    // The finally block closes the channel even if fetching, encoding or writing
                    // throws; use closes the output stream before that.
                    try {
                    Tasks.await(wearableClient.getOutputStream(channel)).use { os ->
                        val requests = fetchRequests()
                        // The fetch runs after the stream is open, so the channel stays open
                        // during the server refresh. An error reply with an empty list is still
                        // encoded and sent.
                        val jsonString = Json
                            .encodeToString(
                                WearSyncResponse.serializer(
                                    ListSerializer(WearInProgressRequest.serializer())
                                ), requests
                            )
                        // The JSON is written as raw UTF-8 bytes, with no length or header around
                        // it.
                        val jsonBytes = jsonString.toByteArray(Charsets.UTF_8)

                        os.write(jsonBytes)
                        os.flush()
                    }
                    } finally {
                        wearableClient.close(channel)
                    }
                }

            } catch (e: ApiException) {
                // Only ApiException is caught around the whole collect, so any other exception
                // leaves this coroutine uncaught.
                handleWearError(e)
            }
        }
    }

    /**
     * Mirrors sendInProgressSync, but fetches the user's pending requests and writes them to the
     * pending response path.
     */
    private fun sendPendingSync(senderNodeId: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                appHelper.connectedAndInstalledNodes.collect { connectedNodes ->
                    if (connectedNodes.isEmpty()) {
                        return@collect
                    }

                    // Reply to the requesting node while it is still connected, otherwise to the first one
                    val firstNodeIdToSend = when {
                        senderNodeId.isNullOrEmpty() -> connectedNodes.first().id
                        connectedNodes.any { it.id == senderNodeId } -> senderNodeId
                        else -> connectedNodes.first().id
                    }

                    val channel = Tasks.await(
                        wearableClient.openChannel(
                            firstNodeIdToSend,
                            "/zoho_sign/wear_sync/data_sync_resp/pending"
                        )
                    )

                    try {
                    Tasks.await(wearableClient.getOutputStream(channel)).use { os ->
                        val requests = fetchMyRequests()
                        val jsonString = Json
                            .encodeToString(
                                WearSyncResponse.serializer(
                                    ListSerializer(WearPendingRequest.serializer())
                                ), requests
                            )

                        val jsonBytes = jsonString.toByteArray(Charsets.UTF_8)

                        os.write(jsonBytes)
                        os.flush()
                    }
                    } finally {
                        wearableClient.close(channel)
                    }
                }

            } catch (e: ApiException) {
                handleWearError(e)
            }
        }
    }

    /**
     * Publishes is_loggedIn true as an urgent data item on the login-status path. It returns at
     * once, and the put completes on the IO dispatcher.
     */
    fun notifyLoggedIn(context: Context) {
        ensureInitialized()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val dataClient = Wearable.getDataClient(context)
                val request = PutDataMapRequest.create("/zoho_sign/wear_sync/login_status").apply {
                    dataMap.apply {
                        putBoolean("is_loggedIn", true)
                        // The timestamp changes on every put, so repeating the same login state
                        // still changes the item's data.
                        putLong("timestamp", System.currentTimeMillis())
                    }
                }.asPutDataRequest().setUrgent()
                // Both notify methods write the same path, so the latest call replaces the earlier
                // item for that path.
                Tasks.await(dataClient.putDataItem(request))
            } catch (e: ApiException) {
                handleWearError(e)
            }
        }
    }

    /**
     * Works like notifyLoggedIn but writes is_loggedIn false.
     */
    fun notifyLoggedOut(context: Context) {
        ensureInitialized()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val dataClient = Wearable.getDataClient(context)
                val request = PutDataMapRequest.create("/zoho_sign/wear_sync/login_status").apply {
                    dataMap.apply {
                        putBoolean("is_loggedIn", false)
                        putLong("timestamp", System.currentTimeMillis())
                    }
                }.asPutDataRequest().setUrgent()
                Tasks.await(dataClient.putDataItem(request))
            } catch (e: ApiException) {
                handleWearError(e)
            }
        }
    }

    /**
     * Runs once the process lifecycle reaches CREATED. Adding the observer later replays this
     * callback, so init is what normally causes both fields below to be set before any send.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        lifecycleScope = owner.lifecycleScope

        // The registry is bound to the process scope. Both sends read connectedAndInstalledNodes
        // from this helper.
        appHelper = PhoneDataLayerAppHelper(
            context = application,
            registry = WearDataLayerRegistry.fromContext(application, lifecycleScope),
        )
    }

    /**
     * Must be called from the main thread, as LifecycleRegistry requires, and before any other
     * member. application is assigned before addObserver so that onCreate can build appHelper from
     * it.
     */
    fun init(application: Application) {
        this.application = application
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Starts both sends without waiting. The two coroutines run at the same time, so the pending
     * reply is not guaranteed to arrive before the in-progress one. A null senderNodeId sends to
     * the first connected node.
     */
    fun sendDataSync(senderNodeId: String? = null) {
        sendPendingSync(senderNodeId)

        sendInProgressSync(senderNodeId)
    }
}
