package app.document.download

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel

/**
 * As a ViewModel, these fields survive configuration changes such as rotation.
 */
internal class SignatureViewModel : ViewModel() {
    var isReadOnly: Boolean = false
    var fileName: String? = null
    var hasSignature: Boolean = false
    var note: String = ""
    var signatureBitmap: Bitmap? = null
    var initialsBitmap: Bitmap? = null
    var pages = ArrayList<String>()
    var isVisible: Boolean = false
}
