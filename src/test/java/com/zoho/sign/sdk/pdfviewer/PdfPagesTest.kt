/*
 * Builds a two-page PDF in memory with PDFBox and hands it to SignSdkUtil.downloadDocument as an
 * HTTP response body. It then checks the returned page list, the status string and the JPEG files
 * written under the cache folder.
 */
package com.zoho.sign.sdk.pdfviewer

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.util.SignSdkUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * View a PDF or a version: a downloaded document becomes one image per page, named by
 * page index, with each page's size in points, under the version's own folder.
 */
@RunWith(RobolectricTestRunner::class)
class PdfPagesTest {

    @Test
    fun versionDocumentIsSplitIntoPageImages() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK is set up with the test application before SignSdkUtil is asked for its instance
        // and cache folder.
        ZSSDK.getInstance(app)
        val pdf = ByteArrayOutputStream().also { out ->
            PDDocument().use { doc ->
                doc.addPage(PDPage(PDRectangle(100f, 50f)))
                // This 60x80 page is rotated by 90 degrees, so it must be reported as 80 wide and
                // 60 high.
                doc.addPage(PDPage(PDRectangle(60f, 80f)).apply { rotation = 90 })
                doc.save(out)
            }
        }.toByteArray()

        val (pages, status) = SignSdkUtil.getInstance()
            .downloadDocument("r1", "d1", "v2", pdf.toResponseBody("application/pdf".toMediaType()))

        assertEquals("success", status)
        assertEquals(listOf(0, 1), pages.map { it.pageNumber })
        assertEquals(listOf(100 to 50, 80 to 60), pages.map { it.pageSize.width to it.pageSize.height })
        // The call passes request r1, document d1 and version v2, but the folder nests them as
        // r1/v2/d1, with the version before the document.
        val folder = File(SignSdkUtil.getInstance().getCacheFolderPath(), "r1/v2/d1")
        assertTrue(File(folder, "0.jpg").length() > 0)
        assertTrue(File(folder, "1.jpg").length() > 0)
    }
}
