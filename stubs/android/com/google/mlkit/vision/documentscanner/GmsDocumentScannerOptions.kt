// Stand-in for the document scanner options of the on-device scanner service, which has no
// build that runs off a device. Only the members the app calls.
package com.google.mlkit.vision.documentscanner

class GmsDocumentScannerOptions private constructor(
    val isGalleryImportAllowed: Boolean,
    val resultFormats: IntArray,
    val scannerMode: Int
) {
    class Builder {
        private var galleryImportAllowed = false
        private var resultFormats = intArrayOf()
        private var scannerMode = 0

        fun setGalleryImportAllowed(allowed: Boolean) = apply { galleryImportAllowed = allowed }

        fun setResultFormats(vararg formats: Int) = apply { resultFormats = formats }

        fun setScannerMode(mode: Int) = apply { scannerMode = mode }

        fun build() = GmsDocumentScannerOptions(galleryImportAllowed, resultFormats, scannerMode)
    }
}
