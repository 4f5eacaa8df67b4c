// Stand-in for the PdfDocument of the Pdfium Android library (com.github.barteksc:pdfium-android),
// whose native renderer has no JVM build. It holds the document read with PDFBox.
package com.shockwave.pdfium

import org.apache.pdfbox.pdmodel.PDDocument

class PdfDocument internal constructor(internal val document: PDDocument)
