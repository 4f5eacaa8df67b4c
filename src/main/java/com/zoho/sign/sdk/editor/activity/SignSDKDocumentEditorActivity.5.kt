package com.zoho.sign.sdk.editor.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.m0_2
import androidx.core.widget.l_2
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.views.SignSDKZoomView
import res.ErrorMessages
import res.SdkIdRes
import base.BaseSignActivity
import listener.CloudProviderListener
import listener.FieldActionListener
import listener.MenuListener
import listener.SigningListener
import listener.ViewStateListener
import listener.ZoomListener
import fields.EditorField
import viewmodel.DocumentEditorViewModel
import viewmodel.DocumentEditorViewModel2
import viewmodel.NewDocumentEditorViewModel
import viewmodel.SentDocumentEditorViewModel
import viewmodel.TemplateEditorViewModel
import util.aspectRatioWith
import util.dpToPx
import util.orDefault
import util.pxToSp
import util.scaledFontSize
import callback.ConfirmListener
import callback.InPersonCallback
import callback.TouchCallback
import scan.DocScanResultListener
import org.json.JSONException
import databinding.ActivityDocumentEditorBinding
import action.DocumentActionListener
import profile.ProfileSignItemListener
import editor.EditorCallback
import editor.EditorPresenter
import editor.PageChangeCallback
import editor.ResultCallback

class SignSDKDocumentEditorActivity : BaseSignActivity(), EditorCallback, PageChangeCallback,
    FieldActionListener, DocScanResultListener, ProfileSignItemListener, SigningListener,
    InPersonCallback, m0_2.d_2, ConfirmListener,
    TouchCallback, ViewStateListener, MenuListener, ResultCallback, CloudProviderListener,
    ZoomListener, DocumentActionListener {

    private lateinit var binding: ActivityDocumentEditorBinding

    private lateinit var templateViewModel: TemplateEditorViewModel
    private lateinit var sentDocumentViewModel: SentDocumentEditorViewModel
    private lateinit var newDocumentViewModel: NewDocumentEditorViewModel

    private lateinit var imagePagerAdapter: EditorPresenter

    private var pageScale: Float = 0f

    private val documentEditorViewModel: DocumentEditorViewModel by viewModels()
    private val documentViewModelLazy: DocumentEditorViewModel2 by viewModels()

    private lateinit var dialogClickListener: DialogInterface.OnClickListener

    private var snackbar: Snackbar? = null

    private lateinit var documentLauncher: ActivityResultLauncher<Intent?>
    private lateinit var imageLauncher: ActivityResultLauncher<Intent?>

    companion object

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

}
