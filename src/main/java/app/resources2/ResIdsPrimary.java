package app.resources2;

/**
 * Each value follows the Android id layout 0xPPTTEEEE: a package byte, a type byte, then a 16-bit
 * entry index. Every id here has package 0x7f and type 0x13, so only the entry differs. For
 * example, resIdA = 2131952084 = 0x7f1301d4, which is entry 468. Entries range from 51
 * (resIdLowerA) to 1902 (resIdLowerA7). No two fields hold the same value, so any id maps back to
 * exactly one field.
 */
public final class ResIdsPrimary {
	// Android resource ids

	public static int resIdA = 2131952084;
	/**
	 * These fields are static but not final, so they are not compile-time constants. They cannot
	 * be used as switch case labels or annotation values, and an assignment to one is seen by
	 * every later reader. The values only hold for the resource table built with the app. If
	 * resources are added or removed, entries can be renumbered, and the whole class must then be
	 * regenerated at once.
	 */
	public static int resIdA0 = 2131952168;
	/**
	 * Within a group the ids rise with the suffix (resIdA0 < resIdA1 < ... < resIdA6), and within
	 * each suffix column they rise from A to Z. The same holds for the lowercase groups.
	 */
	public static int resIdA1 = 2131952335;
	public static int resIdA2 = 2131952440;
	public static int resIdA3 = 2131952494;
	/**
	 * resIdA4 and resIdB4 (2131952549, 2131952550) sit right after lowercase column 4, but resIdC4
	 * is 2131953311, 761 higher. Column 4 is not contiguous, so never step from one id to the next
	 * by adding an offset.
	 */
	public static int resIdA4 = 2131952549;
	/**
	 * resIdA5 is one above resIdLowerZ5 (2131953389), so lowercase column 5 ends exactly where the
	 * uppercase one begins.
	 */
	public static int resIdA5 = 2131953390;
	public static int resIdA6 = 2131953474;

	/**
	 * Steps in the base column are uneven: resIdB - resIdA = 2, resIdC - resIdB = 1, resIdG -
	 * resIdF = 3. A letter's id cannot be derived from resIdA; read its field.
	 */
	public static int resIdB = 2131952086;
	public static int resIdB0 = 2131952169;
	public static int resIdB1 = 2131952336;
	public static int resIdB2 = 2131952441;
	public static int resIdB3 = 2131952495;
	public static int resIdB4 = 2131952550;
	public static int resIdB5 = 2131953391;
	public static int resIdB6 = 2131953477;

	public static int resIdC = 2131952087;
	public static int resIdC0 = 2131952170;
	public static int resIdC1 = 2131952337;
	public static int resIdC2 = 2131952442;
	public static int resIdC3 = 2131952496;
	/**
	 * Uppercase column 4 continues here from 2131953311 to 2131953356. That is still below
	 * resIdLowerA5 (2131953357), so the blocks keep their order: lowercase column, then uppercase
	 * column, then the next lowercase column.
	 */
	public static int resIdC4 = 2131953311;
	public static int resIdC5 = 2131953392;
	public static int resIdC6 = 2131953478;

	public static int resIdD = 2131952088;
	public static int resIdD0 = 2131952171;
	public static int resIdD1 = 2131952339;
	public static int resIdD2 = 2131952443;
	public static int resIdD3 = 2131952497;
	public static int resIdD4 = 2131953312;
	public static int resIdD5 = 2131953395;
	public static int resIdD6 = 2131953480;

	public static int resIdE = 2131952089;
	public static int resIdE0 = 2131952172;
	public static int resIdE1 = 2131952340;
	public static int resIdE2 = 2131952444;
	public static int resIdE3 = 2131952498;
	public static int resIdE4 = 2131953313;
	public static int resIdE5 = 2131953397;
	public static int resIdE6 = 2131953481;

