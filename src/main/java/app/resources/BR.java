package app.resources;

public class BR {
    public static final int _all = 0;
    public static final int checked = 1;
    public static final int drawable = 2;
    public static final int enabled = 3;
    public static final int hint = 4;
    public static final int icon = 5;
    public static final int image = 6;
    public static final int isEditable = 7;
    public static final int isExpanded = 8;
    public static final int label = 9;
    public static final int loading = 10;
    public static final int subtitle = 11;
    public static final int text = 12;
    public static final int thumbnailVisible = 13;
    public static final int title = 14;
    public static final int titleVisible = 15;
    public static final int viewModel = 16;
    public static final int visible = 17;
}
