/*
 * Resolves theme attributes to color ints or color lists, and derives colors by alpha scaling,
 * compositing and blending. Every attribute lookup ends in resolveColorValue, so a color resource
 * reference wins over inline data. getThemeColorOr, getViewColorOr and resolveThemeColor turn an
 * unresolved attribute into a default or null, while getColorByName and getViewColor go through
 * resolveTypedValueOrThrow instead.
 */
package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class ColorHelper {

    /**
     * Scales the color's existing alpha rather than replacing it. Alpha 128 on an opaque color
     * gives 255*128/255 = 128, and on a color with alpha 128 gives 16384/255 = 64 after integer
     * division. An alpha outside 0..255 makes setAlphaComponent throw.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int getThemeColorOr(Context context, int attrId, int defaultColor) {
        Integer color = resolveThemeColor(context, attrId);
        return color != null ? color : defaultColor;
    }

    public static int getColorByName(Context context, int theme, String colorName) {
        return resolveColorValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, theme, colorName));
    }

    public static int getViewColor(View view, int attrId) {
        return resolveColorValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attrId));
    }

    public static int getViewColorOr(View view, int attrId, int defaultColor) {
        return getThemeColorOr(view.getContext(), attrId, defaultColor);
    }

    /**
     * Returns a boxed Integer so an unresolved attribute (null) stays distinct from a resolved
     * color of 0.
     */
    public static Integer resolveThemeColor(Context context, int attrId) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
        if (typedValue != null) {
            return resolveColorValue(context, typedValue);
        }
        return null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attrId) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
        if (typedValue == null) return null;

        // A resource reference is preferred, and inline data of 0 is treated like no value and
        // yields null.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        } else if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // Only the exact value 0 is excluded; otherwise luminance must exceed half, so white (1.0)
        // is light while mid grey 0xFF808080 (about 0.22) is not.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5;
    }

    static boolean isDynamicColorEnabled(Context context) {
        // Reports true when the attribute is not set in the theme.
        return MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.isMaterial3DynamicColorApplied, true);
    }

    public static int compositeOver(int foreground, int background) {
        // The arguments reach compositeColors in reverse order, background first; callers depend on this order.
        return ColorUtils.compositeColors(background, foreground);
    }

    public static int blendColors(int baseColor, int mixColor, float alpha) {
        // The mix color's alpha is scaled by alpha and the result is drawn over baseColor. Alpha
        // 0.5 on an opaque mix gives Math.round(127.5) = 128. The product must stay within 0..255
        // or setAlphaComponent throws.
        return compositeOver(baseColor, ColorUtils.setAlphaComponent(mixColor, Math.round(Color.alpha(mixColor) * alpha)));
    }

    public static int blendViewColors(View view, int baseAttrId, int mixAttrId, float alpha) {
        return blendColors(getViewColor(view, baseAttrId), getViewColor(view, mixAttrId), alpha);
    }

    /**
     * typedValue must be non-null. A nonzero resourceId resolves through ContextCompat; otherwise data is
     * the color.
     */
    private static int resolveColorValue(Context context, TypedValue typedValue) {
        return typedValue.resourceId != 0
                ? ContextCompat.getColor(context, typedValue.resourceId)
                : typedValue.data;
    }
}
