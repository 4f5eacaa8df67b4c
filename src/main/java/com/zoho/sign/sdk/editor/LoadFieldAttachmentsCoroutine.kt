package com.zoho.sign.sdk.editor

import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.network.domainmodel.DomainField
import app.document.download.SignViewModel

internal suspend fun ZSSDKEditorActivity.loadFieldAttachments(
    viewModel: SignViewModel,
    selectedField: DomainField?
) {
    val attachmentIds = viewModel.loadAttachments()
    // The field gets its own copy of the ids list.
    selectedField?.attachmentList = ArrayList(attachmentIds)

    val recipients = viewModel.recipients
    val currentIndex = viewModel.currentRecipientIndex
    // currentRecipientIndex must be within recipients.
    recipients[currentIndex].fields = viewModel.documentFieldMap

    // Without an anchor (the selected field's view) the method returns after the model updates,
    // so the field view and signer state are not refreshed.
    val anchor = dragTarget.view ?: return
    val rootView = anchor.findView()
    val anchorId = (anchor.tag as? Int).orDefaultInt()
    fieldManager.applyAttachmentField(
        anchorId = anchorId,
        fieldRoot = rootView,
        attachmentIds = attachmentIds,
        isMandatory = selectedField?.isMandatory.orDefaultBoolean()
    )
    // Runs after the attachment field is applied, so the state sees the new field.
    signerState.updateFirstUnsignedPage()
}
