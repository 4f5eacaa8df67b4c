/*
 * Exposes one generated view id as a public static, non-final int.
 */
package app.support;

import com.zoho.sign.zohosign.R;

public final class ResourceIds {

  public static int resourceId = R.id.sign_out_manage;
}
