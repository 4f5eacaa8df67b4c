/*
 * Shows a document's PDF pages in a pager. onCreate inflates the data-bound layout, then
 * setupActivity creates the view model, parses the intent, sets up the header and builds the
 * pages, in that order. PdfViewerViewModel holds the parsed intent data, so it must exist before
 * processIntent, and the later steps read the title, PDF source and page count from it. Each page
 * becomes a PDFPagePositionModel of file path and index, submitted to PdfPageAdapter, which is
 * sized to the screen minus the header.
 */
package com.zoho.sign.sdk.pdfviewer.activity

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import cb.LayoutResources

import com.zoho.sign.sdk.pdfviewer.model.PDFPagePositionModel

import db.BaseSignActivity

import gc.SignSDKUtils

import java.io.File

import qc.PdfPageAdapter

import rc.PdfViewerViewModel

import wb.SignSDKPdfViewerBinding

class SignSDKPdfViewerActivity : BaseSignActivity() {

    private lateinit var binding: SignSDKPdfViewerBinding
    private lateinit var viewModel: PdfViewerViewModel
    private lateinit var pageAdapter: PdfPageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SignSDKPdfViewerBinding>(this, LayoutResources.activity_sign_sdk_pdf_viewer).apply {
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@SignSDKPdfViewerActivity
        }
        setupActivity(savedInstanceState)
    }

    private fun setupActivity(savedInstanceState: Bundle?) {
        initViewModel()
        processIntent(savedInstanceState)
        setupHeader()
        setupPdfPages()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[PdfViewerViewModel::class.java]
    }

    private fun processIntent(savedInstanceState: Bundle?) {
        // The intent is parsed only on a fresh start; when the activity is recreated, this step is
        // skipped.
        if (savedInstanceState == null) {
            viewModel.parseIntent(intent = intent)
            // The directory is set only when a document ID was parsed. It is built as storage
            // path, separator, ID, separator.
            if (viewModel.getDocumentId().isNotEmpty()) {
                viewModel.setDocumentDirectory(url = "${SignSDKUtils.getDocumentStoragePath(context = this@SignSDKPdfViewerActivity, initiatedFrom = viewModel.getInitiatedFrom())}${File.separator}${viewModel.getDocumentId()}${File.separator}")
            }
        }
    }

    private fun setupHeader() {
        binding.pdfViewerTitle.text = viewModel.getDocumentTitle()
        binding.pdfViewerBack.setOnClickListener(::onBackButtonClick)
    }

    private fun setupPdfPages() {
        pageAdapter = PdfPageAdapter()
        binding.pdfViewerPager.adapter = pageAdapter
        val display = binding.pdfViewerContainer.context.display!!
        val screenWidth = display.width
        val screenHeight = display.height
        // Measuring with 0, 0 (UNSPECIFIED) gives the header's natural height before layout. That
        // height is subtracted from the screen height to size the page area.
        binding.pdfViewerHeader.measure(0, 0)
        pageAdapter.setPageConfig(viewModel.getPdfSource(), width = screenWidth, height = screenHeight - binding.pdfViewerHeader.measuredHeight, this@SignSDKPdfViewerActivity)
        val pages = ArrayList<PDFPagePositionModel>()
        // Adds one model per index from 0 to page count minus one. A count of zero submits an
        // empty list.
        for (i in 0 until viewModel.getPageCount()) {
            pages.add(
                PDFPagePositionModel(
                    viewModel.getPdfFilePath(),
                    i
                )
            )
        }
        binding.pdfViewerLoader.visibility = View.GONE
        pageAdapter.submitList(pages)
    }

    private fun onBackButtonClick(view: View) {
        // Goes through the dispatcher so that registered back callbacks run before the default
        // finish.
        this@SignSDKPdfViewerActivity.onBackPressedDispatcher.onBackPressed()
    }
}
