/*
 * Holds domain verification state across configuration changes. This covers the domain, the chosen
 * method, a flag per verification method, and a refreshing flag.
 */
package app.creator.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.sign.sdk.network.domainmodel.DomainVerificationType

/**
 * ViewModel holding the domain verification state
 *
 */
class DomainVerificationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var verificationType: DomainVerificationType
    var domainName = ""
    /**
     * Starts as false, and observers see that value until it is set.
     */
    val verifiedLiveData = MutableLiveData(false)
    var txtRecordVerified = false
    var domainVerified = false
    var emailVerified = false
    var metaTagVerified = false
    var cnameVerified = false
    var refreshing = false
}
