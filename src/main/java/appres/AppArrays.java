/*
 * Gives the status_filter_titles array id a short name outside the app's R class.
 */
package appres;

public final class AppArrays {
    public static final int statusFilterTitles = com.zoho.sign.zohosign.R.array.status_filter_titles;
}
