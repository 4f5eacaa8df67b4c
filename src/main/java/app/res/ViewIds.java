/*
 * Holds int fields for other code to read by name: fifty-seven reassignable static values given as
 * literals, and three final values taken from the id entries of an R class in another package. The
 * literal fields fall into several runs of rising values, declared out of value order.
 */
package app.res;

public final class ViewIds {
	/**
	 * view1 to view16 rise with their suffix, from 2131362937 to 2131362988. view17 to view20 then
	 * jump by hundreds; for example, view17 is 2131363536, which is 548 above view16.
	 */
	public static int view1 =  2131362937;
	public static int view2 =  2131362938;
	public static int view3 =  2131362939;
	public static int view4 =  2131362942;
	public static int view5 =  2131362943;
	public static int view6 =  2131362944;
	public static int view7 =  2131362945;
	public static int view8 =  2131362949;
	public static int view9 =  2131362951;
	public static int view10 =  2131362955;
	public static int view11 =  2131362983;
	public static int view12 =  2131362984;
	public static int view13 =  2131362985;
	public static int view14 =  2131362986;
	public static int view15 =  2131362987;
	public static int view16 =  2131362988;
	public static int view17 =  2131363536;
	public static int view18 =  2131363599;
	public static int view19 =  2131363850;
	public static int view20 =  2131363851;
	
	/**
	 * view21 to view26 continue upward from 2131363991 to 2131364000; the blank lines only group
	 * the source and do not change how the fields behave.
	 */
	public static int view21 =  2131363991;
	public static int view22 =  2131363992;
	public static int view23 =  2131363997;
	public static int view24 =  2131363998;
	public static int view25 =  2131363999;
	public static int view26 =  2131364000;

	/**
	 * view27 drops to 2131362045, below every value declared before it, and starts a lower series
	 * that interleaves with view53 to view57 for the next few lines.
	 */
	public static int view27 =  2131362045;

	/**
	 * view53 to view57 carry on the higher run after view26's 2131364000 and rise to 2131364194 at
	 * view57.
	 */
	public static int view53 =  2131364001;
	public static int view28 =  2131362081;
	public static int view54 =  2131364002;
	
	public static int view29 =  2131362087;
	public static int view55 =  2131364037;
	public static int view30 =  2131362119;
	public static int view56 =  2131364080;
	public static int view31 =  2131362150;
	public static int view57 =  2131364194;
	/**
	 * From view32 to view52 only the lower series remains, and it climbs to view52's 2131362936,
	 * which is one below view1.
	 */
	public static int view32 =  2131362278;
	public static int view33 =  2131362280;
	public static int view34 =  2131362281;
	public static int view35 =  2131362671;
	public static int view36 =  2131362760;
	public static int view37 =  2131362899;
	public static int view38 =  2131362900;
	public static int view39 =  2131362901;
	public static int view40 =  2131362904;
	public static int view41 =  2131362906;
	public static int view42 =  2131362907;
	public static int view43 =  2131362909;
	public static int view44 =  2131362916;
	public static int view45 =  2131362926;
	public static int view46 =  2131362928;
	public static int view47 =  2131362929;
	public static int view48 =  2131362930;
	public static int view49 =  2131362931;
	public static int view50 =  2131362934;
	public static int view51 =  2131362935;
	public static int view52 =  2131362936;

    /**
     * These three are final and set from the R class's id entries, so they cannot be reassigned.
     * Their names are camel-case forms of those entries, except that bottomSheet drops the design_
     * prefix of design_bottom_sheet.
     */
    public static final int bottomSheet = com.zoho.sign.zohosign.R.id.design_bottom_sheet;
    public static final int bottomSheetFrame = com.zoho.sign.zohosign.R.id.bottom_sheet_frame;
    public static final int snackbarText = com.zoho.sign.zohosign.R.id.snackbar_text;
}
