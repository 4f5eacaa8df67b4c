/*
 * Holds references to a LinearLayout root containing a TabLayout and a ViewPager2, each found once
 * by ID so callers avoid repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final ViewPager2 viewPager;

	private TabPagerBinding(@NonNull LinearLayout rootView,
			@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching so parent's layout parameters still apply. A true
		// attachToParent then requires a non-null parent for addView.
		View root = inflater.inflate(LayoutIds.tab_pager, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TabPagerBinding bind(@NonNull View rootView) {
		int id;
		// Looks up tab_layout and then view_pager. A break leaves id on whichever is missing
		// first, and that name goes into the exception message.
		missingId: {
			TabLayout tabLayout;
			id = ViewIds.tab_layout;
			tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			ViewPager2 viewPager;
			id = ViewIds.view_pager;
			viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws a ClassCastException.
			return new TabPagerBinding((LinearLayout) rootView, tabLayout,
					viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
