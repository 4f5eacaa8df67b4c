package com.zoho.sign.sdk.editor.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.m0_2
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import base.BaseSignActivity
import callback.DocScanResultListener
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import contacts.ContactsMapper
import databinding.ActivityDocumentEditorBinding
import dialog.ConfirmationDialogListener
import dialog.DialogButtonClickListener
import dialog.DownloadListener
import dialog.PinVerificationClickListener
import dialog.RejectDocumentClickListener
import dialog.RejectRestrictedDocumentClickListener
import editor.AttachmentTypeListener
import editor.CommentItemListener
import editor.EditImageListener
import editor.EditorPresenter
import field.EditorField
import listener.EditorActionListener
import profile.ProfileSignItemListener
import sdkres.R
import signing.InPersonCallback
import signing.LongPressDialogListener
import signing.SignViaOptionListener
import utils.OfflineStatus
import utils.SignSDKUtils
import viewmodel.DocumentEditorViewModel
import viewmodel.DocumentSigningViewModel
import viewmodel.DocumentViewModel
import viewmodel.ReceivedDocumentEditorViewModel
import viewmodel.SentDocumentEditorViewModel
import viewmodel.TemplateEditorViewModel
import java.util.Calendar
import java.util.Date
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.zoho.sign.sdk.editor.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.views.SignSDKZoomView
import cb.ErrorMessages
import cb.SdkAnimRes
import cb.SdkIdRes
import dc.DocumentActionListener
import dc.DocumentDeclineListener
import dc.FieldPropertyListener
import dc.RecipientActionListener
import dc.SignedDocumentStatusListener
import dc.SignedDocumentStatusSheet
import dc.UploadSignedDocumentFragment
import dc.UploadSignedDocumentListener
import hc.InitialCaptureListener
import hc.SignatureCaptureListener
import hc.StampCaptureListener
import java.text.SimpleDateFormat
import java.util.Locale
import jc.SignatureSelectionListener
import wb.EditorPopupMenuBinding
import xb.EditorPopupMenuListener
import xc.ZoomChangeListener
import yb.DocumentPageListener
import yb.FieldWidgetListener
import yb.ImagePagerAdapter
import yb.ThumbnailClickListener
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.zoho.sign.sdk.editor.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import dialogs.BottomSheetListener
import dialogs.ConfirmationListener
import dialogs.DialogDismissListener
import dialogs.InputDialogListener
import dialogs.ListDialogListener
import dialogs.OptionSelectionListener
import errors.SignSDKErrorListener
import fields.FieldClickListener
import fields.FieldSelectionListener
import fields.FieldValueChangeListener
import inperson.InPersonListener
import inperson.InPersonSignerListener
import utils.isNetworkAvailable
import utils.isTrue
import utils.nonNullOrEmpty
import utils.showGenericError
import utils.showToast
import utils.storeRequestId
import utils.toPx
import viewmodel.DocumentEditorViewModel2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.sign.sdk.editor.domainmodel.DomainInitiatePayment
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.network.domainmodel.DomainUanatacaOrInfocertOTP
import com.zoho.sign.sdk.preferences.SignSDKPreference
import dc.SignActionListener
import dc.SignDialogListener
import dc.SignOptionListener
import dc.SignSheetListener
import hc.InPersonHostListener
import kotlin.Lazy
import cb.SdkIconRes
import xb.EditorCallback
import yb.FieldActionListener
import yb.FieldOptionListener
import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.core.widget.l_2
import listener.CloudProviderListener
import listener.MenuListener
import listener.SigningListener
import listener.ViewStateListener
import listener.ZoomListener
import viewmodel.NewDocumentEditorViewModel
import util.aspectRatioWith
import util.dpToPx
import util.orDefault
import util.pxToSp
import util.scaledFontSize
import callback.ConfirmListener
import callback.TouchCallback
import org.json.JSONException
import editor.PageChangeCallback
import editor.ResultCallback
import androidx.activity.result.a_2
import com.zoho.sign.sdk.editor.domainmodel.DomainAttachment
import com.zoho.sign.sdk.editor.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.editor.domainmodel.DomainVersion
import com.zoho.sign.sdk.editor.model.RecipientInfo
import bottomsheet.BottomSheetActionListener
import bottomsheet.BottomSheetDismissListener
import bottomsheet.OptionSelectedListener
import dialogs.EditorDialogListener
import dialogs.FieldDialogListener
import dialogs.RecipientDialogListener
import listeners.AttachmentListener
import listeners.FieldDragListener
import listeners.FieldResizeListener
import listeners.SignatureListener
import util.markMandatory
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.widget.Button
import android.widget.Toast
import callbacks.DocumentEditorListener
import callbacks.DocumentRejectListener
import com.zoho.sign.sdk.crop.SignSDKCropActivity
import com.zoho.sign.sdk.network.NetworkState
import common.SignSDKToastListener
import integration.OfflineCallbackHolder
import listeners.DialogListener
import listeners.DocReceiptListener
import listeners.DocumentChangeListener
import listeners.FieldValueListener
import listeners.ImageOptionListener
import org.json.JSONObject
import cb.SdkStringRes
import com.zoho.sign.sdk.editor.domainmodel.DomainSubField
import com.zoho.sign.sdk.editor.model.SaveFieldStatus
import com.zoho.sign.sdk.profile.activities.SignSDKDrawingPadActivity
import dc.InitialSelectionListener
import dc.PageSelectionListener
import dc.RecipientSelectionListener
import fb.EventHub
import gc.textOrDefault
import gc.valueOrDefault
import hc.ConsentListener
import hc.SignerVerificationListener
import xb.DocumentLoadListener
import java.util.ArrayList
import yb.FieldSettingsListener
import android.os.Bundle
import com.zoho.sign.sdk.downloadworker.SignSDKDownloadWorker
import com.zoho.sign.sdk.profile.activities.SignSDKSelectTextImageActivity
import dc.CustomDateListener
import dc.DraftActionListener
import dc.FieldOptionsListener
import dc.NullTextListener
import hc.SignerListListener
import hd.ContextHolder
import xb.DocumentEventListener
import yb.PageChangeListener
import k1.d_2
import k1.u_2
import kotlin.math.roundToInt
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.sign.sdk.profile.activities.SignSDKStampActivity
import dc.ConfirmFragment
import dc.DeleteListener
import dc.DisplayFragment
import dc.DocumentListFragment
import dc.DropDownSheetFragment
import dc.EditorFieldsBottomSheet
import dc.ESignWebViewFragment
import dc.FieldUpdateListener
import dc.FieldsCountBottomSheet
import dc.OtpReaderFragment
import dc.RecipientBottomSheet
import dc.RecipientListener
import dc.WebViewFragment
import fc.DocumentEditorViewModel.ViewType
import fc.SharedDocumentViewModel
import hc.ContactsFragment
import hc.DocScanResultFragment
import hc.DocumentPickerFragment
import hc.DocumentSaveListener
import hc.InPersonSignListener
import hc.ReviewFragment
import hc.SignatureFragment
import xb.SignSDKEventListener
import xc.SignSheetFragment
import yb.FieldSelectListener
import android.util.Log
import androidx.fragment.app.DialogFragment
import cb.LayoutResources
import com.zoho.sign.sdk.editor.domainmodel.DomainDropDownValue
import dc.DropDownSelectionListener
import dc.ESignWebViewListener
import dc.FieldsBottomSheetListener
import dc.RecipientSheetListener
import gc.getDisplayDensity
import gc.getDocumentDirectoryPath
import gc.showNoNetworkToast
import gc.toDisplayMessage
import hc.DateSelectionListener
import hc.TimeSelectionListener
import xb.PermissionListener
import yb.EditorFieldListener
import yb.EditorPageListener
import yb.RecipientFieldListener
import android.graphics.Color
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.sign.sdk.extension.SignSDKFontStyle
import callback.SdkCallback
import cloud.CloudProviderSettings
import dialog.DateDialogListener
import dialog.OptionDialogListener
import fragment.FragmentCallback
import fragment.TermsAndConditionsDialog
import res.ArrayResources
import callbacks.DialogResultListener
import callbacks.ImageSelectListener
import editor.DateSelectListener
import editor.FieldListener
import editor.RecipientSyncListener
import editor.SignerListener
import editor.TermsListener
import editor.ValueChangeListener
import listeners.ItemSelectListener
import listeners.ToolbarListener
import listeners.ViewClickListener
import network.NetworkListener
import adapters.FieldItemListener
import adapters.RecipientItemListener
import adapters.SignatureItemListener
import com.zoho.sign.sdk.editor.domainmodel.DomainValidation
import dialogs.DatePickerListener
import dialogs.DropDownListener
import dialogs.ValidationListener
import sheets.EmailDocumentBottomSheet
import sheets.EmailSheetListener
import callback.SignSdkCallback
import dialog.AlertDialogListener
import dialog.EditTextAlertDialog
import dialog.EditTextAlertListener
import editor.DropdownListener
import editor.RadioListener
import listener.CloudProviderSelectionListener
import listener.SignatureOptionListener
import adapter.PageItemListener
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import callback.SigningCallback
import callback.VerificationCallback
import com.zoho.sign.sdk.extension.TextValidationType
import listener.EditorListener
import sheet.ActionSheetListener
import sheet.DocumentInfoSheet
import sheet.DocumentSheetListener
import sheet.EditorSheetListener
import sheet.FieldSheetListener
import sheet.OptionsSheetListener
import sheet.SignerSheetListener
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.sign.sdk.editor.domainmodel.DomainAction
import callback.FieldValueCallback
import callback.SignActionCallback
import fragment.OtpDialogListener
import fragment.SignerDialogListener
import fragment.ValidationDialogListener
import presenter.EditorViewListener
import adapters.PageListener
import adapters.ThumbnailListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.PopupMenu
import callbacks.AttachmentCallback
import callbacks.DocumentInfoCallback
import events.EditorEventListener
import listeners.AlertListener
import listeners.CloudSigningListener
import listeners.EditTextListener
import listeners.OtpListener
import utils.checkAndRequestPermission
import utils.clearDocumentCache
import utils.getLanguageCode
import utils.orFalse
import utils.orZero
import utils.toDocumentCachePath
import adapter.ImageLoadListener
import adapter.PageAdapterListener
import android.app.Activity
import callback.FieldTypeCallback
import callback.SignerActionCallback
import cloud.toDomainCloudProviders
import com.zoho.sign.sdk.views.ChipsView
import dialog.FieldPropertiesListener
import dialog.MailDocumentListener
import dialog.ManualSignListener
import dialog.SignViaOptionBottomSheet
import util.showMessage
import util.showNoNetworkMessage
import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.zoho.sign.sdk.exception.SignSDKException
import callbacks.DocumentClickListener
import callbacks.ErrorListener
import callbacks.FieldDeleteListener
import callbacks.RefreshListener
import callbacks.WidgetSelectionListener
import dialogs.DialogCancelListener
import listeners.ForwardRequestListener
import payment.PaymentListener
import callbacks.EditorDialogCallback
import callbacks.EditorFieldCallback
import callbacks.EditorPageCallback
import callbacks.EditorSaveCallback
import callbacks.EditorSheetCallback
import callbacks.EditorSignCallback
import signing.SigningHostCallback
import signing.SigningResultCallback
import listeners.EditorRecipientListener
import requests.RequestCallback

class SignSDKDocumentEditorActivity : BaseSignActivity(), CommentItemListener, EditImageListener,
    RejectDocumentClickListener, DocScanResultListener, ProfileSignItemListener,
    DialogButtonClickListener, InPersonCallback, m0_2.d_2, SignViaOptionListener,
    LongPressDialogListener, RejectRestrictedDocumentClickListener, PinVerificationClickListener,
    AttachmentTypeListener, DownloadListener, ConfirmationDialogListener, EditorActionListener, DocumentPageListener, FieldWidgetListener, DocumentActionListener, SignatureSelectionListener, ZoomChangeListener, RecipientActionListener, SignatureCaptureListener, InitialCaptureListener, StampCaptureListener, SignedDocumentStatusListener, DocumentDeclineListener, ThumbnailClickListener, UploadSignedDocumentListener, FieldPropertyListener, EditorPopupMenuListener, FieldClickListener, FieldValueChangeListener, OptionSelectionListener, ConfirmationListener, InPersonListener, InPersonSignerListener, InputDialogListener, ListDialogListener, FieldSelectionListener, BottomSheetListener, DialogDismissListener, SignSDKErrorListener, FieldActionListener, SignOptionListener, SignActionListener, InPersonHostListener, SignDialogListener, SignSheetListener, FieldOptionListener, EditorCallback, PageChangeCallback, SigningListener, ConfirmListener, TouchCallback, ViewStateListener, MenuListener, ResultCallback, CloudProviderListener, ZoomListener, EditorDialogListener, FieldDialogListener, FieldDragListener, BottomSheetActionListener, BottomSheetDismissListener, OptionSelectedListener, FieldResizeListener, RecipientDialogListener, SignatureListener, AttachmentListener, DocumentEditorListener, DocumentRejectListener, DocumentChangeListener, DocReceiptListener, FieldValueListener, ImageOptionListener, DialogListener, SignSDKToastListener, RecipientSelectionListener, ConsentListener, SignerVerificationListener, InitialSelectionListener, FieldSettingsListener, PageSelectionListener, DocumentLoadListener, CustomDateListener, SignerListListener, FieldOptionsListener, PageChangeListener, NullTextListener, DraftActionListener, DocumentEventListener, RecipientListener, InPersonSignListener, DocumentSaveListener, DeleteListener, FieldUpdateListener, FieldSelectListener, SignSDKEventListener, EditorPageListener, EditorFieldListener, FieldsBottomSheetListener, DateSelectionListener, TimeSelectionListener, ESignWebViewListener, DropDownSelectionListener, RecipientFieldListener, RecipientSheetListener, PermissionListener, FragmentCallback, DateDialogListener, OptionDialogListener, SdkCallback, ViewClickListener, ItemSelectListener, ValueChangeListener, DateSelectListener, DialogResultListener, ImageSelectListener, SignerListener, FieldListener, ToolbarListener, TermsListener, RecipientSyncListener, NetworkListener, FieldItemListener, RecipientItemListener, DatePickerListener, EmailSheetListener, DropDownListener, SignatureItemListener, ValidationListener, DropdownListener, CloudProviderSelectionListener, AlertDialogListener, EditTextAlertListener, SignatureOptionListener, RadioListener, SignSdkCallback, PageItemListener, EditorSheetListener, ActionSheetListener, SigningCallback, VerificationCallback, FieldSheetListener, OptionsSheetListener, SignerSheetListener, DocumentSheetListener, EditorListener, EditorViewListener, SignActionCallback, FieldValueCallback, SignerDialogListener, OtpDialogListener, ValidationDialogListener, PageListener, EditTextListener, PopupMenu.OnMenuItemClickListener, DocumentInfoCallback, AttachmentCallback, AlertListener, ThumbnailListener, OtpListener, CloudSigningListener, EditorEventListener, PageAdapterListener, SignerActionCallback, FieldTypeCallback, MailDocumentListener, ManualSignListener, ImageLoadListener, FieldPropertiesListener, WidgetSelectionListener, ForwardRequestListener, FieldDeleteListener, RefreshListener, DialogCancelListener, DocumentClickListener, ErrorListener, PaymentListener, EditorSheetCallback, EditorDialogCallback, SigningHostCallback, SigningResultCallback, EditorPageCallback, EditorSaveCallback, EditorRecipientListener, EditorSignCallback, EditorFieldCallback, RequestCallback {
    companion object {
        /**
         * Static entry points that let callers holding only the activity re-run its observers.
         */
        fun runRefreshTask(activity: SignSDKDocumentEditorActivity) {
            activity.observeReceivedDocumentDetails()
        }

        fun runDeferredRefresh(activity: SignSDKDocumentEditorActivity) {
            activity.observeEditedDetails()
        }

        fun runResetTask(activity: SignSDKDocumentEditorActivity) {
            activity.observeUser()
        }
    

        private fun handleFieldClick(
            clickedView: View,
            activity: SignSDKDocumentEditorActivity,
            textViewContainer: View,
            textView: TextView,
            recipientName: String?,
            dateFormat: String?,
            fieldName: String?,
            anchorView: View
        ) {
            val fieldId = clickedView.id
            val field = activity.documentEditorViewModel.getFieldById(fieldId)
            if (field != null) {
                val type = field.fieldType()
                val value = field.fieldValue()
                val previousValue = field.defaultValue()
                // Must be set before the applyImageToField calls below, which read it back with a
                // non-null assertion.
                activity.currentDraggedView = clickedView
                textViewContainer.clearAnimation()
                var textValue: String? = null

                // Guest and in-person signing take values from the signer details in the view
                // model. Fields filled here are not reported through onFieldAutoFilled, unlike the
                // profile branch.
                if (activity.documentEditorViewModel.isGuestSigning() || activity.documentEditorViewModel.isInPersonSigning()) {
                    // Prefill from the signer details held by the view model
                    when {
                        // This branch matches "Signature" case-sensitively, while the other types
                        // below ignore case.
                        !type.isNullOrEmpty() && type == "Signature" -> {
                            if (activity.documentEditorViewModel.signatureBitmap() != null) {
                                textView.background = BitmapDrawable(activity.resources, activity.documentEditorViewModel.signatureBitmap())
                                activity.documentEditorViewModel.signatureBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it)
                                }
                                // Image fields store an empty value. The image itself is attached
                                // to the field view by applyImageToField.
                                activity.updateFieldValue(fieldId, "")
                                // Once an image is applied, the container stops taking clicks, and
                                // the field gets a touch listener instead.
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                // An empty string, not null, marks the image as prefilled. The
                                // picker step after this block then skips this field.
                                textValue = ""
                            }
                        }

                        type.equals("Initial", true) -> {
                            if (activity.documentEditorViewModel.initialBitmap() != null) {
                                textView.background = BitmapDrawable(activity.resources, activity.documentEditorViewModel.initialBitmap())
                                activity.documentEditorViewModel.initialBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it)
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type.equals("Stamp", true) -> {
                            if (activity.documentEditorViewModel.stampBitmap() != null) {
                                textView.background = BitmapDrawable(activity.resources, activity.documentEditorViewModel.stampBitmap())
                                activity.documentEditorViewModel.stampBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it)
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type != null && type.equals("Email", true) -> {
                            // A signer email that is blank or only whitespace leaves the field
                            // untouched, and textValue stays null.
                            if (activity.documentEditorViewModel.signerEmail().trim().isNotEmpty()) {
                                textValue = activity.documentEditorViewModel.signerEmail()
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type.equals("Name", true) -> {
                            // The recipient label picks the part of the name to use. A label equal
                            // to the first-name label gives the first name, the last-name label
                            // gives the last name, and anything else, or null, gives the full
                            // name.
                            textValue = when {
                                recipientName != null && recipientName == activity.documentEditorViewModel.firstNameFieldLabel() ->
                                    activity.documentEditorViewModel.signerFirstName()
                                recipientName != null && recipientName == activity.documentEditorViewModel.lastNameFieldLabel() ->
                                    activity.documentEditorViewModel.signerLastName()
                                else -> activity.documentEditorViewModel.signerFullName()
                            }
                            if (textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type != null && type.equals("Company", true) -> {
                            if (activity.documentEditorViewModel.signerCompany().trim().isNotEmpty()) {
                                textValue = activity.documentEditorViewModel.signerCompany()
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type.equals("Jobtitle", true) -> {
                            if (activity.documentEditorViewModel.signerJobTitle().trim().isNotEmpty()) {
                                textValue = activity.documentEditorViewModel.signerJobTitle()
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                            }
                        }

                        type.equals("Date", true) -> {
                            val date = Date()
                            // Date fields need a non-null dateFormat; a null one throws here.
                            val formatter = SimpleDateFormat(dateFormat!!, Locale.getDefault())
                            textValue = formatter.format(date)
                            textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                            // The stored value is the current time in epoch milliseconds. Only the
                            // displayed text uses the format.
                            activity.updateFieldValue(fieldId, date.time.toString())
                            activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                        }
                    }

                } else {
                    // Prefill from the user's profile
                    val userProfile = activity.documentEditorViewModel.userProfile()

                    when {
                        type.equals("Signature", true) -> {
                            if (activity.documentEditorViewModel.signatureBitmap() != null) {
                                textView.hint = ""
                                textView.background = BitmapDrawable(textView.resources, activity.documentEditorViewModel.signatureBitmap())
                                activity.documentEditorViewModel.signatureBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it
                                    )
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type.equals("Initial", true) -> {
                            if (activity.documentEditorViewModel.initialBitmap() != null) {
                                textValue = ""
                                textView.hint = ""
                                textView.background = BitmapDrawable(textView.resources, activity.documentEditorViewModel.initialBitmap())
                                activity.documentEditorViewModel.initialBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it
                                    )
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                            }
                        }

                        type.equals("Stamp", true) -> {
                            if (activity.documentEditorViewModel.stampBitmap() != null) {
                                textView.hint = ""
                                textView.background = BitmapDrawable(textView.resources, activity.documentEditorViewModel.stampBitmap())
                                activity.documentEditorViewModel.stampBitmap()?.also {
                                    activity.applyImageToField(
                                        activity.currentDraggedView!!,
                                        textViewContainer,
                                        field,
                                        it
                                    )
                                }
                                activity.updateFieldValue(fieldId, "")
                                textViewContainer.isClickable = false
                                activity.attachTouchListener(clickedView)
                                textValue = ""
                            }
                        }

                        type.equals("Email", true) -> {
                            textValue = userProfile?.email
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                // Only profile-based fills are reported as auto-filled. Date
                                // fields are not reported in either mode.
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Name", true) -> {
                            textValue = when {
                                recipientName != null && recipientName == activity.documentEditorViewModel.firstNameFieldLabel() ->
                                    userProfile?.firstName
                                // The first name has already been taken above. So this picks the
                                // full name for a null label or any label other than the last-name
                                // label, and only the last-name label gets the last name alone.
                                recipientName == null || recipientName != activity.documentEditorViewModel.lastNameFieldLabel() ->
                                    "${userProfile?.firstName} ${userProfile?.lastName}"
                                else -> userProfile?.lastName
                            }
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Company", true) -> {
                            textValue = userProfile?.company
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Jobtitle", true) -> {
                            textValue = userProfile?.jobTitle
                            if (textValue != null && textValue.trim().isNotEmpty()) {
                                textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                                activity.updateFieldValue(fieldId, textValue)
                                activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                                activity.receivedDocumentEditorViewModel.onFieldAutoFilled(fieldId)
                            }
                        }

                        type.equals("Date", true) -> {
                            val date = Date()
                            // Same rule as the guest path: a null dateFormat throws. The stored
                            // value is epoch milliseconds, not the formatted text.
                            textValue = SignSDKUtils.formatDate(date, dateFormat!!)
                            textViewContainer.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.filledFieldBackground, null)
                            activity.updateFieldValue(fieldId, date.time.toString())
                            activity.updateWidgetStyle(textViewContainer, fieldId, textValue)
                        }
                    }
                }

                // This match is case-sensitive. Only these exact type names reach the image
                // picker, even though the checks inside ignore case.
                when (type) {
                    "Initial", "Signature", "Stamp", "Image" -> {
                        // Nothing was prefilled, so ask the user for the image
                        if (textValue == null) {
                            when {
                                type.equals("Signature", true) ||
                                type.equals("Initial", true) ->
                                    activity.showProfileSignSheet(fieldId, type)

                                type.equals("Stamp", true) ->
                                    activity.launchStampActivity(activity.signerSettingsLauncher)

                                type.equals("Image", true) ->
                                    activity.launchStampActivity(activity.imageLauncher, true)
                            }
                        }
                    }

                    else -> {
                        when {
                            // With a null dateFormat no picker is shown. In both cases the early
                            // return skips setting fieldClickedTag at the end.
                            type.equals("CustomDate", true) -> {
                                dateFormat?.also {
                                    activity.showDatePicker(fieldId, value, it, textViewContainer)
                                }
                                return
                            }

                            type.equals("Dropdown", true) -> {
                                // The selected id is recorded before the sheet opens, so the
                                // chosen value can be applied to this field.
                                activity.documentEditorViewModel.setSelectedFieldId(fieldId)
                                val selectedValue = when {
                                    // TextUtils.isEmpty counts both null and "" as empty. An unset
                                    // dropdown preselects the field's default value.
                                    TextUtils.isEmpty(value) -> previousValue
                                    else -> value
                                }
                                activity.showDropDownSheet(fieldName, field.dropdownValues(), selectedValue)
                            }

                            type.equals("Attachment", true) -> {
                                activity.showAttachments(field.attachments(), field.attachmentLabel())
                            }

                            // In guest and in-person signing the edit dialog always opens for text
                            // fields, even after a prefill. With a profile, it opens only when
                            // nothing was filled. A null fieldName never opens it.
                            fieldName != null && (activity.documentEditorViewModel.isGuestSigning() ||
                                activity.documentEditorViewModel.isInPersonSigning() ||
                                textValue.isNullOrEmpty()) -> {
                                activity.documentEditorViewModel.setSelectedFieldId(fieldId)
                                activity.showEditTextDialog(
                                    fieldName,
                                    SignSDKUtils.normalizeFieldType(field.fieldType()),
                                    if (value.isNullOrEmpty() && !previousValue.isNullOrEmpty()) previousValue else value,
                                    field.validation()
                                )
                            }
                        }
                    }
                }
            }
            // The tag is set even when no field matches the view id. Only the CustomDate path
            // returns before reaching it.
            clickedView.setTag(SdkIdRes.fieldClickedTag, true)
        }

        private fun invokeCallback(callbackFunction: (Any?) -> Unit, data: Any?) {
            callbackFunction(data)
        }
    

        const val SHARE_RESULT_CODE = 96
    

        fun forwardResponseMessage(activity: SignSDKDocumentEditorActivity, responseMessage: String) {
            activity.finishWithMessage(responseMessage)
        }

        private fun onEditorResult(
            activity: SignSDKDocumentEditorActivity,
            result: ActivityResult
        ) {
            activity.getDialogHelper().setLastClickTime(0L)
            activity.handleStampResult(result.data, result.resultCode)
        }

        private fun onPermissionResult(
            activity: SignSDKDocumentEditorActivity,
            isGranted: Boolean
        ) {
            activity.getDialogHelper().setLastClickTime(0L)
            if (isGranted) {
                activity.onDownloadClick()
            } else {
                showToast(
                    activity,
                    activity.getString(
                        R.string.zsign_sdk_permission_denied_message
                    )
                )
            }
        }

        /**
         * "save_template" uses a modal progress dialog. Every other API uses the inline progress
         * bar.
         */
        private fun handleNetworkState3(
            activity: SignSDKDocumentEditorActivity,
            networkState: NetworkState
        ) {
            when (networkState.status) {
                Status.LOADING -> {
                    if (networkState.apiName == "save_template") {
                        activity.getDialogHelper().showProgressDialog(
                            activity.supportFragmentManager,
                            networkState.message
                        )
                    } else {
                        activity.binding.signSdkEditorProgressBar.visibility =
                            View.VISIBLE
                    }
                }

                Status.SUCCESS -> {
                    // Template saving ends the editor. The message is shown as a toast and result
                    // code 96 is set before finish so the caller receives it.
                    if (networkState.apiName == "save_template") {
                        activity.getDialogHelper().dismissProgressDialog()
                        showToast(activity, networkState.message)
                        activity.setResult(96)
                        activity.finish()
                    } else {
                        // For other APIs, success switches the bar to determinate and starts the
                        // shown progress at 0%.
                        activity.binding.signSdkEditorProgressBar.isIndeterminate =
                            false
                        activity.binding.signSdkEditorProgressText.text = "0%"
                        activity.binding.signSdkEditorProgressText.visibility =
                            View.VISIBLE
                    }
                }

                Status.FAILED -> {
                    activity.binding.signSdkEditorProgressBar.visibility =
                        View.INVISIBLE
                    // Errors 14 and 15 show a confirm dialog and leave the editor open. Errors 17
                    // and 18 close the activity when the dialog is clicked.
                    when (networkState.errorCode) {
                        14, 15 -> {
                            activity.showConfirmDialog(
                                networkState.message
                            )
                        }

                        17, 18 -> {
                            activity.showConfirmDialog(
                                networkState.message,
                                activity.dialogClickListener
                            )
                        }

                        else -> {
                            // Other error codes get an error dialog only for these two API names.
                            // The details dialog closes the activity on click, the save dialog
                            // does not. Any other API only hides the progress bar.
                            if (networkState.apiName == "template_document_details ") {
                                activity.getDialogHelper()
                                    .showErrorDialog(
                                        activity,
                                        networkState.signSDKException,
                                        clickListener = activity.dialogClickListener,
                                        fragmentManager = activity.supportFragmentManager
                                    )
                            } else if (networkState.apiName == "save_template") {
                                activity.getDialogHelper()
                                    .dismissProgressDialog()
                                activity.getDialogHelper()
                                    .showErrorDialog(
                                        activity,
                                        networkState.signSDKException,
                                        fragmentManager = activity.supportFragmentManager
                                    )
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }

        fun getEditorResultLauncher(activity: SignSDKDocumentEditorActivity): ActivityResultLauncher<Intent> =
            activity.cloudSettingsLauncher

        fun getDeleteMenuItem(activity: SignSDKDocumentEditorActivity): MenuItem? =
            activity.deleteMenuItem
    
    }

    private var snackbar: Snackbar? = null

    /**
     * Both lateinit fields throw if read before they are assigned.
     */
    private lateinit var binding: ActivityDocumentEditorBinding

    private lateinit var sentDocumentEditorViewModel: SentDocumentEditorViewModel

    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel

    private lateinit var templateEditorViewModel: TemplateEditorViewModel

    private lateinit var documentSigningViewModel: DocumentSigningViewModel

    private lateinit var imagePagerAdapter: ImagePagerAdapter

    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener

    private var popupWindow: PopupWindow? = null

    private var currentPageView: View? = null

    private var currentDraggedView: View? = null

    private var isDocumentLoaded: Boolean = false

    private var declineMenuItem: MenuItem? = null

    private var forwardMenuItem: MenuItem? = null

    private var downloadMenuItem: MenuItem? = null

    private var deleteMenuItem: MenuItem? = null

    private var popupMenu: PopupMenu? = null

    private var helpMenuItem : MenuItem? = null

    private var settingsMenuItem : MenuItem? = null

    private lateinit var mHandler: Handler

    private var dragOffsetX: Float = 0f

    private var pageScale: Float = 0f

    /**
     * ViewModelProvider(this) returns the activity-scoped instance, which survives configuration
     * changes.
     */
    private val documentEditorViewModel: DocumentEditorViewModel by lazy {
        ViewModelProvider(this).get(DocumentEditorViewModel::class.java)
    }

    private val documentViewModel: DocumentViewModel by lazy {
        ViewModelProvider(this).get(DocumentViewModel::class.java)
    }

    /**
     * Only the positive button acts. Cache and session are cleared before finishing, and any other
     * button leaves the screen open.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getSdkHelper().clearCache()
            getSdkHelper().clearSession()
            finish()
        }
    }

    /**
     * A denied camera permission does nothing further.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            }
        }

    private val documentActionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK)
                showDeleteSnackBar()
        }

    /**
     * The result code is not checked; only the presence of returned data matters. If the image
     * cannot be decoded, or no field container is under the dragged view, nothing is applied.
     */
    private val signViaImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data != null) {
                val imageUri = it.data!!.getStringExtra("imageUri")
                val imageBitmap = imageUri?.toUri()?.getBitmap(contentResolver)
                val textViewContainer: View? = currentDraggedView?.findViewById(R.id.field_text_container)
                textViewContainer?.let { container ->
                    val recipientField =
                        documentEditorViewModel.getFieldsMap()[container.getTag(R.id.field_id_tag)] as EditorField
                    imageBitmap?.let { b ->
                        documentEditorViewModel.setSignatureBitmap(b)
                        applyImageToField(currentDraggedView!!, textViewContainer, recipientField, b)
                    }
                }
            }
        }

    /**
     * Back handling finishes the screen unless a branch returns first. Only unsaved changes and
     * filled but unsubmitted received fields keep the activity open. View-only documents finish
     * with no result set.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewModel = documentEditorViewModel
            val activity = this@SignSDKDocumentEditorActivity
            if (!viewModel.isViewOnly()) {
                val statusCode = viewModel.getRequestStatus()
                // Drafts and manual-signing corrections share one rule. Unsaved changes trigger a
                // refresh and keep the screen. Otherwise the draft alert or a cancel result is
                // set, and execution still reaches finish() below.
                if (statusCode == RequestStatus.DRAFT.status ||
                    statusCode == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                ) {
                    if (viewModel.hasUnsavedChanges()) {
                        activity.onRefreshRequested()
                        return
                    }
                    if (viewModel.hasDraftChanges()) {
                        val errorMessage = activity.getString(R.string.zsign_sdk_editor_activity_document_draft_message)
                        SignSDKUtils.showAlert(activity, errorMessage)
                    } else {
                        activity.setResult(RESULT_CANCELED)
                    }
                } else if (statusCode == RequestStatus.IN_PROGRESS.status) {
                    // Because || short-circuits, getRecipients()[0] is read only when the current
                    // user is a signer. That path expects at least one recipient.
                    if (!viewModel.isCurrentUserSigner() ||
                        viewModel.getRecipients()[0].status != ActionStatus.SIGNING_INITIATED.action
                    ) {
                        if (viewModel.isReceivedDocument()) {
                            if (viewModel.isDocumentModified()) {
                                // 95: result code reported when the document was modified
                                activity.setResult(95)
                            }
                            if (activity.receivedDocumentEditorViewModel.hasFilledFields() &&
                                !activity.documentEditorViewModel.isSubmitted()
                            ) {
                                activity.onFieldsChanged()
                                return
                            }
                        }
                    } else {
                        if (viewModel.hasUnsavedChanges()) {
                            activity.onRefreshRequested()
                            return
                        }
                        activity.setResult(RESULT_CANCELED)
                    }
                }
                // This runs after every branch that did not return, so a modified document reports
                // this code before finishing. On received documents it may already have been set
                // above.
                if (viewModel.isDocumentModified()) {
                    activity.setResult(95)
                }
            }
            this@SignSDKDocumentEditorActivity.finish()
        }
    }

    /**
     * The result is handled only while a dragged field view is set. The result code is not checked
     * here.
     */
    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            currentDraggedView?.let {
                handlePickResult(it, documentViewModel, documentEditorViewModel) { name ->
                    showTextFieldDialog(name)
                }
            }
        }

    private val signViaTextLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    private val documentRestrictedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleRejectResult(it, documentEditorViewModel.getRecipients(), documentEditorViewModel, "FIELD_RESTRICTED", true)
        }

    private val exportToPDFLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A successful result without a target uri is ignored.
                val uri: Uri = it.data?.data ?: return@registerForActivityResult
                documentViewModel.saveDocumentToLocal(uri, this)
            }
        }

    private val attachmentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.let { data ->
                    handleAttachmentResult(data)
                }
            }
        }

    private val cloudProviderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCloudProviderResult(it.resultCode)
        }

    private fun openCurrentDocument() {
        SignSDKUtils.openDocument(this, SignSDKUtils.toNonNullString(documentEditorViewModel.getActionId()))
    }

    private fun initFieldManager() {
        imagePagerAdapter = EditorPresenter()
    }

    /**
     * Without a network, this method always returns after the offline branch, so the online
     * submission steps never run offline. If offline signing is disabled, only the no-internet
     * error is shown.
     */
    private fun handleSigningCompletion() {
        if (!SignSDKUtils.isNetworkAvailable()) {
            if (documentEditorViewModel.isOfflineSigningEnabled()) {
                // Offline signing proceeds only when the save reports exactly "success". Any other
                // reply leaves the screen as it is, with no message.
                if (getSdkHelper().saveOfflineSignedData(
                        documentEditorViewModel.getRequestId(),
                        documentEditorViewModel.getRecipients()
                    ) == "success"
                ) {
                    logEvent(EventsName.SIGNED_OFFLINE.eventName)
                    getSdkHelper().getOfflineCallback()?.updateOfflineStatus(
                        SignSDKUtils.toNonNullString(documentEditorViewModel.getDocumentId()),
                        OfflineStatus.OFFLINE_SIGNED.status,
                        Calendar.getInstance().timeInMillis,
                        documentEditorViewModel.getRequestId()
                    )
                    getSdkPreferences().setShowInAppReview(true)
                    documentEditorViewModel.setSignedOffline(true)
                    finishSigning()
                }
            } else SignSDKUtils.showNoInternetError(this)
            return
        }

        val message = getString(R.string.zsign_sdk_editor_activity_signing_document_progress_message)
        if (documentEditorViewModel.isInPersonSigning()) {
            if (documentEditorViewModel.isOfflineSigningEnabled()) {
                // A successful online in-person signing supersedes any stored offline copy. The
                // data is cleared and the status is reset to null, 0L and an empty request id
                // before signing.
                getSdkHelper().clearOfflineData(documentEditorViewModel.getRequestId(), documentEditorViewModel.getActionId())
                getSdkHelper().getOfflineCallback()?.updateOfflineStatus(
                    SignSDKUtils.toNonNullString(documentEditorViewModel.getDocumentId()),
                    null,
                    0L,
                    ""
                )
            }
            logEvent(EventsName.IN_PERSON_SIGNING.eventName)
            documentSigningViewModel.signDocument(message)
        } else {
            // Payment is checked only when there are no sign-via options. An unpaid,
            // payment-enabled request gets a confirmation first instead of being submitted.
            if (documentEditorViewModel.getSigningOptions().isNullOrEmpty()) {
                if (documentEditorViewModel.isPaymentEnabled() && !documentEditorViewModel.getPaymentDetails().isPaid) {
                    showConfirmationDialog()
                } else {
                    submitSigning()
                }
            } else showSignViaOptionDialog()
        }
    }

    /**
     * Approver actions get approve wording. An empty or other action type falls back to the
     * signing wording.
     */
    private fun showSkipDialog() {
        val title: String
        val message: String
        if (!TextUtils.isEmpty(documentEditorViewModel.getActionType()) &&
            documentEditorViewModel.getActionType() == ActionType.APPROVER.type
        ) {
            title = getString(R.string.zsign_sdk_editor_activity_skip_approving_header_text)
            message = getString(R.string.zsign_sdk_editor_activity_skip_approving_message)
        } else {
            title = getString(R.string.zsign_sdk_editor_activity_skip_signing_header_text)
            message = getString(R.string.zsign_sdk_editor_activity_skip_signing_message)
        }

        // The tag lookup stops repeated taps from stacking several confirmation dialogs.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            // 37: request code of the skip confirmation dialog
            getSdkHelper().createConfirmationDialog(
                this,
                title,
                message,
                getString(R.string.zsign_sdk_yes),
                getString(R.string.zsign_sdk_no),
                true,
                37
            )
                .show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun observeFieldTypes() {
        // A null list is ignored. Every emission registers all of its field types again.
        documentEditorViewModel.getFieldTypesLiveData().observe(this) { fieldTypeList ->
            fieldTypeList?.forEach {
                documentEditorViewModel.addFieldType(it.fieldTypeName, it.fieldTypeId)
            }
        }
    }

    private fun openCustomTab(url: String) {
        CustomTabsIntent.Builder()
            .setColorScheme(createTouchListenerColor())
            .build()
            .apply {
                launchUrl(this@SignSDKDocumentEditorActivity, Uri.parse(url))
            }
    }

    /**
     * An id missing from the fields map returns without change. Categories not listed below are
     * never autofilled.
     */
    private fun autofillField(id: Int) {
        val recipientField = documentEditorViewModel.getFieldsMap()[id] as EditorField? ?: return
        val fieldTypeId = recipientField.getFieldTypeId()
        val value: String? = when (recipientField.getFieldCategory()) {
            "Company" -> documentEditorViewModel.getUserProfile()?.company

            "Jobtitle" -> documentEditorViewModel.getUserProfile()?.jobTitle

            "Signature" -> {
                // Signature, Initial and Stamp write an empty value only when a saved one exists.
                // With none saved, the field is left untouched.
                if (documentEditorViewModel.getSignature() != null) updateFieldValue(id, "")
                return
            }

            "Initial" -> {
                if (documentEditorViewModel.getInitial() != null) updateFieldValue(id, "")
                return
            }

            "Date" -> {
                // Stores the current time as epoch milliseconds in decimal text, not a formatted
                // date.
                updateFieldValue(id, Date().time.toString())
                return
            }

            "Name" -> when {
                // A name field matching the first-name or last-name type id gets only that part.
                // Any other name field joins the non-null parts with one space, so "A" and "B"
                // give "A B".
                fieldTypeId != null && fieldTypeId == documentEditorViewModel.getFirstNameTypeId() ->
                    documentEditorViewModel.getUserProfile()?.firstName

                fieldTypeId != null && fieldTypeId == documentEditorViewModel.getLastNameTypeId() ->
                    documentEditorViewModel.getUserProfile()?.lastName

                else -> listOfNotNull(
                    documentEditorViewModel.getUserProfile()?.firstName,
                    documentEditorViewModel.getUserProfile()?.lastName
                ).joinToString(" ")
            }

            "Email" -> documentEditorViewModel.getUserProfile()?.email

            "Stamp" -> {
                if (documentEditorViewModel.getStamp() != null) updateFieldValue(id, "")
                return
            }

            else -> return
        }
        // Whitespace-only or missing values are skipped. A missing profile yields "" for a
        // combined name, so nothing is written.
        if (value != null && value.trim().isNotEmpty()) updateFieldValue(id, value)
    }

    private fun showSnackbar(message: String) {
        // This local hides the snackbar property, which this method leaves unchanged. The bar
        // stays until OK is tapped.
        val snackbar = Snackbar.make(binding.snackbarContainer, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.zsign_sdk_ok)) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    private fun styleFieldView(textViewContainer: View?, fieldType: String) {
        val fieldTextView: TextView? = textViewContainer?.findViewById(R.id.field_text_view)
        if (textViewContainer != null) {
            // Filled radio groups stay enabled. Every other filled field type is disabled.
            if (fieldType != "Radiogroup") textViewContainer.isEnabled = false
            textViewContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.field_filled_background, theme)
        }
        // Selected radio and checkbox markers are drawn only on received documents.
        if (documentEditorViewModel.isReceivedDocument()) {
            if (fieldType == "Radiogroup")
                fieldTextView?.setBackgroundResource(R.drawable.radio_button_selected)
            if (fieldType == "Checkbox")
                fieldTextView?.setBackgroundResource(R.drawable.checkbox_selected)
        }
    }

    private fun requestContactsPermission() {
        // Contacts are initialised only while the document is unmodified.
        if (!documentEditorViewModel.isDocumentModified()) documentEditorViewModel.initContacts()
        // Below Android M, permissions are granted at install, so contacts are read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 34: request code of the contacts permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                34
            )
            // When permission must be requested, no contacts are read in this call.
            return
        }
        documentEditorViewModel.setDeviceContacts(
            ContactsMapper.toDomainContacts(
                SignSDKUtils.getDeviceContacts(this)
            )
        )
    }

    private fun observeUser() {
        documentEditorViewModel.getUserLiveData().observe(this) {
            it?.let {
                documentEditorViewModel.setUserProfile(it.userProfile)
            }
        }
    }

    private fun disableFieldView(textViewContainer: View?, fieldType: String) {
        val fieldTextView: TextView? = textViewContainer?.findViewById(R.id.field_text_view)
        if (textViewContainer != null) {
            // Unlike styleFieldView, every type is disabled here and the background is cleared.
            // Only the radio-group marker is restored.
            textViewContainer.isEnabled = false
            textViewContainer.background = null
        }
        if (documentEditorViewModel.isReceivedDocument() && fieldType == "Radiogroup")
            fieldTextView?.setBackgroundResource(R.drawable.radio_button_selected)
    }

    private fun scheduleScrollTo(nextScopeItem: Int) {
        // Posting defers the page switch by 50 ms instead of running it inside the current call.
        // mHandler must be initialised first.
        mHandler.postDelayed(
            {
                showPageAtIndex(nextScopeItem)
            },
            50
        )
    }

    private val getDocumentEditorViewModel: DocumentEditorViewModel
        get() = documentEditorViewModel.value

    private val requestActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        getDataManager().updateLastClickTime(0L)
        if (result.resultCode == RESULT_OK) {
            handleSignatureResult(result.data)
        }
    }

    // Moves the pager to the chosen page and refreshes its pages
    private val onThumbnailSelected: (Int) -> Unit = { position ->
        binding.signSdkEditorViewPager.setCurrentItem(position, true)
        imagePagerAdapter.notifyDataSetChanged()
    }

    private fun populateFieldView(
        textViewContainer: View,
        fieldId: Int,
        format: String?,
        displayValue: String?,
        fieldProperties: DomainTextFieldProperty,
        fieldType: String
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkEditorFieldText)

        when {
            fieldType.equals("Signature", ignoreCase = true) -> {
                val value = displayValue ?: ""
                // With no signature bitmap yet, the method returns before touching the view or the
                // stored value, so the field keeps its previous state.
                val bitmap = getDocumentEditorViewModel.signatureBitmap ?: return
                textView.background = BitmapDrawable(resources, bitmap)
                textView.isEnabled = false
                updateFieldValue(fieldId, value)
            }

            fieldType.equals("Initial", ignoreCase = true) -> {
                val value = displayValue ?: ""
                val bitmap = getDocumentEditorViewModel.initialBitmap ?: return
                textView.background = BitmapDrawable(resources, bitmap)
                textView.isEnabled = false
                updateFieldValue(fieldId, value)
            }

            fieldType.equals("Stamp", ignoreCase = true) -> {
                val value = displayValue ?: ""
                val bitmap = getDocumentEditorViewModel.stampBitmap ?: return
                textView.background = BitmapDrawable(resources, bitmap)
                textView.isEnabled = false
                updateFieldValue(fieldId, value)
            }

            fieldType.equals("Email", ignoreCase = true) -> {
                // Null, empty and whitespace-only values are skipped entirely; the stored field
                // value is left unchanged.
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Name", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Company", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Jobtitle", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Date", ignoreCase = true) -> {
                // An explicit field format wins; the view model's date format is only the
                // fallback.
                val dateFormat = if (format != null) format else getDocumentEditorViewModel.dateFormat
                val dateFormatObj = SimpleDateFormat(dateFormat, Locale.getDefault())

                // The content of displayValue is never used, only its presence: the field stores
                // the current time in epoch milliseconds and shows that same instant in the chosen
                // format.
                if (displayValue != null) {
                    val date = Date()
                    val formattedDate = dateFormatObj.format(date)

                    updateFieldValue(fieldId, date.time.toString())
                    bindFieldView(textViewContainer, fieldId, formattedDate, fieldProperties)
                }
            }

            fieldType.equals("Textfield", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Checkbox", ignoreCase = true) -> {
                // Checkbox fields are given the view model's allFields value rather than
                // displayValue.
                updateFieldValue(fieldId, getDocumentEditorViewModel.allFields)
            }
        }
    }

    private fun showSignedDocumentStatusSheet(
        transactionStatus: String,
        descriptionText: String = "",
        isToShowAvailableDocuments: Boolean = false
    ) {
        // Prevent duplicate bottom sheets
        if (supportFragmentManager.findFragmentByTag("signedDocumentStatusSheet") != null) {
            return
        }
        SignedDocumentStatusSheet.newInstance(
            transactionStatus,
            descriptionText,
            isToShowAvailableDocuments,
            getDocumentEditorViewModel.isEnterpriseDocumentSendUser,
            getDocumentEditorViewModel.requestId,
            getDocumentEditorViewModel.uploadEnabled,
            getDocumentEditorViewModel.hasDocumentDetailsJoinToken(),
            getDocumentEditorViewModel.isDocumentDownloadComplete
        ).show(supportFragmentManager, "signedDocumentStatusSheet")
    }

    private fun dismissEditorPopupMenu() {
        // Dismiss the popup menu if currently showing
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
    }

    private fun observeNetworkState() {
        getSharedViewModel().observeNetworkState().observe(this) {
            when (it.status) {
                // Success shows the pages and resets the progress text to 0% so the next load
                // starts from zero.
                Status.SUCCESS -> {
                    binding.viewPager.visibility = View.VISIBLE
                    binding.progressLayout.visibility = View.GONE
                    binding.tvProgress.text = "0%"
                    this@SignSDKDocumentEditorActivity.refreshScreen()
                }
                Status.LOADING -> {
                    binding.viewPager.visibility = View.GONE
                    binding.progressLayout.visibility = View.VISIBLE
                    binding.tvProgress.text = "0%"
                    // The sign button is hidden while loading. This branch does not restore it.
                    binding.btnSign.visibility = View.GONE
                }

                Status.FAILED -> {
                    // The failure dialog is not cancelable, so the user must act through the
                    // dialog's click listener.
                    getDialogHelper().showAlertDialog(
                        this,
                        message = it.message.toDisplayMessage(),
                        dialogClickListener = getDialogClickListener(),
                        isCancelable = false
                    )
                }
            }
        }
    }

    private fun showFieldPopupMenu(currentDraggedView: View, fieldType: String) {
        if (getDocumentEditorViewModel.isFieldEditingLocked()) {
            return
        }

        // Inflate popup menu layout with binding
        val popupMenuBinding = EditorPopupMenuBinding.inflate(
            layoutInflater,
            LinearLayout(this),
            false
        )
        popupMenuBinding.setListener(this)

        val popupMenuView = popupMenuBinding.root
        val viewModel = getDocumentEditorViewModel

        // Hide duplicate and delete options for certain field types
        if (viewModel.isSigningMode()) {
            // These comparisons are case-sensitive, unlike the ignoreCase checks in
            // populateFieldView.
            if (fieldType == "Signature" || fieldType == "Initial" ||
                fieldType == "Stamp" || fieldType == "Checkbox") {
                popupMenuBinding.editorPopupDuplicate.visibility = View.GONE
                popupMenuBinding.editorPopupDelete.visibility = View.GONE
            }
        }

        if (fieldType == "Attachment") {
            popupMenuBinding.editorPopupDuplicate.visibility = View.GONE
            popupMenuBinding.editorPopupDelete.visibility = View.GONE
        }

        // Calculate positioning
        val zoomView = currentPageView!!.findViewById<SignSDKZoomView>(SdkIdRes.signSdkEditorZoomView)
        val zoomLevel = zoomView.zoom

        val horizontalDrag = viewModel.zoomViewWidth
        val verticalDrag = viewModel.zoomViewHeight
        // Treating zoomX as the viewport centre, subtracting half the visible width in page units
        // gives the left edge; e.g. width 1000 at zoom 2 puts the edge 250 units left of zoomX.
        val xRelativeToPage = zoomView.zoomX - (horizontalDrag / (2 * zoomLevel))
        val yRelativeToPage = zoomView.zoomY - (verticalDrag / (2 * zoomLevel))

        // The header offset is added only outside signing mode.
        val actionBarOffset = if (!viewModel.isSigningMode()) viewModel.headerOffset else 0

        val fieldX = currentDraggedView.getX().toInt()
        val fieldY = currentDraggedView.getY().toInt()

        // Half the field's on-screen width, e.g. a 100px field at zoom 2 gives 100.
        val widthScaled = currentDraggedView.getMeasuredWidth() * zoomLevel / 2

        // Measuring with unspecified specs gives the popup's natural size before it is shown, so
        // it can be centred.
        popupMenuView.measure(0, 0)
        val popupWidth = popupMenuView.measuredWidth
        val popupHeight = popupMenuView.measuredHeight
        // Shift that centres the popup over the field: 100 - 80 / 2 = 60 for an 80px-wide popup.
        val popupHalfWidth = widthScaled - popupWidth / 2

        val iconSize = currentDraggedView.findViewById<ImageView>(SdkIdRes.signSdkEditorFieldIcon).measuredWidth
        // Field position relative to the visible left edge, scaled to screen pixels, plus half the
        // horizontal padding; e.g. (300 - 250) * 2 + 20 / 2 = 110.
        val leftOffset = ((fieldX - xRelativeToPage) * zoomLevel).toInt() +
                (viewModel.zoomViewHorizontalPadding / 2)

        val topOffset = ((fieldY - yRelativeToPage) * zoomLevel).toInt() +
                (viewModel.zoomViewVerticalPadding / 2)

        // Falls back to 0 when the theme does not resolve actionBarSize.
        val toolbarHeight: Int = run {
            val tv = TypedValue()
            if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else 0
        }

        val popupX = (leftOffset + popupHalfWidth - (iconSize * zoomLevel / 2)).toInt()
        // The popup is lifted 16dp above the field's top edge.
        var popupY = (topOffset + toolbarHeight + actionBarOffset - SignSDKUtils.dpToPx(16)).toInt()

        // Display cutouts exist only from API 28; on a cutout device half the visible frame's top
        // inset is added to popupY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val windowInsets = window.decorView.rootWindowInsets
            val displayCutout = windowInsets.displayCutout
            val statusBarHeight = Rect()
            window.decorView.getWindowVisibleDisplayFrame(statusBarHeight)
            val notchHeight = statusBarHeight.top
            if (displayCutout != null) {
                popupY += notchHeight / 2
            }
        }

        // Any popup already showing is dismissed before the reference is replaced, so only one is
        // tracked at a time.
        dismissEditorPopupMenu()
        popupWindow = PopupWindow().apply {
            contentView = popupMenuView
            height = popupHeight
            width = popupWidth
            isTouchable = true
            // Not focusable and outside-touchable, so touches outside the popup dismiss it.
            isFocusable = false
            isOutsideTouchable = true
            showAtLocation(currentDraggedView, Gravity.NO_GRAVITY, popupX, popupY)
            animationStyle = SdkAnimRes.popupWindowAnimation
        }
    }

    private fun loadDocumentByStatus() {
        when (getDocumentEditorViewModel.documentType) {
            DocumentEditorViewModel.DocumentType.SENT -> {
                if (getDocumentEditorViewModel.isDraft()) {
                    sentDocumentEditorViewModel.loadDraftDocument()
                } else {
                    sentDocumentEditorViewModel.loadDocument()
                }
            }
            DocumentEditorViewModel.DocumentType.RECEIVED -> {
                if (getDocumentEditorViewModel.isSignerVerified()) {
                    // After a refresh, a queued pending action is run once.
                    if (getDocumentEditorViewModel.shouldRefreshDocumentDetails()) {
                        refreshDocumentDetails()
                        if (getDocumentEditorViewModel.hasPendingAction()) {
                            getDocumentEditorViewModel.processPendingAction()
                        }
                    } else {
                        receivedDocumentEditorViewModel.loadSignerDocument()
                    }
                } else {
                    receivedDocumentEditorViewModel.loadDocument()
                }
            }
            DocumentEditorViewModel.DocumentType.TEMPLATE -> {
                templateEditorViewModel.loadTemplate()
            }
            else -> {}
        }
    }

    private fun applyBoxSizeToLayout(
        layoutParams: ViewGroup.LayoutParams,
        textViewContainer: View,
        measuredSize: IntArray,
        disableResize: Boolean = false,
        isAscending: Boolean = true,
        onChange: Boolean = true
    ) {
        // 20dp is added to the measured text size in each resized dimension; e.g. at density 2 a
        // 120px-wide text gets a 160px-wide box.
        val paddingValue = 20

        // Update height if the field needs resizing
        if (isAscending) {
            val newHeight = measuredSize[1] + SignSDKUtils.dpToPx(paddingValue).toInt()
            layoutParams.height = newHeight
        }

        // Update width if enabled and the field needs resizing
        if (!disableResize && onChange) {
            val newWidth = measuredSize[0] + SignSDKUtils.dpToPx(paddingValue).toInt()
            layoutParams.width = newWidth
        }

        // Apply updated layout parameters
        textViewContainer.layoutParams = layoutParams
    }

    private fun showUploadSignedDocumentSheet() {
        // The tag check keeps a second upload sheet from stacking on an existing one.
        if (supportFragmentManager.findFragmentByTag("uploadSignedDocumentFragment") == null) {
            UploadSignedDocumentFragment.newInstance(
                getDocumentEditorViewModel.requestId,
                getDocumentEditorViewModel.hasJoinToken,
                getDocumentEditorViewModel.actionId,
                getDocumentEditorViewModel.documentId,
                    true
            ).show(supportFragmentManager, "uploadSignedDocumentFragment")
        }
    }

    private fun observeDocumentDetails() {
        getDocumentEditorViewModel.documentDetails.observe(this) { details ->
            val intent = SignSDKUtils.createRefreshIntent(details.requestId)
            // The refresh broadcast is sent before finishing so listeners get the request id while
            // this result is delivered.
            SignSDKUtils.sendLocalBroadcast(this, intent)
            // 96 is the result code returned to the caller whenever document details arrive.
            setResult(96)
            finish()
        }
    }

    private fun resetLoadingState() {
        // The loading screen and zero progress are restored first, then sharing and download start
        // again from scratch.
        binding.signSdkEditorLoadingLayout.visibility = View.VISIBLE
        binding.signSdkEditorViewPager.visibility = View.GONE
        binding.signSdkEditorProgressBar.progress = 0
        binding.signSdkEditorLoadingText.text = getString(ErrorMessages.downloadingDocumentMessage)

        getDocumentEditorViewModel.setDownloadProgress(0)
        isDocumentLoaded = false

        shareDocument()
        downloadDocument(true)
    }

    private fun setupDocumentView() {

        // Page point sizes come from a file in the request's document folder; a null or empty
        // result leaves the view model's sizes as they were.
        val documentPagePointSize = SignSDKUtils.parsePagePointSizes(getDataManager().readFile("documentPagePointSize.txt", SignSDKUtils.getDocumentFolderPath(this, getDocumentEditorViewModel.requestId)))
        if (!documentPagePointSize.isNullOrEmpty()) {
            getDocumentEditorViewModel.setPagePointSizes(documentPagePointSize)
        }

        // When sending is restricted, only admin users see the send button.
        if(getDocumentEditorViewModel.isSendButtonRestricted()) {
            val isAdminUser: Boolean = getUserInfo().isAdmin
            binding.signSdkEditorSendBtn.visibility = if (isAdminUser) View.VISIBLE else View.GONE
        }


        getDocumentEditorViewModel.preparePages()
        binding.setIsEditMode(getDocumentEditorViewModel.isEditMode())

        initFieldManager()

        // The first page comes from pagePositions when available, else from documentPages; one of
        // them must be non-empty.
        loadPage(
            if (getDocumentEditorViewModel.pagePositions.isNotEmpty()) {
                getDocumentEditorViewModel.pagePositions[0].documentId
            } else {
                getDocumentEditorViewModel.documentPages[0].documentId
            },
            0
        )

        updateActionVisibility()
        setupImagePager()
        updateSignButtonText()
        updateSignButtonVisibility()
        checkPendingRequest()
        // The approval-waiting check ignores case.
        if (getDocumentEditorViewModel.actionStatus.equals(ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action, true)) {
            showSnackbar(getString(ErrorMessages.waitingForApprovalMessage))
        }
    }

    private fun showImageLoadingSnackbar(fieldName: String) {
        snackbar = Snackbar.make(
            binding.signSdkEditorRootLayout,
            String.format(getString(ErrorMessages.imageLoadingSnackbarMessage), fieldName),
            Snackbar.LENGTH_INDEFINITE
        ).also { it.show() }
    }

    private val editorResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleEditorResult(this, result)
        }

    /**
     * Handles the result returned from ActivityResultLauncher for editor operations.
     */
    private fun handleEditorResult(activity: SignSDKDocumentEditorActivity, result: ActivityResult) {
        // Clearing the last click time means the first click after returning is not measured
        // against the click that opened the launched screen.
        activity.getClickHandler().setLastClickTime(0L)

        // Only result code 80 carries field data. Any other result, a cancel included, leaves the
        // fields as they were.
        if(result.resultCode == 80) {
            activity.handleFieldResult(result.data)
        }
    }

    private fun updateResultCode() {
        // Read-only is checked before signable, so a document that is both reports 95. Every other
        // state reports 96.
        val resultCodeToSet = when {
            getDocumentEditorViewModel().isReadOnly() -> 95
            getDocumentEditorViewModel().isSignable() -> 94
            else -> 96
        }
        setResult(resultCodeToSet)
    }

    /** Updates the sign button visibility based on the document state. **/
    private fun updateSignButtonVisibility() {
        // When signing is not possible the sign button keeps whatever visibility it already has.
        if (!getDocumentEditorViewModel().canSign()) return
        if (getDocumentEditorViewModel().getActionType() == ActionStatus.SIGN.action
            || getDocumentEditorViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action || getDocumentEditorViewModel().getActionType() == ActionStatus.APPROVER.action) {

            val isSign = RequestStatus.IN_PROGRESS.status == getDocumentEditorViewModel().getRequestStatus()
            val isMyPending = RequestStatus.MY_PENDING.status == getDocumentEditorViewModel().getRequestStatus()
            // The button is shown only while the request is in progress or pending on the current
            // user and no in-person signing is pending. Otherwise it is hidden.
            if ((isSign || isMyPending) && !getDocumentEditorViewModel().isInPersonPending()) {
                animateResizeView(binding.signSdkEditorSignBtn)
            }else{
                binding.signSdkEditorSignBtn.visibility = View.GONE
            }
            syncRecipientFieldValues()
            // Signing controls are set up for self-signing, or for in-person signing once nothing
            // in person is pending.
            if((getDocumentEditorViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action && !getDocumentEditorViewModel().isInPersonPending()) || getDocumentEditorViewModel().isSelfSign()) {
                setupSigningControls()
            }
        }
    }

    /**
     * Observes document details using ViewModel and updates UI components accordingly.
     */
    private fun observeDocumentDetails2() {
        getDocumentEditorViewModel().getDocumentDetailsLiveData().observe(this) { details ->
            storeRequestId(this@SignSDKDocumentEditorActivity, details.requestId.nonNullOrEmpty())
            if (getDocumentEditorViewModel().isInPersonMode()) {
                // The first action decides whether this is an in-person process, by having an
                // in-person email or name. The actions list must hold at least one entry here, or
                // indexing it throws.
                val isInPersonProcess: Boolean =
                    (!details.actions[0].inPersonEmail.isNullOrEmpty()
                            || !details.actions[0].inPersonName.isNullOrEmpty())

                // For an in-person process the first entry of signIdList wins. A null or empty
                // list falls back to details.signId, as does a process that is not in person.
                val value = if (isInPersonProcess) {
                    if (!details.signIdList.isNullOrEmpty()) {
                        details.signIdList[0].signId
                    } else {
                        details.signId
                    }
                } else {
                    details.signId
                }

                onSigningRequested(value.nonNullOrEmpty(), isInPersonProcess)
            }
            // Every emission of document details ends the activity with 96. In in-person mode,
            // signing is requested first.
            setResult(96)
            finish()
        }
    }

    private fun signWithCloudProvider(cloudProvider: DomainCloudProvider) {
        documentSigningViewModel.startCloudSigning(
            getString(R.string.zsign_sdk_cloud_signing_document_progress_message),
            cloudProvider.cloudProviderId,
            "emudhra_signing"
        )
    }

    /**
     * Binds the guest user's document details to the corresponding views.
     *
     * This method sets the document title and extracts action data to update field status, labels,
     * and visibility of certain menu items. It also triggers UI changes based on the current status.
     */
    private fun bindGuestDocumentDetails(guestDocumentDetails: DomainDocumentDetails) {
        // Without signer settings, sign-later and the image field modes keep their current values.
        if (guestDocumentDetails.signerSetting != null) {
            receivedDocumentEditorViewModel.setSignLaterEnabled(!guestDocumentDetails.signerSetting.isSignLaterDisabled)
            receivedDocumentEditorViewModel.setAllowedImageFieldModes(guestDocumentDetails.signerSetting.allowedImageFieldModes)
        }
        binding.signSdkEditorTitle.text = guestDocumentDetails.requestName
        getDocumentEditorViewModel().setDocumentDetails(guestDocumentDetails)
        val actions = guestDocumentDetails.actions

        if (actions.isNotEmpty()) {
            val action = actions[0]
            // myStatus is filled from the first action only when it is empty and the action has a
            // status. A status already present is kept.
            if (guestDocumentDetails.myStatus.nonNullOrEmpty().isEmpty() && action.actionStatus != null) {
                guestDocumentDetails.myStatus = action.actionStatus
            }
            getDocumentEditorViewModel().getPaymentInfo().setHasPayment(action.hasPayment)
            getDocumentEditorViewModel().setPrivateNotes(action.privateNotes)
            getDocumentEditorViewModel().setActionType(action.actionType)
            val actionStatus = action.actionStatus
            // Help shows only when manual signing is allowed, the request is in progress and
            // manual signing has not started. The check below hides it again for finished actions.
            helpMenuItem?.isVisible =
                guestDocumentDetails.isManualSigningAllowed && getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && !getDocumentEditorViewModel().isManualSigningStarted()
            // Determines action status and updates UI accordingly
            if (actionStatus == ActionStatus.SIGNED.action || actionStatus == ActionStatus.REJECTED.action || actionStatus == ActionStatus.FORWARDED.action || actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action || actionStatus == ActionStatus.MANUALLY_SIGNED.action) {
                helpMenuItem?.isVisible = false
                getDocumentEditorViewModel().setActionStatusLabel(actionStatus.lowercase(Locale.getDefault()))
            }
        }
        val signerSetting = guestDocumentDetails.signerSetting
        // A null setting reads as false, so download, email and forward stay enabled.
        getDocumentEditorViewModel().setDownloadPdfDisabled(signerSetting?.isDownloadPdfDisabled.isTrue())
        getDocumentEditorViewModel().setSendEmailDisabled(signerSetting?.isSendEmailDisabled.isTrue())
        getDocumentEditorViewModel().setForwardDisabled(signerSetting?.isForwardDisabled.isTrue())

        // Redirection is only switched on here, never off. A value set earlier stays when the
        // settings do not allow it.
        if (signerSetting?.isRedirectionAllowed.isTrue()) {
            getDocumentEditorViewModel().setRedirectionAllowed(true)
            getDocumentEditorViewModel().setRedirectPages(signerSetting?.redirectPages)
        }
        // The sign id held by the view model replaces whatever these details carried.
        guestDocumentDetails.signId = getDocumentEditorViewModel().getSignId()
        getDocumentEditorViewModel().updateAttachments(
            guestDocumentDetails.attachments,
            guestDocumentDetails.actions,
            binding.signSdkEditorViewPager.currentItem
        )

        // Read-only documents are marked loaded at once. Others are refreshed first.
        if (getDocumentEditorViewModel().isReadOnly()) {
            setFieldsLoaded()
        } else {
            getDocumentEditorViewModel().refreshDocument()
        }
    }

    /**
     * Binds the host user's document details to the corresponding views.
     *
     * Sets the document title, signer settings and menu item visibility, and updates the
     * action status label when the action is already completed.
     */
    private fun bindHostDocumentDetails(hostDocumentDetails: DomainDocumentDetails) {
        binding.signSdkEditorTitle.text = hostDocumentDetails.requestName
        getDocumentEditorViewModel().setDocumentDetails(hostDocumentDetails)
        if (hostDocumentDetails.signerSetting != null) {
            receivedDocumentEditorViewModel.setSignLaterEnabled(!hostDocumentDetails.signerSetting.isSignLaterDisabled)
            receivedDocumentEditorViewModel.setAllowedImageFieldModes(hostDocumentDetails.signerSetting.allowedImageFieldModes)
        }
        val signerSetting = hostDocumentDetails.signerSetting
        if (signerSetting?.isRedirectionAllowed.isTrue()) {
            getDocumentEditorViewModel().setRedirectionAllowed(true)
            getDocumentEditorViewModel().setRedirectPages(signerSetting?.redirectPages)
        }
        helpMenuItem?.isVisible =
            hostDocumentDetails.isManualSigningAllowed && getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && !getDocumentEditorViewModel().isManualSigningStarted()

        val actions = hostDocumentDetails.actions
        if (actions.isNotEmpty()) {
            val action = actions[0]
            getDocumentEditorViewModel().setPrivateNotes(action.privateNotes)
            getDocumentEditorViewModel().setActionType(action.actionType)
            val actionStatus = action.actionStatus
            // Only an unfinished in-person action loads its fields and may show settings, and only
            // for a host who has not started signing.
            if (actionStatus != ActionStatus.SIGNED.action && actionStatus != ActionStatus.REJECTED.action && actionStatus != ActionStatus.FORWARDED.action && actionStatus != ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action && actionStatus != ActionStatus.MANUALLY_SIGNED.action) {
                if (getDocumentEditorViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action) {
                    getDocumentEditorViewModel().setActionFields(action.fields)
                    if (getDocumentEditorViewModel().isHostSigning() && !getDocumentEditorViewModel().isSigningStarted()) {
                        settingsMenuItem?.isVisible = true
                    }
                    hideMenuItems()
                }
            } else {
                helpMenuItem?.isVisible = false
                // Locale.ENGLISH makes the lowercase label the same on every device locale.
                getDocumentEditorViewModel().setActionStatusLabel(actionStatus.nonNullOrEmpty().lowercase(Locale.ENGLISH))
                hideMenuItems()
                // A finished host action reports 96.
                setResult(96)
            }
        }
        getDocumentEditorViewModel().updateAttachments(
            hostDocumentDetails.attachments,
            hostDocumentDetails.actions,
            binding.signSdkEditorViewPager.currentItem
        )
        // Unlike the guest path, host details are always marked loaded without a refresh.
        setFieldsLoaded()
    }

    /**
     * Resizes the TextView container based on changes in the text input size.
     *
     * @param layoutParams LayoutParams for the container view.
     * @param textViewContainer The view containing the TextView.
     * @param measurements Array holding measured width and height of the text.
     * @param isBoxHeightIncrease Flag to check if height increase is needed.
     * @param isBoxWidthIncrease Flag to check if width increase is needed.
     * @param isFixedHeight Flag indicating if the height should remain fixed.
     * @param isFixedWidth Flag indicating if the width should remain fixed.
     * @param xValue X position of the field, in percent of the page width.
     * @param yValue Y position of the field, in percent of the page height.
     */
    private fun resizeTextViewContainer(layoutParams: ViewGroup.LayoutParams,
                                        textViewContainer: View, measurements: IntArray,
                                        isBoxHeightIncrease: Boolean, isBoxWidthIncrease: Boolean,
                                        isFixedHeight: Boolean, isFixedWidth: Boolean,
                                        xValue: Float, yValue: Float) {

        // Room left to the right of the field, since xValue is a percent of the page width.
        // Example: page width 1000 and xValue 25 give 1000 - 250 = 750.
        val maxPageWidth = (getDocumentEditorViewModel().getPageWidth() -
                getDocumentEditorViewModel().getPageWidth() * (xValue / 100)).toInt()
        // Room left below the field, worked out the same way from yValue and the page height.
        val maxPageHeight = (getDocumentEditorViewModel().getPageHeight() -
                getDocumentEditorViewModel().getPageHeight() * (yValue / 100)).toInt()


        /*If increase both the height and width*/
        if (isBoxHeightIncrease && isBoxWidthIncrease) {
            if(!isFixedWidth) {
                // Width is the text width plus 20dp of padding, capped at the room left on the
                // page.
                layoutParams.width =
                    if ((measurements[0] + toPx(20).toInt()) <= maxPageWidth)
                        (measurements[0] + toPx(20).toInt())
                    else
                        maxPageWidth
            }

            if(!isFixedHeight) {
                // If width of the container Increased beyond the text we written.
                layoutParams.height = if (layoutParams.width >= measurements[0])
                    measurements[1] + toPx(20).toInt()
                else
                    ((measurements[0] / (layoutParams.width - toPx(20))) *
                            measurements[1] + toPx(15)).toInt()
            }
        }

        /*If increase only the height*/
        else if (isBoxHeightIncrease) {
            // On this path the height is worked out from the current width, before the width below
            // is updated.
            if(!isFixedHeight) {
                // If width of the container Increased beyond the text we written.
                layoutParams.height = if (layoutParams.width < measurements[0]) {
                    ((measurements[0] / (layoutParams.width - toPx(20))) *
                            measurements[1] + toPx(15)).toInt()
                } else {
                    measurements[1] + toPx(20).toInt()
                }
            }

            if(!isFixedWidth) {
                layoutParams.width =
                    if ((measurements[0] + toPx(20).toInt()) <= maxPageWidth)
                        (measurements[0] + toPx(20).toInt())
                    else
                        maxPageWidth
            }
            // This path returns before the page-height cap and before layoutParams is assigned
            // back to the container.
            return
        }

        /*If increase only the width*/
        else if (isBoxWidthIncrease) {
            if(!isFixedWidth) {
                layoutParams.width =
                    if ((measurements[0] + toPx(20).toInt()) <= maxPageWidth)
                        (measurements[0] + toPx(20).toInt())
                    else
                        maxPageWidth
            }

            if(!isFixedHeight) {
                // If width of the container Increased beyond the text we written.
                layoutParams.height = if (layoutParams.width >= measurements[0])
                    measurements[1] + toPx(20).toInt()
                else
                    ((measurements[0] / (layoutParams.width - toPx(15))) *
                            measurements[1] + toPx(20)).toInt()
            }

        }

        // If Increased container Height greater than the maxPage Height(total page height - field y position)
        if (layoutParams.height > maxPageHeight) {
            // Keeps the box from running past the bottom of the page.
            layoutParams.height = maxPageHeight
        }
        textViewContainer.layoutParams = layoutParams
    }

    /**
     * Attempts to sign the document.
     */
    private fun trySignDocument() {
        // With no network, only a toast is shown and no signing state changes.
        if (!isNetworkAvailable()) {
            showToast(
                this@SignSDKDocumentEditorActivity, getString(R.string.zsign_sdk_no_network_message))
        } else {
            updateFieldById(0)
            // These flags are set before the pending check, so they stay set on both branches
            // below.
            getDocumentEditorViewModel().setSigning(true)
            getDocumentEditorViewModel().setSubmitting(true)

            val pendingFields = getDocumentEditorViewModel().getPendingFields()

            // With no pending fields, signing goes straight ahead. Otherwise the user is asked how
            // to sign.
            if (pendingFields.isNullOrEmpty()) {
                startSelfSigning()
            } else {
                showSignViaOptionDialog()
            }
        }
    }

    /** Loads the image file of a field in the background and shows it in the given view.
     * @param recipientFieldInfo Object containing the field's image file path.
     * @param currentView The view that shows the field.
     */
    private fun loadFieldImage(recipientFieldInfo: EditorField,currentView:View) {
        val file = File(recipientFieldInfo.getFilePath())

        // Decoding runs on the IO dispatcher so a large image does not block the main thread. A
        // failed decode yields a null bitmap, which clears the view.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            withContext(Dispatchers.Main) {
                // The bitmap is applied only if the activity is not finishing. A view that is not
                // an ImageView is left untouched.
                if (!this@SignSDKDocumentEditorActivity.isFinishing) {
                    (currentView as? ImageView)?.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Sets up signing-related UI components including page navigation, field details,
     * and clickable states based on document properties.
     */
    private fun setupSigningControls() {
        getDocumentEditorViewModel().setPrevNextVisible(true)
        val pageCount = getDocumentEditorViewModel().getPages().size

        // Page navigation appears only for multi-page documents with no in-person signing pending.
        if (pageCount > 1 && !getDocumentEditorViewModel().isInPersonPending()) {
            binding.signSdkEditorPrevBtn.visibility = View.VISIBLE
            binding.signSdkEditorNextBtn.visibility=View.VISIBLE
        }

        // The overflow menu and delete appear only for a plain SIGN action that can sign but is
        // neither signable nor read-only.
        if (!getDocumentEditorViewModel().isSignable() && getDocumentEditorViewModel().canSign()
            && !getDocumentEditorViewModel().isReadOnly() && getDocumentEditorViewModel().getActionType() == ActionStatus.SIGN.action) {
            binding.signSdkEditorOverFlowMenu.visibility = View.VISIBLE
            deleteMenuItem?.isVisible = true
        }

        binding.signSdkEditorSignBtn.text =
            getString(R.string.zsign_sdk_fields_to_sign_button_text).format(getDocumentEditorViewModel().getFieldCount())
        // The button shows the field count as a label and does not take clicks.
        binding.signSdkEditorSignBtn.isClickable = false

        showCurrentPageFields()
        updateSubmitButton()
        // The scroll is scheduled after the page fields are shown.
        scheduleScrollTo(getDocumentEditorViewModel().getCurrentPage())
    }

    /**
     * Handles the click event on the sign button.
     *
     * - If self signing: Either handle signing completion or sign the document.
     * - If signing is allowed: Hide the sign button and start signing the document.
     * - If self-signing is pending: Setup signing controls.
     * - If network is available: Show terms and conditions.
     * - Otherwise: Display a generic error.
     */
    private fun handleSignClick() {
        with(getDocumentEditorViewModel()) {
            // Order matters: self-signing is checked before the signing-allowed and pending
            // states.
            when {
                isSelfSign() -> {
                    // While not submitting, a click completes signing. Once submitting, it tries
                    // to sign again.
                    if (!isSubmitting()) {
                        handleSigningCompletion()
                    } else {
                        trySignDocument()
                    }
                }

                isSigningAllowed() -> {
                    if (isNetworkAvailable()) {
                        // The button is hidden as the sign request starts.
                        binding.signSdkEditorSignBtn.visibility = View.GONE
                        documentSigningViewModel.signDocument(getString(R.string.zsign_sdk_signing_document_progress_message))
                    } else {
                        showGenericError(this@SignSDKDocumentEditorActivity)
                    }
                }

                isSelfSignPending() -> setupSigningControls()
                // Terms are shown only with network. Otherwise a generic error is shown.
                isNetworkAvailable() -> showTermsAndConditions()
                else -> showGenericError(this@SignSDKDocumentEditorActivity)
            }
        }
    }

    private fun refreshLayout() {
        observeViewModel()
        //Observer the sent document state.
        observeSentDocumentState()
    }

    /**
     * Resolved on first access and scoped to this activity.
     */
    private val documentViewModelLazy: Lazy<DocumentEditorViewModel> = viewModels()

    private lateinit var drawingPadLauncher: ActivityResultLauncher<Intent>

    private lateinit var attachmentLauncher: ActivityResultLauncher<Intent>

    private fun showAttachmentButton(){

        // The button is only ever shown here, never hidden.
        val hasAttachments: Boolean = !getDocumentEditorViewModel().getAttachmentList().isEmpty()

        if (hasAttachments) {
            binding.signSdkEditorAttachmentBtn.visibility = View.VISIBLE
        }
    }

    private fun refreshDocumentDetails(){

        // With no details for the current document order, page positions and binding are both
        // skipped.
        val hostDocumentDetails =getSignHelper().getDocumentDetails(getDocumentEditorViewModel().currentDocumentOrder)
            ?: return

        val pagePointSizeMap = hostDocumentDetails.pagePointSize

        val recipientWiseFieldList = SignSDKUtils.parsePagePositions(pagePointSizeMap)

        // A null or empty parse result leaves the earlier page position map in place.
        if(!recipientWiseFieldList.isNullOrEmpty())
            getDocumentEditorViewModel().setPagePositionMap(recipientWiseFieldList)

        bindHostDocumentDetails(hostDocumentDetails)

    }

    private fun finishSigning(successMessage:String,status:String? = null,isOfflineSigned:Boolean = false){
        // Under this scope the activity only sets a result code: 99 when signed offline, 96
        // otherwise. Every other scope passes the message to setResultAndFinish.
        if(SignSDKPreference.getInstance().scopeName=="SignSDK.ZohoSign") {
            applySigningResult(status)
            setResult(if(isOfflineSigned) 99 else 96)
        }else {
            setResultAndFinish(successMessage)
        }
    }

    private fun startAadhaarSigning(domainEmudhraData: DomainEmudhraData) {
        // Needs a provider with id 25 in the list, or [0] throws IndexOutOfBoundsException. Only
        // the first match is used.
        val cloudProviderList=getDocumentEditorViewModel().getCloudProviders().filter { it.cloudProviderId==25}
        showESignWebView(cloudProviderList[0].cloudProviderName,domainEmudhraData.redirectUrl,domainEmudhraData.transactionReference,cloudProviderList[0].cloudProviderId)
    }

    private fun startEmudhraSigning(domainEmudhraData: DomainEmudhraData) {
        // Same rule as the Aadhaar path, but with provider id 20. OblaVo data goes to
        // launchEmudhraApp instead and does not use this lookup.
        val cloudProviderList=getDocumentEditorViewModel().getCloudProviders().filter { it.cloudProviderId==20}
        showESignWebView(cloudProviderList[0].cloudProviderName,domainEmudhraData.redirectUrl,domainEmudhraData.transactionReference,cloudProviderList[0].cloudProviderId)
    }

    private fun observeSigningState() {
        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        documentSigningViewModel.getSigningState().observe(this) { state ->

            when (state.status) {
                Status.LOADING -> {
                    // Only these calls show a loader. OTP requests and profileUpdate never show
                    // one from here.
                    when (state.apiName) {
                        "review_and_approve",
                        "guest_signing_document",
                        "sing_pass_signing",
                        "aadhaar_signing",
                        "in_person_signing_document",
                        "emudhra_signing",
                        "accept_physcially_signed_document",
                        "api_initiate_payment",
                        "self_sign_document" -> {
                            getSignHelper().showLoader(
                                supportFragmentManager,
                                SignSDKUtils.toNonNullString(state.message)
                            ) // Show Loader
                        }
                        else ->{}
                    }
                }
                Status.SUCCESS -> {
                    // Set on every SUCCESS, including OTP requests and payment initiation, before
                    // any branch runs.
                    getAppPreference().setShowInAppReview(true)
                    when (state.apiName) {
                        "api_initiate_payment"->{
                            getSignHelper().hideLoader()
                            // Unchecked cast. Data of any other type throws ClassCastException.
                            val initiatePayment = state.data as DomainInitiatePayment
                            startPayment(initiatePayment)
                        }

                        "in_person_signing_document"->{
                            completeSigning(state.message)
                            getSignHelper().getSignCompletionListener()?.onSignCompleted()
                        }
                        "accept_physcially_signed_document"->{
                            showCompletedState(state.message)
                            getSignHelper().getSignCompletionListener()?.onSignCompleted()
                        }
                        "aadhaar_signing"->{
                            getSignHelper().hideLoader()
                            val aadhaarApiResponse = state.data as DomainEmudhraData
                            startAadhaarSigning(aadhaarApiResponse)
                        }
                        "emudhra_signing"->{
                            getSignHelper().hideLoader()
                            val emudhraApiResponse = state.data as DomainEmudhraData
                            startEmudhraSigning(emudhraApiResponse)
                        }
                        "sing_pass_signing"->{
                            getSignHelper().hideLoader()
                            val signPassApiResponse = state.data as DomainEmudhraData
                            launchEmudhraApp(signPassApiResponse)
                        }
                        "guest_signing_document"->{
                            showSignedState(state.message)
                            getSignHelper().getSignCompletionListener()?.onSignCompleted()
                        }
                        "review_and_approve" -> {
                            onSignedSuccessfully(state.message)
                        }
                        "self_sign_document" -> {
                            onSignedSuccessfully(state.message)
                        }
                        "api_get_uanataca_otp" -> {
                            getSignHelper().hideLoader()
                            showOtpReader(40)
                        }
                        "api_get_infocert_otp" -> {
                            // Nullable cast, so null data still opens the reader, with the
                            // transaction id turned into a non-null string.
                            val initiateUanatacaOTP =
                                state.data as DomainUanatacaOrInfocertOTP?
                            getSignHelper().hideLoader()
                            showOtpReader(
                                50,
                                SignSDKUtils.toNonNullString(initiateUanatacaOTP?.transactionId)
                            )
                        }
                    }
                }
                Status.FAILED -> {
                    when (state.apiName) {
                        "api_initiate_payment",
                        "review_and_approve", "self_sign_document",
                        "guest_signing_document", "api_get_uanataca_otp",
                        "aadhaar_signing", "emudhra_signing",
                        "sing_pass_signing", "api_get_infocert_otp",
                        "in_person_signing_document" -> {

                            // Error codes 13 and 18 show a confirm dialog with the exception's
                            // message, not the error dialog, and this branch does not call
                            // hideLoader. Both branches clear the signing-in-progress flag.
                            if (state.errorCode == 13 || state.errorCode == 18) {
                                getDocumentEditorViewModel().setSigningInProgress(false)
                                showConfirmDialog(
                                    state.signSDKException.getErrorMessage()
                                )
                            } else {
                                getSignHelper().hideLoader()
                                getDocumentEditorViewModel().setSigningInProgress(false)
                                getSignHelper().showErrorDialog(
                                    this,
                                    state.signSDKException,
                                    fragmentManager = supportFragmentManager
                                )
                            }
                        }
                        "accept_physcially_signed_document" -> {
                            // After a failed physical-signature acceptance the sign button is
                            // shown again. The signing-in-progress flag is not changed here.
                            binding.signSdkEditorSignBtn.visibility = View.VISIBLE
                            getSignHelper().hideLoader()
                            getSignHelper().showErrorDialog(
                                this,
                                state.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "profileUpdate" ->{
                            getSignHelper().showErrorDialog(
                                this,
                                state.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                    }

                }
                else -> {}
            }
        }
    }

    private fun showCurrentPageFields() {
        // The page view is found by tag: the prefix joined with the pager index, so page 3 is the
        // prefix followed by "3". It is null when the pager has not created that page, and then
        // nothing is bound.
        currentPageView = binding.signSdkEditorViewPager.findViewWithTag<View>(
            getDocumentEditorViewModel().getPageTagPrefix() + binding.signSdkEditorViewPager.currentItem
        )
        val pageView = currentPageView ?: return
        val outerLayout = pageView.findViewById<ConstraintLayout>(SdkIdRes.outerLayout)
        // Position of the recipient whose fields are being bound
        var incrementer = 0
        for (recipientInfo in getDocumentEditorViewModel().getRecipientList()) {
            val fields = recipientInfo.fields
            for (key in fields.keys) {
                val recipientField = fields[key] ?: continue
                if (recipientField.getPageIndex() == binding.signSdkEditorViewPager.currentItem) {
                    // Radio groups are bound through their sub-fields, not through one view id.
                    if (recipientField.getFieldTypeName() == "Radiogroup") {
                        updateSubFields(key, outerLayout, recipientField, incrementer)
                        continue
                    }
                    val fieldView = outerLayout.findViewById<View>(recipientField.getFieldId())
                    // A field whose view is not in this page's layout is skipped.
                    if (fieldView != null) {
                        bindRecipientField(fieldView, recipientField, incrementer)
                    }
                }
            }
            // Advanced once per recipient, even one with no fields on this page. This keeps it
            // equal to the recipient's index in getRecipientList, which bindRecipientField
            // compares with the selected index.
            incrementer++
        }
    }

    private fun onRecipientSelected(selectedRecipient:Int){

        // selectedRecipient must be a valid index into the recipient list.
        val domainRecipient=getDocumentEditorViewModel().getRecipientList()[selectedRecipient]

        // An already-signed recipient only gets a toast. Selection still goes on.
        if ((domainRecipient.status == ActionStatus.MANUALLY_SIGNED.action )|| domainRecipient.status == ActionStatus.SIGNED.action) {
            SignSDKUtils.showToast(this,getString(ErrorMessages.alreadySignedRecipient))
        }

        when(domainRecipient.role){
            // Roles 1 and 3 are marked as not the intended signer.
            1, 3 ->{
                getDocumentEditorViewModel().setIntendedSigner(false)
                SignSDKUtils.showToast(this,getString(ErrorMessages.intendedSignerMessage))
            }
            else ->{
                getDocumentEditorViewModel().setIntendedSigner(true)
            }
        }

        // The template editor always rebuilds through updateRecipientFields. Other editors rebuild
        // only in the listed request statuses, and any other status returns before the field state
        // is reset.
        if(getDocumentEditorViewModel().isTemplateEditor()) {
            getDocumentEditorViewModel().clearFields()
            val domainDocument=getDocumentEditorViewModel().getSelectedRecipient()
            getDocumentEditorViewModel().setCurrentFields(domainDocument.fields)
            updateRecipientFields()
        }
        else if(getDocumentEditorViewModel().getRequestStatus()==RequestStatus.IN_PROGRESS.status ||getDocumentEditorViewModel().getRequestStatus()==RequestStatus.DRAFT.status || getDocumentEditorViewModel().getRequestStatus()==RequestStatus.MANUALLY_SIGNING_CORRECTION.status || (getDocumentEditorViewModel().isInPersonSigning() && (getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && getDocumentEditorViewModel().getRecipientList()[0].status== ActionStatus.SIGNING_INITIATED.action))) {
            getDocumentEditorViewModel().clearFields()
            val domainDocument=getDocumentEditorViewModel().getSelectedRecipient()
            getDocumentEditorViewModel().setCurrentFields(domainDocument.fields)
            showCurrentPageFields()
        }else
            return
        // The field state is reset to 0 after the current fields have been swapped.
        updateRecipientFieldState(0)

    }

    private fun bindRecipientField(view: View, recipientField: EditorField, incrementer: Int) {
        val viewModel = getDocumentEditorViewModel()
        val textViewContainer = view.findViewById<View>(SdkIdRes.textViewContainer)
        val textBox = textViewContainer.findViewById<TextView>(SdkIdRes.textBox)
        val fieldHandle = view.findViewById<View>(SdkIdRes.fieldHandle)
        val fieldValue = recipientField.getFieldValue()
        val fieldType = recipientField.getFieldTypeName()
        val defaultValue = recipientField.getDefaultValue()
        val isReadOnly = recipientField.isReadOnly()
        val isMandatory = recipientField.isMandatory()
        val dateFormat = recipientField.getDateFormat()
        // Preview mode shows the default when the value is null or empty, and all fields are
        // disabled.
        if (viewModel.isPreviewMode()) {
            val displayValue = if (fieldValue.isNullOrEmpty() && !defaultValue.isNullOrEmpty()) defaultValue else fieldValue
            bindFieldView(textViewContainer, fieldType, displayValue, dateFormat, recipientField, view)
            disableFieldView(textViewContainer, recipientField.getFieldTypeName())
            textViewContainer.visibility = View.VISIBLE
        } else if (!viewModel.isSignerView() && !viewModel.isInPersonSigning()) {
            // In the editor, fields of recipients other than the selected one cannot be used and
            // lose their handle. Checkboxes get the disabled background instead of styling.
            if (incrementer != viewModel.getSelectedRecipientIndex()) {
                view.isClickable = false
                view.isLongClickable = false
                view.isEnabled = false
                fieldHandle.visibility = View.GONE
                if (fieldType != "Checkbox") {
                    styleFieldView(textViewContainer, recipientField.getFieldTypeName())
                } else {
                    textViewContainer.isEnabled = false
                    textViewContainer.background =
                        ResourcesCompat.getDrawable(resources, SdkIconRes.checkboxDisabledBackground, null)
                }
            } else {
                view.isClickable = true
                view.isLongClickable = true
                view.isEnabled = true
                // The move handle appears only for DRAFT or MANUALLY_SIGNING_CORRECTION requests.
                if (viewModel.getRequestStatus() == RequestStatus.DRAFT.status
                    || viewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                ) {
                    fieldHandle.visibility = View.VISIBLE
                }
                if (fieldType != "Checkbox") {
                    bindEditableField(textViewContainer)
                    // A Textfield with a default shows the default. Every other field shows its
                    // label.
                    if (!TextUtils.isEmpty(defaultValue) && fieldType == "Textfield") {
                        bindTextField(
                            textViewContainer, recipientField.getFieldId(), defaultValue,
                            recipientField.getTextProperty(), fieldType = recipientField.getFieldTypeName()
                        )
                    } else {
                        bindTextField(
                            textViewContainer, recipientField.getFieldId(), recipientField.getFieldLabel(),
                            recipientField.getTextProperty(), fieldType = recipientField.getFieldTypeName()
                        )
                    }
                } else {
                    textViewContainer.isEnabled = true
                    // A checkbox starts checked only when its default equals the checked value.
                    if (defaultValue != null && defaultValue == viewModel.getCheckedValue()) {
                        textBox.setBackgroundResource(SdkIconRes.checkboxCheckedBackground)
                    }
                    textViewContainer.background =
                        ResourcesCompat.getDrawable(resources, SdkIconRes.checkboxEnabledBackground, null)
                }
            }
        } else if (viewModel.isSignerView()) {
            // A Checkout field shows its default and stays highlighted while payment is enabled
            // and unpaid. It returns before any read-only or editable handling.
            if (fieldType == "Checkout") {
                textBox.text = defaultValue
                textBox.background = null
                // -1 is passed as the field id.
                bindTextField(textViewContainer, -1, defaultValue, recipientField.getTextProperty())
                if (getDocumentEditorViewModel().isPaymentEnabled() && !getDocumentEditorViewModel().getPaymentDetails().isPaid) {
                    SignSDKUtils.highlightField(textBox)
                }
                return
            }
            if (isReadOnly) {
                // For a read-only checkbox only the container is updated; no text value is bound.
                updateFieldContainer(textViewContainer, fieldType, defaultValue)
                if (fieldType != "Checkbox") {
                    bindTextFieldValue(textViewContainer, recipientField.getFieldId(), defaultValue, recipientField.getFieldTypeName())
                }
            } else if (((fieldType != "Stamp" && fieldType != "Initial" && fieldType != "Signature" && fieldType != "Image") || fieldValue == null)
                && TextUtils.isEmpty(fieldValue)
                && (TextUtils.isEmpty(defaultValue) || (fieldType != "Dropdown" && fieldType != "Textfield"))
            ) {
                // Reached only when the field has nothing filled in. For Stamp, Initial, Signature
                // and Image the value must be null, so an empty string goes to the display branch
                // below. A Dropdown or Textfield with a default also goes below; for example, a
                // Textfield with value "" and default "abc" is shown, not made editable.
                if (viewModel.canEditFields()) {
                    view.isEnabled = true
                    if (fieldType == "Attachment") {
                        bindEditableField(
                            textViewContainer, fieldType, recipientField.getFieldId(),
                            recipientField.getAttachments(), isMandatory = isMandatory
                        )
                    } else if (fieldType == "Checkbox") {
                        bindEditableField(
                            textViewContainer, fieldType, recipientField.getFieldId(),
                            recipientField.getAttachments(), isReadOnly, isMandatory, defaultValue, view.id, view
                        )
                    } else {
                        bindEditableField(
                            textViewContainer, isMandatory = isMandatory, defaultValue = defaultValue,
                            fieldView = view, recipientField = recipientField
                        )
                    }
                    textViewContainer.visibility = View.VISIBLE
                } else {
                    // A field that cannot be edited is styled but kept visible.
                    styleFieldView(textViewContainer, recipientField.getFieldTypeName())
                    textViewContainer.visibility = View.VISIBLE
                }
            } else {
                // The default stands in only when the field's own value is null or empty.
                val displayValue = if (fieldValue.isNullOrEmpty() && !defaultValue.isNullOrEmpty()) defaultValue else fieldValue
                if (viewModel.canEditFields()) {
                    view.isEnabled = true
                    textViewContainer.isEnabled = true
                }
                bindSignerFieldView(textViewContainer, fieldType, displayValue, dateFormat, recipientField, view)
                // Highlights a mandatory field that has no value, when its default is neither the
                // checked nor the unchecked value.
                if (isMandatory && !defaultValue.isNullOrEmpty() && defaultValue != viewModel.getUncheckedValue()
                    && defaultValue != viewModel.getCheckedValue() && fieldValue.isNullOrEmpty()
                ) {
                    SignSDKUtils.highlightField(textBox)
                }
            }
        }
    }

    private lateinit var templateViewModel: TemplateEditorViewModel

    private lateinit var sentDocumentViewModel: SentDocumentEditorViewModel

    private lateinit var newDocumentViewModel: NewDocumentEditorViewModel

    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Second step of the camera flow: camera → crop → this callback reads the bitmap
                // left by the helper.
                handleCapturedImage()
            } else {
                // A cancelled or failed crop clears the captured bitmap, so a later result cannot
                // apply a leftover image.
                getSignSDKHelper().setCapturedBitmap(null)
            }
        }

    private val imageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleStampResult2(result.data, result.resultCode)
        }

    /**
     * Sizes and loads the page at position, then shows, hides or refreshes its fields by signing
     * mode and request status.
     */
    private fun updatePageSelection(position: Int) {
        val viewModel = getDocumentEditorViewModel()

        // The size is taken from the pager only while a stored dimension is zero, so the first
        // non-zero measurement is kept for later pages.
        if (viewModel.getPageWidth() == 0 || viewModel.getPageHeight() == 0) {
            viewModel.setPageHeight((binding.viewPager.height))
            viewModel.setPageWidth((binding.viewPager.width))
        }

        val pagePositionList = viewModel.getPagePositions()

        // A null or empty list, or a position past its end, skips loading and keeps the previous
        // current-page size.
        if (pagePositionList?.isNotEmpty() == true && pagePositionList.size > position) {
            val pagePositionModel = pagePositionList[position]
            val documentId = pagePositionModel.documentId
            val pageNum = pagePositionModel.pageNumber

            viewModel.setCurrentPageWidth((pagePositionModel.pageSize.width));
            viewModel.setCurrentPageHeight((pagePositionModel.pageSize.height));
            loadPage(documentId, pageNum)
        }

        // Runs after the capture above, so on the first call the metrics use the pager height and
        // not zero.
        viewModel.updateDisplayMetrics(resources, viewModel.getPageHeight())

        val positions = viewModel.getLoadedPages()
        // First visit to a page records it and focuses its widget; later visits re-apply the
        // selected recipient's fields instead.
        if (positions.indexOf(
                position
            ) == -1
        ) {
            positions.add(position)

            /*
               Avoid updating again and again.
             */
            focusWidgetAt(position)
        } else {
            val recipients = viewModel.getRecipients()

            if (recipients.isNotEmpty()) {
                // The selected recipient index must lie within the recipients list, or this
                // throws.
                viewModel.setRecipientFields(recipients[viewModel.getSelectedRecipientIndex()].fields)
                selectPageField(position)
            }
        }

        // Page 0 never triggers the recipient sync.
        if (viewModel.needsRecipientSync() && position != 0) {
            viewModel.syncRecipientFields()
        }

        // Signing mode is checked first, so it wins over every request status below.
        if (viewModel.isSigningMode()) {
            updateRecipientFields()
            updateFieldById(0)
        } else if ((viewModel.isGuestUser() && viewModel.isHostUser()) || viewModel.getRequestStatus() == RequestStatus.REJECTED.status) {
            hideFieldsOnCurrentPage()
        } else if (viewModel.getRequestStatus() == RequestStatus.IN_PROGRESS.status ||
            viewModel.getRequestStatus() == RequestStatus.DRAFT.status
            || viewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
            || viewModel.getRequestStatus() == RequestStatus.MAILED.status
            || viewModel.getRequestStatus() == RequestStatus.MY_PENDING.status
            || viewModel.getRequestStatus() == RequestStatus.VIEWED.status
        ) {
            showCurrentPageFields()

            // Only draft and manual-correction states also refresh field 0 after the fields are
            // shown.
            if (viewModel.getRequestStatus() == RequestStatus.DRAFT.status || viewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status)
                updateFieldById(0)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setFieldTouchListener(imagePosition: ImageView) {
        // Each handle gets its own listener, whose fields keep the drag state between events;
        // minimum sizes are pixels from dpToPx.
        imagePosition.setOnTouchListener(object : View.OnTouchListener {
            private val lastTouch = IntArray(2)
            private val initialCenter = IntArray(2)
            private var initialHeight = 0f
            private var initialFontSize = 0f

            private var signSDKMinimumWidth = (25).dpToPx()
            private var signSDKMinimumHeight = (12).dpToPx()

            @SuppressLint("StaticFieldLeak")
            private var signSDKMinimumWidthPDC = (10).dpToPx()
            private var signSDKMinimumHeightPDC = (3).dpToPx()
            private var signSDKRadioMinimumSize = (16).dpToPx()

            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                val viewModel: DocumentEditorViewModel = getDocumentEditorViewModel()
                setCurrentDraggedView(view.parent as View)

                // Without an anchor view there is no field to resize, so the touch is left
                // unconsumed.
                if (getAnchorView() == null) {
                    return false
                }

                val signSDKWidget: View =
                    getAnchorView()!!.findViewById(SdkIdRes.fieldContainer)
                val textView: TextView = signSDKWidget.findViewById(SdkIdRes.fieldLabel)
                val id: Int = getAnchorView()!!.id
                val anchorIdInt = getAnchorView()!!.getTag(SdkIdRes.fieldIdTag) as Int
                // A tag of -1 means the field is keyed by the view id.
                val fieldId = if (anchorIdInt == -1) id else anchorIdInt
                val documentField: EditorField? =
                    getDocumentEditorViewModel().getFieldsMap()[fieldId]
                val isreadOnly = getDocumentEditorViewModel().isReadOnly()
                if (isreadOnly) {
                    // In read-only mode only editable fields can be resized; a field missing from
                    // the map counts as not editable.
                    if (!documentField?.isEditable().orDefault()) return false
                }
                val superType = documentField?.getFieldType()
                // equals on a null type returns false, so unknown fields carry on.
                if (superType.equals("Attachment")) {
                    return false
                }

                val currViewPagerItem = binding.viewPager.currentItem

                setSelectedFieldView(
                    binding.viewPager.findViewWithTag(
                        viewModel.getFieldTagPrefix() + currViewPagerItem
                    )
                )

                val signSDKTypeface: SignSDKZoomView = viewPagerContainer!!.findViewById(SdkIdRes.zoomView)
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        signSDKTypeface.setResizeEnabled(true)
                        refreshFields()
                        // Keeps the pager from treating the drag as a page swipe.
                        binding.viewPager.requestDisallowInterceptTouchEvent(true)
                        initialCenter[0] = (signSDKWidget.x + signSDKWidget.width / 2).toInt()
                        initialCenter[1] = (signSDKWidget.y + signSDKWidget.height / 2).toInt()

                        initialHeight = signSDKWidget.height.toFloat()
                        initialFontSize = textView.textSize.pxToSp()

                        lastTouch[0] = motionEvent.rawX.toInt()
                        lastTouch[1] = motionEvent.rawY.toInt()

                        val prevWidth = signSDKWidget.width
                        val prevHeight = signSDKWidget.height

                        val lp = signSDKWidget.layoutParams

                        // Pins the layout params to the measured size, so later MOVE deltas add to
                        // real pixel values and not to MATCH_PARENT or WRAP_CONTENT constants.
                        lp.width = prevWidth
                        lp.height = prevHeight

                        // These overwrite the minimums held by this listener, and the new values
                        // stay for later touches on the same handle.
                        if (superType == "Checkbox" || superType == "Radiogroup") {
                            signSDKMinimumWidth = signSDKRadioMinimumSize
                            signSDKMinimumHeight = signSDKRadioMinimumSize
                        }

                        // Guest users on signature-like fields get the smaller minimums and no
                        // clamp here; everyone else is grown to at least the minimum on
                        // touch-down.
                        if (viewModel.isGuestUser() && (superType == "Signature" || superType == "Initial" || superType == "Stamp" || superType == "Image")) {
                            signSDKMinimumWidth = signSDKMinimumWidthPDC
                            signSDKMinimumHeight = signSDKMinimumHeightPDC
                        } else {
                            if (prevWidth <= signSDKMinimumWidth) {
                                lp.width = signSDKMinimumWidth.toInt()
                            }
                            if (prevHeight <= signSDKMinimumHeight) {
                                lp.height = signSDKMinimumHeight.toInt()
                            }
                        }
                        signSDKWidget.layoutParams = lp
                        signSDKWidget.invalidate()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        viewModel.setDragging(true)
                        binding.viewPager.requestDisallowInterceptTouchEvent(true)
                        val currentX = motionEvent.rawX.toInt()
                        val currentY = motionEvent.rawY.toInt()

                        // Deltas are taken from the previous event, not from ACTION_DOWN, so each
                        // MOVE adds only the latest movement. Example: down at x=100, then moves
                        // to 110 and 115 add 10 and then 5.
                        val rawDx = currentX - lastTouch[0]
                        val rawDy = currentY - lastTouch[1]

                        lastTouch[0] = currentX
                        lastTouch[1] = currentY
                        val fieldId = getAnchorView()!!.getTag(SdkIdRes.fieldPropertyTag)?.toString()
                        viewModel.setSelectedFieldId(fieldId)
                        val layoutParams = signSDKWidget.layoutParams
                        var xValue = layoutParams.width.toFloat()
                        var yValue = layoutParams.height.toFloat()
                        var newWidth = xValue + rawDx
                        var newHeight = yValue + rawDy

                        // A size that would pass the pager's right or bottom edge is dropped, but
                        // the event is still consumed, so the drag goes on from the last accepted
                        // size.
                        if (binding.viewPager.width.toFloat() < getAnchorView()!!.x + newWidth || binding.viewPager.height.toFloat() < getAnchorView()!!.y + newHeight) {
                            return true
                        }

                        // Sizes below the minimum are dropped the same way, keeping the last
                        // accepted size.
                        if (newWidth < signSDKMinimumWidth || newHeight < signSDKMinimumHeight) {
                            return true
                        }
                        when (superType) {
                            "Signature", "Initial", "Stamp", "Image" -> {
                                l_2.h(
                                    textView,
                                    2,
                                    16,
                                    2,
                                    2
                                )
                            }

                            "Checkbox" -> {}
                            else -> l_2.h(
                                textView,
                                2,
                                viewModel.getDefaultFontSize(),
                                2,
                                2
                            )
                        }

                        // Stays 0 for signature-like, checkbox and radio fields, so only text-like
                        // fields save a font size below.
                        var fontSize = 0f
                        if (superType != null && (superType == "Signature" || superType == "Initial" || superType == "Stamp" || superType == "Image")) {
                            if (viewModel.isGuestUser()) {
                                var requiredScale = viewModel.getSignatureScale()
                                if (superType == "Initial") {
                                    requiredScale = viewModel.getInitialScale()
                                } else if (superType == "Stamp") {
                                    requiredScale = viewModel.getStampScale()
                                }
                                // Guests keep the configured scale: width = height × scale when
                                // wider, else height = width / scale. Example: scale 3 and height
                                // 40 give width 120.
                                if (xValue > yValue) {
                                    newWidth = newHeight * requiredScale
                                } else {
                                    newHeight = newWidth / requiredScale
                                }
                            } else {
                                // The ratio is taken with the shorter side first
                                val isWiderThanHigh = xValue > yValue
                                if (isWiderThanHigh) {
                                    val t = xValue
                                    xValue = yValue
                                    yValue = t
                                }
                                val ar = xValue.aspectRatioWith(yValue)
                                if (isWiderThanHigh) {
                                    newWidth = newHeight.times(ar)
                                } else {
                                    newHeight = newWidth.times(ar)
                                }
                            }
                        } else if (superType != null && (superType == "Checkbox" || superType == "Radiogroup")) {
                            // With a scale of 1 this makes the box square from the smaller
                            // proposed side, e.g. 50×40 becomes 40×40.
                            val scale = 1f
                            val scaledWidth = newWidth.times(scale).div(scale)
                            if (scaledWidth > newHeight) {
                                newWidth = newHeight.times(scale).div(scale)
                            } else {
                                newHeight = scaledWidth
                            }
                        } else {
                            if (superType != null) {
                                fontSize = textView.textSize.pxToSp()
                                textView.textSize = fontSize
                            }
                        }
                        val signSDKTransparentBG =
                            viewPagerContainer!!.findViewById<View>(SdkIdRes.signSdkEditorImageDisplay) as ImageView
                        val pageHeight = signSDKTransparentBG.height
                        val pageWidth = signSDKTransparentBG.width

                        val outRect = Rect()
                        getAnchorView()!!.getGlobalVisibleRect(outRect)

                        val currentPageExternalRect = Rect();
                        signSDKTransparentBG.getGlobalVisibleRect(currentPageExternalRect)

                        // Both rects are global visible rects, so these are screen-pixel offsets
                        // of the field from the page image.
                        val topDistance = (outRect.top - currentPageExternalRect.top)
                        val leftDistance = (outRect.left - currentPageExternalRect.left)
                        val bottomSpace = pageHeight - topDistance
                        val rightSpace =
                            pageWidth - leftDistance - imagePosition.width + 25

                        // Unlike the pager-edge checks above, a size running off the page image
                        // returns false, so this event is not consumed.
                        if (newHeight > bottomSpace) {//bottom boundary error
                            return false
                        } else if (newWidth > rightSpace) {//right boundary error
                            return false
                        }
                        layoutParams.width = newWidth.toInt()
                        layoutParams.height = newHeight.toInt()
                        signSDKWidget.layoutParams = layoutParams

                        //Change Field Property
                        if (!viewModel.isReadOnly()) {
                            try {
                                if (getAnchorView()!!.getTag(SdkIdRes.fieldPropertyTag) != null) {
                                    viewModel.setActiveFieldId(
                                        getAnchorView()!!.getTag(
                                            SdkIdRes.fieldPropertyTag
                                        ).toString()
                                    )
                                    if (fontSize > 0) {
                                        val signSDKTypefaceData = viewModel.getCurrentFieldProperty()
                                        if (signSDKTypefaceData != null) {
                                            signSDKTypefaceData.fontSize = resources.scaledFontSize(
                                                fontSize,
                                                viewModel.getPageHeight(),
                                                viewModel.getDensity()
                                            )
                                        }
                                        viewModel.saveFieldProperty(signSDKTypefaceData)
                                    }
                                    // The tag is rewritten from the current property even when no
                                    // font size was saved.
                                    getAnchorView()!!.setTag(
                                        SdkIdRes.fieldPropertyTag,
                                        viewModel.serializeProperty(viewModel.getCurrentFieldProperty())
                                    )
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }

                        // documentField!! throws if the fields map had no entry for fieldId.
                        viewModel.onFieldResized(documentField!!, getAnchorView()!!, signSDKWidget, id)

                        viewModel.getDocumentFields()
                            .setField(documentField.getFieldId(), documentField);
                    }

                    MotionEvent.ACTION_UP -> {
                        // fillField runs once, on release, not on every move.
                        signSDKTypeface.setResizeEnabled(false)
                        fillField(getAnchorView()!!, superType)
                    }


                }
                return true
            }
        })
    }

    private fun launchEmudhraApp(data: DomainEmudhraData) {

        // The finally block sets the result and shows the in-progress dialog whether the app
        // launched, the store listing opened, or an exception escaped.
        try {
            val packageManager: PackageManager = this.packageManager
            try {
                // getLaunchIntentForPackage returns null when the package is absent or has no
                // launcher entry; both cases fall back to the store listing.
                val intent = packageManager.getLaunchIntentForPackage("sg.ndi.sp")
                if (intent != null) {
                    intent.data = Uri.parse(data.payload)
                    startActivity(intent)
                } else {
                    openPlayStoreListing()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                openPlayStoreListing()
            }
        } finally {
            setResult(96)

            getContextHolder().showAlertDialog(
                this,
                "",
                getString(ErrorMessages.zsign_signing_under_process_message),
                dialogClickListener,
                false
            )
        }


    }

    private fun resetEditorState() {
        observeTemplateDetails()
        observeNetworkState3()
    }

    private fun updateSubFields(
        key: Int,
        outerLayout: ConstraintLayout,
        recipientField: EditorField,
        incrementer: Int
    ) {
        val documentEditorViewModel = getDocumentEditorViewModel()
        for (subField in recipientField.getSubFields()) {
            val id = subField.id
            val subFieldId = subField.subFieldId
            val isSubFieldSelected = subField.defaultValue
            val isLocked = recipientField.isLocked()

            val subFieldView = outerLayout.findViewById<View>(id)

            val subFieldRootLayout = subFieldView.findViewById<View>(R.id.signSdkWidgetFieldContainer)
            val subFieldTextView =
                subFieldRootLayout.findViewById<TextView>(R.id.signSdkWidgetFieldText)

            // In editing mode only the current recipient's sub-fields accept clicks and get the
            // active box; the sub-field icon is always hidden.
            if (!documentEditorViewModel.isSigningMode()) {
                subFieldView.findViewById<View>(R.id.signSdkWidgetSubFieldIcon).visibility =
                    View.GONE
                if (incrementer == documentEditorViewModel.getCurrentRecipientIndex()) {
                    subFieldView.isClickable = true
                    subFieldView.isLongClickable = true
                    subFieldView.isEnabled = true
                    subFieldRootLayout.isEnabled = true
                    subFieldView.isEnabled = true
                    subFieldTextView.setBackgroundResource(if (isSubFieldSelected) R.drawable.signsdk_ic_radio_button_selected else R.drawable.signsdk_ic_radio_button)
                    subFieldRootLayout.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box_active, null)
                } else {
                    subFieldView.isClickable = false
                    subFieldView.isLongClickable = false
                    subFieldView.isEnabled = false
                    subFieldView.isEnabled = false
                    subFieldTextView.setBackgroundResource(if (isSubFieldSelected) R.drawable.signsdk_ic_radio_button_selected else R.drawable.signsdk_ic_radio_button)
                    subFieldRootLayout.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box, null)
                }
            } else if (isLocked) {
                // locking radiogroup/checkbox fields
                subFieldTextView.setBackgroundResource(if (isSubFieldSelected) R.drawable.signsdk_ic_radio_button_selected else R.drawable.signsdk_ic_radio_button)
                subFieldRootLayout.background = null
                subFieldView.isEnabled = false
            } else if (documentEditorViewModel.isCurrentSigner() || documentEditorViewModel.isAlreadySigned()) {

                // A selected sub-field id stored on the field takes priority over each sub-field's
                // default value.
                val radiogroupSelectedChildId = recipientField.getSelectedSubFieldId()
                val isContainsId =
                    !radiogroupSelectedChildId.isNullOrEmpty() && radiogroupSelectedChildId == subFieldId

                if (isContainsId) {
                    subFieldTextView.setBackgroundResource(R.drawable.signsdk_ic_radio_button_selected)
                    // The selected sub-field stays enabled until the document is signed.
                    subFieldRootLayout.isEnabled = !documentEditorViewModel.isAlreadySigned()
                } else {
                    if (isSubFieldSelected.toString().isNotEmpty()) {
                        if (isSubFieldSelected) {
                            subFieldTextView.setBackgroundResource(R.drawable.signsdk_ic_radio_button_selected)
                            // For a non-host signer, a sub-field selected by default is also
                            // recorded as the field's selection.
                            if (!documentEditorViewModel.isHost()) {
                                selectSubField(key, subField.subFieldId)
                            }
                        } else {
                            subFieldTextView.setBackgroundResource(R.drawable.signsdk_ic_radio_button)
                        }
                    }
                    subFieldRootLayout.isEnabled = !documentEditorViewModel.isAlreadySigned()
                    subFieldRootLayout.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.signsdk_tf_main_layout,
                            null
                        )
                }
            } else {
                // other signer's fields
                subFieldRootLayout.isEnabled = false
                subFieldRootLayout.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box, null)
            }
        }
    }

    private fun showSentDocumentDetails(domainSentDocumentDetails: DomainDocumentDetails) {
        binding.signSdkEditorTitle.text = domainSentDocumentDetails.requestName
        val documentEditorViewModel = getDocumentEditorViewModel()
        documentEditorViewModel.setDocumentDetails(domainSentDocumentDetails)
        // Only the first action sets the action type and the signing status check, so actions must
        // hold at least one entry or this throws.
        val domainAction = domainSentDocumentDetails.actions[0]
        documentEditorViewModel.setActionType(domainAction.actionType)
        // A draft, or a signer-flow request whose action is SIGNING_INITIATED, returns here when
        // any action has a checkout field, so no recipient fields are set up and nothing is
        // downloaded or loaded.
        if ((domainSentDocumentDetails.requestStatus == RequestStatus.DRAFT.status
                    || (getDocumentEditorViewModel().isSignerFlow() && domainSentDocumentDetails.requestStatus == RequestStatus.IN_PROGRESS.status && domainAction.actionStatus == ActionStatus.SIGNING_INITIATED.action))
            && hasCheckoutField(domainSentDocumentDetails.actions)
        ) {
            return
        }
        // The signing-initiated flag is set only for an in-progress request in signer flow; other
        // states leave it as it was.
        if ((getDocumentEditorViewModel().isSignerFlow()) && (domainSentDocumentDetails.requestStatus == RequestStatus.IN_PROGRESS.status) && domainAction.actionStatus == ActionStatus.SIGNING_INITIATED.action) {
            getDocumentEditorViewModel().setSigningInitiated(true)
        }
        documentEditorViewModel.setupRecipientFields(
            domainSentDocumentDetails.attachments,
            domainSentDocumentDetails.actions,
            binding.signSdkEditorViewPager.currentItem
        )

        // Signer flow gets its content from the signing session and never calls downloadDocument
        // here.
        if (getDocumentEditorViewModel().isSignerFlow()) {
            getDocumentEditorViewModel().loadSigningSession()
        } else {
            downloadDocument(true)
        }
    }

    private fun setupClickListeners() {
        binding.signSdkEditorFooter.signSdkFooterAction.setOnClickListener { onFooterActionClick(it) }

        binding.signSdkEditorBack.setOnClickListener { onBackClick(it) }
        binding.signSdkEditorUndo.setOnClickListener { onUndoClick(it) }
        binding.signSdkEditorModeAction.setOnClickListener { onModeActionClick(it) }
        // The overflow menu is set up before its click listener is attached.
        setupOverflowMenu(binding.signSdkEditorOverFlowMenu)
        binding.signSdkEditorOverFlowMenu.setOnClickListener { onOverflowMenuClick(it) }
        binding.signSdkEditorRedo.setOnClickListener { onRedoClick(it) }
        binding.signSdkEditorZoom.setOnClickListener { onZoomClick(it) }
        binding.signSdkEditorPrevious.setOnClickListener { onPreviousClick(it) }
        binding.signSdkEditorNext.setOnClickListener { onNextClick(it) }
        binding.signSdkEditorDone.setOnClickListener { onDoneClick(it) }
    }

    private fun handleActivityResult2(activityResult: a_2) {
        // The session's last active time is reset to 0 before the stamp result is handled.
        getSessionTracker().setLastActiveTime(0L)
        handleStampResult2(
            activityResult.f(),
            activityResult.g()
        )
    }

    private fun onRecipientResult(resultCode: Int) {
        // only the attachment result (86) refreshes the dragged field
        if (currentDraggedView != null && resultCode == 86) {
            // A missing field for the dragged view's id skips setAttachments, but the view is
            // still redrawn from the fetched list.
            val editorFieldObject = getDocumentEditorViewModel().getCurrentFields()[currentDraggedView!!.id]
            // currentDraggedView is read again after fetchAttachments returns, so it must still be
            // set when the fetch finishes.
            getDocumentEditorViewModel().getCoroutineScope().launch {
                val attachmentList = getDocumentEditorViewModel().fetchAttachments()
                editorFieldObject?.setAttachments(attachmentList)
                // The updated fields are written back to the current recipient before syncFields,
                // so the sync includes the new attachments.
                getDocumentEditorViewModel().getRecipientInfoList()[getDocumentEditorViewModel().getCurrentRecipientIndex()].setFields(
                    getDocumentEditorViewModel().getCurrentFields()
                )
                updateAttachmentField(
                    currentDraggedView!!.id,
                    currentDraggedView!!.findViewById(R.id.signSdkWidgetFieldContainer),
                    attachmentList,
                    editorFieldObject?.isMandatory().orDefault()
                )
                getDocumentEditorViewModel().syncFields()
            }
        }
    }

    private fun updateRecipientFields() {
        // The page view is found by a tag built from the selected document id and the current page
        // index; if that page isn't created yet, nothing is updated.
        binding.signSdkEditorViewPager.findViewWithTag<View>(getDocumentEditorViewModel().getSelectedDocumentId() + binding.signSdkEditorViewPager.currentItem)
            .also { currentPageView = it } ?: return

        currentPageView!!.findViewById<ConstraintLayout>(R.id.signSdkRecipientPageView)
            .let { layout ->
                getDocumentEditorViewModel().getRecipientInfoList().forEachIndexed { position, recipientInfo ->
                    recipientInfo.fields.keys.forEach { fieldKey ->
                        val editorFieldObject = recipientInfo.fields[fieldKey]
                        // Only fields on the visible page are styled; fields on other pages have
                        // no view in this layout.
                        editorFieldObject?.getPageNumber()?.let { pageIndex ->
                            if (pageIndex == binding.signSdkEditorViewPager.currentItem) {
                                editorFieldObject.let { field ->
                                    if (field.getFieldType() == "Radiogroup") {
                                        styleRecipientSubFields(field, layout, position)
                                    } else {
                                        val rootView = layout.findViewById<View?>(field.getViewId())
                                        // Fields without a view in this layout are skipped.
                                        if (rootView != null) {
                                            updateRecipientField(rootView, field, position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    private fun showDocumentVersion(domainVersion: DomainVersion) {
        val documentListFromVersion = domainVersion.documentList
        // The title comes from the first document only; the list is stored even when it is null or
        // empty.
        if (!documentListFromVersion.isNullOrEmpty()) {
            binding.signSdkEditorTitle.text = documentListFromVersion[0].documentName
        }
        getDocumentEditorViewModel().setDocumentList(documentListFromVersion)
        // Pages are rebuilt after the new document list is stored, so they show this version's
        // documents.
        refreshDocumentPages()
    }

    /**
     * The same button toggles preview: it leaves preview mode when already in it, and enters it
     * otherwise.
     */
    private fun onModeActionClick(view: View) {
        if (getDocumentEditorViewModel().isPreviewMode()) {
            exitPreview()
        } else {
            showPreview()
        }
    }

    private fun openAttachments(
        attachmentList: List<DomainAttachment>,
        fieldID: String,
        signed: Boolean
    ) {
        val attachmentIntent = Intent(
            this,
            SignSDKEditorAttachmentActivity::class.java
        )
        // These extra keys must match the keys SignSDKEditorAttachmentActivity reads.
        attachmentIntent.putExtra(
            "request_id",
            getDocumentEditorViewModel().getRequestId()
        )
        attachmentIntent.putExtra(
            "action_id",
            getDocumentEditorViewModel().getActionId()
        )
        attachmentIntent.putExtra("field_id", fieldID)
        attachmentIntent.putExtra("is_host", getDocumentEditorViewModel().isHost())
        attachmentIntent.putExtra("is_signed", signed)
        attachmentIntent.putExtra("is_owner", getDocumentEditorViewModel().isOwner())
        // The attachment screen starts only from prepareAttachments' callback, after the list has
        // been handed over.
        getDocumentEditorViewModel().prepareAttachments(attachmentList) {
            editorResultLauncher.launch(
                attachmentIntent
            )
        }
    }

    private fun updateAttachmentField(
        id: Int,
        textViewContainer: View,
        attachmentList: List<DomainAttachment>?,
        isMandatory: Boolean
    ) {

        val fieldTextView = textViewContainer.findViewById<TextView>(R.id.signSdkWidgetFieldText)

        // With attachments, the text and hint are cleared and the attach icon is shown; with a
        // null or empty list, the hint text is shown and marked when mandatory.
        if (!attachmentList.isNullOrEmpty()) {

            fieldTextView.text = ""
            fieldTextView.hint = ""

            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            fieldTextView.gravity = Gravity.START
            fieldTextView.setBackgroundResource(R.drawable.signsdk_ic_attach)
            fieldTextView.layoutParams = layoutParams

            // The container background depends only on isMandatory, not on whether attachments
            // exist.
            textViewContainer.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (isMandatory) R.drawable.signsdk_tf_main_layout else R.drawable.signsdk_tf_main_layout_notsigned,
                    null
                )

        } else {

            fieldTextView.background = null
            fieldTextView.text = getString(R.string.signsdk_editor_attachment_hint)
            if (isMandatory) fieldTextView.markMandatory()
            textViewContainer.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (isMandatory) R.drawable.signsdk_tf_main_layout else R.drawable.signsdk_tf_main_layout_notsigned,
                    null
                )

        }

        // The field state is refreshed after either branch, so it reflects the new attachment
        // display.
        updateRecipientFieldState(id)
    }

    private fun updateRecipientField(
        view: View,
        recipientField: EditorField,
        incrementer: Int
    ) {
        val documentEditorViewModel = getDocumentEditorViewModel()
        val recipientContainer =
            view.findViewById<View>(R.id.signSdkWidgetFieldContainer)
        val fieldTextView =
            recipientContainer.findViewById<TextView>(R.id.signSdkWidgetFieldText)

        val fieldIcon = view.findViewById<View>(R.id.signSdkWidgetSubFieldIcon)

        // Only the current recipient's field stays clickable and editable; other recipients'
        // fields are disabled and lose the sub-field icon.
        if (incrementer == documentEditorViewModel.getCurrentRecipientIndex()) {

            view.isClickable = true
            view.isLongClickable = true
            view.isEnabled = true
            val selectedCheckboxChildId = recipientField.getSelectedChildId()
            if (recipientField.getFieldType() == "Checkbox") {
                recipientContainer.isEnabled = true
                // The updown drawable marks a checkbox only when its selected child is the view
                // model's checked child; otherwise the not-signed background is used.
                if (selectedCheckboxChildId != null && selectedCheckboxChildId == documentEditorViewModel.getCheckedChildId()) {
                    fieldTextView.setBackgroundResource(R.drawable.signsdk_updown)
                } else {
                    recipientContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_main_layout_notsigned, theme)
                }
            } else {
                clearFieldView(recipientContainer)
                updateFieldContent(recipientContainer, -1, recipientField.getFieldValue(), recipientField.getTextProperty())
            }
        } else {
            view.isClickable = false
            view.isLongClickable = false
            view.isEnabled = false
            fieldIcon.visibility = View.GONE
            if (recipientField.getFieldType() == "Checkbox") {
                recipientContainer.isEnabled = false
                recipientContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.signsdk_tf_box, theme)
            } else {
                styleFieldView(recipientContainer, recipientField.getFieldType())
                updateFieldContent(recipientContainer, -1, recipientField.getFieldValue(), recipientField.getTextProperty())
            }
        }
    }

    private fun showTemplateDetails(domainTemplateDetails: DomainTemplateDetails) {
        binding.signSdkEditorTitle.text = domainTemplateDetails.templateName
        val documentEditorViewModel = getDocumentEditorViewModel()
        documentEditorViewModel.setTemplateDetails(domainTemplateDetails)
        // A template with a checkout field stops here: no recipients are built and no template
        // documents are loaded.
        if (hasCheckoutField(domainTemplateDetails.actions)) {
            return
        }
        // Prefill recipients take the first indices, so each action recipient's index is shifted
        // by the number of prefill recipients.
        val recipientInfoList = ArrayList<RecipientInfo>()
        val prefillLabel = getString(R.string.signsdk_editor_prefill_by_you)
        recipientInfoList.addAll(
            templateEditorViewModel.createPrefillRecipients(
                domainTemplateDetails.documentFields,
                prefillLabel,
                binding.signSdkEditorViewPager.currentItem
            )
        )
        // The list is handed over before and again after the action recipients are added; both
        // calls pass the same list instance.
        documentEditorViewModel.setRecipientInfoList(recipientInfoList)
        recipientInfoList.addAll(
            templateEditorViewModel.createRecipients(
                domainTemplateDetails.actions,
                binding.signSdkEditorViewPager.currentItem
            )
        )
        documentEditorViewModel.setRecipientInfoList(recipientInfoList)
        getDocumentPagesViewModel().loadTemplateDocuments(
            this,
            domainTemplateDetails.templateId,
            domainTemplateDetails.documentList
        )
    }

    private var overflowMenuItem: MenuItem? = null

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val captureUri = documentEditorViewModel.getCaptureUri()
                if (captureUri != null) {
                    // Source and destination are the same URI, so the cropped result overwrites
                    // the captured photo. The crop result then arrives at documentLauncher.
                    startImageCrop(captureUri, captureUri)
                }
            }
        }

    private fun updateRecipientFieldState(id: Int) {
        val recipientField = documentEditorViewModel.getFields()[id] as EditorField?
        if (recipientField != null) {
            val fieldKey = recipientField.getFieldKey()
            val attachments = recipientField.getAttachments()
            val currentItem = binding.viewPager.currentItem
            var isFilled = true
            try {
                // Only the page map entry whose key equals the ViewPager's current item is
                // updated. Other pages keep their filled flags.
                val keys = documentEditorViewModel.getIdMap().keys
                val pageIds = keys.toTypedArray()
                val length = pageIds.size
                for (index in 0 until length) {
                    val pageId = pageIds[index]
                    if (pageId is Int && currentItem == pageId) {
                        if (recipientField.getFieldCategory() != "Checkout") {
                            // Marks the field as filled or empty in the current page's field map
                            val pageFields = documentEditorViewModel.getIdMap()[currentItem] as JSONObject?
                            if (pageFields != null && fieldKey != null) {
                                // JSONObject.get throws JSONException when the key is absent. The
                                // catch below then skips auto-advance, but the button and
                                // recipient updates after it still run.
                                val filledValue = pageFields.get(fieldKey)
                                // Only JSONException is caught, so a non-Boolean entry here throws
                                // past this method.
                                isFilled = filledValue as Boolean
                                // The count changes only on a false→true or true→false transition.
                                // Repeated calls with the same attachment state never count a
                                // field twice.
                                if (attachments.isNotEmpty() && !isFilled) {
                                    pageFields.put(fieldKey, true)
                                    documentEditorViewModel.incrementFilledCount()
                                } else if (attachments.isEmpty() && isFilled) {
                                    pageFields.put(fieldKey, false)
                                    documentEditorViewModel.decrementFilledCount()
                                }
                                documentEditorViewModel.getIdMap()[currentItem] = pageFields
                            }
                        }
                    }
                }
                // isFilled holds the value read before the toggle above, not the new state. It
                // also stays true when no page id matches the current item or when the field is
                // "Checkout". So auto-advance happens only in those cases, or when the field was
                // already marked filled before this call.
                if (documentEditorViewModel.isSigningMode() && isFilled && getSdkConfig().isScrollAutomaticallyToNextField()) {
                    documentEditorViewModel.moveToNextField()
                    if (documentEditorViewModel.getPendingFieldCount() != 0) {
                        scheduleScrollTo(documentEditorViewModel.getNextFieldPosition())
                    }
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            // While mandatory fields remain, the button shows the pending count (for example, 3
            // left formats as the string with 3) and is not clickable.
            if (documentEditorViewModel.hasPendingMandatoryFields()) {
                val button: Button = binding.signButton
                val buttonFormat = getString(ErrorMessages.fieldsToSignButtonText)
                val buttonText = String.format(buttonFormat, documentEditorViewModel.getPendingFieldCount())
                button.text = buttonText
                binding.signButton.isClickable = false
            }
            updateSubmitButton()
            (documentEditorViewModel.getRecipients()[documentEditorViewModel.getCurrentRecipientIndex()] as RecipientInfo).setFields(documentEditorViewModel.getFields())
        }
    }

    fun updateWidgetWithBitmap(
        widgetId: Int,
        bitmap: Bitmap,
        isUpdateSignature: Boolean = false,
        isUpdateStamp: Boolean = false,
        isUpdateImageField: Boolean = false
    ) {
        // Saved images and aspect ratios are refreshed only for the signer's own editable session.
        // In-person and read-only sessions skip straight to applying the bitmap.
        if (!documentEditorViewModel.isInPersonSigning() && !documentEditorViewModel.isReadOnlyMode()) {
            if (isUpdateSignature) {
                documentSigningViewModel.refreshSavedImages(isSignatureUpdated = true)
                // Integer division, so the stored aspect ratio is truncated: a 300×100 bitmap
                // gives 3, a 250×100 gives 2, and any bitmap taller than it is wide gives 0. The
                // same applies to the stamp and initial ratios below.
                documentEditorViewModel.setSignatureAspectRatio(bitmap.width / bitmap.height)
            } else if (isUpdateStamp) {
                documentSigningViewModel.refreshSavedImages(isStampUpdated = true)
                documentEditorViewModel.setStampAspectRatio(bitmap.width / bitmap.height)
            } else if (!isUpdateImageField) {
                documentSigningViewModel.refreshSavedImages(isInitialUpdated = true)
                documentEditorViewModel.setInitialAspectRatio(bitmap.width / bitmap.height)
            }
            onFieldValueUpdated("", SignSDKUtils.orEmpty(documentEditorViewModel.getSelectedFieldType()))
        }

        val recipientField = documentEditorViewModel.getFieldById(widgetId)
        if (recipientField != null) {
            // Assumes currentDraggedView is the view for widgetId. The image goes onto
            // currentDraggedView, not onto a view looked up by widgetId, and a null view throws
            // here.
            val view = currentDraggedView!!
            val fieldContainer = view.findViewById<View>(SdkIdRes.widgetFieldContainer)
            applyImageToField(view, fieldContainer, recipientField, bitmap)
        }
    }

    private fun styleRecipientSubFields(
        recipientField: EditorField,
        outerLayout: ConstraintLayout,
        incrementer: Int
    ) {
        val viewModel = documentEditorViewModel
        for (field in recipientField.getSubFields()) {
            val id = field.id
            val defaultValue = field.defaultValue
            val view = outerLayout.findViewById<View>(id)
            val group = view.findViewById<ConstraintLayout>(SdkIdRes.widgetFieldContainer)
            val textView = group.findViewById<TextView>(SdkIdRes.fieldTextBox)
            val imgArrowRightRecipient = view.findViewById<View>(SdkIdRes.fieldActionIcon)
            imgArrowRightRecipient.visibility = View.GONE
            val res: Resources
            val backgroundRes: Int
            // Sub-fields owned by another recipient are disabled and shown with the disabled
            // background. Only the current recipient's sub-fields stay interactive. The radio
            // image reflects defaultValue in both cases.
            if (incrementer != viewModel.getCurrentRecipientIndex()) {
                view.isClickable = false
                view.isLongClickable = false
                view.isEnabled = false
                view.isEnabled = false
                textView.setBackgroundResource(if (defaultValue) SdkIconRes.radioChecked else SdkIconRes.radioUnchecked)
                res = resources
                backgroundRes = SdkIconRes.bgFieldDisabled
            } else {
                view.isClickable = true
                view.isLongClickable = true
                view.isEnabled = true
                view.isEnabled = true
                textView.setBackgroundResource(if (defaultValue) SdkIconRes.radioChecked else SdkIconRes.radioUnchecked)
                res = resources
                backgroundRes = SdkIconRes.bgFieldActive
            }
            group.background = ResourcesCompat.getDrawable(res, backgroundRes, null)
        }
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The URI is kept in the view model so the result callback can read it back after the
        // camera returns.
        documentEditorViewModel.setCaptureUri(
            createImageUri(
                documentEditorViewModel.getImageType()
            )
        )
        val cameraIntent = getSignSDKHelper().getCameraIntent(
            this,
            documentEditorViewModel.getCaptureUri(),
            intent,
            false
        )
        activityResultLauncher.launch(cameraIntent)
    }

    private fun handleCapturedImage() {
        // With no captured bitmap nothing is applied, and the field value is not reset.
        val bitmap = getSignSDKHelper().getCapturedBitmap() ?: return
        // Only "signature" selects the signature path. Every other image type is stored as an
        // initial.
        if (documentEditorViewModel.getImageType() == "signature") {
            documentEditorViewModel.setSignatureBitmap(bitmap)
            // In offline signing the image is also persisted per signer id.
            if (documentEditorViewModel.isOfflineSigning()) {
                getSignSDKHelper().saveSignatureImage(
                    bitmap,
                    documentEditorViewModel.getSignerId()
                )
            }
            val view = currentDraggedView
            if (view != null) {
                updateWidgetWithBitmap(view.id, bitmap, true, false, false)
            }
        } else {
            documentEditorViewModel.setInitialBitmap(bitmap)
            if (documentEditorViewModel.isOfflineSigning()) {
                getSignSDKHelper().saveInitialImage(
                    bitmap,
                    documentEditorViewModel.getSignerId()
                )
            }
            val view = currentDraggedView
            if (view != null) {
                updateWidgetWithBitmap(view.id, bitmap, false, false, false)
            }
        }
        val view = currentDraggedView
        if (view != null) {
            updateFieldValue(view.id, "")
        }
        // Cleared last so the next capture or signature result never reuses this bitmap.
        getSignSDKHelper().setCapturedBitmap(null)
    }

    private fun bindFieldView(
        textViewContainer: View?,
        fieldType: String? = null,
        fieldPosId: Int = 0,
        attachmentList: List<DomainAttachment>? = null,
        isReadOnly: Boolean = false,
        isMandatory: Boolean = false,
        defaultValue: String? = null,
        viewId: Int = -1,
        currentView: View? = null,
        recipientField: EditorField? = null
    ) {
        var hint: CharSequence? = null
        val textBox: TextView? = textViewContainer?.findViewById(SdkIdRes.fieldTextBox)
        var missingViewId = 0
        if (textViewContainer != null) {
            textViewContainer.isEnabled = true
            val drawable: Drawable?
            if (!documentEditorViewModel.isSigningMode()) {
                drawable = ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldReadOnly, null)
            } else {
                val actionIcon: ImageView? = currentView?.findViewById(SdkIdRes.fieldActionIcon)
                if (actionIcon != null) {
                    actionIcon.visibility =
                        if (SignSDKUtils.orFalse(
                                recipientField?.hasActionIcon()
                            ) && documentEditorViewModel.isSigningMode()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                drawable = ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldActive, theme)
            }
            textViewContainer.background = drawable
            // In signing mode the mandatory background replaces the active one set above.
            if (documentEditorViewModel.isSigningMode()) {
                startBlinkAnimation(textViewContainer, isMandatory)
                if (isMandatory) {
                    // The mandatory marker is added only to text-like fields that have a non-empty
                    // hint. Checkbox and radio group fields are skipped.
                    if (fieldType != "Checkbox" && fieldType != "Radiogroup") {
                        if (textBox != null) {
                            hint = textBox.hint
                        }
                        if (hint != null && hint.isNotEmpty() && textBox != null) {
                            SignSDKUtils.markMandatory(textBox)
                        }
                    }
                    textViewContainer.background =
                        ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldMandatory, theme)
                }
            }
        }
        // Attachment and checkbox fields require a non-null container. A null container throws
        // here.
        if (fieldType == "Attachment") {
            updateAttachmentField(fieldPosId, textViewContainer!!, attachmentList, isMandatory)
        }
        if (fieldType == "Checkbox") {
            styleTextField(
                textViewContainer!!,
                isReadOnly,
                isMandatory,
                defaultValue,
                viewId,
                currentView
            )
        }
        if ((fieldType == "Textfield" || fieldType == "Dropdown") && documentEditorViewModel.isSigningMode() && !documentEditorViewModel.isInPersonSigning()) {
            // -1 is View.NO_ID. A field view without an id never gets its default value pushed as
            // a field value.
            if (currentView != null && currentView.id == -1) {
                missingViewId = 1
            }
            if (missingViewId == 0 && defaultValue != null && currentView != null) {
                updateFieldValue(currentView.id, defaultValue)
            }
        }
    }

    private fun startImageCrop(captureUri: Uri, destinationUri: Uri?) {
        val intent = Intent(this, SignSDKCropActivity::class.java)
        intent.putExtra("source_uri", captureUri.toString())
        intent.putExtra("destination_uri", destinationUri.toString())
        documentLauncher.launch(intent)
    }

    private fun styleTextField(
        textViewLayout: View,
        isReadOnly: Boolean,
        isMandatory: Boolean,
        defaultValue: String?,
        viewId: Int,
        currentView: View?
    ) {
        val textBox = textViewLayout.findViewById<TextView>(SdkIdRes.fieldTextBox)
        val backgroundRes: Int
        if (isReadOnly) {
            textViewLayout.isEnabled = false
            textBox.visibility = View.VISIBLE
            // A null defaultValue, or any value other than the view model's checked value, renders
            // as unchecked.
            backgroundRes = if (defaultValue == null || defaultValue != documentEditorViewModel.getCheckedValue()) {
                SdkIconRes.checkboxUnchecked
            } else {
                SdkIconRes.checkboxChecked
            }
        } else if (defaultValue == null || defaultValue != documentEditorViewModel.getCheckedValue()) {
            if (isMandatory) {
                textViewLayout.isEnabled = true
                textViewLayout.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldMandatory, null)
            } else {
                textViewLayout.background = null
            }
            textBox.visibility = View.VISIBLE
            backgroundRes = SdkIconRes.checkboxUnchecked
        } else {
            if (isMandatory) {
                textViewLayout.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.bgFieldMandatory, null)
                // Only a mandatory, already-checked box in signing mode (not in-person) with a
                // real view id records the checked value as the field's value.
                if (documentEditorViewModel.isSigningMode() && !documentEditorViewModel.isInPersonSigning() && viewId != -1) {
                    updateFieldValue(viewId, documentEditorViewModel.getCheckedValue())
                }
                textViewLayout.isEnabled = true
            } else {
                textViewLayout.background = null
            }
            textBox.visibility = View.VISIBLE
            backgroundRes = SdkIconRes.checkboxChecked
        }
        textBox.setBackgroundResource(backgroundRes)
        if (currentView != null) {
            // Marks the view as initialized.
            currentView.setTag(SdkIdRes.fieldInitializedTag, true)
        }
    }

    private fun makeDocumentAvailableOffline() {
        val helper = getSignSDKHelper()
        val requestId = documentEditorViewModel.getRequestId()
        val signerId = documentEditorViewModel.getSignerId()
        val receivedViewModel = receivedDocumentEditorViewModel
        // The helper reports success as the string "success". Anything else is treated as failure.
        if (helper.makeDocumentAvailableOffline(
                requestId,
                signerId,
                receivedViewModel.getDocumentDetails().value as DomainDocumentDetails?,
                SignSDKUtils.toJsonString(documentEditorViewModel.getOfflineFieldData())
            ) == "success"
        ) {
            trackEvent(EventsName.MAKE_AVAILABLE_OFFLINE.eventName)
            val offlineCallback: OfflineCallbackHolder? = getSignSDKHelper().getOfflineCallback()
            if (offlineCallback != null) {
                // The item id falls back to an empty string when unset.
                offlineCallback.updateOfflineStatus(
                    SignSDKUtils.orEmpty(documentEditorViewModel.getOfflineItemId()),
                    OfflineStatus.OFFLINE_AVAILABLE.value
                )
            }
            documentEditorViewModel.setAvailableOffline(true)
            Toast.makeText(this, getString(ErrorMessages.availableOfflineSuccess), Toast.LENGTH_LONG).show()
            // Hiding the settings item after success keeps the action from being offered again in
            // this session.
            val item = settingsMenuItem
            if (item != null) {
                item.isVisible = false
            }
        } else {
            Toast.makeText(this, getString(ErrorMessages.availableOfflineFailed), Toast.LENGTH_LONG).show()
        }
    }

    private fun downloadDocument(isCompleteDocDownload: Boolean) {
        // The downloaded local copy is reused only for a partial download, only when the file
        // already exists at the request's document path, and only when not signing offline. Every
        // other case fetches again.
        if (!isCompleteDocDownload && documentEditorViewModel.isDocumentDownloaded(
                SignSDKUtils.getDocumentPath(
                    this,
                    SignSDKUtils.orEmpty(documentEditorViewModel.getRequestId())
                )
            ) && !documentEditorViewModel.isOfflineSigning()) {
            binding.viewPager.visibility = View.VISIBLE
            binding.downloadProgressLayout.visibility = View.GONE
            binding.downloadProgressText.text = "0%"
            setupDocumentView()
        } else {
            binding.downloadProgressBar.isIndeterminate = false
            binding.downloadProgressText.text = "0%"
            binding.downloadProgressText.visibility = View.VISIBLE
            if (documentEditorViewModel.isSigningMode()) {
                if (documentEditorViewModel.isInPersonSigning()) {
                    // Offline in-person signing first prepares the stored copy. On success it
                    // reports the download as complete and returns. On failure it falls through to
                    // the network download.
                    if (documentEditorViewModel.isOfflineSigning()) {
                        binding.downloadProgressLayout.visibility = View.VISIBLE
                        if (getSignSDKHelper().prepareOfflineDocument(documentEditorViewModel.getRequestId()) == "success") {
                            getSharedViewModel().setDownloadState(
                                NetworkState.success(
                                    getSignSDKHelper().getLocalizedString(ErrorMessages.documentDownloadedMessage),
                                    "inperson_document_download"
                                )
                            )
                            return
                        }
                    }
                    getSharedViewModel().downloadInPersonDocument(
                        this,
                        documentEditorViewModel.getRequestId(),
                        documentEditorViewModel.getActionId(),
                        documentEditorViewModel.getDocumentIds()
                    )
                } else {
                    getSharedViewModel().downloadSigningDocument(
                        this,
                        documentEditorViewModel.getRequestId(),
                        documentEditorViewModel.getActionId(),
                        documentEditorViewModel.getDocumentIds()
                    )
                }
            } else if (documentEditorViewModel.isTemplate()) {
                getSharedViewModel().downloadTemplateDocument(
                    this,
                    documentEditorViewModel.getRequestId(),
                    documentEditorViewModel.getTemplateId(),
                    documentEditorViewModel.getDocumentIds()
                )
            } else {
                getSharedViewModel().downloadDocument(
                    this,
                    documentEditorViewModel.getRequestId(),
                    documentEditorViewModel.getDocumentIds()
                )
            }
        }
    }

    private fun handleSignatureResult(data: Intent?) {
        val bitmap = getSignSDKHelper().getCapturedBitmap() ?: return
        // Only a "Sign" result applies the bitmap. Any other type still resets the field value and
        // clears the bitmap below.
        if (data?.getStringExtra("type") == "Sign") {
            val widgetId: Int
            val isSignature: Boolean
            if (documentEditorViewModel.getImageType() == "signature") {
                documentEditorViewModel.setSignatureBitmap(bitmap)
                if (documentEditorViewModel.isOfflineSigning()) {
                    getSignSDKHelper().saveSignatureImage(
                        bitmap,
                        documentEditorViewModel.getSignerId()
                    )
                }
                val view = currentDraggedView
                // With no dragged view the widget id falls back to 0.
                widgetId = SignSDKUtils.orZero(view?.id)
                isSignature = true
            } else {
                documentEditorViewModel.setInitialBitmap(bitmap)
                if (documentEditorViewModel.isOfflineSigning()) {
                    getSignSDKHelper().saveInitialImage(
                        bitmap,
                        documentEditorViewModel.getSignerId()
                    )
                }
                val view = currentDraggedView
                widgetId = SignSDKUtils.orZero(view?.id)
                isSignature = false
            }
            updateWidgetWithBitmap(widgetId, bitmap, isSignature, false, false)
        }
        // Requires a dragged view on every result path, including non-"Sign" ones.
        val view = currentDraggedView!!
        updateFieldValue(view.id, "")
        getSignSDKHelper().setCapturedBitmap(null)
    }

    private var mPopupMenu: m0_2? = null

    private fun updateActionVisibility(){
        if(getViewModel().isRecipientView()){
            // These four statuses count as pending for the recipient.
            if(getViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status || getViewModel().getRequestStatus() == RequestStatus.MY_PENDING.status || getViewModel().getRequestStatus() == RequestStatus.MAILED.status || getViewModel().getRequestStatus() == RequestStatus.VIEWED.status){
                // View-only and in-person actions cannot decline or forward.
                if(getViewModel().getActionType() == ActionStatus.VIEW.action || getViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action){
                    declineMenuItem?.isVisible = false
                    forwardMenuItem?.isVisible = false
                } else {
                    declineMenuItem?.isVisible = true
                    forwardMenuItem?.isVisible = !getViewModel().isForwardDisabled()
                }
            } else if(getViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action || getViewModel().getRequestStatus() == RequestStatus.FORWARDED.status){
                binding.signSdkEditorMailBtn.visibility = View.VISIBLE
                binding.signSdkEditorDownloadBtn.visibility = View.VISIBLE
            } else {
                binding.signSdkEditorMailBtn.visibility = if(getViewModel().isMailDisabled())  View.GONE else View.VISIBLE
                binding.signSdkEditorDownloadBtn.visibility = if(getViewModel().isDownloadDisabled()) View.GONE else View.VISIBLE
            }
            showAttachmentButton()
            binding.signSdkEditorOverFlowMenu.visibility = View.VISIBLE
            downloadMenuItem?.isVisible = true
        } else if(getViewModel().isSignerAction() && getViewModel().getRequestStatus() != RequestStatus.COMPLETED.status){
            binding.signSdkEditorDownloadBtn.visibility = if(getViewModel().isDownloadDisabled())  View.GONE else View.VISIBLE
            binding.signButton.apply {
                visibility = View.VISIBLE
                isClickable = true
                text = getString(SdkStringRes.proceedLabel)
            }
        } else {
            if(!getViewModel().isSenderMode()){
                showAttachmentButton()
            }
        }
        // getRecipients()[0] is only read when the request is in progress in sender mode. That is
        // the only case where an empty recipient list would throw. This method can show the draft
        // button but never hides it.
        if(getViewModel().getRequestStatus() == RequestStatus.DRAFT.status || getViewModel().getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status || (getViewModel().isSenderMode() && getViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && getViewModel().getRecipients()[0].status == ActionStatus.SIGNING_INITIATED.action)){
            binding.draftButton.visibility = View.VISIBLE
        }
    }

    // Moves to the next key of the id map after the current page, wrapping around to the first one
    private fun scrollToNextItem() {
        val currentPosition = binding.velleVik.currentItem
        val keys = getViewModel().getIdMap().keys.toTypedArray()
        // Stays 0 when the id map is empty or the current page is past every key. With keys 1, 3,
        // 5: page 2 goes to 3, page 3 to 5, page 5 wraps to 1, and page 6 goes to 0, not to the
        // first key.
        var nextScopeItem = 0

        for (i in keys.indices) {
            val position = keys[i]
            if (currentPosition < position) {
                nextScopeItem = position
                break
            } else if (currentPosition == position) {
                if (i == keys.size - 1) {
                    nextScopeItem = keys[0]
                    break
                } else {
                    nextScopeItem = keys[i + 1]
                    break
                }
            }
        }
        scheduleScrollTo(nextScopeItem)
    }

    private fun onEditButtonClick(view: View) {
      onMailClick()
    }

    private fun onOverflowClick(view: View) {
        showFieldList()
    }

    private fun handleFieldResult(data: Intent?) {
        try {
            // Set before anything else, so the document counts as modified even if a later step
            // throws.
            getViewModel().setDocumentModified(true)
            val editorField = editorSession().pendingField()
            // Both values default to 0 when data is null. Only -1 is treated as a missing point
            // further down.
            val radioXValue = data?.getFloatExtra("radioXValue", 0F).valueOrDefault()
            val radioYValue = data?.getFloatExtra("radioYValue", 0F).valueOrDefault()
            // The pending field is cleared before it is used, so each result is handled once, even
            // when the catch below ends the method early.
            editorSession().updatePendingField(null)
            if (editorField != null) {
                getViewModel().setCurrentTextProperty(editorField.getTextProperty())
                currentDraggedView!!.setTag(SdkIdRes.fieldPropertyTag, getViewModel().getCurrentFieldTag())
                val type = editorField.getFieldType()
                if (!getViewModel().isSenderMode() && type != "Checkbox" && type != "Radiogroup") {
                    var value = editorField.getValue()
                    // Empty values and bare checked or unchecked markers would show nothing
                    // useful, so the placeholder is shown instead.
                    if (TextUtils.isEmpty(value) || value == getViewModel().getUncheckedValue() || value == getViewModel().getCheckedValue()) {
                        value = editorField.getPlaceholder()
                    }
                    updateFieldValue(currentDraggedView!!.findViewById(SdkIdRes.signSdkWidgetFieldContainer), currentDraggedView!!.id, value, editorField.getTextProperty(), true)
                }
                getViewModel().refreshFields(getViewModel().getDocumentDetails().fields)

                if (getViewModel().isSenderMode()) {
                    var value = editorField.getInitialValue()
                    if (type == "Date") {
                        val simpleDateFormat = SimpleDateFormat(editorField.getDateFormat().textOrDefault(), Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        // The initial value is read as epoch milliseconds. A null or non-numeric
                        // value throws here, and the catch skips the rest of the update.
                        calendar.timeInMillis = editorField.getInitialValue()!!.toLong()
                        value = simpleDateFormat.format(calendar.time)
                    }

                    if (type != "Checkbox") {
                        updateFieldValue(currentDraggedView!!.findViewById(SdkIdRes.signSdkWidgetFieldContainer), currentDraggedView!!.id, value, editorField.getTextProperty(), true)
                    } else {
                        if (editorField.getValue() == getViewModel().getCheckedValue()) {
                            currentDraggedView!!.findViewById<TextView>(SdkIdRes.widgetCheckIndicator).setBackgroundResource(SdkIconRes.checkedIcon)
                        } else {
                            currentDraggedView!!.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer).background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, null)
                        }
                    }

                    getViewModel().bindFieldView(editorField, currentDraggedView!!, currentDraggedView!!.findViewById(SdkIdRes.signSdkWidgetFieldContainer), editorField.getFieldKey())
                } else {
                    val originX = editorField.getInitialValue()

                    if (type == "Checkbox") {
                        val et = currentDraggedView!!.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer) as ConstraintLayout
                        val d = et.findViewById<TextView>(SdkIdRes.widgetCheckIndicator)
                        if (editorField.getValue().textOrDefault() == getViewModel().getCheckedValue()) {
                            d.setBackgroundResource(SdkIconRes.checkedIcon)
                        } else {
                            et.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, null)
                            d.background = null
                        }
                    } else if (type == "Radiogroup") {
                        // Old sub-field views are removed from the current page before the reset,
                        // so earlier radio buttons are not left beside the new ones.
                        val radioFields = editorField.getPreviousSubFields()
                        currentPageView = binding.velleVik.findViewWithTag(getViewModel().getPageTagPrefix() + binding.velleVik.currentItem)
                        val currentRL = currentPageView?.findViewById(SdkIdRes.pageFieldContainer) as ConstraintLayout?
                        if (radioFields.isNotEmpty()) {
                            for (f in radioFields) {
                                val v = currentRL?.findViewById(f.id) as View?
                                if (currentRL != null && v != null) {
                                    currentRL.removeView(v)
                                }
                            }
                        }
                    }
                    // The field goes back to its initial value before it is stored in the field
                    // map.
                    editorField.resetValue(originX)
                    getViewModel().putField(editorField.getFieldKey(), editorField)
                    if (type == "Radiogroup") {
                        val radioButtons = editorField.getSubFields()
                        var addedXValue = -1f
                        var firstXValue = -1f
                        for (i in radioButtons.indices) {
                            val radioField = radioButtons[i]
                            var xValue = radioField.xValue
                            val w = radioField.width
                            val h = radioField.height
                            // An xValue of -1 marks a radio button not yet placed. The first such
                            // button goes to the drop point, or to the page centre when no point
                            // was passed. Later ones go to a free position instead.
                            if (xValue == -1f) {
                                if (addedXValue == -1f) {
                                    // Page centre in screen terms. With a pager x of 0 and a page
                                    // width of 800, pointX is 400.
                                    var pointX = binding.velleVik.x + getViewModel().getPageWidth() / 2
                                    var yValue = binding.velleVik.y + getViewModel().getPageHeight() / 2
                                    // A -1 in either coordinate means no drop point came back with
                                    // the result, so the page centre is kept.
                                    if (radioXValue != -1f && radioYValue != -1f) {
                                        pointX = getViewModel().toScreenX(radioXValue)
                                        yValue = getViewModel().toScreenY(radioYValue)
                                    }

                                    addRecipientFieldView(editorField, radioField, pointX, yValue, w, h, getViewModel().isShowWidget(), editorField.getValue().textOrDefault(), type)
                                    // Stores the placed point back in page coordinates, so
                                    // addedXValue is no longer -1 and the next unplaced button
                                    // takes the free-position branch.
                                    xValue = getViewModel().toPageX(pointX)
                                } else {
                                    val dragSubFields = ArrayList<DomainSubField>()
                                    dragSubFields.addAll(radioButtons)
                                    // The last radio button is left out of the list that the
                                    // free-position search checks against.
                                    dragSubFields.removeAt(radioButtons.size - 1)
                                    val xyPair = getViewModel().findFreePosition(w, h, dragSubFields)
                                    xValue = xyPair[0]!!
                                    val yValue = xyPair[1]!!
                                    addRecipientFieldView(editorField, radioField, xValue, yValue, w, h, getViewModel().isShowWidget(), radioField.defaultValue.toString(), type)
                                }
                                addedXValue = xValue
                            } else {
                                // Buttons that already have a position are not moved. Only their
                                // checked or unchecked icon is refreshed.
                                addedXValue = getViewModel().toScreenX(xValue)
                                currentPageView = binding.velleVik.findViewWithTag(getViewModel().getPageTagPrefix() + binding.velleVik.currentItem)
                                val currentRL = currentPageView?.findViewById(SdkIdRes.pageFieldContainer) as ConstraintLayout?
                                val v = currentRL?.findViewById(radioField.id) as View?
                                if (v != null) {
                                    val currentTagIV = v.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
                                    val d = currentTagIV.findViewById<TextView>(SdkIdRes.widgetCheckIndicator)
                                    if (radioField.defaultValue) {
                                        d.setBackgroundResource(SdkIconRes.radioCheckedIcon)
                                    } else {
                                        d.setBackgroundResource(SdkIconRes.radioUncheckedIcon)
                                    }
                                }
                            }
                            if (firstXValue == -1f) {
                                firstXValue = xValue
                            }
                        }
                    }
                }
                // Writes the field map back so that later reads of the document details see this
                // update.
                getViewModel().getDocumentDetails().fields = getViewModel().getFieldMap()
            }
        } catch (e: Exception) {
            // Any failure ends the update silently. The modified flag and the cleared pending
            // field stay as they are.
            e.printStackTrace()
        }
    }

    private fun updateSubmitButton() {
        var enableSubmit = true

        val addedPagesKeys = getViewModel().getIdMap().keys
        for (key in addedPagesKeys) {
            // Each value maps group keys to a rendered flag. A missing or non-boolean flag counts
            // as not rendered and keeps submit disabled. Null entries are skipped.
            val addedGroups = getViewModel().getIdMap()[key] as JSONObject?
            if (addedGroups != null) {
                val groupKeys = addedGroups.keys()
                for (groupKey in groupKeys) {
                    val isRendered = addedGroups.optBoolean(groupKey, false)
                    if (!isRendered) {
                        enableSubmit = false
                    }
                }
            }
        }

        // Sender mode never changes the sign button here, even when every group is rendered.
        if (!enableSubmit || getViewModel().isSenderMode()) {
            return
        }

        binding.signButton.apply {
            isClickable = true
            text = if(getViewModel().getActionType() == ActionType.APPROVER.type){
                getString(SdkStringRes.approveLabel)
            } else {
                getSignButtonText()
            }
        }
    }

    // Uploads image fields that have not been uploaded yet once the event reports true
    private fun observeImageUploads() {
        EventHub.getUploadEvent().observeEvent(this) {
            // A false event does nothing.
            if (it) {
                if (!getViewModel().getFieldMap().isNullOrEmpty()) {
                    val iterator: Iterator<*> = getViewModel().getFieldMap().keys.iterator()
                    while (iterator.hasNext()) {
                        // Field map keys are cast to Int, so a key of any other type throws here.
                        val key = iterator.next() as Int
                        val imageField = getViewModel().getFieldMap()[key]
                        if (imageField != null) {
                            // Only Image fields with a local path that have not already uploaded
                            // successfully are sent. This avoids uploading the same image twice.
                            if (imageField.getSaveStatus() != SaveFieldStatus.UPLOAD_SUCCESS.status && imageField.getImagePath().isNotEmpty() && imageField.getFieldType() == "Image") {
                                receivedDocumentEditorViewModel.uploadImageField(imageField)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method to open DrawingPad screen for signing
     **/
    private fun openDrawingPad() {
        // The result arrives through drawingPadLauncher, not through this method.
        val intent = Intent(this, SignSDKDrawingPadActivity::class.java)
        intent.putExtra("id", getViewModel().getSignatureId())
        intent.putExtra("type", "Sign")
        intent.putExtra("isImage", true)
        intent.putExtra("category", getViewModel().getCategory())
        drawingPadLauncher.launch(intent)
    }

    private var handler: Handler? = null

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The result goes to onEditorResult.
     */
    private val cloudSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditorResult(this, result)
        }

    /**
     * The page is looked up by the pager's current item, not by position. Position is only passed
     * on to updatePageWidgets.
     */
    private fun setCurrentPage(position: Int) {
        currentPageView = binding.documentViewPager.findViewWithTag<View>(
            documentEditorViewModel.getPageTagPrefix() + binding.documentViewPager.currentItem
        )
        // If the page view is not attached yet, the widgets are left as they are.
        if (currentPageView == null) {
            return
        }
        updatePageWidgets(position, true)
    }

    private fun applyBitmapToField(
        currentDraggedView: View,
        textViewContainer: View,
        recipientField: EditorField,
        imageBitmap: Bitmap
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkFieldTextView)
        val height = imageBitmap.height
        val width = imageBitmap.width
        val left = textViewContainer.left
        val fieldHeight = documentEditorViewModel.toViewHeight(recipientField.getHeight())
        // Width keeps the bitmap's aspect ratio at the field's view height, e.g. a 400x100 bitmap
        // in a 30-pixel-high field gives 400 / 100 * 30 = 120.
        val fieldWidth = width.toFloat() / height * fieldHeight
        textViewContainer.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, null)
        textView.text = ""
        textView.hint = ""
        textView.background = BitmapDrawable(resources, imageBitmap)
        val params: ViewGroup.MarginLayoutParams =
            ConstraintLayout.LayoutParams(fieldWidth.roundToInt(), fieldHeight.roundToInt())
        // Adjust the right margin when the field is wider than the space left on the page
        if (fieldWidth > documentEditorViewModel.getPageWidth() - left) {
            params.setMargins(0, 0, (fieldWidth - documentEditorViewModel.getPageWidth() - left).toInt() * -1, 0)
        }
        textViewContainer.layoutParams = params
        textViewContainer.invalidate()
        documentEditorViewModel.updateFieldView(
            recipientField,
            currentDraggedView,
            textViewContainer,
            currentDraggedView.id
        )
    }

    private fun downloadDocument(isGuestDownload: Boolean = false, isHostDownload: Boolean = false) {
        if (SignSDKUtils.isNetworkAvailable()) {
            val string = getString(ErrorMessages.downloadDocumentInfoMessage)
            SignSDKUtils.showToast(this, string)
            val workManager = u_2.e(this)
            // The document count is passed here. The shared-document variant sends a share id
            // instead.
            val request = SignSDKDownloadWorker.createWorkRequest(
                documentEditorViewModel.getRequestId(),
                documentEditorViewModel.getActionId(),
                documentEditorViewModel.getDocumentId(),
                documentEditorViewModel.getDocuments().size,
                isGuestDownload = isGuestDownload,
                isHostDownload = isHostDownload
            )
            // Both download paths enqueue under this same unique name, so a document download and
            // a shared download share one work slot.
            workManager.d("sign_sdk_download_worker", d_2.KEEP, request)
        } else {
            SignSDKUtils.showNoNetworkToast(this)
        }
    }

    private fun updateDraggedField(actionDragId: Int) {
        val id = currentDraggedView!!.id
        val fieldIndex = currentDraggedView!!.getTag(SdkIdRes.fieldIndexTag) as Int
        // A field index tag of -1 means the field is keyed by the view id in the field map
        // instead. The tag must hold an Int, or the cast throws.
        val field = documentEditorViewModel.getFieldMap()[if (fieldIndex != -1) fieldIndex else id]
        if (field != null) {
            documentEditorViewModel.updateFieldView(
                field,
                currentDraggedView!!,
                currentDraggedView!!.findViewById(SdkIdRes.signSdkFieldContainer),
                currentDraggedView!!.id
            )
        }
        if (field != null) {
            documentEditorViewModel.getEditorDocument().setField(field.getIndex(), field)
        }
        // Only drag action 1 opens the field popup menu, and the field type may be null if no
        // field matched.
        if (actionDragId == 1) {
            showFieldPopupMenu(currentDraggedView!!, field?.getFieldType())
        }
    }

    private fun onRequestSuccess(responseMessage: String) {
        getLoadingDialog().dismissDialog()
        SignSDKUtils.showToast(this, responseMessage)
        // For this one scope name the activity ends with result code 96 and no data. Every other
        // scope gets the response message through setResultAndFinish.
        if (SignSDKPreference.getInstance().scopeName == "SignSDK.ZohoSign") {
            setResult(96)
            finish()
        } else {
            setResultAndFinish(responseMessage)
        }
    }

    private fun showAllFields() {
        showFieldListBottomSheet(documentEditorViewModel.getFields(), isFromMenu = true)
    }

    private fun bindFieldValue(
        textViewContainer: View,
        fieldType: String?,
        fieldValue: String?,
        dateFormat: String?,
        recipientField: EditorField,
        currentView: View
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkFieldTextView)
        val viewModel = documentEditorViewModel
        when (fieldType) {
            "Signature" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getSignatureBitmap())
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                // The resize handle is shown only for resizable fields while resizing is enabled
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                // The bitmap sizes the field only when it exists. Otherwise the field keeps its
                // current layout with an empty drawable background.
                viewModel.getSignatureBitmap()?.let {
                    applyBitmapToField(currentView, textViewContainer, recipientField, it)
                }
                // Draggable or resizable fields stop taking clicks on the container, and touches
                // go to the drag listener on the outer view.
                if (recipientField.isDraggable() || recipientField.isResizable()) {
                    textViewContainer.isClickable = false
                    setDragTouchListener(currentView)
                }
            }

            "Initial" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getInitialBitmap())
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                viewModel.getInitialBitmap()?.let {
                    applyBitmapToField(currentView, textViewContainer, recipientField, it)
                }
                if (recipientField.isDraggable() || recipientField.isResizable()) {
                    textViewContainer.isClickable = false
                    setDragTouchListener(currentView)
                }
            }

            "Date" -> {
                if (dateFormat != null) {
                    // Date fields always show today's date in the device locale. A null format
                    // leaves the field untouched.
                    val date = SimpleDateFormat(dateFormat, Locale.getDefault()).format(Date())
                    textView.text = date
                    textView.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                    // Date and custom date values are applied with index -1, while plain text
                    // fields pass the field's own index.
                    applyFieldValue(textViewContainer, -1, date, recipientField.getTextProperty())
                }
            }

            "Image" -> {
                textView.hint = ""
                textView.text = ""
                textViewContainer.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                // Image fields size themselves in loadImageField rather than through
                // applyBitmapToField.
                loadImageField(recipientField, currentView)
            }

            "Stamp" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getStampBitmap())
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                viewModel.getStampBitmap()?.let {
                    applyBitmapToField(currentView, textViewContainer, recipientField, it)
                }
                if (recipientField.isDraggable() || recipientField.isResizable()) {
                    textViewContainer.isClickable = false
                    setDragTouchListener(currentView)
                }
            }

            "CustomDate" -> {
                textView.text = fieldValue
                textView.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                if (fieldValue != null) {
                    applyFieldValue(textViewContainer, -1, fieldValue, recipientField.getTextProperty())
                }
            }

            "Checkbox" -> {
                val isReadOnly = recipientField.isReadOnly()
                val isMandatory = recipientField.isMandatory()
                textViewContainer.isEnabled = !isReadOnly
                // The box shows as checked only when the value equals the view model's checked
                // value exactly.
                textView.setBackgroundResource(
                    if (fieldValue == viewModel.getCheckedValue()) SdkIconRes.checkboxChecked else SdkIconRes.checkboxUnchecked
                )
                textViewContainer.background = ResourcesCompat.getDrawable(
                    resources,
                    if (isMandatory) SdkIconRes.mandatoryFieldBackground else SdkIconRes.fieldBackground,
                    theme
                )
                // Marks the view so later code can tell this checkbox was already bound.
                currentView.setTag(SdkIdRes.checkboxUpdatedTag, true)
            }

            else -> {
                if (fieldType == "Company" || fieldType == "Jobtitle" || fieldType == "Email" || fieldType == "Name"
                    || fieldValue == null
                ) {
                    viewModel.isHost()
                }
                textViewContainer.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                textView.text = fieldValue
                // A null value clears the text but skips applyFieldValue.
                if (fieldValue == null) {
                    return
                }
                applyFieldValue(
                    textViewContainer,
                    recipientField.getIndex(),
                    fieldValue,
                    recipientField.getTextProperty(),
                    fieldType = fieldType
                )
            }
        }
    }

    private fun onDownloadClicked() {
        // Returns before tracking, so a denied permission records no download event.
        if (!checkStoragePermission(permissionLauncher)) {
            return
        }
        trackEvent(EventsName.DOWNLOAD.eventName)
        // Branch order matters: self-sign wins over host, and host wins over shared. Anything else
        // is downloaded as a guest, since the first positional argument is isGuestDownload.
        if (documentEditorViewModel.isSelfSign()) {
            downloadDocument()
        } else if (documentEditorViewModel.isHost()) {
            downloadDocument(isHostDownload = true)
        } else if (documentEditorViewModel.isSharedDocument()) {
            downloadSharedDocument()
        } else {
            downloadDocument(true)
        }
    }

    private fun downloadSharedDocument() {
        if (SignSDKUtils.isNetworkAvailable()) {
            val string = getString(ErrorMessages.downloadDocumentInfoMessage)
            SignSDKUtils.showToast(this, string)
            val workManager = u_2.e(this)
            val request = SignSDKDownloadWorker.createWorkRequest(
                documentEditorViewModel.getRequestId(),
                documentEditorViewModel.getActionId(),
                documentEditorViewModel.getDocumentId(),
                shareId = documentEditorViewModel.getShareId()
            )
            workManager.d("sign_sdk_download_worker", d_2.KEEP, request)
        } else {
            SignSDKUtils.showNoNetworkToast(this)
        }
    }

    private fun handleStampResult(data: Intent?, resultCode: Int) {
        if (resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                // A cancel only reopens the image picker when the stamp screen set the reopen
                // flag.
                if (SignSDKUtils.orFalse(data?.extras?.getBoolean("stampErrorOpenAgain"))) {
                    launchImagePicker(imageLauncher, true)
                }
            }
        } else {
            // A missing path becomes the default string, and a missing shape flag reads as false,
            // so the second argument is then true.
            uploadStampImage(
                File(SignSDKUtils.orDefault(data?.getStringExtra("stampPath"))),
                !SignSDKUtils.orFalse(data?.getBooleanExtra("isStampShapeSquare", false))
            )
        }
    }

    private fun loadImageFieldBitmap(onComplete: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Decoding and rotation run on the IO dispatcher. Rotation is keyed on the file path,
            // and a null result falls back to the unrotated decode.
            var bitmap: Bitmap? = documentEditorViewModel.getFile()?.absolutePath?.let {
                SignSDKUtils.rotateBitmapIfRequired(
                    BitmapFactory.decodeFile(documentEditorViewModel.getFile()?.absolutePath),
                    it
                )
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(documentEditorViewModel.getFile()?.absolutePath)
            }
            // The bitmap, possibly still null if the file cannot be decoded, is handed over on the
            // main thread before onComplete runs.
            withContext(Dispatchers.Main) {
                documentEditorViewModel.setImageFieldBitmap(bitmap)
                onComplete()
            }
        }
    }

    private fun onMailClicked() {
        // Tracked before the network check, so offline taps are still counted.
        trackEvent(EventsName.MAIL.eventName)
        if (SignSDKUtils.isNetworkAvailable()) {
            if (documentEditorViewModel.isSelfSign()) {
                sendSelfSignMail()
            } else if (documentEditorViewModel.isHost()) {
                val viewModel = documentEditorViewModel
                val string = getString(ErrorMessages.mailProgressMessage)
                viewModel.sendHostMail(string)
            } else {
                val viewModel = documentEditorViewModel
                val string = getString(ErrorMessages.mailProgressMessage)
                viewModel.sendMail(string)
            }
        } else {
            SignSDKUtils.showNoNetworkToast(this)
        }
    }

    /**
     * Each call installs a new touch listener, replacing any earlier one on the view.
     */
    private fun setDragTouchListener(widget: View) {
        widget.setOnTouchListener(createFieldTouchListener())
    }

    private fun openSignatureSelection() {
        val intent = Intent(this, SignSDKSelectTextImageActivity::class.java)
        intent.putExtra("id", documentEditorViewModel.getSignerId())
        intent.putExtra("type", "Sign")
        intent.putExtra("category", documentEditorViewModel.getCategory())
        intent.putExtra("is_host", documentEditorViewModel.isHost())
        intent.putExtra("Guest", documentEditorViewModel.isGuest())
        // The chosen signature comes back through attachmentLauncher.
        attachmentLauncher.launch(intent)
    }

    private fun resizeFieldToBitmap(textViewContainer: View?, bitmap: Bitmap?, height: Float) {
        // Does nothing when either the bitmap or the container is null.
        if (bitmap != null && textViewContainer != null) {
            val bitmapHeight = bitmap.height
            val width = bitmap.width
            val left = textViewContainer.left
            // Same aspect-ratio rule as applyBitmapToField, but the height is passed in rather
            // than derived from the field. A 300x150 bitmap at height 40 gives 80.
            val fieldWidth = width.toFloat() / bitmapHeight * height
            val params: ViewGroup.MarginLayoutParams =
                ConstraintLayout.LayoutParams(fieldWidth.roundToInt(), height.roundToInt())
            if (fieldWidth > documentEditorViewModel.getPageWidth() - left) {
                params.setMargins(0, 0, (fieldWidth - documentEditorViewModel.getPageWidth() - left).toInt() * -1, 0)
            }
            textViewContainer.layoutParams = params
        }
    }

    private fun getNightMode(): Int {
        val themeMode = ContextHolder.getInstance().getThemeMode()
        // Maps the stored theme mode 0 to 1 and 1 to 2. Any other value maps to 0.
        return when (themeMode) {
            0 -> 1
            1 -> 2
            else -> 0
        }
    }

    private fun initViewModels(savedInstanceState: Bundle?) {
        // The signing view model's factory takes the editor view model, so the editor one must be
        // available first.
        val factory = DocumentSigningViewModel.Factory(documentEditorViewModel)
        documentSigningViewModel = ViewModelProvider(this, factory)[DocumentSigningViewModel::class.java]
        // Editor state is initialised or restored before the toolbar, pager, observers and
        // listeners are set up, so they start from the correct state.
        if (savedInstanceState == null) {
            initEditorState()
        } else {
            restoreEditorState(savedInstanceState)
        }
        setupToolbar()
        setupViewPager()
        setupObservers()
        setupClickListeners()
        setupBottomActions()
    }

    private fun openSigningActivity(signId: String, isHost: Boolean) {
        val intent = Intent(this, SignSDKSigningActivity::class.java)
        intent.putExtra("sign_id", signId)
        intent.putExtra("zuid", SignSDKPreference.getInstance().getZUID())
        intent.putExtra("is_host", isHost)
        // Started without a result launcher, so this activity gets nothing back from signing.
        startActivity(intent)
    }

    private var dragOffsetY: Float = 0f

    private val sharedDocumentViewModel: SharedDocumentViewModel by lazy {
        ViewModelProvider(this).get(SharedDocumentViewModel::class.java)
    }

    private lateinit var stampLauncher: ActivityResultLauncher<Intent>

    private fun loadPage(documentId: String?, pageNumber: Int) {
        if (documentId == null) return
        val path = SignSDKUtils.getDocumentDirectoryPath(this, documentEditorViewModel.getDocumentFolderName()) + File.separator
        val name = documentEditorViewModel.getPageImagePath(path, documentId, pageNumber)
        if (name == "") {
            showEmptyState()
        } else {
            documentEditorViewModel.setTopBarHeight(binding.toolbarContainer.layoutParams.height)
            documentEditorViewModel.setBottomBarHeight(binding.bottomActionBar.actionBarLayout.layoutParams.height)
            if (documentEditorViewModel.getPageContainerWidth() == 0 || documentEditorViewModel.getPageContainerHeight() == 0) {
                documentEditorViewModel.setPageContainerWidth(binding.documentPagesView.width)
                documentEditorViewModel.setPageContainerHeight(binding.documentPagesView.height)
            }
            fitImageToPage(name, false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createFieldTouchListener(): View.OnTouchListener = View.OnTouchListener { view, event ->
        documentEditorViewModel.setSelectedFieldId(view.id)
        if (!documentEditorViewModel.isRestrictedEditor()) {
            updateFieldById(documentEditorViewModel.getSelectedFieldId())
        }
        currentDraggedView = view
        dismissEditorPopupMenu()

        val resizeView = currentDraggedView!!.findViewById<AppCompatImageView>(SdkIdRes.signSdkFieldResizeView)
        // The FIELDYPOSITION tag must hold an Int or this cast throws. A value of -1 means the
        // field info is keyed by the view's own id instead.
        val recipientId = currentDraggedView!!.getTag(SdkIdRes.FIELDYPOSITION) as Int
        var recipientId1 = recipientId
        val fieldInfoMap = documentEditorViewModel.getFieldInfoMap()
        if (recipientId1 == -1) {
            recipientId1 = currentDraggedView!!.id
        }
        val recipientFieldInfo = fieldInfoMap[recipientId1]
        var currentFieldType = ""
        if (recipientFieldInfo != null) {
            currentFieldType = SignSDKUtils.toNonNullString(recipientFieldInfo.getFieldType())
        }
        // Attachment fields never show the resize handle, and neither does any field in the
        // restricted editor.
        if (currentFieldType != "Attachment" && !documentEditorViewModel.isRestrictedEditor()) {
            animateResizeView(resizeView)
        }

        val rawX = event.rawX
        val rawY = event.rawY
        val templateViewMain = currentPageView!!.findViewById<SignSDKZoomView>(SdkIdRes.pdfImageViewMain)
        val zoom = templateViewMain.zoom
        val templateImageWidth = documentEditorViewModel.getTemplateImageWidth()
        val templateImageHeight = documentEditorViewModel.getTemplateImageHeight()

        // In the restricted editor only fields whose info says movable can be dragged. Missing
        // field info falls back to the toBooleanOrDefault default.
        val canProceedInRestrictedEditor = when {
            !documentEditorViewModel.isRestrictedEditor() -> true
            else -> SignSDKUtils.toBooleanOrDefault(recipientFieldInfo?.isMovable())
        }
        // Returning false leaves the gesture unconsumed, so later events of this gesture do not
        // reach this listener.
        if (!canProceedInRestrictedEditor) return@OnTouchListener false

        // Only the masked action is compared, so pointer-index bits in the event never hide a
        // DOWN, MOVE or UP.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                templateViewMain.setDragEnabled(true)
                documentEditorViewModel.setFieldDragging(true)
                val lParams = view.layoutParams
                val layoutParams = lParams as ConstraintLayout.LayoutParams
                // Pins the view by left/top margins with zero right/bottom, so MOVE can place it
                // purely from its left/top corner.
                layoutParams.leftMargin = currentDraggedView!!.x.roundToInt()
                layoutParams.topMargin = currentDraggedView!!.y.roundToInt()
                layoutParams.rightMargin = 0
                layoutParams.bottomMargin = 0
                view.layoutParams = layoutParams
                val layoutParams1 = view.layoutParams as ConstraintLayout.LayoutParams
                // Distance from the finger to the view's left/top edge, kept so the view does not
                // jump under the finger while dragging.
                dragOffsetX = rawX - layoutParams1.leftMargin
                dragOffsetY = rawY - layoutParams1.topMargin
            }

            MotionEvent.ACTION_MOVE -> {
                // Stops the page container from taking over the gesture as a scroll while a field
                // is dragged.
                binding.documentPagesView.requestDisallowInterceptTouchEvent(true)
                val targetWidth = (currentDraggedView!!.width * zoom).toInt()
                val targetHeight = (currentDraggedView!!.height * zoom).toInt()
                val x = floatArrayOf(0f, 0f, 0f, 0f)
                x[0] = rawX - dragOffsetX
                if (x[0] < 0) x[0] =
                    0f // We don't want to allow the draggable to go beyond the left boundary
                // targetWidth / zoom is roughly the unzoomed view width, less int truncation. The
                // right edge leaves out the resize handle's width.
                x[2] = x[0] + targetWidth / zoom - resizeView.width
                // Example: image width 800, view width 120, handle 20, left 750 gives right 850.
                // That is clamped to 800 and left becomes 800 - 120 + 20 = 700.
                if (x[2] > templateImageWidth) {
                    x[2] = templateImageWidth
                    x[0] =
                        x[2] - (targetWidth / zoom) + resizeView.width // Move the view such that its right edge matches the right boundary
                }

                x[1] = rawY - dragOffsetY
                if (x[1] < 0) x[1] =
                    0f // We don't want to allow the draggable to go beyond the upper boundary
                x[3] = x[1] + targetHeight / zoom
                // The bottom may overshoot the image height by the handle's height before
                // clamping. Example: height 1000, view 60, handle 20, top 980 gives bottom 1040 >
                // 1020, so top becomes 1000 - 60 + 20 = 960.
                if (x[3] > (templateImageHeight + resizeView.height)) {
                    x[3] = templateImageHeight
                    x[1] = x[3] - (targetHeight / zoom) + resizeView.height
                }
                // Both the margins and x/y are written, so the view stays in place now and after
                // the next layout pass.
                val layoutParams = currentDraggedView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = x[0].roundToInt()
                layoutParams.topMargin = x[1].roundToInt()
                layoutParams.rightMargin = 0
                layoutParams.bottomMargin = 0
                currentDraggedView!!.x = x[0]
                currentDraggedView!!.y = x[1]
                currentDraggedView!!.layoutParams = layoutParams
            }

            MotionEvent.ACTION_UP -> {
                // Dragging is turned off before handleDragAction runs, and the parent may
                // intercept touches again afterwards.
                templateViewMain.setDragEnabled(false)
                handleDragAction(event.action)
                binding.documentPagesView.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event of a drag the listener accepted is consumed, including ones it does not
        // handle.
        return@OnTouchListener true
    }

    private fun setupViewModel() {

        //viewType specific viewModel
        when (documentEditorViewModel.getViewType()) {
            ViewType.SENT -> {
                sentDocumentEditorViewModel = ViewModelProvider(
                    this,
                    SentDocumentEditorViewModel.Factory(documentEditorViewModel)
                ).get(SentDocumentEditorViewModel::class.java)
                // Sent documents get the editor action icon only in edit mode.
                if (documentEditorViewModel.isEditMode()) {
                    binding.actionButtonIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            SdkIconRes.signSdkEditorActionIcon,
                            null
                        )
                    )
                } else return
            }

            ViewType.RECEIVED -> {
                receivedDocumentEditorViewModel = ViewModelProvider(
                    this,
                    DocumentEditorViewModel2.Factory(documentEditorViewModel)
                ).get(DocumentEditorViewModel2::class.java)
                return
            }

            ViewType.TEMPLATE -> {
                templateEditorViewModel = ViewModelProvider(
                    this,
                    TemplateEditorViewModel.Factory(documentEditorViewModel)
                ).get(TemplateEditorViewModel::class.java)
                binding.actionButtonIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        SdkIconRes.signSdkEditorActionIcon,
                        null
                    )
                )
            }

            else -> return
        }

    }

    private fun launchStampActivity(launcher: ActivityResultLauncher<Intent>, isImageUpload: Boolean = false) {
        val intent = Intent(this, SignSDKStampActivity::class.java)
        intent.putExtra("is_image_upload_extra", isImageUpload)
        if (isImageUpload) {
            // Image upload needs receivedDocumentEditorViewModel, so it only works when the view
            // type is RECEIVED. Absent modes fall back to the toBooleanOrDefault default.
            val modes = receivedDocumentEditorViewModel.getAllowedImageFieldModes()
            intent.putExtra("is_capture_mode_enabled", SignSDKUtils.toBooleanOrDefault(modes?.capture))
            val modes1 = receivedDocumentEditorViewModel.getAllowedImageFieldModes()
            intent.putExtra("is_upload_mode_enabled", SignSDKUtils.toBooleanOrDefault(modes1?.upload))
        }
        launcher.launch(intent)
    }

    private fun applyFieldValue(inputValue: String, fieldType: String) {
        val viewModel = documentEditorViewModel
        when (fieldType) {
            "Email" -> viewModel.setEmailValue(inputValue)
            "Date" -> viewModel.setDateValue(SignSDKUtils.toNonNullString(inputValue))
            "Name" -> viewModel.setNameValue(null, inputValue)
            "Company" -> documentSigningViewModel.setCompanyValue(inputValue)
            "Jobtitle" -> documentSigningViewModel.setJobTitleValue(inputValue)
        }

        // Outside edit mode the field view itself is updated, which needs a non-null
        // currentDraggedView.
        if (!viewModel.isEditMode()) {
            val parentView = currentDraggedView!!.findViewById<ConstraintLayout>(SdkIdRes.transparentTextViewContainer)
            parentView.clearAnimation()

            updateFieldView(parentView, viewModel.getCurrentFieldId(), inputValue)

            // The background is cleared before the filled background is set, so the old drawable
            // is dropped.
            parentView.background = null

            if (viewModel.isLocalEditMode()) {
                if (fieldType == "Textfield") {
                }
            }
            parentView.background = ResourcesCompat.getDrawable(resources, SdkIconRes.signSdkFilledFieldBackground, null)
            // The field is marked filled and the value synced only when not editing locally.
            if (!viewModel.isLocalEditMode()) {
                receivedDocumentEditorViewModel.markFieldFilled(viewModel.getCurrentFieldId())
            }
        }

        refreshFieldValue(viewModel.getCurrentFieldId(), inputValue)
        // The changed flag is reset only after the value has been pushed to the field view.
        documentEditorViewModel.setFieldValueChanged(false)
        if (!documentEditorViewModel.isLocalEditMode()) syncFieldValue(inputValue, fieldType)
    }

    private fun setFieldValueView(
        textViewContainer: View,
        fieldType: String?,
        fieldValue: String?,
        dateFormat: String?,
        recipientField: EditorField,
        currentView: View
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkFieldTextView)
        val viewModel = documentEditorViewModel
        when (fieldType) {
            "Signature" -> {
                // Bitmap fields clear hint and text so only the image shows. The background is set
                // even when the bitmap is null, but the bitmap is added to the field only when it
                // exists.
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getSignatureBitmap())
                val bitmap = viewModel.getSignatureBitmap()
                if (bitmap != null) {
                    addBitmapToField(currentView, textViewContainer, recipientField, bitmap)
                }
                return
            }

            "Initial" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getInitialBitmap())
                val bitmap = viewModel.getInitialBitmap()
                if (bitmap != null) {
                    addBitmapToField(currentView, textViewContainer, recipientField, bitmap)
                }
                return
            }

            "Date" -> {
                // The stored value is epoch milliseconds. A null value shows the current date, and
                // a non-numeric value makes toLong throw. With a null format the text is left
                // untouched.
                if (dateFormat != null) {
                    val dateText = SimpleDateFormat(dateFormat, Locale.getDefault())
                        .format(if (fieldValue != null) Date(fieldValue.toLong()) else Date())
                    textView.text = dateText
                    textView.background = null
                    applyTextFieldProperty(textViewContainer, -1, dateText, recipientField.getTextProperty())
                }
                return
            }

            "Image" -> {
                textView.hint = ""
                textView.text = ""
                loadImageField(recipientField, currentView)
                return
            }

            "Stamp" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getStampBitmap())
                val bitmap = viewModel.getStampBitmap()
                if (bitmap != null) {
                    addBitmapToField(currentView, textViewContainer, recipientField, bitmap)
                }
                return
            }

            "CustomDate" -> {
                // Custom dates are shown exactly as stored, with no parsing.
                textView.text = fieldValue
                textView.background = null
                if (fieldValue != null) {
                    applyTextFieldProperty(textViewContainer, -1, fieldValue, recipientField.getTextProperty())
                }
                return
            }

            "Checkbox" -> {
                // Read-only checkboxes are disabled. The checked image is used only when the value
                // equals the view model's checked value.
                textViewContainer.isEnabled = !recipientField.isReadOnly()
                textView.setBackgroundResource(
                    if (fieldValue == viewModel.getCheckboxCheckedValue()) SdkIconRes.signSdkCheckboxChecked
                    else SdkIconRes.signSdkCheckboxUnchecked
                )
                textViewContainer.background = null
                // Marks the view as holding a checkbox state.
                currentView.setTag(SdkIdRes.fieldCheckedTag, true)
                return
            }
        }
        // Any other type is shown as plain text. Text properties are applied only when the value
        // is non-null.
        textViewContainer.background = null
        textView.text = fieldValue
        if (fieldValue == null) return
        applyTextFieldProperty(textViewContainer, -1, fieldValue, recipientField.getTextProperty())
    }

    private fun onFieldTypeSelected(fieldType: String) {
        // Signature and Initial fall through to the signature sheet. Every other type returns
        // after opening its own picker or dialog.
        when (fieldType) {
            "Signature", "Initial" -> {
            }

            "Image" -> {
                launchStampActivity(imageLauncher, true)
                return
            }

            "Stamp" -> {
                launchStampActivity(stampLauncher)
                return
            }

            else -> {
                showFieldInputDialog(documentEditorViewModel.getFieldTitle(resources), fieldType)
                return
            }
        }
        updateFieldById(0)
        openSignatureSheet(-1, fieldType)
    }

    private fun animateResizeView(resizeView: View) {
        with(documentEditorViewModel) {
            resizeView.animate().translationY(0f).alpha(1f).setListener(ResizeViewAnimatorListener(resizeView))
        }
    }

    /**
     * Each listed fragment gets this activity as its listener when it attaches, including
     * fragments the FragmentManager re-creates. A fragment that attached before this registration
     * gets no listener.
     */
    private fun registerFragmentCallbacks() {
        supportFragmentManager.run {
            addFragmentOnAttachListener { _, fragment ->
                val activity = this@SignSDKDocumentEditorActivity
                when (fragment) {
                    is DropDownSheetFragment -> {
                        fragment.setListener(activity)
                    }

                    is RecipientBottomSheet -> {
                        fragment.setListener(activity)
                    }

                    is EditorFieldsBottomSheet -> {
                        fragment.setListener(activity)
                    }

                    is SignSheetFragment -> {
                        fragment.setListener(activity)
                    }

                    is DocumentPickerFragment -> {
                        fragment.setListener(activity)
                    }

                    is DocScanResultFragment -> {
                        fragment.setListener(activity)
                    }

                    is FieldsCountBottomSheet -> {
                        fragment.setListener(activity)
                    }

                    is ReviewFragment -> {
                        fragment.setListener(activity)
                    }

                    is ContactsFragment -> {
                        fragment.setListener(activity)
                    }

                    is DocumentListFragment -> {
                        fragment.setListener(activity)
                    }

                    is SignatureFragment -> {
                        fragment.setListener(activity)
                    }

                    is DisplayFragment -> {
                        fragment.setListener(activity)
                    }

                    is ConfirmFragment -> {
                        fragment.setListener(activity)
                    }

                    is OtpReaderFragment -> {
                        fragment.setListener(activity)
                    }

                    is ESignWebViewFragment -> {
                        fragment.setListener(activity)
                    }

                    is WebViewFragment -> {
                        fragment.setListener(activity)
                    }
                }
            }
        }
    }

    private fun setupPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs on every scroll frame, not just once per page change, so field positions
                // follow the pages while they move.
                this@SignSDKDocumentEditorActivity.refreshFields()
            }

            override fun onPageSelected(position: Int) {
                // Only page 0 marks fields as loaded, and only while the document is not yet
                // loaded, so later page changes don't set the flag again.
                if (position == 0 && !this@SignSDKDocumentEditorActivity.isDocumentLoaded()) {
                    this@SignSDKDocumentEditorActivity.setFieldsLoaded(true)
                }
                this@SignSDKDocumentEditorActivity.updatePageSelectionFor(position)
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * The percentage is built by string concatenation, so the lint warning about concatenated
     * setText is suppressed.
     */
    @SuppressLint("SetTextI18n")
    private fun observeProgress() {
        getSharedViewModel().observeProgress().observe(this) { progress ->
            binding.progressBar.progress = progress
            binding.tvProgress.text = "$progress%"
        }
    }

    private fun updateSignButtonText() {
        if (getDocumentEditorViewModel().isSigningView()) {
            // Approvers always get the approve label. Others get the sign label only while their
            // status is neither completed nor manually signed. Otherwise the button text is left
            // unchanged.
            if (getDocumentEditorViewModel().getActionType() == ActionType.APPROVER.type) {
                binding.btnSign.text = this@SignSDKDocumentEditorActivity.getString(ErrorMessages.approve_label)
            } else if (getDocumentEditorViewModel().getRecipientStatus() != RequestStatus.COMPLETED.status && getDocumentEditorViewModel().getRecipientStatus() != RequestStatus.MANUALLY_SIGNED.status) {
                binding.btnSign.text = this@SignSDKDocumentEditorActivity.getString(ErrorMessages.sign_label)
            }
        }
    }

    private fun setupImagePager() {
        // Drafts get an empty action type, DRAFT status and a sign button height of 0. Other
        // requests use the view model's values and may nest the pages in a sub-directory.
        if (getDocumentEditorViewModel().isDraft()) {
            // The root path always ends with File.separator, so page file names can be appended
            // directly.
            val rootDirectory = "${getDocumentDirectoryPath(this@SignSDKDocumentEditorActivity, getDocumentEditorViewModel().getRequestId())}${File.separator}"
            createImagePagerAdapter("", RequestStatus.DRAFT.status, 0, rootDirectory)
        } else {
            val rootDirectory: String = if (getDocumentEditorViewModel().hasSubDirectory()) {
                "${getDocumentDirectoryPath(this@SignSDKDocumentEditorActivity, getDocumentEditorViewModel().getRequestId())}${File.separator}${getDocumentEditorViewModel().getSubDirectoryName()}${File.separator}"
            } else {
                "${getDocumentDirectoryPath(this@SignSDKDocumentEditorActivity, getDocumentEditorViewModel().getRequestId())}${File.separator}"
            }
            createImagePagerAdapter(getDocumentEditorViewModel().getActionType(), getDocumentEditorViewModel().getRequestStatus(), getDocumentEditorViewModel().getSignButtonHeight(), rootDirectory)
        }

        binding.viewPager.adapter = imagePagerAdapter
    }

    private fun showFieldsCountSheet() {
        // The tag check keeps a second sheet from opening while one is already showing.
        if (supportFragmentManager.findFragmentByTag("editorFieldsCountBottomSheetFragmentTag") == null) {
            FieldsCountBottomSheet.newInstance().show(supportFragmentManager, "editorFieldsCountBottomSheetFragmentTag")
        }
    }

    private fun showESignWebView(
        cloudProviderName: String,
        redirectUrl: String,
        transactionReference: String,
        cloudProviderId: Int
    ) {
        // The network is checked first, so no web view is opened offline.
        if (!isNetworkAvailable()) {
            showNoNetworkToast(this)
            return
        }
        // The tag lookup keeps repeated calls from stacking a second web view dialog.
        if (supportFragmentManager.findFragmentByTag("sign_sdk_e_sign_web_view") == null) {
            val webViewFragment: DialogFragment = ESignWebViewFragment.newInstance(
                cloudProviderName,
                redirectUrl,
                transactionReference,
                cloudProviderId
            )
            // Not cancelable, so the provider flow cannot be dismissed by back or an outside tap
            // partway through.
            webViewFragment.isCancelable = false
            val transaction = supportFragmentManager.beginTransaction()
            webViewFragment.show(transaction, "sign_sdk_e_sign_web_view")
        }
    }

    private fun showConfirmationAlert(title: String, message: String, requestCode: Int) {
        // Only one confirmation dialog at a time. A second request while one is open is dropped,
        // along with its request code.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            getDialogHelper().createConfirmationDialog(
                this,
                title,
                message,
                getString(ErrorMessages.zsign_sdk_proceed),
                getString(ErrorMessages.zsign_sdk_cancel),
                requestCode = requestCode
            ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun showFieldsBottomSheet(xCoordinate: Float, yCoordinate: Float, isPreFillRecipient: Boolean) {
        if (supportFragmentManager.findFragmentByTag("signSdkEditorFieldsBottomSheet") == null) {
            val fieldsSheet: DialogFragment = EditorFieldsBottomSheet.newInstance(
                getDocumentEditorViewModel().isSelfSign(),
                isPreFillRecipient,
                getSignSdkConfig().isAttachmentEnabled
            )
            // The coordinates are stored before show() so the sheet's callbacks can read where the
            // user tapped.
            getDocumentEditorViewModel().setSelectedX(xCoordinate)
            getDocumentEditorViewModel().setSelectedY(yCoordinate)
            fieldsSheet.show(supportFragmentManager, "signSdkEditorFieldsBottomSheet")
        } else {
            // If the sheet is already showing, the pending tap position is cleared to 0,0 instead
            // of replacing the one the open sheet was created for.
            getDocumentEditorViewModel().setSelectedX(0f)
            getDocumentEditorViewModel().setSelectedY(0f)
        }
    }

    /**
     * isCancelled true saves the draft, and false sends it. The analytics event is logged before
     * the request in both cases, and neither runs offline.
     */
    private fun confirmSaveOrSend(isCancelled: Boolean) {
        if (isNetworkAvailable()) {
            getDocumentEditorViewModel().apply {
                if (isCancelled) {
                    onEvent(if (isSelfSign()) EventsName.SAVE_SELF_SIGN_REQUEST.eventName else EventsName.SAVE_OTHERSSIGN_REQUEST.eventName)
                    saveDraft(getString(ErrorMessages.draft_save_changes_message), getDisplayDensity(this@SignSDKDocumentEditorActivity.resources))
                } else {
                    onEvent(EventsName.SEND_OTHERSSIGN_REQUEST.eventName)
                    sendDraft(getString(ErrorMessages.draft_send_message), getDisplayDensity(this@SignSDKDocumentEditorActivity.resources))
                }
            }
        } else {
            showToast(this, getString(ErrorMessages.zsign_sdk_no_network_message))
        }
    }

    private fun updateFieldContainer(textViewContainer: View?, fieldType: String?, defaultValue: String?) {
        val textView = textViewContainer?.findViewById<TextView>(SdkIdRes.field_text)
        // Checkbox containers are disabled after drawing, so they show the stored state without
        // being selectable, unlike other field types.
        if (fieldType == "Checkbox") {
            if (defaultValue == getDocumentEditorViewModel().getCheckedValue()) {
                textView?.setBackgroundResource(SdkIconRes.checkbox_checked)
            } else {
                textView?.setBackgroundResource(SdkIconRes.checkbox_unchecked)
            }
            textViewContainer?.background = null
            textViewContainer?.isEnabled = false
        } else {
            textView?.text = defaultValue
            textViewContainer?.background = null
            // The non-checkbox path requires a non-null container and throws if it is null; the
            // checkbox path tolerates null.
            textViewContainer!!.setViewSelectable()
        }
    }

    private fun createPlaceholderView(): View {
        // The throwaway LinearLayout parent with attachToRoot false gives the inflated view
        // LinearLayout layout params without attaching it. The width and height set below depend
        // on those params being present.
        val placeholderView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = placeholderView.findViewById<View>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        val parent = box.layoutParams
        // A fixed 16dp square that is always drawn checked and disabled, whatever the field's
        // value.
        parent.height = 16.dpToPx().toInt()
        parent.width = 16.dpToPx().toInt()
        textView.setBackgroundResource(SdkIconRes.checkbox_checked)
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        box.isEnabled = false
        return placeholderView
    }

    private fun createOptionView(defaultValue: String?, fieldType: String?): View {
        val optionView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = optionView.findViewById<View>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        // A null default value never matches the checked value, so it always draws unchecked.
        if (fieldType == "Radiogroup") {
            val radioDrawable =
                if (defaultValue != null && defaultValue == getDocumentEditorViewModel().getCheckedValue()) SdkIconRes.radio_checked else SdkIconRes.radio_unchecked
            textView.setBackgroundResource(radioDrawable)
        } else {
            // Only checkboxes are forced to 16dp. An unchecked checkbox keeps the layout's own
            // text background.
            val parent = box.layoutParams
            parent.height = 16.dpToPx().toInt()
            parent.width = 16.dpToPx().toInt()
            if (defaultValue != null && defaultValue == getDocumentEditorViewModel().getCheckedValue()) textView.setBackgroundResource(
                SdkIconRes.checkbox_checked
            )
        }
        return optionView
    }

    private fun createFieldView(fieldName: String, fieldType: String?): View {
        val fieldView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = fieldView.findViewById<ConstraintLayout>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        // Stamp boxes are enlarged to 48dp square.
        if (fieldType == "Stamp") {
            val parent = box.layoutParams
            parent.height = 48.dpToPx().toInt()
            parent.width = 48.dpToPx().toInt()
        }
        // Signature, Initial and Stamp boxes show no name text. Every other type is labelled with
        // the field name.
        if (fieldType != "Signature" && fieldType != "Initial" && fieldType != "Stamp") {
            textView.text = fieldName
        }
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        return fieldView
    }

    private fun createTextFieldView(fieldName: String): View {
        val fieldView = layoutInflater.inflate(
            LayoutResources.field_item,
            LinearLayout(this@SignSDKDocumentEditorActivity),
            false
        )
        val box = fieldView.findViewById<View>(SdkIdRes.field_container)
        val textView = box.findViewById<TextView>(SdkIdRes.field_text)
        textView.text = fieldName
        box.background = ResourcesCompat.getDrawable(resources, SdkIconRes.field_background, null)
        return fieldView
    }

    private fun showDropDownSheet(
        fieldName: String,
        dropdownList: ArrayList<DomainDropDownValue>,
        fieldValue: String?
    ) {
        // A second drop-down request is ignored while the sheet is open. The listener is attached
        // before show() so the first selection is delivered.
        if (supportFragmentManager.findFragmentByTag("dropDownSheet") == null) {
            val bottomSheet = DropDownSheetFragment.newInstance(
                fieldName,
                getDocumentEditorViewModel().mapDropDownValues(dropdownList),
                fieldValue
            ).apply {
                setDropDownListener(this@SignSDKDocumentEditorActivity)
            }
            bottomSheet.show(supportFragmentManager, "dropDownSheet")
        }
    }

    private fun resizeTextBox(
        textViewContainer: View,
        isFixedWidth: Boolean,
        isFixedHeight: Boolean,
        xValue: Float,
        yValue: Float
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.field_text)
        val sizes = getDocumentEditorViewModel().measureText(
            textView
        )

        val params = textViewContainer.layoutParams
        // Logs the full field text on every resize.
        Log.i("Sizes_text", textView.text.toString())
        // Growth is checked before shrinking, and height before width. sizes[0] is the measured
        // text width and sizes[1] its height, each padded by 20dp before comparing with the box.
        // Example at density 2 (20dp = 40px): text 100x30 in a 120x60 box gives 70 > 60 and 140 >
        // 120, so both dimensions are resized. When both padded sizes equal the box exactly, no
        // branch runs and the box is left alone.
        if (sizes[1].toFloat() + 20.dpToPx() > params.height) {
            if (sizes[0] + 20.dpToPx() > params.width.toFloat()) {
                // When both the sizes are higher than the default width and height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the height is higher than the default height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    false,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        } else if (sizes[0] + 20.dpToPx() > params.width) {
            if (sizes[1] + 20.dpToPx() > params.height.toFloat()) {
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the width is higher than the default width
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    false,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        } else if (sizes[1] + 20.dpToPx() < params.height) {
            if (sizes[0] + 20.dpToPx() < params.width.toFloat()) {
                // When both the sizes are lower than the default width and height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the height is lower than the default height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    false,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        } else if (sizes[0] + 20.dpToPx() < params.width) {
            if (sizes[1] + 20.dpToPx() < params.height.toFloat()) {
                // When both the sizes are lower than the default width and height
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    true,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            } else {
                // When the width is lower than the default width
                resizeTextViewContainer(
                    params,
                    textViewContainer,
                    sizes,
                    false,
                    true,
                    isFixedHeight,
                    isFixedWidth,
                    xValue,
                    yValue
                )
            }
        }
    }

    private val signerSettingsLauncher: ActivityResultLauncher<Intent>

    private fun showSaveDraftConfirmation() {
        // The tag check stops repeated back presses from stacking a second confirmation dialog.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            contextHolder().showConfirmation(
                this,
                getString(ErrorMessages.confirmationHeaderText),
                getString(ErrorMessages.saveDraftMessage),
                getString(ErrorMessages.yes),
                getString(ErrorMessages.no),
                requestCode = 26
            ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun observeReceivedDocumentDetails() {
        receivedDocumentEditorViewModel.details().observe(this) { details ->
            if (details != null) showGuestDocumentDetails(details)
        }
    }

    /**
     * A missing isStampShapeSquare extra defaults to false, so the second argument is then true.
     */
    private fun handleStampResult2(data: Intent?, resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                setFieldImage(
                    File(SignSDKUtils.toStringValue(data?.getStringExtra("stampPath"))),
                    !SignSDKUtils.toBoolean(
                        data?.getBooleanExtra(
                            "isStampShapeSquare",
                            false
                        )
                    )
                )
            }
            RESULT_CANCELED -> {
                val reopen = SignSDKUtils.toBoolean(
                    data?.extras?.getBoolean("stampErrorOpenAgain")
                )
                // A retry after a stamp error goes through activityResultLauncher, so its result
                // is handled by handleStampResult, not this method.
                if (reopen) {
                    launchStampPicker(activityResultLauncher)
                }
            }
        }
    }

    // ============================================================
    // FIELD SELECTION
    // ============================================================

    private fun focusWidgetAt(position: Int) {
        getDocumentEditorViewModel().clearSelection()
        refreshWidgetsAtPosition(position, false)
    }

    // ============================================================
    // SIGN FLOW
    // ============================================================

    private fun getSignButtonText(): String {
        val widgets = getDocumentEditorViewModel().currentWidgets()
        // Order matters: the empty-widget case is decided first, and the unpaid bulk-sign case
        // only applies when widgets exist.
        return when {
            widgets.isNullOrEmpty() ->
                if (getDocumentEditorViewModel().isBulkSign() &&
                    !getDocumentEditorViewModel().documentDetails().isPaid
                ) getString(ErrorMessages.unpaidSignButtonText)
                else getString(ErrorMessages.signButtonText)

            getDocumentEditorViewModel().isBulkSign() &&
                    !getDocumentEditorViewModel().documentDetails().isPaid ->
                getString(ErrorMessages.unpaidSignViaButtonText)

            else -> getString(ErrorMessages.signViaBottomSheetTitle)
        }
    }

    private fun showCloudProviderError(cloudProviderSettings: CloudProviderSettings?) {
        val status =
            cloudProviderSettings?.a()
        // Only statuses 40 and 50 show a message. Any other status, or null settings, shows
        // nothing.
        if (status == 40) {
            contextHolder().showMessage(
                this,
                message = getString(ErrorMessages.configureSettingMessage),
                isCancelable = false
            )
        } else if (status == 50) {
            contextHolder().showMessage(
                this,
                message = getString(ErrorMessages.cloudConfigureSettingMessage),
                isCancelable = false
            )
        }
    }

    private fun bindTextFieldView(
        textViewContainer: View,
        widgetId: Int,
        value: String?,
        fieldProps: DomainTextFieldProperty?,
        isFromFieldOption: Boolean = false,
        type: String?
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.fieldText)
        val editorViewModel = getDocumentEditorViewModel()
        val field = editorViewModel.fieldsById()[widgetId]
        // Explicit fieldProps win. Otherwise the properties stored under the field's name i() are
        // used. An unknown widgetId leaves only fieldProps.
        val effectiveFieldProps = if (field != null) {
            val fieldName = field.i()
            fieldProps
                ?: editorViewModel.textFieldProperties()[fieldName]
        } else {
            fieldProps
        }
        var fieldType = field?.m()
        // The field's own type takes precedence. The type argument is used only when the field has
        // none.
        if (fieldType.isNullOrEmpty() && !type.isNullOrEmpty()) {
            fieldType = type
        }

        if (effectiveFieldProps != null) {
            val isBold: Boolean = effectiveFieldProps.isBold
            val isItalic: Boolean = effectiveFieldProps.isItalic
            val fontColor: String? = effectiveFieldProps.fontColor
            val fontSizeFieldProperty: Float = effectiveFieldProps.fontSize
            val selectedFont: String? = effectiveFieldProps.font
            val supportedFontArr =
                resources.getStringArray(ArrayResources.fontFamilyOptions)
            val fontIndex = supportedFontArr.indexOf(selectedFont)
            // Unknown fonts fall back to the first supported style
            val supportedProperFontIndex = if (fontIndex in 0..6) fontIndex else 0
            val fontStyle = SignSDKFontStyle.values()[supportedProperFontIndex]
            textView.typeface = fontStyle.getTypeface(this, isBold, isItalic)
            textView.text = value
            if (!fontColor.isNullOrEmpty()) {
                // Colors are stored without the leading '#', e.g. "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException for a malformed value.
                textView.setTextColor(Color.parseColor("#$fontColor"))
            }
            // In recipient field mode, sizing is left to resizeTextBox further down instead.
            if (!editorViewModel.isRecipientFieldMode()) {
                val isReadOnlyField = fieldType != null && (
                    fieldType == "Signature" ||
                        fieldType == "Initial" ||
                        fieldType == "Attachment" ||
                        fieldType == "Image" ||
                        fieldType == "Stamp"
                    )
                if (isReadOnlyField) {
                    // Image-like fields auto-size from 2sp to 16sp in 2sp steps (unit 2 is
                    // TypedValue.COMPLEX_UNIT_SP).
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        textView, 2, 16, 2, 2
                    )
                } else if (fontSizeFieldProperty != -1f) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        textView,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    textView.textSize = SignSDKUtils.spToPx(
                        resources,
                        fontSizeFieldProperty, editorViewModel.minTextSize(),
                        editorViewModel.maxTextSize()
                    )
                } else {
                    val defaultTextSize: Int = editorViewModel.defaultTextSize()
                    // Without an explicit size, text shrinks in 2sp steps from the view model's
                    // default size down to 2sp.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        textView, 2, defaultTextSize, 2, 2
                    )
                }
            }
        } else {
            textView.text = value
        }
        textView.invalidate()

        if (editorViewModel.isRecipientFieldMode()) {
            when (fieldType) {
                "Company", "Jobtitle", "Name", "Email", "Textfield" -> {
                    val isWidthFix = SignSDKUtils.toBoolean(
                        effectiveFieldProps?.isFixedWidth
                    )
                    val isHeightFix = SignSDKUtils.toBoolean(
                        effectiveFieldProps?.isFixedHeight
                    )
                    resizeTextBox(
                        textViewContainer,
                        isWidthFix,
                        isHeightFix,
                        SignSDKUtils.toFloat(field?.w()),
                        SignSDKUtils.toFloat(field?.x())
                    )
                }

                else -> {}
            }
        }
        if (isFromFieldOption) {
            // Image-like types get no selection highlight when chosen from field options.
            if (fieldType != "Stamp" && fieldType != "Image" && fieldType != "Signature" && fieldType != "Initial") {
                updateFieldSelection(textViewContainer)
            }
            if (field != null) {
                // Requires currentDraggedView to be set here; otherwise this throws
                // NullPointerException.
                getDocumentEditorViewModel().onFieldOptionSelected(field, currentDraggedView!!, textViewContainer, widgetId)
            }
        }
    }

    private fun selectWidgetAtPosition(selectedWidgetPosition: Int) {
        // The toolbar title shows the selected position number.
        setToolbarTitle(selectedWidgetPosition.toString())
        updateFieldById(0)
        getDocumentEditorViewModel().selectWidget(selectedWidgetPosition)
        val fieldType = getDocumentEditorViewModel().currentFieldType()
        val fieldValue: String?
        if (getDocumentEditorViewModel().hasFieldValue()) {
            fieldValue = getDocumentEditorViewModel().fieldValue(currentFieldType = fieldType)
            // True when the field still needs input: an empty value for a non-image type, a null
            // value, or any Textfield. For example, an empty Name opens the input handler, while
            // an empty Signature goes straight to onManuallySigned.
            val value =
                ((TextUtils.isEmpty(fieldValue) &&
                        fieldType != "Signature" &&
                        fieldType != "Initial" &&
                        fieldType != "Stamp" &&
                        fieldType != "Image") ||
                        fieldValue == null || fieldType == "Textfield")
            // Date and Checkbox never open the click handler here, even when empty. They fall
            // through to onManuallySigned.
            if (value && fieldType != "Date" && fieldType != "Checkbox") {
                handleFieldClick(fieldType)
                return
            }
        } else {
            fieldValue = null
        }
        onManuallySigned(fieldValue, fieldType)
    }

    private fun createFieldView(fieldType: String): View {
        // Inflating against a throwaway LinearLayout, without attaching, gives the view
        // LinearLayout layout params.
        val textViewContainer = layoutInflater.inflate(
            LayoutResources.fieldView,
            LinearLayout(this), false
        )
        val iv = textViewContainer.findViewById<View>(SdkIdRes.fieldIcon)
        val rlFieldMainContainer = textViewContainer.findViewById<View>(SdkIdRes.fieldMainContainer)
        val layoutParams = iv.layoutParams
        val sixteenDp = 16
        // The icon is forced to a 16dp square before styling.
        layoutParams.width = SignSDKUtils.dpToPx(sixteenDp).toInt()
        iv.layoutParams.height = SignSDKUtils.dpToPx(sixteenDp).toInt()
        styleFieldView(iv, fieldType)
        iv.setOnClickListener { v -> this.onFieldViewClicked(textViewContainer, this, iv, rlFieldMainContainer, v) }
        return textViewContainer
    }

    private fun showTermsAndConditions() {
        // Skips showing a second copy if the dialog is already present.
        if (supportFragmentManager.findFragmentByTag("termsAndConditionsDialog") != null) return
        setToolbarTitle(EventsName.TERMS_AND_CONDITION.getEventName())

        val inPersonDialog = TermsAndConditionsDialog.newInstance(
            getDocumentEditorViewModel().documentId(),
            displayMode = getDocumentEditorViewModel().getDisplayMode()
        )
        // Not cancelable, so the terms must be answered through the dialog itself.
        inPersonDialog.isCancelable = false
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        inPersonDialog.show(ft, "termsAndConditionsDialog")
    }

    private fun showDatePicker(widgetId: Int, value: String?, format: String?, textViewContainer: View) {
        val calendar = Calendar.getInstance()
        if (value != null && !TextUtils.isEmpty(value)) {
            // A value that fails to parse leaves the picker at the current date.
            try {
                val actualDate = SignSDKUtils.parseDate(format, value)
                calendar.setTimeInMillis(actualDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(calendar.timeInMillis)
        val picker = builder.build()
        picker.isCancelable = false
        // The tag is unique per picker instance, so nothing here prevents two pickers from opening
        // at once.
        picker.show(getSupportFragmentManager(), picker.toString())
        picker.addOnPositiveButtonClickListener { selection ->
            onDateSelection(
                format, this, widgetId, textViewContainer, selection
            )
        }
    }

    private fun observeEditedDetails() {
        receivedDocumentEditorViewModel.editedDetails().observe(this) { details ->
            if (details != null) showHostDocumentDetails(details)
        }
    }

    fun bindTextFieldValue(textViewContainer: View, widgetId: Int, value: String?, type: String?) {
        bindTextFieldView(textViewContainer, widgetId, value, null, type = type)
    }

    /**
     * Any recipient waiting for manual-signing approval aborts the whole refresh, including the
     * final selectWidget(-1). Recipients already manually signed are skipped. Only widgets on this
     * page whose z() is false are placed.
     */
    private fun refreshWidgetsAtPosition(position: Int, isUpdateWidget: Boolean) {
        val editorViewModel = getDocumentEditorViewModel()
        if (editorViewModel.recipients().isNotEmpty()) {
            for (recipient in editorViewModel.recipients()) {
                if (recipient.status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action) return
                if (recipient.status != ActionStatus.MANUALLY_SIGNED.action) {
                    val fields = recipient.fields
                    for (key in fields.keys) {
                        val widget = fields[key]
                        if (widget != null && widget.r() == position && !widget.z()) {
                            // On update, the old view with id k() is removed before placing again,
                            // or the page would hold two views for one widget.
                            if (isUpdateWidget) {
                                val rlCurrentPage =
                                    currentPageView!!.findViewById<ConstraintLayout>(SdkIdRes.editorImageContainer)
                                rlCurrentPage.removeView(rlCurrentPage.findViewById(widget.k()))
                                editorViewModel.updateFieldPosition(widget.i(), widget.l())
                            }
                            editorViewModel.setFieldType(widget.m())
                            val width = editorViewModel.toPxX(widget.v())
                            val height = editorViewModel.toPxY(widget.o())
                            when (widget.m()) {
                                "Radiogroup" -> {
                                    var i = 0
                                    val subFieldSize: Int = widget.s().size
                                    while (i < subFieldSize) {
                                        val subField = widget.s().get(i)
                                        placeFieldWidget(
                                            editorViewModel.toPxX(subField.xValue),
                                            editorViewModel.toPxY(subField.yValue),
                                            editorViewModel.toPxX(subField.width),
                                            editorViewModel.toPxY(subField.height),
                                            widget.k(),
                                            editorViewModel.displayMode(),
                                            widget.i(),
                                            widget.l(),
                                            widget.j(),
                                            widget.h(),
                                            widget.n(),
                                            widget.m(),
                                            true,
                                            widget.c(),
                                            !isUpdateWidget,
                                            widget.q(),
                                            subField.defaultValue.toString(),
                                            widget.C(),
                                            widget.B(),
                                            false,
                                            widget.g(),
                                            widget.b(),
                                            subField,
                                            null,
                                            widget.A(),
                                            widget.D()
                                        )
                                        i++
                                    }
                                }

                                else -> {
                                    placeFieldWidget(
                                        editorViewModel.toPxX(widget.w()),
                                        editorViewModel.toPxY(widget.x()),
                                        width, height,
                                        widget.k(),
                                        editorViewModel.displayMode(),
                                        widget.i(),
                                        widget.l(),
                                        widget.j(),
                                        widget.h(),
                                        widget.n(),
                                        widget.m(),
                                        true,
                                        widget.c(),
                                        !isUpdateWidget,
                                        widget.q(),
                                        widget.d(),
                                        widget.C(),
                                        widget.B(),
                                        false,
                                        widget.g(),
                                        widget.b(),
                                        null,
                                        widget.u(),
                                        widget.A(),
                                        widget.D()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Clears the selection once placement is done, so no widget stays selected after a
        // refresh.
        editorViewModel.selectWidget(-1)
    }

    // ============================================================
    // FIELD CLICK LOGIC
    // ============================================================

    private fun onFieldViewClicked(textViewContainer: View, context: SignSDKDocumentEditorActivity, iv: View, rlFieldMainContainer: View, view: View) {
        val widgetId = textViewContainer.getId()
        // The tag must always hold an Int, or this cast throws. -1 means the container is the
        // widget itself. Any other value is the owning widget's id, as for a radio option.
        val tempWidgetId = textViewContainer.getTag(SdkIdRes.widgetIdTag) as Int
        val field = context.getDocumentEditorViewModel().fieldsById()[if (tempWidgetId != -1) tempWidgetId else widgetId]
        if (field != null) {
            val skipValidation: Boolean = field.B()
            if (field.m() == "Checkbox") {
                val tvBackgroundIcon = iv.findViewById<TextView>(SdkIdRes.fieldText)
                var defaultValue = field.d()
                // The current value n() takes precedence over the default d() when deciding the
                // checkbox state.
                if (field.n() != null) defaultValue = field.n()
                iv.clearAnimation()
                rlFieldMainContainer.isEnabled = true
                if (skipValidation) {
                    val isChecked =
                        (textViewContainer.getTag(SdkIdRes.checkboxSelectedTag) as? Boolean) ?: false
                    // Toggles the box. Any value other than checkedValue(), including null,
                    // becomes checked, and a checked box becomes unchecked. With skipValidation,
                    // checking also drops the field background, and unchecking restores it.
                    if (defaultValue == null || defaultValue != context.getDocumentEditorViewModel().checkedValue()) {
                        rlFieldMainContainer.setBackground(null)
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxChecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().checkedValue())
                    } else if (!isChecked) {
                        rlFieldMainContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), SdkIconRes.fieldBackground, null))
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxUnchecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().uncheckedValue(), false)
                    } else {
                        rlFieldMainContainer.setBackground(ResourcesCompat.getDrawable(context.getResources(), SdkIconRes.fieldBackground, null))
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxUnchecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().uncheckedValue())
                    }
                } else {
                    rlFieldMainContainer.setBackground(null)
                    if (defaultValue == null || defaultValue != context.getDocumentEditorViewModel().checkedValue()) {
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxChecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().checkedValue())
                    } else {
                        tvBackgroundIcon.setBackgroundResource(SdkIconRes.checkboxUnchecked)
                        context.updateFieldValue(widgetId, context.getDocumentEditorViewModel().uncheckedValue())
                    }
                }
                context.receivedDocumentEditorViewModel.updateChecked(widgetId)
                // Marks the container as clicked at least once, which the skipValidation uncheck
                // branch reads on the next click.
                textViewContainer.setTag(SdkIdRes.checkboxSelectedTag, true)
            } else if (field.m() == "Radiogroup") {
                val subFields = field.s()
                val rlCurrentPage =
                    context.currentPageView!!.findViewById<ConstraintLayout>(SdkIdRes.editorImageContainer)
                // Every option is reset first, then only the clicked one (id equal to widgetId) is
                // marked selected. The value is stored under the group's id tempWidgetId, not the
                // option's id.
                for (subField in subFields) {
                    val ll = rlCurrentPage.findViewById<View>(subField.id)
                    val iv1 = ll.findViewById<View>(SdkIdRes.fieldIcon)
                    val tvBackground1Icon = ll.findViewById<TextView>(SdkIdRes.fieldText)
                    iv1.clearAnimation()
                    iv1.isEnabled = true
                    iv1.setBackground(ResourcesCompat.getDrawable(context.getResources(), SdkIconRes.fieldBackground, null))
                    if (subField.id == widgetId) {
                        val isValueEmpty = TextUtils.isEmpty(field.n())
                        subField.defaultValue = true
                        tvBackground1Icon.setBackgroundResource(SdkIconRes.radioSelected)
                        if (skipValidation) {
                            // With skipValidation, the third argument is true only when the group
                            // had no value before this click.
                            context.updateFieldValue(tempWidgetId, subField.subFieldId, isValueEmpty)
                        } else {
                            context.updateFieldValue(tempWidgetId, subField.subFieldId, false)
                        }
                        context.receivedDocumentEditorViewModel.selectSubField(tempWidgetId, subField.subFieldId)
                    } else {
                        subField.defaultValue = false
                        tvBackground1Icon.setBackgroundResource(SdkIconRes.radioUnselected)
                    }
                }
            }
        }
    }

    private fun showRecipientBottomSheet() {
        val modalBottomSheetTag = "editor_recipient_bottom_sheet_tag"
        // Repeated taps do not stack sheets, because a new one is shown only when none with this
        // tag is attached.
        if (this.supportFragmentManager.findFragmentByTag(modalBottomSheetTag) == null) {
            RecipientBottomSheet.newInstance().R(this.supportFragmentManager, modalBottomSheetTag)
        }
    }

    private fun showConfirmDialog(
        message: String,
        customListener: DialogInterface.OnClickListener
    ) {
        getContextHolder().showAlertDialog(
            this,
            message = message,
            customListener = customListener
        )
    }

    private fun applyTextFieldStyle(
        textViewContainer: View,
        fieldType: String?,
        fieldProps: DomainTextFieldProperty?
    ) {
        val view = textViewContainer.findViewById<TextView>(SdkIdRes.textBox)
        view.visibility = View.VISIBLE

        // Membership is checked case-sensitively against these exact names.
        val typesThatSkipStyling = setOf(
            "Signature",
            "Initial",
            "Attachment",
            "Image",
            "Stamp"
        )

        if (fieldType in typesThatSkipStyling) {
            // Image-like fields auto-size their text between 2 and 16 sp in steps of 2 sp. The
            // last argument, 2, is TypedValue.COMPLEX_UNIT_SP.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                2,
                16,
                2,
                2
            )
            return
        }

        // Without properties, the text keeps whatever size it already had.
        if (fieldProps == null) return

        val fontSize = fieldProps.fontSize
        // A font size of -1 means the text is auto-sized
        if (fontSize != -1f) {
            // The stored size is scaled by the document's font scale factor and page width ratio,
            // so text keeps its size relative to the rendered page.
            view.textSize = SignSDKUtils.scaledFontSize(
                resources,
                fontSize,
                documentEditorViewModel.fontScaleFactor(),
                documentEditorViewModel.pageWidthRatio()
            )
        } else {
            // Auto-sizing runs from 2 sp up to the view model's maximum, in 2 sp steps, in the
            // same units as above.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                2,
                documentEditorViewModel.maxAutoTextSize(),
                2,
                2
            )
        }
    }

    @SuppressLint("CutPasteId")
    private fun placeFieldWidget(
        currentXValue: Float,
        currentYValue: Float,
        width: Float,
        height: Float,
        fieldPosId: Int,
        isEditAllowed: Boolean,
        fieldId: String,
        fieldProps: DomainTextFieldProperty?,
        fieldName: String,
        fieldDescription: String,
        fieldValue: String?,
        fieldType: String,
        initialViews: Boolean,
        dateFormat: String,
        updateFieldMap: Boolean,
        nameFormat: String,
        defaultValue: String,
        isReadOnly: Boolean,
        isMandatory: Boolean,
        isNewlyAdded: Boolean,
        dropDownValues: ArrayList<DomainDropDownValue>,
        attachmentsArrayList: List<DomainAttachment>,
        subField: DomainSubField?,
        validation: DomainValidation? = null,
        isDraggable: Boolean = false,
        isResizable: Boolean = false
    ) {
        var currentXValue = currentXValue
        var currentYValue = currentYValue
        // Shift the drop position by half of the page offsets
        currentXValue += getDocumentEditorViewModel().getHorizontalOffset() / 2
        currentYValue += getDocumentEditorViewModel().getVerticalOffset() / 2

        currentPageView =
            binding.viewPager.findViewWithTag(getDocumentEditorViewModel().getPageTagPrefix() + binding.viewPager.currentItem)
        // If the current page has no view with the expected tag, nothing is placed and no field is
        // registered.
        if (currentPageView == null) {
            return
        }
        val zoomView =
            currentPageView?.findViewById<View>(SdkIdRes.signSdkEditorZoomView) as SignSDKZoomView
        val imageContainer =
            zoomView.findViewById<View>(SdkIdRes.signSdkEditorImageContainer) as ConstraintLayout

        val textViewContainer: View

        if (getDocumentEditorViewModel().isSignMode()) {
            // In sign mode Checkbox and Radiogroup use the option view. In preview only Checkbox
            // uses a placeholder.
            if (fieldType == "Checkbox" || fieldType == "Radiogroup") {
                textViewContainer = createSignModeOptionView(fieldType)
            } else {
                textViewContainer = createSignModeFieldView(fieldName, fieldType, dateFormat, nameFormat)
            }
        } else if (getDocumentEditorViewModel().isPreviewMode()) {
            textViewContainer = if (fieldType == "Checkbox") {
                createPlaceholderView()
            } else {
                createPreviewFieldView(fieldName, fieldType)
            }
        } else {
            if (fieldType == "Checkbox" || fieldType == "Radiogroup") {
                textViewContainer = createOptionView(defaultValue, fieldType)
            } else
                textViewContainer = createTextFieldView(fieldName)
        }


        if (fieldProps == null) {
            val fieldContainer =
                textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
            val fieldHint = fieldContainer?.findViewById<View>(SdkIdRes.signSdkWidgetFieldText) as TextView
            // The default font size comes from the hint view's text size, scaled for the current
            // zoom and page orientation.
            val textSizeSP = SignSDKUtils.pxToSp(fieldHint.textSize)
            val fontSize = textSizeSP
            val zoom = getDocumentEditorViewModel().getZoomLevel()
            val orientation = getDocumentEditorViewModel().getPageOrientation()
            val actualFieldSize = SignSDKUtils.getScaledFontSize(
                resources,
                fontSize.toFloat(),
                zoom,
                orientation
            )
            val fieldProps = DomainTextFieldProperty()
            try {
                fieldProps.fieldType = SignSDKUtils.toNonNullString(fieldType)
                fieldProps.fieldName = SignSDKUtils.toNonNullString(fieldName)
                // Only Textfield outside preview mode gets a fixed height.
                if (getDocumentEditorViewModel().isPreviewMode().not() && fieldType == "Textfield") {
                    fieldProps.fixedHeight = true
                } else {
                    fieldProps.fixedHeight = false
                }
                // Use the scaled font size only when it lies within the allowed range
                if (getDocumentEditorViewModel().getMinFontSize() <= actualFieldSize && actualFieldSize <= getDocumentEditorViewModel().getMaxFontSize()) {
                    fieldProps.fontSize = actualFieldSize.toFloat()
                }
                getDocumentEditorViewModel().setCurrentFieldProperty(fieldProps)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            textViewContainer.setTag(SdkIdRes.signSdkFieldPropertyTag, getDocumentEditorViewModel().toFieldPropertyTag(fieldProps))
        } else {
            try {
                fieldProps.fieldName = SignSDKUtils.toNonNullString(fieldName)
                fieldProps.fieldType = SignSDKUtils.toNonNullString(fieldType)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            getDocumentEditorViewModel().setCurrentFieldProperty(fieldProps)
            textViewContainer.setTag(
                SdkIdRes.signSdkFieldPropertyTag,
                getDocumentEditorViewModel().toFieldPropertyTag(fieldProps)
            )
        }
        val fieldContainer =
            textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
        // textField may be null, so every use below is null-safe.
        val textField = fieldContainer?.findViewById<View>(SdkIdRes.signSdkWidgetFieldText) as TextView?
        var fieldLayoutParams: ConstraintLayout.LayoutParams

        // A zero width or height means no size is given. Then only a newly added Stamp or Image
        // gets a size, 72dp square, and other types keep their layout's own size.
        if (height != 0.0f && width != 0.0f) {
            if (getDocumentEditorViewModel().isSignMode()) {
                // In sign mode the container's background is always removed.
                fieldContainer?.background = null
                when (fieldType) {
                    "Signature" -> if (updateFieldMap || fieldValue == null) {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    } else {
                        // Clearing the hint keeps placeholder text from showing over the signature
                        // image.
                        textField?.hint = ""
                        val b = getDocumentEditorViewModel().getSignatureBitmap()
                        this.resizeImageView(fieldContainer, b, height)
                    }
                    "Initial" -> if (updateFieldMap || fieldValue == null) {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    } else {
                        textField?.hint = ""
                        val b = getDocumentEditorViewModel().getInitialBitmap()
                        this.resizeImageView(fieldContainer, b, height)
                    }
                    "Stamp" -> if (updateFieldMap || fieldValue == null) {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    } else {
                        textField?.hint = ""
                        val b = getDocumentEditorViewModel().getStampBitmap()
                        this.resizeImageView(fieldContainer, b, height)
                    }
                    "Checkbox" -> {
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    }
                    else -> {
                        if(fieldType == "Textfield"){
                            textField?.visibility = View.VISIBLE
                            textField?.inputType = 131104
                            textField?.isSingleLine = false
                        }
                        fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                        fieldContainer?.layoutParams = fieldLayoutParams
                    }
                }
            } else {
                fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                fieldContainer?.layoutParams = fieldLayoutParams
            }
        } else {
            if (isNewlyAdded && (fieldType == "Stamp" || fieldType == "Image")) {
                fieldLayoutParams = ConstraintLayout.LayoutParams(width.roundToInt(), height.roundToInt())
                fieldLayoutParams.width = SignSDKUtils.dpToPx(72).toInt()
                fieldLayoutParams.height = SignSDKUtils.dpToPx(72).toInt()
                fieldContainer?.layoutParams = fieldLayoutParams
            }
        }


        // Throws if the created view has no field container.
        applyTextFieldStyle(
            fieldContainer!!,
            fieldType,
            getDocumentEditorViewModel().getCurrentFieldProperty()
        )

        val r = Rect()
        val previewImage =
            currentPageView!!.findViewById<View>(SdkIdRes.signSdkEditorPageImage) as ImageView
        previewImage.getGlobalVisibleRect(r)
        // Measuring with UNSPECIFIED fills measuredWidth and measuredHeight before the view is
        // attached, which the edge clamping below needs.
        textViewContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (getDocumentEditorViewModel().isSignMode()) {
            getDocumentEditorViewModel().updateFieldProperty(
                fieldId,
                fieldProps
            )
            // In sign mode the position is used as given, with no clamping to the page image.
            textViewContainer.x = currentXValue
            textViewContainer.y = currentYValue
        } else {
            if (isNewlyAdded) {
                run {
                    val maxLeft =
                        previewImage.width + getDocumentEditorViewModel()
                            .getHorizontalOffset() / 2
                    // Pulls the field left so its right edge ends at maxLeft. Example: x 500,
                    // measured width 120 and maxLeft 580 give a shift of 40, so x becomes 460.
                    if (currentXValue + textViewContainer.measuredWidth > maxLeft) {
                        currentXValue -=
                            currentXValue + textViewContainer.measuredWidth - maxLeft.toFloat()
                    }
                }
                val maxTop =
                    previewImage.height + getDocumentEditorViewModel()
                        .getVerticalOffset() / 2
                // Same clamp on the vertical axis, then the resize handle's height is added back.
                if (currentYValue + textViewContainer.measuredHeight > maxTop) {
                    currentYValue -=
                        currentYValue + textViewContainer.measuredHeight - maxTop.toFloat()
                    currentYValue += (textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetResizeHandle) as ImageView)
                        .measuredHeight
                }
                textViewContainer.x = currentXValue
                textViewContainer.y = currentYValue
            } else {
                // Existing fields keep their given position unclamped, so a saved layout comes
                // back unchanged.
                textViewContainer.x = currentXValue
                textViewContainer.y = currentYValue
            }
        }
        // The mode tag is set only outside sign mode.
        if (!getDocumentEditorViewModel().isSignMode()) {
            textViewContainer.setTag(
                SdkIdRes.signSdkWidgetModeTag,
                getDocumentEditorViewModel().getEditorMode() == 6
            )
        }

        // The resize handle is enabled when editing is allowed, and always in sign mode.
        val resizable = isEditAllowed || getDocumentEditorViewModel().isSignMode()
        this.updateResizeHandle(textViewContainer, resizable)

        val finalFieldPosition: Int
        if (fieldType == "Radiogroup") {
            if (subField!!.id == 0) {
                getDocumentEditorViewModel().incrementSubFieldCount()
                // Only a zero id gets a new one, so ids already stored are kept. The count is
                // raised first, so the first new subfield uses 1. Example: recipient index 0,
                // count 3, page index 1 gives (1 * 1000 + 3) * 2 = 2006.
                subField.id = ((getDocumentEditorViewModel().getSelectedRecipientIndex() + 1) * 1000 +
                    getDocumentEditorViewModel().getSubFieldCount()) * (binding.viewPager.currentItem + 1)
            }
            finalFieldPosition = subField.id
            // For a radio option the view id is the subfield id, while this tag keeps fieldPosId.
            // Other types get -1 here.
            textViewContainer.setTag(SdkIdRes.signSdkRadioGroupTag, fieldPosId)
        } else {
            finalFieldPosition = fieldPosId
            textViewContainer.setTag(SdkIdRes.signSdkRadioGroupTag, -1)
        }

        // The view id is fieldPosId, or the subfield id for Radiogroup, so different fields need
        // different values.
        textViewContainer.id = finalFieldPosition

        // x and y above are applied relative to the image container this view joins.
        imageContainer.addView(textViewContainer)



        // Always the most recently placed widget, even when the field is not registered.
        currentDraggedView = textViewContainer
        // When updateFieldMap is false, the view is shown but no field is added to the view model.
        if (updateFieldMap) {
            if (fieldType == "Radiogroup" && subField != null) {
                subField.xValue = currentXValue
                subField.yValue = currentYValue
                subField.width = width
                subField.height = height
            }

            val eachFieldContainer =
                textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
            getDocumentEditorViewModel().addField(
                textViewContainer,
                eachFieldContainer,
                fieldPosId,
                fieldId,
                false,
                fieldName,
                fieldDescription,
                fieldValue,
                fieldType,
                dateFormat,
                nameFormat,
                defaultValue,
                isMandatory,
                isReadOnly,
                binding.viewPager.currentItem,
                dropDownValues,
                attachmentsArrayList,
                subField,
                validation,
                isResizable,
                isDraggable
            )

            var recipientInfo: RecipientInfo
            // Fails if the selected recipient index is outside the recipients list.
            recipientInfo = getDocumentEditorViewModel().getRecipients()[getDocumentEditorViewModel().getSelectedRecipientIndex()]
            // When views are being built initially, the field is not attached to the recipient
            // again.
            if (!initialViews) {
                // Reads back the entry addField just stored under fieldPosId.
                recipientInfo.setField(fieldPosId, getDocumentEditorViewModel().getFields()[fieldPosId] as EditorField?)
            }
            if (isReadOnly) {
                updateFieldContainer(fieldContainer, fieldType, defaultValue)
            }
        }
        // Outside sign mode a radio option never shows a resize handle, whatever
        // updateResizeHandle set.
        if (fieldType == "Radiogroup" && !getDocumentEditorViewModel().isSignMode()) {
            val resizeIndicator = textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetResizeHandle) as AppCompatImageView
            resizeIndicator.visibility = View.GONE
        }

        // Preview hides the resize handle and fills the container with the field's value.
        if (getDocumentEditorViewModel().isPreviewMode()) {
            val resizeIndicator = textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetResizeHandle) as AppCompatImageView
            resizeIndicator.visibility = View.GONE
            val textViewContainer1 =
                textViewContainer.findViewById<View>(SdkIdRes.signSdkWidgetFieldContainer)
            populateFieldView(
                textViewContainer1,
                fieldPosId,
                dateFormat,
                fieldValue,
                fieldProps,
                fieldType
            )
        }


    }

    /** Shows the app-not-available message and opens the app's Play Store listing. */
    private fun openPlayStoreListing() {
        val localizedMessage = getString(ErrorMessages.appNotAvailableMessage)
        SignSDKUtils.showToast(this, localizedMessage)
        // ACTION_VIEW with an https link. If no app on the device handles it, startActivity throws
        // ActivityNotFoundException. The toast is shown before that.
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=sg.ndi.sp"))
        )
    }

    private fun showEmailDocumentSheet() {
        // The tag check keeps repeated calls from stacking a second copy of the sheet.
        if (supportFragmentManager.findFragmentByTag("emailDocumentBottomSheet") == null) {
            EmailDocumentBottomSheet.newInstance(getDocumentEditorViewModel().getEmailDocumentData())
                .R(supportFragmentManager, "emailDocumentBottomSheet")
        }
    }

    private fun observeViewModel(){
        sentDocumentEditorViewModel.getDocumentDetails().observe(this) {
            // Null emissions are ignored, so the document details are never cleared through this
            // observer.
            it?.let {
                updateDocumentDetails(this, it)
            }
        }
        sentDocumentEditorViewModel.getDocumentVersion().observe(this) {
            // Null versions are ignored in the same way.
            it?.let {
                onDocumentVersionLoaded(this, it)
            }
        }
    }

    private fun readIntentExtras() {
        // Missing string extras are passed on through toNonNullString. Boolean extras default to
        // false, except show_widgets, which defaults to true.
        val requestId = SignSDKUtils.toNonNullString(intent.getStringExtra("request_id"))
        val actionId = SignSDKUtils.toNonNullString(intent.getStringExtra("action_id"))
        val templateId = SignSDKUtils.toNonNullString(intent.getStringExtra("template_id"))
        val versionId = SignSDKUtils.toNonNullString(intent.getStringExtra("signerVersionId"))
        val accessCode = SignSDKUtils.toNonNullString(intent.getStringExtra("access_code"))
        val statelessAuth = SignSDKUtils.toNonNullString(intent.getStringExtra("stateless_auth"))
        val hasToSign = intent.getBooleanExtra("has_to_sign", false)
        val fromTemplate = intent.getBooleanExtra("fromTemplate", false)
        val selfSign = intent.getBooleanExtra("self_sign", false)
        val isGuest = intent.getBooleanExtra("is_guest", false)
        val isHost = intent.getBooleanExtra("is_host", false)
        val isFromSMS = intent.getBooleanExtra("is_from_sms", false)
        val hasSecretKey = intent.getBooleanExtra("has_secret_key", false)
        val showWidgets = intent.getBooleanExtra("show_widgets", true)
        val isForReviewAndAccept = intent.getBooleanExtra("isForReviewAndAccept", false)
        val inPersonEmail = SignSDKUtils.toNonNullString(intent.getStringExtra("inPersonEmail"))
        val isNewRequest = intent.getBooleanExtra("isNewRequest", false)
        val offlinePermission = intent.getBooleanExtra("is_offline_signing_permitted", false)
        // A missing my_request_id becomes an empty string.
        val myRequestId = SignSDKUtils.orDefault(intent.getStringExtra("my_request_id"), "")
        val isAvailableOffline = intent.getBooleanExtra("is_available_offline", false)
        val isOfflineSigned = intent.getBooleanExtra("is_offline_signed", false)

        // All extras go to the view model in one call, so this must run before anything reads the
        // document arguments.
        getDocumentEditorViewModel().setDocumentArguments(
            requestId,
            actionId,
            templateId,
            versionId,
            accessCode,
            statelessAuth,
            hasToSign,
            selfSign,
            isGuest,
            isHost,
            isFromSMS,
            fromTemplate,
            hasSecretKey,
            showWidgets,
            isForReviewAndAccept,
            inPersonEmail,
            isNewRequest,
            offlinePermission,
            myRequestId,
            isAvailableOffline,
            isOfflineSigned
        )
    }

    // Cloud provider ids: 20 eMudhra, 25 Aadhaar, 40 Uanataca, 50 InfoCert, 60 OblaVo
    private fun handleCloudProvider(domainCloudProvider: DomainCloudProvider) {
        // Ids not listed here do nothing. Id 10 signs straight away.
        when (domainCloudProvider.cloudProviderId) {
            10 -> {
                confirmSigning()
            }
            // Both ids store the selected provider and ask for confirmation before anything is
            // sent. The third value of the Triple is the request code that tells the two
            // confirmations apart.
            20, 25 -> {
                val eventType = if (domainCloudProvider.cloudProviderId == 20) {
                    documentEditorViewModel.setSelectedCloudProvider(domainCloudProvider)
                    trackEvent(EventsName.EMUDHRA_GUEST_SIGNING.eventName)
                    Triple(
                        getString(ErrorMessages.emudhraConfirmationTitle),
                        getString(ErrorMessages.emudhraConfirmationMessage),
                        42
                    )
                } else {
                    documentEditorViewModel.setSelectedCloudProvider(domainCloudProvider)
                    trackEvent(EventsName.AADHAAR_GUEST_SIGNING.eventName)
                    Triple(
                        getString(ErrorMessages.aadhaarConfirmationTitle),
                        getString(ErrorMessages.aadhaarConfirmationMessage),
                        40
                    )
                }

                showConfirmationDialog(eventType.first, eventType.second, eventType.third)
            }
            // These ids request an OTP instead of signing directly.
            40, 50 -> {
                val successURL = getString(ErrorMessages.requestingOtpLoadingMessage)
                receivedDocumentEditorViewModel.requestOtp(domainCloudProvider.cloudProviderId, successURL)
            }
            // This id signs through documentSigningViewModel with a fixed action string.
            60 -> {
                val webViewUrl = getString(ErrorMessages.signingDocumentProgressMessage)
                documentSigningViewModel.signWithCloudProvider(webViewUrl, domainCloudProvider.cloudProviderId, "sing_pass_signing")
            }
        }
    }

    private fun addFieldWidget(fieldPlaceHolderName:String?, fieldType: String?) {
        // When adding is disabled this returns silently. When no type is selected (-1), it only
        // shows a toast.
        if (!documentEditorViewModel.isFieldAddingEnabled()) return

        if (documentEditorViewModel.getSelectedFieldTypeId() == -1) {
            SignSDKUtils.showToast(this, getString(ErrorMessages.selectWidgetErrorMessage))
        } else {
            var isRequired = false
            var showBorder = true
            // Type 9 is drawn without a border and is never required. Types 1, 8, 14 and 15 are
            // required only when not self-signing. All other types stay optional.
            if (documentEditorViewModel.getSelectedFieldTypeId() != 9) {
                if (documentEditorViewModel.getSelectedFieldTypeId() == 1 || documentEditorViewModel.getSelectedFieldTypeId() == 8 || documentEditorViewModel.getSelectedFieldTypeId() == 14 || documentEditorViewModel.getSelectedFieldTypeId() == 15) {
                    if (!documentEditorViewModel.isSelfSign()) {
                        isRequired = true
                    }
                }
            } else {
                showBorder = false
                isRequired = false
            }

            var width = 0f
            var height = 0f
            // When self-signing, types 1, 8 and 14 are sized from the stored image. Height is 20dp
            // (72dp for type 14) and width is aspect ratio times height, so a ratio of 3 at 20dp
            // gives a width of 60dp in pixels. If the matching image is absent, both sizes go back
            // to 0.
            if (documentEditorViewModel.isSelfSign() && (documentEditorViewModel.getSelectedFieldTypeId() == 1 || documentEditorViewModel.getSelectedFieldTypeId() == 8 || documentEditorViewModel.getSelectedFieldTypeId() == 14)){
                height = SignSDKUtils.dpToPx(if (documentEditorViewModel.getSelectedFieldTypeId() == 14) 72 else 20)
                if (documentEditorViewModel.getSelectedFieldTypeId() == 1 && documentEditorViewModel.getSignatureImage() != null) {
                    width = documentEditorViewModel.getSignatureAspectRatio() * height
                } else if (documentEditorViewModel.getSelectedFieldTypeId() == 8 && documentEditorViewModel.getInitialImage() != null) {
                    width = documentEditorViewModel.getInitialAspectRatio() * height
                } else if (documentEditorViewModel.getSelectedFieldTypeId() == 14 && documentEditorViewModel.getStampImage() != null) {
                    width = documentEditorViewModel.getStampAspectRatio() * height
                } else {
                    width = 0f
                    height = 0f
                }
            }


            val elementName = documentEditorViewModel.getFieldElementName(resources)

            var uniqueIdentifier = elementName
            // Only Dropdown, Image, CustomDate, Textfield and Checkbox get a numbered suffix, such
            // as "<element>_3". Every other type keeps the bare element name as its identifier.
            when (fieldType) {
                "Dropdown" -> {
                    documentEditorViewModel.incrementDropdownCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getDropdownCount()}"
                }

                "Image" -> {
                    val numOfAddedImageFields = SignSDKUtils.orZero(documentEditorViewModel.getFieldCount("Image"))
                    // Image fields are capped at ten. The check runs before any counter is
                    // incremented, so a rejected drop leaves every count and the modified flag
                    // unchanged.
                    if (numOfAddedImageFields > 9) {
                        SignSDKUtils.showToast(this, getString(ErrorMessages.imageFieldCountExceedMessage))
                        return
                    }
                    documentEditorViewModel.incrementImageCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getImageCount()}"
                }

                "CustomDate" -> {
                    documentEditorViewModel.incrementCustomDateCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getCustomDateCount()}"
                }

                "Textfield" -> {
                    documentEditorViewModel.incrementTextFieldCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getTextFieldCount()}"
                }

                "Checkbox" -> {
                    documentEditorViewModel.incrementCheckboxCount()
                    uniqueIdentifier = "${elementName}_${documentEditorViewModel.getCheckboxCount()}"
                }
            }

            // The count is incremented before it is read, so an id never uses the value left by
            // the previous field.
            documentEditorViewModel.incrementFieldIdCount()
            // Field ids combine the selected recipient and a running count. For example, recipient
            // index 1 with a count of 7 gives 2 * 1000 + 7 = 2007.
            var fieldUniqueID = (documentEditorViewModel.getSelectedRecipientIndex() + 1) * 1000 + documentEditorViewModel.getFieldIdCount()
            // The id is then multiplied by the 1-based page number. On the third page (currentItem
            // 2), 2007 becomes 6021.
            val finalFieldUniqueID = fieldUniqueID * (binding.viewPager.currentItem + 1)

            // A radio group adds one widget per sub-field computed around the drop point. All of
            // them share finalFieldUniqueID and uniqueIdentifier, each carries its own sub-field
            // object, and the self-sign width and height are not used.
            if (fieldType == "Radiogroup") {
                val xVal = documentEditorViewModel.getDropX()
                val yVal = documentEditorViewModel.getDropY()
                val positionOfField = documentEditorViewModel.getRadioSubFields(xVal, yVal, binding.viewPager.currentItem, resources)
                for (rgObject in positionOfField) {
                    addFieldWidgetUsingFieldModel(
                        rgObject.xValue,
                        rgObject.yValue,
                        rgObject.width,
                        rgObject.height,
                        finalFieldUniqueID,
                        true,
                        null,
                        null,
                        uniqueIdentifier,
                        null,
                        fieldPlaceHolderName,
                        fieldType,
                        false,
                        null,
                        true,
                        null,
                        null,
                        false,
                        showBorder,
                        true,
                        ArrayList(),
                        ArrayList(),
                        rgObject,
                    )
                }
            } else {
                addFieldWidgetUsingFieldModel(
                    documentEditorViewModel.getDropX(),
                    documentEditorViewModel.getDropY(),
                    width,
                    height,
                    finalFieldUniqueID,
                    true,
                    null,
                    null,
                    uniqueIdentifier,
                    null,
                    fieldPlaceHolderName,
                    fieldType,
                    false,
                    null,
                    true,
                    null,
                    null,
                    false,
                    showBorder,
                    true,
                    ArrayList(),
                    ArrayList(),
                    null,
                    isRequired = isRequired,
                )
            }
            // Reached only after a widget was added. Every early exit leaves the modified flag as
            // it was.
            documentEditorViewModel.setFieldsModified(true)
        }
    }

    private fun openFieldEditor() {
        // Requires currentDraggedView to be set, since it is dereferenced with !!.
        var key: Any? = currentDraggedView!!.getTag(SdkIdRes.fieldIdTag)
        val fieldMap = documentEditorViewModel.getFieldMap()
        // A field id tag of -1 means the view's own id is the key into the field map.
        if (key == -1) {
            key = currentDraggedView!!.id
        }
        // If no field matches the key, nothing is opened. The selected field is still set to null
        // on the shared view model before that check.
        val field = fieldMap[key]
        var fieldIdCount = documentEditorViewModel.getFieldIdCount()
        getSharedViewModel().setSelectedField(field)

        if (field != null) {
            // Radio groups pass a field id count of 0 to the editor instead of the running count.
            if (field.getFieldType() == "Radiogroup") {
                fieldIdCount = 0
            }

            // Radio-group tag data that fails to parse is only logged, and the editor still opens.
            try {
                if (currentDraggedView!!.getTag(SdkIdRes.radioGroupTag) != null) {
                    documentEditorViewModel.setRadioGroupData(currentDraggedView!!.getTag(SdkIdRes.radioGroupTag).toString())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            dismissEditorPopupMenu()
            val intent = Intent(this@SignSDKDocumentEditorActivity, SignSDKFieldsEditActivity::class.java)
            intent.putExtra("fieldIdCount",fieldIdCount)
            intent.putExtra("maxFontSize", documentEditorViewModel.getMaxFontSize())
            intent.putExtra("viewPagerWidth", documentEditorViewModel.getViewPagerWidth())
            intent.putExtra("viewPagerHeight", documentEditorViewModel.getViewPagerHeight())
            intent.putExtra("imagePointWidth", documentEditorViewModel.getImagePointWidth())
            intent.putExtra("imagePointHeight", documentEditorViewModel.getImagePointHeight())
            // Prefill applies only to the first recipient (index 0) and only when prefill is
            // enabled.
            intent.putExtra("isPreFillByYou", documentEditorViewModel.isPreFillEnabled() && documentEditorViewModel.getSelectedRecipientIndex() == 0)
            intent.putExtra("self_sign",documentEditorViewModel.isSelfSign())
            // The editor is launched through cloudProviderLauncher, so its result is delivered to
            // that launcher's callback.
            cloudProviderLauncher.launch(intent)
        }
    }

    private fun restoreRequestArguments(arguments: Bundle) {
        // Missing string arguments become empty strings. Missing booleans default to false, except
        // show_widgets, which defaults to true.
        val requestId = SignSDKUtils.orEmpty(arguments.getString("request_id"))
        val actionId = SignSDKUtils.orEmpty(arguments.getString("action_id"))
        val templateId = SignSDKUtils.orEmpty(arguments.getString("template_id"))
        val signerVersionId = SignSDKUtils.orEmpty(arguments.getString("signerVersionId"))
        val accessCode = SignSDKUtils.orEmpty(arguments.getString("access_code"))
        val statelessAuth = SignSDKUtils.orEmpty(arguments.getString("stateless_auth"))
        val showWidgetsOnly = arguments.getBoolean("has_to_sign", false)
        val isFromTemplate = arguments.getBoolean("fromTemplate", false)
        val isSelfSign = arguments.getBoolean("self_sign", false)
        val isGuestSigning = arguments.getBoolean("is_guest", false)
        val isHost = arguments.getBoolean("is_host", false)
        val isFromSms = arguments.getBoolean("is_from_sms", false)
        val isEmbedded = arguments.getBoolean("has_secret_key", false)
        val showTags = arguments.getBoolean("show_widgets", true)
        val reviewAndAccept = arguments.getBoolean("isForReviewAndAccept",false)
        val inPersonEmail = SignSDKUtils.orEmpty(arguments.getString("inPersonEmail"))
        val isNewRequest = arguments.getBoolean("isNewRequest",false)
        val isOfflineSigningPermitted = arguments.getBoolean("is_offline_signing_permitted", false)
        val myRequestId = SignSDKUtils.stringOrDefault(arguments.getString("my_request_id"), "")
        val isAvailableOffline = SignSDKUtils.booleanOrDefault(arguments.getBoolean("is_available_offline"), false)
        val isOfflineSigned = SignSDKUtils.booleanOrDefault(arguments.getBoolean("is_offline_signed"), false)

        documentEditorViewModel.setRequestArguments(
            requestId,
            actionId,
            templateId,
            signerVersionId,
            accessCode,
            statelessAuth,
            showWidgetsOnly,
            isSelfSign,
            isGuestSigning,
            isHost,
            isFromSms,
            isFromTemplate,
            isEmbedded,
            showTags,
            reviewAndAccept,
            inPersonEmail,
            isNewRequest,
            isOfflineSigningPermitted,
            myRequestId,
            isAvailableOffline,
            isOfflineSigned
        )
    }

    private fun onRecipientActivityResult(result: ActivityResult) {
        getSharedViewModel().setLastClickTime(0L)
        onRecipientResult(result.resultCode)
    }

    private fun handleCloudProviderSettings(cloudProviderSettings: CloudProviderSettings?) {
        // When the settings are not enabled, the progress dialog is hidden before the error is
        // shown.
        if (SignSDKUtils.isTrue(cloudProviderSettings?.isEnabled())) {
            // Only ids 40 and 50 are handled. For any other id nothing runs, and the progress
            // dialog is not hidden here.
            when (cloudProviderSettings?.getCloudProviderId()) {
                40 -> {
                    trackEvent(EventsName.UANATACA_GUEST_SIGNING.eventName)
                    documentSigningViewModel.initiateCloudSigning(
                        SignSDKUtils.orZero(
                            cloudProviderSettings.getCloudProviderId()
                        )
                    )
                }
                50 -> {
                    // Id 50 also has to be configured. Otherwise the progress is hidden and a
                    // non-cancelable alert is shown.
                    if (cloudProviderSettings.isConfigured()) {
                        trackEvent(EventsName.INFOCERT_GUEST_SIGNING.eventName)
                        documentSigningViewModel.requestProviderOtp(
                            SignSDKUtils.orZero(
                                cloudProviderSettings.getCloudProviderId()
                            ), "api_get_infocert_otp"
                        )
                    } else {
                        getSharedViewModel().hideProgressDialog()
                        getSharedViewModel().showAlertDialog(
                            this,
                            message = getString(ErrorMessages.configureSettingMessage),
                            isCancelable = false
                        )
                    }
                }
            }
        } else {
            getSharedViewModel().hideProgressDialog()
            showCloudProviderError(cloudProviderSettings)
        }
    }

    private fun scrollToAdjacentPage() {
        val currentPosition = binding.viewPager.currentItem
        val keys = documentEditorViewModel.getIdMap().keys.toTypedArray()
        var nextScopeItem = 0

        // This finds the first key at or above the current page and targets the key before it,
        // wrapping to the last key. With keys [0, 3, 5], page 4 goes to 3 and page 0 goes to 5. If
        // the current page is past every key, or the map is empty, the target stays 0.
        for (i in keys.indices) {
            if (currentPosition < keys[i]) {
                nextScopeItem = if (i != 0) keys[i - 1] else keys[keys.size - 1]
                break
            } else if (currentPosition == keys[i]) {
                nextScopeItem = if (i != 0) keys[i - 1] else keys[keys.size - 1]
                break
            }
        }
        scheduleScrollTo(nextScopeItem)
    }

    private fun  showEditTextAlert() {
        // Nothing is shown while a fragment tagged forwardDocumentTag is attached. The dialog
        // itself is added under a different tag.
        if (supportFragmentManager.findFragmentByTag("forwardDocumentTag") == null) {
            EditTextAlertDialog.newInstance(getString(ErrorMessages.editTextAlertTitle), requestCode = 29)
                .R(supportFragmentManager, "editTextAlertDialog")
        }
    }

    private fun  adjustTextBoxLayout(textViewContainer: View, isValidate: Boolean, skipWidthValidation: Boolean) {
        val textField = textViewContainer.findViewById<TextView>(SdkIdRes.textBox)
        val viewSize = documentEditorViewModel.measureTextBox(textField)
        val params = textViewContainer.layoutParams

        if (isValidate) {
            when {
                // viewSize holds width at [0] and height at [1], each compared with 20dp added.
                // Growth is checked before shrinking, and height before width. If both measured
                // sides plus 20dp exactly match the layout, no branch applies and the layout is
                // left untouched.
                viewSize[1] + SignSDKUtils.dpToPx(20) > params.height -> {
                    if (viewSize[0] + SignSDKUtils.dpToPx(20) > params.width) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, false)
                    }
                }
                viewSize[0] + SignSDKUtils.dpToPx(20) > params.width -> {
                    if (viewSize[1] + SignSDKUtils.dpToPx(20) > params.height) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, false, true)
                    }
                }
                viewSize[1] + SignSDKUtils.dpToPx(20) < params.height -> {
                    if (viewSize[0] + SignSDKUtils.dpToPx(20) < params.width) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, false)
                    }
                }
                viewSize[0] + SignSDKUtils.dpToPx(20) < params.width -> {
                    if (viewSize[1] + SignSDKUtils.dpToPx(20) < params.height) {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, true, true)
                    } else {
                        applyBoxSizeToLayout(params, textViewContainer, viewSize, skipWidthValidation, false, true)
                    }
                }
            }
        } else {
            // Without validation, the measured size is applied using the default flags.
            applyBoxSizeToLayout(params, textViewContainer, viewSize)
        }
    }

    private fun finishRecipientSetup() {
        documentEditorViewModel.getRecipients().forEach { recipientInfo ->
            documentEditorViewModel.restoreRecipientFields(recipientInfo.recipientFields)
            recipientInfo.recipientFields.keys.forEach { autofillField(it) }
        }

        // Pending fields are counted before the setup flag is cleared. With none pending, the
        // editor returns to page 0 and starts signing at once.
        val isMultiDoc = documentEditorViewModel.getPendingFieldCount() != 0
        documentEditorViewModel.setRecipientSetupPending(false)
        if (isMultiDoc) {
            documentEditorViewModel.updateNextFieldPage()
            // With a single page, or nothing pending after the update, selection returns to page
            // 0.
            if (documentEditorViewModel.getPendingFieldCount() != 0 && documentEditorViewModel.getPageCount() > 1) {
                val nextScopeItem = documentEditorViewModel.getNextFieldPage()
                // When the target page is already shown, the selection is refreshed directly
                // instead of scrolling to the same page.
                if (binding.viewPager.currentItem == nextScopeItem) {
                    updatePageSelection(nextScopeItem)
                } else {
                    scheduleScrollTo(nextScopeItem)
                }
            } else {
                updatePageSelection(0)
            }
        } else {
            updatePageSelection(0)
            handleSignClick()
        }
    }

    private fun confirmSigning() {
        var eventName = EventsName.GUEST_SIGNING
        var webViewUrl = getString(ErrorMessages.signingDocumentProgressMessage)

        // Only an approver with no signature fields uses the approve event and message. Everyone
        // else, including approvers who have signature fields, uses guest signing.
        if (documentEditorViewModel.getActionType() == ActionType.APPROVER.type && !documentEditorViewModel.hasSignatureFields()) {
            eventName = EventsName.APPROVER
            webViewUrl = getString(ErrorMessages.approvingDocumentProgressMessage)
        }
        trackEvent(eventName.eventName)
        documentSigningViewModel.signDocument(webViewUrl)
    }

    // ---- Rejection / decline actions -------------------------------------------------

    /** Called when the document has been rejected or declined — freezes UI and shows rejected status. */
    private fun onDocumentRejected(message: String) {
        contextHolder.dismissProgress()
        documentEditorViewModel.setReadOnly(true)
        documentEditorViewModel.setRequestStatus(RequestStatus.REJECTED.status)
        binding.signSdkEditorSignBtn.text = getString(
            R.string.sign_sdk_rejected_or_declined_or_completed_or_deleted_document
        )
        binding.signSdkEditorSignBtn.isClickable = false
        declineMenuItem?.isVisible = false
        forwardMenuItem?.isVisible = false
        binding.signSdkEditorMailBtn.visibility = if (documentEditorViewModel.isEmailHidden) View.GONE else View.VISIBLE
        binding.signSdkEditorDownloadBtn.visibility = if (documentEditorViewModel.isDownloadHidden) View.GONE else View.VISIBLE

        hideFieldsOnCurrentPage()
        showActionStatusSheet(message, ActionStatus.REJECTED.action)
        if (documentEditorViewModel.hasRedirectUrl()) {
            val redirectUrl = documentEditorViewModel.getRedirectUrl()
            if (!redirectUrl.isNullOrEmpty()) {
                openCustomTab(redirectUrl)
            }
        }
    }

    // ---- Sent document observation ---------------------------------------------------

    /** Starts observing the network state of the sent document. */
    private fun observeSentDocumentState() {
        sentDocumentEditorViewModel.getNetworkState().i(this) { state ->
            handleSentDocumentNetworkState(state)
        }
    }

    // ---- Aadhaar signing request ------------------------------------------------------

    private fun startAadhaarSigning(cloudProvider: DomainCloudProvider) {
        val progressMessage = getString(R.string.zsign_signing_document_progress_message)
        documentSigningViewModel.startSigning(
            progressMessage,
            cloudProvider.cloudProviderId,
            "aadhaar_signing"
        )
    }

    // ---------------------------------------------------------------------------
    // Back navigation + state helpers
    // ---------------------------------------------------------------------------

    /** Navigates back to the previous screen. */
    private fun navigateBack() {
        onBackPressedDispatcher.g()
    }

    /**
     * Transitions the screen into the “signed” terminal state:
     * hides editing fields, clears all pending state and shows a status bottom-sheet.
     */
    private fun showSignedState(message: String) {
        contextHolder.dismissProgress()
        hideFieldsOnCurrentPage()
        documentEditorViewModel.clearPendingState()
        documentEditorViewModel.setRequestStatus(RequestStatus.SIGNED.status)
        documentEditorViewModel.setReadOnly(true)
        documentEditorViewModel.setPendingFields(ArrayList())
        documentEditorViewModel.setPendingSignatures(ArrayList())
        documentEditorViewModel.setPendingAttachments(ArrayList())
        val signedDocId = documentEditorViewModel.getSignedDocumentId()
        SignSDKUtils.openDocumentFile(this, SignSDKUtils.toSafeString(signedDocId))
        binding.signSdkEditorMailBtn.visibility =
                if (documentEditorViewModel.isEmailHidden) View.GONE else View.VISIBLE
        binding.signSdkEditorDownloadBtn.visibility =
                if (documentEditorViewModel.isDownloadHidden) View.GONE else View.VISIBLE
        binding.signSdkEditorNextBtn.visibility = View.GONE

        binding.signSdkEditorPrevBtn.visibility = View.GONE
        deleteMenuItem?.isVisible = false

        hideMenuItems()
        showAttachmentButton()
        binding.signSdkEditorSignBtn.visibility = View.GONE
        binding.signSdkEditorSignBtn.isClickable = false

        resetLoadingState()
        showActionStatusSheet(message, documentEditorViewModel.getSignedStatus())

        loadPendingDocument()
    }

    private fun showDocumentInfoSheet() {
        if (supportFragmentManager.j0("SignSdkDocumentInfoSheet") == null) {
            DocumentInfoSheet.newInstance(documentEditorViewModel.getDocumentId())
                .R(supportFragmentManager, "SignSdkDocumentInfoSheet")
        }
    }

    private fun handleSentDocumentNetworkState(state: NetworkState) {
        when (state.status) {
            Status.LOADING -> {
                binding.signSdkEditorProgressBar.visibility = View.VISIBLE
            }
            Status.SUCCESS -> {
                binding.signSdkEditorProgressBar.isIndeterminate = false
                binding.signSdkEditorProgressText.text = "0%"
                binding.signSdkEditorProgressText.visibility = View.VISIBLE
            }
            Status.FAILED -> {
                binding.signSdkEditorProgressBar.visibility = View.INVISIBLE
                if (state.apiName == "send_document_details") {
                    if (state.errorCode != 17 && state.errorCode != 18) {
                        contextHolder.showErrorDialog(
                            this, state.signSDKException,
                            listener = dialogClickListener,
                            fragmentManager = supportFragmentManager,
                        )
                    } else {
                        showConfirmDialog(state.message, dialogClickListener)
                    }
                }
            }
            else -> {}
        }
    }

    private fun updateFieldValue(widgetId: Int, value: String, decrementCount: Boolean) {
        val doc = documentEditorViewModel
        val field = doc.getFieldMap()[widgetId] ?: return

        val isRequired = field.isRequired
        val prevValue = field.value

        // Only text-based fields store the user-entered string
        when (field.type) {
            "Signature", "Initial", "Stamp", "Image" -> field.value = ""
            else -> field.value = value
        }

        val pagePosition = binding.signSdkEditorViewPager.getCurrentItem()
        val fieldName = field.key ?: widgetId.toString()

        if (field.type == "Checkout") {
            return
        }

        if (isRequired) {
            when (field.type) {
                "Checkbox" -> {
                    if (value != doc.getUncheckedValue()) {
                        if (decrementCount) doc.decrementCounter()
                        field.selectedValue = doc.getCheckedValue()
                    } else {
                        doc.resetSelection()
                        field.selectedValue = doc.getUncheckedValue()
                    }
                }
                else -> {
                    // Required field that held no value before this write
                    val wasEmpty =
                        (TextUtils.isEmpty(prevValue) &&
                            field.type != "Signature" && field.type != "Initial" &&
                            field.type != "Stamp" && field.type != "Image") ||
                            (prevValue == null &&
                                (field.type == "Signature" || field.type == "Initial" ||
                                    field.type == "Stamp" || field.type == "Image"))

                    if (wasEmpty) {
                        doc.resetSelection()
                    }
                }
            }
        } else if (field.type == "Checkbox") {
            field.selectedValue =
                if (value != doc.getUncheckedValue()) doc.getCheckedValue() else doc.getUncheckedValue()
        }

        doc.putField(widgetId, field)

        try {
            var allFieldsFilled = true
            for (page in doc.getIdMap().keys.toTypedArray()) {
                if (pagePosition == page) {
                    val pageFields = doc.getIdMap()[field.pageIndex]
                    if (pageFields != null) {
                        pageFields.put(fieldName, true)
                        if (isRequired) {
                            if (field.type == "Checkbox") {
                                if (value == doc.getCheckedValue()) pageFields.put(fieldName, false)
                                else pageFields.put(fieldName, true)
                            }
                        }
                        val keys = pageFields.keys()

                        while (keys.hasNext()) {
                            if (!pageFields.getBoolean(keys.next())) allFieldsFilled = false
                        }

                        doc.getIdMap().put(field.pageIndex, pageFields)
                    }
                }
            }
            if (allFieldsFilled && doc.hasMoreFields() && !doc.isPageComplete() &&
                getSettings().isScrollAutomaticallyToNextField
            ) {
                doc.advanceCounter()
                if (doc.getRemainingCount() != 0) {
                    scheduleScrollTo(doc.getNextScopeItem())
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Update button text if there are still required fields to fill
        if (doc.hasFieldsToSign()) {
            val buttonText =
                String.format(getString(R.string.zsign_remaining_fields_to_sign_button_text), doc.getRemainingCount())
            binding.signSdkEditorSignBtn.text = buttonText
            binding.signSdkEditorSignBtn.isClickable = false
        }

        updateSubmitButton()

        doc.getFieldRenderer().setFields(doc.getFieldMap())
    }

    private fun showCompletedState(responseMessage: String) {
        contextHolder.dismissProgress()
        hideActionButtons()
        documentEditorViewModel.setRequestStatus(RequestStatus.COMPLETED.status)
        resetLoadingState()
        showSignedDocumentStatusSheet(
            documentEditorViewModel.getDocumentId(),
            responseMessage,
            true
        )
        setResult(SHARE_RESULT_CODE)
    }

    private fun startBlinkAnimation(textViewContainer: View, isMandatory: Boolean) {
        textViewContainer.clearAnimation()
        val animation = AlphaAnimation(1f, 1f)
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        textViewContainer.startAnimation(animation)
        animation.setAnimationListener(BlinkBackgroundListener(isMandatory, textViewContainer, this))
    }

    private fun hideActionButtons() {
        hideMenuItems()
        binding.signSdkEditorMailBtn.visibility = View.GONE
        binding.signSdkEditorDownloadBtn.visibility = View.GONE
        binding.signSdkEditorPrevBtn.visibility = View.GONE
        binding.signSdkEditorNextBtn.visibility = View.GONE
        binding.signSdkEditorSignBtn.visibility = View.GONE
    }

    private fun hideFieldsOnCurrentPage() {
        currentPageView = binding.signSdkEditorViewPager
            .findViewWithTag(documentEditorViewModel.getFieldTagPrefix() + binding.signSdkEditorViewPager.getCurrentItem())
        if (currentPageView == null) return
        val signFieldContainer = (currentPageView!!).findViewById<ConstraintLayout>(R.id.add_co_recipient_container)
        val doc = documentEditorViewModel
        for (r in doc.getRecipients()) {
            for (f in r.fields.keys) {
                val field = r.fields[f] ?: continue
                if (field.pageIndex == binding.signSdkEditorViewPager.getCurrentItem()) {
                    val parentLayout = signFieldContainer.findViewById<View>(field.viewId) ?: continue
                    val textViewContainer = parentLayout.findViewById<ConstraintLayout>(R.id.signFieldMainLayout)
                    val fieldLabel = textViewContainer.findViewById<TextView>(R.id.currentSignFieldNameTextView)
                    val isResizable = doc.isResizable()
                    fieldLabel.background = null
                    if (isResizable) {
                        val resizeView = parentLayout.findViewById<View>(R.id.signFieldMenuLayout)
                        fadeOutView(resizeView)
                    } else {
                        textViewContainer.background = null
                    }
                    textViewContainer.isEnabled = false
                    textViewContainer.isClickable = false
                    textViewContainer.visibility = View.GONE
                    textViewContainer.clearAnimation()
                }
            }
        }
    }

    private fun showEditTextDialog(
        fieldName: String, fieldType: String, fieldValue: String, validation: DomainValidation?
    ) {
        documentEditorViewModel.setEditMode(true)
        val currentRequestType = fieldType
        var validateType = false
        var regex = ""
        var regexErrorMessage = ""
        // Value shown in the dialog
        var displayValue = fieldValue

        if (currentRequestType == "Textfield") {
            validateType = validation == null || validation.validationType == "NONE"
            if (validation != null) {
                if (validation.validationType == "CUSTOM") {
                    regex = SignSDKUtils.toSafeString(validation.validationRegex)
                    regexErrorMessage =
                        SignSDKUtils.toSafeString(validation.validationErrorMessage)
                } else {
                    regex =
                        TextValidationType.values()[SignSDKUtils.validationTypeIndex(validation.validationType)].regex
                    regexErrorMessage = TextValidationType.values()[SignSDKUtils.validationTypeIndex(validation.validationType)].getRegexErrorMessage(resources)
                }
            }
        }

        // Pre-fill the email field when an email is available for it
        if (documentEditorViewModel.isEmailPrefilled() && fieldType == "Email") {
            displayValue = if (SignSDKUtils.toSafeString(documentEditorViewModel.getPrefilledEmail())
                                .isNullOrEmpty()
            )
                    fieldValue
            else SignSDKUtils.toSafeString(documentEditorViewModel.getPrefilledEmail())
        }

        // Checkbox state values are never shown as text in the dialog
        if (displayValue == documentEditorViewModel.getCheckedValue() ||
            displayValue == documentEditorViewModel.getUncheckedValue()
        ) {
            displayValue = ""
        }

        val dialog =
            contextHolder.newEditTextDialog(
                getString(R.string.sign_sdk_enter_field),
                fieldName,
                displayValue,
                validateType,
                fieldType = fieldType,
                isCancelable = true,
                enableAssist = true,
                enableFileSelection = true,
                maxLength = 2048,
                regex = regex,
                regexErrorMessage = regexErrorMessage,
                maxLines = 25
            )
        if (supportFragmentManager.j0("editTextAlertDialog") == null) {
            dialog.R(supportFragmentManager, "editTextAlertDialog")
        }
    }

    private var editorPresenter: EditorPresenter? = null

    private fun observeTemplateDetails() {
        // Null emissions are skipped. Only non-null details reach the handler.
        templateEditorViewModel.getTemplateDetails().observe(this) { details ->
            details?.let { handleTemplateDetails(it) }
        }
    }

    /**
     * On API levels below M, camera permission is granted at install time, so the camera opens
     * directly.
     */
    private fun requestCameraPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 20 identifies this request in the permission result. The method
                // returns here, so the camera is not launched until that result arrives.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    20
                )
                return
            }
        }
        launchCamera()
    }

    private fun updateFieldById(fieldId: Int): Boolean {
        currentPageView = binding.viewPager
            .findViewWithTag<View>(getDocumentEditorViewModel().getViewTagPrefix() + binding.viewPager.currentItem)
        // If no page view carries the tag prefix plus the current page index, nothing is touched
        // and false is returned.
        currentPageView?.let { view ->
            var isVisible = false

            val layout = view.findViewById<ConstraintLayout>(R.id.pageFieldsLayout)
            for (recipient in getDocumentEditorViewModel().getRecipients()) {
                val fields = recipient.getFields()
                for (key in fields.keys) {
                    val field = fields[key]
                    if (field != null && field.getPageIndex() == binding.viewPager.currentItem) {
                        // A "Radiogroup" is checked through each sub-field's view id. Every other
                        // field type is checked through its own view id.
                        if (field.getFieldType() == "Radiogroup") {
                            for (subField in field.getSubFields()) {
                                val layoutView =
                                    layout.findViewById<View>(subField.getId())
                                if (layoutView != null) {
                                    isVisible = isFieldVisible(layoutView, fieldId, subField.getId())
                                }
                            }
                        } else {
                            val layoutView = layout.findViewById<View>(field.getViewId())
                            if (layoutView != null) {
                                isVisible =
                                    isFieldVisible(layoutView, fieldId, field.getViewId())
                            }
                        }
                    }
                }
            }
            return isVisible
        }
        return false
    }

    private fun confirmSaveChanges() {
        dismissEditorPopupMenu()
        // With no recipients, an alert is shown and no save confirmation is offered.
        if (getDocumentEditorViewModel().getRecipients().isEmpty()) {
            getContextHolder().showAlertDialog(
                context = this,
                message = getString(R.string.zsign_sdk_no_recipient_found_message),
                isSetMessageAsHtml = false
            )
        } else {
            templateEditorViewModel.showSaveConfirmation(
                getString(R.string.zsign_sdk_draft_save_changes_message),
                SignSDKUtils.getDisplayInfo(resources)
            )
        }
    }

    private fun isFieldVisible(
        layoutView: View,
        fieldId: Int,
        layoutViewId: Int
    ): Boolean {
        var isVisible = false
        // A fieldId of 0 excludes nothing. Otherwise the view whose id equals fieldId is skipped:
        // its overlay is neither read nor faded, and it reports false.
        if (fieldId != 0) {
            if (fieldId == layoutViewId) {
                return isVisible
            }
        }
        val border = layoutView.findViewById<View>(R.id.transparentOverLay)
        if (border != null) {
            if (border.visibility == View.VISIBLE) {
                isVisible = true
            }
            // The overlay is faded whether or not it was visible. The returned flag records its
            // state before the fade.
            fadeOutView(border)
        }
        dismissEditorPopupMenu()
        return isVisible
    }

    private fun setFieldFile(file: File, isPrefilled: Boolean) {
        val fieldMap = getDocumentEditorViewModel().getFieldMap()
        // This throws if no view is being dragged. A missing map entry yields a null fieldObj,
        // which is still stored in the map and on the selected recipient.
        val fieldObj = fieldMap[currentDraggedView!!.id]
        fieldObj?.setFilePath(file.absolutePath)
        fieldObj?.setFlag(isPrefilled)
        getDocumentEditorViewModel().putField(
            currentDraggedView!!.id,
            fieldObj
        )
        val selectedRecipient = getDocumentEditorViewModel().getSelectedRecipient()
        selectedRecipient.setField(currentDraggedView!!.id, fieldObj)
        getDocumentEditorViewModel().setCurrentFile(file)
        // Decoding and scaling run on the IO dispatcher. The result is applied on Main, because
        // views may only be touched there.
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? =
                getDocumentEditorViewModel().getCurrentFile()?.absolutePath?.let { absolutePath ->
                    val bm = BitmapFactory.decodeFile(
                        getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                    )
                    // If the orientation fix yields null, the file is decoded again without it.
                    SignSDKUtils.fixBitmapOrientation(bm, absolutePath)
                }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(
                    getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                )
            }
            if (bitmap != null) {
                // The bitmap is scaled with a fixed argument of 1999 before display.
                bitmap = SignSDKUtils.scaleBitmap(bitmap, 1999)
            }
            withContext(Dispatchers.Main) {
                applyBitmap(isPrefilled, bitmap)
            }
        }
    }

    private fun applyBitmap(
        isPrefilled: Boolean,
        bitmap: Bitmap?
    ) {
        // The dragged view may have been cleared while decoding ran. In that case the result is
        // dropped.
        val fieldView = currentDraggedView ?: return
        fieldView.setBackgroundColor(Color.TRANSPARENT)
        if (bitmap != null) {
            if (isPrefilled) {
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .setImageBitmap(bitmap)
            } else {
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .setImageBitmap(bitmap)
            }
            fieldView.findViewById<AppCompatTextView>(R.id.fieldName)
                .visibility = View.GONE
        }
        // The overlay fades even when decoding failed, so a null bitmap only leaves the field's
        // name and icon unchanged.
        fadeOutView(fieldView.findViewById(R.id.transparentOverLay))
    }

    // Camera capture result: the captured image is cropped into a new "cropped_" file.
    private fun handleCaptureResult(result: ActivityResult) {
        // The click time is reset to 0 for every result, including a cancelled capture.
        getContextHolder().setLastClickTime(0L)
        if (result.resultCode == RESULT_CANCELED) {
            return
        }
        // The URI is built from the captured file before the current file is replaced. Afterwards
        // getCurrentFile() returns the crop target.
        val captureUri = getDocumentEditorViewModel().getCurrentFile()?.let { file ->
            SignSDKUtils.getUriForFile(file, this)
        }
        val croppedFile = createFile("cropped_" + getDocumentEditorViewModel().getCurrentFileName(), ".jpg")
        // The cropped file becomes current even when no capture URI exists and no crop starts.
        getDocumentEditorViewModel().setCurrentFile(croppedFile)
        if (captureUri != null) {
            startImageCrop(captureUri, Uri.fromFile(croppedFile))
        }
    }

    private fun hideMenuItems() {
        // These are null-safe because the items may not be assigned yet.
        declineMenuItem?.setVisible(false)
        forwardMenuItem?.setVisible(false)
    }

    private fun handleDataResult(result: ActivityResult) {
        getContextHolder().setLastClickTime(0L)
        // Only RESULT_OK passes data on. Every other result code is ignored apart from the
        // click-time reset.
        if (result.resultCode == RESULT_OK) {
            handleResultData(result.data)
        }
    }

    private fun showOtpReader(
        cloudProviderId: Int,
        transactionId: String = ""
    ) {
        // The tag check stops a second OTP dialog from stacking when this is called again while
        // one is showing.
        if (supportFragmentManager.findFragmentByTag("otpReader") == null) {
            OtpReaderFragment.newInstance(
                cloudProviderId,
                transactionId
            ).show(supportFragmentManager, "otpReader")
        }
    }

    private fun observeTemplateNetworkState() {
        templateEditorViewModel.getNetworkState()
            .observe(this) { state ->
                state?.let { handleTemplateNetworkState(it) }
            }
    }

    private fun setFieldImage(capturedFile: File, isPrefilled: Boolean) {
        getDocumentEditorViewModel().setCurrentFile(capturedFile)
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? =
                getDocumentEditorViewModel().getCurrentFile()?.absolutePath?.let { absolutePath ->
                    val bm = BitmapFactory.decodeFile(
                        getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                    )
                    SignSDKUtils.fixBitmapOrientation(bm, absolutePath)
                }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(
                    getDocumentEditorViewModel().getCurrentFile()?.absolutePath
                )
            }
            if (bitmap != null) {
                bitmap = SignSDKUtils.scaleBitmap(
                    bitmap,
                    getDocumentEditorViewModel().getPageCount() - 1
                )
            }
            withContext(Dispatchers.Main) {
                persistBitmap(isPrefilled, bitmap)
            }
        }
    }

    private fun persistBitmap(
        isPrefilled: Boolean,
        bitmap: Bitmap?
    ) {
        // As in applyBitmap, the result is dropped if no view is being dragged any more.
        val fieldView = currentDraggedView ?: return
        fieldView.setBackgroundColor(Color.TRANSPARENT)
        if (bitmap != null) {
            if (isPrefilled) {
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.prefilledFieldImage)
                    .setImageBitmap(bitmap)
            } else {
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .visibility = View.VISIBLE
                fieldView.findViewById<AppCompatImageView>(R.id.fieldIcon)
                    .setImageBitmap(bitmap)
            }
            fieldView.findViewById<AppCompatTextView>(R.id.fieldName)
                .visibility = View.GONE
        }
        fadeOutView(fieldView.findViewById<View>(R.id.transparentOverLay))
    }

    private fun hasCheckoutField(domainAction: List<DomainAction>): Boolean {
        for (action in domainAction) {
            for (field in action.getFields()) {
                // The match ignores case, so "checkout" and "CHECKOUT" also count.
                if (field.getFieldTypeName()
                        .equals("Checkout", ignoreCase = true)
                ) {
                    // Clicking the dialog button finishes the activity. The search stops at the
                    // first checkout field found.
                    getContextHolder().showAlertDialog(this, "", getString(
                        R.string.zsign_sdk_checkout_field_error_message
                    ), dialogClickListener
                    )
                    return true
                }
            }
        }
        return false
    }

    private fun handleCloudProviderSelection(cloudProvider: DomainCloudProvider) {
        // Without a network connection no provider path runs, not even direct signing with id 10.
        if (!SignSDKUtils.isNetworkAvailable()) {
            SignSDKUtils.showToast(this, getString(R.string.zsign_sdk_no_network_message))
            return
        }
        // Provider ids: 10 signs directly, 20 and 25 ask for confirmation first, 40 and 50 request an OTP.
        when (cloudProvider.getCloudProviderId()) {
            10 -> {
                startSelfSigning()
            }

            20, 25 -> {
                // The provider is stored only for ids 20 and 25, so the later confirmation can
                // reach it.
                getDocumentEditorViewModel().setCloudProvider(cloudProvider)
                if (cloudProvider.getCloudProviderId() == 20) {
                    trackEvent(EventsName.EMUDHRA_SELF_SIGNING.eventName)
                    showConfirmationDialog(
                        getString(R.string.zsign_sdk_emudhra_confirmation_bottomsheet_title),
                        getString(R.string.zsign_sdk_emudhra_signing_confirmation_message),
                        44
                    )
                } else {
                    trackEvent(EventsName.AADHAAR_SELF_SIGNING.eventName)
                    showConfirmationDialog(
                        getString(R.string.zsign_sdk_aadhaar_confirmation_bottomsheet_title),
                        getString(R.string.zsign_sdk_aadhaar_signing_confirmation_message),
                        43
                    )
                }
            }

            40, 50 -> {
                // For ids 40 and 50 the provider id is passed to the loading call along with the
                // message. The provider itself is not stored.
                getDocumentEditorViewModel().showLoading(cloudProvider.getCloudProviderId(), getString(R.string.zsign_sdk_requesting_otp_loading_message))
            }

            else ->
                Unit
        }
    }

    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // From Android 11 (API 30) on, the write permission is neither checked nor requested and
        // true is returned at once. Below that, the permission is checked and, if missing,
        // requested through the given launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true
        return checkAndRequestPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            getString(R.string.zsign_sdk_permission_needed_title),
            getString(R.string.zsign_sdk_permission_storage_write),
            requestPermissionLauncher
        )
    }

    private fun showConfirmationDialog() {
        // A payment that is already completed shows the session-timeout dialog instead of asking
        // for payment again.
        if (documentEditorViewModel.isPaymentCompleted()) {
            showSessionTimeoutDialog()
        } else {
            getDialogHelper()
                .createConfirmationDialog(
                    this,
                    getString(R.string.zsign_sdk_payment_conformation_header_text),
                    String.format(
                        getString(R.string.zsign_sdk_payment_conformation_message),
                        documentEditorViewModel.getPaymentAmount()
                    ),
                    getString(R.string.zsign_sdk_make_payment),
                    getString(R.string.zsign_sdk_cancel),
                    requestCode = 39
                )
                .show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun refreshViews() {
        observeProgress()
        observeNetworkState()
    }

    /**
     * After an online signing, this clears the page, toolbar and signer fields, deletes the cached
     * copy of this request's document and marks the request SIGNED. After offline signing, the
     * current page's fields stay visible instead. Both paths then hide the action buttons, report
     * through finishSigning and may open the redirect.
     */
    private fun completeSigning(message: String = "") {
        getDialogHelper().dismissProgressDialog()
        if (!documentEditorViewModel.isOfflineSigned()) {
            hideFieldsOnCurrentPage()
            documentEditorViewModel.clearEditorFields()
            documentEditorViewModel.setSigningCompleted(true)
            documentEditorViewModel.setPageFields(ArrayList())
            documentEditorViewModel.setToolbarOptions(ArrayList())
            documentEditorViewModel.setSignerFields(ArrayList())
            clearDocumentCache(
                this@SignSDKDocumentEditorActivity,
                documentEditorViewModel.getRequestId().toDocumentCachePath()
            )
            documentEditorViewModel.setRequestStatus(RequestStatus.SIGNED.status)
        } else {
            showCurrentPageFields()
        }
        hideActionButtons()
        showAttachmentButton()
        resetLoadingState()
        finishSigning(message, documentEditorViewModel.getActionType(), documentEditorViewModel.isOfflineSigned())
        // Runs after finishSigning, and only opens a custom tab when redirect is enabled and a URL
        // is set.
        loadPendingDocument()
    }

    private fun checkPendingRequest() {
        // The document info sheet opens only when enabled, for IN_PROGRESS or MY_PENDING requests
        // that were not signed offline.
        if (documentEditorViewModel.isDocumentInfoEnabled()) {
            if (RequestStatus.IN_PROGRESS.status == documentEditorViewModel.getRequestStatus() ||
                RequestStatus.MY_PENDING.status == documentEditorViewModel.getRequestStatus()
            ) {
                if (!documentEditorViewModel.isOfflineSigned()) {
                    showDocumentInfoSheet()
                }
            }
        }
    }

    private fun loadPendingDocument() {
        if (documentEditorViewModel.isRedirectEnabled()) {
            val pendingUrl = documentEditorViewModel.getRedirectUrl()
            // A null or empty redirect URL skips the custom tab.
            if (pendingUrl != "" && pendingUrl != null) {
                openCustomTab(pendingUrl)
            }
        }
    }

    private fun setupOverflowMenu(view: View) {
        popupMenu = PopupMenu(this, view)
        popupMenu?.inflate(R.menu.document_editor_menu)
        // PopupMenu.setGravity needs API 23, so older devices keep the default gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu?.setGravity(Gravity.END)
        }
        // Keeps references to the known items so their state can be changed later. Item ids not
        // listed here are ignored.
        popupMenu?.menu?.let {
            for (i in 0 until it.size()) {
                val item = it.getItem(i)
                when (item.itemId) {
                    R.id.menu_decline -> {
                        declineMenuItem = item
                    }
                    R.id.menu_forward -> {
                        forwardMenuItem = item
                    }
                    R.id.menu_download -> {
                        downloadMenuItem = item
                    }
                    R.id.menu_delete -> {
                        deleteMenuItem = item
                    }
                    R.id.menu_help -> {
                        helpMenuItem = item
                    }
                    R.id.menu_settings -> {
                        settingsMenuItem = item
                    }
                }
            }
        }
        popupMenu?.setOnMenuItemClickListener(this)
    }

    private fun handleRequestType() {
        when (documentEditorViewModel.getRequestType()) {
            DocumentEditorViewModel.RequestType.RECEIVED -> {
                refreshEditorState()
            }
            DocumentEditorViewModel.RequestType.SENT -> {
                refreshLayout()
            }
            DocumentEditorViewModel.RequestType.TEMPLATE -> {
                resetEditorState()
            }
            else -> {
            }
        }
    }

    private fun hideViewWithAnimation(view: View) {
        // translationY(0) leaves the view where it is, so only the fade is visible. The view keeps
        // its layout space until the animation ends and it becomes GONE.
        view.animate().translationY(0.0f).alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }

    private fun startSelfSigning() {
        val actionId: String
        // Approvers send the "review_and_approve" action id with the approving message. Every
        // other action type self-signs with "self_sign_document".
        val message = if (documentEditorViewModel.getActionType() == ActionType.APPROVER.type) {
            actionId = "review_and_approve"
            logEvent(EventsName.REVIEW_AND_APPROVE_REQUEST.eventName)
            getString(R.string.zsign_sdk_start_approving_message)
        } else {
            actionId = "self_sign_document"
            logEvent(EventsName.SELF_SIGN.eventName)
            getString(R.string.zsign_sdk_signing_document_progress_message)
        }
        documentSigningViewModel.signDocument(
            message,
            actionId,
            getLanguageCode(resources)
        )
    }

    private fun showEditTextDialog() {
        // The tag lookup stops repeated taps from stacking a second decline dialog.
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) {
            getDialogHelper()
                .createEditTextDialog(
                    getString(R.string.zs_decline_request),
                    getString(R.string.zs_cancel),
                    null,
                    false,
                    showPositiveButton = true,
                    showNegativeButton = true,
                    isCancelable = false,
                    requestCode = 27
                )
                .show(supportFragmentManager, "editTextAlertDialog")
        }
    }

    /**
     * Same cleanup as the online path of completeSigning, but unconditional. Mail and download
     * buttons follow their hidden flags, and the result is always reported as the SIGN action
     * type.
     */
    private fun onSignedSuccessfully(message: String) {
        getDialogHelper().dismissProgressDialog()
        hideFieldsOnCurrentPage()
        documentEditorViewModel.setSigningCompleted(true)
        documentEditorViewModel.setPageFields(ArrayList())
        documentEditorViewModel.setToolbarOptions(ArrayList())
        documentEditorViewModel.setSignerFields(ArrayList())
        clearDocumentCache(
            this@SignSDKDocumentEditorActivity,
            documentEditorViewModel.getRequestId().toDocumentCachePath()
        )
        documentEditorViewModel.setRequestStatus(RequestStatus.SIGNED.status)
        binding.signSdkEditorSendBtn.visibility = View.GONE
        binding.signSdkEditorMailBtn.visibility =
            if (!documentEditorViewModel.isMailHidden()) View.VISIBLE else View.GONE
        binding.signSdkEditorDownloadBtn.visibility =
            if (!documentEditorViewModel.isDownloadHidden()) View.VISIBLE else View.GONE
        resetLoadingState()
        finishSigning(message, ActionType.SIGN.type)
    }

    private val editorLauncher: ActivityResultLauncher<Intent>

    private fun onDocumentResult(result: ActivityResult) {
        // The last click time is reset before any result handling, so the next tap is not measured
        // against the click that opened the other screen.
        dialogHelper().setLastClickTime(0L)
        // A cancelled result keeps the current document. Any other result reloads the bitmap and
        // then the status-based view.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            return
        }
        loadDocumentBitmap { loadDocumentByStatus() }
    }

    private fun observeViewModel2() {
        documentEditorViewModel.getActionCompletedEvent().observe(this) {
            onActionCompleted(it)
        }

        // Self-sign never fetches the profile, so the "profile_details" branches below only run
        // for other requests.
        if (!documentEditorViewModel.isSelfSign()) {
            documentEditorViewModel.fetchProfileDetails()
        }
        observeFieldTypes()

        documentEditorViewModel.getNetworkState().observe(this) { status ->
            when (status.status) {
                Status.LOADING -> {
                    // Only these actions show a progress dialog. Profile, cloud provider list,
                    // field type and offline data loads show none.
                    when (status.apiName) {
                        "mail_host_document" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }

                        "save_request" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "api_cloud_provider_settings" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "send_request" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "mail_owner_cocument" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "mail_guest_document" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }

                    }
                }
                Status.SUCCESS -> {
                    when (status.apiName) {
                        "mail_host_document" -> {
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                        }
                        "save_request" -> {
                            // Only a successful save or send marks the in-app review as due.
                            userPreferences().showInAppReview = true
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                            dispatchFieldRefresh()
                        }
                        "api_cloud_provider_settings" -> {
                            // A non-null value of another type throws ClassCastException here.
                            // Null data passes through as null.
                            val cloudProviderSettings = status.data as CloudProviderSettings?
                            onCloudProviderSettingsLoaded(cloudProviderSettings)
                        }
                        "send_request" -> {
                            userPreferences().showInAppReview = true
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                            onRequestSent()
                        }
                        "profile_details" -> {
                            // On both success and failure of the profile fetch, the flow continues
                            // to signer details in sign mode or to editor setup otherwise. A
                            // failed fetch only adds an error dialog.
                            runResetTask()
                            if (documentEditorViewModel.isSignMode()) {
                                documentEditorViewModel.loadSignerDetails()
                            } else {
                                continueEditorSetup()
                            }
                        }

                        "mail_owner_cocument" -> {
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                        }
                        "mail_guest_document" -> {
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                        }

                        "api_get_allowed_cloud_providers" -> {
                            val cloudProviders = status.data?.toDomainCloudProviders()
                            // A null list leaves the allowed providers unchanged. Setup continues
                            // either way.
                            if (cloudProviders != null) {
                                documentEditorViewModel.setAllowedCloudProviders(cloudProviders)
                            }
                            continueEditorSetup()
                        }

                        "fetch_offline_signed_data" -> {
                            refreshAllFields()
                        }
                    }
                }
                // Failed mail, save and send actions clear the processing flag they set. Settings,
                // profile, field type and provider failures leave it unchanged.
                Status.FAILED -> {
                    when (status.apiName) {
                        "mail_host_document" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "save_request" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "api_cloud_provider_settings" -> {
                            dialogHelper().dismissProgressDialog()
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "send_request" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }

                        "profile_details" -> {

                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )

                            if (documentEditorViewModel.isSignMode()) {
                                documentEditorViewModel.loadSignerDetails()
                            } else {
                                continueEditorSetup()
                            }
                        }
                        "mail_owner_cocument" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "mail_guest_document" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "get_field_types" -> {
                            // Only the field-types error passes the screen's dialog click
                            // listener.
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                listener = getDialogClickListener(),
                                fragmentManager = supportFragmentManager
                            )
                        }

                        "api_get_allowed_cloud_providers" -> {
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                            // Setup still continues after this error, with whatever cloud
                            // providers the view model already holds.
                            continueEditorSetup()
                        }

                    }
                }
                else -> Unit
            }
        }
    }

    private fun initEditor(savedInstanceState: Bundle?) {
        // State is restored before the toolbar and listeners are set up. The page reset below runs
        // before the document load, so that load starts from page 0.
        initializeState(savedInstanceState)
        observeImageUploads()
        setupToolbar()
        // A recreated screen starts again from the first page with nothing selected
        if (savedInstanceState != null) {
            documentEditorViewModel.setCurrentPagePosition(0)
            documentEditorViewModel.setPreviousPagePosition(0)
            documentEditorViewModel.setSelectedFieldList(ArrayList())
            documentEditorViewModel.setSelectedFieldIndex(0)
        }
        loadDocumentByStatus()
    }

    private fun setResultAndFinish(successMessage: String) {
        val returnIntent = Intent()
        // The caller receives RESULT_OK with the text under the "message" extra.
        returnIntent.putExtra("message", successMessage)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun submitDocument() {

        dismissEditorPopupMenu()

        // With no recipients, a non-cancelable alert is shown and the method returns before the
        // processing flag is set.
        if (documentEditorViewModel.getRecipients().isEmpty()) {
            dialogHelper().showAlertDialog(
                this@SignSDKDocumentEditorActivity,
                message = this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_no_recipient_found_message),
                isCancelable = false
            )

            return
        }

        documentEditorViewModel.setProcessing(true)

        if (documentEditorViewModel.isSignMode()) trySignDocument() else {
            // Row counts are read before validateFields(). The same counts build the
            // missing-fields message and are written back only when sending may proceed.
            val fieldsCount = documentEditorViewModel.getFieldRowCounts()

            documentEditorViewModel.validateFields()


            // With field validation disabled, missing fields never block the send sheet.
            if (!documentEditorViewModel.isFieldValidationDisabled() && documentEditorViewModel.hasMissingFields()) {
                documentEditorViewModel.setProcessing(false)

                var msg = documentEditorViewModel.getMissingFieldsMessage(fieldsCount)
                msg =
                    this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_mandatory_fields_missing_message) + "\n" + msg

                dialogHelper().showAlertDialog(
                    this@SignSDKDocumentEditorActivity,
                    message = msg,
                    isCancelable = false
                )
            } else {
                documentEditorViewModel.setProcessing(false)

                documentEditorViewModel.setFieldRowCounts(fieldsCount)

                openSendBottomSheet()
            }
        }

    }

    private fun showSessionTimeoutDialog() {
        // The fixed tag keeps repeated timeouts from stacking dialogs. While any dialog with this
        // tag is showing, none is added.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {

            dialogHelper().createAlertDialog(
                this@SignSDKDocumentEditorActivity,
                this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_error),
                this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_session_time_out_message),
                this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_ok),
                isCancelable = false,
                requestCode = 41
            ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun setupToolbar() {
        with(binding) {
            editorToolbar.toolbar.setBackgroundColor(ContextCompat.getColor(this@SignSDKDocumentEditorActivity, R.color.zsign_sdk_toolbar_background))
        }

        with(documentEditorViewModel) {
            // Edit rights are dropped for non-admin users even when the view model allowed
            // editing.
            if (isEditAllowed() && !userPreferences().isAdmin()) {
                setEditAllowed(false)
            }

            setupPageChangeListener()

            setupClickListeners()
        }
    }

    /**
     * The processing and sign-clicked flags are set before confirmSaveOrSend(false) runs.
     */
    private fun startSigning() {
        documentEditorViewModel.apply {
            setProcessing(true)

            setSignClicked(true)
        }
        confirmSaveOrSend(false)
    }

    private fun showSignViaOptionDialog() {
        // The tag check keeps repeated taps from opening a second sheet.
        if (supportFragmentManager.findFragmentByTag("sign_sdk_sign_via_option") == null) {
            SignViaOptionBottomSheet.newInstance().show(
                supportFragmentManager,
                "sign_sdk_sign_via_option"
            )
        }
    }

    fun setupImagePager(
        viewType: String,
        requestStatus: String,
        signButtonHeight: Int,
        rootDirectory: String
    ) {
        with(documentEditorViewModel ) {
            imagePagerAdapter.setData(
                this@SignSDKDocumentEditorActivity,
                getDocumentId(),
                getPageCount(),
                getFields(),
                viewType,
                requestStatus,
                isSelfSign(),
                isSignMode(),
                signButtonHeight,
                getBottomBarHeight(),
                rootDirectory
            )
            imagePagerAdapter.setImageSize(getImageWidth(), getImageHeight())
            // A full refresh runs after both the data and the image size are set, so every page
            // rebinds with the new size.
            imagePagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onEditFieldPropertiesClicked() {
        trackEvent(EventsName.EDIT_FIELD_PROPERTIES.eventName)
        openFieldPropertiesEditor()
    }

    fun fitImageToPage(imagePath: String, isFromAdapter: Boolean) {
        var scaleWidth: Int
        var scaleHeight: Int

        val opts = BitmapFactory.Options()
        // Only the header is read, so outWidth and outHeight are filled without allocating pixels.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, opts)
        val width = opts.outWidth
        val height = opts.outHeight


        var subTractPagerHeight = 0

        with(documentEditorViewModel) {
            // Signers lose the sign bar's height, editable drafts the bottom bar's height
            if (isSelfSign() && (RequestStatus.IN_PROGRESS.status == getRequestStatus() || RequestStatus.MY_PENDING.status == getRequestStatus())) {
                val action = getRecipientAction()
                // Only the sign, in-person sign and approver actions give up the sign bar's
                // height. Any other action keeps the full display height.
                subTractPagerHeight = if (action == ActionStatus.SIGN.action || action == ActionStatus.IN_PERSON_SIGN.action || action == ActionStatus.APPROVER.action) {
                    getSignBarHeight()
                } else 0
            } else if ((getRequestStatus() == RequestStatus.DRAFT.status || getRequestStatus() == RequestStatus.IN_PROGRESS.status || getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) && !isSignMode() || isEditAllowed()) {
                subTractPagerHeight = getBottomBarHeight()
            }

            val displayPageHeight =  getDisplayHeight().toFloat() - subTractPagerHeight
            val displayPageWidth =  getDisplayWidth().toFloat()

            // The height/width ratios decide the fit. A page relatively taller than the display is
            // fitted to the display height, and a wider one to its width. Example: a 1080 x 1920
            // display with a 120 bottom bar leaves 1800 usable. A 1000 x 2000 page (ratio 2.0 >
            // 1.67) then scales to 900 x 1800.
            if (height.toFloat()/ width >(displayPageHeight/ displayPageWidth)) {
                scaleHeight = displayPageHeight.toInt()
                scaleWidth =
                    (width * displayPageHeight/ height).toInt()
            } else if (height.toFloat()/ width < (displayPageHeight/ displayPageWidth)) {
                scaleHeight =
                    (height * displayPageWidth/ width).toInt()

                scaleWidth = displayPageWidth.toInt()
            } else {
                scaleWidth = 0
                scaleHeight = 0
            }

            // Calls from the adapter only resize the adapter. The scaled size kept in the view
            // model comes only from calls made outside it.
            if (!isFromAdapter) {
                setScaledHeight(scaleHeight)
                setScaledWidth(scaleWidth)
            }

            imagePagerAdapter.setImageSize(scaleWidth, scaleHeight)

            // These are upper bounds for placing images and fields so their right and bottom edges
            // stay inside the usable area. Example: a 1080-wide area and a 200-wide default field
            // give a max field X of 880.
            setMaxImageX(displayPageWidth.toInt() - getImageWidth())

            setMaxImageY(displayPageHeight.toInt() - getImageHeight())

            setMaxFieldX(displayPageWidth.toInt()  - getDefaultFieldWidth())

            setMaxFieldY(displayPageHeight.toInt()  - getDefaultFieldHeight())


        }
    }

    override fun onManuallySigned(message: String) {
        hideFieldsOnCurrentPage()

        with(documentEditorViewModel) {
            setProcessing( true)
            // Pending additions, the selection and edits are discarded, and the cached document
            // for this id is cleared.
            setAddedFields(ArrayList())

            setSelectedFieldList(ArrayList())
            setEditedFields(ArrayList())
            this@SignSDKDocumentEditorActivity.clearDocumentCache(
                getDocumentId().orDefault()
            )

            // The local status becomes SIGNED at once. The update sent below carries
            // MANUALLY_SIGNED together with the message.
            setRequestStatus(RequestStatus.SIGNED.status)

            helpMenuItem?.setVisible(false)
            deleteMenuItem?.setVisible(false)

            hideActionButtons()

            updateDocumentStatus(RequestStatus.MANUALLY_SIGNED.status, message)

            // Result code 96 is set without data, and the screen stays open.
            setResult(96)

        }

    }

    override fun onRecipientEdited(position: Int, recipientEmail: String?) {
        // A null or empty email keeps the earlier edit state, but the position is still selected.
        if(!recipientEmail.isNullOrEmpty()) {
            documentEditorViewModel.setEditedRecipientEmail(recipientEmail)
            documentEditorViewModel.setEditedRecipientPosition(position)
            binding.setIsRecipientEdited(true)
        }
        onRecipientSelected(position)
    }

    override fun onCloudProviderSelected(cloudProvider: DomainCloudProvider) {
        // The network check runs before any mode or plan logic, so nothing is stored while
        // offline.
        if(!isNetworkAvailable()) {
            showNoNetworkMessage()
            return
        }

        if(documentEditorViewModel.isSignMode()){
            openCloudProviderForSigning(cloudProvider)
        } else {

            // Sign mode skips the plan check. Otherwise a plan-gated provider chosen by an unpaid
            // user is kept in the view model while the upgrade dialog shows.
            if (documentEditorViewModel.requiresPaidPlan() && !documentEditorViewModel.getUserDetails().isPaid) {

                documentEditorViewModel.setPendingCloudProvider(cloudProvider)
                showUpgradeDialog()

            } else {
                openCloudProvider(cloudProvider)
            }

        }
    }

    override fun onSignRequested() {
        proceedToSign(true)
    }

    override fun sendMailsToRecipients(
        mailIds: Array<ChipsView.TagSpan>,
        requestId: String
    ) {
        documentEditorViewModel.mailDocument(
            this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_third_party_mail_progress_message),
            mailIds,
            requestId
        )
    }

    /**
     * After a payment made on the payment page, the document is marked paid and signing goes on,
     * directly when there is no cloud provider and through that provider otherwise. Any other
     * completion shares the document and leaves the activity open under a non-cancelable dialog.
     */
    override fun onPaymentCompleted(isFromPaymentPage: Boolean) {
        if (isFromPaymentPage) {
            getDocumentEditorViewModel().getPaymentInfo().setPaid(true)
            updateSubmitButton()
            getDocumentEditorViewModel().setPaymentPending(false)
            if (getDocumentEditorViewModel().getCloudProvider() == null)
                signDocument()
            else
                signWithCloudProvider(getDocumentEditorViewModel().getCloudProvider()!!)
        } else {
            shareDocument()
            getDocumentEditorViewModel().setPaymentPending(false)
            // Result code 96 is set before the dialog, so it is already in place whenever the
            // activity finishes.
            setResult(96)
            getContextHolder().showAlertDialog(
                this,
                "",
                getString(ErrorMessages.under_process_message),
                dialogClickListener,
                false
            )
        }
    }

    /**
     * currentDraggedView must be set before a value arrives, because the !! throws otherwise. The
     * background is reset and the animation stopped before the value is shown and stored.
     */
    override fun onDocumentFieldValueSet(value: String) {
        val focusView = currentDraggedView!!.findViewById<View>(SdkIdRes.text_view_container)
        focusView.background =
            ResourcesCompat.getDrawable(
                resources,
                SdkIconRes.field_container_background,
                null
            )
        focusView.clearAnimation()
        with(getDocumentEditorViewModel()) {
            showProfileSignSheet(
                getSelectedFieldPosition(),
                value
            )
            showFieldsOnPage(
                focusView,
                getSelectedFieldPosition(),
                value
            )
            // The view model gets the value only after the page view shows it.
            receivedDocumentEditorViewModel.updateFieldValue(
                getSelectedFieldPosition(),
                value
            )
        }
    }

    /**
     * Checks run in order, and each failing one shows its message and stops. No branch matches for
     * read-only, locked, or non-draft sender requests, so the tap does nothing then.
     */
    fun onDocumentClicked(xCoordinate: Float, yCoordinate: Float) {
        with(getDocumentEditorViewModel()) {
            if (!isIntendedSigner()) {
                SignSDKUtils.showMessage(
                    this@SignSDKDocumentEditorActivity,
                    getString(ErrorMessages.intended_signer_message)
                )
                return
            }
            if (getRecipients().isEmpty() && getRequestStatus()
                != RequestStatus.SIGNED.getStatus()
            ) {
                getContextHolder().showAlertDialog(
                    this@SignSDKDocumentEditorActivity,
                    message = getString(ErrorMessages.no_recipient_found_message),
                    isCancelable = false
                )
                return
            }
            if (!getRecipients()
                    .isNullOrEmpty() && (getCurrentRecipient().getStatus() == ActionStatus.SIGNED.getAction() || getCurrentRecipient()
                    .getStatus()
                == ActionStatus.MANUALLY_SIGNED.getAction())
            ) {
                SignSDKUtils.showMessage(
                    this@SignSDKDocumentEditorActivity,
                    getString(ErrorMessages.already_signed_recipient)
                )
                return
            }
            // Template documents open the sheet only for admins, and the last argument is true
            // only for the first recipient. Index 0 of the recipients is read only while the
            // request is IN_PROGRESS, and an empty list with any status other than SIGNED has
            // already returned above, so the list is not empty there.
            if (isFromTemplate()) {
                if (!getPreference().isAdmin()) {
                    return
                }
                showFieldsBottomSheet(
                    xCoordinate,
                    yCoordinate,
                    getRecipientPosition()
                            == 0

                )
            } else if (!hasToSign()
                && (getRequestStatus()
                        == RequestStatus.DRAFT.getStatus()
                        || getRequestStatus()
                        == RequestStatus.MANUALLY_SIGNING_CORRECTION.getStatus()
                        || (getDocumentEditorViewModel().isSelfSign()
                        && getDocumentEditorViewModel().getRequestStatus()
                        == RequestStatus.IN_PROGRESS.getStatus()
                        && (getDocumentEditorViewModel().getRecipients()[0] as RecipientInfo).getStatus()
                        == ActionStatus.SIGNING_INITIATED.getAction()))
                && !isReadOnlyMode()
                && !isSigningLocked()
            ) {
                showFieldsBottomSheet(
                    xCoordinate,
                    yCoordinate
                )
            }
        }

    }

    override fun onRequestResult(value: Any, fieldType: String, requestCode: Int) {
        // Request code 37 opens the redirect URL before closing the editor
        if (requestCode != 37) {
            when (requestCode) {
                25 -> {
                    applyFieldValue(value as String, fieldType)
                    return
                }

                26 -> {
                    confirmSaveOrSend(true)
                    return
                }

                27 -> {
                    if (SignSDKUtils.isNetworkAvailable()) {
                        logEvent(EventsName.REJECT_REQUEST.getEventName())
                        declineMenuItem?.setVisible(false)
                        receivedDocumentEditorViewModel.declineRequest(
                            getString(ErrorMessages.decline_progress_message),
                            value as String
                        )
                    } else
                        SignSDKUtils.showMessage(
                            this@SignSDKDocumentEditorActivity,
                            getString(ErrorMessages.zsign_sdk_no_network_message)
                        )
                    return
                }

                39 -> {
                    if (!SignSDKUtils.isNetworkAvailable()) {
                        SignSDKUtils.showMessage(
                            this@SignSDKDocumentEditorActivity,
                            getString(ErrorMessages.zsign_sdk_no_network_message)
                        )
                        return
                    }
                    getDocumentEditorViewModel().getPaymentInfo().getHasPayment()
                    updateSubmitButton()
                    logEvent(EventsName.MAKE_PAYMENT.getEventName())
                    documentSigningViewModel.initiatePayment(
                        getString(ErrorMessages.initiating_progress_message)
                    )
                    return
                }

                40 -> {
                    // With no cloud provider the code returns without doing anything.
                    getDocumentEditorViewModel().getCloudProvider()?.let { startCloudSigning(it) }
                    return
                }

                41 -> {
                    // The session is cleared before the dialog is dismissed and the activity
                    // closes.
                    getContextHolder().clearSession()
                    getContextHolder().dismissDialog()
                    finish()
                    return
                }

                42 -> {
                    getDocumentEditorViewModel().getCloudProvider()?.let { startAadhaarSigning(it) }
                    return
                }

                43 -> {
                    getDocumentEditorViewModel().getCloudProvider()?.let {
                        documentSigningViewModel.requestCloudSigning(
                            getString(ErrorMessages.document_progress_message),
                            "aadhaar_signing", SignSDKUtils.getStringList(resources),
                            it.getCloudProviderId()
                        )
                    }
                    return
                }

                44 -> {
                    getDocumentEditorViewModel().getCloudProvider()?.let {
                        documentSigningViewModel.requestCloudSigning(
                            getString(ErrorMessages.document_progress_message),
                            "emudhra_signing", SignSDKUtils.getStringList(resources),
                            it.getCloudProviderId()
                        )
                    }
                    return
                }

                else -> {
                    // Any code not listed only dismisses the dialog and then, like 37, falls
                    // through to updateResultCode and finish. Every listed code returns early and
                    // keeps the editor open.
                    getContextHolder().dismissDialog()
                }
            }
        } else if (getDocumentEditorViewModel().hasRedirectUrl()) {
            val routeUrl = getDocumentEditorViewModel().getRedirectUrl()
            if (routeUrl != null) {
                // A null or empty redirect URL opens nothing, but the editor still closes below.
                if (routeUrl != "") {
                    openCustomTab(routeUrl)
                }
            }
        }
        updateResultCode()
        finish()
    }

    override fun onStartSigning() {
        startSigning()
    }

    /**
     * Cancelling code 26 clears the modified flag before navigating back, so the changes are left
     * unsaved.
     */
    override fun onDialogCancelled(tag: String?, requestCode: Int) {
        when (requestCode) {
            25 -> {
                getDocumentEditorViewModel().setFieldValueDialogShown(false)
            }

            26 -> {
                getDocumentEditorViewModel().setFieldsModified(false)
                getContextHolder().dismissDialog()
                navigateBack()
            }

            else -> {
                getContextHolder().dismissDialog()
            }
        }
    }

    /**
     * Loading is turned off before the exception is handled, so the progress state is not left
     * showing.
     */
    override fun onError(signSDKException: SignSDKException) {

        getDocumentEditorViewModel().setLoading(false)
        getContextHolder().handleException(
            this@SignSDKDocumentEditorActivity, signSDKException, fragmentManager = supportFragmentManager
        )
    }

    override fun onRefreshRequested() {
        setupSigningControls()
    }

    /**
     * Every close path, including back press and request results, ends here, so the context holder
     * is always told after super.finish.
     */
    override fun finish() {
        super.finish()
        getContextHolder().onActivityFinished(this)
    }

    override fun forwardRequest(name: String, email: String, reason: String, requestCode: Int) {
        if (SignSDKUtils.isNetworkAvailable()) {
            logEvent(EventsName.FORWARD_REQUEST.getEventName())
            forwardMenuItem?.setVisible(false)
            receivedDocumentEditorViewModel.forwardRequest(
                name, email, reason, getString(ErrorMessages.forward_progress_message)
            )
        } else
            SignSDKUtils.showNoNetworkMessage(this@SignSDKDocumentEditorActivity)
    }

    /**
     * Does nothing when no field view is selected or when no field is found for it.
     */
    override fun onFieldDeleted() {
        if (currentDraggedView != null) {
            dismissEditorPopupMenu()
            getDocumentEditorViewModel().setFieldsModified(true)
            val viewId = currentDraggedView!!.id
            val viewTag = currentDraggedView!!.getTag(SdkIdRes.field_parent_id)
            // A tag of -1 means the field is keyed by the view's own id
            val fieldData = getDocumentEditorViewModel().getFieldMap()[if (viewTag == -1) viewId else viewTag] as EditorField?
            if (fieldData != null) {
                if (fieldData.getFieldType() == "Radiogroup") {
                    // Only the deleted button leaves the group; the group goes once it is empty
                    val radioGroupFields = fieldData.getSubFields()
                    if (!radioGroupFields.isNullOrEmpty()) {
                        for (field in radioGroupFields) {
                            // The loop breaks straight after the removal. Iterating on after
                            // changing the list this way can throw
                            // ConcurrentModificationException. If no sub-field matches, the list
                            // and the deleted flag stay unchanged.
                            if (viewId == field.getId()) {
                                radioGroupFields.remove(field)
                                fieldData.addRemovedSubField(field)
                                break
                            }
                        }
                        if (radioGroupFields.isEmpty()) fieldData.setDeleted(
                            true
                        )
                        fieldData.setSubFields(radioGroupFields)
                    }

                } else fieldData.setDeleted(true)

                // Per-type counters are kept only when the sender is editing, not when signing or
                // self-signing. Radiogroup and any unlisted type have no counter.
                if (!getDocumentEditorViewModel().hasToSign() && getDocumentEditorViewModel().isSelfSign().not()) {
                    when (fieldData.getFieldType()) {
                        "Dropdown" -> {
                            getDocumentEditorViewModel().decrementDropdownCount()
                        }

                        "Image" -> {
                            getDocumentEditorViewModel().decrementImageCount()
                        }

                        "CustomDate" -> {
                            getDocumentEditorViewModel().decrementDateCount()
                        }

                        "Textfield" -> {
                            getDocumentEditorViewModel().decrementTextFieldCount()
                        }

                        "Checkbox" -> {
                            getDocumentEditorViewModel().decrementCheckboxCount()
                        }

                        else -> {}
                    }
                }
                // The field stays in both maps under its field id, so a deleted field is kept with
                // its deleted flag rather than dropped.
                with(getDocumentEditorViewModel()) {
                    updateField(fieldData.getFieldId(), fieldData)
                    getCurrentRecipient().setField(fieldData.getFieldId(), fieldData)
                }
                // The page view is found by tag, the prefix plus the pager's current index (index
                // 2 gives prefix + "2"). If no page matches, the field is still marked deleted in
                // the model but its view stays on screen.
                currentPageView =
                    binding.viewPager.findViewWithTag(
                        getDocumentEditorViewModel().getPageTagPrefix()
                                + binding.viewPager.currentItem
                    )
                currentPageView?.findViewById<ConstraintLayout>(SdkIdRes.page_container)
                    ?.removeView(currentDraggedView)
            }
        }
    }

    override fun onWidgetSelected(viewId: Int) {
        selectWidgetAtPosition(
            getDocumentEditorViewModel().getWidgetPosition(viewId)
        )
    }

    /**
     * Provider 40 verifies without a transaction id. Every other provider passes transactionId
     * through, which may be null.
     */
    override fun onOtpSubmitted(otp: String, transactionId: String?, cloudProviderId: Int) {
        val message = getString(ErrorMessages.document_progress_message)
        if (cloudProviderId == 40) {
            if (getDocumentEditorViewModel().isSelfSign()) {
                documentSigningViewModel.verifySelfSignOtp(
                    message, "self_sign_document", SignSDKUtils.getStringList(resources),
                    cloudProviderId, otp
                )
            } else {
                documentSigningViewModel.verifyOtp(
                    message, cloudProviderId, otp
                )
            }
        } else {
            if (getDocumentEditorViewModel().isSelfSign()) {
                documentSigningViewModel.verifySelfSignOtpWithTransaction(
                    message, "self_sign_document", SignSDKUtils.getStringList(resources),
                    cloudProviderId, otp, transactionId
                )
            } else {
                documentSigningViewModel.verifyOtpWithTransaction(
                    message, cloudProviderId, otp, transactionId
                )
            }
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Registered ahead of super.onCreate, which is where fragments saved in savedInstanceState
        // are restored, so those restored fragments are covered too.
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            LayoutResources.document_editor
        )
        binding.setViewModel(getDocumentEditorViewModel())
        binding.lifecycleOwner = this
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // onCreate runs on the main thread, whose looper always exists, so myLooper is non-null
        // here.
        mHandler = Handler(Looper.myLooper()!!)
        setPreference(SignSDKPreference.getInstance())
        initEditor(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops pending callbacks, including the delayed submit posted from the profile sheet, so
        // onSubmitDone does not run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Returns false for items not listed, leaving them to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            SdkIdRes.menu_document_info -> {
                showDocumentInfoSheet()
                return true
            }

            SdkIdRes.menu_edit_text -> {
                showEditTextDialog()
                return true
            }

            SdkIdRes.menu_drop_down -> {
                // The drop-down sheet is prepared before it is shown.
                prepareDropDownSheet()
                showDropDownSheet()
                return true
            }

            SdkIdRes.menu_email_document -> {
                // The delete item is hidden before the email sheet opens.
                deleteMenuItem?.setVisible(false)
                getDocumentEditorViewModel().setEmailDocumentRequested(true)
                showEmailDocumentSheet()
                return true
            }

            SdkIdRes.menu_text_image -> {
                openTextImageSelector()
                return true
            }

            SdkIdRes.menu_available_offline -> {
                makeDocumentAvailableOffline()
                return true
            }

            else -> {
                return false
            }
        }
    }

    override fun onProfileSignItemClicked(view: View) {
        when (view.id) {
            SdkIdRes.profile_sign_submit -> {
                // onSubmitDone runs 200 ms after the tap, on the handler cleared in onDestroy.
                mHandler.postDelayed(
                    {
                        onSubmitDone(this@SignSDKDocumentEditorActivity)
                    },
                    200
                )
            }

            SdkIdRes.profile_sign_options -> {
                showSignatureOptions()
            }

            SdkIdRes.profile_sign_camera -> {
                requestCameraPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 20 acts on a grant. A denial shows the message whatever the request
        // code.
        if (SignSDKUtils.isPermissionGranted(grantResults)) {
            when (requestCode) {
                20 -> {
                    launchCamera()
                }
            }
        } else {
            SignSDKUtils.showMessage(
                this@SignSDKDocumentEditorActivity,
                getString(ErrorMessages.permission_denied_message)
            )
        }
    }

    /**
     * This bundle comes back to onCreate as savedInstanceState and is handed to initEditor. Apart
     * from the stateless auth value, which comes from the context holder, it is read from the view
     * model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("request_id", getDocumentEditorViewModel().getRequestId())
        outState.putString("action_id", getDocumentEditorViewModel().getActionId())
        outState.putString("template_id", getDocumentEditorViewModel().getTemplateId())
        outState.putString("signerVersionId", getDocumentEditorViewModel().getSignerVersionId())
        outState.putString("access_code", getDocumentEditorViewModel().getAccessCode())
        outState.putString("stateless_auth", getContextHolder().getStatelessAuth())
        outState.putString("inPersonEmail", getDocumentEditorViewModel().getInPersonEmail())
        outState.putBoolean("has_to_sign", getDocumentEditorViewModel().hasToSign())
        outState.putBoolean("fromTemplate", getDocumentEditorViewModel().isFromTemplate())
        outState.putBoolean("self_sign", getDocumentEditorViewModel().isSelfSign())
        outState.putBoolean("is_guest", getDocumentEditorViewModel().isGuest())
        outState.putBoolean("is_host", getDocumentEditorViewModel().isHost())
        outState.putBoolean("is_from_sms", getDocumentEditorViewModel().isHost())
        outState.putBoolean("has_secret_key", getDocumentEditorViewModel().hasSecretKey())
        outState.putBoolean("show_widgets", getDocumentEditorViewModel().showWidgets())
        outState.putBoolean(
            "isForReviewAndAccept",
            getDocumentEditorViewModel().isForReviewAndAccept()
        )
        outState.putBoolean("isNewRequest", getDocumentEditorViewModel().isNewRequest())
        outState.putBoolean("is_offline_signing_permitted", getDocumentEditorViewModel().isOfflineSigningPermitted())
        outState.putString("my_request_id", getDocumentEditorViewModel().getMyRequestId())
        outState.putBoolean("is_available_offline", getDocumentEditorViewModel().isAvailableOffline())
        outState.putBoolean("is_offline_signed", getDocumentEditorViewModel().isOfflineSigned())
    }

    override fun onStatusSheetClicked(view: View) {
        // Clicks from any other view id are ignored.
        when (view.id) {
            SdkIdRes.statusSheetBackButton -> {
                navigateBack()
            }

            SdkIdRes.statusSheetMailButton -> {
                onMailClick()
            }

            SdkIdRes.statusSheetDownloadButton -> {
                onDownloadClick()
            }
        }
    }

    fun validateRecipientsForSigning() {
        val requestDataObject = getDocumentEditorViewModel()
        val requestStatus = requestDataObject.getRequestStatus()
        // Only a draft, a manual signing correction, or a self-sign request that is in progress
        // with its first recipient at signing-initiated goes on to the checks below. Any other
        // status does nothing.
        if (
            (
                requestStatus == RequestStatus.DRAFT.status ||
                    requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                ) ||
            (
                getDocumentEditorViewModel().isSelfSign() &&
                    getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status &&
                    getDocumentEditorViewModel().getRecipients()[0].status == ActionStatus.SIGNING_INITIATED.action
                )
        ) {
            // An empty recipient list gets a non-cancelable alert and returns early, so the
            // outside-document error is never shown on top of it.
            if (requestDataObject.getRecipients().isEmpty()) {
                getDialogHelper().showAlertDialog(
                    this@SignSDKDocumentEditorActivity,
                    message = this@SignSDKDocumentEditorActivity.getString(ErrorMessages.noRecipientFoundMessage),
                    isCancelable = false
                )
                return
            }
            // Reached whenever the status matches and at least one recipient exists.
            SignSDKUtils.showError(
                this@SignSDKDocumentEditorActivity,
                getString(ErrorMessages.outsideDocumentError)
            )
        }
    }

    fun resetToFirstPage() {
        // Until the document is loaded, report the first page as selected
        if (!isDocumentLoaded)
            // pageChangeListener is lateinit, so this throws if it has not been assigned before a
            // call made while the document is still unloaded.
            pageChangeListener.c(0)
    }

    override fun onRequestResult(requestCode: Int) {
        // The request code is ignored, so every result closes whatever dialog is showing.
        getDialogHelper().dismissDialog()
    }
}

// Members used here that are declared in other sections of this class:
//   fun scheduleScrollTo(position: Int)
//   fun setupDocumentView()
//   fun updateAttachmentField(id: Int, textViewContainer: View, attachmentList: List<DomainAttachment>?, isMandatory: Boolean)
//   fun updateSubmitButton()
//   fun applyImageToField(currentDraggedView: View, textViewContainer: View, recipientField: EditorField, imageBitmap: Bitmap)
//   fun getSharedViewModel()
//   fun onFieldValueUpdated(fieldValue: String, fieldType: String)
//   fun startBlinkAnimation(textViewContainer: View, isMandatory: Boolean)
//   fun updateFieldValue(id: Int, value: String, ...) with a defaulted Boolean as third parameter

/**
 * Editor screen for a sign request: shows the document pages in a pager and acts as the listener
 * for the field, signature, date, time, attachment, drop-down, recipient and confirmation sheets
 * it opens.
 */

// This file shows one part of a large activity class. This part holds the handlers that
// sign documents, add and position field widgets, and the callbacks for results and arguments.
// Used here, declared in other parts:
//   private fun autofillField(id: Int)
//   private fun scheduleScrollTo(nextScopeItem: Int)
//   private fun dismissEditorPopupMenu()
//   private fun applyBoxSizeToLayout(layoutParams: ViewGroup.LayoutParams, textViewContainer: View, measurements: IntArray, skipWidthValidation: Boolean, isBoxHeightIncrease: Boolean, isBoxWidthIncrease: Boolean)
//   private fun handleSignClick()
//   private fun updatePageSelection(position: Int)
//   private fun onRecipientResult(resultCode: Int)
//   private val documentEditorViewModel: DocumentEditorViewModel
//   private fun showConfirmationDialog(title: String, message: String, requestCode: Int)
//   private fun showCloudProviderError(cloudProviderSettings: CloudProviderSettings?)
//   private fun addFieldWidgetUsingFieldModel(...)
