/*
 * Collects integer identifiers as public static fields of one final class so that other code can
 * reach them through a single holder. The first group holds mutable int fields, and each is set to
 * the same number its name carries. The second group holds final int fields, and each copies a
 * view id from the R.id class of the app's resource package, sometimes under two spellings that
 * read the same R.id entry. No methods exist. All fields get their values during class
 * initialisation, which runs once on first access and also reads every R.id member referenced in
 * the second group.
 */
package app.resources;

/**
 * The class is final, so no subclass can be made. It declares no constructor, so Java supplies a
 * public no-argument one: `new ResourceIds()` compiles and yields an object with no instance
 * state. Every member is static and is reached through the class name, as in ResourceIds.toolbar.
 * Reading or writing any static field triggers initialisation of the whole class, which assigns
 * every field in declaration order before that first access completes.
 */
public final class ResourceIds {

	/**
	 * Holds 2131361939, the digits of its own name, so a caller reading
	 * ResourceIds.resource2131361939 gets 2131361939 unless some code has reassigned it. The field
	 * is static but not final, so its initialiser is not a constant expression. The field
	 * therefore cannot serve as a switch case label or an annotation element, and every read
	 * fetches the field at run time instead of being inlined into the caller.
	 */
	public static int resource2131361939 = 2131361939;

	/**
	 * No volatile modifier or synchronisation covers this field. If one thread assigns it a new
	 * value, the Java memory model does not promise that another thread will see the change, and
	 * such a reader may keep getting 2131362131. A change made after start-up reaches other
	 * threads reliably only through some happens-before edge, such as a lock or a volatile write.
	 */
	public static int resource2131362131 = 2131362131;

	/**
	 * Every literal in this group fits in a Java int. The largest, 2131364301, sits 16119346 below
	 * Integer.MAX_VALUE (2147483647), so no value wraps to a negative number. Arithmetic on them
	 * can wrap: 2131364301 plus 16119347 overflows to Integer.MIN_VALUE, so sums or offsets that
	 * may grow that large need long.
	 */
	public static int resource2131362262 = 2131362262;

	/**
	 * The fields in this group come in runs whose values climb and then fall back to the low end.
	 * This run climbs from 2131361939 through 2131362131, 2131362262 and this 2131362500 up to
	 * 2131364228, and the next run restarts at 2131361940. Declaration order is therefore not
	 * numeric order, so a value is best found by searching for its name rather than by scanning
	 * for its position.
	 */
	public static int resource2131362500 = 2131362500;

	/**
	 * The one rule this group keeps is that name and value match, as resource2131362599 holds
	 * 2131362599. If the value is edited without a rename, callers that pick the field by the
	 * number in its name get a different value than they expect. The compiler sees no link between
	 * the name and the literal, so nothing warns about the mismatch.
	 */
	public static int resource2131362599 = 2131362599;

	/**
	 * Public visibility lets code in any package both read and assign resource2131362808. The
	 * class offers no accessor through which writes pass, so tracing who changes the value means
	 * searching other code for the field name itself.
	 */
	public static int resource2131362808 = 2131362808;

	/**
	 * A second field with this same name would be a compile error, so each number can appear as a
	 * field name only once. Adding an entry for a number that already has one fails the build
	 * instead of creating a silent duplicate.
	 */
	public static int resource2131363182 = 2131363182;

	/**
	 * Without its initialiser the field would hold Java's default of 0 instead of 2131363420, and
	 * any caller comparing ids with == would then match nothing. The literal on the right is the
	 * only source of the value, and nothing else in the class derives it.
	 */
	public static int resource2131363420 = 2131363420;

	public static int resource2131363477 = 2131363477;

	public static int resource2131363703 = 2131363703;

	public static int resource2131363762 = 2131363762;

	public static int resource2131363975 = 2131363975;

	public static int resource2131364117 = 2131364117;

	public static int resource2131364228 = 2131364228;

	/**
	 * This second run starts 2288 lower than the last field of the first run, 2131364228, and
	 * exactly 1 higher than the first field of the first run, 2131361939. Read as rows, the first
	 * fields keep rising from run to run: 2131361939, 2131361940, 2131361960, 2131361966 and
	 * onward, up to the run that starts at 2131362061.
	 */
	public static int resource2131361940 = 2131361940;

	/**
	 * Reading even one mutable field here initialises the whole class, including the final fields
	 * further down that copy R.id members. Code that only wants resource2131362133 therefore still
	 * needs the R.id class to load and initialise at that moment, and a failure there surfaces as
	 * an error on this read.
	 */
	public static int resource2131362133 = 2131362133;

	public static int resource2131362263 = 2131362263;

	public static int resource2131362501 = 2131362501;

	public static int resource2131362602 = 2131362602;

	public static int resource2131362809 = 2131362809;

	public static int resource2131363183 = 2131363183;

	/**
	 * A test or caller that overwrites resource2131363422 can restore it only by writing the
	 * literal 2131363422 back, because the class keeps no second copy. After a change, the field
	 * name is the one place where the original number stays visible.
	 */
	public static int resource2131363422 = 2131363422;

	public static int resource2131363488 = 2131363488;

	public static int resource2131363704 = 2131363704;

	public static int resource2131363763 = 2131363763;

	public static int resource2131363976 = 2131363976;

	public static int resource2131364118 = 2131364118;

	public static int resource2131364229 = 2131364229;

	public static int resource2131361960 = 2131361960;

	public static int resource2131362134 = 2131362134;

	public static int resource2131362264 = 2131362264;

	public static int resource2131362502 = 2131362502;

	public static int resource2131362603 = 2131362603;

	public static int resource2131362810 = 2131362810;

	public static int resource2131363184 = 2131363184;

	public static int resource2131363423 = 2131363423;

	public static int resource2131363490 = 2131363490;

	public static int resource2131363705 = 2131363705;

	public static int resource2131363772 = 2131363772;

	public static int resource2131363977 = 2131363977;

	public static int resource2131364119 = 2131364119;

	public static int resource2131364230 = 2131364230;

	/**
	 * Storing these values in a collection boxes them as Integer. Integer.valueOf guarantees a
	 * shared cached object only for -128 to 127, so two boxes of 2131361966 may be different
	 * objects. Boxed copies must be compared with equals, while the int fields themselves compare
	 * correctly with ==.
	 */
	public static int resource2131361966 = 2131361966;

	public static int resource2131362135 = 2131362135;

	public static int resource2131362269 = 2131362269;

	public static int resource2131362503 = 2131362503;

	public static int resource2131362604 = 2131362604;

	public static int resource2131362811 = 2131362811;

	public static int resource2131363185 = 2131363185;

	public static int resource2131363424 = 2131363424;

	public static int resource2131363491 = 2131363491;

	public static int resource2131363706 = 2131363706;

	public static int resource2131363773 = 2131363773;

	public static int resource2131363979 = 2131363979;

	public static int resource2131364121 = 2131364121;

	public static int resource2131364231 = 2131364231;

	/**
	 * Because resource2131361967 is public and not final, reflection can overwrite it with
	 * Field.setInt and the new value is what later reads return. The same call on one of the
	 * static final fields below throws IllegalAccessException even after setAccessible(true), so
	 * only this first group can be changed that way.
	 */
	public static int resource2131361967 = 2131361967;

	public static int resource2131362136 = 2131362136;

	public static int resource2131362272 = 2131362272;

	public static int resource2131362504 = 2131362504;

	public static int resource2131362606 = 2131362606;

	public static int resource2131362812 = 2131362812;

	public static int resource2131363186 = 2131363186;

	public static int resource2131363425 = 2131363425;

	public static int resource2131363497 = 2131363497;

	public static int resource2131363707 = 2131363707;

	public static int resource2131363774 = 2131363774;

	public static int resource2131364005 = 2131364005;

	public static int resource2131364122 = 2131364122;

	public static int resource2131364232 = 2131364232;

	/**
	 * Integer.toString(resource2131361968) yields "2131361968", which is the text after the
	 * "resource" prefix in the field name. A check that builds "resource" plus the value and
	 * compares it with the field's name detects any entry whose number has been edited or
	 * reassigned.
	 */
	public static int resource2131361968 = 2131361968;

	public static int resource2131362137 = 2131362137;

	public static int resource2131362273 = 2131362273;

	public static int resource2131362505 = 2131362505;

	public static int resource2131362607 = 2131362607;

	public static int resource2131362813 = 2131362813;

	public static int resource2131363192 = 2131363192;

	public static int resource2131363426 = 2131363426;

	public static int resource2131363504 = 2131363504;

	public static int resource2131363708 = 2131363708;

	public static int resource2131363775 = 2131363775;

	public static int resource2131364006 = 2131364006;

	public static int resource2131364123 = 2131364123;

	public static int resource2131364233 = 2131364233;

	public static int resource2131361969 = 2131361969;

	public static int resource2131362138 = 2131362138;

	public static int resource2131362275 = 2131362275;

	public static int resource2131362506 = 2131362506;

	public static int resource2131362610 = 2131362610;

	public static int resource2131362814 = 2131362814;

	public static int resource2131363193 = 2131363193;

	public static int resource2131363427 = 2131363427;

	public static int resource2131363527 = 2131363527;

	public static int resource2131363709 = 2131363709;

	public static int resource2131363776 = 2131363776;

	public static int resource2131364008 = 2131364008;

	public static int resource2131364124 = 2131364124;

	public static int resource2131364234 = 2131364234;

	public static int resource2131361970 = 2131361970;

	public static int resource2131362139 = 2131362139;

	public static int resource2131362276 = 2131362276;

	public static int resource2131362507 = 2131362507;

	public static int resource2131362622 = 2131362622;

	public static int resource2131362815 = 2131362815;

	public static int resource2131363194 = 2131363194;

	public static int resource2131363428 = 2131363428;

	public static int resource2131363542 = 2131363542;

	public static int resource2131363710 = 2131363710;

	public static int resource2131363777 = 2131363777;

	public static int resource2131364009 = 2131364009;

	public static int resource2131364125 = 2131364125;

	public static int resource2131364235 = 2131364235;

	public static int resource2131361971 = 2131361971;

	public static int resource2131362140 = 2131362140;

	public static int resource2131362277 = 2131362277;

	public static int resource2131362508 = 2131362508;

	public static int resource2131362623 = 2131362623;

	public static int resource2131362816 = 2131362816;

	public static int resource2131363195 = 2131363195;

	public static int resource2131363429 = 2131363429;

	public static int resource2131363549 = 2131363549;

	public static int resource2131363711 = 2131363711;

	public static int resource2131363778 = 2131363778;

	public static int resource2131364011 = 2131364011;

	public static int resource2131364126 = 2131364126;

	public static int resource2131364236 = 2131364236;

	public static int resource2131361972 = 2131361972;

	public static int resource2131362141 = 2131362141;

	public static int resource2131362339 = 2131362339;

	public static int resource2131362509 = 2131362509;

	public static int resource2131362624 = 2131362624;

	public static int resource2131362817 = 2131362817;

	public static int resource2131363196 = 2131363196;

	public static int resource2131363430 = 2131363430;

	public static int resource2131363550 = 2131363550;

	public static int resource2131363712 = 2131363712;

	public static int resource2131363779 = 2131363779;

	public static int resource2131364013 = 2131364013;

	public static int resource2131364127 = 2131364127;

	public static int resource2131364237 = 2131364237;

	public static int resource2131361973 = 2131361973;

	public static int resource2131362152 = 2131362152;

	public static int resource2131362340 = 2131362340;

	public static int resource2131362510 = 2131362510;

	public static int resource2131362625 = 2131362625;

	public static int resource2131362818 = 2131362818;

	public static int resource2131363197 = 2131363197;

	public static int resource2131363431 = 2131363431;

	public static int resource2131363558 = 2131363558;

	public static int resource2131363713 = 2131363713;

	public static int resource2131363780 = 2131363780;

	public static int resource2131364017 = 2131364017;

	public static int resource2131364128 = 2131364128;

	public static int resource2131364238 = 2131364238;

	public static int resource2131361974 = 2131361974;

	public static int resource2131362162 = 2131362162;

	public static int resource2131362356 = 2131362356;

	public static int resource2131362518 = 2131362518;

	public static int resource2131362639 = 2131362639;

	public static int resource2131362819 = 2131362819;

	public static int resource2131363198 = 2131363198;

	public static int resource2131363432 = 2131363432;

	public static int resource2131363562 = 2131363562;

	public static int resource2131363714 = 2131363714;

	public static int resource2131363781 = 2131363781;

	public static int resource2131364018 = 2131364018;

	public static int resource2131364129 = 2131364129;

	public static int resource2131364239 = 2131364239;

	public static int resource2131361979 = 2131361979;

	public static int resource2131362163 = 2131362163;

	public static int resource2131362385 = 2131362385;

	public static int resource2131362519 = 2131362519;

	public static int resource2131362642 = 2131362642;

	public static int resource2131362820 = 2131362820;

	public static int resource2131363221 = 2131363221;

	public static int resource2131363433 = 2131363433;

	public static int resource2131363563 = 2131363563;

	public static int resource2131363715 = 2131363715;

	public static int resource2131363782 = 2131363782;

	public static int resource2131364020 = 2131364020;

	public static int resource2131364130 = 2131364130;

	public static int resource2131364240 = 2131364240;

	public static int resource2131361981 = 2131361981;

	public static int resource2131362164 = 2131362164;

	public static int resource2131362390 = 2131362390;

	public static int resource2131362524 = 2131362524;

	public static int resource2131362643 = 2131362643;

	public static int resource2131362822 = 2131362822;

	public static int resource2131363222 = 2131363222;

	public static int resource2131363434 = 2131363434;

	public static int resource2131363564 = 2131363564;

	public static int resource2131363717 = 2131363717;

	public static int resource2131363783 = 2131363783;

	public static int resource2131364021 = 2131364021;

	public static int resource2131364131 = 2131364131;

	public static int resource2131364241 = 2131364241;

	/**
	 * This run's first field is 9 above the previous run's first field, 2131361981, while its last
	 * field, 2131364242, is 1 above the previous run's last, 2131364241. Compared column by
	 * column, this run and the one before it differ by steps from 1 to 31; the largest step is
	 * from 2131362390 to 2131362421.
	 */
	public static int resource2131361990 = 2131361990;

	public static int resource2131362165 = 2131362165;

	public static int resource2131362421 = 2131362421;

	public static int resource2131362528 = 2131362528;

	public static int resource2131362644 = 2131362644;

	public static int resource2131362823 = 2131362823;

	public static int resource2131363228 = 2131363228;

	public static int resource2131363435 = 2131363435;

	public static int resource2131363565 = 2131363565;

	public static int resource2131363718 = 2131363718;

	public static int resource2131363784 = 2131363784;

	public static int resource2131364024 = 2131364024;

	public static int resource2131364132 = 2131364132;

	public static int resource2131364242 = 2131364242;

	public static int resource2131361993 = 2131361993;

	public static int resource2131362166 = 2131362166;

	public static int resource2131362422 = 2131362422;

	public static int resource2131362530 = 2131362530;

	public static int resource2131362646 = 2131362646;

	public static int resource2131362824 = 2131362824;

	public static int resource2131363233 = 2131363233;

	public static int resource2131363436 = 2131363436;

	public static int resource2131363566 = 2131363566;

	public static int resource2131363719 = 2131363719;

	public static int resource2131363786 = 2131363786;

	public static int resource2131364027 = 2131364027;

	public static int resource2131364133 = 2131364133;

	public static int resource2131364243 = 2131364243;

	public static int resource2131362005 = 2131362005;

	public static int resource2131362167 = 2131362167;

	public static int resource2131362423 = 2131362423;

	public static int resource2131362531 = 2131362531;

	public static int resource2131362647 = 2131362647;

	public static int resource2131362825 = 2131362825;

