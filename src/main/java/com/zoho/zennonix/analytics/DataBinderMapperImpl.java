/*
 * Tells the data-binding runtime how to build a binding for the one layout this module binds. A
 * layout id is looked up in layoutIds, and unknown ids return null. The known id builds
 * AppticsReviewConsentLayoutBindingImpl only when the view's tag names that layout.
 * collectDependencies adds the base adapters mapper as a dependency.
 */
package com.zoho.zennonix.analytics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.AppticsReviewConsentLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps the layout resource id to a case number starting at 1, because SparseIntArray.get
     * returns 0 for a missing key.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.zennonix_review_consent_layout, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final List<DataBinderMapper> views = new ArrayList<DataBinderMapper>(1);
        views.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return views;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Any other tag on this layout throws instead of returning null.
                    if("layout/zennonix_review_consent_layout_0".equals(tag)) {
                        return new AppticsReviewConsentLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zennonix_review_consent_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input returns null at once. For the known id, this form only rejects an
        // untagged first view, and it returns null for every id.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
