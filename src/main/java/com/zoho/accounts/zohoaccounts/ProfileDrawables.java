/*
 * Exposes the app's default avatar drawable id to library code.
 */
package com.zoho.accounts.zohoaccounts;

public final class ProfileDrawables {
    public static final int defaultAvatar = com.zoho.sign.zohosign.R.drawable.default_avatar;
}
