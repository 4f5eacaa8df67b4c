/*
 * Gathers int resource ids into static fields of one holder class so other code can read them by
 * name. The first block holds mutable fields set from integer literals, grouped under a letter
 * with digit suffixes. The second holds final fields, each copied from an entry of the app's
 * generated R string class. No method computes or checks anything. The static initializer assigns
 * every field once, in declaration order, when the class is first initialized, and afterwards only
 * the literal block can be changed by outside assignments.
 */
package app.resources2;

/**
 * Declared final, so no subclass can add or shadow fields. With no explicit constructor Java
 * supplies a public no-argument one, but an instance would carry no data, since every field is
 * static and is read through the class name.
 */
public final class ResIdsPrimary {
	// Android resource ids

	public static int resIdA = 2131952084;
	/**
	 * These literal fields are static but not final, so they are not compile-time constants. Each
	 * read fetches the current field value at run time, any class may assign a new value, and none
	 * of them can be a switch case label, which Java requires to be a constant expression. Nothing
	 * here links a literal to a resource name, so the number is exactly what is written, whatever
	 * the resource table holds.
	 */
	public static int resIdA0 = 2131952168;
	/**
	 * Each uppercase group is a bare name plus suffixes 0 to 6, eight fields in all. In the A
	 * group the value grows with the suffix, from 2131952084 for resIdA through 2131952168 for
	 * resIdA0 to 2131953474 for resIdA6, a spread of 1390. The C and M groups and the lowercase a
	 * group rise the same way.
	 */
	public static int resIdA1 = 2131952335;
	public static int resIdA2 = 2131952440;
	public static int resIdA3 = 2131952494;
	public static int resIdA4 = 2131952549;
	public static int resIdA5 = 2131953390;
	public static int resIdA6 = 2131953474;

	/**
	 * The B group sits just beside A at each suffix. resIdB is 2131952086, two above resIdA, and
	 * resIdB6 is 2131953477, three above resIdA6. Each value is an independent literal, so
	 * changing one never shifts its neighbours.
	 */
	public static int resIdB = 2131952086;
	public static int resIdB0 = 2131952169;
	public static int resIdB1 = 2131952336;
	public static int resIdB2 = 2131952441;
	public static int resIdB3 = 2131952495;
	public static int resIdB4 = 2131952550;
	public static int resIdB5 = 2131953391;
	public static int resIdB6 = 2131953477;

	/**
	 * Suffix 4 breaks the tight run the other columns show. resIdA4 is 2131952549 and resIdB4 is
	 * 2131952550, then resIdC4 jumps to 2131953311, 815 above resIdC3's 2131952496. No field can
	 * be worked out from another by a fixed offset.
	 */
	public static int resIdC = 2131952087;
	public static int resIdC0 = 2131952170;
	public static int resIdC1 = 2131952337;
	public static int resIdC2 = 2131952442;
	public static int resIdC3 = 2131952496;
	public static int resIdC4 = 2131953311;
	public static int resIdC5 = 2131953392;
	public static int resIdC6 = 2131953478;

	/**
	 * Since the fields are plain assignable statics, a statement such as resIdD = resIdE elsewhere
	 * would leave two fields holding 2131952089. The value 2131952088 would then be gone for the
	 * rest of the run, because the class keeps no second copy of any literal.
	 */
	public static int resIdD = 2131952088;
	public static int resIdD0 = 2131952171;
	public static int resIdD1 = 2131952339;
	public static int resIdD2 = 2131952443;
	public static int resIdD3 = 2131952497;
	public static int resIdD4 = 2131953312;
	public static int resIdD5 = 2131953395;
	public static int resIdD6 = 2131953480;

	/**
	 * The first outside read or write of any field here triggers initialization of ResIdsPrimary.
	 * That runs every field initializer in the class, including the assignments of the final block
	 * that refer to the R class.
	 */
	public static int resIdE = 2131952089;
	public static int resIdE0 = 2131952172;
	public static int resIdE1 = 2131952340;
	public static int resIdE2 = 2131952444;
	public static int resIdE3 = 2131952498;
	public static int resIdE4 = 2131953313;
	public static int resIdE5 = 2131953397;
	public static int resIdE6 = 2131953481;

	/**
	 * The fields are public with no accessor in between, so there is no point at which a write can
	 * be observed or validated. Storing zero or a negative number into resIdF is accepted as is.
	 */
	public static int resIdF = 2131952090;
	public static int resIdF0 = 2131952173;
	public static int resIdF1 = 2131952350;
	public static int resIdF2 = 2131952445;
	public static int resIdF3 = 2131952499;
	public static int resIdF4 = 2131953314;
	public static int resIdF5 = 2131953398;
	public static int resIdF6 = 2131953482;

	/**
	 * ResIdsSecondary also declares fields named resIdA to resIdE, with other values; its resIdA
	 * is 2132017165 against 2131952084 here. Code should name the class when reading them, because
	 * with both classes statically imported an unqualified resIdA is ambiguous and does not
	 * compile where it is used.
	 */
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
	 * Every literal in this class lies between 2131951667 and 2131953518, so all are positive and
	 * below Integer.MAX_VALUE, 2147483647, with 15530129 to spare. A literal above that limit is
	 * rejected by the compiler as too large rather than wrapping to a negative int.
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

	public static int resIdZ = 2131952127;
	public static int resIdZ0 = 2131952231;
	public static int resIdZ1 = 2131952379;
	public static int resIdZ2 = 2131952467;
	public static int resIdZ3 = 2131952519;
	public static int resIdZ4 = 2131953356;
	public static int resIdZ5 = 2131953434;
	public static int resIdZ6 = 2131953517;


	/**
	 * Only this lowercase group goes up to suffix 7, nine fields in all. resIdLowerA, at
	 * 2131951667, is the smallest literal in the class, and resIdLowerA7, at 2131953518, is the
	 * largest.
	 */
	public static int resIdLowerA = 2131951667;
	public static int resIdLowerA0 = 2131952128;
	public static int resIdLowerA1 = 2131952233;
	public static int resIdLowerA2 = 2131952381;
	public static int resIdLowerA3 = 2131952468;
	public static int resIdLowerA4 = 2131952520;
	public static int resIdLowerA5 = 2131953357;
	public static int resIdLowerA6 = 2131953435;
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
	 * The bare lowercase values rise from 2131951667 at a to 2131952081 at z, with a jump of 112
	 * from b (2131951668) to c (2131951780). All of them stay below resIdA's 2131952084.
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


	/**
	 * Read column by column, the literals form one rising run that alternates case. The lowercase
	 * bare values end at 2131952081, the uppercase bare ones run from 2131952084 to 2131952127,
	 * and lowercase suffix 0 runs from 2131952128 to 2131952167. Uppercase suffix 0 then starts at
	 * 2131952168, and the pattern climbs on to 2131953518.
	 */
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

