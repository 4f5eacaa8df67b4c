/*
 * Document upload states, each mapped to a status string.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

@Keep
enum class DocumentUploadStatus(val status: String) {
    UPLOADING("Uploading"),
    UPLOADED("Uploaded"),
    RETRY("Retry"),
    /**
     * NEW is the only status string written in upper case; the others use mixed case.
     */
    NEW("NEW"),
    NEWLY_UPLOADED("NewlyUploaded"),
    FAILURE("Failure"),
    PROTECTED_FILE_FAILURE("ProtectedFileError"),
    IS_REPLACED_DOCUMENT("IsReplacedDocument"),
    MAX_SIZE_EXCEEDS_FAILURE("MaxSizeExceedsFailure"),
    SINGLE_FILE_SIZE_EXCEEDS_FAILURE("SingleFileSizeExceedsFailure"),
    PENDING("Pending")
}