	public static int resource2131363239 = 2131363239;

	public static int resource2131363437 = 2131363437;

	public static int resource2131363567 = 2131363567;

	public static int resource2131363720 = 2131363720;

	public static int resource2131363787 = 2131363787;

	public static int resource2131364028 = 2131364028;

	public static int resource2131364134 = 2131364134;

	public static int resource2131364244 = 2131364244;

	public static int resource2131362007 = 2131362007;

	public static int resource2131362168 = 2131362168;

	public static int resource2131362424 = 2131362424;

	public static int resource2131362534 = 2131362534;

	public static int resource2131362648 = 2131362648;

	public static int resource2131362826 = 2131362826;

	public static int resource2131363246 = 2131363246;

	public static int resource2131363438 = 2131363438;

	public static int resource2131363585 = 2131363585;

	public static int resource2131363721 = 2131363721;

	public static int resource2131363788 = 2131363788;

	public static int resource2131364034 = 2131364034;

	public static int resource2131364135 = 2131364135;

	public static int resource2131364245 = 2131364245;

	/**
	 * The first fields of successive runs rise in uneven steps. The step from 2131362007 to this
	 * 2131362021 is 14, and the next steps are 1, 1 and then 23 up to 2131362046. Because there is
	 * no fixed stride, the position of a number between two runs cannot be worked out from the
	 * spacing.
	 */
	public static int resource2131362021 = 2131362021;

	public static int resource2131362169 = 2131362169;

	public static int resource2131362427 = 2131362427;

	public static int resource2131362537 = 2131362537;

	public static int resource2131362649 = 2131362649;

	public static int resource2131362827 = 2131362827;

	public static int resource2131363247 = 2131363247;

	public static int resource2131363439 = 2131363439;

	public static int resource2131363586 = 2131363586;

	public static int resource2131363722 = 2131363722;

	public static int resource2131363790 = 2131363790;

	public static int resource2131364035 = 2131364035;

	public static int resource2131364136 = 2131364136;

	public static int resource2131364246 = 2131364246;

	public static int resource2131362022 = 2131362022;

	public static int resource2131362172 = 2131362172;

	public static int resource2131362428 = 2131362428;

	public static int resource2131362538 = 2131362538;

	public static int resource2131362650 = 2131362650;

	public static int resource2131362828 = 2131362828;

	public static int resource2131363248 = 2131363248;

	public static int resource2131363441 = 2131363441;

	public static int resource2131363593 = 2131363593;

	public static int resource2131363723 = 2131363723;

	public static int resource2131363801 = 2131363801;

	public static int resource2131364061 = 2131364061;

	public static int resource2131364137 = 2131364137;

	public static int resource2131364247 = 2131364247;

	public static int resource2131362023 = 2131362023;

	public static int resource2131362173 = 2131362173;

	public static int resource2131362429 = 2131362429;

	public static int resource2131362539 = 2131362539;

	public static int resource2131362651 = 2131362651;

	public static int resource2131362829 = 2131362829;

	public static int resource2131363257 = 2131363257;

	public static int resource2131363442 = 2131363442;

	public static int resource2131363594 = 2131363594;

	public static int resource2131363724 = 2131363724;

	public static int resource2131363804 = 2131363804;

	public static int resource2131364062 = 2131364062;

	public static int resource2131364138 = 2131364138;

	public static int resource2131364248 = 2131364248;

	public static int resource2131362046 = 2131362046;

	public static int resource2131362174 = 2131362174;

	public static int resource2131362430 = 2131362430;

	public static int resource2131362540 = 2131362540;

	public static int resource2131362652 = 2131362652;

	public static int resource2131362831 = 2131362831;

	public static int resource2131363258 = 2131363258;

	public static int resource2131363443 = 2131363443;

	public static int resource2131363595 = 2131363595;

	public static int resource2131363725 = 2131363725;

	public static int resource2131363805 = 2131363805;

	public static int resource2131364064 = 2131364064;

	public static int resource2131364139 = 2131364139;

	public static int resource2131364249 = 2131364249;

	public static int resource2131362049 = 2131362049;

	public static int resource2131362175 = 2131362175;

	public static int resource2131362444 = 2131362444;

	public static int resource2131362541 = 2131362541;

	public static int resource2131362658 = 2131362658;

	public static int resource2131362834 = 2131362834;

	public static int resource2131363290 = 2131363290;

	public static int resource2131363444 = 2131363444;

	public static int resource2131363597 = 2131363597;

	public static int resource2131363726 = 2131363726;

	public static int resource2131363807 = 2131363807;

	public static int resource2131364065 = 2131364065;

	public static int resource2131364140 = 2131364140;

	public static int resource2131364250 = 2131364250;

	public static int resource2131362055 = 2131362055;

	public static int resource2131362176 = 2131362176;

	public static int resource2131362445 = 2131362445;

	public static int resource2131362542 = 2131362542;

	public static int resource2131362659 = 2131362659;

	public static int resource2131362835 = 2131362835;

	public static int resource2131363294 = 2131363294;

	public static int resource2131363445 = 2131363445;

	public static int resource2131363600 = 2131363600;

	public static int resource2131363727 = 2131363727;

	public static int resource2131363808 = 2131363808;

	public static int resource2131364066 = 2131364066;

	public static int resource2131364141 = 2131364141;

	public static int resource2131364251 = 2131364251;

	public static int resource2131362060 = 2131362060;

	public static int resource2131362177 = 2131362177;

	public static int resource2131362448 = 2131362448;

	public static int resource2131362543 = 2131362543;

	public static int resource2131362660 = 2131362660;

	public static int resource2131362836 = 2131362836;

	public static int resource2131363308 = 2131363308;

	public static int resource2131363446 = 2131363446;

	public static int resource2131363601 = 2131363601;

	public static int resource2131363728 = 2131363728;

	public static int resource2131363809 = 2131363809;

	public static int resource2131364067 = 2131364067;

	public static int resource2131364142 = 2131364142;

	public static int resource2131364252 = 2131364252;

	public static int resource2131362061 = 2131362061;

	public static int resource2131362178 = 2131362178;

	public static int resource2131362450 = 2131362450;

	public static int resource2131362544 = 2131362544;

	public static int resource2131362661 = 2131362661;

	public static int resource2131362850 = 2131362850;

	public static int resource2131363309 = 2131363309;

	public static int resource2131363447 = 2131363447;

	public static int resource2131363602 = 2131363602;

	public static int resource2131363729 = 2131363729;

	public static int resource2131363810 = 2131363810;

	public static int resource2131364069 = 2131364069;

	public static int resource2131364143 = 2131364143;

	/**
	 * resource2131364254 closes the fourteen-field run that started at 2131362061, and the next
	 * declaration drops by 2399 to 2131361855. Taking the rows in order, this is where the rising
	 * sequence of first fields breaks.
	 */
	public static int resource2131364254 = 2131364254;

	/**
	 * resource2131361855 holds the smallest number in this group, 84 below 2131361939, the first
	 * field of the earliest run. This run is one field longer than those before it: the leading
	 * 2131361855 is extra, and its second field, 2131362062, continues the first-column sequence
	 * that ended at 2131362061.
	 */
	public static int resource2131361855 = 2131361855;

	public static int resource2131362062 = 2131362062;

	public static int resource2131362179 = 2131362179;

	public static int resource2131362452 = 2131362452;

	public static int resource2131362551 = 2131362551;

	public static int resource2131362662 = 2131362662;

	public static int resource2131362868 = 2131362868;

	public static int resource2131363310 = 2131363310;

	public static int resource2131363448 = 2131363448;

	public static int resource2131363606 = 2131363606;

	public static int resource2131363731 = 2131363731;

	public static int resource2131363821 = 2131363821;

	public static int resource2131364070 = 2131364070;

	public static int resource2131364144 = 2131364144;

	/**
	 * resource2131364255 ends the first fifteen-field run. The runs that start from 2131361855
	 * through 2131361918 each hold fifteen fields and end above 2131364250, while the earlier runs
	 * hold fourteen and end at or below 2131364254.
	 */
	public static int resource2131364255 = 2131364255;

	public static int resource2131361867 = 2131361867;

	public static int resource2131362066 = 2131362066;

	public static int resource2131362180 = 2131362180;

	public static int resource2131362453 = 2131362453;

	public static int resource2131362552 = 2131362552;

	public static int resource2131362663 = 2131362663;

	public static int resource2131362877 = 2131362877;

	public static int resource2131363312 = 2131363312;

	public static int resource2131363449 = 2131363449;

	public static int resource2131363607 = 2131363607;

	public static int resource2131363732 = 2131363732;

	public static int resource2131363822 = 2131363822;

	public static int resource2131364071 = 2131364071;

	public static int resource2131364145 = 2131364145;

	public static int resource2131364256 = 2131364256;

	public static int resource2131361868 = 2131361868;

	public static int resource2131362069 = 2131362069;

	public static int resource2131362181 = 2131362181;

	public static int resource2131362455 = 2131362455;

	public static int resource2131362553 = 2131362553;

	public static int resource2131362664 = 2131362664;

	public static int resource2131362892 = 2131362892;

	public static int resource2131363313 = 2131363313;

	public static int resource2131363450 = 2131363450;

	public static int resource2131363608 = 2131363608;

	public static int resource2131363734 = 2131363734;

	public static int resource2131363823 = 2131363823;

	public static int resource2131364072 = 2131364072;

	public static int resource2131364146 = 2131364146;

	public static int resource2131364257 = 2131364257;

	public static int resource2131361869 = 2131361869;

	public static int resource2131362070 = 2131362070;

	public static int resource2131362182 = 2131362182;

	public static int resource2131362459 = 2131362459;

	public static int resource2131362554 = 2131362554;

	public static int resource2131362665 = 2131362665;

	public static int resource2131363013 = 2131363013;

	public static int resource2131363328 = 2131363328;

	public static int resource2131363451 = 2131363451;

	public static int resource2131363609 = 2131363609;

	public static int resource2131363735 = 2131363735;

	public static int resource2131363825 = 2131363825;

	public static int resource2131364081 = 2131364081;

	public static int resource2131364147 = 2131364147;

	public static int resource2131364261 = 2131364261;

	public static int resource2131361872 = 2131361872;

	public static int resource2131362071 = 2131362071;

	public static int resource2131362183 = 2131362183;

	public static int resource2131362471 = 2131362471;

	public static int resource2131362555 = 2131362555;

	public static int resource2131362667 = 2131362667;

	public static int resource2131363014 = 2131363014;

	public static int resource2131363329 = 2131363329;

	public static int resource2131363452 = 2131363452;

	public static int resource2131363610 = 2131363610;

	public static int resource2131363736 = 2131363736;

	public static int resource2131363826 = 2131363826;

	public static int resource2131364095 = 2131364095;

	public static int resource2131364148 = 2131364148;

	public static int resource2131364267 = 2131364267;

	public static int resource2131361878 = 2131361878;

	public static int resource2131362072 = 2131362072;

	public static int resource2131362184 = 2131362184;

	public static int resource2131362472 = 2131362472;

	public static int resource2131362556 = 2131362556;

	public static int resource2131362682 = 2131362682;

	public static int resource2131363017 = 2131363017;

	public static int resource2131363330 = 2131363330;

	public static int resource2131363453 = 2131363453;

	public static int resource2131363612 = 2131363612;

	public static int resource2131363737 = 2131363737;

	public static int resource2131363827 = 2131363827;

	public static int resource2131364096 = 2131364096;

	public static int resource2131364149 = 2131364149;

	public static int resource2131364268 = 2131364268;

	public static int resource2131361879 = 2131361879;

	public static int resource2131362073 = 2131362073;

	public static int resource2131362189 = 2131362189;

	public static int resource2131362473 = 2131362473;

	public static int resource2131362565 = 2131362565;

	public static int resource2131362686 = 2131362686;

	public static int resource2131363021 = 2131363021;

	public static int resource2131363331 = 2131363331;

	public static int resource2131363454 = 2131363454;

	public static int resource2131363613 = 2131363613;

	public static int resource2131363738 = 2131363738;

	public static int resource2131363828 = 2131363828;

	public static int resource2131364097 = 2131364097;

	public static int resource2131364150 = 2131364150;

	public static int resource2131364271 = 2131364271;

	public static int resource2131361880 = 2131361880;

	public static int resource2131362074 = 2131362074;

	public static int resource2131362190 = 2131362190;

	public static int resource2131362474 = 2131362474;

	public static int resource2131362566 = 2131362566;

	public static int resource2131362688 = 2131362688;

	public static int resource2131363022 = 2131363022;

	public static int resource2131363334 = 2131363334;

	public static int resource2131363455 = 2131363455;

	public static int resource2131363614 = 2131363614;

	public static int resource2131363739 = 2131363739;

	public static int resource2131363833 = 2131363833;

	public static int resource2131364098 = 2131364098;

	public static int resource2131364157 = 2131364157;

	public static int resource2131364292 = 2131364292;

	public static int resource2131361881 = 2131361881;

	public static int resource2131362075 = 2131362075;

	public static int resource2131362191 = 2131362191;

	public static int resource2131362475 = 2131362475;

	public static int resource2131362571 = 2131362571;

	public static int resource2131362704 = 2131362704;

	public static int resource2131363029 = 2131363029;

	public static int resource2131363335 = 2131363335;

	public static int resource2131363456 = 2131363456;

	public static int resource2131363615 = 2131363615;

	public static int resource2131363740 = 2131363740;

	public static int resource2131363837 = 2131363837;

	public static int resource2131364099 = 2131364099;

	public static int resource2131364159 = 2131364159;

	public static int resource2131364293 = 2131364293;

	public static int resource2131361884 = 2131361884;

	public static int resource2131362076 = 2131362076;

	public static int resource2131362193 = 2131362193;

	public static int resource2131362477 = 2131362477;

	public static int resource2131362573 = 2131362573;

	public static int resource2131362705 = 2131362705;

	public static int resource2131363030 = 2131363030;

	public static int resource2131363336 = 2131363336;

	public static int resource2131363457 = 2131363457;

	public static int resource2131363617 = 2131363617;

	public static int resource2131363741 = 2131363741;

	public static int resource2131363838 = 2131363838;

	public static int resource2131364100 = 2131364100;

	public static int resource2131364171 = 2131364171;

	public static int resource2131364294 = 2131364294;

	public static int resource2131361886 = 2131361886;

	public static int resource2131362077 = 2131362077;

	public static int resource2131362194 = 2131362194;

	public static int resource2131362478 = 2131362478;

	public static int resource2131362574 = 2131362574;

	public static int resource2131362706 = 2131362706;

	public static int resource2131363031 = 2131363031;

	public static int resource2131363337 = 2131363337;

	public static int resource2131363458 = 2131363458;

	public static int resource2131363618 = 2131363618;

	public static int resource2131363742 = 2131363742;

	public static int resource2131363860 = 2131363860;

	public static int resource2131364101 = 2131364101;

	public static int resource2131364176 = 2131364176;

	public static int resource2131364295 = 2131364295;

	public static int resource2131361887 = 2131361887;

	public static int resource2131362078 = 2131362078;

	public static int resource2131362195 = 2131362195;

	public static int resource2131362479 = 2131362479;

	public static int resource2131362576 = 2131362576;

	public static int resource2131362708 = 2131362708;

	public static int resource2131363034 = 2131363034;

	public static int resource2131363338 = 2131363338;

	public static int resource2131363459 = 2131363459;

	public static int resource2131363619 = 2131363619;

	public static int resource2131363743 = 2131363743;

	public static int resource2131363870 = 2131363870;

	public static int resource2131364102 = 2131364102;

	public static int resource2131364177 = 2131364177;

	public static int resource2131364296 = 2131364296;

	public static int resource2131361888 = 2131361888;

	public static int resource2131362079 = 2131362079;

	public static int resource2131362197 = 2131362197;

