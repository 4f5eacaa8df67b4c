/*
 * Gives twenty-six names each a fixed int from 0 to 25, written as literals rather than copied
 * from R, for use wherever an int id is compared.
 */
package app.resources;

public class BR {
    public static final int _all = 0;
    public static final int all = 1;
    public static final int checked = 2;
    public static final int dirty = 3;
    public static final int drawable = 4;
    public static final int enabled = 5;
    public static final int expanded = 6;
    public static final int hint = 7;
    public static final int icon = 8;
    public static final int image = 9;
    public static final int isChecked = 10;
    public static final int isEditable = 11;
    public static final int isExpanded = 12;
    public static final int label = 13;
    public static final int loading = 14;
    public static final int pageTitle = 15;
    public static final int position = 16;
    public static final int subtitle = 17;
    public static final int text = 18;
    public static final int thumbnailVisible = 19;
    public static final int title = 20;
    public static final int titleVisible = 21;
    public static final int viewModel = 22;
    public static final int visible = 23;
    /**
     * endValue and startValue follow the alphabetical run with 24 and 25; a new name needs the
     * next unused number, since two names sharing one could not be told apart.
     */
    public static final int endValue = 24;
    public static final int startValue = 25;
}
