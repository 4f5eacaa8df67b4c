/*
 * Holds the state of an in-person request details screen and builds a DomainMyRequest from launch
 * arguments. loadArguments must run first: updateData depends on its isOwnerSigning flag, and the
 * LiveData getters use its myRequestId. updateData parses sign ids and documents from JSON strings
 * in the Bundle. Later, updateFromRequest can refresh the status, offline status, sign ids and
 * sign id from a request the repository emits. launchInPersonSigning loads the first document's
 * image in viewModelScope.
 */
package com.zoho.sign.zohosign.docs.received.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.toNonNullLong
import com.zoho.sign.sdk.extension.toNonNullString
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainMyDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.Status
import coil.request.ImageRequest
import kotlinx.coroutines.launch

class InPersonDetailsViewModel : ViewModel() {
    private val repository = ZSApplication.getInstance().repository
    private val utils = AppUtils.getInstance()
    var myRequest: DomainMyRequest? = null

    var myRequestId = ""
    var requestStatus = ""
    var ownerFirstName: String? = null
    var signId: String? = null
    /**
     * signIds holds the parsed network form and signIdList the converted domain form.
     * updateFromRequest replaces only signIdList.
     */
    var signIdList: List<DomainSignId> = emptyList()
    var signIds: ArrayList<NetworkSignId> = arrayListOf()
    var documents: List<DomainMyDocument> = arrayListOf()
    var documentName: String? = null
    var expireBy: Long? = null
    var myStatus: String = ""
    var notes: String? = null
    var requestName = ""
    var isInPersonMode = false
    var isOwnerSigning = false
    var isFromDashboard = false
    var requesterName = ""
    var isDeepLinking = false
    /**
     * Set by updateFromRequest and read by isOfflineSyncDone.
     */
    var offlineStatus: String? = null
    var pendingSignId: String? = null
    var isSyncing = false

    var isLoadDataFromSdk = false

    /**
     * Missing strings pass through toNonNullString, and missing booleans default to false.
     */
    fun loadArguments(requireArguments: Bundle) {
        myRequestId = requireArguments.getString("my_request_id").toNonNullString()
        requestName = requireArguments.getString("request_name").toNonNullString()
        requesterName = requireArguments.getString("requester_name").toNonNullString()
        isLoadDataFromSdk = requireArguments.getBoolean("loadDataFromSdk", false)
        isFromDashboard = requireArguments.getBoolean("is_from_dashboard", false)
        isDeepLinking = requireArguments.getBoolean("deepLinking", false)
        isOwnerSigning = requireArguments.getBoolean("is_owner_signing", false)
    }

    fun updateData(requireArguments: Bundle): DomainMyRequest {
        ownerFirstName = requireArguments.getString("owner_first_name")
        signId = requireArguments.getString("sign_id")
        val signIdString = requireArguments.getString("sign_ids")
        // A null or empty sign_ids string gives an empty list, and the Gson parse is skipped.
        signIds = if (signIdString.isNullOrEmpty()) {
            arrayListOf()
        } else if (isOwnerSigning) {
            utils.getGson().fromJson(
                signIdString, OwnerNetworkSignIdListType()
                    .getType()
            ) as ArrayList<NetworkSignId>
        } else {
            utils.getGson().fromJson(
                signIdString, NetworkSignIdListType()
                    .getType()
            ) as ArrayList<NetworkSignId>
        }
        signIdList = signIds.toDomainSignIds()
        val documentIdsString = requireArguments.getString("document_ids").toNonNullString()
        // document_ids holds a JSON array of DomainMyDocument; an empty string means no documents.
        documents = if (documentIdsString.isEmpty()) {
            emptyList()
        } else {
            utils.getGson().fromJson(
                documentIdsString, MyDocumentListType()
                    .getType()
            ) as List<DomainMyDocument>
        }
        val myRequestNew: DomainMyRequest
        requestStatus = requireArguments.getString("request_status").toNonNullString()
        myStatus = requireArguments.getString("my_status").toNonNullString()
        // A missing expire_by reads as 0, which is Bundle.getLong's default.
        expireBy = requireArguments.getLong("expire_by").toNonNullLong()
        notes = requireArguments.getString("notes").toNonNullString()
        // The result is always marked as host with no offline status, and it is filled only with
        // the values read in loadArguments and above.
        myRequestNew = DomainMyRequest(
            isHost = true, requestStatus = requestStatus, myRequestId = myRequestId,
            offlineStatus = null, requestName = requestName, requesterName = requesterName,
            expireBy = expireBy.toNonNullLong(), signIds = signIdList, notes = notes.toNonNullString(),
            documentIds = documents.toMutableList(), myStatus = myStatus, signId = signId.toNonNullString()
        )
        return myRequestNew
    }

