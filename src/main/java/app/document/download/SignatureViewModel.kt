/*
 * Keeps the signing screens' state in a ViewModel so it outlasts configuration changes. The public
 * fields are read and written directly. The visible-signature settings sit behind plain getter and
 * setter pairs that store values as given, with no checks or notifications. getReasons hands out
 * the backing list itself, so callers fill or clear the reason list in place rather than through a
 * setter.
 */
package app.document.download

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel

internal class SignatureViewModel : ViewModel() {
    var isReadOnly: Boolean = false
    var fileName: String? = null
    var hasSignature: Boolean = false
    var note: String = ""
    var signatureBitmap: Bitmap? = null
    var initialsBitmap: Bitmap? = null
    var pages = ArrayList<String>()
    var isVisible: Boolean = false

    // Visible signature: the reasons the organization allows, the reason list and the signer's
    // pick. The quick-send screen fills these before it opens VisibleSignatureFragment.
    private var allowVisibleSignReason: Boolean = false
    private var allowPredefinedReason: Boolean = false
    private var allowCustomReason: Boolean = false
    private var selectedReason: String? = null
    private var signerName: String = ""
    /**
     * Never reassigned; its contents change only through the list returned by getReasons.
     */
    private val reasons = ArrayList<String>()

    fun setAllowVisibleSignReason(allow: Boolean) {
        allowVisibleSignReason = allow
    }

    fun isVisibleSignReasonAllowed(): Boolean = allowVisibleSignReason

    fun setAllowPredefinedReason(allow: Boolean) {
        allowPredefinedReason = allow
    }

    fun isPredefinedReasonAllowed(): Boolean = allowPredefinedReason

    fun setAllowCustomReason(allow: Boolean) {
        allowCustomReason = allow
    }

    fun isCustomReasonAllowed(): Boolean = allowCustomReason

    fun setSelectedReason(reason: String?) {
        selectedReason = reason
    }

    fun getSelectedReason(): String? = selectedReason

    fun setSignerName(name: String) {
        signerName = name
    }

    fun getSignerName(): String = signerName

    fun getReasons(): ArrayList<String> = reasons
}
