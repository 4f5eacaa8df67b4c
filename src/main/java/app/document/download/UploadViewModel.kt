/*
 * Uploads a file the user picked for a signing request. isSupportedFormat turns uploadFileUri into
 * an Attachment kept in document. The two upload methods send that document through the SDK
 * repository inside viewModelScope, posting loading and then success or error to networkState,
 * with each state tagged by a key naming the operation. The uploads dereference document with !!,
 * so isSupportedFormat must have produced a document first; reset clears it along with progress.
 */
package app.document.download

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.appendExtensionIfMissing
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.getAppName
import com.zoho.sign.sdk.extension.toNonNullLong
import com.zoho.sign.sdk.extension.toNonNullString
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.util.CacheFileUtils
import com.zoho.sign.sdk.util.SignSdkUtil

import kotlinx.coroutines.launch

import signing.Attachment

internal class UploadViewModel : ViewModel() {

    private val mutableNetworkState = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState>
        get() = mutableNetworkState

    val maxLength = 25
    var requestName = ""
    var requestId = ""
    var actionId = ""
    var signerEmail = ""
    var signerName = ""
    var uploadFileUri: Uri? = null
    var filePath: String? = null
    /**
     * Holds the document size in megabytes as set by updateProgress; reset puts it back to zero.
     */
    var progress = 0F
        private set
    var document: Attachment? = null
        private set

    private val repository = ZSSDK.getInstance().zssdkRepository
    private val documentUtil = SignSdkUtil.getInstance()

    /**
     * Posts loading before launching, so observers see it ahead of any result. This repository
     * call signals failure by throwing, so only ZSSDKFailureException is turned into an error
     * state here.
     */
    fun uploadPhysicallySignedSignerDocument(loadingMessage: String, context: Context) {
        mutableNetworkState.postValue(
            NetworkState.loading(
                loadingMessage,
                "upload_physically_signed_signer_document"
            )
        )
        viewModelScope.launch {
            try {
                val fileURI = Uri.parse(document!!.uri.toString())

                // The attachment's type is passed as the content type and is also appended to the
                // name as an extension when the name lacks one.
                val response = repository.uploadSignerDocument(
                    document?.type.toNonNullString(),
                    document?.name?.appendExtensionIfMissing(document!!.type.toNonNullString()),
                    fileURI,
                    requestId,
                    actionId,
                    context
                )
                // A null response is replaced by the app name so the success state always carries
                // a value.
                mutableNetworkState.postValue(
                    NetworkState.success(
                        response ?: getAppName(),
                        "upload_physically_signed_signer_document"
                    )
                )
            } catch (zsSdkFailureException: ZSSDKFailureException) {
                mutableNetworkState.postValue(
                    NetworkState.error(
                        zsSdkFailureException,
                        "upload_physically_signed_signer_document"
                    )
                )
            }
        }
    }

    fun isSupportedFormat(contentResolver: ContentResolver, context: Context): Boolean {
        // Reassigned on every call, becoming null when uploadFileUri is null, so each check also
        // replaces the file the uploads will send.
        document = uploadFileUri?.let { SignSdkUtil.getInstance().getFileInfo(it, contentResolver, context) }
        val type = document?.type

        // The file is supported when its type mentions any supported extension
        type?.let {
            // Matches by substring, ignoring case: a type of application/PDF would pass if the
            // list held pdf.
            if (CacheFileUtils.supportedExtensions.any { extension ->
                    type.contains(extension, ignoreCase = true)
                }) return true
        }
        return false
    }

    fun reset() {
        progress = 0F
        document = null
    }

    fun updateFilePath() {
        // Takes the path part of the URI, or null when no URI is set.
        filePath = uploadFileUri?.path
    }

    fun updateProgress() {
        // Reset before adding, so repeated calls give the document size once rather than a running
        // total.
        progress = 0F
        progress += document?.size.toNonNullLong().bytesToMb()
    }

    /**
     * Unlike the signer upload, uploadFile returns a Success or Failure result instead of
     * throwing, and both branches post a state under the owner key. caller is passed through to
     * the repository unchanged.
     */
    fun uploadOwnerDocument(loadingMessage: String, context: Context, caller: String? = null) {
        mutableNetworkState.postValue(
            NetworkState.loading(
                loadingMessage,
                "upload_physically_signed_owner_document"
            )
        )
        viewModelScope.launch {

            val fileUri = Uri.parse(document!!.uri.toString())

            when (val response = repository.uploadFile(
                document?.type.toNonNullString(),
                document?.name?.appendExtensionIfMissing(document!!.type.toNonNullString()),
                fileUri,
                requestId,
                actionId,
                context,
                caller
            )) {
                is Success -> {
                    mutableNetworkState.postValue(
                        NetworkState.success(
                            response.data,
                            "upload_physically_signed_owner_document"
                        )
                    )
                }

                is Failure -> {
                    mutableNetworkState.postValue(
                        NetworkState.error(
                            response.e,
                            "upload_physically_signed_owner_document"
                        )
                    )
                }
            }
        }
    }
}
