/*
 * Holds two kinds of int fields for other code to read by name: seventy-seven reassignable static
 * values written as literal numbers, and thirteen final values set from attribute entries of an R
 * class in another package. The final fields cannot be changed after the class is initialized,
 * while any code may overwrite the literal ones.
 */
package app.res;

public final class StyleIds {  
    /**
     * style1 to style26 rise with their suffix, from 2130969074 to 2130969480, with gaps of one or
     * more between most neighbours.
     */
    public static int style1 =  2130969074;
    public static int style2 =  2130969111;
    public static int style3 =  2130969222;
    public static int style4 =  2130969224;
    public static int style5 =  2130969225;
    public static int style6 =  2130969357;
    public static int style7 =  2130969385;
    public static int style8 =  2130969390;
    public static int style9 =  2130969391;
    public static int style10 =  2130969404;
    public static int style11 =  2130969410;
    public static int style12 =  2130969412;
    public static int style13 =  2130969415;
    public static int style14 =  2130969425;
    public static int style15 =  2130969426;
    public static int style16 =  2130969464;
    public static int style17 =  2130969467;
    public static int style18 =  2130969468;
	public static int style19 =  2130969470;
    public static int style20 =  2130969471;
    public static int style21 =  2130969472;
    public static int style22 =  2130969473;
    public static int style23 =  2130969474;
    public static int style24 =  2130969478;
    public static int style25 =  2130969479;
    public static int style26 =  2130969480;
    /**
     * From here, two series alternate line by line. style27 to style52 start at 2130968622, below
     * every earlier value, while style53 to style77 continue upward from 2130969482, just above
     * style26's 2130969480. Reading the source from top to bottom therefore does not give the
     * values in sorted order.
     */
    public static int style27 =  2130968622;
    public static int style53 =  2130969482;
    public static int style28 =  2130968637;
    public static int style54 =  2130969483;
    public static int style29 =  2130968654;
    public static int style55 =  2130969485;
    public static int style30 =  2130968679;
    public static int style56 =  2130969486;
    public static int style31 =  2130968716;
    public static int style57 =  2130969510;
    public static int style32 =  2130968718;
    public static int style58 =  2130969514;
    public static int style33 =  2130968772;
    public static int style59 =  2130969590;
    public static int style34 =  2130968798;
    public static int style60 =  2130969684;
    public static int style35 =  2130968802;
    public static int style61 =  2130969685;
    public static int style36 =  2130968807;
    public static int style62 =  2130969686;
    public static int style37 =  2130968838;
    public static int style63 =  2130969722;
    public static int style38 =  2130968844;
    public static int style64 =  2130969723;
    public static int style39 =  2130968845;
	public static int style65 =  2130969724;
    public static int style40 =  2130968847;
    public static int style66 =  2130969725;
    public static int style41 =  2130968863;
    public static int style67 =  2130969726;
    public static int style42 =  2130968865;
    public static int style68 =  2130969727;
    public static int style43 =  2130968872;
	public static int style69 =  2130969728;
    public static int style44 =  2130968879;
    public static int style70 =  2130969729;
    public static int style45 =  2130968886;
    public static int style71 =  2130969782;
    public static int style46 =  2130968888;
    public static int style72 =  2130969798;
    public static int style47 =  2130969022;
    public static int style73 =  2130969816;
    public static int style48 =  2130969025;
    public static int style74 =  2130969829;
    public static int style49 =  2130969027;
    public static int style75 =  2130969846;
    public static int style50 =  2130969028;
    public static int style76 =  2130969857;
    public static int style51 =  2130969029;
    public static int style77 =  2130969905;
    /**
     * style52 has no partner after it, so the lower series holds one more field than the higher
     * one: 26 against 25.
     */
    public static int style52 =  2130969035;

    /**
     * Unlike the fields above, these are final and take their values from the R class's attr
     * entries rather than from literals, so they carry whatever values that class holds and cannot
     * be reassigned at runtime. Each name is the camel-case form of its entry; for example,
     * mandatoryMarkStyle comes from mandatory_mark_style.
     */
    public static final int accentStyle = com.zoho.sign.zohosign.R.attr.accent_style;
    public static final int colorDestructive = com.zoho.sign.zohosign.R.attr.color_destructive;
    public static final int errorColor = com.zoho.sign.zohosign.R.attr.error_color;
    public static final int errorText = com.zoho.sign.zohosign.R.attr.error_text;
    public static final int highlightColor = com.zoho.sign.zohosign.R.attr.highlight_color;
    public static final int loaderTint = com.zoho.sign.zohosign.R.attr.loader_tint;
    public static final int mandatoryMarkColor = com.zoho.sign.zohosign.R.attr.mandatory_mark_color;
    public static final int mandatoryMarkStyle = com.zoho.sign.zohosign.R.attr.mandatory_mark_style;
    public static final int notificationColor = com.zoho.sign.zohosign.R.attr.notification_color;
    public static final int selectedChipColor = com.zoho.sign.zohosign.R.attr.selected_chip_color;
    public static final int selectedItemColor = com.zoho.sign.zohosign.R.attr.selected_item_color;
    public static final int selectedOption = com.zoho.sign.zohosign.R.attr.selected_option;
    public static final int selectedStateAttr = com.zoho.sign.zohosign.R.attr.selected_state_attr;
}
