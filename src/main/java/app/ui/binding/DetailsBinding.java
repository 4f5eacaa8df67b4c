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
 * Data binding base for the details layout with 38 view references. A subclass supplies them in
 * the constructor, in the order its parameters list them.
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
     * one type compiles but binds the wrong view. obj and i go straight to ViewDataBinding as the
     * binding component and the observed local field count.
     */
    protected DetailsBinding(Object obj, View view, int i, MaterialTextView materialTextView, MaterialTextView materialTextView2, TableRow tableRow, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, TableRow tableRow2, MaterialTextView materialTextView6, Group group, RecyclerView recyclerView, MaterialTextView materialTextView7, TextInputEditText textInputEditText, TextInputLayout textInputLayout, MaterialTextView materialTextView8, MaterialTextView materialTextView9, TableRow tableRow3, MaterialTextView materialTextView10, ConstraintLayout constraintLayout, MaterialCardView materialCardView, Group group2, MaterialTextView materialTextView11, TableLayout tableLayout, MaterialTextView materialTextView12, MaterialSwitch materialSwitch, Barrier barrier, View view2, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, MaterialButton materialButton, LinearLayout linearLayout, MaterialTextView materialTextView13, MaterialTextView materialTextView14, TableRow tableRow4, MaterialTextView materialTextView15, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, MaterialToolbar materialToolbar, MaterialDivider materialDivider) {
        super(obj, view, i);
        this.firstLabel = materialTextView;
        this.firstValue = materialTextView2;
        this.firstRow = tableRow;
        this.secondLabel = materialTextView3;
        this.secondValue = materialTextView4;
        this.secondNote = materialTextView5;
        this.secondRow = tableRow2;
        this.listTitle = materialTextView6;
        this.listGroup = group;
        this.itemList = recyclerView;
        this.inputTitle = materialTextView7;
        this.inputEdit = textInputEditText;
        this.inputLayout = textInputLayout;
        this.thirdLabel = materialTextView8;
        this.thirdValue = materialTextView9;
        this.thirdRow = tableRow3;
        this.cardTitle = materialTextView10;
        this.cardContent = constraintLayout;
        this.card = materialCardView;
        this.tableGroup = group2;
        this.tableTitle = materialTextView11;
        this.table = tableLayout;
        this.switchLabel = materialTextView12;
        this.optionSwitch = materialSwitch;
        this.barrier = barrier;
        this.spacer = view2;
        this.contentLayout = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.actionButton = materialButton;
        this.buttonBar = linearLayout;
        this.fourthLabel = materialTextView13;
        this.fourthValue = materialTextView14;
        this.fourthRow = tableRow4;
        this.secondInputTitle = materialTextView15;
        this.secondInputEdit = textInputEditText2;
        this.secondInputLayout = textInputLayout2;
        this.toolbar = materialToolbar;
        this.toolbarDivider = materialDivider;
    }

    @Deprecated
    public static DetailsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast assumes LayoutIds.FRAGMENT_FEEDBACK produces a DetailsBinding. Any other binding class
        // fails here with ClassCastException.
        return (DetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_FEEDBACK, parent, attachToParent, bindingComponent);
    }

    public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same as inflateWithComponent, but with the default component from DataBindingUtil.
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