	public static int resource2131362480 = 2131362480;

	public static int resource2131362577 = 2131362577;

	public static int resource2131362709 = 2131362709;

	public static int resource2131363035 = 2131363035;

	public static int resource2131363339 = 2131363339;

	public static int resource2131363460 = 2131363460;

	public static int resource2131363620 = 2131363620;

	public static int resource2131363744 = 2131363744;

	public static int resource2131363874 = 2131363874;

	public static int resource2131364103 = 2131364103;

	public static int resource2131364178 = 2131364178;

	public static int resource2131364297 = 2131364297;

	/**
	 * From the run starting at 2131361855 to the final run starting at 2131361935, the first
	 * fields keep rising. Here they jump 24, from 2131361888 to 2131361912, which is the largest
	 * step between first fields in that stretch.
	 */
	public static int resource2131361912 = 2131361912;

	public static int resource2131362080 = 2131362080;

	public static int resource2131362200 = 2131362200;

	public static int resource2131362481 = 2131362481;

	public static int resource2131362578 = 2131362578;

	public static int resource2131362722 = 2131362722;

	public static int resource2131363044 = 2131363044;

	public static int resource2131363342 = 2131363342;

	public static int resource2131363461 = 2131363461;

	public static int resource2131363621 = 2131363621;

	public static int resource2131363747 = 2131363747;

	public static int resource2131363875 = 2131363875;

	public static int resource2131364104 = 2131364104;

	public static int resource2131364179 = 2131364179;

	public static int resource2131364298 = 2131364298;

	public static int resource2131361915 = 2131361915;

	public static int resource2131362082 = 2131362082;

	public static int resource2131362201 = 2131362201;

	public static int resource2131362485 = 2131362485;

	public static int resource2131362579 = 2131362579;

	public static int resource2131362759 = 2131362759;

	public static int resource2131363045 = 2131363045;

	public static int resource2131363352 = 2131363352;

	public static int resource2131363462 = 2131363462;

	public static int resource2131363642 = 2131363642;

	public static int resource2131363749 = 2131363749;

	public static int resource2131363882 = 2131363882;

	public static int resource2131364105 = 2131364105;

	public static int resource2131364180 = 2131364180;

	public static int resource2131364299 = 2131364299;

	public static int resource2131361917 = 2131361917;

	public static int resource2131362083 = 2131362083;

	public static int resource2131362218 = 2131362218;

	public static int resource2131362487 = 2131362487;

	public static int resource2131362580 = 2131362580;

	public static int resource2131362762 = 2131362762;

	public static int resource2131363046 = 2131363046;

	public static int resource2131363355 = 2131363355;

	public static int resource2131363463 = 2131363463;

	public static int resource2131363643 = 2131363643;

	public static int resource2131363750 = 2131363750;

	public static int resource2131363883 = 2131363883;

	public static int resource2131364106 = 2131364106;

	public static int resource2131364181 = 2131364181;

	public static int resource2131364300 = 2131364300;

	public static int resource2131361918 = 2131361918;

	public static int resource2131362086 = 2131362086;

	public static int resource2131362219 = 2131362219;

	public static int resource2131362488 = 2131362488;

	public static int resource2131362581 = 2131362581;

	public static int resource2131362763 = 2131362763;

	public static int resource2131363047 = 2131363047;

	public static int resource2131363375 = 2131363375;

	public static int resource2131363464 = 2131363464;

	public static int resource2131363644 = 2131363644;

	public static int resource2131363751 = 2131363751;

	public static int resource2131363887 = 2131363887;

	public static int resource2131364107 = 2131364107;

	public static int resource2131364182 = 2131364182;

	/**
	 * resource2131364301 holds the largest number in this group, 2446 above the smallest,
	 * 2131361855, so the group spans 2447 integers. The group declares 745 fields, so at least
	 * 1702 integers in that span have no field here.
	 */
	public static int resource2131364301 = 2131364301;

	/**
	 * From this run on, each run has fourteen fields and ends between 2131364183 and 2131364213.
	 * The fifteen-field runs just before it all ended above 2131364250.
	 */
	public static int resource2131361919 = 2131361919;

	public static int resource2131362090 = 2131362090;

	public static int resource2131362224 = 2131362224;

	public static int resource2131362490 = 2131362490;

	public static int resource2131362582 = 2131362582;

	public static int resource2131362764 = 2131362764;

	public static int resource2131363065 = 2131363065;

	public static int resource2131363379 = 2131363379;

	public static int resource2131363465 = 2131363465;

	public static int resource2131363645 = 2131363645;

	public static int resource2131363752 = 2131363752;

	public static int resource2131363898 = 2131363898;

	public static int resource2131364108 = 2131364108;

	public static int resource2131364183 = 2131364183;

	public static int resource2131361920 = 2131361920;

	public static int resource2131362099 = 2131362099;

	public static int resource2131362225 = 2131362225;

	public static int resource2131362491 = 2131362491;

	public static int resource2131362584 = 2131362584;

	public static int resource2131362766 = 2131362766;

	public static int resource2131363067 = 2131363067;

	public static int resource2131363381 = 2131363381;

	public static int resource2131363466 = 2131363466;

	public static int resource2131363646 = 2131363646;

	public static int resource2131363753 = 2131363753;

	public static int resource2131363899 = 2131363899;

	public static int resource2131364109 = 2131364109;

	public static int resource2131364184 = 2131364184;

	public static int resource2131361921 = 2131361921;

	public static int resource2131362100 = 2131362100;

	public static int resource2131362226 = 2131362226;

	public static int resource2131362492 = 2131362492;

	public static int resource2131362585 = 2131362585;

	public static int resource2131362767 = 2131362767;

	public static int resource2131363069 = 2131363069;

	public static int resource2131363382 = 2131363382;

	public static int resource2131363467 = 2131363467;

	public static int resource2131363694 = 2131363694;

	public static int resource2131363754 = 2131363754;

	public static int resource2131363914 = 2131363914;

	public static int resource2131364110 = 2131364110;

	public static int resource2131364185 = 2131364185;

	public static int resource2131361922 = 2131361922;

	public static int resource2131362118 = 2131362118;

	public static int resource2131362228 = 2131362228;

	public static int resource2131362493 = 2131362493;

	public static int resource2131362586 = 2131362586;

	public static int resource2131362768 = 2131362768;

	public static int resource2131363070 = 2131363070;

	public static int resource2131363385 = 2131363385;

	public static int resource2131363468 = 2131363468;

	public static int resource2131363695 = 2131363695;

	public static int resource2131363755 = 2131363755;

	public static int resource2131363917 = 2131363917;

	public static int resource2131364111 = 2131364111;

	public static int resource2131364186 = 2131364186;

	public static int resource2131361923 = 2131361923;

	public static int resource2131362119 = 2131362119;

	public static int resource2131362234 = 2131362234;

	public static int resource2131362494 = 2131362494;

	public static int resource2131362587 = 2131362587;

	public static int resource2131362769 = 2131362769;

	public static int resource2131363079 = 2131363079;

	public static int resource2131363407 = 2131363407;

	public static int resource2131363469 = 2131363469;

	public static int resource2131363697 = 2131363697;

	public static int resource2131363757 = 2131363757;

	public static int resource2131363918 = 2131363918;

	public static int resource2131364112 = 2131364112;

	public static int resource2131364187 = 2131364187;

	public static int resource2131361924 = 2131361924;

	public static int resource2131362126 = 2131362126;

	public static int resource2131362235 = 2131362235;

	public static int resource2131362495 = 2131362495;

	public static int resource2131362588 = 2131362588;

	public static int resource2131362775 = 2131362775;

	public static int resource2131363083 = 2131363083;

	public static int resource2131363409 = 2131363409;

	public static int resource2131363470 = 2131363470;

	public static int resource2131363698 = 2131363698;

	public static int resource2131363758 = 2131363758;

	public static int resource2131363971 = 2131363971;

	public static int resource2131364113 = 2131364113;

	public static int resource2131364210 = 2131364210;

	public static int resource2131361928 = 2131361928;

	public static int resource2131362127 = 2131362127;

	public static int resource2131362239 = 2131362239;

	public static int resource2131362496 = 2131362496;

	public static int resource2131362589 = 2131362589;

	public static int resource2131362784 = 2131362784;

	public static int resource2131363109 = 2131363109;

	public static int resource2131363412 = 2131363412;

	public static int resource2131363471 = 2131363471;

	public static int resource2131363699 = 2131363699;

	public static int resource2131363759 = 2131363759;

	public static int resource2131363972 = 2131363972;

	public static int resource2131364114 = 2131364114;

	public static int resource2131364211 = 2131364211;

	public static int resource2131361929 = 2131361929;

	public static int resource2131362128 = 2131362128;

	public static int resource2131362257 = 2131362257;

	public static int resource2131362497 = 2131362497;

	public static int resource2131362590 = 2131362590;

	public static int resource2131362793 = 2131362793;

	public static int resource2131363175 = 2131363175;

	public static int resource2131363414 = 2131363414;

	public static int resource2131363473 = 2131363473;

	public static int resource2131363700 = 2131363700;

	public static int resource2131363760 = 2131363760;

	public static int resource2131363973 = 2131363973;

	public static int resource2131364115 = 2131364115;

	public static int resource2131364212 = 2131364212;

	public static int resource2131361935 = 2131361935;

	public static int resource2131362129 = 2131362129;

	public static int resource2131362259 = 2131362259;

	public static int resource2131362498 = 2131362498;

	public static int resource2131362591 = 2131362591;

	public static int resource2131362807 = 2131362807;

	public static int resource2131363176 = 2131363176;

	public static int resource2131363419 = 2131363419;

	public static int resource2131363474 = 2131363474;

	public static int resource2131363701 = 2131363701;

	public static int resource2131363761 = 2131363761;

	public static int resource2131363974 = 2131363974;

	public static int resource2131364116 = 2131364116;

	/**
	 * resource2131364213 is the last mutable field. Every field after it is final and takes its
	 * value from R.id instead of a literal, so no field below can be assigned after
	 * initialisation.
	 */
	public static int resource2131364213 = 2131364213;

