/*
 * Holds typed references to the home screen's views for a data-binding layout; a concrete subclass
 * passes the already located views through the protected constructor, which forwards the binding
 * component, root and local field count to ViewDataBinding before storing them.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.ViewDataBinding;

public abstract class HomeScreenBinding extends ViewDataBinding {
    /** Body layout. */
    public final LinearLayout bodyLayout;

    /**
     * A plain FrameLayout, unlike the FragmentContainerView that FragmentHostBinding exposes.
     */
    public final FrameLayout fragmentContainer;

    public final CircularProgressIndicator progressIndicator;

    public final ViewPager2 viewPager;

    public final MaterialToolbar toolbar;

    /** Divider. */
    public final MaterialDivider divider;

    /** Wire native views from the generated binding. */
    protected HomeScreenBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            LinearLayout bodyLayout,
            FrameLayout fragmentContainer,
            CircularProgressIndicator progressIndicator,
            ViewPager2 viewPager,
            MaterialToolbar toolbar,
            MaterialDivider divider) {
        // super has to be the first statement, so the parent binding is set up before any view
        // field is assigned.
        super(bindingComponent, rootView, localFieldCount);
        this.bodyLayout = bodyLayout;
        this.fragmentContainer = fragmentContainer;
        this.progressIndicator = progressIndicator;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