    class MyDocumentListType : TypeToken<List<DomainMyDocument>>()

    class NetworkSignIdListType : TypeToken<ArrayList<NetworkSignId>>()

    class OwnerNetworkSignIdListType : TypeToken<ArrayList<NetworkSignId>>()

    fun getRequestDetails(): LiveData<DomainMyRequest?> {
        return repository.observeMyRequest(myRequestId)
    }

     fun fetchMyRequest(): LiveData<DomainMyRequest?> {
        return repository.getMyRequest(myRequestId)
    }

    fun updateFromRequest(domainMyRequest: DomainMyRequest) {
        requestStatus = domainMyRequest.requestStatus
        offlineStatus=domainMyRequest.offlineStatus
        ownerFirstName = domainMyRequest.requesterName
        val signIdsList = domainMyRequest.signIds
        signIdList = if (signIdsList.isEmpty()) emptyList() else signIdsList
        signId = domainMyRequest.signId
    }

    /**
     * Counts sign ids whose host status is VIEWED or MY_PENDING and returns true only when exactly
     * one matches. Example: statuses VIEWED, another value, MY_PENDING give a count of 2, so the
     * result is false.
     */
    fun hasSingleSignerPending(): Boolean {
        val pendingSigners = signIdList.count {
            it.myHostSignStatus == Status.VIEWED.status ||
                it.myHostSignStatus == Status.MY_PENDING.status
        }
        return pendingSigners == 1
    }

    /**
     * Copies each NetworkSignId field by field, with null strings passed through toNonNullString.
     * The output has the same size and order as the input.
     */
    fun ArrayList<NetworkSignId>.toDomainSignIds(): ArrayList<DomainSignId> {
        val domainList = ArrayList<DomainSignId>(this.size)
        this.forEach {
            domainList.add(
                DomainSignId(
                signId = it.signId.toNonNullString(), inPersonName = it.inPersonName.toNonNullString(),
                inPersonEmail = it.inPersonEmail.toNonNullString(), myRequestHostId = it.myRequestHostId.toNonNullString(),
                myHostSignStatus = it.myHostSignStatus.toNonNullString(), privateNotes = it.privateNotes.toNonNullString()
            ))
        }
        return domainList
    }

    fun getDocumentDetails(): LiveData<DomainDocumentDetails?> {
        return ZSApplication.getInstance().zsHelper.getDocumentDetailsLive(myRequestId)
    }

    fun isOfflineSyncDone(): Boolean {
        return offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status || offlineStatus == OfflineStatus.OFFLINE_SIGNED.status
    }


    /**
     * The image URL is built from the request id and the first document id, so documentIds must
     * not be empty or the indexing throws. The load is cancelled if the ViewModel is cleared.
     */
    fun launchInPersonSigning(
        domainMyRequest: DomainMyRequest,
        listener: ImageRequest.Listener,
        imageView: ImageView,
        context: Context,
        signLabel: Bitmap?
    ) {
        viewModelScope.launch {
            repository.loadImage(
                imageUrl = utils.formatRequestMessage(domainMyRequest.myRequestId, domainMyRequest.documentIds[0].documentId),
                imageView = imageView, context = context, imageListener = listener,
                imageBitmap = signLabel, isOrgIdNeeded = true
            )
        }
    }


}
