package app.repository

import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.SignServerState
import stubs.StubServer
import java.util.concurrent.atomic.AtomicReference

/**
 * The paging and filter branches the list screens rest on, through the app's repository
 * against the stub server, signed in as the app signs in. The sent list asks for 25 rows from the
 * row after those it holds and keeps them, a first page replaces them, and the filter position
 * picks the status; the received and sign-form lists page by the size the screen gives and send
 * its status and search.
 */
@RunWith(RobolectricTestRunner::class)
class RequestListPagingTest {

    private val stub = StubServer().start()
    private val state get() = stub.state
    private lateinit var repository: RequestRepository

    @Before
    fun signIn() {
        SignedInStart.signIn(stub)
        repository = (RuntimeEnvironment.getApplication() as ZSApplication).repository
    }

    @After
    fun stop() = stub.close()

    private fun <T> ZSResponse<T>.data(): T = (this as? Success<T>)?.data ?: throw AssertionError("failed: $this")

    /**
     * Runs [block] off the main thread, as the list screens do, while the main looper runs: the
     * repository's token check answers there, and the list screens call it from their IO scope.
     */
    private fun <T> io(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        CoroutineScope(Dispatchers.IO).launch { result.set(runCatching { block() }) }
        SignedInStart.await(30) { result.get() != null }
        return result.get()!!.getOrThrow()
    }

    /** A request the test user sent, [age] minutes old, with one signer. */
    private fun sent(name: String, status: String, age: Int, folderId: String = "", signer: String = "ann@stub.test"): String {
        val r = SignServerState.Request(state.nextId(), name, state.now() - age * 60_000L)
        r.status = status
        r.folderId = folderId
        r.actions += SignServerState.Action(state.nextId(), "SIGN", signer.substringBefore('@'), signer, 1)
        state.requests[r.id] = r
        return r.id
    }

    private fun storedRequestIds(): Set<String> =
        io { state.requests.keys.filter { repository.database.requestDao().getRequest(it) != null }.toSet() }

    /** The status the sent list sends for the filter at [position] (its filter menu's order). */
    private fun sentFilter(position: Int) = AppUtils.getInstance().getIconTextByPosition(position)

    @Test
    fun sentListPagesBy25FromTheRowAfterThoseHeldAndAFirstPageReplacesThem() {
        val inProgress = (1..30).map { sent("Lease $it", "inprogress", it) }
        val completed = (1..3).map { sent("Deed $it", "completed", 100 + it) }

        val first = io { repository.getRequestList(1, sentFilter(1), true, null, null, null, null, null) }.data()
        assertEquals(25, first.rowCount)
        assertEquals(true, first.hasMoreRows)
        assertEquals(inProgress.take(25).toSet(), storedRequestIds())

        // The next page starts one past the rows held, and adds to them.
        val held = io { repository.getStoredRequestsCount() }
        val next = io { repository.getRequestList(held + 1, sentFilter(1), false, null, null, null, null, null) }.data()
        assertEquals(26, next.startIndex)
        assertEquals(false, next.hasMoreRows)
        assertEquals(inProgress.toSet(), storedRequestIds())

        // Another filter's first page drops what the list held.
        io { repository.getRequestList(1, sentFilter(2), true, null, null, null, null, null) }.data()
        assertEquals(completed.toSet(), storedRequestIds())
    }

    @Test
    fun sentListFiltersOnTheChosenFolderAndRecipientAndIgnoresEmptyOnes() {
        val match = sent("Lease A", "inprogress", 1, folderId = "1001", signer = "ann@stub.test")
        sent("Lease B", "inprogress", 2, folderId = "1001", signer = "bob@stub.test")
        sent("Lease C", "inprogress", 3, folderId = "1002", signer = "ann@stub.test")

        val page = io { repository.getRequestList(1, sentFilter(0), true, "Contracts", "", null, "ann@stub.test", " ") }.data()
        assertEquals(false, page.hasMoreRows)
        assertEquals(setOf(match), storedRequestIds())
    }

    @Test
    fun receivedListPagesByTheScreensSizeAndMyPendingKeepsOnlyWhatAwaitsMe() {
        val me = state.user.email
        val pending = (1..3).map { i ->
            sent("Offer $i", "inprogress", i, signer = me).let { state.requests.getValue(it).actions[0].status = "UNOPENED"; "Offer $i" }
        }
        sent("Offer 4", "completed", 10, signer = me).also { state.requests.getValue(it).actions[0].status = "SIGNED" }

        val first = io { repository.fetchMyRequests(1, null, 3, emptyMap(), null) }.data()
        assertEquals(pending, first.first.map { it!!.requestName })
        assertEquals(true, first.second!!.hasMoreRows)
        val next = io { repository.fetchMyRequests(4, null, 3, emptyMap(), null) }.data()
        assertEquals(listOf("Offer 4"), next.first.map { it!!.requestName })
        assertEquals(false, next.second!!.hasMoreRows)

        val mine = io { repository.fetchMyRequests(1, "my_pending", 25, emptyMap(), null) }.data()
        assertEquals(pending, mine.first.map { it!!.requestName })
    }

    @Test
    fun signFormsListSearchesByNameAndPagesFromTheGivenRow() {
        val template = SignServerState.Template(state.nextId(), "NDA template", state.now()).also { state.templates[it.id] = it }
        val nda = listOf("NDA Sales", "NDA Hiring").map { state.addSignForm(template.id, it).id }
        state.addSignForm(template.id, "Lease form")

        val first = io { repository.getSignFormsList(1, 1, null, mapOf("form_name" to "NDA")) }.data()
        assertEquals(true, first.second.hasMoreRows)
        val next = io { repository.getSignFormsList(2, 1, null, mapOf("form_name" to "NDA")) }.data()
        assertEquals(false, next.second.hasMoreRows)
        assertEquals(nda.toSet(), (first.first + next.first).map { it.signFormId }.toSet())
    }

    /**
     * Another account of the same organization signed a request offline on this device: the
     * received list and the requests waiting for the user show only the user's own.
     */
    @Test
    fun anotherAccountsOfflineSignedRequestStaysOutOfTheUsersLists() {
        val org = state.user.zsoid
        repository.setCurrentOrgId(org)
        val me = repository.getCurrentZuid()
        val signed = OfflineStatus.OFFLINE_SIGNED.status
        io {
            repository.database.myRequestDao().upsertMyRequests(listOf(
                DatabaseMyRequest(myRequestId = "mine", requestName = "Mine", offlineStatus = signed, userId = me, orgId = org),
                DatabaseMyRequest(myRequestId = "theirs", requestName = "Theirs", offlineStatus = signed, userId = "70000002", orgId = org)))
            repository.database.dashboardMyRequestDao().upsertMyRequests(listOf(
                DatabaseDashboardMyRequest(myRequestId = "mine", requestName = "Mine", offlineStatus = signed, userId = me, orgId = org),
                DatabaseDashboardMyRequest(myRequestId = "theirs", requestName = "Theirs", offlineStatus = signed, userId = "70000002", orgId = org)))
        }

        var received: List<String>? = null
        repository.observeMyRequests().observeForever { list -> received = list.map { it.requestName } }
        SignedInStart.await { received != null }
        val waiting = io { repository.getPendingRequests() }.map { it.requestName }
        for (names in listOf(received!!, waiting)) {
            assertTrue(names.toString(), "Mine" in names)
            assertFalse(names.toString(), "Theirs" in names)
        }
    }
}
