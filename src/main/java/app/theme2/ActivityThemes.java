/*
 * Forces a style onto a context's theme and, for an Activity, onto the theme of its decor view's
 * context as well, which may be a separate theme object.
 */
package app.theme2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public final class ActivityThemes {

    public static void applyThemeOverlay(Context context, int styleId) {
        context.getTheme().applyStyle(styleId, true);

        if (context instanceof Activity) {
            Resources.Theme activityTheme = getActivityTheme((Activity) context);
            if (activityTheme != null) {
                activityTheme.applyStyle(styleId, true);
            }
        }
    }

    private static Resources.Theme getActivityTheme(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            // peekDecorView never creates the decor view, so before the window content exists this
            // returns null and only the first applyStyle takes effect.
            View rootView = window.peekDecorView();
            if (rootView != null) {
                Context context = rootView.getContext();
                return context != null ? context.getTheme() : null;
            }
        }
        return null;
    }
}
