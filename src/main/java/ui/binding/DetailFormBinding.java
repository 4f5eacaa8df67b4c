/*
 * Declares an abstract data-binding class that keeps one public final reference for each view,
 * guideline, group and nested binding of a detail form layout, plus four protected slots for
 * binding variables. A concrete subclass finds these views, passes them through the protected
 * constructor in a fixed order, and implements the four abstract setters that take the view model
 * and three Boolean flags. The constructor forwards the binding component, root view and local
 * field count to ViewDataBinding before filling any field, so the base class is set up first. No
 * method here reads the fields; they are exposed for callers and for the subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.document.download.FieldSettingsViewModel;

/**
 * Abstract, so it cannot be instantiated directly: the four variable setters below, and the
 * rebinding methods that ViewDataBinding leaves abstract (executeBindings, hasPendingBindings,
 * invalidateAll, setVariable, onFieldChange), must all come from a subclass.
 */
public abstract class DetailFormBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Text entry uses two widgets: a TextInputLayout wrapper that shows hint and error, and the
     * TextInputEditText inside it that holds the typed text. Some edit fields (name, phone) are
     * kept without a wrapper here, and some wrappers (password, confirm) have no edit field
     * exposed, so code that needs the other half must reach it through the view tree.
     */
    public final TextInputLayout emailInputLayout;
    public final TextInputEditText emailInput;
    /**
     * Buttons are only referenced here; this class attaches no click listeners, so whoever owns
     * the binding must set them.
     */
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final MaterialButton deleteButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressInputLayout;
    public final TextInputEditText cityInput;
    public final TextInputLayout cityInputLayout;
    public final TextInputEditText zipInput;
    public final TextInputLayout zipInputLayout;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * visibility on this one field shows or hides all of them together.
     */
    public final Group detailsGroup;
    public final ConstraintLayout headerLayout;

    public final TextInputEditText titleInput;
    public final TextInputLayout titleInputLayout;
    public final MaterialTextView statusText;
    public final TextInputLayout passwordInputLayout;
    public final TextInputLayout confirmInputLayout;
    public final TextInputLayout notesInputLayout;

    public final TextInputEditText notesInput;

    public final MaterialButton editButton;
    /**
     * Typed by another binding class rather than by a View, so the views of that included layout
     * are reached through this object, not through fields of this class.
     */
    public final ImageTextBinding topToolbarBar;

    public final MaterialButton shareButton;
    public final MaterialButton exportButton;
    public final MaterialTextView titleLabel;
    public final MaterialTextView subtitleLabel;
    /**
     * A HorizontalScrollView accepts only one direct child, so horizontally scrolling content must
     * sit inside a single container view such as a LinearLayout.
     */
    public final HorizontalScrollView tagScroll;
    public final LinearLayout tagRow;
    public final LinearLayout chipRow;
    public final HorizontalScrollView filterScroll;
    public final MaterialTextView filterLabel;

    public final ShapeableImageView avatarImage;
    public final MaterialTextView nameLabel;
    public final LinearLayout infoRow;
    public final MaterialTextView infoLabel;
    public final MaterialDivider separatorDivider;
    public final LinearLayout actionRow;
    public final ImageTextBinding actionBar;
    /**
     * A Guideline is an invisible positioning line inside ConstraintLayout that takes no space;
     * holding a reference lets code move it at runtime with setGuidelineBegin, setGuidelineEnd or
     * setGuidelinePercent, and the constrained views follow.
     */
    public final Guideline contentGuideline;

    public final LinearLayout footerRow;

    public final MaterialButton firstFooterButton;
    public final MaterialButton secondFooterButton;
    public final MaterialButton thirdFooterButton;
    public final ImageTextBinding footerBar;

    public final MaterialButton fourthFooterButton;
    public final ImageTextBinding leftIconBar;
    public final ImageTextBinding rightIconBar;

    public final ShapeableImageView thumbnailImage;
    public final ConstraintLayout thumbnailLayout;
    public final MaterialButton primaryActionButton;
    /**
     * FlexboxLayout wraps its children onto a new line when they do not fit across, unlike the
     * single-line LinearLayout rows above.
     */
    public final FlexboxLayout chipGroup;
    public final ConstraintLayout optionsLayout;
    public final LinearLayout optionsRow;
    public final MaterialTextView optionsLabel;
    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are attached; neither is
     * set in this class, and the same holds for bottomList and secondList.
     */
    public final RecyclerView itemList;

    public final MaterialCheckBox rememberCheckBox;

    public final TextView hintText;
    public final LinearLayout hintRow;

    public final TextInputEditText searchInput;
    public final TextInputLayout searchInputLayout;

    public final ConstraintLayout searchLayout;
    public final LinearLayout pickerRow;
    public final TextInputEditText pickerInput;
    public final TextInputLayout pickerInputLayout;

    public final TextInputEditText dateInput;
    public final TextInputLayout dateInputLayout;
    public final ConstraintLayout dateLayout;

    public final TextInputEditText timeInput;
    public final TextInputLayout timeInputLayout;
    public final ConstraintLayout timeLayout;

    /**
     * Each MaterialCheckBox keeps its own checked state; nothing in this class ties any of them to
     * mIsChecked.
     */
    public final MaterialCheckBox firstCheckBox;
    public final MaterialCheckBox secondCheckBox;
    public final ConstraintLayout checkBoxLayout;

    public final MaterialCheckBox thirdCheckBox;

    public final TextInputEditText codeInput;
    public final TextInputLayout codeInputLayout;
    public final LinearLayout codeRow;

    /**
     * Like the horizontal scroll views, a NestedScrollView takes a single direct child; it also
     * cooperates with nested scrolling parents such as a coordinator layout.
     */
    public final NestedScrollView bodyScroll;

    public final MaterialTextView bodyText;
    public final ConstraintLayout bodyLayout;
    public final LinearLayout bottomRow;

    public final MaterialTextView bottomText;
    public final RecyclerView bottomList;

    public final MaterialCheckBox agreeCheckBox;
    public final RecyclerView secondList;

    public final TextInputEditText extraInput;
    public final TextInputLayout extraInputLayout;

    public final MaterialCheckBox optionCheckBox;
    public final MaterialCheckBox choiceCheckBox;
    public final MaterialButton submitButton;

    public final NestedScrollView mainScroll;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout rootLayout;

    /**
     * Eight separate instances of the same included binding type; each owns its own views, so
     * setting text or visibility through one leaves the others unchanged.
     */
    public final IncludedRowBinding2 firstItemBinding;
    public final IncludedRowBinding2 secondItemBinding;
    public final IncludedRowBinding2 thirdItemBinding;
    public final IncludedRowBinding2 fourthItemBinding;
    public final IncludedRowBinding2 fifthItemBinding;
    public final IncludedRowBinding2 sixthItemBinding;
    public final IncludedRowBinding2 seventhItemBinding;
    public final IncludedRowBinding2 eighthItemBinding;

    public final Guideline topGuideline;

    public final MaterialButton cornerButton;
    public final MaterialToolbar mainToolbar;
    public final Guideline bottomGuideline;

    public final TextInputEditText noteInput;
    public final TextInputLayout noteInputLayout;
    public final TextInputEditText extraNoteInput;
    public final TextInputLayout extraNoteInputLayout;

    /**
     * Starts null and nothing in this class assigns it; it is protected so subclass binding code
     * can read whatever the subclass setter stores.
     */
    protected FieldSettingsViewModel mViewModel;

    /**
     * Boxed Boolean, like the two flags below, so each can be null as well as true or false;
     * unboxing a null value in subclass code would throw NullPointerException.
     */
    protected Boolean mIsEditable;

    protected Boolean mIsExpanded;

    protected Boolean mIsChecked;

    /**
     * Each argument is copied into the field of the same name. Arguments of the same type are not
     * checked against each other, so swapping two TextInputEditText or two MaterialButton
     * arguments in a subclass call still compiles and silently puts the wrong widget in a field.
     */
    protected DetailFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextInputLayout emailInputLayout,
            TextInputEditText emailInput,
            MaterialButton saveButton,
            MaterialButton cancelButton,
            MaterialButton deleteButton,
            TextInputEditText nameInput,
            TextInputEditText phoneInput,
            TextInputEditText addressInput,
            TextInputLayout addressInputLayout,
            TextInputEditText cityInput,
            TextInputLayout cityInputLayout,
            TextInputEditText zipInput,
            TextInputLayout zipInputLayout,
            Group detailsGroup,
            ConstraintLayout headerLayout,
            TextInputEditText titleInput,
            TextInputLayout titleInputLayout,
            MaterialTextView statusText,
            TextInputLayout passwordInputLayout,
            TextInputLayout confirmInputLayout,
            TextInputLayout notesInputLayout,
            TextInputEditText notesInput,
            MaterialButton editButton,
            ImageTextBinding topToolbarBar,
            MaterialButton shareButton,
            MaterialButton exportButton,
            MaterialTextView titleLabel,
            MaterialTextView subtitleLabel,
            HorizontalScrollView tagScroll,
            LinearLayout tagRow,
            LinearLayout chipRow,
            HorizontalScrollView filterScroll,
            MaterialTextView filterLabel,
            ShapeableImageView avatarImage,
            MaterialTextView nameLabel,
            LinearLayout infoRow,
            MaterialTextView infoLabel,
            MaterialDivider separatorDivider,
            LinearLayout actionRow,
            ImageTextBinding actionBar,
            Guideline contentGuideline,
            LinearLayout footerRow,
            MaterialButton firstFooterButton,
            MaterialButton secondFooterButton,
            MaterialButton thirdFooterButton,
            ImageTextBinding footerBar,
            MaterialButton fourthFooterButton,
            ImageTextBinding leftIconBar,
            ImageTextBinding rightIconBar,
            ShapeableImageView thumbnailImage,
            ConstraintLayout thumbnailLayout,
            MaterialButton primaryActionButton,
            FlexboxLayout chipGroup,
            ConstraintLayout optionsLayout,
            LinearLayout optionsRow,
            MaterialTextView optionsLabel,
            RecyclerView itemList,
            MaterialCheckBox rememberCheckBox,
            TextView hintText,
            LinearLayout hintRow,
            TextInputEditText searchInput,
            TextInputLayout searchInputLayout,
            ConstraintLayout searchLayout,
            LinearLayout pickerRow,
            TextInputEditText pickerInput,
            TextInputLayout pickerInputLayout,
            TextInputEditText dateInput,
            TextInputLayout dateInputLayout,
            ConstraintLayout dateLayout,
            TextInputEditText timeInput,
            TextInputLayout timeInputLayout,
            ConstraintLayout timeLayout,
            MaterialCheckBox firstCheckBox,
            MaterialCheckBox secondCheckBox,
            ConstraintLayout checkBoxLayout,
            MaterialCheckBox thirdCheckBox,
            TextInputEditText codeInput,
            TextInputLayout codeInputLayout,
            LinearLayout codeRow,
            NestedScrollView bodyScroll,
            MaterialTextView bodyText,
            ConstraintLayout bodyLayout,
            LinearLayout bottomRow,
            MaterialTextView bottomText,
            RecyclerView bottomList,
            MaterialCheckBox agreeCheckBox,
            RecyclerView secondList,
            TextInputEditText extraInput,
            TextInputLayout extraInputLayout,
            MaterialCheckBox optionCheckBox,
            MaterialCheckBox choiceCheckBox,
            MaterialButton submitButton,
            NestedScrollView mainScroll,
            ConstraintLayout mainLayout,
            ConstraintLayout rootLayout,
            IncludedRowBinding2 firstItemBinding,
            IncludedRowBinding2 secondItemBinding,
            IncludedRowBinding2 thirdItemBinding,
            IncludedRowBinding2 fourthItemBinding,
            IncludedRowBinding2 fifthItemBinding,
            IncludedRowBinding2 sixthItemBinding,
            IncludedRowBinding2 seventhItemBinding,
            IncludedRowBinding2 eighthItemBinding,
            Guideline topGuideline,
            MaterialButton cornerButton,
            MaterialToolbar mainToolbar,
            Guideline bottomGuideline,
            TextInputEditText noteInput,
            TextInputLayout noteInputLayout,
            TextInputEditText extraNoteInput,
            TextInputLayout extraNoteInputLayout) {
        // Java requires the super call first; ViewDataBinding keeps the root view and uses
        // localFieldCount to size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        // Plain assignments with no null checks: a null argument leaves that field null for the
        // life of the binding, since final fields cannot be reassigned.
        this.emailInputLayout = emailInputLayout;
        this.emailInput = emailInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.addressInputLayout = addressInputLayout;
        this.cityInput = cityInput;
        this.cityInputLayout = cityInputLayout;
        this.zipInput = zipInput;
        this.zipInputLayout = zipInputLayout;
        this.detailsGroup = detailsGroup;
        this.headerLayout = headerLayout;
        this.titleInput = titleInput;
        this.titleInputLayout = titleInputLayout;
        this.statusText = statusText;
        this.passwordInputLayout = passwordInputLayout;
        this.confirmInputLayout = confirmInputLayout;
        this.notesInputLayout = notesInputLayout;
        this.notesInput = notesInput;
        this.editButton = editButton;
        this.topToolbarBar = topToolbarBar;
        this.shareButton = shareButton;
        this.exportButton = exportButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.tagScroll = tagScroll;
        this.tagRow = tagRow;
        this.chipRow = chipRow;
        this.filterScroll = filterScroll;
        this.filterLabel = filterLabel;
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
        this.infoRow = infoRow;
        this.infoLabel = infoLabel;
        this.separatorDivider = separatorDivider;
        this.actionRow = actionRow;
        this.actionBar = actionBar;
        this.contentGuideline = contentGuideline;
        this.footerRow = footerRow;
        this.firstFooterButton = firstFooterButton;
        this.secondFooterButton = secondFooterButton;
        this.thirdFooterButton = thirdFooterButton;
        this.footerBar = footerBar;
        this.fourthFooterButton = fourthFooterButton;
        this.leftIconBar = leftIconBar;
        this.rightIconBar = rightIconBar;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailLayout = thumbnailLayout;
        this.primaryActionButton = primaryActionButton;
        this.chipGroup = chipGroup;
        this.optionsLayout = optionsLayout;
        this.optionsRow = optionsRow;
        this.optionsLabel = optionsLabel;
        this.itemList = itemList;
        this.rememberCheckBox = rememberCheckBox;
        this.hintText = hintText;
        this.hintRow = hintRow;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.searchLayout = searchLayout;
        this.pickerRow = pickerRow;
        this.pickerInput = pickerInput;
        this.pickerInputLayout = pickerInputLayout;
        this.dateInput = dateInput;
        this.dateInputLayout = dateInputLayout;
        this.dateLayout = dateLayout;
        this.timeInput = timeInput;
        this.timeInputLayout = timeInputLayout;
        this.timeLayout = timeLayout;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.checkBoxLayout = checkBoxLayout;
        this.thirdCheckBox = thirdCheckBox;
        this.codeInput = codeInput;
        this.codeInputLayout = codeInputLayout;
        this.codeRow = codeRow;
        this.bodyScroll = bodyScroll;
        this.bodyText = bodyText;
        this.bodyLayout = bodyLayout;
        this.bottomRow = bottomRow;
        this.bottomText = bottomText;
        this.bottomList = bottomList;
        this.agreeCheckBox = agreeCheckBox;
        this.secondList = secondList;
        this.extraInput = extraInput;
        this.extraInputLayout = extraInputLayout;
        this.optionCheckBox = optionCheckBox;
        this.choiceCheckBox = choiceCheckBox;
        this.submitButton = submitButton;
        this.mainScroll = mainScroll;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        // The included row bindings are stored as given; their own views were bound when each
        // included binding was created, not here.
        this.firstItemBinding = firstItemBinding;
        this.secondItemBinding = secondItemBinding;
        this.thirdItemBinding = thirdItemBinding;
        this.fourthItemBinding = fourthItemBinding;
        this.fifthItemBinding = fifthItemBinding;
        this.sixthItemBinding = sixthItemBinding;
        this.seventhItemBinding = seventhItemBinding;
        this.eighthItemBinding = eighthItemBinding;
        this.topGuideline = topGuideline;
        this.cornerButton = cornerButton;
        this.mainToolbar = mainToolbar;
        this.bottomGuideline = bottomGuideline;
        this.noteInput = noteInput;
        this.noteInputLayout = noteInputLayout;
        this.extraNoteInput = extraNoteInput;
        this.extraNoteInputLayout = extraNoteInputLayout;
    }

    /**
     * Entry point for handing the view model to the binding; the subclass decides whether and when
     * views are refreshed from it.
     */
    public abstract void setViewModel(FieldSettingsViewModel viewModel);

    /**
     * Accepts null; how null differs from false is up to the subclass, and the same holds for the
     * next two setters.
     */
    public abstract void setIsEditable(Boolean isEditable);

    public abstract void setIsExpanded(Boolean isExpanded);

    public abstract void setIsChecked(Boolean isChecked);
}
