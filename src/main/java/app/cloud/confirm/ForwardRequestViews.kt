package app.cloud.confirm

import ui.binding.LoginFormBinding

// The forward sheet's fields in LoginFormBinding, under the names ForwardRequestFragment reads.
internal val LoginFormBinding.assignRecipientName get() = countryDropdown
internal val LoginFormBinding.assignRecipientNameContainer get() = countryLayout
internal val LoginFormBinding.assignRecipientMail get() = cityDropdown
internal val LoginFormBinding.assignRecipientMailContainer get() = cityLayout
internal val LoginFormBinding.assignReason get() = nameInput
internal val LoginFormBinding.assignReasonContainer get() = nameLayout
