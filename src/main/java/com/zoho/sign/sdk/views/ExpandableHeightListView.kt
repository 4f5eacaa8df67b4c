package com.zoho.sign.sdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

/**
 * Expandable height listview
 * A list view that can be expanded based on the number of items in it
 *
 * @constructor Creates the instance of an expandable height listview
 *
 * @param context To get the context of the activity
 * @param attrs To get the attributes set of the list view used within the list
 */
class ExpandableHeightListView(context: Context, attrs: AttributeSet) : ListView(context, attrs) {
   //region override  onMeasure
    // Computes the measures of the amount of space required to lay out the whole listview
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with a very large AT_MOST height so that the list takes the height of all its
        // rows instead of limiting itself to the offered space.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(16777215,View.MeasureSpec.AT_MOST))
        // Stores the full measured height in the layout params so the parent lays the list out at
        // that height.
        layoutParams.height = measuredHeight
    }
    //endregion
}
