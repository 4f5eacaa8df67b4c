/*
 * Binds one action-type entry into a card row for the filter dialog, showing its title and image
 * resource and a badge when its name equals the selection string given at construction.
 */
package app.domain.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import app.contacts.SearchFilterDialog
import ui.binding.CardItemBinding

class ActionTypeSelectionViewHolder(private val binding: CardItemBinding) : SearchFilterDialog.FilterViewHolder<DomainActionType>(
    binding.root
) {
    constructor(parent: ViewGroup, selectedActionType: String?) : this(
        CardItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) {
        this.selectedActionType = selectedActionType
    }
    /**
     * Set only by the secondary constructor, so a holder built from a binding alone keeps null
     * here.
     */
    private  var selectedActionType: String?=null


    override fun bind(data: DomainActionType) {
        binding.titleView.text = data.actionTypeName
        // Matching is by display name, not by an id, so with a null selection no badge shows for
        // any non-null name.
        binding.badgeView.isVisible = data.actionTypeName == selectedActionType
        binding.imageView.setImageDrawable(
            binding.imageView.context.getDrawable(
                data.actionTypeImage
            ))
    }


}
