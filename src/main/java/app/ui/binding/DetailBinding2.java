/*
 * Declares the abstract data-binding type for the settings-list fragment layout. It holds final
 * references to thirty-two child views and nested bindings, which a concrete subclass resolves and
 * passes up in one constructor call. Callers get an instance through the static inflate methods:
 * the three-argument form supplies the default binding component and defers to the four-argument
 * form, which inflates the layout and casts the result. Nothing here reads or updates the views,
 * so any behavior beyond holding references lives in the concrete subclass that inflation returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Data-binding base for the fragment_settings_list layout. Go by the declared types, not the names.
 * Fields typed DetailsItemBinding, ActionRowBinding or AvatarCardBinding hold nested bindings, not
 * views. For example, actionButton is an ActionRowBinding while actionRow is a DetailsItemBinding.
 */
public abstract class DetailBinding2 extends ViewDataBinding {
    /**
     * Every field is public and final, set once in the constructor and never reassigned, so
     * callers read them directly but cannot replace a view after binding.
     */
    public final ActionRowBinding actionButton;
    public final DetailsItemBinding actionRow;
    public final ShapeableImageView avatarImage;
    public final DetailsItemBinding badgeRow;
    public final MaterialDivider bottomDivider;
    public final MaterialTextView bodyText;
    public final MaterialTextView captionText;
    public final DetailsItemBinding centerRow;
    public final DetailsItemBinding bottomRow;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView coverImage;
    public final MaterialTextView emptyText;
    public final DetailsItemBinding errorRow;
    public final DetailsItemBinding extraRow;
    public final DetailsItemBinding firstRow;
    public final DetailsItemBinding footerRow;
    public final DetailsItemBinding headerRow;
    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views
     * it references in the layout.
     */
    public final Group hiddenGroup;
    public final DetailsItemBinding infoRow;
    public final MaterialButton mainButton;
    public final DetailsItemBinding middleRow;
    public final MaterialTextView priceText;
    public final MaterialCardView profileCard;
    /**
     * Only the reference is held; no adapter or layout manager is set on this list here.
     */
    public final RecyclerView relatedList;
    public final View separator;
    public final DetailsItemBinding statsRow;
    public final MaterialTextView statsText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final AvatarCardBinding toolbarRow;
    public final DetailsItemBinding topRow;
    public final DetailsItemBinding trailingRow;

    /**
     * Views arrive in a positional order unlike the field declaration order, and most neighbors
     * share a type (headerRow and footerRow are both DetailsItemBinding), so a subclass must pass
     * arguments in exactly this order because a swap would still compile.
     */
    protected DetailBinding2(Object bindingComponent, View root, int localFieldCount, DetailsItemBinding headerRow,
          DetailsItemBinding footerRow, MaterialTextView titleText, DetailsItemBinding actionRow,
          MaterialTextView subtitleText, DetailsItemBinding infoRow, MaterialTextView bodyText,
          DetailsItemBinding statsRow, MaterialTextView statsText, ShapeableImageView avatarImage,
          ConstraintLayout contentLayout, MaterialCardView profileCard, ActionRowBinding actionButton,
          View separator, ShapeableImageView coverImage, MaterialTextView captionText, DetailsItemBinding firstRow,
          DetailsItemBinding trailingRow, DetailsItemBinding centerRow, DetailsItemBinding bottomRow,
          DetailsItemBinding topRow, DetailsItemBinding middleRow, DetailsItemBinding extraRow,
          MaterialTextView priceText, MaterialButton mainButton,
          Group hiddenGroup, RecyclerView relatedList, MaterialTextView emptyText, DetailsItemBinding errorRow, AvatarCardBinding toolbarRow, MaterialDivider bottomDivider, DetailsItemBinding badgeRow) {
        // The base constructor must run first under Java rules; the assignments after it only copy
        // references with no lookup or null check, so a null argument stays null in its field.
        super(bindingComponent, root, localFieldCount);
        this.headerRow=headerRow;
        this.footerRow=footerRow;
        this.titleText=titleText;
        this.actionRow=actionRow;
        this.subtitleText=subtitleText;
        this.infoRow=infoRow;
        this.bodyText=bodyText;
        this.statsRow=statsRow;
        this.statsText=statsText;
        this.avatarImage=avatarImage;
        this.contentLayout=contentLayout;
        this.profileCard=profileCard;
        this.actionButton=actionButton;
        this.separator=separator;
        this.coverImage=coverImage;
        this.captionText=captionText;
        this.firstRow=firstRow;
        this.trailingRow=trailingRow;
        this.centerRow=centerRow;
        this.bottomRow=bottomRow;
        this.topRow=topRow;
        this.middleRow=middleRow;
        this.extraRow=extraRow;
        this.priceText=priceText;
        this.mainButton = mainButton;
        this.hiddenGroup=hiddenGroup;
        this.relatedList=relatedList;
        this.emptyText=emptyText;
        this.errorRow = errorRow;
        this.toolbarRow=toolbarRow;
        this.bottomDivider=bottomDivider;
        this.badgeRow=badgeRow;
    }


    /**
     * Passes DataBindingUtil's default component, so calling this gives the same result as the
     * four-argument form called with that component.
     */
    public static DetailBinding2 inflate(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet the three-argument form still routes every call through here, so both
     * entry points share one inflation path.
     */
    @Deprecated
    public static DetailBinding2 inflate(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Inflates fragment_settings_list with attach set to paramBoolean. The cast assumes that layout
        // yields a DetailBinding2.
        return (DetailBinding2) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.FRAGMENT_SETTINGS_LIST, paramViewGroup, paramBoolean, paramObject);
    }
}
