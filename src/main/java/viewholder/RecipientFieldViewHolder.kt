/*
 * Binds a row for one recipient field. The label falls back from fieldName to fieldLabel to
 * fieldTypeName. The text is struck through when FieldUtils reports the field has a value and
 * un-struck otherwise. The icon is picked by field type name. Both branches set the same label and
 * differ only in the paint flag.
 */
package viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.FieldUtils
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainField
import app.ui.binding.ImageTextItemBinding as ImageTextBinding3

class RecipientFieldViewHolder(
    private val binding: ImageTextBinding3
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        ImageTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * This refers to the same FieldUtils object used directly elsewhere in bind.
     */
    private val helper = FieldUtils

    fun bind(recipientFieldInfo: DomainField) {

        with(binding) {

            if (FieldUtils.hasFieldValue(recipientFieldInfo)) {
                textView.text = recipientFieldInfo.fieldName.nullLiteralOrDefault(
                    recipientFieldInfo.fieldLabel.nullLiteralOrDefault(
                        recipientFieldInfo.fieldTypeName.stringOrDefault()
                    )
                )

                // OR adds the strike-through bit without disturbing other paint flags, such as
                // anti-aliasing.
                textView.paintFlags =
                    textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                textView.text = recipientFieldInfo.fieldName.nullLiteralOrDefault(
                    recipientFieldInfo.fieldLabel.nullLiteralOrDefault(
                        recipientFieldInfo.fieldTypeName.stringOrDefault()
                    )
                )
                // ANDing with the inverted bit clears only strike-through. This matters because a
                // recycled view may still carry it from an earlier field that had a value.
                textView.paintFlags =
                    textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // stringOrDefault turns a null type name into a non-null key before FieldUtils maps it
            // to an icon resource.
            imageView.setImageResource(helper.fieldTypeIconRes(recipientFieldInfo.fieldTypeName.stringOrDefault()))
        }
    }
}
