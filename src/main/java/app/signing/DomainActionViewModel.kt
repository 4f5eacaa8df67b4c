/*
 * Turns an array of status labels into DomainActionType items and publishes them through
 * actionTypes.
 */
package app.signing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.getIconResId
import com.zoho.sign.sdk.extension.toActionType

class DomainActionViewModel : ViewModel() {

    private val repository = ZSSDK.getInstance().zssdkRepository

    var actionTypes = MutableLiveData<List<DomainActionType>>()


    var domainName: String? = null
    var domainId: String? = null
    var verified:Boolean = false

    fun loadActionTypes(actionTypeStatusArray : Array<out String>) {
        val actions = mutableListOf<DomainActionType>()
        var index = 0
        actionTypeStatusArray.forEach {
            // Each label's position picks its action type and icon, so the array order must match
            // the index mapping; the first label gets index 0.
            actions.add(DomainActionType(index.toActionType(),it,index.getIconResId()))
            index+=1
        }

        // postValue lets this run from any thread, and observers receive the whole list at once.
        actionTypes.postValue(actions)
    }

}
