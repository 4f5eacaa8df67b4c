/*
 * Copies fixed keys from an arguments Bundle into properties with private setters, so
 * loadArguments and setSignId are the only ways to change them.
 */
package app.signrequest

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.extension.orDefault

class RequestArgsViewModel : ViewModel() {
    var zuid: String = ""
        private set
    var signId: String = ""
        private set

    var myRequestId: String = ""
        private set
    var requestStatus: String = ""
        private set
    var requestName: String = ""
        private set

    var isFromSms: Boolean = false
        private set

    fun loadArguments(arguments: Bundle) {
        this.signId = arguments.getString("sign_id").orDefault()
        this.zuid = arguments.getString("zuid").orDefault()
        this.myRequestId = arguments.getString("my_request_id").orDefault()
        this.requestStatus = arguments.getString("request_status").orDefault()
        this.requestName = arguments.getString("request_name").orDefault()
        // getBoolean yields false when the key is absent, matching the starting value.
        this.isFromSms = arguments.getBoolean("is_from_sms")
    }


    /**
     * A later loadArguments call overwrites this value again.
     */
    fun setSignId(signId : String){
        this.signId = signId
    }

}
