/*
 * Adds a ResourcesLoader built from the color map to the context's Resources and reports whether
 * one was built; on false nothing was added.
 */
package app.theme2;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;

import java.util.Map;

final class ResourcesLoaderHelper {

    static boolean loadResources(Context context, Map<Integer, Integer> colorMap) {
        ResourcesLoader loader = ResourcesLoaderFactory.create(context, colorMap);
        if (loader != null) {
            context.getResources().addLoaders(loader);
            return true;
        }
        return false;
    }

}
