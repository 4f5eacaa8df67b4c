package viewholder

import com.zoho.sign.sdk.editor.model.DomainFieldModel

/**
 * Callback that receives the field model of a clicked row.
 */
fun interface FieldClickListener {
    fun onFieldClick(field: DomainFieldModel)
}