    /**
     * The final fields below copy entries of the app's R string class; each is assigned once
     * during class initialization and cannot be reassigned. Whether one counts as a compile-time
     * constant, and so may be a switch case label, depends on whether the R field it reads is a
     * constant. Names follow ASCII order: the four all-capital names come first, and an uppercase
     * letter sorts ahead of an underscore.
     */
    public static final int APP_LOCK_DISABLED_MESSAGE = com.zoho.sign.zohosign.R.string.app_lock_disabled_message;
    public static final int APP_LOCK_ENABLED_MESSAGE = com.zoho.sign.zohosign.R.string.app_lock_enabled_message;
    public static final int TRACKING_CONSENT_HIGHLIGHT = com.zoho.sign.zohosign.R.string.tracking_consent_highlight;
    public static final int TRACKING_CONSENT_MESSAGE = com.zoho.sign.zohosign.R.string.tracking_consent_message;
    public static final int accountAddedMessage = com.zoho.sign.zohosign.R.string.account_added_message;
    public static final int accountChooserParams = com.zoho.sign.zohosign.R.string.account_chooser_params;
    public static final int accountEmailMissingMessage = com.zoho.sign.zohosign.R.string.account_email_missing_message;
    public static final int accountNotSignedIn = com.zoho.sign.zohosign.R.string.account_not_signed_in;
    public static final int accountSwitchedMessage = com.zoho.sign.zohosign.R.string.account_switched_message;
    public static final int accounts_app_name = com.zoho.sign.zohosign.R.string.accounts_app_name;
    /**
     * accounts_client_id and accounts_iam_client_id read two separate string entries, so a change
     * to one of those strings does not carry over to the other.
     */
    public static final int accounts_client_id = com.zoho.sign.zohosign.R.string.accounts_client_id;
    public static final int accounts_iam_client_id = com.zoho.sign.zohosign.R.string.accounts_iam_client_id;
    public static final int actionSubtitle = com.zoho.sign.zohosign.R.string.action_subtitle;
    public static final int actionTitle = com.zoho.sign.zohosign.R.string.action_title;
    /**
     * The five actionType fields each read their own entry. actionTypeApprove and
     * actionTypeApprover are distinct, and since every field is a plain int, using the wrong one
     * of the pair still compiles and only shows in the text that gets loaded.
     */
    public static final int actionTypeApprove = com.zoho.sign.zohosign.R.string.action_type_approve;
    public static final int actionTypeApprover = com.zoho.sign.zohosign.R.string.action_type_approver;
    public static final int actionTypeInPersonSign = com.zoho.sign.zohosign.R.string.action_type_in_person_sign;
    public static final int actionTypeSign = com.zoho.sign.zohosign.R.string.action_type_sign;
    public static final int actionTypeView = com.zoho.sign.zohosign.R.string.action_type_view;
    public static final int alertTitle = com.zoho.sign.zohosign.R.string.alert_title;
    public static final int allFoldersName = com.zoho.sign.zohosign.R.string.all_folders_name;
    /**
     * annualMonthlySplitUp has its own entry and is not derived from annualSplitUp or from
     * monthlySplitUp further down. The class does no arithmetic or formatting with any of them; it
     * only holds their ids.
     */
    public static final int annualInterval = com.zoho.sign.zohosign.R.string.annual_interval;
    public static final int annualMonthlySplitUp = com.zoho.sign.zohosign.R.string.annual_monthly_split_up;
    public static final int annualSplitUp = com.zoho.sign.zohosign.R.string.annual_split_up;
    public static final int attachmentSizeLimitMessage = com.zoho.sign.zohosign.R.string.attachment_size_limit_message;
    public static final int attachmentSizeLimitTitle = com.zoho.sign.zohosign.R.string.attachment_size_limit_title;
    public static final int attachmentVisibilityTitle = com.zoho.sign.zohosign.R.string.attachment_visibility_title;
    public static final int authenticateBiometricConfigurationDescription = com.zoho.sign.zohosign.R.string.authenticate_biometric_configuration_description;
    public static final int authenticationBiometricVerificationDescription = com.zoho.sign.zohosign.R.string.authentication_biometric_verification_description;
    public static final int authorizationHeaderFormat = com.zoho.sign.zohosign.R.string.authorization_header_format;
    public static final int backConfirmationDiscard = com.zoho.sign.zohosign.R.string.back_confirmation_discard;
    public static final int backConfirmationTakeAction = com.zoho.sign.zohosign.R.string.back_confirmation_take_action;
    public static final int bannerSubtitle = com.zoho.sign.zohosign.R.string.banner_subtitle;
    public static final int biometricAuthentication = com.zoho.sign.zohosign.R.string.biometric_authentication;
    public static final int bottomSubtitle = com.zoho.sign.zohosign.R.string.bottom_subtitle;
    public static final int bottomTitle = com.zoho.sign.zohosign.R.string.bottom_title;
    public static final int cacheFolderName = com.zoho.sign.zohosign.R.string.cache_folder_name;
    public static final int cancelDialogMessage = com.zoho.sign.zohosign.R.string.cancel_dialog_message;
    public static final int cancelText = com.zoho.sign.zohosign.R.string.cancel_text;
    public static final int centerSubtitle = com.zoho.sign.zohosign.R.string.center_subtitle;
    public static final int centerTitle = com.zoho.sign.zohosign.R.string.center_title;
    public static final int clearFilter = com.zoho.sign.zohosign.R.string.clear_filter;
    public static final int completedOnDate = com.zoho.sign.zohosign.R.string.completed_on_date;
    public static final int confirmDialogTitle = com.zoho.sign.zohosign.R.string.confirm_dialog_title;
    public static final int connectionError = com.zoho.sign.zohosign.R.string.connection_error;
    public static final int connectionShutdownMessage = com.zoho.sign.zohosign.R.string.connection_shutdown_message;
    public static final int correctionStatus = com.zoho.sign.zohosign.R.string.correction_status;
    /**
     * The Top, Middle and Bottom credential labels and the underscore-named first, second and
     * third labels are six separate entries. Under ASCII order the camel-case trio sits directly
     * before the underscore trio.
     */
    public static final int credentialLabelBottom = com.zoho.sign.zohosign.R.string.credential_label_bottom;
    public static final int credentialLabelMiddle = com.zoho.sign.zohosign.R.string.credential_label_middle;
    public static final int credentialLabelTop = com.zoho.sign.zohosign.R.string.credential_label_top;
    public static final int credential_label_first = com.zoho.sign.zohosign.R.string.credential_label_first;
    public static final int credential_label_second = com.zoho.sign.zohosign.R.string.credential_label_second;
    public static final int credential_label_third = com.zoho.sign.zohosign.R.string.credential_label_third;
    public static final int debuggerDetected = com.zoho.sign.zohosign.R.string.debugger_detected;
    public static final int declinedByRecipient = com.zoho.sign.zohosign.R.string.declined_by_recipient;
    public static final int deepLinkTitle = com.zoho.sign.zohosign.R.string.deep_link_title;
    public static final int defaultErrorMessage = com.zoho.sign.zohosign.R.string.default_error_message;
    public static final int defaultUpdateMessage = com.zoho.sign.zohosign.R.string.default_update_message;
    public static final int default_organization_updated = com.zoho.sign.zohosign.R.string.default_organization_updated;
    public static final int deleteDialogMessage = com.zoho.sign.zohosign.R.string.delete_dialog_message;
    public static final int deleteDialogTitle = com.zoho.sign.zohosign.R.string.delete_dialog_title;
    public static final int deleteMessage = com.zoho.sign.zohosign.R.string.delete_message;
    public static final int deletePermanentlyMessage = com.zoho.sign.zohosign.R.string.delete_permanently_message;
    public static final int deletePermanentlyTitle = com.zoho.sign.zohosign.R.string.delete_permanently_title;
    public static final int deleteTemplateMessage = com.zoho.sign.zohosign.R.string.delete_template_message;
    public static final int deleteTemplateTitle = com.zoho.sign.zohosign.R.string.delete_template_title;
    public static final int deleteTitle = com.zoho.sign.zohosign.R.string.delete_title;
    public static final int delete_organization_message = com.zoho.sign.zohosign.R.string.delete_organization_message;
    public static final int delete_organization_title = com.zoho.sign.zohosign.R.string.delete_organization_title;
    public static final int deletedStatusTitle = com.zoho.sign.zohosign.R.string.deleted_status_title;
    public static final int deletingDocument = com.zoho.sign.zohosign.R.string.deleting_document;
    public static final int deletingTemplate = com.zoho.sign.zohosign.R.string.deleting_template;
    public static final int disableBiometrics = com.zoho.sign.zohosign.R.string.disable_biometrics;
    public static final int disableLockHint = com.zoho.sign.zohosign.R.string.disable_lock_hint;
    /**
     * downloadStarted and download_started both read the entry download_started, so either name
     * yields the same id. The same holds for loadingMessage and loading_message, and for
     * noInternetConnection and no_internet_connection, which sit far apart in the list because of
     * ASCII order.
     */
    public static final int downloadStarted = com.zoho.sign.zohosign.R.string.download_started;
    public static final int download_started = com.zoho.sign.zohosign.R.string.download_started;
    public static final int draftOnDate = com.zoho.sign.zohosign.R.string.draft_on_date;
    public static final int draftStatus = com.zoho.sign.zohosign.R.string.draft_status;
    public static final int emptyReasonError = com.zoho.sign.zohosign.R.string.empty_reason_error;
    public static final int emulatorDetected = com.zoho.sign.zohosign.R.string.emulator_detected;
    public static final int errorLoading = com.zoho.sign.zohosign.R.string.error_loading;
    public static final int error_message = com.zoho.sign.zohosign.R.string.error_message;
    /**
     * The event fields map one to one onto entries with the same words in snake case;
     * eventRequestSigningSuccess, for example, reads event_request_signing_success.
     * eventRequestRestored and eventRequestRestoredAlternate point to two different entries, as do
     * eventRequestSigningSkipped and eventRequestSigningSkippedByInperson.
     */
    public static final int eventAttachmentFieldAdded = com.zoho.sign.zohosign.R.string.event_attachment_field_added;
    public static final int eventAttachmentFieldDeleted = com.zoho.sign.zohosign.R.string.event_attachment_field_deleted;
    public static final int eventAuthenticationModeUpdated = com.zoho.sign.zohosign.R.string.event_authentication_mode_updated;
    public static final int eventEueidAuthFailed = com.zoho.sign.zohosign.R.string.event_eueid_auth_failed;
    public static final int eventEueidAuthInitiated = com.zoho.sign.zohosign.R.string.event_eueid_auth_initiated;
    public static final int eventEueidAuthSuccess = com.zoho.sign.zohosign.R.string.event_eueid_auth_success;
    public static final int eventKbaChallengeInitiated = com.zoho.sign.zohosign.R.string.event_kba_challenge_initiated;
    public static final int eventKbaFailed = com.zoho.sign.zohosign.R.string.event_kba_failed;
    public static final int eventKbaInitiated = com.zoho.sign.zohosign.R.string.event_kba_initiated;
    public static final int eventKbaSuccess = com.zoho.sign.zohosign.R.string.event_kba_success;
    public static final int eventManualSigningSuccess = com.zoho.sign.zohosign.R.string.event_manual_signing_success;
    public static final int eventPaymentMade = com.zoho.sign.zohosign.R.string.event_payment_made;
    public static final int eventRequestAccessFailure = com.zoho.sign.zohosign.R.string.event_request_access_failure;
    public static final int eventRequestAccessSuccess = com.zoho.sign.zohosign.R.string.event_request_access_success;
    public static final int eventRequestApproved = com.zoho.sign.zohosign.R.string.event_request_approved;
    public static final int eventRequestArchived = com.zoho.sign.zohosign.R.string.event_request_archived;
    public static final int eventRequestAssigned = com.zoho.sign.zohosign.R.string.event_request_assigned;
    public static final int eventRequestAuditDownloaded = com.zoho.sign.zohosign.R.string.event_request_audit_downloaded;
    public static final int eventRequestCloudSigningCompleted = com.zoho.sign.zohosign.R.string.event_request_cloud_signing_completed;
    public static final int eventRequestCloudSigningFailure = com.zoho.sign.zohosign.R.string.event_request_cloud_signing_failure;
    public static final int eventRequestCloudSigningInitiated = com.zoho.sign.zohosign.R.string.event_request_cloud_signing_initiated;
    public static final int eventRequestCloudSigningTermsAgreed = com.zoho.sign.zohosign.R.string.event_request_cloud_signing_terms_agreed;
    /**
     * eventRequestCompleted here, requestCompleted and statusCompleted further down are three
     * distinct entries, and none is an alias of another.
     */
    public static final int eventRequestCompleted = com.zoho.sign.zohosign.R.string.event_request_completed;
    public static final int eventRequestDeleted = com.zoho.sign.zohosign.R.string.event_request_deleted;
    public static final int eventRequestDocEmailFailure = com.zoho.sign.zohosign.R.string.event_request_doc_email_failure;
    public static final int eventRequestDocEmailed = com.zoho.sign.zohosign.R.string.event_request_doc_emailed;
    public static final int eventRequestDocEmailedToHost = com.zoho.sign.zohosign.R.string.event_request_doc_emailed_to_host;
    public static final int eventRequestDownloaded = com.zoho.sign.zohosign.R.string.event_request_downloaded;
    public static final int eventRequestDownloadedByHost = com.zoho.sign.zohosign.R.string.event_request_downloaded_by_host;
    public static final int eventRequestDrafted = com.zoho.sign.zohosign.R.string.event_request_drafted;
    public static final int eventRequestExpired = com.zoho.sign.zohosign.R.string.event_request_expired;
    public static final int eventRequestExtended = com.zoho.sign.zohosign.R.string.event_request_extended;
    public static final int eventRequestFailed = com.zoho.sign.zohosign.R.string.event_request_failed;
    public static final int eventRequestFieldDataDownloaded = com.zoho.sign.zohosign.R.string.event_request_field_data_downloaded;
    public static final int eventRequestForwarded = com.zoho.sign.zohosign.R.string.event_request_forwarded;
    public static final int eventRequestHosted = com.zoho.sign.zohosign.R.string.event_request_hosted;
    public static final int eventRequestInpersonAccessFailure = com.zoho.sign.zohosign.R.string.event_request_inperson_access_failure;
    public static final int eventRequestInpersonSigningFailure = com.zoho.sign.zohosign.R.string.event_request_inperson_signing_failure;
    public static final int eventRequestInpersonSigningStarted = com.zoho.sign.zohosign.R.string.event_request_inperson_signing_started;
    public static final int eventRequestInpersonSigningSuccess = com.zoho.sign.zohosign.R.string.event_request_inperson_signing_success;
    public static final int eventRequestLinkEmailed = com.zoho.sign.zohosign.R.string.event_request_link_emailed;
    public static final int eventRequestLinkEmailedInperson = com.zoho.sign.zohosign.R.string.event_request_link_emailed_inperson;
    public static final int eventRequestLinkSmsed = com.zoho.sign.zohosign.R.string.event_request_link_smsed;
    public static final int eventRequestManualSigningApproved = com.zoho.sign.zohosign.R.string.event_request_manual_signing_approved;
    public static final int eventRequestManualSigningRejected = com.zoho.sign.zohosign.R.string.event_request_manual_signing_rejected;
    public static final int eventRequestMarkedForCorrection = com.zoho.sign.zohosign.R.string.event_request_marked_for_correction;
    public static final int eventRequestOfflineApproved = com.zoho.sign.zohosign.R.string.event_request_offline_approved;
    public static final int eventRequestOwnershipChanged = com.zoho.sign.zohosign.R.string.event_request_ownership_changed;
    public static final int eventRequestPrinted = com.zoho.sign.zohosign.R.string.event_request_printed;
    public static final int eventRequestRecalled = com.zoho.sign.zohosign.R.string.event_request_recalled;
    public static final int eventRequestRecipientAuthenticationFailed = com.zoho.sign.zohosign.R.string.event_request_recipient_authentication_failed;
    public static final int eventRequestRecipientGranted = com.zoho.sign.zohosign.R.string.event_request_recipient_granted;
    public static final int eventRequestRecipientReassigned = com.zoho.sign.zohosign.R.string.event_request_recipient_reassigned;
    public static final int eventRequestRecipientRevoked = com.zoho.sign.zohosign.R.string.event_request_recipient_revoked;
    public static final int eventRequestRejected = com.zoho.sign.zohosign.R.string.event_request_rejected;
    public static final int eventRequestReminded = com.zoho.sign.zohosign.R.string.event_request_reminded;
    public static final int eventRequestRemindedForInpersonSigning = com.zoho.sign.zohosign.R.string.event_request_reminded_for_inperson_signing;
    public static final int eventRequestResent = com.zoho.sign.zohosign.R.string.event_request_resent;
    public static final int eventRequestRestored = com.zoho.sign.zohosign.R.string.event_request_restored;
    public static final int eventRequestRestoredAlternate = com.zoho.sign.zohosign.R.string.event_request_restored_alternate;
    public static final int eventRequestRetrieved = com.zoho.sign.zohosign.R.string.event_request_retrieved;
    public static final int eventRequestScheduleStopped = com.zoho.sign.zohosign.R.string.event_request_schedule_stopped;
    public static final int eventRequestScheduled = com.zoho.sign.zohosign.R.string.event_request_scheduled;
    public static final int eventRequestShredded = com.zoho.sign.zohosign.R.string.event_request_shredded;
    public static final int eventRequestSignatureOrInitialFieldAuthorised = com.zoho.sign.zohosign.R.string.event_request_signature_or_initial_field_authorised;
    public static final int eventRequestSignedInperson = com.zoho.sign.zohosign.R.string.event_request_signed_inperson;
    public static final int eventRequestSigningFailure = com.zoho.sign.zohosign.R.string.event_request_signing_failure;
    public static final int eventRequestSigningSkipped = com.zoho.sign.zohosign.R.string.event_request_signing_skipped;
    public static final int eventRequestSigningSkippedByInperson = com.zoho.sign.zohosign.R.string.event_request_signing_skipped_by_inperson;
    public static final int eventRequestSigningStarted = com.zoho.sign.zohosign.R.string.event_request_signing_started;
    public static final int eventRequestSigningSuccess = com.zoho.sign.zohosign.R.string.event_request_signing_success;
    public static final int eventRequestSmsLinkAccessed = com.zoho.sign.zohosign.R.string.event_request_sms_link_accessed;
    public static final int eventRequestSubmitted = com.zoho.sign.zohosign.R.string.event_request_submitted;
    public static final int eventRequestSubmittedWithoutCfrControls = com.zoho.sign.zohosign.R.string.event_request_submitted_without_cfr_controls;
    public static final int eventRequestTermsAgreed = com.zoho.sign.zohosign.R.string.event_request_terms_agreed;
    public static final int eventRequestUpdated = com.zoho.sign.zohosign.R.string.event_request_updated;
    public static final int eventRequestViewed = com.zoho.sign.zohosign.R.string.event_request_viewed;
    public static final int eventRequestViewedFromHost = com.zoho.sign.zohosign.R.string.event_request_viewed_from_host;
    public static final int eventSignerUpdatedWitnessDetails = com.zoho.sign.zohosign.R.string.event_signer_updated_witness_details;
    public static final int eventWitnessesSigned = com.zoho.sign.zohosign.R.string.event_witnesses_signed;
    public static final int exitLabel = com.zoho.sign.zohosign.R.string.exit_label;
    /**
     * expiredOnDate, expiredStatus, requestExpired, requestExpiredOn, statusExpired and
     * signFormStatusExpired read six separate entries. requestExpiredOn and expiredOnDate have no
     * link in this class beyond sharing words.
     */
    public static final int expiredOnDate = com.zoho.sign.zohosign.R.string.expired_on_date;
    public static final int expiredStatus = com.zoho.sign.zohosign.R.string.expired_status;
    /**
     * The three expiry fields are separate entries with no mapping from a day count to one of them
     * here, so any choice between them is made where they are read.
     */
    public static final int expiresInDays = com.zoho.sign.zohosign.R.string.expires_in_days;
    public static final int expiresInOneDay = com.zoho.sign.zohosign.R.string.expires_in_one_day;
    public static final int expiresToday = com.zoho.sign.zohosign.R.string.expires_today;
    public static final int expiryDateLabel = com.zoho.sign.zohosign.R.string.expiry_date_label;
    public static final int extend_from_screen = com.zoho.sign.zohosign.R.string.extend_from_screen;
    public static final int extraFooterSubtitle = com.zoho.sign.zohosign.R.string.extra_footer_subtitle;
    public static final int extraSubtitle = com.zoho.sign.zohosign.R.string.extra_subtitle;
    /**
     * Reads fcm_token_missing, a different entry from the one ResIdsSecondary.fcmTokenUnavailable
     * reads.
     */
    public static final int fcmTokenMissing = com.zoho.sign.zohosign.R.string.fcm_token_missing;
    public static final int feedbackSentMessage = com.zoho.sign.zohosign.R.string.feedback_sent_message;
    public static final int feedbackSentTitle = com.zoho.sign.zohosign.R.string.feedback_sent_title;
    public static final int fieldRequiredMessage = com.zoho.sign.zohosign.R.string.field_required_message;
    /**
     * firstItemTitle, secondItemTitle and thirdItemTitle, with their subtitles, land under f, s
     * and t in ASCII order, so the set is spread across the list. The same applies to
     * firstTabTitle and secondTabTitle.
     */
    public static final int firstItemSubtitle = com.zoho.sign.zohosign.R.string.first_item_subtitle;
    public static final int firstItemTitle = com.zoho.sign.zohosign.R.string.first_item_title;
    public static final int firstTabTitle = com.zoho.sign.zohosign.R.string.first_tab_title;
    public static final int footerSubtitle = com.zoho.sign.zohosign.R.string.footer_subtitle;
    public static final int formTemplateLabel = com.zoho.sign.zohosign.R.string.form_template_label;
    public static final int freeFeaturesTitle = com.zoho.sign.zohosign.R.string.free_features_title;
    public static final int headerSubtitle = com.zoho.sign.zohosign.R.string.header_subtitle;
    public static final int headerTitle = com.zoho.sign.zohosign.R.string.header_title;
    public static final int inPersonHost = com.zoho.sign.zohosign.R.string.in_person_host;
    public static final int inProgressStatus = com.zoho.sign.zohosign.R.string.in_progress_status;
    public static final int infoSubtitle = com.zoho.sign.zohosign.R.string.info_subtitle;
    public static final int infoTitle = com.zoho.sign.zohosign.R.string.info_title;
    /**
     * Sorted by name, the instruction steps appear as Five, Four, One, Three, Two. Their position
     * in the list says nothing about step order, which only the field names carry.
     */
    public static final int instructionStepFive = com.zoho.sign.zohosign.R.string.instruction_step_five;
    public static final int instructionStepFour = com.zoho.sign.zohosign.R.string.instruction_step_four;
    public static final int instructionStepOne = com.zoho.sign.zohosign.R.string.instruction_step_one;
    public static final int instructionStepThree = com.zoho.sign.zohosign.R.string.instruction_step_three;
    public static final int instructionStepTwo = com.zoho.sign.zohosign.R.string.instruction_step_two;
    public static final int invalidLinkMessage = com.zoho.sign.zohosign.R.string.invalid_link_message;
    public static final int invalidLinkTitle = com.zoho.sign.zohosign.R.string.invalid_link_title;
    public static final int invalidRedirectionUrlError = com.zoho.sign.zohosign.R.string.invalid_redirection_url_error;
    public static final int labelExpiry = com.zoho.sign.zohosign.R.string.label_expiry;
    public static final int labelOrganization = com.zoho.sign.zohosign.R.string.label_organization;
    public static final int labelOwner = com.zoho.sign.zohosign.R.string.label_owner;
    public static final int labelRequestName = com.zoho.sign.zohosign.R.string.label_request_name;
    public static final int labelThisMonth = com.zoho.sign.zohosign.R.string.label_this_month;
    public static final int labelThisWeek = com.zoho.sign.zohosign.R.string.label_this_week;
    /**
     * labelToday, resource_str_today and todayLabel are three different entries. The pattern
     * repeats for labelThisWeek with resource_str_this_week, and for labelThisMonth with
     * resource_str_this_month, so editing one string leaves the others unchanged.
     */
    public static final int labelToday = com.zoho.sign.zohosign.R.string.label_today;
    public static final int loadingMessage = com.zoho.sign.zohosign.R.string.loading_message;
    public static final int loading_message = com.zoho.sign.zohosign.R.string.loading_message;
    public static final int lock_app_verify_pass = com.zoho.sign.zohosign.R.string.lock_app_verify_pass;
    public static final int logOutMessage = com.zoho.sign.zohosign.R.string.log_out_message;
    public static final int loggingOutMessage = com.zoho.sign.zohosign.R.string.logging_out_message;
    public static final int loginButtonText = com.zoho.sign.zohosign.R.string.login_button_text;
    public static final int logoutAccountFormat = com.zoho.sign.zohosign.R.string.logout_account_format;
    public static final int logoutError = com.zoho.sign.zohosign.R.string.logout_error;
    public static final int logoutFailedMessage = com.zoho.sign.zohosign.R.string.logout_failed_message;
    public static final int logoutLoadingMessage = com.zoho.sign.zohosign.R.string.logout_loading_message;
    public static final int logoutLoadingText = com.zoho.sign.zohosign.R.string.logout_loading_text;
    public static final int logoutProgress = com.zoho.sign.zohosign.R.string.logout_progress;
    public static final int logoutProgressMessage = com.zoho.sign.zohosign.R.string.logout_progress_message;
    public static final int make_default_message = com.zoho.sign.zohosign.R.string.make_default_message;
    public static final int make_default_title = com.zoho.sign.zohosign.R.string.make_default_title;
    public static final int mandatoryFieldMissing = com.zoho.sign.zohosign.R.string.mandatory_field_missing;
    public static final int manualSigningCorrectionAction = com.zoho.sign.zohosign.R.string.manual_signing_correction_action;
    public static final int manualSigningCorrectionMessage = com.zoho.sign.zohosign.R.string.manual_signing_correction_message;
    public static final int manualSigningPendingAction = com.zoho.sign.zohosign.R.string.manual_signing_pending_action;
    public static final int manualSigningPendingMessage = com.zoho.sign.zohosign.R.string.manual_signing_pending_message;
    public static final int manualSigningRecipient = com.zoho.sign.zohosign.R.string.manual_signing_recipient;
    public static final int manualSigningUploadedBy = com.zoho.sign.zohosign.R.string.manual_signing_uploaded_by;
    public static final int manualSigningUploader = com.zoho.sign.zohosign.R.string.manual_signing_uploader;
    public static final int maxCountLabel = com.zoho.sign.zohosign.R.string.max_count_label;
    public static final int middleSubtitle = com.zoho.sign.zohosign.R.string.middle_subtitle;
    public static final int monthlyInterval = com.zoho.sign.zohosign.R.string.monthly_interval;
    public static final int monthlySplitUp = com.zoho.sign.zohosign.R.string.monthly_split_up;
    public static final int myRequestMessageFormat = com.zoho.sign.zohosign.R.string.my_request_message_format;
    public static final int needYourSignature = com.zoho.sign.zohosign.R.string.need_your_signature;
    /**
     * negativeButtonLabel and negativeLabel, like positiveButton, positiveButtonLabel and
     * positiveLabel below, read separate entries. Swapping one for another still compiles, because
     * the type is a plain int either way.
     */
    public static final int negativeButtonLabel = com.zoho.sign.zohosign.R.string.negative_button_label;
    public static final int negativeLabel = com.zoho.sign.zohosign.R.string.negative_label;
    public static final int networkErrorMessage = com.zoho.sign.zohosign.R.string.network_error_message;
    public static final int newLinkMessage = com.zoho.sign.zohosign.R.string.new_link_message;
    public static final int newLinkTitle = com.zoho.sign.zohosign.R.string.new_link_title;
    public static final int noDocumentsFound = com.zoho.sign.zohosign.R.string.no_documents_found;
    public static final int noDocumentsMessage = com.zoho.sign.zohosign.R.string.no_documents_message;
    /**
     * noInternetMessage, noNetworkMessage, networkErrorMessage and offlineMessage read four
     * distinct entries.
     */
    public static final int noInternetConnection = com.zoho.sign.zohosign.R.string.no_internet_connection;
    public static final int noInternetMessage = com.zoho.sign.zohosign.R.string.no_internet_message;
    public static final int noNetworkMessage = com.zoho.sign.zohosign.R.string.no_network_message;
    public static final int noSearchResultFound = com.zoho.sign.zohosign.R.string.no_search_result_found;
    public static final int noSignFormsMessage = com.zoho.sign.zohosign.R.string.no_sign_forms_message;
    public static final int noTemplatesMessage = com.zoho.sign.zohosign.R.string.no_templates_message;
    public static final int no_internet_connection = com.zoho.sign.zohosign.R.string.no_internet_connection;
    /**
     * notes_html_dark and notes_html_light are two entries, and nothing in this class picks
     * between them, so that choice happens where they are read.
     */
    public static final int notes_html_dark = com.zoho.sign.zohosign.R.string.notes_html_dark;
    public static final int notes_html_light = com.zoho.sign.zohosign.R.string.notes_html_light;
    public static final int notificationChannelName = com.zoho.sign.zohosign.R.string.notification_channel_name;
    public static final int notificationPermissionDenied = com.zoho.sign.zohosign.R.string.notification_permission_denied;
    public static final int notificationTitle = com.zoho.sign.zohosign.R.string.notification_title;
    public static final int offlineMessage = com.zoho.sign.zohosign.R.string.offline_message;
    public static final int offlineStatusText = com.zoho.sign.zohosign.R.string.offline_status_text;
    public static final int offlineSyncNotificationTitle = com.zoho.sign.zohosign.R.string.offline_sync_notification_title;
    public static final int ok = com.zoho.sign.zohosign.R.string.ok;
    public static final int openUrlErrorMessage = com.zoho.sign.zohosign.R.string.open_url_error_message;
    public static final int organizationNameMissingMessage = com.zoho.sign.zohosign.R.string.organization_name_missing_message;
    public static final int organizationSwitchedMessage = com.zoho.sign.zohosign.R.string.organization_switched_message;
    public static final int organization_deleted = com.zoho.sign.zohosign.R.string.organization_deleted;
    public static final int outForSignature = com.zoho.sign.zohosign.R.string.out_for_signature;
    public static final int ownerFilterFormat = com.zoho.sign.zohosign.R.string.owner_filter_format;
    public static final int ownerFilterLabel = com.zoho.sign.zohosign.R.string.owner_filter_label;
    public static final int ownerNameFormat = com.zoho.sign.zohosign.R.string.owner_name_format;
    public static final int paymentNotSuccessful = com.zoho.sign.zohosign.R.string.payment_not_successful;
    public static final int paymentSuccess = com.zoho.sign.zohosign.R.string.payment_success;
    public static final int pendingDefaultTitle = com.zoho.sign.zohosign.R.string.pending_default_title;
    public static final int performedByLabel = com.zoho.sign.zohosign.R.string.performed_by_label;
    public static final int pinEntryMessage = com.zoho.sign.zohosign.R.string.pin_entry_message;
    public static final int pinMismatchError = com.zoho.sign.zohosign.R.string.pin_mismatch_error;
    public static final int pinResetMessage = com.zoho.sign.zohosign.R.string.pin_reset_message;
    public static final int positiveButton = com.zoho.sign.zohosign.R.string.positive_button;
    public static final int positiveButtonLabel = com.zoho.sign.zohosign.R.string.positive_button_label;
    public static final int positiveLabel = com.zoho.sign.zohosign.R.string.positive_label;
    public static final int privacyPolicyTitle = com.zoho.sign.zohosign.R.string.privacy_policy_title;
    public static final int proceedLabel = com.zoho.sign.zohosign.R.string.proceed_label;
    public static final int professionalFeaturesTitle = com.zoho.sign.zohosign.R.string.professional_features_title;
    public static final int progressLabel = com.zoho.sign.zohosign.R.string.progress_label;
    public static final int purchaseInProgress = com.zoho.sign.zohosign.R.string.purchase_in_progress;
    public static final int purchaseSuccessMessage = com.zoho.sign.zohosign.R.string.purchase_success_message;
    public static final int purchaseSuccessTitle = com.zoho.sign.zohosign.R.string.purchase_success_title;
    public static final int recallProgressMessage = com.zoho.sign.zohosign.R.string.recall_progress_message;
    public static final int recall_reason_type = com.zoho.sign.zohosign.R.string.recall_reason_type;
    public static final int recalledOnDate = com.zoho.sign.zohosign.R.string.recalled_on_date;
    public static final int recalledStatus = com.zoho.sign.zohosign.R.string.recalled_status;
    public static final int receivedTabTitle = com.zoho.sign.zohosign.R.string.received_tab_title;
    public static final int recipientDetailsMissing = com.zoho.sign.zohosign.R.string.recipient_details_missing;
    public static final int recipientFilterLabel = com.zoho.sign.zohosign.R.string.recipient_filter_label;
    public static final int redirectionDialogMessage = com.zoho.sign.zohosign.R.string.redirection_dialog_message;
    public static final int redirectionDialogTitle = com.zoho.sign.zohosign.R.string.redirection_dialog_title;
    public static final int redirectionUrlHint = com.zoho.sign.zohosign.R.string.redirection_url_hint;
    public static final int refreshFailedMessage = com.zoho.sign.zohosign.R.string.refresh_failed_message;
    public static final int rejectedByName = com.zoho.sign.zohosign.R.string.rejected_by_name;
    public static final int remindProgressMessage = com.zoho.sign.zohosign.R.string.remind_progress_message;
    public static final int remind_action_type = com.zoho.sign.zohosign.R.string.remind_action_type;
    public static final int requestCompleted = com.zoho.sign.zohosign.R.string.request_completed;
    public static final int requestDeclinedBy = com.zoho.sign.zohosign.R.string.request_declined_by;
    public static final int requestDraft = com.zoho.sign.zohosign.R.string.request_draft;
    public static final int requestDraftOn = com.zoho.sign.zohosign.R.string.request_draft_on;
    public static final int requestExpired = com.zoho.sign.zohosign.R.string.request_expired;
    public static final int requestExpiredOn = com.zoho.sign.zohosign.R.string.request_expired_on;
    public static final int requestLinkFormat = com.zoho.sign.zohosign.R.string.request_link_format;
    public static final int requestLinkText = com.zoho.sign.zohosign.R.string.request_link_text;
    public static final int requestLoadFailed = com.zoho.sign.zohosign.R.string.request_load_failed;
    public static final int requestMessageFormat = com.zoho.sign.zohosign.R.string.request_message_format;
    public static final int requestRecalled = com.zoho.sign.zohosign.R.string.request_recalled;
    public static final int requestRecalledOn = com.zoho.sign.zohosign.R.string.request_recalled_on;
    public static final int requestWaitingFor = com.zoho.sign.zohosign.R.string.request_waiting_for;
    public static final int requestWaitingForOwner = com.zoho.sign.zohosign.R.string.request_waiting_for_owner;
    public static final int requestedBy = com.zoho.sign.zohosign.R.string.requested_by;
    public static final int requesterFilterLabel = com.zoho.sign.zohosign.R.string.requester_filter_label;
    public static final int requestingLinkMessage = com.zoho.sign.zohosign.R.string.requesting_link_message;
    public static final int requestsLoadFailed = com.zoho.sign.zohosign.R.string.requests_load_failed;
    public static final int resource_str_this_month = com.zoho.sign.zohosign.R.string.resource_str_this_month;
    public static final int resource_str_this_week = com.zoho.sign.zohosign.R.string.resource_str_this_week;
    public static final int resource_str_today = com.zoho.sign.zohosign.R.string.resource_str_today;
    public static final int restoreDialogMessage = com.zoho.sign.zohosign.R.string.restore_dialog_message;
    public static final int restoreMessage = com.zoho.sign.zohosign.R.string.restore_message;
    public static final int restoreTemplateMessage = com.zoho.sign.zohosign.R.string.restore_template_message;
    public static final int restoreTemplateTitle = com.zoho.sign.zohosign.R.string.restore_template_title;
    public static final int restoreTitle = com.zoho.sign.zohosign.R.string.restore_title;
    public static final int restoringDocument = com.zoho.sign.zohosign.R.string.restoring_document;
    public static final int restoringDocumentProgress = com.zoho.sign.zohosign.R.string.restoring_document_progress;
    public static final int restoringTemplate = com.zoho.sign.zohosign.R.string.restoring_template;
    public static final int rootedDevice = com.zoho.sign.zohosign.R.string.rooted_device;
    public static final int scheduledStatus = com.zoho.sign.zohosign.R.string.scheduled_status;
    public static final int searchHint = com.zoho.sign.zohosign.R.string.search_hint;
    public static final int secondItemSubtitle = com.zoho.sign.zohosign.R.string.second_item_subtitle;
    public static final int secondItemTitle = com.zoho.sign.zohosign.R.string.second_item_title;
    public static final int secondTabTitle = com.zoho.sign.zohosign.R.string.second_tab_title;
    public static final int securityAlert = com.zoho.sign.zohosign.R.string.security_alert;
    public static final int sendingFeedback = com.zoho.sign.zohosign.R.string.sending_feedback;
    public static final int sendingOptionsAdditionTitle = com.zoho.sign.zohosign.R.string.sending_options_addition_title;
    public static final int sendingOptionsCertifyTitle = com.zoho.sign.zohosign.R.string.sending_options_certify_title;
    public static final int sendingOptionsCheck = com.zoho.sign.zohosign.R.string.sending_options_check;
    public static final int sendingOptionsNotesDropdownTitle = com.zoho.sign.zohosign.R.string.sending_options_notes_dropdown_title;
    public static final int sendingOptionsSendAsDropdownTitle = com.zoho.sign.zohosign.R.string.sending_options_send_as_dropdown_title;
    public static final int sendingOptionsSendDropdownTitle = com.zoho.sign.zohosign.R.string.sending_options_send_dropdown_title;
    public static final int sendingOptionsSuccessUpdated = com.zoho.sign.zohosign.R.string.sending_options_success_updated;
    public static final int sendingReminder = com.zoho.sign.zohosign.R.string.sending_reminder;
    public static final int sentTabTitle = com.zoho.sign.zohosign.R.string.sent_tab_title;
    public static final int sent_ok = com.zoho.sign.zohosign.R.string.sent_ok;
    public static final int settingsUpdatedMessage = com.zoho.sign.zohosign.R.string.settings_updated_message;
    public static final int shortcutCreateTemplate = com.zoho.sign.zohosign.R.string.shortcut_create_template;
    public static final int shortcutOthersSign = com.zoho.sign.zohosign.R.string.shortcut_others_sign;
    public static final int shortcutSelfSign = com.zoho.sign.zohosign.R.string.shortcut_self_sign;
    public static final int signFormAuthEmail = com.zoho.sign.zohosign.R.string.sign_form_auth_email;
    public static final int signFormAuthNone = com.zoho.sign.zohosign.R.string.sign_form_auth_none;
    public static final int signFormAuthSms = com.zoho.sign.zohosign.R.string.sign_form_auth_sms;
    public static final int signFormStatusActive = com.zoho.sign.zohosign.R.string.sign_form_status_active;
    public static final int signFormStatusExpired = com.zoho.sign.zohosign.R.string.sign_form_status_expired;
    public static final int signFormStatusInactive = com.zoho.sign.zohosign.R.string.sign_form_status_inactive;
    public static final int signFormStatusMaxLimitReached = com.zoho.sign.zohosign.R.string.sign_form_status_max_limit_reached;
    public static final int signedByRecipient = com.zoho.sign.zohosign.R.string.signed_by_recipient;
    public static final int signedPercentLabel = com.zoho.sign.zohosign.R.string.signed_percent_label;
    /**
     * The signing order fields give separate entries for first, second and third, plus Nth and
     * Other. This class holds no mapping from a position number to one of them.
     */
    public static final int signingOrderFirst = com.zoho.sign.zohosign.R.string.signing_order_first;
    public static final int signingOrderNth = com.zoho.sign.zohosign.R.string.signing_order_nth;
    public static final int signingOrderOther = com.zoho.sign.zohosign.R.string.signing_order_other;
    public static final int signingOrderSecond = com.zoho.sign.zohosign.R.string.signing_order_second;
    public static final int signingOrderThird = com.zoho.sign.zohosign.R.string.signing_order_third;
    public static final int socketTimeoutMessage = com.zoho.sign.zohosign.R.string.socket_timeout_message;
    public static final int standardFeaturesTitle = com.zoho.sign.zohosign.R.string.standard_features_title;
    public static final int statsSubtitle = com.zoho.sign.zohosign.R.string.stats_subtitle;
    public static final int statsTitle = com.zoho.sign.zohosign.R.string.stats_title;
    /**
     * The status fields from statusApproved to statusViewed read the status_ entries. These are
     * separate from draftStatus, expiredStatus, inProgressStatus, recalledStatus and
     * scheduledStatus above; statusInProgress and inProgressStatus, for one, are two entries.
     */
    public static final int statusApproved = com.zoho.sign.zohosign.R.string.status_approved;
    public static final int statusAwaitingManualSigningApproval = com.zoho.sign.zohosign.R.string.status_awaiting_manual_signing_approval;
    public static final int statusCompleted = com.zoho.sign.zohosign.R.string.status_completed;
    public static final int statusCorrection = com.zoho.sign.zohosign.R.string.status_correction;
    public static final int statusDeclined = com.zoho.sign.zohosign.R.string.status_declined;
    public static final int statusExpired = com.zoho.sign.zohosign.R.string.status_expired;
    public static final int statusFailedAttempts = com.zoho.sign.zohosign.R.string.status_failed_attempts;
    public static final int statusFailedAttemptsReset = com.zoho.sign.zohosign.R.string.status_failed_attempts_reset;
    public static final int statusForwarded = com.zoho.sign.zohosign.R.string.status_forwarded;
    public static final int statusHosted = com.zoho.sign.zohosign.R.string.status_hosted;
    public static final int statusInProgress = com.zoho.sign.zohosign.R.string.status_in_progress;
    public static final int statusManualSigningWaiting = com.zoho.sign.zohosign.R.string.status_manual_signing_waiting;
    public static final int statusManuallySigned = com.zoho.sign.zohosign.R.string.status_manually_signed;
    public static final int statusPending = com.zoho.sign.zohosign.R.string.status_pending;
    public static final int statusRecalled = com.zoho.sign.zohosign.R.string.status_recalled;
    public static final int statusScheduled = com.zoho.sign.zohosign.R.string.status_scheduled;
    public static final int statusSigned = com.zoho.sign.zohosign.R.string.status_signed;
    public static final int statusToBeHosted = com.zoho.sign.zohosign.R.string.status_to_be_hosted;
    public static final int statusViewed = com.zoho.sign.zohosign.R.string.status_viewed;
    public static final int switchAccountFormat = com.zoho.sign.zohosign.R.string.switch_account_format;
    public static final int switch_organization_message = com.zoho.sign.zohosign.R.string.switch_organization_message;
    public static final int switch_organization_title = com.zoho.sign.zohosign.R.string.switch_organization_title;
    public static final int switching_organization = com.zoho.sign.zohosign.R.string.switching_organization;
    public static final int templateRequestMessageFormat = com.zoho.sign.zohosign.R.string.template_request_message_format;
    public static final int templatesLoadFailed = com.zoho.sign.zohosign.R.string.templates_load_failed;
    public static final int templatesUpgradeMessage = com.zoho.sign.zohosign.R.string.templates_upgrade_message;
    public static final int templatesUsedLabel = com.zoho.sign.zohosign.R.string.templates_used_label;
    public static final int termsOfServiceTitle = com.zoho.sign.zohosign.R.string.terms_of_service_title;
    public static final int thirdItemSubtitle = com.zoho.sign.zohosign.R.string.third_item_subtitle;
    public static final int thirdItemTitle = com.zoho.sign.zohosign.R.string.third_item_title;
    public static final int timelineLinkFormat = com.zoho.sign.zohosign.R.string.timeline_link_format;
    public static final int timeoutError = com.zoho.sign.zohosign.R.string.timeout_error;
    public static final int todayLabel = com.zoho.sign.zohosign.R.string.today_label;
    public static final int topSubtitle = com.zoho.sign.zohosign.R.string.top_subtitle;
    public static final int trailingSubtitle = com.zoho.sign.zohosign.R.string.trailing_subtitle;
    public static final int trailingTitle = com.zoho.sign.zohosign.R.string.trailing_title;
    public static final int trashLabel = com.zoho.sign.zohosign.R.string.trash_label;
    public static final int unknownHostMessage = com.zoho.sign.zohosign.R.string.unknown_host_message;
    public static final int upgradeAnnual = com.zoho.sign.zohosign.R.string.upgrade_annual;
    public static final int upgradeMonthly = com.zoho.sign.zohosign.R.string.upgrade_monthly;
    public static final int usePassword = com.zoho.sign.zohosign.R.string.use_password;
    public static final int verifyIdentity = com.zoho.sign.zohosign.R.string.verify_identity;
    public static final int versionLoadingMessage = com.zoho.sign.zohosign.R.string.version_loading_message;
    public static final int waitingForOwnerApproval = com.zoho.sign.zohosign.R.string.waiting_for_owner_approval;
    public static final int waitingForRecipient = com.zoho.sign.zohosign.R.string.waiting_for_recipient;
    /**
     * Titles 1 to 3 and descriptions 1 to 3 are separate entries. Because D sorts before T, all
     * three descriptions come first, so each title sits three lines below its description.
     */
    public static final int walkThroughDescription1 = com.zoho.sign.zohosign.R.string.walk_through_description1;
    public static final int walkThroughDescription2 = com.zoho.sign.zohosign.R.string.walk_through_description2;
    public static final int walkThroughDescription3 = com.zoho.sign.zohosign.R.string.walk_through_description3;
    public static final int walkThroughTitle1 = com.zoho.sign.zohosign.R.string.walk_through_title1;
    public static final int walkThroughTitle2 = com.zoho.sign.zohosign.R.string.walk_through_title2;
    public static final int walkThroughTitle3 = com.zoho.sign.zohosign.R.string.walk_through_title3;
    /**
     * Both this field and the next are set from one entry, so their ids are always equal. Pointing
     * either one at another entry ends that equality.
     */
    public static final int widgetSource = com.zoho.sign.zohosign.R.string.widget_source;
    public static final int widgetSourceValue = com.zoho.sign.zohosign.R.string.widget_source; // the same tag as widgetSource: the worker tags its updates with one and the widgets check the other
    /**
     * The three withdraw fields read their own entries, separate from recallProgressMessage and
     * the other recall fields.
     */
    public static final int withdrawInProgressMessage = com.zoho.sign.zohosign.R.string.withdraw_in_progress_message;
    public static final int withdrawMessage = com.zoho.sign.zohosign.R.string.withdraw_message;
    public static final int withdrawTitle = com.zoho.sign.zohosign.R.string.withdraw_title;
    public static final int zs_data_sync_service_title = com.zoho.sign.zohosign.R.string.zs_data_sync_service_title;
}
