package signform.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.screen.OneShotLiveData
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.model.SignFormStatus
import com.zoho.sign.zohosign.model.getSignFormStatus
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignForm
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.network.domainmodel.asDataBaseSignForm
import com.zoho.sign.zohosign.util.GsonProvider
import com.zoho.sign.zohosign.util.saveFormToUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for a single sign form - load, edit, save.
 *
 * [selectedForm] holds the form as known from the server, [formState] the working copy
 * shown in the UI. [buttonEnabled] tracks whether [formState] differs from [selectedForm].
 */
class SignFormViewModel(
    application: Application,
    savedState: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Throws if the screen was opened without a "sign_form_id" argument, so callers must always
     * pass it.
     */
    private val formId: String = savedState.get<String>("sign_form_id")!!
    private val repository = ZSApplication.instance.repository

    /** Loading state of the form fetch. */
    val fetchState      = MutableLiveData<ZSNetworkState>()

    val submitState = MutableLiveData<ZSNetworkState>()

    /** Fetched form from server - source of truth. */
    val selectedForm    = OneShotLiveData<DomainSignForm?>()

    /** Preview URI paired with the form link it was created for; rebuilt only when the link changes. */
    val previewUri = MediatorLiveData<Pair<Uri?, String>?>().apply {
        // Keyed by link so that a reload or save that leaves the link unchanged does not write the
        // preview again.
        addSource(selectedForm) { form ->
            if (form != null && value?.second != form.formLink) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The file write runs off the main thread, so the result is posted rather than
                    // set.
                    postValue(Pair(application.saveFormToUri(form.formName, form.formLink), form.formLink))
                }
            }
        }
    }

    /**
     * Current form snapshot, seeded from every non-null [selectedForm].
     * This is the single source of truth for "what does the UI currently show".
     */
    val formState = MediatorLiveData<DomainSignForm?>().apply {
        // Every non-null emission replaces the working copy, so a reload or a successful save
        // discards unsaved edits.
        addSource(selectedForm) { selected ->
            selected?.let {
                this.value = it
            }
        }
    }

    /**
     * Enabled only when [formState] differs from [selectedForm].
     * Recomputed on every [formState] change.
     */
    val buttonEnabled = MediatorLiveData<Boolean>(false).apply {
        addSource(formState) {
            // Runs after formState is re-seeded from selectedForm, when both hold the same value,
            // so the button turns off after each load or save.
            this.value = it != selectedForm.value
        }
    }

    init {
        loadForm()
    }

    var changePending = false

    fun loadForm() {
        // setValue requires the main thread, so loadForm must be called from it.
        fetchState.value = ZSNetworkState.loading()
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.getSignFormDetails(formId)) {
                is Success -> {
                    fetchState.postValue(ZSNetworkState.success())
                    selectedForm.postValue(response.data as DomainSignForm)
                }
                is Failure -> {
                    fetchState.postValue(ZSNetworkState.error(response.e))
                }
            }
        }
    }

    fun submitForm() {
        submitState.value = ZSNetworkState.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val form = formState.value
            // Any status other than ACTIVE, including a null form, is sent as INACTIVE.
            val networkSignForm = NetworkSignForm(
                allowContinueSigning = form?.allowContinueSigning,
                blockDuplicateSubmission = form?.blockDuplicateSubmission,
                formName = form?.formName,
                formStatus = (form?.formStatus.takeIf { it == SignFormStatus.ACTIVE } ?: SignFormStatus.INACTIVE).keyName,
                maxUsageLimit = form?.maxUsageLimit,
                restrictUsageLimit = form?.restrictUsageLimit,
                validity = form?.validity,
                verifyEmail = form?.verifyEmail,
                verificationType = form?.verificationType
            )
            val jsonString = GsonProvider.gson.toJsonTree(networkSignForm).toString()
            when (val response = repository.saveSignFormDetails(formId, jsonString)) {
                is Success -> {
                    submitState.postValue(ZSNetworkState.success(response.data.message))
                    // Apply the server-confirmed status and link.
                    val updated = formState.value!!.copy(
                        formStatus = getSignFormStatus(response.data.details.formStatus)
                            ?: SignFormStatus.INACTIVE,
                        formLink   = response.data.details.formLink!!,
                    )
                    // Re-seeds formState, which disables the button, and a new link triggers a
                    // fresh preview.
                    selectedForm.postValue(updated)
                    // Keeps the local copy in step with the server-confirmed form.
                    repository.upsertSignForm(updated.asDataBaseSignForm())
                }
                is Failure -> {
                    submitState.postValue(ZSNetworkState.error(response.e))
                }
            }
        }
    }

}
