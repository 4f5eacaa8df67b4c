package com.zoho.sign.sdk.pdfviewer

import android.graphics.BitmapFactory
import android.widget.FrameLayout
import app.pdf.pages.PageAdapter
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.pdfviewer.model.PDFPagePositionModel
import com.zoho.sign.sdk.util.SignSdkUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * View a document version (job 19): the viewer's page list shows each page image rendered under
 * cache/request/version/document, fitted to the screen width with its aspect kept.
 */
@RunWith(RobolectricTestRunner::class)
class PdfViewerPagesTest {

    @Test
    fun versionPageIsFittedAndShown() {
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
        val root = SignSdkUtil.getInstance().getCacheFolderPath() + "r1" + File.separator + "v2" + File.separator

        val adapter = PageAdapter()
        adapter.configure(root, 1080, 1920, app)
        adapter.submitList(listOf(PDFPagePositionModel("d1", 0), PDFPagePositionModel("d1", 1)))
        assertEquals(2, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 1)
        // The 60x80 page is taller than wide but less so than the 1080x1920 view: it fills the
        // width and keeps its aspect.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(root + "d1/1.jpg", bounds)
        val params = holder.binding.imageView.layoutParams
        assertEquals(1080, params.width)
        assertEquals(bounds.outHeight * 1080 / bounds.outWidth, params.height)
        assertNotNull(holder.binding.imageView.drawable)
    }
}