	public static int resIdF = 2131952090;
	public static int resIdF0 = 2131952173;
	public static int resIdF1 = 2131952350;
	public static int resIdF2 = 2131952445;
	public static int resIdF3 = 2131952499;
	public static int resIdF4 = 2131953314;
	public static int resIdF5 = 2131953398;
	public static int resIdF6 = 2131953482;

	public static int resIdG = 2131952093;
	public static int resIdG0 = 2131952174;
	public static int resIdG1 = 2131952353;
	public static int resIdG2 = 2131952446;
	public static int resIdG3 = 2131952500;
	public static int resIdG4 = 2131953315;
	public static int resIdG5 = 2131953399;
	public static int resIdG6 = 2131953483;

	public static int resIdH = 2131952096;
	public static int resIdH0 = 2131952175;
	public static int resIdH1 = 2131952354;
	public static int resIdH2 = 2131952447;
	public static int resIdH3 = 2131952501;
	public static int resIdH4 = 2131953316;
	public static int resIdH5 = 2131953400;
	public static int resIdH6 = 2131953485;

	public static int resIdI = 2131952100;
	public static int resIdI0 = 2131952176;
	public static int resIdI1 = 2131952355;
	public static int resIdI2 = 2131952449;
	public static int resIdI3 = 2131952502;
	public static int resIdI4 = 2131953317;
	public static int resIdI5 = 2131953401;
	public static int resIdI6 = 2131953487;

	public static int resIdJ = 2131952101;
	public static int resIdJ0 = 2131952177;
	public static int resIdJ1 = 2131952357;
	public static int resIdJ2 = 2131952450;
	public static int resIdJ3 = 2131952503;
	public static int resIdJ4 = 2131953318;
	public static int resIdJ5 = 2131953402;
	public static int resIdJ6 = 2131953489;


	/**
	 * Declaration order is not id order: resIdJ6 (2131953489) is declared before resIdK
	 * (2131952102). Anything that needs the ids sorted has to sort the values, not rely on field
	 * order.
	 */
	public static int resIdK = 2131952102;
	public static int resIdK0 = 2131952178;
	public static int resIdK1 = 2131952359;
	public static int resIdK2 = 2131952451;
	public static int resIdK3 = 2131952504;
	public static int resIdK4 = 2131953333;
	public static int resIdK5 = 2131953403;
	public static int resIdK6 = 2131953490;

	public static int resIdL = 2131952103;
	public static int resIdL0 = 2131952190;
	public static int resIdL1 = 2131952360;
	public static int resIdL2 = 2131952453;
	public static int resIdL3 = 2131952505;
	public static int resIdL4 = 2131953334;
	public static int resIdL5 = 2131953405;
	public static int resIdL6 = 2131953491;

	public static int resIdM = 2131952104;
	public static int resIdM0 = 2131952194;
	public static int resIdM1 = 2131952362;
	public static int resIdM2 = 2131952454;
	public static int resIdM3 = 2131952506;
	public static int resIdM4 = 2131953335;
	public static int resIdM5 = 2131953407;
	public static int resIdM6 = 2131953496;

	public static int resIdN = 2131952105;
	public static int resIdN0 = 2131952195;
	public static int resIdN1 = 2131952363;
	public static int resIdN2 = 2131952455;
	public static int resIdN3 = 2131952507;
	public static int resIdN4 = 2131953336;
	public static int resIdN5 = 2131953409;
	public static int resIdN6 = 2131953498;

	public static int resIdO = 2131952109;
	public static int resIdO0 = 2131952196;
	public static int resIdO1 = 2131952367;
	public static int resIdO2 = 2131952456;
	public static int resIdO3 = 2131952508;
	public static int resIdO4 = 2131953337;
	public static int resIdO5 = 2131953410;
	public static int resIdO6 = 2131953501;

	public static int resIdP = 2131952110;
	public static int resIdP0 = 2131952197;
	public static int resIdP1 = 2131952368;
	public static int resIdP2 = 2131952457;
	public static int resIdP3 = 2131952509;
	public static int resIdP4 = 2131953338;
	public static int resIdP5 = 2131953412;
	public static int resIdP6 = 2131953502;

