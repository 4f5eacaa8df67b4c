/*
 * Gives the no_network drawable id a short name outside the app's R class.
 */
package appres;

public final class AppDrawables {
    public static final int no_network = com.zoho.sign.zohosign.R.drawable.no_network;
}
