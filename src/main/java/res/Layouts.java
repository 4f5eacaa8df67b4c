/*
 * Aliases four layout ids; screen refers to the activity_creator layout, not to a layout named
 * screen.
 */
package res;

public final class Layouts {
    public static final int action_bar = com.zoho.sign.zohosign.R.layout.action_bar;
    public static final int list_item = com.zoho.sign.zohosign.R.layout.list_item;
    public static final int list_item_drop_down_selection = com.zoho.sign.zohosign.R.layout.list_item_drop_down_selection;
    public static final int screen = com.zoho.sign.zohosign.R.layout.activity_creator;
}
