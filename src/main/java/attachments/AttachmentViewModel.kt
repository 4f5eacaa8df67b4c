/*
 * Keeps a user-editable list of attachment URIs and sends them, with a subject and body, as one
 * multipart submission whose progress is reported through networkState. addAttachment and
 * removeAttachment each replace the LiveData value with a new list. sendRequest checks
 * connectivity, posts loading, turns the current list into form parts and posts success or error
 * based on the repository result. Observers see either NO_INTERNET alone, or loading followed by
 * success or error.
 */
package attachments

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.getFileName
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AttachmentViewModel(application: Application) : AndroidViewModel(application) {

    private val api = ZSApplication.getInstance().repository
    val networkState = MutableLiveData<ZSNetworkState>()
    /**
     * Starts as an empty list, so the null fallbacks below apply only if a caller sets null.
     */
    val attachments = MutableLiveData<List<Uri>>(emptyList())

    // Reads every attached file into a "file" form part; files that cannot be opened are skipped.
    private fun toMultipartParts(): List<MultipartBody.Part> {
        val files = attachments.value ?: return emptyList()
        return files.mapNotNull { uri ->
            val inputStream = try {
                getApplication<Application>().contentResolver.openInputStream(uri)
            } catch (e: FileNotFoundException) {
                null
            } catch (e: SecurityException) {
                null
            }
            // use closes the stream after reading, and the whole file is held in memory as the
            // request body.
            val body = inputStream?.use { it.readBytes().toRequestBody() }
            body?.let {
                MultipartBody.Part.createFormData(
                    "file",
                    uri.getFileName(getApplication()),
                    it
                )
            }
        }

    }

    fun addAttachment(uri: Uri) {
        // Copies before appending, so observers receive a new list instance instead of a mutated
        // one.
        val updatedList = attachments.value?.toMutableList()?.apply { add(uri) } ?: listOf(uri)
        attachments.value = updatedList
    }

    fun removeAttachment(position: Int) {
        // An out-of-range position throws from removeAt; with two items, position 2 fails.
        val updatedList = attachments.value?.toMutableList()?.apply { removeAt(position) } ?: emptyList()
        attachments.value = updatedList
    }

    fun sendRequest(subject: String , content:String , context: Context) {
        viewModelScope.launch {
            // Connectivity is checked before loading is posted, so an offline attempt never shows
            // a loading state.
            if (!isNetworkConnected()) {
                networkState.postValue(
                    ZSNetworkState(
                        status = NetworkStatus.NO_INTERNET,
                        message = context.getString(ResIdsPrimary.no_internet_connection)
                    )
                )
                return@launch
            }
            networkState.postValue(ZSNetworkState.loading())
            // Unreadable attachments are dropped by toMultipartParts, so the request may carry
            // fewer files than the list holds.
            when (val response = api.submitDocument(subject,content, toMultipartParts())) {
                is Success -> {
                    networkState.postValue(ZSNetworkState.success())
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e))
                }
            }
        }
    }
}
