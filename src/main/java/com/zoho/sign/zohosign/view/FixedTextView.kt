package com.zoho.sign.zohosign.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.textview.MaterialTextView

/**
 * A text view whose text size stays fixed: sizes given in sp are applied without the user's font
 * scale, so the navigation labels keep their room at any system font size.
 */
class FixedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        // The size read from the attributes already carries the font scale; take it back out.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / resources.configuration.fontScale)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(if (unit == TypedValue.COMPLEX_UNIT_SP) TypedValue.COMPLEX_UNIT_DIP else unit, size)
    }
}
