package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.viewModels
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.ui.binding.DetailBinding
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.requestNameOrDefault
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import app.cloud.confirm.SignErrorCallback
import app.contacts.SigningErrorListener
import app.docs.host.PaneController
import app.requests2.RequestViewModel
import app.resources.IntResourceIds
import app.signing.SigningGroupRecipientsViewModel
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment

class DetailsFragment : ZSBaseFragment(),
    ConfirmListener,
    ReasonCallback,
    ExpiryListener,
    SignErrorCallback,
    SigningErrorListener {

    /**
     * The view model is scoped to the parent's parent fragment, so sibling fragments under that
     * grandparent share one instance, and the `!!` throws if this fragment is not nested two
     * levels deep.
     */
    private val navControllerDelegate = viewModels<SigningGroupRecipientsViewModel>(
        { requireParentFragment().parentFragment!! },
        {
            SigningRecipientsViewModelFactory(
                DependencyResolver().getGSonHelper(),
                DependencyResolver().provideRequestRepository(requireContext())
            )
        }
    )
    /**
     * Reading this resolves the delegate, so the view model is created on first use, not at
     * construction.
     */
    private val navController get() = navControllerDelegate.value

    private lateinit var binding: DetailBinding
    private lateinit var viewModel: RequestViewModel

    private var actionListener: PaneController? = null
    private var firstMenuItem: MenuItem? = null
    private var secondMenuItem: MenuItem? = null
    private var thirdMenuItem: MenuItem? = null
    private var fourthMenuItem: MenuItem? = null

    private var detailsHelper: PendingDocumentOpener? = null

    /**
     * Results without result data, or with codes not listed here, are ignored.
     */
    private val editorActivityLauncher = registerForActivityResult(StartActivityForResult()) {

        val resultData = it.data?.getResultData()

        if (resultData != null) {
            when (resultData.resultCode) {
                47 -> {
                    showToast(
                        requireContext(),
                        getString(IntResourceIds.request_sent)
                    )
                    // Returns to the list and asks it to refresh both the data and the adapter.
                    actionListener?.handleBackPress(
                        refreshList = true,
                        refreshAdapter = true,
                        false
                    )
                }

                // Both codes only reload the request details, leaving this screen open.
                96, ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code -> {
                    viewModel.fetchRequestDetails()
                }

                // The owner flag defaults to false when absent, and the next document arrives as
                // JSON that is parsed into DomainDocumentDetails before opening it.
                98 -> {
                    val ownerSigning = it.data?.getBooleanExtra(
                        "is_owner_signing",
                        false
                    ).booleanOrDefault()
                    val nextDocDetails = it.data?.getStringExtra(
                        "next_document_data"
                    )
                    val documentDetails: DomainDocumentDetails? = getDependencyResolver().getGSonHelper().fromJson(
                        nextDocDetails,
                        object : TypeToken<DomainDocumentDetails>() {}.type
                    )
                    detailsHelper?.openDocument(documentDetails!!, ownerSigning)
                }
            }
        }
    }

    /** Launcher for the storage permission asked before downloading the documents */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.updatePauseTime(0)
            // A grant goes back through downloadDocument, so the network and permission checks run
            // again before the worker starts.
            if (isGranted) {
                downloadDocument()
            } else {
                showToast(requireContext(), getString(IntResourceIds.storage_permission_denied))
            }
        }

    private fun startCreator(
        requestId: String? = null,
        requestStatus: String? = null,
        templateId: String? = null,
        isFromTemplate: Boolean = false,
        isEditDetails: Boolean = false
    ) {
        editorActivityLauncher.launch(
            Intent(requireActivity(), ZSSDKCreatorActivity::class.java).apply {
                putExtra("request_id", requestId)
                putExtra("edit_details", isEditDetails)
                putExtra("template_id", templateId)
                putExtra("fromTemplate", isFromTemplate)
                putExtra("request_status", requestStatus)
            })
    }

    /**
     * Sums the page counts of all documents, and an empty list gives 0. Example: documents of 3
     * and 5 pages give 8.
     */
    private fun countTotalPages(documents: List<DomainDocument>): Int {
        var totalPages = 0
        for (document in documents) {
            totalPages += document.totalPages
        }
        return totalPages
    }

    private fun downloadCompletionCertificate() {
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        // Check permission before downloading certificate
        if (ensureStoragePermission(storagePermissionLauncherCert)) {
            // The certificate always counts as a single document, so isAttachment comes from
            // hasAttachments alone.
            startDownloadWorker(
                requestId = viewModel.requestId,
                documentName = "${viewModel.request?.requestName}_Completion_Certificate",
                numberOfDocument = 1,
                downloadCertificate = true
            )
        }
    }

    /** Launcher for the storage permission asked before downloading the completion certificate */
    private val storagePermissionLauncherCert =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.updatePauseTime(0)
            // Each launcher is a property initializer, so it registers while the fragment is
            // constructed, before it is created, as registerForActivityResult requires.
            if (isGranted) {
                // Permission granted, retry download
                downloadCompletionCertificate()
            } else {
                showToast(requireContext(), getString(IntResourceIds.storage_permission_denied))
            }
        }

    private fun downloadDocument() {
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        // Check permission before downloading document
        if (ensureStoragePermission(storagePermissionLauncher)) {
            startDownloadWorker(
                requestId = viewModel.requestId,
                documentName = requestNameOrDefault(viewModel.request?.requestName),
                numberOfDocument = viewModel.request?.documentIds?.size.intOrDefault()
            )
        }
    }

    private fun startDownloadWorker(
        requestId: String,
        documentName: String,
        numberOfDocument: Int,
        downloadCertificate: Boolean = false,
        isDownloadMergedFile: Boolean = false
    ) {
        val workManager = WorkManager.getInstance(requireContext())
        val downloadRequest = ZSSDKDownloadWorker.factory.createRequest(
            requestName = documentName,
            requestId = requestId,
            isAttachment = if (numberOfDocument > 1) true else viewModel.hasAttachments,
            isCompletionCertificate = downloadCertificate,
            isDownloadMergedFile = isDownloadMergedFile
        )

        // Work is unique under one fixed name with KEEP, so while any download is still pending or
        // running, a new request is dropped, yet the toast below is still shown.
        workManager.enqueueUniqueWork(
            "sign_sdk_download_worker",
            ExistingWorkPolicy.KEEP,
            downloadRequest
        )
        showToast(requireContext(), getString(ResIdsPrimary.download_started))
    }

    private fun downloadMergedPdf() {
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        if (ensureStoragePermission(storagePermissionLauncherPdf)) {
            startDownloadWorker(
                requestId = viewModel.requestId,
                documentName = "${viewModel.request?.requestName}_merged_pdf",
                numberOfDocument = 1,
                downloadCertificate = false,
                isDownloadMergedFile = true
            )
        }
    }

    /** Launcher for the storage permission asked before downloading the merged PDF */
    private val storagePermissionLauncherPdf =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.updatePauseTime(0)
            if (isGranted) {
                downloadMergedPdf()
            } else {
                showToast(requireContext(), getString(IntResourceIds.storage_permission_denied))
            }
        }

    private fun observeRequest() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and null
        // requests leave the current display unchanged.
        viewModel.requestLiveData.observe(viewLifecycleOwner) { request ->
            if (request != null) {
                showRequestDetails(request)
            }
        }
    }

}
