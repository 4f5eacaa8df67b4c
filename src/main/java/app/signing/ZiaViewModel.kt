/*
 * Drives a bottom sheet where the user asks an assistant about a signing document, keeping all
 * screen data in one state flow that the view observes. A document is chosen first through
 * loadDocuments or loadDocument, which set documentId and decide whether categories or a document
 * list appear, while organizationId and userId are assigned from outside. requestHighlights,
 * requestSummary and askQuestion share one pattern: check the network, cancel the previous job,
 * append a chat item with an empty reply, call the repository in viewModelScope, then write the
 * reply or an error text into that last item.
 */
package app.signing

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainAskZiaResponse
import com.zoho.sign.sdk.network.domainmodel.DomainChatItem
import com.zoho.sign.sdk.network.domainmodel.DomainZiaHighlightResponse
import com.zoho.sign.sdk.network.domainmodel.DomainZiaSummarizeResponse
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zia.ZiaBottomSheetState
import zia.ZiaDocumentItem

class ZiaViewModel : ViewModel() {

    /**
     * Taken from the SDK singleton when the ViewModel is constructed, so the SDK has to be set up
     * before this class is created.
     */
    private val repository: SignRepository = ZSSDK.getInstance().zssdkRepository
    private val uiState = MutableStateFlow(ZiaBottomSheetState())
    /**
     * Read-only view of uiState for observers; every change goes through uiState.update so each
     * writer works on the latest state.
     */
    internal val uiStateFlow = uiState.asStateFlow()
    var organizationId: String = ""
    var userId: String = ""
    /**
     * Written only by loadDocument and loadDocuments; until one of them runs, requests send an
     * empty id.
     */
    var documentId: String = ""
        private set
    var bitmap: Bitmap? = null

    /**
     * Holds the one request in flight, so that a newer request can cancel it before adding its own
     * pending item.
     */
    private var requestJob: Job? = null
    /**
     * Builds a new list with only the last item's ziaResponse changed, e.g. [(q1,"a"), (q2,"")]
     * with "b" gives [(q1,"a"), (q2,"b")]. It relies on the pending item being the last one
     * appended; an empty list is returned unchanged.
     */
    private fun replaceLastResponse(
        chatItems: List<DomainChatItem>,
        response: String
    ): List<DomainChatItem> {
        if (chatItems.isEmpty()) return chatItems
        val updated = chatItems.dropLast(1) +
                chatItems.last().copy(ziaResponse = response)
        return updated
    }

    /**
     * Replaces the whole state instead of copying it, so chat items, documents and flags return to
     * the state's defaults apart from isVisible.
     */
    fun resetState() {
        uiState.update {
            ZiaBottomSheetState(isVisible = false)
        }
    }

