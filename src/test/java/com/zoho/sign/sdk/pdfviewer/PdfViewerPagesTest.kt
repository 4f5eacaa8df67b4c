package com.zoho.sign.sdk.pdfviewer

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.pdf.pages.PageAdapter
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.pdfviewer.activity.ZSSDKPdfViewerActivity
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.docs.sent.details.fragment.DocumentVersionsFragment
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.allViews
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * View a document version: the versions sheet opens the viewer for a version the SDK has
 * downloaded, and the viewer's pager shows each of its pages, rendered under
 * cache/request/version/document and fitted to the screen width with its aspect kept; on a phone's
 * screen the first page shows under the toolbar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PdfViewerPagesTest {

    @Test
    fun theVersionsSheetsIntentShowsEveryPageOfTheVersion() {
        val app = RuntimeEnvironment.getApplication()
        ZSSDK.getInstance(app)
        val pdf = ByteArrayOutputStream().also { out ->
            PDDocument().use { doc ->
                doc.addPage(PDPage(PDRectangle(100f, 50f)))
                doc.addPage(PDPage(PDRectangle(60f, 80f)))
                doc.save(out)
            }
        }.toByteArray()
        SignSdkUtil.getInstance().downloadDocument("r1", "d1", "v2", pdf.toResponseBody("application/pdf".toMediaType()))

        // The extras DocumentVersionsFragment.openPdfViewer sends
        val intent = Intent(app, ZSSDKPdfViewerActivity::class.java)
            .putExtra(DocumentVersionsFragment.REQUEST_ID, "r1").putExtra("version_id", "v2")
            .putExtra("document_name", "Lease").putExtra("document_id", "d1").putExtra("totalPages", 2)
        val viewer = Robolectric.buildActivity(ZSSDKPdfViewerActivity::class.java, intent).setup().get()
        val pager = viewer.window.decorView.findViewById<ViewPager2>(com.zoho.sign.zohosign.R.id.home_view_pager)
        val adapter = pager.adapter as PageAdapter
        assertEquals(2, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(FrameLayout(viewer), 0)
        adapter.onBindViewHolder(holder, 0)
        // The 100x50 page is wider than the screen's shape: it fills the width and keeps its aspect.
        val root = SignSdkUtil.getInstance().getCacheFolderPath() + "r1" + File.separator + "v2" + File.separator
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(root + "d1/0.jpg", bounds)
        val width = viewer.resources.displayMetrics.widthPixels
        val params = holder.binding.imageView.layoutParams
        assertEquals(width, params.width)
        assertEquals(bounds.outHeight * width / bounds.outWidth, params.height)
        assertNotNull(holder.binding.imageView.drawable)

        // On the phone's screen the pager shows the first page's image under the toolbar
        val toolbar = viewer.findViewById<View>(com.zoho.sign.zohosign.R.id.home_toolbar)
        var page: View? = null
        SignedInStart.awaitFrames { pager.allViews().firstOrNull { it.id == com.zoho.sign.zohosign.R.id.zoom_image_id && it.isShown }.also { page = it } != null }
        val (pageTop, toolbarTop) = listOf(page!!, toolbar).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("${page!!.width}x${page!!.height} at $pageTop", page!!.width > 0 && page!!.height > 0 && pageTop >= toolbarTop + toolbar.height)
    }
}
