/*
 * Fills one list row with a recipient's email, name, optional phone number and an avatar icon, and
 * on a details page also shows a colored status label. bind does all the view work and calls
 * getRecipientStatus only when isDetailsPage is true. That call turns the recipient's action
 * status into a label string and a resolved color int, both read from the row's context.
 */
package app.recipient.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.getThemeColor
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import ui.binding.ItemRowBinding
import app.editor.FieldUtils
import app.resources.ColorRes
import resources.Strings
import app.resources.ThemeColorRes

/**
 * Rows are recycled, so each bind call rewrites the views of a row that may still hold another
 * recipient's values.
 */
class RecipientStatusViewHolder(
    private val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(recipient: DomainRecipientDetails, isDetailsPage: Boolean) {

        binding.apply {

            labelText.text = recipient.recipientEmail
            valueText.text = recipient.recipientName

            // An empty phone number hides the sub label; its text is only assigned when a number
            // exists, so a hidden row may keep older text.
            subLabelText.visibility =
                if (recipient.recipientPhoneNumber.isNotEmpty()) View.VISIBLE
                else View.GONE

            if (isDetailsPage) {

                // The divider follows the same empty-phone rule as the sub label, so it appears
                // only when a phone line is shown.
                dividerView.visibility =
                    if (recipient.recipientPhoneNumber.isNotEmpty()) View.VISIBLE
                    else View.GONE

                hintText.visibility = View.VISIBLE

                // status.first is the label text and status.second is an already-resolved color
                // int, not a resource id.
                val status = getRecipientStatus(recipient)
                hintText.text = status.first
                hintText.setTextColor(status.second)

            }

            if (recipient.recipientPhoneNumber.isNotEmpty()) {
                subLabelText.text = recipient.recipientPhoneNumber
            }

            val displayName = recipient.recipientName
                .ifEmpty { recipient.recipientEmail }

            // with(FieldUtils) brings loadIconAndColor into scope as a Context extension; only the
            // drawable in the pair's first slot is used.
            iconImage.setImageDrawable(
                with(FieldUtils) { iconImage.context.loadIconAndColor(displayName) }
                    .first
            )
        }
    }

    // Maps the recipient's action status to its label and text color
    private fun getRecipientStatus(
        recipient: DomainRecipientDetails
    ): Pair<String, Int> {
        // Branches are checked top to bottom; REJECTED and DECLINED share the declined label,
        // MAILED and UNOPENED share pending, and any unmatched status falls to the pending label
        // and color.
        return when {
            recipient.actionStatus == ActionStatus.SIGNED.action ->
                binding.root.context.getString(Strings.statusSigned) to
                        binding.root.context.getColor(ColorRes.statusSigned)

            // Offline signed and no-action colors come from the current theme through
            // getThemeColor rather than a fixed color resource.
            recipient.actionStatus == ActionStatus.OFFLINE_SIGNED.action ->
                binding.root.context.getString(Strings.statusOfflineSigned) to
                        binding.root.context.getThemeColor(ThemeColorRes.offlineSignedStatus)

            recipient.actionStatus == ActionStatus.REJECTED.action ||
                    recipient.actionStatus == ActionStatus.DECLINED.action ->
                binding.root.context.getString(Strings.statusDeclined) to
                        binding.root.context.getColor(ColorRes.statusDeclined)

            recipient.actionStatus == ActionStatus.MAILED.action ||
                    recipient.actionStatus == ActionStatus.UNOPENED.action ->
                binding.root.context.getString(Strings.statusPending) to
                        binding.root.context.getColor(ColorRes.statusPending)

            // SIGNING_INITIATED and VIEWED keep their own labels but reuse the pending color.
            recipient.actionStatus == ActionStatus.SIGNING_INITIATED.action ->
                binding.root.context.getString(Strings.statusSigningInitiated) to
                        binding.root.context.getColor(ColorRes.statusPending)

            recipient.actionStatus == ActionStatus.NOACTION.action ->
                binding.root.context.getString(Strings.statusNoAction) to
                        binding.root.context.getThemeColor(ThemeColorRes.noActionStatus)

            recipient.actionStatus == ActionStatus.VIEWED.action ->
                binding.root.context.getString(Strings.statusViewed) to
                        binding.root.context.getColor(ColorRes.statusPending)

            else ->
                binding.root.context.getString(Strings.statusPending) to
                        binding.root.context.getColor(ColorRes.statusPending)
        }
    }
}
