package app.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * A [PrintDocumentAdapter] that represents a list of [Bitmap] image data as a PDF printable
 * document, supporting multiple pages with the ability to render them to a print queue.
 *
 * This class facilitates generating a multi-page PDF by rendering the list of bitmaps
 * provided, rendering them as pages.
 */
class PdfPrintAdapter(
    private val context: Context,
    private val bitmaps: List<Bitmap>,
    private val documentName: String
) : PrintDocumentAdapter() {

    private var pdfDocument: PdfDocument? = null
    private var pageCount: Int = 0

    companion object {

        /**
         * Loads bitmaps from the PDF or Zip data.
         */
        fun loadBitmaps(context: Context, byteArray: ByteArray): List<Bitmap> {
            val bitmaps = mutableListOf<Bitmap>()

            when {
                // Data starting with the ZIP local-file-header signature is unzipped. Everything
                // else is treated as a single PDF.
                isZip(byteArray) -> {
                    val unzippedBitmaps = unzipPdfs(context, byteArray)
                    bitmaps.addAll(unzippedBitmaps)
                }

                else -> {
                    // Every call writes the same cache file, so calls must not overlap.
                    val pdfFile = File(context.cacheDir, "temp.pdf").apply {
                        deleteOnExit()
                    }

                    // Only IOException is caught. The pages collected so far, possibly none, are
                    // returned; other exceptions reach the caller.
                    try {
                        pdfFile.outputStream().use { output ->
                            output.write(byteArray, 0, byteArray.size)
                        }
                        val pageBitmaps = renderPages(pdfFile)
                        bitmaps.addAll(pageBitmaps)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return bitmaps
        }

        /**
         * Renders pages from the given PDF file into a list of [Bitmap]s.
         *
         * @param pdfFile The PDF file from which to render the pages.
         * @return A list of [Bitmap]s, each representing a rendered page.
         */
        private fun renderPages(pdfFile: File): List<Bitmap> {
            val bitmaps = mutableListOf<Bitmap>()

            try {
                val descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
                try {
                    val renderer = PdfRenderer(descriptor)
                    try {
                        val pageCount = renderer.pageCount

                        for (pageIndex in 0 until pageCount) {
                            val page = renderer.openPage(pageIndex)
                            try {
                                // One ARGB_8888 bitmap per page at page size: a 612x792 page takes 612*792*4 =
                                // 1,938,816 bytes.
                                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                bitmaps.add(bitmap)
                            } finally {
                                // PdfRenderer allows only one open page, so each page is closed before the
                                // next one is opened.
                                page.close()
                            }
                        }
                    } finally {
                        // The renderer is closed before the descriptor it reads from.
                        renderer.close()
                    }
                } finally {
                    descriptor.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return bitmaps
        }

        /**
         * Extracts PDF files from a ZIP archive and renders their pages into a list of [Bitmap]s.
         *
         * @param context The application context used to access the cache directory.
         * @param byteArray The byte array containing the ZIP archive data.
         * @return A list of [Bitmap]s, each representing a rendered page from the PDFs in the ZIP archive.
         */
        private fun unzipPdfs(context: Context, byteArray: ByteArray): List<Bitmap> {
            val extractedBitmaps = mutableListOf<Bitmap>()

            try {
                val cacheDir = File(context.cacheDir, "temp_pdfs")
                if (!cacheDir.exists()) cacheDir.mkdirs()

                ZipInputStream(ByteArrayInputStream(byteArray)).use { zipInputStream ->
                    var zipEntry = zipInputStream.nextEntry
                    while (zipEntry != null) {
                        // Only files whose name ends in lowercase ".pdf" are read; other entries
                        // are skipped.
                        if (!zipEntry.isDirectory && zipEntry.name.endsWith(".pdf")) {
                            val pdfFile = File(cacheDir, zipEntry.name)
                            // Skip entries whose path would lead outside the cache directory.
                            if (pdfFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                                // copyTo stops at the end of the current entry, so each file gets
                                // only its own bytes.
                                FileOutputStream(pdfFile).use { output ->
                                    zipInputStream.copyTo(output)
                                }

                                // Each PDF is rendered right after extraction, so the pages follow
                                // the archive's entry order.
                                val pageBitmaps = renderPages(pdfFile)
                                extractedBitmaps.addAll(pageBitmaps)
                            }
                        }
                        zipEntry = zipInputStream.nextEntry
                    }
                }

                // The extracted files are no longer needed once their bitmaps exist.
                cacheDir.deleteRecursively()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return extractedBitmaps
        }

        /**
         * Checks if the provided byte array represents a ZIP file by looking for the correct signature.
         */
        private fun isZip(byteArray: ByteArray): Boolean {
            // Input shorter than the signature is handed to the PDF path.
            if (byteArray.size < 4) return false
            return byteArray[0] == 0x50.toByte() && byteArray[1] == 0x4B.toByte() &&
                    byteArray[2] == 0x03.toByte() && byteArray[3] == 0x04.toByte()
        }
    }

    /**
     * Draws a bitmap onto a page of the PDF document.
     *
     * @param page The [PdfDocument.Page] representing the page in the PDF document where
     * the bitmap will be drawn.
     * @param pageNumber The index of the page in the document.
     * @see PdfDocument.Page
     */
    private fun drawPage(page: PdfDocument.Page, pageNumber: Int) {
        // Drawn at the origin without scaling. onWrite sizes the page from this bitmap, so it
        // fills the page exactly.
        page.canvas.drawBitmap(bitmaps[pageNumber], 0f, 0f, null)
    }

    /**
     * Determines if a given page number falls within any of the specified page ranges.
     *
     * @param pageRanges An array of [PageRange] objects representing the range of pages to check against.
     *                   Each range specifies a start and end page number.
     * @param page The page number to check for inclusion in the provided page ranges.
     * @return `true` if the page number is contained within any of the specified ranges, `false` otherwise.
     * It also returns `false` if [pageRanges] is `null`.
     * @see PageRange
     */
    private fun isPageSelected(pageRanges: Array<PageRange>?, page: Int): Boolean {
        pageRanges ?: return false
        // PageRange bounds are zero-based and inclusive. Null ranges select no page.
        return pageRanges.any { page in it.start..it.end }
    }

    override fun onLayout(
        oldAttributes: PrintAttributes, newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?, metadata: Bundle?
    ) {
        // Recomputed on each layout; an empty list fails the layout below.
        pageCount = bitmaps.size
        pdfDocument?.close()
        pdfDocument = PrintedPdfDocument(context, newAttributes)

        when {
            cancellationSignal?.isCanceled == true -> callback?.onLayoutCancelled()
            pageCount > 0 -> {
                val info = PrintDocumentInfo.Builder(documentName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pageCount)
                    .build()
                // True marks the layout as changed, so the framework requests a fresh write.
                callback?.onLayoutFinished(info, true)
            }

            else -> callback?.onLayoutFailed("Page count is zero.")
        }
    }

    override fun onWrite(
        pageRanges: Array<PageRange>?, destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        // Write all pages based on the selected ranges.
        for (page in 0 until pageCount) {
            // The bitmap index is also used as the PDF page number, so skipped pages leave gaps in
            // numbering.
            if (isPageSelected(pageRanges, page)) {
                // Start a new page
                val pageInfo = PdfDocument.PageInfo.Builder(
                    bitmaps[page].width,
                    bitmaps[page].height,
                    page
                ).create()

                val pdfPage = pdfDocument?.startPage(pageInfo)

                // On cancel the open page is abandoned and the document dropped, so a new onLayout
                // is needed.
                if (cancellationSignal?.isCanceled == true) {
                    callback?.onWriteCancelled()
                    pdfDocument?.close()
                    pdfDocument = null
                    return
                }

                // Draw page content
                pdfPage?.let { drawPage(it, page) }
                // PdfDocument accepts only one open page, so each page is finished before the next
                // starts.
                pdfDocument?.finishPage(pdfPage)
            }
        }

        // Write the document content
        try {
            pdfDocument?.writeTo(FileOutputStream(destination?.fileDescriptor))
        } catch (e: IOException) {
            callback?.onWriteFailed(e.toString())
            return
        } finally {
            // Runs on success and failure, so every write needs a fresh document from onLayout.
            pdfDocument?.close()
            pdfDocument = null
        }

        // Reports back the ranges that were asked for.
        callback?.onWriteFinished(pageRanges)
    }
}
