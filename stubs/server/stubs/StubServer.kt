// Stand-in for the app's REST server, the sign-in server, the store and the analytics upload host
// together, for tests and the start command: one MockWebServer on the loopback address and a free
// port that routes /oauth/* and the sign-up page to the sign-in stand-in, the store path to the store stand-in, the
// analytics paths (/sdk/..., /hsdk/...) to the analytics stand-in and /api/v1/* to the REST stand-in.
package stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class StubServer(val state: SignServerState = SignServerState()) : AutoCloseable {
    private val server = MockWebServer()
    private val rest = SignServerDispatcher(state)
    private val signIn = SignInStandIn(state)
    private val store = StoreStandIn(state)
    val analytics = AnalyticsStandIn()

    /** The base URL to put in the app's service, guest, store, accounts and analytics URL settings. */
    lateinit var baseUrl: String
        private set

    fun start(port: Int = 0): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath ?: ""
                return when {
                    signIn.handles(path) -> signIn.dispatch(request, baseUrl)
                    store.handles(path) -> store.dispatch(request)
                    analytics.handles(path) -> analytics.dispatch(request)
                    else -> rest.dispatch(request)
                }
            }
        }
        server.start(InetAddress.getByName("localhost"), port)
        baseUrl = "http://localhost:${server.port}"
        return this
    }

    /** Points the app's own service, guest and store URL settings (its preferences) at this server. */
    fun pointApp(context: android.content.Context) {
        DeviceKeyStoreStandIn.install()
        com.zoho.sign.zohosign.datastore.AppPreferences(context).apply {
            serviceUrl = baseUrl; guestServiceUrl = baseUrl; storeServiceUrl = baseUrl
        }
    }

    override fun close() = server.shutdown()
}

/** Start command: runs the stand-ins until the process is stopped; prints the URL, refresh token and client secret. */
fun main(args: Array<String>) {
    val stub = StubServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("Stub server at ${stub.baseUrl} (test user ${stub.state.user.email}, refresh token ${stub.state.refreshToken}, " +
        "client secret ${stub.state.clientSecret})")
    Thread.currentThread().join()
}
