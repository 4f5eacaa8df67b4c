/*
 * Singleton strategy that installs the color map as a resources loader and forces the za.l_2.h
 * style onto the context's theme only if that install succeeded.
 */
package app.theme2;

import android.content.Context;

import java.util.Map;

class ThemeOverlayLoader implements ThemeOverlayStrategy {

    static ThemeOverlayStrategy getInstance() {
        return Holder.instance;
    }

    /**
     * Created on the first getInstance call; class initialization makes it a single instance.
     */
    private static class Holder {
        private static final ThemeOverlayLoader instance = new ThemeOverlayLoader();
    }

    @Override
    public boolean apply(Context context, Map<Integer, Integer> colorMap) {
        if (ResourcesLoaderHelper.loadResources(context, colorMap)) {
            ActivityThemes.applyThemeOverlay(context, za.l_2.h);
            return true;
        }
        return false;
    }

    private ThemeOverlayLoader() {}
}
