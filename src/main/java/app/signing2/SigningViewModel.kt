/*
 * Keeps a signing screen's document metadata in a ViewModel so it outlives configuration changes.
 * The setters are private, so only loadFromIntent and updateRootDirectory change it. Each string
 * extra goes through nullToEmpty, and totalPages falls back to 0 when its extra is absent.
 */
package app.signing2

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.extension.nullToEmpty

/**
 * SigningViewModel â€” holds signing screen state across configuration changes.
 */
class SigningViewModel : ViewModel() {

    // Document / request metadata from Intent
    var versionId: String = ""
        private set
    var requestId: String = ""
        private set
    var documentId: String = ""
        private set
    var documentName: String = ""
        private set
    var path: String = ""
        private set
    var totalPages: Int = 0
        private set

    /**
     * Overwrites the path that loadFromIntent also sets, so whichever of the two runs last decides
     * the value.
     */
    fun updateRootDirectory(rootDirectory: String) {
        path = rootDirectory
    }

    /**
     * Reads every field from the Intent's extras, replacing all earlier values.
     */
    fun loadFromIntent(intent: Intent) {
        versionId = intent.getStringExtra("version_id").nullToEmpty()
        requestId = intent.getStringExtra("request_id").nullToEmpty()
        documentId = intent.getStringExtra("document_id").nullToEmpty()
        documentName = intent.getStringExtra("document_name").nullToEmpty()
        path = intent.getStringExtra("path").nullToEmpty()
        totalPages = intent.getIntExtra("totalPages", 0)
    }
}