	public static int resIdQ = 2131952117;
	public static int resIdQ0 = 2131952199;
	public static int resIdQ1 = 2131952369;
	public static int resIdQ2 = 2131952458;
	public static int resIdQ3 = 2131952510;
	public static int resIdQ4 = 2131953339;
	public static int resIdQ5 = 2131953414;
	public static int resIdQ6 = 2131953503;

	public static int resIdR = 2131952118;
	public static int resIdR0 = 2131952200;
	public static int resIdR1 = 2131952370;
	public static int resIdR2 = 2131952459;
	public static int resIdR3 = 2131952511;
	public static int resIdR4 = 2131953343;
	public static int resIdR5 = 2131953415;
	public static int resIdR6 = 2131953504;

	public static int resIdS = 2131952119;
	public static int resIdS0 = 2131952202;
	public static int resIdS1 = 2131952371;
	public static int resIdS2 = 2131952460;
	public static int resIdS3 = 2131952512;
	public static int resIdS4 = 2131953348;
	public static int resIdS5 = 2131953417;
	public static int resIdS6 = 2131953505;

	public static int resIdT = 2131952120;
	public static int resIdT0 = 2131952204;
	public static int resIdT1 = 2131952372;
	public static int resIdT2 = 2131952461;
	public static int resIdT3 = 2131952513;
	public static int resIdT4 = 2131953350;
	public static int resIdT5 = 2131953418;
	public static int resIdT6 = 2131953506;

	public static int resIdU = 2131952121;
	public static int resIdU0 = 2131952207;
	public static int resIdU1 = 2131952373;
	public static int resIdU2 = 2131952462;
	public static int resIdU3 = 2131952514;
	public static int resIdU4 = 2131953351;
	public static int resIdU5 = 2131953419;
	public static int resIdU6 = 2131953510;

	public static int resIdV = 2131952122;
	public static int resIdV0 = 2131952208;
	public static int resIdV1 = 2131952374;
	public static int resIdV2 = 2131952463;
	public static int resIdV3 = 2131952515;
	public static int resIdV4 = 2131953352;
	public static int resIdV5 = 2131953420;
	public static int resIdV6 = 2131953511;

	public static int resIdW = 2131952123;
	public static int resIdW0 = 2131952214;
	public static int resIdW1 = 2131952375;
	public static int resIdW2 = 2131952464;
	public static int resIdW3 = 2131952516;
	public static int resIdW4 = 2131953353;
	public static int resIdW5 = 2131953422;
	public static int resIdW6 = 2131953513;

	public static int resIdX = 2131952124;
	public static int resIdX0 = 2131952224;
	public static int resIdX1 = 2131952376;
	public static int resIdX2 = 2131952465;
	public static int resIdX3 = 2131952517;
	public static int resIdX4 = 2131953354;
	public static int resIdX5 = 2131953426;
	public static int resIdX6 = 2131953515;

	public static int resIdY = 2131952125;
	public static int resIdY0 = 2131952229;
	public static int resIdY1 = 2131952378;
	public static int resIdY2 = 2131952466;
	public static int resIdY3 = 2131952518;
	public static int resIdY4 = 2131953355;
	public static int resIdY5 = 2131953428;
	public static int resIdY6 = 2131953516;

	/**
	 * resIdZ (2131952127) is one below resIdLowerA0 (2131952128). The full order of blocks is
	 * lowercase base, uppercase base, then for each suffix 0 to 6 the lowercase column followed by
	 * the uppercase column, with resIdLowerA7 last.
	 */
	public static int resIdZ = 2131952127;
	public static int resIdZ0 = 2131952231;
	public static int resIdZ1 = 2131952379;
	public static int resIdZ2 = 2131952467;
	public static int resIdZ3 = 2131952519;
	public static int resIdZ4 = 2131953356;
	public static int resIdZ5 = 2131953434;
	public static int resIdZ6 = 2131953517;


