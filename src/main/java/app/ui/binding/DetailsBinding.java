/*
 * Declares the data-binding base for one layout: public final fields for each of its views, plus
 * static factories that inflate it through ViewDataBinding. The class is abstract, so
 * inflateInternal must return a concrete subclass, which supplies the views to the protected
 * constructor in its positional order. inflate uses DataBindingUtil's default component, while
 * inflateWithComponent lets a caller pass one explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Extends ViewDataBinding, so rebinding, dirty tracking and root tagging live in the superclass
 * and in subclasses. This class only holds the view references.
 */
public abstract class DetailsBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialTextView firstLabel;
    public final MaterialTextView firstValue;
    public final TableRow firstRow;
    public final MaterialTextView secondLabel;
    public final MaterialTextView secondValue;
    public final MaterialTextView secondNote;
    public final TableRow secondRow;
    public final MaterialTextView listTitle;
    /**
     * Group is a ConstraintLayout helper. It draws no content of its own and acts on other views
     * of the constraint layout; the same holds for tableGroup.
     */
    public final Group listGroup;
    public final RecyclerView itemList;
    public final MaterialTextView inputTitle;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final MaterialTextView thirdLabel;
    public final MaterialTextView thirdValue;
    public final TableRow thirdRow;
    public final MaterialTextView cardTitle;
    public final ConstraintLayout cardContent;
    public final MaterialCardView card;
    public final Group tableGroup;
    public final MaterialTextView tableTitle;
    public final TableLayout table;
    public final MaterialTextView switchLabel;
    public final MaterialSwitch optionSwitch;
    /**
     * A ConstraintLayout Barrier, which takes its position from the views it references rather
     * than from a size of its own.
     */
    public final Barrier barrier;
    public final View spacer;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;
    public final MaterialButton actionButton;
    public final LinearLayout buttonBar;
    public final MaterialTextView fourthLabel;
    public final MaterialTextView fourthValue;
    public final TableRow fourthRow;
    public final MaterialTextView secondInputTitle;
    public final TextInputEditText secondInputEdit;
    public final TextInputLayout secondInputLayout;
    public final MaterialToolbar toolbar;
    public final MaterialDivider toolbarDivider;

    /**
     * Arguments are positional. Most are MaterialTextView, TableRow or Group, so swapping two of
     * one type compiles but binds the wrong view. bindingComponent and localFieldCount go straight to ViewDataBinding as the
     * binding component and the observed local field count.
     */
    protected DetailsBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView firstLabel, MaterialTextView firstValue, TableRow firstRow, MaterialTextView secondLabel, MaterialTextView secondValue, MaterialTextView secondNote, TableRow secondRow, MaterialTextView listTitle, Group listGroup, RecyclerView itemList, MaterialTextView inputTitle, TextInputEditText inputEdit, TextInputLayout inputLayout, MaterialTextView thirdLabel, MaterialTextView thirdValue, TableRow thirdRow, MaterialTextView cardTitle, ConstraintLayout cardContent, MaterialCardView card, Group tableGroup, MaterialTextView tableTitle, TableLayout table, MaterialTextView switchLabel, MaterialSwitch optionSwitch, Barrier barrier, View spacer, ConstraintLayout contentLayout, NestedScrollView scrollView, MaterialButton actionButton, LinearLayout buttonBar, MaterialTextView fourthLabel, MaterialTextView fourthValue, TableRow fourthRow, MaterialTextView secondInputTitle, TextInputEditText secondInputEdit, TextInputLayout secondInputLayout, MaterialToolbar toolbar, MaterialDivider toolbarDivider) {
        // The superclass must be initialised first, so the fields are set only after it. The view
        // arguments are stored as given, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.firstRow = firstRow;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.secondNote = secondNote;
        this.secondRow = secondRow;
        this.listTitle = listTitle;
        this.listGroup = listGroup;
        this.itemList = itemList;
        this.inputTitle = inputTitle;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.thirdRow = thirdRow;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.card = card;
        this.tableGroup = tableGroup;
        this.tableTitle = tableTitle;
        this.table = table;
        this.switchLabel = switchLabel;
        this.optionSwitch = optionSwitch;
        this.barrier = barrier;
        this.spacer = spacer;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.buttonBar = buttonBar;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.fourthRow = fourthRow;
        this.secondInputTitle = secondInputTitle;
        this.secondInputEdit = secondInputEdit;
        this.secondInputLayout = secondInputLayout;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

    /**
     * Marked deprecated; inflate below calls it with the default component.
     */
    @Deprecated
    public static DetailsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast assumes LayoutIds.FRAGMENT_FEEDBACK produces a DetailsBinding. Any other binding class
        // fails here with ClassCastException.
        return (DetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_FEEDBACK, parent, attachToParent, bindingComponent);
    }

    /**
     * Gives the same result as inflateWithComponent with DataBindingUtil.getDefaultComponent(). A
     * component set through DataBindingUtil.setDefaultComponent therefore applies here, and when
     * none is set, null is passed on.
     */
    public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