    fun requestHighlights() {

        // When offline, no chat item is added and no job starts; only the error text is set and
        // loading is cleared.
        if (!isNetworkConnected()) {
            uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = SignSdkUtil.getInstance().getStringResource(
                        IntResourceIds.noNetworkConnection
                    )
                )
            }
            return
        }
        // Cancelled before the new pending item is appended, so an older job cannot write its
        // reply into this item.
        requestJob?.cancel()
        val pendingItem = DomainChatItem(
            userMessage = SignSdkUtil.getInstance().getStringResource(IntResourceIds.ziaHighlightsQuestion),
            ziaResponse = ""
        )
        // Hiding the categories once a request starts leaves only the conversation on screen.
        uiState.update {
            it.copy(
                isLoading = true,
                showCategories = false,
                chatItems = it.chatItems + pendingItem)
        }
        requestJob = viewModelScope.launch {
            val result = repository.getZiaHighlights(organizationId, userId, documentId)
            when (result) {
                is Success -> {
                    // Success is assumed to carry a highlight response; a null body becomes an
                    // empty reply instead of leaving the item pending.
                    val data = (result.data as DomainZiaHighlightResponse).data ?: ""
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            chatItems = replaceLastResponse(it.chatItems, data)
                        )
                    }
                }

                is Failure -> {
                    // The resource text is passed as the fallback; the chat bubble shows what
                    // getErrorMessage returns, while errorMessage takes the raw exception message.
                    val errorMessage = result.e.getErrorMessage(
                        SignSdkUtil.getInstance().getStringResource(
                            IntResourceIds.ziaHighlightsError
                        )
                    )
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            chatItems = replaceLastResponse(it.chatItems, errorMessage),
                            errorMessage = result.e.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks one entry from the list: emptying documents closes the list and showing categories
     * offers the request choices, while existing chat items are kept.
     */
    fun loadDocument(document: ZiaDocumentItem){
        documentId = document.documentId.toString()
        uiState.update {
            it.copy(
                showCategories = true,
                documents = emptyList(),
                selectedDocumentName = document.documentName
            )
        }
    }

    fun loadDocuments(documents: List<ZiaDocumentItem>){
        // One document is selected at once with a fresh chat; several are shown as a list with no
        // selected name and documentId left unchanged; with none the sheet is only made visible.
        when(documents.size){
            1-> {
                documentId = documents.first().documentId.toString()
                uiState.update {
                    it.copy(
                        isVisible = true,
                        showCategories = true,
                        chatItems = emptyList(),
                        documents = emptyList(),
                        selectedDocumentName = documents.first().documentName
                    )
                }
            }
            else -> {
                when {
                    documents.size > 1 -> {
                        uiState.update {
                            it.copy(
                                isVisible = true,
                                documents = documents,
                                selectedDocumentName = ""
                            )
                        }
                    }

                    else -> {
                        uiState.update {
                            it.copy(isVisible = true)
                        }
                    }
                }
            }
        }
    }

    fun requestSummary() {

        if (!isNetworkConnected()) {
            uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = SignSdkUtil.getInstance().getStringResource(
                        IntResourceIds.noNetworkConnection
                    )
                )
            }
            return
        }
        requestJob?.cancel()

        // Unlike the highlights request, this prompt is a fixed literal, not a string resource.
        val pendingItem = DomainChatItem(
            userMessage = "Summarize this document",
            ziaResponse = ""
        )
        uiState.update {
            it.copy(
                isLoading = true,
                showCategories = false,
                chatItems = it.chatItems + pendingItem)
        }
        requestJob = viewModelScope.launch {
            // documentId is whatever the last load call set, so the summary is for the currently
            // selected document.
            val result = repository.summarizeDocument(organizationId, userId, documentId)
            when (result) {
                is Success -> {
                    // A null summary becomes an empty reply, so the pending item always gets a
                    // value and loading ends.
                    val data = (result.data as DomainZiaSummarizeResponse).summary ?: ""
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            chatItems = replaceLastResponse(it.chatItems, data)
                        )
                    }
                }

                is Failure -> {
                    val errorMessage = result.e.getErrorMessage(
                        SignSdkUtil.getInstance().getStringResource(
                            IntResourceIds.ziaSummaryError
                        )
                    )
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            chatItems = replaceLastResponse(it.chatItems, errorMessage),
                            errorMessage = result.e.message
                        )
                    }
                }
            }
        }
    }

    fun askQuestion(question: String) {

        // A blank question changes nothing: no item is added and any running request keeps going.
        if (question.isBlank()) return

        if (!isNetworkConnected()) {
            uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = SignSdkUtil.getInstance().getStringResource(
                        IntResourceIds.noNetworkConnection
                    )
                )
            }
            return
        }
        requestJob?.cancel()
        val pendingItem = DomainChatItem(
            userMessage = question,
            ziaResponse = ""
        )
        uiState.update {
            it.copy(
                isLoading = true,
                showCategories = false,
                chatItems = it.chatItems + pendingItem)
        }
        requestJob = viewModelScope.launch {
            // The question itself is sent along with the ids, and the same text appears as
            // userMessage in the pending item.
            val result = repository.askZia(organizationId, userId, documentId, question)
            when (result) {
                is Success -> {
                    val data = (result.data as DomainAskZiaResponse).data ?: ""
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            chatItems = replaceLastResponse(it.chatItems, data)
                        )
                    }
                }

                is Failure -> {
                    // Here the fallback is a literal, and errorMessage uses getErrorMessage
                    // without a fallback rather than e.message as the other two requests do.
                    val errorMessage = result.e.getErrorMessage(
                        "Failed to get response from Zia"
                    )
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            chatItems = replaceLastResponse(it.chatItems, errorMessage),
                            errorMessage = result.e.getErrorMessage()
                        )
                    }
                }
            }

        }
    }
}
