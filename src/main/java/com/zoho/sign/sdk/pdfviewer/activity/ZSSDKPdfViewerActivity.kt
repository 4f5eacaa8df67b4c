/*
 * Displays a document's pages in a pager that is sized to the screen area below the toolbar.
 * onCreate binds the layout and then creates the view model. It loads the intent data only on a
 * first start, and sets the toolbar title and back action. Finally it fills the adapter with one
 * entry per page. The view model must exist before the toolbar and pager read from it.
 */
package com.zoho.sign.sdk.pdfviewer.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseSignActivity
import app.pdf.pages.PageAdapter
import app.resources.LayoutIds
import app.signing2.SigningViewModel
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.createCacheFolderPath
import com.zoho.sign.sdk.pdfviewer.model.PDFPagePositionModel
import ui.binding.HomeScreenBinding
import java.io.File
import java.util.ArrayList

/**
 * Shows the pages of a document in a pager below a toolbar.
 */
class ZSSDKPdfViewerActivity : BaseSignActivity() {

    private lateinit var binding: HomeScreenBinding
    private lateinit var viewModel: SigningViewModel
    private lateinit var adapter: PageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activitySignSdkPdfViewer)
        applyEdgeToEdgeInsets(binding.root, window)
        binding.setLifecycleOwner(this)
        initializeViews(savedInstanceState)
    }

    /**
     * The view model is created first because every later step reads it. Intent data is applied
     * before the toolbar and pager read the name, path and page count.
     */
    private fun initializeViews(savedInstanceState: Bundle?) {
        createViewModel()
        applyIntentData(savedInstanceState)
        setupToolbar()
        setupPager()
    }

    private fun applyIntentData(savedInstanceState: Bundle?) {
        // After a configuration change, ViewModelProvider returns the retained view model, which
        // already holds the intent data, so loading is skipped.
        if (savedInstanceState == null) {
            viewModel.loadFromIntent(intent)
            // The directory is only overridden when a version id exists, giving the request's
            // cache folder, then versionId, ending in a separator.
            if (viewModel.versionId.isNotEmpty()) {
                viewModel.updateRootDirectory(
                    createCacheFolderPath(this, viewModel.requestId) + File.separator + viewModel.versionId + File.separator
                )
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = viewModel.documentName
        binding.toolbar.setNavigationOnClickListener {
            navigateBack(it)
        }
    }

    private fun navigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupPager() {
        adapter = PageAdapter()
        binding.viewPager.adapter = adapter
        // The views hold the activity, whose context has a display only where the host gives the
        // activity its own context (Robolectric hands it the application's), so the display is
        // taken from the activity's window manager.
        @Suppress("DEPRECATION")
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = display.height
        // Measure specs of 0 are UNSPECIFIED, so the toolbar reports its natural height before
        // layout. For example, a 1920 screen with a 168 toolbar leaves 1752 for pages.
        binding.toolbar.measure(0, 0)
        val heightminusToolbar = height - binding.toolbar.measuredHeight
        adapter.configure(viewModel.path, width, heightminusToolbar, this)

        val list = ArrayList<PDFPagePositionModel>()
        // Adds indexes 0 to totalPages - 1, and zero pages gives an empty list.
        for (i in 0 until viewModel.totalPages) {
            list.add(PDFPagePositionModel(viewModel.documentId, i))
        }
        binding.progressIndicator.visibility = View.GONE
        adapter.submitList(list)
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this).get(SigningViewModel::class.java)
    }
}
