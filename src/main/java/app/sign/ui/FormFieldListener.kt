/*
 * Callbacks for editing dropdown options: text edits and value changes at a row position, marking
 * a default option, and moving an option between positions.
 */
package app.sign.ui

import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue

interface FormFieldListener {
    fun onDropDownValueTextChanged(position: Int, value: String)
    fun onDropDownValueChanged(position: Int, dropDownValue: DomainDropDownValue)
    fun onDefaultValueSet(dropdownValue: DomainDropDownValue, defaultPosition: Int)
    fun onItemMoved(fromPosition:Int, toPosition:Int)
}
