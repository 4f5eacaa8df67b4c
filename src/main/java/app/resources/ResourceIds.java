package app.resources;

/**
 * Holds one int per resource, each as a public static field whose value is the number spelled in
 * its own name, so resource2131361939 holds 2131361939. Callers reach the numbers only through
 * these fields. That keeps the name and the value tied together; changing one without the other
 * leaves a name that no longer tells what it holds. The fields are not final. Their initializers
 * are therefore not compile-time constants, and javac does not copy the numbers into the classes
 * that read them. Every read goes to the field when the code runs. So an assignment to one of
 * these fields, from any class, changes what every later reader sees.
 */
public final class ResourceIds {

	/**
	 * Every field keeps the same rule: the value is exactly the digits after the resource prefix.
	 * Because the field is not final, it is not a constant expression. It cannot be used as a case
	 * label in a switch or as an annotation element value. Code that branches on these ids has to
	 * compare with if and else instead. Adding final would allow those uses, but readers compiled
	 * against the final version would then hold their own copies of the number.
	 */
	public static int resource2131361939 = 2131361939;

	public static int resource2131362131 = 2131362131;

	public static int resource2131362262 = 2131362262;

	public static int resource2131362500 = 2131362500;

	public static int resource2131362599 = 2131362599;

	public static int resource2131362808 = 2131362808;

	public static int resource2131363182 = 2131363182;

	public static int resource2131363420 = 2131363420;

	public static int resource2131363477 = 2131363477;

	public static int resource2131363703 = 2131363703;

	public static int resource2131363762 = 2131363762;

	public static int resource2131363975 = 2131363975;

	public static int resource2131364117 = 2131364117;

	public static int resource2131364228 = 2131364228;

	public static int resource2131361940 = 2131361940;

	public static int resource2131362133 = 2131362133;

	public static int resource2131362263 = 2131362263;

	public static int resource2131362501 = 2131362501;

	public static int resource2131362602 = 2131362602;

	public static int resource2131362809 = 2131362809;

	public static int resource2131363183 = 2131363183;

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

	public static int resource2131364254 = 2131364254;

	/**
	 * This field holds the smallest value in the class, 2131361855, yet it sits near the middle.
	 * The fields are grouped in runs of unrelated numbers, not sorted by value. Nothing here may
	 * rely on declaration order to find the lowest or highest id, or to search by value.
	 * Reflection over the fields would also see them in this mixed order, not in numeric order.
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
	 * This field holds the largest value in the class, 2131364301. Every value lies between
	 * 2131361855 and 2131364301, a spread of 2446, and all are positive and below
	 * Integer.MAX_VALUE, 2147483647. The headroom above the largest is 2147483647 - 2131364301 =
	 * 16119346. Adding more than that to this field in int arithmetic wraps to a negative number,
	 * so sums or offsets built from these ids must stay below that gap or be computed in long.
	 */
	public static int resource2131364301 = 2131364301;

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

	/**
	 * From here to the end, the runs hold fourteen fields instead of fifteen, so no field follows
	 * the one ending in 4183 at the tail of a run. Field names stay unique, which Java requires
	 * within a class. A new entry only has to keep the name-equals-value rule; its place in the
	 * list has no effect on its value.
	 */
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
	 * This is the last field in the class, but its value, 2131364213, is neither the largest nor
	 * the smallest. A new id can go anywhere in the list, as long as its name and its initializer
	 * carry the same number.
	 */
	public static int resource2131364213 = 2131364213;
}
