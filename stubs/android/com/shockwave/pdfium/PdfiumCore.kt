// Stand-in for the PdfiumCore of the Pdfium Android library (com.github.barteksc:pdfium-android),
// whose native renderer has no JVM build. Page count and page sizes are read with PDFBox; a
// rendered page is a plain white bitmap. Only the members the app calls are here.
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.pdmodel.PDDocument
import java.io.FileInputStream
import java.io.IOException

class PdfiumCore(context: Context) {

    @Throws(IOException::class)
    fun newDocument(fd: ParcelFileDescriptor): PdfDocument =
        PdfDocument(PDDocument.load(FileInputStream(fd.fileDescriptor)))

    fun getPageCount(doc: PdfDocument): Int = doc.document.numberOfPages

    fun openPage(doc: PdfDocument, pageIndex: Int): Long {
        doc.document.getPage(pageIndex)
        return pageIndex.toLong()
    }

    /** The page width in points (1/72 inch), rotation applied. */
    fun getPageWidthPoint(doc: PdfDocument, index: Int): Int {
        val page = doc.document.getPage(index)
        val box = page.cropBox
        return (if (page.rotation % 180 == 0) box.width else box.height).toInt()
    }

    /** The page height in points (1/72 inch), rotation applied. */
    fun getPageHeightPoint(doc: PdfDocument, index: Int): Int {
        val page = doc.document.getPage(index)
        val box = page.cropBox
        return (if (page.rotation % 180 == 0) box.height else box.width).toInt()
    }

    fun renderPageBitmap(
        doc: PdfDocument,
        bitmap: Bitmap,
        pageIndex: Int,
        startX: Int,
        startY: Int,
        drawSizeX: Int,
        drawSizeY: Int,
        renderAnnot: Boolean
    ) {
        doc.document.getPage(pageIndex)
        bitmap.eraseColor(Color.WHITE)
    }

    fun closeDocument(doc: PdfDocument?) {
        doc?.document?.close()
    }
}