	/**
	 * This is the lowest id in the class: 2131951667 = 0x7f130033, entry 51. The lowercase base
	 * column runs up to resIdLowerZ (2131952081) and ends just below resIdA.
	 */
	public static int resIdLowerA = 2131951667;
	/**
	 * Lowercase column 0 runs from 2131952128 (0x7f130200, entry 512) to 2131952167, one below
	 * resIdA0.
	 */
	public static int resIdLowerA0 = 2131952128;
	public static int resIdLowerA1 = 2131952233;
	public static int resIdLowerA2 = 2131952381;
	public static int resIdLowerA3 = 2131952468;
	public static int resIdLowerA4 = 2131952520;
	public static int resIdLowerA5 = 2131953357;
	/**
	 * resIdLowerA6 (2131953435) is one above resIdZ5 (2131953434), making it the first id after
	 * uppercase column 5.
	 */
	public static int resIdLowerA6 = 2131953435;
	/**
	 * Only the resIdLowerA group has a suffix 7; every other group ends at 6, so the groups do not
	 * all have the same size. This value, 2131953518 = 0x7f13076e (entry 1902), is the highest in
	 * the class, one above resIdZ6.
	 */
	public static int resIdLowerA7 = 2131953518;

	public static int resIdLowerB = 2131951668;
	public static int resIdLowerB0 = 2131952129;
	public static int resIdLowerB1 = 2131952236;
	public static int resIdLowerB2 = 2131952382;
	public static int resIdLowerB3 = 2131952469;
	public static int resIdLowerB4 = 2131952521;
	public static int resIdLowerB5 = 2131953358;
	public static int resIdLowerB6 = 2131953437;

	/**
	 * resIdLowerC is 112 above resIdLowerB (2131951780 against 2131951668), and resIdLowerF is 264
	 * above resIdLowerE, so gaps inside a column can be large.
	 */
	public static int resIdLowerC = 2131951780;
	public static int resIdLowerC0 = 2131952132;
	public static int resIdLowerC1 = 2131952237;
	public static int resIdLowerC2 = 2131952384;
	public static int resIdLowerC3 = 2131952470;
	public static int resIdLowerC4 = 2131952522;
	public static int resIdLowerC5 = 2131953359;
	public static int resIdLowerC6 = 2131953438;

	public static int resIdLowerD = 2131951781;
	public static int resIdLowerD0 = 2131952134;
	public static int resIdLowerD1 = 2131952243;
	public static int resIdLowerD2 = 2131952385;
	public static int resIdLowerD3 = 2131952471;
	public static int resIdLowerD4 = 2131952523;
	public static int resIdLowerD5 = 2131953360;
	public static int resIdLowerD6 = 2131953439;

	public static int resIdLowerE = 2131951782;
	public static int resIdLowerE0 = 2131952136;
	public static int resIdLowerE1 = 2131952246;
	public static int resIdLowerE2 = 2131952387;
	public static int resIdLowerE3 = 2131952472;
	public static int resIdLowerE4 = 2131952524;
	public static int resIdLowerE5 = 2131953362;
	public static int resIdLowerE6 = 2131953441;

	public static int resIdLowerF = 2131952046;
	public static int resIdLowerF0 = 2131952139;
	public static int resIdLowerF1 = 2131952248;
	public static int resIdLowerF2 = 2131952397;
	public static int resIdLowerF3 = 2131952473;
	public static int resIdLowerF4 = 2131952525;
	public static int resIdLowerF5 = 2131953363;
	public static int resIdLowerF6 = 2131953442;

	public static int resIdLowerG = 2131952050;
	public static int resIdLowerG0 = 2131952140;
	public static int resIdLowerG1 = 2131952304;
	public static int resIdLowerG2 = 2131952400;
	public static int resIdLowerG3 = 2131952474;
	public static int resIdLowerG4 = 2131952526;
	public static int resIdLowerG5 = 2131953364;
	public static int resIdLowerG6 = 2131953443;

