// Stand-in for the system's download manager (DownloadManager, a device service) in tests: Robolectric's
// shadow only keeps the requests the app enqueues; this one also carries each out as the system
// does, on its own thread: it fetches the request's URL with the request's headers, writes the body
// to the request's destination, marks the download successful or failed, and broadcasts
// ACTION_DOWNLOAD_COMPLETE with its id. A test takes it in with @Config(shadows = [...]).
package stubs

import android.app.DownloadManager
import android.content.Intent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File

@Implements(DownloadManager::class)
class DownloadManagerStandIn : ShadowDownloadManager() {

    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long {
        val id = super.enqueue(request)
        val queued = Shadow.extract<ShadowRequest>(request)
        Thread {
            val saved = runCatching {
                val call = Request.Builder().url(queued.uri.toString())
                    .apply { queued.requestHeaders.forEach { addHeader(it.first, it.second) } }.build()
                OkHttpClient().newCall(call).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code} for ${queued.uri}" }
                    val target = File(queued.destination.path!!)
                    target.parentFile?.mkdirs()
                    target.writeBytes(response.body!!.bytes())
                    queued.totalSize = target.length()
                    queued.bytesSoFar = target.length()
                }
            }
            saved.exceptionOrNull()?.printStackTrace()
            queued.status = if (saved.isSuccess) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
            RuntimeEnvironment.getApplication().sendBroadcast(
                Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
            )
        }.start()
        return id
    }
}
