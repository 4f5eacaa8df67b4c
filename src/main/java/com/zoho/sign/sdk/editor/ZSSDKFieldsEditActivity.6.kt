package com.zoho.sign.sdk.editor

import android.view.View
import app.base.BaseSignActivity
import app.cloud.confirm.PagePositionListener
import app.recipient.ValidityDatePickerSheet.DateSelectionListener
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import com.zoho.sign.sdk.extension.getColorForPosition
import com.zoho.sign.sdk.extension.orDefault
import ui.binding.DetailFormBinding

/**
 * This activity is the target of its own form, sub-field, page-position, date-selection and
 * field-edit callbacks, so it is the only listener these interfaces need here.
 */
class ZSSDKFieldsEditActivity : BaseSignActivity(),
    FormFieldListener, ViewHolderCallback, SubFieldListener,
    PagePositionListener, DateSelectionListener, FieldEditListener {

    /**
     * This must be assigned before selectColorTickIcons runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailFormBinding

    /**
     * The companion has no instance of its own, so callers pass the activity in; being inside the
     * class, it can still reach the private binding.
     */
    companion object {
        // Applies the chosen color and shows the tick icon only on the selected color option.
        private fun selectColorTickIcons(activity: ZSSDKFieldsEditActivity, integer: Int?) {
            // The color is applied before the tick switch and for every index, including ones the
            // switch below does not handle.
            activity.applyTextColor(
                colorInt = x3.a_2.d(activity, getColorForPosition(integer.orDefault()))
            )
            // Option bindings are not ticked in name order. Index to binding: 0 first, 1 seventh,
            // 2 third, 3 second, 4 fifth, 5 eighth, 6 sixth, 7 fourth. For example, index 3 ticks
            // secondItemBinding and index 7 ticks fourthItemBinding. The same orDefault() result
            // feeds both getColorForPosition and this switch, so the tick and the color always use
            // one index. There is no else branch, so an index outside 0..7 changes the text color
            // but leaves every tick as it was.
            when (integer.orDefault()) {
                // Each branch writes all eight icons rather than only the old and new ones. This
                // means exactly one tick is visible afterwards, whatever was shown before. A new
                // color option needs a line in every branch, plus a branch of its own.
                0 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                1 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                2 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                3 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                4 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                5 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                6 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                7 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                }
            }
        }

    }

}