	public static int resIdLowerH = 2131952051;
	public static int resIdLowerH0 = 2131952143;
	public static int resIdLowerH1 = 2131952305;
	public static int resIdLowerH2 = 2131952401;
	public static int resIdLowerH3 = 2131952475;
	public static int resIdLowerH4 = 2131952527;
	public static int resIdLowerH5 = 2131953365;
	public static int resIdLowerH6 = 2131953444;

	public static int resIdLowerI = 2131952052;
	public static int resIdLowerI0 = 2131952145;
	public static int resIdLowerI1 = 2131952306;
	public static int resIdLowerI2 = 2131952405;
	public static int resIdLowerI3 = 2131952476;
	public static int resIdLowerI4 = 2131952528;
	public static int resIdLowerI5 = 2131953367;
	public static int resIdLowerI6 = 2131953445;

	public static int resIdLowerJ = 2131952056;
	public static int resIdLowerJ0 = 2131952146;
	public static int resIdLowerJ1 = 2131952307;
	public static int resIdLowerJ2 = 2131952406;
	public static int resIdLowerJ3 = 2131952477;
	public static int resIdLowerJ4 = 2131952529;
	public static int resIdLowerJ5 = 2131953370;
	public static int resIdLowerJ6 = 2131953447;


	public static int resIdLowerK = 2131952057;
	public static int resIdLowerK0 = 2131952148;
	public static int resIdLowerK1 = 2131952308;
	public static int resIdLowerK2 = 2131952407;
	public static int resIdLowerK3 = 2131952478;
	public static int resIdLowerK4 = 2131952530;
	public static int resIdLowerK5 = 2131953371;
	public static int resIdLowerK6 = 2131953448;

	public static int resIdLowerL = 2131952058;
	public static int resIdLowerL0 = 2131952149;
	public static int resIdLowerL1 = 2131952309;
	public static int resIdLowerL2 = 2131952408;
	public static int resIdLowerL3 = 2131952479;
	public static int resIdLowerL4 = 2131952531;
	public static int resIdLowerL5 = 2131953372;
	public static int resIdLowerL6 = 2131953450;

	public static int resIdLowerM = 2131952061;
	public static int resIdLowerM0 = 2131952150;
	public static int resIdLowerM1 = 2131952310;
	public static int resIdLowerM2 = 2131952409;
	public static int resIdLowerM3 = 2131952480;
	public static int resIdLowerM4 = 2131952532;
	public static int resIdLowerM5 = 2131953373;
	public static int resIdLowerM6 = 2131953451;

	public static int resIdLowerN = 2131952062;
	public static int resIdLowerN0 = 2131952151;
	public static int resIdLowerN1 = 2131952311;
	public static int resIdLowerN2 = 2131952410;
	public static int resIdLowerN3 = 2131952481;
	public static int resIdLowerN4 = 2131952534;
	public static int resIdLowerN5 = 2131953375;
	public static int resIdLowerN6 = 2131953452;

	public static int resIdLowerO = 2131952065;
	public static int resIdLowerO0 = 2131952152;
	public static int resIdLowerO1 = 2131952312;
	public static int resIdLowerO2 = 2131952411;
	public static int resIdLowerO3 = 2131952482;
	public static int resIdLowerO4 = 2131952536;
	public static int resIdLowerO5 = 2131953376;
	public static int resIdLowerO6 = 2131953454;

	public static int resIdLowerP = 2131952066;
	public static int resIdLowerP0 = 2131952153;
	public static int resIdLowerP1 = 2131952315;
	public static int resIdLowerP2 = 2131952412;
	public static int resIdLowerP3 = 2131952483;
	public static int resIdLowerP4 = 2131952537;
	public static int resIdLowerP5 = 2131953377;
	public static int resIdLowerP6 = 2131953461;

	public static int resIdLowerQ = 2131952067;
	public static int resIdLowerQ0 = 2131952156;
	public static int resIdLowerQ1 = 2131952316;
	public static int resIdLowerQ2 = 2131952413;
	public static int resIdLowerQ3 = 2131952484;
	public static int resIdLowerQ4 = 2131952539;
	public static int resIdLowerQ5 = 2131953378;
	public static int resIdLowerQ6 = 2131953462;

