/*
 * Non-instantiable holder of the app's photo server URL array resource id.
 */
package com.zoho.accounts.zohoaccounts;

final class ResourceIds {
    static final int photoServerUrls = com.zoho.sign.zohosign.R.array.photo_server_urls;

    private ResourceIds() {
    }
}
