/*
 * Constants that let library code name the app module's data-centre display-name string resources.
 */
package com.zoho.accounts.zohoaccounts;

public final class DataCenterResIds {
    public static final int cnDisplayName = com.zoho.sign.zohosign.R.string.cn_display_name;
    public static final int comDisplayName = com.zoho.sign.zohosign.R.string.com_display_name;
    public static final int uaeDisplayName = com.zoho.sign.zohosign.R.string.uae_display_name;
}