	public static int resIdLowerR = 2131952068;
	public static int resIdLowerR0 = 2131952157;
	public static int resIdLowerR1 = 2131952317;
	public static int resIdLowerR2 = 2131952414;
	public static int resIdLowerR3 = 2131952485;
	public static int resIdLowerR4 = 2131952540;
	public static int resIdLowerR5 = 2131953379;
	public static int resIdLowerR6 = 2131953463;

	public static int resIdLowerS = 2131952070;
	public static int resIdLowerS0 = 2131952158;
	public static int resIdLowerS1 = 2131952318;
	public static int resIdLowerS2 = 2131952415;
	public static int resIdLowerS3 = 2131952486;
	public static int resIdLowerS4 = 2131952541;
	public static int resIdLowerS5 = 2131953380;
	public static int resIdLowerS6 = 2131953464;

	public static int resIdLowerT = 2131952072;
	public static int resIdLowerT0 = 2131952160;
	public static int resIdLowerT1 = 2131952319;
	public static int resIdLowerT2 = 2131952416;
	public static int resIdLowerT3 = 2131952487;
	public static int resIdLowerT4 = 2131952542;
	public static int resIdLowerT5 = 2131953382;
	public static int resIdLowerT6 = 2131953465;

	public static int resIdLowerU = 2131952073;
	public static int resIdLowerU0 = 2131952161;
	public static int resIdLowerU1 = 2131952321;
	public static int resIdLowerU2 = 2131952417;
	public static int resIdLowerU3 = 2131952488;
	public static int resIdLowerU4 = 2131952543;
	public static int resIdLowerU5 = 2131953383;
	public static int resIdLowerU6 = 2131953466;

	public static int resIdLowerV = 2131952075;
	public static int resIdLowerV0 = 2131952162;
	public static int resIdLowerV1 = 2131952322;
	public static int resIdLowerV2 = 2131952419;
	public static int resIdLowerV3 = 2131952489;
	public static int resIdLowerV4 = 2131952544;
	public static int resIdLowerV5 = 2131953385;
	public static int resIdLowerV6 = 2131953468;

	public static int resIdLowerW = 2131952076;
	public static int resIdLowerW0 = 2131952163;
	public static int resIdLowerW1 = 2131952324;
	public static int resIdLowerW2 = 2131952420;
	public static int resIdLowerW3 = 2131952490;
	public static int resIdLowerW4 = 2131952545;
	public static int resIdLowerW5 = 2131953386;
	public static int resIdLowerW6 = 2131953469;

	public static int resIdLowerX = 2131952077;
	public static int resIdLowerX0 = 2131952165;
	public static int resIdLowerX1 = 2131952325;
	public static int resIdLowerX2 = 2131952423;
	public static int resIdLowerX3 = 2131952491;
	public static int resIdLowerX4 = 2131952546;
	public static int resIdLowerX5 = 2131953387;
	public static int resIdLowerX6 = 2131953470;

	public static int resIdLowerY = 2131952078;
	public static int resIdLowerY0 = 2131952166;
	public static int resIdLowerY1 = 2131952326;
	public static int resIdLowerY2 = 2131952433;
	public static int resIdLowerY3 = 2131952492;
	public static int resIdLowerY4 = 2131952547;
	public static int resIdLowerY5 = 2131953388;
	public static int resIdLowerY6 = 2131953471;

	public static int resIdLowerZ = 2131952081;
	public static int resIdLowerZ0 = 2131952167;
	public static int resIdLowerZ1 = 2131952327;
	public static int resIdLowerZ2 = 2131952436;
	public static int resIdLowerZ3 = 2131952493;
	public static int resIdLowerZ4 = 2131952548;
	public static int resIdLowerZ5 = 2131953389;
	public static int resIdLowerZ6 = 2131953473;



}
