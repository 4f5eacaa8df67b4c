/*
 * Holds twelve non-final int fields set from literals and eleven final fields that each copy an
 * R.style constant; it has no methods.
 */
package app.resources;

public final class ResourceIdsB {



    /**
     * The literal values ascend in declaration order, from 2132017523 at resIdA to 2132017728 at
     * resIdL. resIdB and resIdC, resIdF and resIdG, and resIdK and resIdL each differ by one. Any
     * caller can reassign these fields.
     */
    public static int resIdA = 2132017523;
    public static int resIdB = 2132017667;

    public static int resIdC = 2132017668;

    public static int resIdD = 2132017672;

    public static int resIdE = 2132017674;
    public static int resIdF = 2132017681;
    public static int resIdG = 2132017682;
    public static int resIdH = 2132017690;
    public static int resIdI = 2132017697;
    public static int resIdJ = 2132017712;
    public static int resIdK = 2132017727;
    public static int resIdL = 2132017728;

    /**
     * Final aliases, each named in camelCase after its snake_case R.style constant.
     */
    public static final int alertDialogStyle = com.zoho.sign.zohosign.R.style.alert_dialog_style;
    public static final int alertDialogTheme = com.zoho.sign.zohosign.R.style.alert_dialog_theme;
    public static final int bottomSheetAnimation = com.zoho.sign.zohosign.R.style.bottom_sheet_animation;
    public static final int defaultTheme = com.zoho.sign.zohosign.R.style.default_theme;
    public static final int dialogAnimation = com.zoho.sign.zohosign.R.style.dialog_animation;
    public static final int errorDialogTheme = com.zoho.sign.zohosign.R.style.error_dialog_theme;
    public static final int fullScreenDialogAnimation = com.zoho.sign.zohosign.R.style.full_screen_dialog_animation;
    /**
     * This field reads FullScreenDialogTheme, the only constant in this group whose name is not
     * written in snake_case.
     */
    public static final int fullScreenDialogTheme = com.zoho.sign.zohosign.R.style.FullScreenDialogTheme;
    public static final int pickerDialogTheme = com.zoho.sign.zohosign.R.style.picker_dialog_theme;
    public static final int progressDialogAnimation = com.zoho.sign.zohosign.R.style.progress_dialog_animation;
    public static final int selectedChipStyle = com.zoho.sign.zohosign.R.style.selected_chip_style;
}
