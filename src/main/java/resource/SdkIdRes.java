/*
 * Aliases seven R.id values: an action icon, two text boxes and a widget container, plus three ids
 * whose names end in Tag.
 */
package resource;

public final class SdkIdRes {
    public static final int fieldActionIcon = com.zoho.sign.zohosign.R.id.field_action_icon;
    public static final int fieldIdTag = com.zoho.sign.zohosign.R.id.field_id_tag;
    public static final int fieldInitializedTag = com.zoho.sign.zohosign.R.id.field_initialized_tag;
    public static final int fieldTextBox = com.zoho.sign.zohosign.R.id.field_text_box;
    public static final int radioGroupTag = com.zoho.sign.zohosign.R.id.radio_group_tag;
    public static final int textBox = com.zoho.sign.zohosign.R.id.text_box;
    public static final int widgetFieldContainer = com.zoho.sign.zohosign.R.id.widget_field_container;
}
