package com.zoho.sign.zohosign.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView

/**
 * One price card of the plans screen: the price, its billing interval, the split-up line and a
 * discount badge. A highlighted card is the selected one.
 */
class SubscriptionPlanPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val discountText = MaterialTextView(context).apply { isVisible = false }
    private val priceText = MaterialTextView(context)
    private val intervalText = MaterialTextView(context)
    private val splitUpText = MaterialTextView(context)

    var isHighLighted = false
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(discountText)
        addView(priceText)
        addView(intervalText)
        addView(splitUpText)
    }

    fun setPrice(price: String) {
        priceText.text = price
    }

    fun setInterval(interval: String) {
        intervalText.text = interval
    }

    fun setSplitUp(splitUp: String) {
        splitUpText.text = splitUp
    }

    /** The badge shows the discount in percent; 0 or less hides it. */
    fun setDiscount(discount: Int) {
        discountText.isVisible = discount > 0
        discountText.text = if (discount > 0) "-$discount%" else ""
    }

    fun setHighLighted(highLighted: Boolean) {
        isHighLighted = highLighted
        isSelected = highLighted
        refreshDrawableState()
    }

    /**
     * True when one of the lines is wider than half the screen, so two cards cannot sit side by
     * side.
     */
    fun needsFullWidth(): Boolean {
        val halfWidth = resources.displayMetrics.widthPixels * HALF_WIDTH_FRACTION - paddingLeft - paddingRight
        return listOf(priceText, intervalText, splitUpText, discountText).any {
            it.paint.measureText(it.text.toString()) > halfWidth
        }
    }

    private companion object {
        const val HALF_WIDTH_FRACTION = 0.48f
    }
}