    /**
     * Copies R.id.action_button once, during class initialisation, into a final field that no code
     * can reassign afterwards. action_button further down reads the same R.id member, so after
     * initialisation both names hold equal values. Changing the resource named on one line but not
     * the other would make them differ.
     */
    public static final int actionButton = com.zoho.sign.zohosign.R.id.action_button;
    /**
     * actionButtonId reads the separate resource action_button_id, not action_button, so it is not
     * interchangeable with actionButton despite the similar name. The resource named on the right
     * decides which id a field holds.
     */
    public static final int actionButtonId = com.zoho.sign.zohosign.R.id.action_button_id;
    /**
     * Most field names in this group are the camel-case form of the resource they copy, as
     * actionRow reads R.id.action_row. Some break that pattern: checkbox reads check_box, and
     * fragmentContainer and headerTitle read camel-case resource names. The right-hand side, not
     * the field name, is what tells which resource a field holds.
     */
    public static final int actionRow = com.zoho.sign.zohosign.R.id.action_row;
    /**
     * Reads the same R.id member as actionButton. A reflective scan of this class for a given id
     * would find both names, and Class.getFields returns fields in no particular order, so which
     * of the two such a scan reports first is not fixed.
     */
    public static final int action_button = com.zoho.sign.zohosign.R.id.action_button;
    /**
     * Each right-hand side names a member of the generated R.id class. If a resource such as
     * action_group is renamed or removed, this line stops compiling with an unresolved symbol,
     * which makes a mismatch between resources and these fields fail the build.
     */
    public static final int action_group = com.zoho.sign.zohosign.R.id.action_group;
    public static final int action_layout = com.zoho.sign.zohosign.R.id.action_layout;
    /**
     * Whether these final fields are compile-time constants depends on the R.id members they copy.
     * If R.id.action_text is itself final with a constant initialiser, action_text is a constant
     * too and can appear as a switch case label. Otherwise action_text is read at run time and
     * cannot be used as a label.
     */
    public static final int action_text = com.zoho.sign.zohosign.R.id.action_text;
    public static final int addressInput = com.zoho.sign.zohosign.R.id.address_input;
    public static final int addressLayout = com.zoho.sign.zohosign.R.id.address_layout;
    public static final int attributesEdit = com.zoho.sign.zohosign.R.id.attributes_edit;
    public static final int attributesInput = com.zoho.sign.zohosign.R.id.attributes_input;
    public static final int authPrimaryButton = com.zoho.sign.zohosign.R.id.auth_primary_button;
    public static final int authTitleText = com.zoho.sign.zohosign.R.id.auth_title_text;
    public static final int avatarFormAvatar = com.zoho.sign.zohosign.R.id.avatar_form_avatar;
    public static final int avatarFormNameInput = com.zoho.sign.zohosign.R.id.avatar_form_name_input;
    public static final int avatarFormPreview = com.zoho.sign.zohosign.R.id.avatar_form_preview;
    /**
     * avatarImage and avatar_image, two lines down, both copy R.id.avatar_image, so a lookup keyed
     * by either returns the same view. avatarViewId and avatar_label_image read other resources
     * and do not share this value.
     */
    public static final int avatarImage = com.zoho.sign.zohosign.R.id.avatar_image;
    public static final int avatarViewId = com.zoho.sign.zohosign.R.id.avatar_view_id;
    /**
     * Equal to avatarImage. If both are compile-time constants, placing both as case labels in one
     * switch is a compile error, because the two labels would have the same value.
     */
    public static final int avatar_image = com.zoho.sign.zohosign.R.id.avatar_image;
    public static final int avatar_label_image = com.zoho.sign.zohosign.R.id.avatar_label_image;
    public static final int avatar_label_text = com.zoho.sign.zohosign.R.id.avatar_label_text;
    public static final int avatar_name = com.zoho.sign.zohosign.R.id.avatar_name;
    /**
     * badgeImage and badge_image on the next line are assigned from one R.id member and are equal,
     * so a test such as id == badgeImage || id == badge_image checks the same value twice.
     */
    public static final int badgeImage = com.zoho.sign.zohosign.R.id.badge_image;
    public static final int badge_image = com.zoho.sign.zohosign.R.id.badge_image;
    public static final int badge_layout = com.zoho.sign.zohosign.R.id.badge_layout;
    public static final int badge_text = com.zoho.sign.zohosign.R.id.badge_text;
    public static final int bannerText = com.zoho.sign.zohosign.R.id.banner_text;
    public static final int begin_guideline = com.zoho.sign.zohosign.R.id.begin_guideline;
    public static final int body_layout = com.zoho.sign.zohosign.R.id.body_layout;
    public static final int body_text = com.zoho.sign.zohosign.R.id.body_text;
    public static final int bottomBar = com.zoho.sign.zohosign.R.id.bottom_bar;
    public static final int bottomImage = com.zoho.sign.zohosign.R.id.bottom_image;
    public static final int bottomPanel = com.zoho.sign.zohosign.R.id.bottom_panel;
    public static final int bottomRow = com.zoho.sign.zohosign.R.id.bottom_row;
    public static final int bottomText = com.zoho.sign.zohosign.R.id.bottom_text;
    public static final int button_text_action = com.zoho.sign.zohosign.R.id.button_text_action;
    public static final int button_text_message = com.zoho.sign.zohosign.R.id.button_text_message;
    public static final int cancelButton = com.zoho.sign.zohosign.R.id.cancel_button;
    public static final int cancelButtonId = com.zoho.sign.zohosign.R.id.cancel_button_id;
    /**
     * captionText and caption_text two lines down share R.id.caption_text. captionTextId reads
     * caption_text_id, a different resource, so it is not a third spelling of the same id.
     */
    public static final int captionText = com.zoho.sign.zohosign.R.id.caption_text;
    public static final int captionTextId = com.zoho.sign.zohosign.R.id.caption_text_id;
    public static final int caption_text = com.zoho.sign.zohosign.R.id.caption_text;
    /**
     * card reads the one-word resource card. cardContainer, cardGroup and the card...Id fields
     * each read their own resources, so none of them equals card.
     */
    public static final int card = com.zoho.sign.zohosign.R.id.card;
    public static final int cardAvatarId = com.zoho.sign.zohosign.R.id.card_avatar_id;
    public static final int cardBadgeId = com.zoho.sign.zohosign.R.id.card_badge_id;
    public static final int cardBodyId = com.zoho.sign.zohosign.R.id.card_body_id;
    public static final int cardContainer = com.zoho.sign.zohosign.R.id.card_container;
    public static final int cardFirstId = com.zoho.sign.zohosign.R.id.card_first_id;
    public static final int cardFooterId = com.zoho.sign.zohosign.R.id.card_footer_id;
    public static final int cardGroup = com.zoho.sign.zohosign.R.id.card_group;
    /**
     * cardImage and the later card_image both copy R.id.card_image. cardPhotoId reads
     * card_photo_id and holds a different value.
     */
    public static final int cardImage = com.zoho.sign.zohosign.R.id.card_image;
    public static final int cardInfoId = com.zoho.sign.zohosign.R.id.card_info_id;
    public static final int cardLabelId = com.zoho.sign.zohosign.R.id.card_label_id;
    public static final int cardNameId = com.zoho.sign.zohosign.R.id.card_name_id;
    public static final int cardPhotoId = com.zoho.sign.zohosign.R.id.card_photo_id;
    public static final int cardSecondId = com.zoho.sign.zohosign.R.id.card_second_id;
    public static final int cardTitle = com.zoho.sign.zohosign.R.id.card_title;
    public static final int card_background = com.zoho.sign.zohosign.R.id.card_background;
    public static final int card_container_card = com.zoho.sign.zohosign.R.id.card_container_card;
    public static final int card_image = com.zoho.sign.zohosign.R.id.card_image;
    public static final int card_layout = com.zoho.sign.zohosign.R.id.card_layout;
    public static final int card_overlay = com.zoho.sign.zohosign.R.id.card_overlay;
    public static final int card_primary_button = com.zoho.sign.zohosign.R.id.card_primary_button;
    public static final int card_secondary_button = com.zoho.sign.zohosign.R.id.card_secondary_button;
    public static final int card_text = com.zoho.sign.zohosign.R.id.card_text;
    public static final int check_image = com.zoho.sign.zohosign.R.id.check_image;
    public static final int check_layout = com.zoho.sign.zohosign.R.id.check_layout;
    public static final int check_text = com.zoho.sign.zohosign.R.id.check_text;
    /**
     * The field is spelled checkbox while the resource it copies is check_box. A search for the
     * resource name in camel case, checkBox, will not find this field, whereas itemCheckBox and
     * settingsCheckBox do follow the usual camel-case rule.
     */
    public static final int checkbox = com.zoho.sign.zohosign.R.id.check_box;
    public static final int chipLayoutId = com.zoho.sign.zohosign.R.id.chip_layout_id;
    public static final int chipsView = com.zoho.sign.zohosign.R.id.chips_view;
    public static final int cityDropdown = com.zoho.sign.zohosign.R.id.city_dropdown;
    public static final int cityInput = com.zoho.sign.zohosign.R.id.city_input;
    public static final int cityLayout = com.zoho.sign.zohosign.R.id.city_layout;
    public static final int codeInput = com.zoho.sign.zohosign.R.id.code_input;
    public static final int codeInputId = com.zoho.sign.zohosign.R.id.code_input_id;
    public static final int codeLabelId = com.zoho.sign.zohosign.R.id.code_label_id;
    public static final int codeLayout = com.zoho.sign.zohosign.R.id.code_layout;
    public static final int codeLayoutId = com.zoho.sign.zohosign.R.id.code_layout_id;
    public static final int colorPickerIcon = com.zoho.sign.zohosign.R.id.color_picker_icon;
    public static final int colorPickerPreview = com.zoho.sign.zohosign.R.id.color_picker_preview;
    public static final int colorPickerSeekBar = com.zoho.sign.zohosign.R.id.color_picker_seek_bar;
    public static final int colorScrollView = com.zoho.sign.zohosign.R.id.color_scroll_view;
    /**
     * Snake-case fields such as color_settings_action_button use the resource name unchanged. Two
     * naming styles therefore live side by side in this group, and both can point at one resource,
     * as the aliased pairs show.
     */
    public static final int color_settings_action_button = com.zoho.sign.zohosign.R.id.color_settings_action_button;
    public static final int color_settings_avatar = com.zoho.sign.zohosign.R.id.color_settings_avatar;
    public static final int color_settings_badge = com.zoho.sign.zohosign.R.id.color_settings_badge;
    public static final int color_settings_card = com.zoho.sign.zohosign.R.id.color_settings_card;
    public static final int color_settings_content = com.zoho.sign.zohosign.R.id.color_settings_content;
    public static final int color_settings_divider = com.zoho.sign.zohosign.R.id.color_settings_divider;
    public static final int color_settings_footer = com.zoho.sign.zohosign.R.id.color_settings_footer;
    public static final int color_settings_icon = com.zoho.sign.zohosign.R.id.color_settings_icon;
    public static final int color_settings_layout = com.zoho.sign.zohosign.R.id.color_settings_layout;
    public static final int color_settings_root_layout = com.zoho.sign.zohosign.R.id.color_settings_root_layout;
    public static final int color_settings_tags = com.zoho.sign.zohosign.R.id.color_settings_tags;
    public static final int color_settings_text_input = com.zoho.sign.zohosign.R.id.color_settings_text_input;
    public static final int color_settings_thumbnail = com.zoho.sign.zohosign.R.id.color_settings_thumbnail;
    public static final int color_settings_toolbar = com.zoho.sign.zohosign.R.id.color_settings_toolbar;
    public static final int composeView = com.zoho.sign.zohosign.R.id.compose_view;
    public static final int confirmButton = com.zoho.sign.zohosign.R.id.confirm_button;
    public static final int confirmButtonId = com.zoho.sign.zohosign.R.id.confirm_button_id;
    public static final int constraintLayout = com.zoho.sign.zohosign.R.id.constraint_layout;
    public static final int container = com.zoho.sign.zohosign.R.id.container;
    public static final int contentFrame = com.zoho.sign.zohosign.R.id.content_frame;
    public static final int contentGroupId = com.zoho.sign.zohosign.R.id.content_group_id;
    public static final int contentLayoutId = com.zoho.sign.zohosign.R.id.content_layout_id;
    public static final int contentListId = com.zoho.sign.zohosign.R.id.content_list_id;
    public static final int contentScroll = com.zoho.sign.zohosign.R.id.content_scroll;
    public static final int contentView = com.zoho.sign.zohosign.R.id.content_view;
    public static final int content_layout = com.zoho.sign.zohosign.R.id.content_layout;
    public static final int countryDropdown = com.zoho.sign.zohosign.R.id.country_dropdown;
    public static final int countryLayout = com.zoho.sign.zohosign.R.id.country_layout;
    public static final int coverCaption = com.zoho.sign.zohosign.R.id.cover_caption;
    public static final int coverImage = com.zoho.sign.zohosign.R.id.cover_image;
    public static final int dashboardActionButton = com.zoho.sign.zohosign.R.id.dashboard_action_button;
    public static final int dashboardCard = com.zoho.sign.zohosign.R.id.dashboard_card;
    public static final int dashboardFooter = com.zoho.sign.zohosign.R.id.dashboard_footer;
    /**
     * The seven dashboardGuideline fields copy seven distinct resources, from
     * dashboard_guideline_bottom to dashboard_guideline_top. The unprefixed guideline fields
     * further down, such as guideline and guidelineCenter, read separate guideline resources, so
     * the two sets never alias each other.
     */
    public static final int dashboardGuidelineBottom = com.zoho.sign.zohosign.R.id.dashboard_guideline_bottom;
    public static final int dashboardGuidelineEnd = com.zoho.sign.zohosign.R.id.dashboard_guideline_end;
    public static final int dashboardGuidelineInnerEnd = com.zoho.sign.zohosign.R.id.dashboard_guideline_inner_end;
    public static final int dashboardGuidelineInnerStart = com.zoho.sign.zohosign.R.id.dashboard_guideline_inner_start;
    public static final int dashboardGuidelineInnerTop = com.zoho.sign.zohosign.R.id.dashboard_guideline_inner_top;
    public static final int dashboardGuidelineStart = com.zoho.sign.zohosign.R.id.dashboard_guideline_start;
    public static final int dashboardGuidelineTop = com.zoho.sign.zohosign.R.id.dashboard_guideline_top;
    public static final int dashboardImage = com.zoho.sign.zohosign.R.id.dashboard_image;
    public static final int dashboardPrimaryButton = com.zoho.sign.zohosign.R.id.dashboard_primary_button;
    public static final int dashboardProgress = com.zoho.sign.zohosign.R.id.dashboard_progress;
    public static final int dashboardSecondaryButton = com.zoho.sign.zohosign.R.id.dashboard_secondary_button;
    public static final int dashboardSecondaryCard = com.zoho.sign.zohosign.R.id.dashboard_secondary_card;
    public static final int dashboardSubtitle = com.zoho.sign.zohosign.R.id.dashboard_subtitle;
    public static final int dashboardTitle = com.zoho.sign.zohosign.R.id.dashboard_title;
    public static final int dashboard_back_button = com.zoho.sign.zohosign.R.id.dashboard_back_button;
    /**
     * The ordinal dashboard fields are declared alphabetically by their ordinal word (fifth,
     * first, fourth, second, seventh, sixth, third), not in numeric order, so dashboard_fifth_row
     * is declared before dashboard_first_row. Each field reads the resource of the identical name.
     */
    public static final int dashboard_fifth_image = com.zoho.sign.zohosign.R.id.dashboard_fifth_image;
    public static final int dashboard_fifth_label = com.zoho.sign.zohosign.R.id.dashboard_fifth_label;
    public static final int dashboard_fifth_row = com.zoho.sign.zohosign.R.id.dashboard_fifth_row;
    public static final int dashboard_first_card = com.zoho.sign.zohosign.R.id.dashboard_first_card;
    public static final int dashboard_first_image = com.zoho.sign.zohosign.R.id.dashboard_first_image;
    public static final int dashboard_first_label = com.zoho.sign.zohosign.R.id.dashboard_first_label;
    public static final int dashboard_first_row = com.zoho.sign.zohosign.R.id.dashboard_first_row;
    public static final int dashboard_flow = com.zoho.sign.zohosign.R.id.dashboard_flow;
    public static final int dashboard_footer_layout = com.zoho.sign.zohosign.R.id.dashboard_footer_layout;
    public static final int dashboard_fourth_image = com.zoho.sign.zohosign.R.id.dashboard_fourth_image;
    public static final int dashboard_fourth_label = com.zoho.sign.zohosign.R.id.dashboard_fourth_label;
    public static final int dashboard_fourth_row = com.zoho.sign.zohosign.R.id.dashboard_fourth_row;
    public static final int dashboard_frame_layout = com.zoho.sign.zohosign.R.id.dashboard_frame_layout;
    public static final int dashboard_second_card = com.zoho.sign.zohosign.R.id.dashboard_second_card;
    public static final int dashboard_second_image = com.zoho.sign.zohosign.R.id.dashboard_second_image;
    public static final int dashboard_second_label = com.zoho.sign.zohosign.R.id.dashboard_second_label;
    public static final int dashboard_second_row = com.zoho.sign.zohosign.R.id.dashboard_second_row;
    public static final int dashboard_seventh_label = com.zoho.sign.zohosign.R.id.dashboard_seventh_label;
    public static final int dashboard_seventh_row = com.zoho.sign.zohosign.R.id.dashboard_seventh_row;
    public static final int dashboard_sixth_label = com.zoho.sign.zohosign.R.id.dashboard_sixth_label;
    public static final int dashboard_sixth_row = com.zoho.sign.zohosign.R.id.dashboard_sixth_row;
    public static final int dashboard_third_image = com.zoho.sign.zohosign.R.id.dashboard_third_image;
    public static final int dashboard_third_label = com.zoho.sign.zohosign.R.id.dashboard_third_label;
    public static final int dashboard_third_row = com.zoho.sign.zohosign.R.id.dashboard_third_row;
    public static final int date_text = com.zoho.sign.zohosign.R.id.date_text;
    public static final int deleteButtonId = com.zoho.sign.zohosign.R.id.delete_button_id;
    public static final int descriptionEdit = com.zoho.sign.zohosign.R.id.description_edit;
    public static final int descriptionInputId = com.zoho.sign.zohosign.R.id.description_input_id;
    public static final int descriptionLayoutId = com.zoho.sign.zohosign.R.id.description_layout_id;
    public static final int descriptionTextEdit = com.zoho.sign.zohosign.R.id.description_text_edit;
    public static final int descriptionTextId = com.zoho.sign.zohosign.R.id.description_text_id;
    public static final int detailAvatar = com.zoho.sign.zohosign.R.id.detail_avatar;
    public static final int detailButton = com.zoho.sign.zohosign.R.id.detail_button;
    public static final int detailFooter = com.zoho.sign.zohosign.R.id.detail_footer;
    public static final int detailImage = com.zoho.sign.zohosign.R.id.detail_image;
    public static final int detailInputEditText = com.zoho.sign.zohosign.R.id.detail_input_edit_text;
    public static final int detailInputLayout = com.zoho.sign.zohosign.R.id.detail_input_layout;
    public static final int detailPrimaryButton = com.zoho.sign.zohosign.R.id.detail_primary_button;
    public static final int detailSecondaryButton = com.zoho.sign.zohosign.R.id.detail_secondary_button;
    public static final int detailSubtitle = com.zoho.sign.zohosign.R.id.detail_subtitle;
    public static final int detailTitle = com.zoho.sign.zohosign.R.id.detail_title;
    public static final int detail_field_input = com.zoho.sign.zohosign.R.id.detail_field_input;
    public static final int detail_field_layout = com.zoho.sign.zohosign.R.id.detail_field_layout;
    public static final int detail_layout = com.zoho.sign.zohosign.R.id.detail_layout;
    public static final int detail_text = com.zoho.sign.zohosign.R.id.detail_text;
    public static final int detailsAvatarImage = com.zoho.sign.zohosign.R.id.details_avatar_image;
    public static final int detailsCaptionText = com.zoho.sign.zohosign.R.id.details_caption_text;
    public static final int detailsCard = com.zoho.sign.zohosign.R.id.details_card;
    public static final int detailsContainer = com.zoho.sign.zohosign.R.id.details_container;
    public static final int detailsDivider = com.zoho.sign.zohosign.R.id.details_divider;
    public static final int detailsFlow = com.zoho.sign.zohosign.R.id.details_flow;
    public static final int detailsFooterText = com.zoho.sign.zohosign.R.id.details_footer_text;
    public static final int detailsFrame = com.zoho.sign.zohosign.R.id.details_frame;
    public static final int detailsIcon = com.zoho.sign.zohosign.R.id.details_icon;
    public static final int detailsImage = com.zoho.sign.zohosign.R.id.details_image;
    /**
     * detailsImage2, detailsImage3 and detailsImage4 map to details_image2, details_image3 and
     * details_image4, with the digit joined directly and no underscore before it. detailsRow2 to
     * detailsRow6 and detailsText2 follow the same rule, so a resource named details_image_2 would
     * not match.
     */
    public static final int detailsImage2 = com.zoho.sign.zohosign.R.id.details_image2;
    public static final int detailsImage3 = com.zoho.sign.zohosign.R.id.details_image3;
    public static final int detailsImage4 = com.zoho.sign.zohosign.R.id.details_image4;
    public static final int detailsInfoText = com.zoho.sign.zohosign.R.id.details_info_text;
    public static final int detailsLabel = com.zoho.sign.zohosign.R.id.details_label;
    /**
     * detailsLayout and the later details_layout copy one resource and are equal. detailsLayoutId
     * reads details_layout_id, which is a different resource.
     */
    public static final int detailsLayout = com.zoho.sign.zohosign.R.id.details_layout;
    public static final int detailsLayoutId = com.zoho.sign.zohosign.R.id.details_layout_id;
    public static final int detailsPrimaryButton = com.zoho.sign.zohosign.R.id.details_primary_button;
    public static final int detailsRow = com.zoho.sign.zohosign.R.id.details_row;
    public static final int detailsRow2 = com.zoho.sign.zohosign.R.id.details_row2;
    public static final int detailsRow3 = com.zoho.sign.zohosign.R.id.details_row3;
    public static final int detailsRow4 = com.zoho.sign.zohosign.R.id.details_row4;
    public static final int detailsRow5 = com.zoho.sign.zohosign.R.id.details_row5;
    public static final int detailsRow6 = com.zoho.sign.zohosign.R.id.details_row6;
    public static final int detailsSecondaryButton = com.zoho.sign.zohosign.R.id.details_secondary_button;
    public static final int detailsSecondaryCard = com.zoho.sign.zohosign.R.id.details_secondary_card;
    public static final int detailsSubtitleText = com.zoho.sign.zohosign.R.id.details_subtitle_text;
    public static final int detailsText2 = com.zoho.sign.zohosign.R.id.details_text2;
    public static final int detailsTitleText = com.zoho.sign.zohosign.R.id.details_title_text;
    public static final int detailsValueText = com.zoho.sign.zohosign.R.id.details_value_text;
    public static final int details_layout = com.zoho.sign.zohosign.R.id.details_layout;
    public static final int dialogInputEditText = com.zoho.sign.zohosign.R.id.dialog_input_edit_text;
    public static final int dialogInputLayout = com.zoho.sign.zohosign.R.id.dialog_input_layout;
    public static final int dialogPrimaryButton = com.zoho.sign.zohosign.R.id.dialog_primary_button;
    public static final int dialogSecondaryButton = com.zoho.sign.zohosign.R.id.dialog_secondary_button;
    public static final int discount_image = com.zoho.sign.zohosign.R.id.discount_image;
    public static final int discount_layout = com.zoho.sign.zohosign.R.id.discount_layout;
    public static final int discount_text = com.zoho.sign.zohosign.R.id.discount_text;
    public static final int divider = com.zoho.sign.zohosign.R.id.divider;
    public static final int dividerBottom = com.zoho.sign.zohosign.R.id.divider_bottom;
    public static final int dividerId = com.zoho.sign.zohosign.R.id.divider_id;
    public static final int dividerTop = com.zoho.sign.zohosign.R.id.divider_top;
    public static final int divider_view = com.zoho.sign.zohosign.R.id.divider_view;
    public static final int drawingView = com.zoho.sign.zohosign.R.id.drawing_view;
    /**
     * The drop...Id fields each read a resource whose name ends in _id, as dropRootId reads
     * drop_root_id. The Id suffix is part of the resource name and does not mark these as a
     * different kind of value from the fields without it, since every field in this group copies
     * an R.id member.
     */
    public static final int dropDateId = com.zoho.sign.zohosign.R.id.drop_date_id;
    public static final int dropDownMessageView = com.zoho.sign.zohosign.R.id.drop_down_message_view;
    public static final int dropFlipperId = com.zoho.sign.zohosign.R.id.drop_flipper_id;
    public static final int dropFrameId = com.zoho.sign.zohosign.R.id.drop_frame_id;
    public static final int dropPrimaryId = com.zoho.sign.zohosign.R.id.drop_primary_id;
    public static final int dropRootId = com.zoho.sign.zohosign.R.id.drop_root_id;
    public static final int dropScrollId = com.zoho.sign.zohosign.R.id.drop_scroll_id;
    public static final int dropSecondaryId = com.zoho.sign.zohosign.R.id.drop_secondary_id;
    public static final int dropTertiaryId = com.zoho.sign.zohosign.R.id.drop_tertiary_id;
    public static final int dropTitleId = com.zoho.sign.zohosign.R.id.drop_title_id;
    public static final int dropToggleId = com.zoho.sign.zohosign.R.id.drop_toggle_id;
    public static final int dropdownFormA = com.zoho.sign.zohosign.R.id.dropdown_form_a;
    public static final int dropdownFormALayout = com.zoho.sign.zohosign.R.id.dropdown_form_a_layout;
    public static final int dropdownFormB = com.zoho.sign.zohosign.R.id.dropdown_form_b;
    public static final int dropdownFormBLayout = com.zoho.sign.zohosign.R.id.dropdown_form_b_layout;
    public static final int dropdownFormNameInput = com.zoho.sign.zohosign.R.id.dropdown_form_name_input;
    public static final int dropdownFormNameLayout = com.zoho.sign.zohosign.R.id.dropdown_form_name_layout;
    /**
     * eighthFieldInput opens an ordinal series that runs from first to eighth, but the series is
     * declared alphabetically: eighth, fifth, first, fourth, second, seventh, sixth, third. Each
     * ordinal has an Input field and a Layout field, which read the matching _input and _layout
     * resources.
     */
    public static final int eighthFieldInput = com.zoho.sign.zohosign.R.id.eighth_field_input;
    public static final int eighthFieldLayout = com.zoho.sign.zohosign.R.id.eighth_field_layout;
    public static final int emailContainerId = com.zoho.sign.zohosign.R.id.email_container_id;
    public static final int emailInput = com.zoho.sign.zohosign.R.id.email_input;
    public static final int emailInputId = com.zoho.sign.zohosign.R.id.email_input_id;
    public static final int emailLayout = com.zoho.sign.zohosign.R.id.email_layout;
    public static final int emailLayoutId = com.zoho.sign.zohosign.R.id.email_layout_id;
    public static final int email_text = com.zoho.sign.zohosign.R.id.email_text;
    public static final int emptyMessageId = com.zoho.sign.zohosign.R.id.empty_message_id;
    public static final int emptyTextId = com.zoho.sign.zohosign.R.id.empty_text_id;
    public static final int emptyTitle = com.zoho.sign.zohosign.R.id.empty_title;
    public static final int end_guideline = com.zoho.sign.zohosign.R.id.end_guideline;
    public static final int errorTextId = com.zoho.sign.zohosign.R.id.error_text_id;
    public static final int extraInput = com.zoho.sign.zohosign.R.id.extra_input;
    public static final int extraLayout = com.zoho.sign.zohosign.R.id.extra_layout;
    public static final int extra_field_input = com.zoho.sign.zohosign.R.id.extra_field_input;
    public static final int extra_field_layout = com.zoho.sign.zohosign.R.id.extra_field_layout;
    public static final int field_hint = com.zoho.sign.zohosign.R.id.field_hint;
    public static final int field_input = com.zoho.sign.zohosign.R.id.field_input;
    public static final int field_layout = com.zoho.sign.zohosign.R.id.field_layout;
    public static final int field_title = com.zoho.sign.zohosign.R.id.field_title;
    public static final int fieldsContainer = com.zoho.sign.zohosign.R.id.fields_container;
    public static final int fifthFieldInput = com.zoho.sign.zohosign.R.id.fifth_field_input;
    public static final int fifthFieldLayout = com.zoho.sign.zohosign.R.id.fifth_field_layout;
    public static final int filterLayoutId = com.zoho.sign.zohosign.R.id.filter_layout_id;
    public static final int firstButton = com.zoho.sign.zohosign.R.id.first_button;
    public static final int firstDropdown = com.zoho.sign.zohosign.R.id.first_dropdown;
    public static final int firstDropdownLayout = com.zoho.sign.zohosign.R.id.first_dropdown_layout;
    public static final int firstFieldInput = com.zoho.sign.zohosign.R.id.first_field_input;
    public static final int firstFieldLayout = com.zoho.sign.zohosign.R.id.first_field_layout;
    public static final int firstPasswordField = com.zoho.sign.zohosign.R.id.first_password_field;
    public static final int firstTextId = com.zoho.sign.zohosign.R.id.first_text_id;
    public static final int footerContainer = com.zoho.sign.zohosign.R.id.footer_container;
    public static final int footerText = com.zoho.sign.zohosign.R.id.footer_text;
    public static final int footerTextId = com.zoho.sign.zohosign.R.id.footer_text_id;
    public static final int footer_button = com.zoho.sign.zohosign.R.id.footer_button;
    public static final int footer_divider = com.zoho.sign.zohosign.R.id.footer_divider;
    public static final int footer_flipper = com.zoho.sign.zohosign.R.id.footer_flipper;
    public static final int footer_layout = com.zoho.sign.zohosign.R.id.footer_layout;
    public static final int footnote_text = com.zoho.sign.zohosign.R.id.footnote_text;
    public static final int formButton = com.zoho.sign.zohosign.R.id.form_button;
    public static final int formCard = com.zoho.sign.zohosign.R.id.form_card;
    /**
     * formDivider and form_divider further down both copy R.id.form_divider, so removing that
     * resource breaks both lines at once.
     */
    public static final int formDivider = com.zoho.sign.zohosign.R.id.form_divider;
    public static final int formFields = com.zoho.sign.zohosign.R.id.form_fields;
    public static final int formHeader = com.zoho.sign.zohosign.R.id.form_header;
    public static final int formLogo = com.zoho.sign.zohosign.R.id.form_logo;
    public static final int formText = com.zoho.sign.zohosign.R.id.form_text;
    /**
     * formToolbar and the later form_toolbar hold the same id. toolbar and toolbarId read separate
     * resources and are not aliases of either.
     */
    public static final int formToolbar = com.zoho.sign.zohosign.R.id.form_toolbar;
    public static final int form_city_input = com.zoho.sign.zohosign.R.id.form_city_input;
    public static final int form_city_layout = com.zoho.sign.zohosign.R.id.form_city_layout;
    public static final int form_country_dropdown = com.zoho.sign.zohosign.R.id.form_country_dropdown;
    public static final int form_country_layout = com.zoho.sign.zohosign.R.id.form_country_layout;
    public static final int form_divider = com.zoho.sign.zohosign.R.id.form_divider;
    public static final int form_email_input = com.zoho.sign.zohosign.R.id.form_email_input;
    public static final int form_email_layout = com.zoho.sign.zohosign.R.id.form_email_layout;
    public static final int form_error_text = com.zoho.sign.zohosign.R.id.form_error_text;
    public static final int form_gender_dropdown = com.zoho.sign.zohosign.R.id.form_gender_dropdown;
    public static final int form_gender_layout = com.zoho.sign.zohosign.R.id.form_gender_layout;
    public static final int form_guideline = com.zoho.sign.zohosign.R.id.form_guideline;
    public static final int form_header_text = com.zoho.sign.zohosign.R.id.form_header_text;
    public static final int form_hint_text = com.zoho.sign.zohosign.R.id.form_hint_text;
    public static final int form_name_input = com.zoho.sign.zohosign.R.id.form_name_input;
    public static final int form_name_layout = com.zoho.sign.zohosign.R.id.form_name_layout;
    public static final int form_notes_input = com.zoho.sign.zohosign.R.id.form_notes_input;
    public static final int form_notes_layout = com.zoho.sign.zohosign.R.id.form_notes_layout;
    public static final int form_options_layout = com.zoho.sign.zohosign.R.id.form_options_layout;
    public static final int form_phone_input = com.zoho.sign.zohosign.R.id.form_phone_input;
    public static final int form_phone_layout = com.zoho.sign.zohosign.R.id.form_phone_layout;
    public static final int form_scroll_view = com.zoho.sign.zohosign.R.id.form_scroll_view;
    public static final int form_state_dropdown = com.zoho.sign.zohosign.R.id.form_state_dropdown;
    public static final int form_state_layout = com.zoho.sign.zohosign.R.id.form_state_layout;
    public static final int form_submit_button = com.zoho.sign.zohosign.R.id.form_submit_button;
    public static final int form_toolbar = com.zoho.sign.zohosign.R.id.form_toolbar;
    public static final int form_type_dropdown = com.zoho.sign.zohosign.R.id.form_type_dropdown;
    public static final int form_type_layout = com.zoho.sign.zohosign.R.id.form_type_layout;
    public static final int form_zip_input = com.zoho.sign.zohosign.R.id.form_zip_input;
    public static final int form_zip_layout = com.zoho.sign.zohosign.R.id.form_zip_layout;
    public static final int fourthFieldInput = com.zoho.sign.zohosign.R.id.fourth_field_input;
    public static final int fourthFieldLayout = com.zoho.sign.zohosign.R.id.fourth_field_layout;
    /**
     * Here the resource name is itself camel case, fragmentContainer, so the field name and
     * resource name are identical. Rewriting the right-hand side as fragment_container would
     * reference a different member of R.id.
     */
    public static final int fragmentContainer = com.zoho.sign.zohosign.R.id.fragmentContainer;
    public static final int frameLayoutId = com.zoho.sign.zohosign.R.id.frame_layout_id;
    public static final int guideline = com.zoho.sign.zohosign.R.id.guideline;
    public static final int guidelineCenter = com.zoho.sign.zohosign.R.id.guideline_center;
    public static final int guidelineEnd = com.zoho.sign.zohosign.R.id.guideline_end;
    public static final int guidelineInnerBottom = com.zoho.sign.zohosign.R.id.guideline_inner_bottom;
    public static final int guidelineInnerEnd = com.zoho.sign.zohosign.R.id.guideline_inner_end;
    public static final int guidelineInnerStart = com.zoho.sign.zohosign.R.id.guideline_inner_start;
    public static final int guidelineInnerTop = com.zoho.sign.zohosign.R.id.guideline_inner_top;
    public static final int guidelineStart = com.zoho.sign.zohosign.R.id.guideline_start;
    public static final int guidelineTop = com.zoho.sign.zohosign.R.id.guideline_top;
    public static final int headerAvatarImage = com.zoho.sign.zohosign.R.id.header_avatar_image;
    public static final int headerContainer = com.zoho.sign.zohosign.R.id.header_container;
    /**
     * headerImage and header_image further down both copy R.id.header_image. headerAvatarImage
     * reads header_avatar_image and holds its own value.
     */
    public static final int headerImage = com.zoho.sign.zohosign.R.id.header_image;
    public static final int headerItem = com.zoho.sign.zohosign.R.id.header_item;
    /**
     * headerLayout and the later header_layout are assigned from one resource and are always equal
     * once the class is initialised.
     */
    public static final int headerLayout = com.zoho.sign.zohosign.R.id.header_layout;
    public static final int headerPanel = com.zoho.sign.zohosign.R.id.header_panel;
    public static final int headerSubtitle = com.zoho.sign.zohosign.R.id.header_subtitle;
    /**
     * headerTitle reads the camel-case resource headerTitle, which is not header_title. Any lookup
     * that builds resource names in snake case misses this entry.
     */
    public static final int headerTitle = com.zoho.sign.zohosign.R.id.headerTitle;
    public static final int header_image = com.zoho.sign.zohosign.R.id.header_image;
    public static final int header_layout = com.zoho.sign.zohosign.R.id.header_layout;
    public static final int header_text = com.zoho.sign.zohosign.R.id.header_text;
    public static final int helpText = com.zoho.sign.zohosign.R.id.help_text;
    public static final int helperText = com.zoho.sign.zohosign.R.id.helper_text;
    /**
     * hintText and hint_text two lines down share R.id.hint_text. hintTextId, between them, reads
     * hint_text_id and is distinct.
     */
    public static final int hintText = com.zoho.sign.zohosign.R.id.hint_text;
    public static final int hintTextId = com.zoho.sign.zohosign.R.id.hint_text_id;
    public static final int hint_text = com.zoho.sign.zohosign.R.id.hint_text;
    public static final int home_pager_container = com.zoho.sign.zohosign.R.id.home_pager_container;
    public static final int home_pager_progress = com.zoho.sign.zohosign.R.id.home_pager_progress;
    public static final int home_toolbar = com.zoho.sign.zohosign.R.id.home_toolbar;
    public static final int home_toolbar_divider = com.zoho.sign.zohosign.R.id.home_toolbar_divider;
    public static final int home_view_pager = com.zoho.sign.zohosign.R.id.home_view_pager;
    public static final int iconId = com.zoho.sign.zohosign.R.id.icon_id;
    /**
     * iconImage and icon_image on the next line copy one resource. iconId reads icon_id, a
     * separate resource.
     */
    public static final int iconImage = com.zoho.sign.zohosign.R.id.icon_image;
    public static final int icon_image = com.zoho.sign.zohosign.R.id.icon_image;
    public static final int imageView = com.zoho.sign.zohosign.R.id.image_view;
    public static final int imageViewId = com.zoho.sign.zohosign.R.id.image_view_id;
    public static final int image_text_image = com.zoho.sign.zohosign.R.id.image_text_image;
    public static final int image_text_title = com.zoho.sign.zohosign.R.id.image_text_title;
    public static final int infoCard = com.zoho.sign.zohosign.R.id.info_card;
    public static final int infoCardText = com.zoho.sign.zohosign.R.id.info_card_text;
    public static final int infoContainer = com.zoho.sign.zohosign.R.id.info_container;
    public static final int infoImage = com.zoho.sign.zohosign.R.id.info_image;
    public static final int infoPanel = com.zoho.sign.zohosign.R.id.info_panel;
    public static final int infoRow = com.zoho.sign.zohosign.R.id.info_row;
    public static final int infoSeparator = com.zoho.sign.zohosign.R.id.info_separator;
    /**
     * infoText and info_text on the next line are equal. infoCardText reads info_card_text, which
     * is unrelated to both.
     */
    public static final int infoText = com.zoho.sign.zohosign.R.id.info_text;
    public static final int info_text = com.zoho.sign.zohosign.R.id.info_text;
    public static final int inputLayout = com.zoho.sign.zohosign.R.id.input_layout;
    public static final int itemBadge = com.zoho.sign.zohosign.R.id.item_badge;
    public static final int itemCard = com.zoho.sign.zohosign.R.id.item_card;
    public static final int itemCheckBox = com.zoho.sign.zohosign.R.id.item_check_box;
    public static final int itemContainer = com.zoho.sign.zohosign.R.id.item_container;
    public static final int itemDetails = com.zoho.sign.zohosign.R.id.item_details;
    public static final int itemImage = com.zoho.sign.zohosign.R.id.item_image;
    public static final int itemInput = com.zoho.sign.zohosign.R.id.item_input;
    public static final int itemList = com.zoho.sign.zohosign.R.id.item_list;
    public static final int itemTitle = com.zoho.sign.zohosign.R.id.item_title;
    public static final int label = com.zoho.sign.zohosign.R.id.label;
    public static final int labelId = com.zoho.sign.zohosign.R.id.label_id;
    public static final int labelLeftId = com.zoho.sign.zohosign.R.id.label_left_id;
    public static final int labelOne = com.zoho.sign.zohosign.R.id.label_one;
    public static final int labelRightId = com.zoho.sign.zohosign.R.id.label_right_id;
    public static final int labelSubtitleId = com.zoho.sign.zohosign.R.id.label_subtitle_id;
    /**
     * labelText and the later label_text both copy R.id.label_text. labelId and the label...Id
     * fields each read their own resources.
     */
    public static final int labelText = com.zoho.sign.zohosign.R.id.label_text;
    public static final int labelTitleId = com.zoho.sign.zohosign.R.id.label_title_id;
    public static final int labelTwo = com.zoho.sign.zohosign.R.id.label_two;
    public static final int labelValueId = com.zoho.sign.zohosign.R.id.label_value_id;
    public static final int label_text = com.zoho.sign.zohosign.R.id.label_text;
    public static final int leftButton = com.zoho.sign.zohosign.R.id.left_button;
    public static final int linearLayout = com.zoho.sign.zohosign.R.id.linear_layout;
    public static final int link_body_text = com.zoho.sign.zohosign.R.id.link_body_text;
    public static final int link_caption_text = com.zoho.sign.zohosign.R.id.link_caption_text;
    public static final int link_field_input = com.zoho.sign.zohosign.R.id.link_field_input;
    public static final int link_field_layout = com.zoho.sign.zohosign.R.id.link_field_layout;
    public static final int link_image = com.zoho.sign.zohosign.R.id.link_image;
    public static final int link_layout = com.zoho.sign.zohosign.R.id.link_layout;
    public static final int link_title = com.zoho.sign.zohosign.R.id.link_title;
    public static final int link_title_text = com.zoho.sign.zohosign.R.id.link_title_text;
    public static final int listActionButton = com.zoho.sign.zohosign.R.id.list_action_button;
    public static final int listEmptyText = com.zoho.sign.zohosign.R.id.list_empty_text;
    public static final int listHeaderList = com.zoho.sign.zohosign.R.id.list_header_list;
    public static final int listHeaderTitle = com.zoho.sign.zohosign.R.id.list_header_title;
    public static final int listId = com.zoho.sign.zohosign.R.id.list_id;
    public static final int listLayout = com.zoho.sign.zohosign.R.id.list_layout;
    public static final int listRecycler = com.zoho.sign.zohosign.R.id.list_recycler;
    public static final int listRecyclerView = com.zoho.sign.zohosign.R.id.list_recycler_view;
    public static final int listTitle = com.zoho.sign.zohosign.R.id.list_title;
    public static final int listTitleView = com.zoho.sign.zohosign.R.id.list_title_view;
    public static final int loadingIndicator = com.zoho.sign.zohosign.R.id.loading_indicator;
    public static final int loginCancelButton = com.zoho.sign.zohosign.R.id.login_cancel_button;
    public static final int loginErrorText = com.zoho.sign.zohosign.R.id.login_error_text;
    public static final int loginHintText = com.zoho.sign.zohosign.R.id.login_hint_text;
    public static final int loginInputField = com.zoho.sign.zohosign.R.id.login_input_field;
    public static final int loginInputLayout = com.zoho.sign.zohosign.R.id.login_input_layout;
    public static final int loginLabelText = com.zoho.sign.zohosign.R.id.login_label_text;
    public static final int loginSubmitButton = com.zoho.sign.zohosign.R.id.login_submit_button;
    /**
     * logoImage and logo_image on the next line hold the same id copied from R.id.logo_image.
     */
    public static final int logoImage = com.zoho.sign.zohosign.R.id.logo_image;
    public static final int logo_image = com.zoho.sign.zohosign.R.id.logo_image;
    public static final int mainButton = com.zoho.sign.zohosign.R.id.main_button;
    public static final int mainContent = com.zoho.sign.zohosign.R.id.main_content;
    public static final int mainHeader = com.zoho.sign.zohosign.R.id.main_header;
    /**
     * The menu fields from menuAddRecipient through menuWitness each copy a distinct R.id member
     * whose name is the snake-case form of the field, as menuAddRecipient reads
     * menu_add_recipient. resMenuDelete and resMenuReplace follow the same rule under a res_menu
     * prefix.
     */
    public static final int menuAddRecipient = com.zoho.sign.zohosign.R.id.menu_add_recipient;
    public static final int menuApprove = com.zoho.sign.zohosign.R.id.menu_approve;
    public static final int menuCancel = com.zoho.sign.zohosign.R.id.menu_cancel;
    public static final int menuDecline = com.zoho.sign.zohosign.R.id.menu_decline;
    public static final int menuEdit = com.zoho.sign.zohosign.R.id.menu_edit;
    public static final int menuFinish = com.zoho.sign.zohosign.R.id.menu_finish;
    public static final int menuForward = com.zoho.sign.zohosign.R.id.menu_forward;
    public static final int menuMore = com.zoho.sign.zohosign.R.id.menu_more;
    public static final int menuPreview = com.zoho.sign.zohosign.R.id.menu_preview;
    public static final int menuRecall = com.zoho.sign.zohosign.R.id.menu_recall;
    public static final int menuReject = com.zoho.sign.zohosign.R.id.menu_reject;
    public static final int menuRemind = com.zoho.sign.zohosign.R.id.menu_remind;
    public static final int menuShare = com.zoho.sign.zohosign.R.id.menu_share;
    public static final int menuSign = com.zoho.sign.zohosign.R.id.menu_sign;
    public static final int menuToolbar = com.zoho.sign.zohosign.R.id.menu_toolbar;
    public static final int menuUndo = com.zoho.sign.zohosign.R.id.menu_undo;
    public static final int menuView = com.zoho.sign.zohosign.R.id.menu_view;
    public static final int menuWitness = com.zoho.sign.zohosign.R.id.menu_witness;
    public static final int messageContainer = com.zoho.sign.zohosign.R.id.message_container;
    public static final int messageText = com.zoho.sign.zohosign.R.id.message_text;
    public static final int messageView = com.zoho.sign.zohosign.R.id.message_view;
    public static final int nameInput = com.zoho.sign.zohosign.R.id.name_input;
    public static final int nameInputLayout = com.zoho.sign.zohosign.R.id.name_input_layout;
    public static final int nameLayout = com.zoho.sign.zohosign.R.id.name_layout;
    /**
     * nameText and name_text two lines down copy R.id.name_text. nameTextId reads name_text_id and
     * differs.
     */
    public static final int nameText = com.zoho.sign.zohosign.R.id.name_text;
    public static final int nameTextId = com.zoho.sign.zohosign.R.id.name_text_id;
    public static final int name_text = com.zoho.sign.zohosign.R.id.name_text;
    public static final int noteEdit = com.zoho.sign.zohosign.R.id.note_edit;
    public static final int noteInput = com.zoho.sign.zohosign.R.id.note_input;
    public static final int noteLayout = com.zoho.sign.zohosign.R.id.note_layout;
    public static final int noticeButton = com.zoho.sign.zohosign.R.id.notice_button;
    public static final int noticeLayout = com.zoho.sign.zohosign.R.id.notice_layout;
    public static final int noticeText = com.zoho.sign.zohosign.R.id.notice_text;
    public static final int overlay = com.zoho.sign.zohosign.R.id.overlay;
    public static final int pageLabel = com.zoho.sign.zohosign.R.id.page_label;
    public static final int panelAction = com.zoho.sign.zohosign.R.id.panel_action;
    public static final int panelAvatar = com.zoho.sign.zohosign.R.id.panel_avatar;
    public static final int panelCard = com.zoho.sign.zohosign.R.id.panel_card;
    /**
     * panelContainer and the later panel_container are equal, both read from R.id.panel_container.
     */
    public static final int panelContainer = com.zoho.sign.zohosign.R.id.panel_container;
    public static final int panelEmpty = com.zoho.sign.zohosign.R.id.panel_empty;
    public static final int panelLayout = com.zoho.sign.zohosign.R.id.panel_layout;
    /**
     * panelList and the later panel_list share R.id.panel_list, so either name selects the same
     * view.
     */
    public static final int panelList = com.zoho.sign.zohosign.R.id.panel_list;
    public static final int panelMessage = com.zoho.sign.zohosign.R.id.panel_message;
    public static final int panelOne = com.zoho.sign.zohosign.R.id.panel_one;
    public static final int panelProgress = com.zoho.sign.zohosign.R.id.panel_progress;
    public static final int panelStatus = com.zoho.sign.zohosign.R.id.panel_status;
    public static final int panelTitle = com.zoho.sign.zohosign.R.id.panel_title;
    public static final int panelTwo = com.zoho.sign.zohosign.R.id.panel_two;
    public static final int panel_button = com.zoho.sign.zohosign.R.id.panel_button;
    public static final int panel_container = com.zoho.sign.zohosign.R.id.panel_container;
    public static final int panel_content = com.zoho.sign.zohosign.R.id.panel_content;
    public static final int panel_empty_text = com.zoho.sign.zohosign.R.id.panel_empty_text;
    public static final int panel_header = com.zoho.sign.zohosign.R.id.panel_header;
    public static final int panel_header_icon = com.zoho.sign.zohosign.R.id.panel_header_icon;
    public static final int panel_header_subtitle = com.zoho.sign.zohosign.R.id.panel_header_subtitle;
    public static final int panel_header_title = com.zoho.sign.zohosign.R.id.panel_header_title;
    public static final int panel_list = com.zoho.sign.zohosign.R.id.panel_list;
    public static final int panel_row = com.zoho.sign.zohosign.R.id.panel_row;
    public static final int panel_row_text = com.zoho.sign.zohosign.R.id.panel_row_text;
    public static final int panel_search_bar = com.zoho.sign.zohosign.R.id.panel_search_bar;
    public static final int panel_search_input = com.zoho.sign.zohosign.R.id.panel_search_input;
    public static final int panel_search_layout = com.zoho.sign.zohosign.R.id.panel_search_layout;
    public static final int panel_separator = com.zoho.sign.zohosign.R.id.panel_separator;
    public static final int passwordInput = com.zoho.sign.zohosign.R.id.password_input;
    public static final int passwordLayout = com.zoho.sign.zohosign.R.id.password_layout;
    public static final int phoneInput = com.zoho.sign.zohosign.R.id.phone_input;
    public static final int phoneInputId = com.zoho.sign.zohosign.R.id.phone_input_id;
    public static final int phoneLayout = com.zoho.sign.zohosign.R.id.phone_layout;
    public static final int phoneLayoutId = com.zoho.sign.zohosign.R.id.phone_layout_id;
    public static final int photo_image = com.zoho.sign.zohosign.R.id.photo_image;
    public static final int pickPhoto = com.zoho.sign.zohosign.R.id.pick_photo;
    public static final int previewAvatar = com.zoho.sign.zohosign.R.id.preview_avatar;
    public static final int previewCard = com.zoho.sign.zohosign.R.id.preview_card;
    public static final int previewFooter = com.zoho.sign.zohosign.R.id.preview_footer;
    public static final int priceInput = com.zoho.sign.zohosign.R.id.price_input;
    public static final int price_text = com.zoho.sign.zohosign.R.id.price_text;
    public static final int primaryButton = com.zoho.sign.zohosign.R.id.primary_button;
    public static final int primaryButtonId = com.zoho.sign.zohosign.R.id.primary_button_id;
    public static final int primaryLayout = com.zoho.sign.zohosign.R.id.primary_layout;
    public static final int primary_action_button = com.zoho.sign.zohosign.R.id.primary_action_button;
    public static final int profileContainer = com.zoho.sign.zohosign.R.id.profile_container;
    public static final int profileHeaderContent = com.zoho.sign.zohosign.R.id.profile_header_content;
    public static final int profileHeaderIcon = com.zoho.sign.zohosign.R.id.profile_header_icon;
    public static final int profileHeaderImage = com.zoho.sign.zohosign.R.id.profile_header_image;
    public static final int profileHeaderSubtitle = com.zoho.sign.zohosign.R.id.profile_header_subtitle;
    /**
     * profileHeaderTitle and the later profile_header_title copy one resource. profileTitleText
     * and profile_title_text form a second, separate pair.
     */
    public static final int profileHeaderTitle = com.zoho.sign.zohosign.R.id.profile_header_title;
    /**
     * profileTitleText equals profile_title_text further down, and both differ from the
     * profileHeaderTitle pair.
     */
    public static final int profileTitleText = com.zoho.sign.zohosign.R.id.profile_title_text;
    public static final int profile_actions_layout = com.zoho.sign.zohosign.R.id.profile_actions_layout;
    public static final int profile_avatar_image = com.zoho.sign.zohosign.R.id.profile_avatar_image;
    public static final int profile_bottom_layout = com.zoho.sign.zohosign.R.id.profile_bottom_layout;
    public static final int profile_details_layout = com.zoho.sign.zohosign.R.id.profile_details_layout;
    public static final int profile_flow = com.zoho.sign.zohosign.R.id.profile_flow;
    public static final int profile_footer_layout = com.zoho.sign.zohosign.R.id.profile_footer_layout;
    public static final int profile_header_avatar = com.zoho.sign.zohosign.R.id.profile_header_avatar;
    public static final int profile_header_badge = com.zoho.sign.zohosign.R.id.profile_header_badge;
    public static final int profile_header_container = com.zoho.sign.zohosign.R.id.profile_header_container;
    public static final int profile_header_layout = com.zoho.sign.zohosign.R.id.profile_header_layout;
    public static final int profile_header_title = com.zoho.sign.zohosign.R.id.profile_header_title;
    public static final int profile_icon_image = com.zoho.sign.zohosign.R.id.profile_icon_image;
    public static final int profile_row_layout = com.zoho.sign.zohosign.R.id.profile_row_layout;
    public static final int profile_thumbnail_image = com.zoho.sign.zohosign.R.id.profile_thumbnail_image;
    public static final int profile_title_text = com.zoho.sign.zohosign.R.id.profile_title_text;
    public static final int profile_wizard_title = com.zoho.sign.zohosign.R.id.profile_wizard_title;
    public static final int progressBar = com.zoho.sign.zohosign.R.id.progress_bar;
    /**
     * progressIndicator and progress_indicator three lines down are equal. progressBar and
     * progressLayoutId read other resources.
     */
    public static final int progressIndicator = com.zoho.sign.zohosign.R.id.progress_indicator;
    public static final int progressLayoutId = com.zoho.sign.zohosign.R.id.progress_layout_id;
    public static final int progressText = com.zoho.sign.zohosign.R.id.progress_text;
    public static final int progress_indicator = com.zoho.sign.zohosign.R.id.progress_indicator;
    public static final int quantity_text = com.zoho.sign.zohosign.R.id.quantity_text;
    public static final int rating_text = com.zoho.sign.zohosign.R.id.rating_text;
    public static final int recyclerConfirmButton = com.zoho.sign.zohosign.R.id.recycler_confirm_button;
    public static final int recyclerEmptyText = com.zoho.sign.zohosign.R.id.recycler_empty_text;
    public static final int recyclerId = com.zoho.sign.zohosign.R.id.recycler_id;
    public static final int recyclerList = com.zoho.sign.zohosign.R.id.recycler_list;
    public static final int recyclerListView = com.zoho.sign.zohosign.R.id.recycler_list_view;
    public static final int recyclerView = com.zoho.sign.zohosign.R.id.recycler_view;
    public static final int required_image = com.zoho.sign.zohosign.R.id.required_image;
    public static final int resMenuDelete = com.zoho.sign.zohosign.R.id.res_menu_delete;
    public static final int resMenuReplace = com.zoho.sign.zohosign.R.id.res_menu_replace;
    public static final int resultFooter = com.zoho.sign.zohosign.R.id.result_footer;
    public static final int resultList = com.zoho.sign.zohosign.R.id.result_list;
    public static final int retryButton = com.zoho.sign.zohosign.R.id.retry_button;
    public static final int review_count_text = com.zoho.sign.zohosign.R.id.review_count_text;
    public static final int review_image = com.zoho.sign.zohosign.R.id.review_image;
    public static final int review_layout = com.zoho.sign.zohosign.R.id.review_layout;
    public static final int review_text = com.zoho.sign.zohosign.R.id.review_text;
    public static final int rightButton = com.zoho.sign.zohosign.R.id.right_button;
    public static final int rowFour = com.zoho.sign.zohosign.R.id.row_four;
    public static final int rowFourText = com.zoho.sign.zohosign.R.id.row_four_text;
    public static final int rowOne = com.zoho.sign.zohosign.R.id.row_one;
    public static final int rowOneText = com.zoho.sign.zohosign.R.id.row_one_text;
    public static final int rowThree = com.zoho.sign.zohosign.R.id.row_three;
    public static final int rowThreeText = com.zoho.sign.zohosign.R.id.row_three_text;
    public static final int rowTwo = com.zoho.sign.zohosign.R.id.row_two;
    public static final int rowTwoText = com.zoho.sign.zohosign.R.id.row_two_text;
    public static final int row_icon_image = com.zoho.sign.zohosign.R.id.row_icon_image;
    public static final int saveButton = com.zoho.sign.zohosign.R.id.save_button;
    public static final int scalableImageView = com.zoho.sign.zohosign.R.id.scalable_image_view;
    /**
     * scrollView and scroll_view two lines down share R.id.scroll_view. scrollViewId, between
     * them, reads scroll_view_id and is distinct.
     */
    public static final int scrollView = com.zoho.sign.zohosign.R.id.scroll_view;
    public static final int scrollViewId = com.zoho.sign.zohosign.R.id.scroll_view_id;
    public static final int scroll_view = com.zoho.sign.zohosign.R.id.scroll_view;
    public static final int searchContent = com.zoho.sign.zohosign.R.id.search_content;
    public static final int searchEmpty = com.zoho.sign.zohosign.R.id.search_empty;
    public static final int searchFooter = com.zoho.sign.zohosign.R.id.search_footer;
    public static final int searchImage = com.zoho.sign.zohosign.R.id.search_image;
    public static final int searchInputId = com.zoho.sign.zohosign.R.id.search_input_id;
    public static final int searchLayoutId = com.zoho.sign.zohosign.R.id.search_layout_id;
    public static final int searchList = com.zoho.sign.zohosign.R.id.search_list;
    public static final int searchProgress = com.zoho.sign.zohosign.R.id.search_progress;
    public static final int searchResults = com.zoho.sign.zohosign.R.id.search_results;
    public static final int searchSubtitle = com.zoho.sign.zohosign.R.id.search_subtitle;
    public static final int searchTitle = com.zoho.sign.zohosign.R.id.search_title;
    public static final int searchView = com.zoho.sign.zohosign.R.id.search_view;
    public static final int search_list_avatar = com.zoho.sign.zohosign.R.id.search_list_avatar;
    public static final int search_list_count = com.zoho.sign.zohosign.R.id.search_list_count;
    public static final int search_list_footer = com.zoho.sign.zohosign.R.id.search_list_footer;
    public static final int search_list_progress = com.zoho.sign.zohosign.R.id.search_list_progress;
    public static final int search_list_results = com.zoho.sign.zohosign.R.id.search_list_results;
    public static final int search_list_search = com.zoho.sign.zohosign.R.id.search_list_search;
    public static final int search_list_subtitle = com.zoho.sign.zohosign.R.id.search_list_subtitle;
    public static final int search_list_title = com.zoho.sign.zohosign.R.id.search_list_title;
    public static final int secondDropdown = com.zoho.sign.zohosign.R.id.second_dropdown;
    public static final int secondDropdownLayout = com.zoho.sign.zohosign.R.id.second_dropdown_layout;
    public static final int secondFieldInput = com.zoho.sign.zohosign.R.id.second_field_input;
    public static final int secondFieldLayout = com.zoho.sign.zohosign.R.id.second_field_layout;
    public static final int secondTextId = com.zoho.sign.zohosign.R.id.second_text_id;
    public static final int secondaryButton = com.zoho.sign.zohosign.R.id.secondary_button;
    public static final int secondaryButtonId = com.zoho.sign.zohosign.R.id.secondary_button_id;
    public static final int secondaryComposeView = com.zoho.sign.zohosign.R.id.secondary_compose_view;
    public static final int secondaryLayout = com.zoho.sign.zohosign.R.id.secondary_layout;
    public static final int secondaryText = com.zoho.sign.zohosign.R.id.secondary_text;
    public static final int secondary_action_button = com.zoho.sign.zohosign.R.id.secondary_action_button;
    public static final int secondary_image = com.zoho.sign.zohosign.R.id.secondary_image;
    public static final int separator = com.zoho.sign.zohosign.R.id.separator;
    public static final int separatorId = com.zoho.sign.zohosign.R.id.separator_id;
    public static final int separatorView = com.zoho.sign.zohosign.R.id.separator_view;
    public static final int settingsCheckBox = com.zoho.sign.zohosign.R.id.settings_check_box;
    public static final int settingsContainer = com.zoho.sign.zohosign.R.id.settings_container;
    public static final int settingsDropdown = com.zoho.sign.zohosign.R.id.settings_dropdown;
    public static final int settingsDropdownLayout = com.zoho.sign.zohosign.R.id.settings_dropdown_layout;
    public static final int settingsHintText = com.zoho.sign.zohosign.R.id.settings_hint_text;
    public static final int settingsInput = com.zoho.sign.zohosign.R.id.settings_input;
    public static final int settingsInputLayout = com.zoho.sign.zohosign.R.id.settings_input_layout;
    /**
     * settingsList and the later settings_list copy one resource. settingsScrollView and
     * settings_scroll read two different resources and are not aliases of each other.
     */
    public static final int settingsList = com.zoho.sign.zohosign.R.id.settings_list;
    public static final int settingsSaveButton = com.zoho.sign.zohosign.R.id.settings_save_button;
    public static final int settingsScrollView = com.zoho.sign.zohosign.R.id.settings_scroll_view;
    public static final int settingsSummaryText = com.zoho.sign.zohosign.R.id.settings_summary_text;
    public static final int settingsTitleText = com.zoho.sign.zohosign.R.id.settings_title_text;
    public static final int settingsToggle = com.zoho.sign.zohosign.R.id.settings_toggle;
    public static final int settings_layout = com.zoho.sign.zohosign.R.id.settings_layout;
    public static final int settings_list = com.zoho.sign.zohosign.R.id.settings_list;
    public static final int settings_scroll = com.zoho.sign.zohosign.R.id.settings_scroll;
    public static final int settings_switch = com.zoho.sign.zohosign.R.id.settings_switch;
    public static final int settings_switch_label = com.zoho.sign.zohosign.R.id.settings_switch_label;
    public static final int seventhFieldInput = com.zoho.sign.zohosign.R.id.seventh_field_input;
    public static final int seventhFieldLayout = com.zoho.sign.zohosign.R.id.seventh_field_layout;
    public static final int share_image = com.zoho.sign.zohosign.R.id.share_image;
    public static final int share_layout = com.zoho.sign.zohosign.R.id.share_layout;
    public static final int share_subtext = com.zoho.sign.zohosign.R.id.share_subtext;
    public static final int share_text = com.zoho.sign.zohosign.R.id.share_text;
    public static final int sign_image = com.zoho.sign.zohosign.R.id.sign_image;
    public static final int signer_item_content = com.zoho.sign.zohosign.R.id.signer_item_content;
    public static final int signer_item_divider = com.zoho.sign.zohosign.R.id.signer_item_divider;
    public static final int signer_item_icon = com.zoho.sign.zohosign.R.id.signer_item_icon;
    public static final int signingActionButton = com.zoho.sign.zohosign.R.id.signing_action_button;
    public static final int signingProgressIndicator = com.zoho.sign.zohosign.R.id.signing_progress_indicator;
    public static final int signingStatusText = com.zoho.sign.zohosign.R.id.signing_status_text;
    public static final int signingWebView = com.zoho.sign.zohosign.R.id.signing_web_view;
    public static final int sixthFieldInput = com.zoho.sign.zohosign.R.id.sixth_field_input;
    public static final int sixthFieldLayout = com.zoho.sign.zohosign.R.id.sixth_field_layout;
    public static final int slotLayoutId = com.zoho.sign.zohosign.R.id.slot_layout_id;
    public static final int spacerId = com.zoho.sign.zohosign.R.id.spacer_id;
    public static final int spinnerLayoutId = com.zoho.sign.zohosign.R.id.spinner_layout_id;
    public static final int stateDropdown = com.zoho.sign.zohosign.R.id.state_dropdown;
    public static final int stateLayout = com.zoho.sign.zohosign.R.id.state_layout;
    public static final int statusAvatarImage = com.zoho.sign.zohosign.R.id.status_avatar_image;
    public static final int statusImage = com.zoho.sign.zohosign.R.id.status_image;
    /**
     * statusText and status_text two lines down are equal. statusTitle reads status_title and
     * differs.
     */
    public static final int statusText = com.zoho.sign.zohosign.R.id.status_text;
    public static final int statusTitle = com.zoho.sign.zohosign.R.id.status_title;
    public static final int status_text = com.zoho.sign.zohosign.R.id.status_text;
    public static final int streetInput = com.zoho.sign.zohosign.R.id.street_input;
    public static final int streetLayout = com.zoho.sign.zohosign.R.id.street_layout;
    public static final int sub_label_text = com.zoho.sign.zohosign.R.id.sub_label_text;
    public static final int submitButton = com.zoho.sign.zohosign.R.id.submit_button;
    /**
     * subtitleText and subtitle_text two lines down copy R.id.subtitle_text. subtitleTextId reads
     * subtitle_text_id and is a separate id.
     */
    public static final int subtitleText = com.zoho.sign.zohosign.R.id.subtitle_text;
    public static final int subtitleTextId = com.zoho.sign.zohosign.R.id.subtitle_text_id;
    public static final int subtitle_text = com.zoho.sign.zohosign.R.id.subtitle_text;
    public static final int summaryDivider = com.zoho.sign.zohosign.R.id.summary_divider;
    public static final int summaryFooterIcon = com.zoho.sign.zohosign.R.id.summary_footer_icon;
    public static final int summaryFooterLayout = com.zoho.sign.zohosign.R.id.summary_footer_layout;
    public static final int summaryFooterText = com.zoho.sign.zohosign.R.id.summary_footer_text;
    public static final int summaryGuideline = com.zoho.sign.zohosign.R.id.summary_guideline;
    public static final int summaryImage = com.zoho.sign.zohosign.R.id.summary_image;
    public static final int summaryTitle = com.zoho.sign.zohosign.R.id.summary_title;
    public static final int summary_body_layout = com.zoho.sign.zohosign.R.id.summary_body_layout;
    public static final int summary_bottom_layout = com.zoho.sign.zohosign.R.id.summary_bottom_layout;
    public static final int summary_caption_text = com.zoho.sign.zohosign.R.id.summary_caption_text;
    public static final int summary_count_text = com.zoho.sign.zohosign.R.id.summary_count_text;
    public static final int summary_date_text = com.zoho.sign.zohosign.R.id.summary_date_text;
    public static final int summary_details_layout = com.zoho.sign.zohosign.R.id.summary_details_layout;
    public static final int summary_details_text = com.zoho.sign.zohosign.R.id.summary_details_text;
    public static final int summary_footer_layout = com.zoho.sign.zohosign.R.id.summary_footer_layout;
    public static final int summary_subtitle_text = com.zoho.sign.zohosign.R.id.summary_subtitle_text;
    public static final int summary_title_text = com.zoho.sign.zohosign.R.id.summary_title_text;
    public static final int switchViewId = com.zoho.sign.zohosign.R.id.switch_view_id;
    public static final int tagsEdit = com.zoho.sign.zohosign.R.id.tags_edit;
    public static final int tagsInput = com.zoho.sign.zohosign.R.id.tags_input;
    public static final int textInputEditTextId = com.zoho.sign.zohosign.R.id.text_input_edit_text_id;
    public static final int textInputLayoutId = com.zoho.sign.zohosign.R.id.text_input_layout_id;
    public static final int textSubtitleId = com.zoho.sign.zohosign.R.id.text_subtitle_id;
    public static final int textTitleId = com.zoho.sign.zohosign.R.id.text_title_id;
    public static final int textView = com.zoho.sign.zohosign.R.id.text_view;
    public static final int textViewId = com.zoho.sign.zohosign.R.id.text_view_id;
    public static final int text_field_icon = com.zoho.sign.zohosign.R.id.text_field_icon;
    public static final int thirdFieldInput = com.zoho.sign.zohosign.R.id.third_field_input;
    public static final int thirdFieldLayout = com.zoho.sign.zohosign.R.id.third_field_layout;
    /**
     * thumbImage and thumb_image two lines down share R.id.thumb_image. thumbImageId and
     * thumbnailId each read their own resources.
     */
    public static final int thumbImage = com.zoho.sign.zohosign.R.id.thumb_image;
    public static final int thumbImageId = com.zoho.sign.zohosign.R.id.thumb_image_id;
    public static final int thumb_image = com.zoho.sign.zohosign.R.id.thumb_image;
    public static final int thumb_text = com.zoho.sign.zohosign.R.id.thumb_text;
    public static final int thumbnailId = com.zoho.sign.zohosign.R.id.thumbnail_id;
    public static final int time_text = com.zoho.sign.zohosign.R.id.time_text;
    public static final int titleEdit = com.zoho.sign.zohosign.R.id.title_edit;
    public static final int titleId = com.zoho.sign.zohosign.R.id.title_id;
    /**
     * titleText and title_text three lines down copy R.id.title_text. titleId, titleTextId and
     * titleTextEdit each read different resources.
     */
    public static final int titleText = com.zoho.sign.zohosign.R.id.title_text;
    public static final int titleTextEdit = com.zoho.sign.zohosign.R.id.title_text_edit;
    public static final int titleTextId = com.zoho.sign.zohosign.R.id.title_text_id;
    public static final int title_text = com.zoho.sign.zohosign.R.id.title_text;
    public static final int title_view = com.zoho.sign.zohosign.R.id.title_view;
    public static final int toggleGroup = com.zoho.sign.zohosign.R.id.toggle_group;
    public static final int toggle_button = com.zoho.sign.zohosign.R.id.toggle_button;
    public static final int toggle_label = com.zoho.sign.zohosign.R.id.toggle_label;
    public static final int toggle_switch = com.zoho.sign.zohosign.R.id.toggle_switch;
    public static final int toolbar = com.zoho.sign.zohosign.R.id.toolbar;
    public static final int toolbarDivider = com.zoho.sign.zohosign.R.id.toolbar_divider;
    public static final int toolbarId = com.zoho.sign.zohosign.R.id.toolbar_id;
    public static final int topButton = com.zoho.sign.zohosign.R.id.top_button;
    public static final int topDivider = com.zoho.sign.zohosign.R.id.top_divider;
    public static final int typeDropdown = com.zoho.sign.zohosign.R.id.type_dropdown;
    public static final int typeLayout = com.zoho.sign.zohosign.R.id.type_layout;
    public static final int usernameInput = com.zoho.sign.zohosign.R.id.username_input;
    public static final int usernameLayout = com.zoho.sign.zohosign.R.id.username_layout;
    public static final int value_text = com.zoho.sign.zohosign.R.id.value_text;
    public static final int viewFlipper = com.zoho.sign.zohosign.R.id.view_flipper;
    public static final int viewFlipperId = com.zoho.sign.zohosign.R.id.view_flipper_id;
    /**
     * The viewId fields copy view_id resources numbered 24 through 110, 87 fields in all. They are
     * declared in the string order of their names, which puts viewId100 to viewId110 before
     * viewId24 and leaves viewId99 last, just before viewPager.
     */
    public static final int viewId100 = com.zoho.sign.zohosign.R.id.view_id100;
    public static final int viewId101 = com.zoho.sign.zohosign.R.id.view_id101;
    public static final int viewId102 = com.zoho.sign.zohosign.R.id.view_id102;
    public static final int viewId103 = com.zoho.sign.zohosign.R.id.view_id103;
    public static final int viewId104 = com.zoho.sign.zohosign.R.id.view_id104;
    public static final int viewId105 = com.zoho.sign.zohosign.R.id.view_id105;
    public static final int viewId106 = com.zoho.sign.zohosign.R.id.view_id106;
    public static final int viewId107 = com.zoho.sign.zohosign.R.id.view_id107;
    public static final int viewId108 = com.zoho.sign.zohosign.R.id.view_id108;
    public static final int viewId109 = com.zoho.sign.zohosign.R.id.view_id109;
    public static final int viewId110 = com.zoho.sign.zohosign.R.id.view_id110;
    public static final int viewId24 = com.zoho.sign.zohosign.R.id.view_id24;
    public static final int viewId25 = com.zoho.sign.zohosign.R.id.view_id25;
    public static final int viewId26 = com.zoho.sign.zohosign.R.id.view_id26;
    public static final int viewId27 = com.zoho.sign.zohosign.R.id.view_id27;
    public static final int viewId28 = com.zoho.sign.zohosign.R.id.view_id28;
    public static final int viewId29 = com.zoho.sign.zohosign.R.id.view_id29;
    public static final int viewId30 = com.zoho.sign.zohosign.R.id.view_id30;
    public static final int viewId31 = com.zoho.sign.zohosign.R.id.view_id31;
    public static final int viewId32 = com.zoho.sign.zohosign.R.id.view_id32;
    public static final int viewId33 = com.zoho.sign.zohosign.R.id.view_id33;
    public static final int viewId34 = com.zoho.sign.zohosign.R.id.view_id34;
    public static final int viewId35 = com.zoho.sign.zohosign.R.id.view_id35;
    public static final int viewId36 = com.zoho.sign.zohosign.R.id.view_id36;
    public static final int viewId37 = com.zoho.sign.zohosign.R.id.view_id37;
    public static final int viewId38 = com.zoho.sign.zohosign.R.id.view_id38;
    public static final int viewId39 = com.zoho.sign.zohosign.R.id.view_id39;
    public static final int viewId40 = com.zoho.sign.zohosign.R.id.view_id40;
    public static final int viewId41 = com.zoho.sign.zohosign.R.id.view_id41;
    public static final int viewId42 = com.zoho.sign.zohosign.R.id.view_id42;
    public static final int viewId43 = com.zoho.sign.zohosign.R.id.view_id43;
    public static final int viewId44 = com.zoho.sign.zohosign.R.id.view_id44;
    public static final int viewId45 = com.zoho.sign.zohosign.R.id.view_id45;
    public static final int viewId46 = com.zoho.sign.zohosign.R.id.view_id46;
    public static final int viewId47 = com.zoho.sign.zohosign.R.id.view_id47;
    public static final int viewId48 = com.zoho.sign.zohosign.R.id.view_id48;
    public static final int viewId49 = com.zoho.sign.zohosign.R.id.view_id49;
    public static final int viewId50 = com.zoho.sign.zohosign.R.id.view_id50;
    public static final int viewId51 = com.zoho.sign.zohosign.R.id.view_id51;
    public static final int viewId52 = com.zoho.sign.zohosign.R.id.view_id52;
    public static final int viewId53 = com.zoho.sign.zohosign.R.id.view_id53;
    public static final int viewId54 = com.zoho.sign.zohosign.R.id.view_id54;
    public static final int viewId55 = com.zoho.sign.zohosign.R.id.view_id55;
    public static final int viewId56 = com.zoho.sign.zohosign.R.id.view_id56;
    public static final int viewId57 = com.zoho.sign.zohosign.R.id.view_id57;
    public static final int viewId58 = com.zoho.sign.zohosign.R.id.view_id58;
    public static final int viewId59 = com.zoho.sign.zohosign.R.id.view_id59;
    public static final int viewId60 = com.zoho.sign.zohosign.R.id.view_id60;
    public static final int viewId61 = com.zoho.sign.zohosign.R.id.view_id61;
    public static final int viewId62 = com.zoho.sign.zohosign.R.id.view_id62;
    public static final int viewId63 = com.zoho.sign.zohosign.R.id.view_id63;
    public static final int viewId64 = com.zoho.sign.zohosign.R.id.view_id64;
    public static final int viewId65 = com.zoho.sign.zohosign.R.id.view_id65;
    public static final int viewId66 = com.zoho.sign.zohosign.R.id.view_id66;
    public static final int viewId67 = com.zoho.sign.zohosign.R.id.view_id67;
    public static final int viewId68 = com.zoho.sign.zohosign.R.id.view_id68;
    public static final int viewId69 = com.zoho.sign.zohosign.R.id.view_id69;
    public static final int viewId70 = com.zoho.sign.zohosign.R.id.view_id70;
    public static final int viewId71 = com.zoho.sign.zohosign.R.id.view_id71;
    public static final int viewId72 = com.zoho.sign.zohosign.R.id.view_id72;
    public static final int viewId73 = com.zoho.sign.zohosign.R.id.view_id73;
    public static final int viewId74 = com.zoho.sign.zohosign.R.id.view_id74;
    public static final int viewId75 = com.zoho.sign.zohosign.R.id.view_id75;
    public static final int viewId76 = com.zoho.sign.zohosign.R.id.view_id76;
    public static final int viewId77 = com.zoho.sign.zohosign.R.id.view_id77;
    public static final int viewId78 = com.zoho.sign.zohosign.R.id.view_id78;
    public static final int viewId79 = com.zoho.sign.zohosign.R.id.view_id79;
    public static final int viewId80 = com.zoho.sign.zohosign.R.id.view_id80;
    public static final int viewId81 = com.zoho.sign.zohosign.R.id.view_id81;
    public static final int viewId82 = com.zoho.sign.zohosign.R.id.view_id82;
    public static final int viewId83 = com.zoho.sign.zohosign.R.id.view_id83;
    public static final int viewId84 = com.zoho.sign.zohosign.R.id.view_id84;
    public static final int viewId85 = com.zoho.sign.zohosign.R.id.view_id85;
    public static final int viewId86 = com.zoho.sign.zohosign.R.id.view_id86;
    public static final int viewId87 = com.zoho.sign.zohosign.R.id.view_id87;
    public static final int viewId88 = com.zoho.sign.zohosign.R.id.view_id88;
    public static final int viewId89 = com.zoho.sign.zohosign.R.id.view_id89;
    public static final int viewId90 = com.zoho.sign.zohosign.R.id.view_id90;
    public static final int viewId91 = com.zoho.sign.zohosign.R.id.view_id91;
    public static final int viewId92 = com.zoho.sign.zohosign.R.id.view_id92;
    public static final int viewId93 = com.zoho.sign.zohosign.R.id.view_id93;
    public static final int viewId94 = com.zoho.sign.zohosign.R.id.view_id94;
    public static final int viewId95 = com.zoho.sign.zohosign.R.id.view_id95;
    public static final int viewId96 = com.zoho.sign.zohosign.R.id.view_id96;
    public static final int viewId97 = com.zoho.sign.zohosign.R.id.view_id97;
    public static final int viewId98 = com.zoho.sign.zohosign.R.id.view_id98;
    public static final int viewId99 = com.zoho.sign.zohosign.R.id.view_id99;
    public static final int viewPager = com.zoho.sign.zohosign.R.id.view_pager;
    public static final int web_page_content = com.zoho.sign.zohosign.R.id.web_page_content;
    public static final int web_page_footer = com.zoho.sign.zohosign.R.id.web_page_footer;
    public static final int web_page_primary_button = com.zoho.sign.zohosign.R.id.web_page_primary_button;
    public static final int web_page_progress = com.zoho.sign.zohosign.R.id.web_page_progress;
    public static final int web_page_secondary_button = com.zoho.sign.zohosign.R.id.web_page_secondary_button;
    public static final int web_page_title = com.zoho.sign.zohosign.R.id.web_page_title;
    public static final int web_page_web_view = com.zoho.sign.zohosign.R.id.web_page_web_view;
    public static final int zipInput = com.zoho.sign.zohosign.R.id.zip_input;
    public static final int zipLayout = com.zoho.sign.zohosign.R.id.zip_layout;
    public static final int zoomImageId = com.zoho.sign.zohosign.R.id.zoom_image_id;
    public static final int zoomView = com.zoho.sign.zohosign.R.id.zoom_view;
    public static final int zoomViewId = com.zoho.sign.zohosign.R.id.zoom_view_id;
    /**
     * From itemPhotoCaptionView onward the declarations no longer keep the alphabetical order that
     * held up to zoomViewId. They follow prefix groups (itemPhoto, section, itemDetails, viewList)
     * with colorCircleRow last, so these fields cannot be found by their place in a name-sorted
     * listing.
     */
    public static final int itemPhotoCaptionView = com.zoho.sign.zohosign.R.id.item_photo_caption_view;
    public static final int itemPhotoThumbnailView = com.zoho.sign.zohosign.R.id.item_photo_thumbnail_view;
    public static final int itemPhotoAvatar = com.zoho.sign.zohosign.R.id.item_photo_avatar;
    public static final int itemPhotoSelectedItem = com.zoho.sign.zohosign.R.id.item_photo_selected_item;
    public static final int itemPhotoContainer = com.zoho.sign.zohosign.R.id.item_photo_container;
    public static final int sectionHeaderView = com.zoho.sign.zohosign.R.id.section_header_view;
    public static final int sectionLabelView = com.zoho.sign.zohosign.R.id.section_label_view;
    public static final int sectionValueView = com.zoho.sign.zohosign.R.id.section_value_view;
    public static final int sectionRecipientNameImage = com.zoho.sign.zohosign.R.id.section_recipient_name_image;
    public static final int sectionTrailingImageView = com.zoho.sign.zohosign.R.id.section_trailing_image_view;
    /**
     * itemDetailsContainer and the other itemDetails fields read item_details_ resources.
     * itemDetails, declared much earlier, reads item_details alone, so it shares no value with
     * this group.
     */
    public static final int itemDetailsContainer = com.zoho.sign.zohosign.R.id.item_details_container;
    public static final int itemDetailsIconView = com.zoho.sign.zohosign.R.id.item_details_icon_view;
    public static final int itemDetailsTitleView = com.zoho.sign.zohosign.R.id.item_details_title_view;
    public static final int itemDetailsSubtitleView = com.zoho.sign.zohosign.R.id.item_details_subtitle_view;
    public static final int itemDetailsSecondLineContainer = com.zoho.sign.zohosign.R.id.item_details_second_line_container;
    public static final int itemDetailsRecipientName = com.zoho.sign.zohosign.R.id.item_details_recipient_name;
    public static final int itemDetailsDotSeparator = com.zoho.sign.zohosign.R.id.item_details_dot_separator;
    public static final int itemDetailsGuideline = com.zoho.sign.zohosign.R.id.item_details_guideline;
    public static final int itemDetailsRecipientSelectedImage = com.zoho.sign.zohosign.R.id.item_details_recipient_selected_image;
    public static final int viewListFilterSearch = com.zoho.sign.zohosign.R.id.view_list_filter_search;
    public static final int viewListActionButton = com.zoho.sign.zohosign.R.id.view_list_action_button;
    public static final int viewListEmptyView = com.zoho.sign.zohosign.R.id.view_list_empty_view;
    /**
     * The field name ends in RV while the resource it copies ends in rv, so the capitals in the
     * field name do not become separate underscore-joined words in the resource name.
     */
    public static final int viewListFilterRV = com.zoho.sign.zohosign.R.id.view_list_filter_rv;
    public static final int viewListFilterProgressBar = com.zoho.sign.zohosign.R.id.view_list_filter_progress_bar;
    public static final int viewListFilterEmptyMessage = com.zoho.sign.zohosign.R.id.view_list_filter_empty_message;
    public static final int viewListFilterEmptyErrorImg = com.zoho.sign.zohosign.R.id.view_list_filter_empty_error_img;
    /**
     * Static initialisers run in textual order, and no field in this class reads another field of
     * the class. The position of a new entry therefore changes no value, so additions can go
     * anywhere without affecting the fields already present.
     */
    public static final int colorCircleRow = com.zoho.sign.zohosign.R.id.color_circle_row;
}
