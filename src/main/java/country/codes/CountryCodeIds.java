/*
 * Declares a flat table of public int constants with no methods, state or required call order, so
 * callers simply read a field by name and pass its value on. The fields are listed in ascending
 * order of their names, compared character by character, so an underscore sorts before any letter.
 * Their values rise strictly in that same order, which keeps every value distinct. The first 737
 * fields all start with country_ and hold the consecutive values 0x7f1200a9 through 0x7f120389. Of
 * these, 244 groups come as _code, _name and _number, and five formatting entries sit among them
 * by name. The last five fields fall outside that run and have larger, spaced-out values.
 */
package country.codes;

/**
 * String resource ids used by the country picker.
 */
public final class CountryCodeIds {
    /**
     * Each field is a static final int with a constant initializer, which makes it a constant
     * variable. The Java compiler copies its value into every class that reads it, and the field
     * can serve as a switch case label. A changed value therefore reaches other classes only when
     * they are recompiled too. Because all values are distinct, no two of these fields can collide
     * as labels in one switch.
     */
    public static final int country_afghanistan_code = 0x7f1200a9;

    /**
     * Within a group the suffixes sort as _code, _name, _number, since "c" precedes "n" and "nam"
     * precedes "num". The values follow that order, so a group's _name is its _code plus one and
     * its _number is its _code plus two: here 0x7f1200a9, 0x7f1200aa and 0x7f1200ab.
     */
    public static final int country_afghanistan_name = 0x7f1200aa;

    public static final int country_afghanistan_number = 0x7f1200ab;

    /**
     * The aland_islands group sorts after afghanistan because "al" follows "af". It sorts before
     * albania because "alan" precedes "alba". Its _code, 0x7f1200ac, is exactly one above
     * afghanistan's _number, 0x7f1200ab.
     */
    public static final int country_aland_islands_code = 0x7f1200ac;

    public static final int country_aland_islands_name = 0x7f1200ad;

    public static final int country_aland_islands_number = 0x7f1200ae;

    public static final int country_albania_code = 0x7f1200af;

    public static final int country_albania_name = 0x7f1200b0;

    public static final int country_albania_number = 0x7f1200b1;

    public static final int country_algeria_code = 0x7f1200b2;

    public static final int country_algeria_name = 0x7f1200b3;

    public static final int country_algeria_number = 0x7f1200b4;

    /**
     * Ordering is by the full field name, not by any shorter key: "ame" in american_samoa sorts
     * between "alg" in algeria and "and" in andorra. Its three values 0x7f1200b5 to 0x7f1200b7
     * continue the run with no gap.
     */
    public static final int country_american_samoa_code = 0x7f1200b5;

    public static final int country_american_samoa_name = 0x7f1200b6;

    public static final int country_american_samoa_number = 0x7f1200b7;

    public static final int country_andorra_code = 0x7f1200b8;

    public static final int country_andorra_name = 0x7f1200b9;

    public static final int country_andorra_number = 0x7f1200ba;

    public static final int country_angola_code = 0x7f1200bb;

    public static final int country_angola_name = 0x7f1200bc;

    public static final int country_angola_number = 0x7f1200bd;

    public static final int country_anguilla_code = 0x7f1200be;

    public static final int country_anguilla_name = 0x7f1200bf;

    public static final int country_anguilla_number = 0x7f1200c0;

    public static final int country_antarctica_code = 0x7f1200c1;

    public static final int country_antarctica_name = 0x7f1200c2;

    public static final int country_antarctica_number = 0x7f1200c3;

    /**
     * antigua_and_barbuda follows antarctica because the names first differ at "antar" against
     * "antig", and "a" precedes "i".
     */
    public static final int country_antigua_and_barbuda_code = 0x7f1200c4;

    public static final int country_antigua_and_barbuda_name = 0x7f1200c5;

    public static final int country_antigua_and_barbuda_number = 0x7f1200c6;

    public static final int country_argentina_code = 0x7f1200c7;

    public static final int country_argentina_name = 0x7f1200c8;

    public static final int country_argentina_number = 0x7f1200c9;

    public static final int country_armenia_code = 0x7f1200ca;

    public static final int country_armenia_name = 0x7f1200cb;

    public static final int country_armenia_number = 0x7f1200cc;

    public static final int country_aruba_code = 0x7f1200cd;

    public static final int country_aruba_name = 0x7f1200ce;

    public static final int country_aruba_number = 0x7f1200cf;

    public static final int country_australia_code = 0x7f1200d0;

    public static final int country_australia_name = 0x7f1200d1;

    public static final int country_australia_number = 0x7f1200d2;

    public static final int country_austria_code = 0x7f1200d3;

    public static final int country_austria_name = 0x7f1200d4;

    public static final int country_austria_number = 0x7f1200d5;

    public static final int country_azerbaijan_code = 0x7f1200d6;

    public static final int country_azerbaijan_name = 0x7f1200d7;

    public static final int country_azerbaijan_number = 0x7f1200d8;

    /**
     * The run does not restart at a new initial letter. azerbaijan's _number is 0x7f1200d8 and
     * bahamas's _code is the next value, 0x7f1200d9.
     */
    public static final int country_bahamas_code = 0x7f1200d9;

    public static final int country_bahamas_name = 0x7f1200da;

    public static final int country_bahamas_number = 0x7f1200db;

    public static final int country_bahrain_code = 0x7f1200dc;

    public static final int country_bahrain_name = 0x7f1200dd;

    public static final int country_bahrain_number = 0x7f1200de;

    public static final int country_bangladesh_code = 0x7f1200df;

    public static final int country_bangladesh_name = 0x7f1200e0;

    public static final int country_bangladesh_number = 0x7f1200e1;

    public static final int country_barbados_code = 0x7f1200e2;

    public static final int country_barbados_name = 0x7f1200e3;

    public static final int country_barbados_number = 0x7f1200e4;

    public static final int country_belarus_code = 0x7f1200e5;

    public static final int country_belarus_name = 0x7f1200e6;

    public static final int country_belarus_number = 0x7f1200e7;

    public static final int country_belgium_code = 0x7f1200e8;

    public static final int country_belgium_name = 0x7f1200e9;

    public static final int country_belgium_number = 0x7f1200ea;

    public static final int country_belize_code = 0x7f1200eb;

    public static final int country_belize_name = 0x7f1200ec;

    public static final int country_belize_number = 0x7f1200ed;

    public static final int country_benin_code = 0x7f1200ee;

    public static final int country_benin_name = 0x7f1200ef;

    public static final int country_benin_number = 0x7f1200f0;

    public static final int country_bermuda_code = 0x7f1200f1;

    public static final int country_bermuda_name = 0x7f1200f2;

    public static final int country_bermuda_number = 0x7f1200f3;

    public static final int country_bhutan_code = 0x7f1200f4;

    public static final int country_bhutan_name = 0x7f1200f5;

    public static final int country_bhutan_number = 0x7f1200f6;

    public static final int country_bolivia_code = 0x7f1200f7;

    public static final int country_bolivia_name = 0x7f1200f8;

    public static final int country_bolivia_number = 0x7f1200f9;

    public static final int country_bosnia_and_herzegovina_code = 0x7f1200fa;

    public static final int country_bosnia_and_herzegovina_name = 0x7f1200fb;

    public static final int country_bosnia_and_herzegovina_number = 0x7f1200fc;

    public static final int country_botswana_code = 0x7f1200fd;

    public static final int country_botswana_name = 0x7f1200fe;

    public static final int country_botswana_number = 0x7f1200ff;

    /**
     * The sequence is plain integer counting, so crossing a hex digit boundary is still a step of
     * one. botswana's _number is 0x7f1200ff and brazil's _code is 0x7f120100.
     */
    public static final int country_brazil_code = 0x7f120100;

    public static final int country_brazil_name = 0x7f120101;

    public static final int country_brazil_number = 0x7f120102;

    /**
     * This group precedes british_virgin_islands because, after the shared "british_" prefix, "i"
     * sorts before "v". Its values, 0x7f120103 to 0x7f120105, sit directly below that group's
     * 0x7f120106.
     */
    public static final int country_british_indian_ocean_territory_code = 0x7f120103;

    public static final int country_british_indian_ocean_territory_name = 0x7f120104;

    public static final int country_british_indian_ocean_territory_number = 0x7f120105;

    public static final int country_british_virgin_islands_code = 0x7f120106;

    public static final int country_british_virgin_islands_name = 0x7f120107;

    public static final int country_british_virgin_islands_number = 0x7f120108;

    public static final int country_brunei_darussalam_code = 0x7f120109;

    public static final int country_brunei_darussalam_name = 0x7f12010a;

    public static final int country_brunei_darussalam_number = 0x7f12010b;

    public static final int country_bulgaria_code = 0x7f12010c;

    public static final int country_bulgaria_name = 0x7f12010d;

    public static final int country_bulgaria_number = 0x7f12010e;

    public static final int country_burkina_faso_code = 0x7f12010f;

    public static final int country_burkina_faso_name = 0x7f120110;

    public static final int country_burkina_faso_number = 0x7f120111;

    public static final int country_burundi_code = 0x7f120112;

    public static final int country_burundi_name = 0x7f120113;

    public static final int country_burundi_number = 0x7f120114;

    public static final int country_cambodia_code = 0x7f120115;

    public static final int country_cambodia_name = 0x7f120116;

    public static final int country_cambodia_number = 0x7f120117;

    public static final int country_cameroon_code = 0x7f120118;

    public static final int country_cameroon_name = 0x7f120119;

    public static final int country_cameroon_number = 0x7f12011a;

    public static final int country_canada_code = 0x7f12011b;

    public static final int country_canada_name = 0x7f12011c;

    public static final int country_canada_number = 0x7f12011d;

    public static final int country_cape_verde_code = 0x7f12011e;

    public static final int country_cape_verde_name = 0x7f12011f;

    public static final int country_cape_verde_number = 0x7f120120;

    public static final int country_cayman_islands_code = 0x7f120121;

    public static final int country_cayman_islands_name = 0x7f120122;

    public static final int country_cayman_islands_number = 0x7f120123;

    public static final int country_central_african_republic_code = 0x7f120124;

    public static final int country_central_african_republic_name = 0x7f120125;

    public static final int country_central_african_republic_number = 0x7f120126;

    public static final int country_chad_code = 0x7f120127;

    public static final int country_chad_name = 0x7f120128;

    public static final int country_chad_number = 0x7f120129;

    public static final int country_chile_code = 0x7f12012a;

    public static final int country_chile_name = 0x7f12012b;

    public static final int country_chile_number = 0x7f12012c;

    public static final int country_china_code = 0x7f12012d;

    public static final int country_china_name = 0x7f12012e;

    public static final int country_china_number = 0x7f12012f;

    public static final int country_christmas_island_code = 0x7f120130;

    public static final int country_christmas_island_name = 0x7f120131;

    public static final int country_christmas_island_number = 0x7f120132;

    public static final int country_cocos_keeling_islands_code = 0x7f120133;

    public static final int country_cocos_keeling_islands_name = 0x7f120134;

    public static final int country_cocos_keeling_islands_number = 0x7f120135;

    /**
     * This is a formatting entry rather than part of a country group, yet it sits in the same run.
     * It falls here because "cod" sorts after "coc" in cocos_keeling_islands and before "col" in
     * colombia. Its value, 0x7f120136, is one above cocos_keeling_islands's _number, 0x7f120135.
     */
    public static final int country_code_and_phone_code = 0x7f120136;

    /**
     * The entry above breaks the step of three between groups. Stepping from
     * cocos_keeling_islands's _code, 0x7f120133, by three gives 0x7f120136, which is
     * country_code_and_phone_code, not colombia. colombia's _code is 0x7f120137. Any logic that
     * locates a group by counting from another group's id in threes fails here and at each later
     * formatting entry.
     */
    public static final int country_colombia_code = 0x7f120137;

    public static final int country_colombia_name = 0x7f120138;

    public static final int country_colombia_number = 0x7f120139;

    public static final int country_comoros_code = 0x7f12013a;

    public static final int country_comoros_name = 0x7f12013b;

    public static final int country_comoros_number = 0x7f12013c;

    /**
     * congo is a separate group from the_democratic_republic_of_congo. The latter sorts under
     * "the" near thailand, far from this position, so name-based neighbors are not related
     * countries.
     */
    public static final int country_congo_code = 0x7f12013d;

    public static final int country_congo_name = 0x7f12013e;

    public static final int country_congo_number = 0x7f12013f;

    public static final int country_cook_islands_code = 0x7f120140;

    public static final int country_cook_islands_name = 0x7f120141;

    public static final int country_cook_islands_number = 0x7f120142;

    public static final int country_costa_rica_code = 0x7f120143;

    public static final int country_costa_rica_name = 0x7f120144;

    public static final int country_costa_rica_number = 0x7f120145;

    /**
     * cote_d_ivoire follows costa_rica because "cot" sorts after "cos". The underscores inside the
     * name do not affect its place, since the names already differ at the third letter.
     */
    public static final int country_cote_d_ivoire_code = 0x7f120146;

    public static final int country_cote_d_ivoire_name = 0x7f120147;

    public static final int country_cote_d_ivoire_number = 0x7f120148;

    public static final int country_croatia_code = 0x7f120149;

    public static final int country_croatia_name = 0x7f12014a;

    public static final int country_croatia_number = 0x7f12014b;

    public static final int country_cuba_code = 0x7f12014c;

    public static final int country_cuba_name = 0x7f12014d;

    public static final int country_cuba_number = 0x7f12014e;

    public static final int country_curacao_code = 0x7f12014f;

    public static final int country_curacao_name = 0x7f120150;

    public static final int country_curacao_number = 0x7f120151;

    public static final int country_cyprus_code = 0x7f120152;

    public static final int country_cyprus_name = 0x7f120153;

    public static final int country_cyprus_number = 0x7f120154;

    public static final int country_czech_republic_code = 0x7f120155;

    public static final int country_czech_republic_name = 0x7f120156;

    public static final int country_czech_republic_number = 0x7f120157;

    public static final int country_denmark_code = 0x7f120158;

    public static final int country_denmark_name = 0x7f120159;

    public static final int country_denmark_number = 0x7f12015a;

    public static final int country_djibouti_code = 0x7f12015b;

    public static final int country_djibouti_name = 0x7f12015c;

    public static final int country_djibouti_number = 0x7f12015d;

    /**
     * dominica precedes dominican_republic because the character after "dominica" is an underscore
     * in the first name and "n" in the second. An underscore sorts before any lowercase letter,
     * giving 0x7f12015e to 0x7f120160 here and 0x7f120161 onward below.
     */
    public static final int country_dominica_code = 0x7f12015e;

    public static final int country_dominica_name = 0x7f12015f;

    public static final int country_dominica_number = 0x7f120160;

    public static final int country_dominican_republic_code = 0x7f120161;

    public static final int country_dominican_republic_name = 0x7f120162;

    public static final int country_dominican_republic_number = 0x7f120163;

    public static final int country_ecuador_code = 0x7f120164;

    public static final int country_ecuador_name = 0x7f120165;

    public static final int country_ecuador_number = 0x7f120166;

    public static final int country_egypt_code = 0x7f120167;

    public static final int country_egypt_name = 0x7f120168;

    public static final int country_egypt_number = 0x7f120169;

    public static final int country_el_salvador_code = 0x7f12016a;

    public static final int country_el_salvador_name = 0x7f12016b;

    public static final int country_el_salvador_number = 0x7f12016c;

    public static final int country_equatorial_guinea_code = 0x7f12016d;

    public static final int country_equatorial_guinea_name = 0x7f12016e;

    public static final int country_equatorial_guinea_number = 0x7f12016f;

    public static final int country_eritrea_code = 0x7f120170;

    public static final int country_eritrea_name = 0x7f120171;

    public static final int country_eritrea_number = 0x7f120172;

    public static final int country_estonia_code = 0x7f120173;

    public static final int country_estonia_name = 0x7f120174;

    public static final int country_estonia_number = 0x7f120175;

    public static final int country_ethiopia_code = 0x7f120176;

    public static final int country_ethiopia_name = 0x7f120177;

    public static final int country_ethiopia_number = 0x7f120178;

    public static final int country_falkland_islands_malvinas_code = 0x7f120179;

    public static final int country_falkland_islands_malvinas_name = 0x7f12017a;

    public static final int country_falkland_islands_malvinas_number = 0x7f12017b;

    public static final int country_faroe_islands_code = 0x7f12017c;

    public static final int country_faroe_islands_name = 0x7f12017d;

    public static final int country_faroe_islands_number = 0x7f12017e;

    public static final int country_fiji_code = 0x7f12017f;

    public static final int country_fiji_name = 0x7f120180;

    public static final int country_fiji_number = 0x7f120181;

    public static final int country_finland_code = 0x7f120182;

    public static final int country_finland_name = 0x7f120183;

    public static final int country_finland_number = 0x7f120184;

    public static final int country_france_code = 0x7f120185;

    public static final int country_france_name = 0x7f120186;

    public static final int country_france_number = 0x7f120187;

    public static final int country_french_guyana_code = 0x7f120188;

    public static final int country_french_guyana_name = 0x7f120189;

    public static final int country_french_guyana_number = 0x7f12018a;

    public static final int country_french_polynesia_code = 0x7f12018b;

    public static final int country_french_polynesia_name = 0x7f12018c;

    public static final int country_french_polynesia_number = 0x7f12018d;

    /**
     * Three formatting entries appear in a row between french_polynesia and gabon, since "fu"
     * falls between "fr" and "ga". Among them, "full_name_and_" precedes "full_name_nam" because
     * "a" sorts before "n". "and_name" precedes "and_phone" because "n" sorts before "p".
     */
    public static final int country_full_name_and_name_code = 0x7f12018e;

    public static final int country_full_name_and_phone_code = 0x7f12018f;

    public static final int country_full_name_name_code_and_phone_code = 0x7f120190;

    /**
     * After the three entries above, gabon's _code, 0x7f120191, is four above french_polynesia's
     * _number, 0x7f12018d. Adjacent groups are not always one id apart.
     */
    public static final int country_gabon_code = 0x7f120191;

    public static final int country_gabon_name = 0x7f120192;

    public static final int country_gabon_number = 0x7f120193;

    public static final int country_gambia_code = 0x7f120194;

    public static final int country_gambia_name = 0x7f120195;

    public static final int country_gambia_number = 0x7f120196;

    public static final int country_georgia_code = 0x7f120197;

    public static final int country_georgia_name = 0x7f120198;

    public static final int country_georgia_number = 0x7f120199;

    public static final int country_germany_code = 0x7f12019a;

    public static final int country_germany_name = 0x7f12019b;

    public static final int country_germany_number = 0x7f12019c;

    public static final int country_ghana_code = 0x7f12019d;

    public static final int country_ghana_name = 0x7f12019e;

    public static final int country_ghana_number = 0x7f12019f;

    public static final int country_gibraltar_code = 0x7f1201a0;

    public static final int country_gibraltar_name = 0x7f1201a1;

    public static final int country_gibraltar_number = 0x7f1201a2;

    public static final int country_greece_code = 0x7f1201a3;

    public static final int country_greece_name = 0x7f1201a4;

    public static final int country_greece_number = 0x7f1201a5;

    public static final int country_greenland_code = 0x7f1201a6;

    public static final int country_greenland_name = 0x7f1201a7;

    public static final int country_greenland_number = 0x7f1201a8;

    public static final int country_grenada_code = 0x7f1201a9;

    public static final int country_grenada_name = 0x7f1201aa;

    public static final int country_grenada_number = 0x7f1201ab;

    public static final int country_guadeloupe_code = 0x7f1201ac;

    public static final int country_guadeloupe_name = 0x7f1201ad;

    public static final int country_guadeloupe_number = 0x7f1201ae;

    public static final int country_guam_code = 0x7f1201af;

    public static final int country_guam_name = 0x7f1201b0;

    public static final int country_guam_number = 0x7f1201b1;

    public static final int country_guatemala_code = 0x7f1201b2;

    public static final int country_guatemala_name = 0x7f1201b3;

    public static final int country_guatemala_number = 0x7f1201b4;

    public static final int country_guernsey_code = 0x7f1201b5;

    public static final int country_guernsey_name = 0x7f1201b6;

    public static final int country_guernsey_number = 0x7f1201b7;

    /**
     * guinea_bissau sorts before guinea because, after "guinea_", the letter "b" precedes "c" in
     * guinea's "_code" suffix. The longer name therefore takes the lower ids, 0x7f1201b8 to
     * 0x7f1201ba. guinea's own group starts at 0x7f1201bb.
     */
    public static final int country_guinea_bissau_code = 0x7f1201b8;

    public static final int country_guinea_bissau_name = 0x7f1201b9;

    public static final int country_guinea_bissau_number = 0x7f1201ba;

    public static final int country_guinea_code = 0x7f1201bb;

    public static final int country_guinea_name = 0x7f1201bc;

    public static final int country_guinea_number = 0x7f1201bd;

    public static final int country_guyana_code = 0x7f1201be;

    public static final int country_guyana_name = 0x7f1201bf;

    public static final int country_guyana_number = 0x7f1201c0;

    public static final int country_haiti_code = 0x7f1201c1;

    public static final int country_haiti_name = 0x7f1201c2;

    public static final int country_haiti_number = 0x7f1201c3;

    /**
     * Every word of the name is kept in the field, so a search by a shorter form of the name finds
     * nothing. Only the full prefix holy_see_vatican_city_state_ matches these three values.
     */
    public static final int country_holy_see_vatican_city_state_code = 0x7f1201c4;

    public static final int country_holy_see_vatican_city_state_name = 0x7f1201c5;

    public static final int country_holy_see_vatican_city_state_number = 0x7f1201c6;

    public static final int country_honduras_code = 0x7f1201c7;

    public static final int country_honduras_name = 0x7f1201c8;

    public static final int country_honduras_number = 0x7f1201c9;

    public static final int country_hong_kong_code = 0x7f1201ca;

    public static final int country_hong_kong_name = 0x7f1201cb;

    public static final int country_hong_kong_number = 0x7f1201cc;

    public static final int country_hungary_code = 0x7f1201cd;

    public static final int country_hungary_name = 0x7f1201ce;

    public static final int country_hungary_number = 0x7f1201cf;

    public static final int country_iceland_code = 0x7f1201d0;

    public static final int country_iceland_name = 0x7f1201d1;

    public static final int country_iceland_number = 0x7f1201d2;

    public static final int country_india_code = 0x7f1201d3;

    public static final int country_india_name = 0x7f1201d4;

    public static final int country_india_number = 0x7f1201d5;

    public static final int country_indonesia_code = 0x7f1201d6;

    public static final int country_indonesia_name = 0x7f1201d7;

    public static final int country_indonesia_number = 0x7f1201d8;

    public static final int country_iran_code = 0x7f1201d9;

    public static final int country_iran_name = 0x7f1201da;

    public static final int country_iran_number = 0x7f1201db;

    public static final int country_iraq_code = 0x7f1201dc;

    public static final int country_iraq_name = 0x7f1201dd;

    public static final int country_iraq_number = 0x7f1201de;

    public static final int country_ireland_code = 0x7f1201df;

    public static final int country_ireland_name = 0x7f1201e0;

    public static final int country_ireland_number = 0x7f1201e1;

    public static final int country_isle_of_man_code = 0x7f1201e2;

    public static final int country_isle_of_man_name = 0x7f1201e3;

    public static final int country_isle_of_man_number = 0x7f1201e4;

    public static final int country_israel_code = 0x7f1201e5;

    public static final int country_israel_name = 0x7f1201e6;

    public static final int country_israel_number = 0x7f1201e7;

    public static final int country_italy_code = 0x7f1201e8;

    public static final int country_italy_name = 0x7f1201e9;

    public static final int country_italy_number = 0x7f1201ea;

    public static final int country_jamaica_code = 0x7f1201eb;

    public static final int country_jamaica_name = 0x7f1201ec;

    public static final int country_jamaica_number = 0x7f1201ed;

    public static final int country_japan_code = 0x7f1201ee;

    public static final int country_japan_name = 0x7f1201ef;

    public static final int country_japan_number = 0x7f1201f0;

    public static final int country_jersey_code = 0x7f1201f1;

    public static final int country_jersey_name = 0x7f1201f2;

    public static final int country_jersey_number = 0x7f1201f3;

    public static final int country_jordan_code = 0x7f1201f4;

    public static final int country_jordan_name = 0x7f1201f5;

    public static final int country_jordan_number = 0x7f1201f6;

    public static final int country_kazakhstan_code = 0x7f1201f7;

    public static final int country_kazakhstan_name = 0x7f1201f8;

    public static final int country_kazakhstan_number = 0x7f1201f9;

    public static final int country_kenya_code = 0x7f1201fa;

    public static final int country_kenya_name = 0x7f1201fb;

    public static final int country_kenya_number = 0x7f1201fc;

    public static final int country_kiribati_code = 0x7f1201fd;

    public static final int country_kiribati_name = 0x7f1201fe;

    public static final int country_kiribati_number = 0x7f1201ff;

    /**
     * The step of one again crosses a digit boundary: kiribati's _number is 0x7f1201ff and
     * kosovo's _code is 0x7f120200.
     */
    public static final int country_kosovo_code = 0x7f120200;

    public static final int country_kosovo_name = 0x7f120201;

    public static final int country_kosovo_number = 0x7f120202;

    public static final int country_kuwait_code = 0x7f120203;

    public static final int country_kuwait_name = 0x7f120204;

    public static final int country_kuwait_number = 0x7f120205;

    public static final int country_kyrgyzstan_code = 0x7f120206;

    public static final int country_kyrgyzstan_name = 0x7f120207;

    public static final int country_kyrgyzstan_number = 0x7f120208;

    public static final int country_lao_peoples_democratic_republic_code = 0x7f120209;

    public static final int country_lao_peoples_democratic_republic_name = 0x7f12020a;

    public static final int country_lao_peoples_democratic_republic_number = 0x7f12020b;

    public static final int country_latvia_code = 0x7f12020c;

    public static final int country_latvia_name = 0x7f12020d;

    public static final int country_latvia_number = 0x7f12020e;

    public static final int country_lebanon_code = 0x7f12020f;

    public static final int country_lebanon_name = 0x7f120210;

    public static final int country_lebanon_number = 0x7f120211;

    public static final int country_lesotho_code = 0x7f120212;

    public static final int country_lesotho_name = 0x7f120213;

    public static final int country_lesotho_number = 0x7f120214;

    public static final int country_liberia_code = 0x7f120215;

    public static final int country_liberia_name = 0x7f120216;

    public static final int country_liberia_number = 0x7f120217;

    public static final int country_libya_code = 0x7f120218;

    public static final int country_libya_name = 0x7f120219;

    public static final int country_libya_number = 0x7f12021a;

    public static final int country_liechtenstein_code = 0x7f12021b;

    public static final int country_liechtenstein_name = 0x7f12021c;

    public static final int country_liechtenstein_number = 0x7f12021d;

    public static final int country_lithuania_code = 0x7f12021e;

    public static final int country_lithuania_name = 0x7f12021f;

    public static final int country_lithuania_number = 0x7f120220;

    public static final int country_luxembourg_code = 0x7f120221;

    public static final int country_luxembourg_name = 0x7f120222;

    public static final int country_luxembourg_number = 0x7f120223;

    /**
     * macao precedes macedonia because "maca" sorts before "mace". The two groups take 0x7f120224
     * to 0x7f120226 and then 0x7f120227 to 0x7f120229.
     */
    public static final int country_macao_code = 0x7f120224;

    public static final int country_macao_name = 0x7f120225;

    public static final int country_macao_number = 0x7f120226;

    public static final int country_macedonia_code = 0x7f120227;

    public static final int country_macedonia_name = 0x7f120228;

    public static final int country_macedonia_number = 0x7f120229;

    public static final int country_madagascar_code = 0x7f12022a;

    public static final int country_madagascar_name = 0x7f12022b;

    public static final int country_madagascar_number = 0x7f12022c;

    /**
     * malawi, malaysia, maldives, mali and malta appear in that order because their names first
     * differ at "malaw", "malay", "mald", "mali" and "malt". Each later group's values are exactly
     * three higher: 0x7f12022d, 0x7f120230, 0x7f120233, 0x7f120236, 0x7f120239.
     */
    public static final int country_malawi_code = 0x7f12022d;

    public static final int country_malawi_name = 0x7f12022e;

    public static final int country_malawi_number = 0x7f12022f;

    public static final int country_malaysia_code = 0x7f120230;

    public static final int country_malaysia_name = 0x7f120231;

    public static final int country_malaysia_number = 0x7f120232;

    public static final int country_maldives_code = 0x7f120233;

    public static final int country_maldives_name = 0x7f120234;

    public static final int country_maldives_number = 0x7f120235;

    public static final int country_mali_code = 0x7f120236;

    public static final int country_mali_name = 0x7f120237;

    public static final int country_mali_number = 0x7f120238;

    public static final int country_malta_code = 0x7f120239;

    public static final int country_malta_name = 0x7f12023a;

    public static final int country_malta_number = 0x7f12023b;

    public static final int country_marshall_islands_code = 0x7f12023c;

    public static final int country_marshall_islands_name = 0x7f12023d;

    public static final int country_marshall_islands_number = 0x7f12023e;

    public static final int country_martinique_code = 0x7f12023f;

    public static final int country_martinique_name = 0x7f120240;

    public static final int country_martinique_number = 0x7f120241;

    public static final int country_mauritania_code = 0x7f120242;

    public static final int country_mauritania_name = 0x7f120243;

    public static final int country_mauritania_number = 0x7f120244;

    public static final int country_mauritius_code = 0x7f120245;

    public static final int country_mauritius_name = 0x7f120246;

    public static final int country_mauritius_number = 0x7f120247;

    public static final int country_mayotte_code = 0x7f120248;

    public static final int country_mayotte_name = 0x7f120249;

    public static final int country_mayotte_number = 0x7f12024a;

    public static final int country_mexico_code = 0x7f12024b;

    public static final int country_mexico_name = 0x7f12024c;

    public static final int country_mexico_number = 0x7f12024d;

    public static final int country_micronesia_code = 0x7f12024e;

    public static final int country_micronesia_name = 0x7f12024f;

    public static final int country_micronesia_number = 0x7f120250;

    public static final int country_moldova_code = 0x7f120251;

    public static final int country_moldova_name = 0x7f120252;

    public static final int country_moldova_number = 0x7f120253;

    public static final int country_monaco_code = 0x7f120254;

    public static final int country_monaco_name = 0x7f120255;

    public static final int country_monaco_number = 0x7f120256;

    public static final int country_mongolia_code = 0x7f120257;

    public static final int country_mongolia_name = 0x7f120258;

    public static final int country_mongolia_number = 0x7f120259;

    public static final int country_montenegro_code = 0x7f12025a;

    public static final int country_montenegro_name = 0x7f12025b;

    public static final int country_montenegro_number = 0x7f12025c;

    public static final int country_montserrat_code = 0x7f12025d;

    public static final int country_montserrat_name = 0x7f12025e;

    public static final int country_montserrat_number = 0x7f12025f;

    public static final int country_morocco_code = 0x7f120260;

    public static final int country_morocco_name = 0x7f120261;

    public static final int country_morocco_number = 0x7f120262;

    public static final int country_mozambique_code = 0x7f120263;

    public static final int country_mozambique_name = 0x7f120264;

    public static final int country_mozambique_number = 0x7f120265;

    public static final int country_myanmar_code = 0x7f120266;

    public static final int country_myanmar_name = 0x7f120267;

    public static final int country_myanmar_number = 0x7f120268;

    /**
     * This formatting entry falls between myanmar and namibia because "m" precedes "n" and "name"
     * sorts before "nami". Its value, 0x7f120269, sits one above myanmar's _number, 0x7f120268.
     * namibia's _code is therefore 0x7f12026a rather than 0x7f120269.
     */
    public static final int country_name_and_code = 0x7f120269;

    public static final int country_namibia_code = 0x7f12026a;

    public static final int country_namibia_name = 0x7f12026b;

    public static final int country_namibia_number = 0x7f12026c;

    public static final int country_nauru_code = 0x7f12026d;

    public static final int country_nauru_name = 0x7f12026e;

    public static final int country_nauru_number = 0x7f12026f;

    public static final int country_nepal_code = 0x7f120270;

    public static final int country_nepal_name = 0x7f120271;

    public static final int country_nepal_number = 0x7f120272;

    /**
     * netherlands_antilles sorts before netherlands because, after "netherlands_", "a" precedes
     * the "c" of netherlands's "_code". Its group takes 0x7f120273 to 0x7f120275, and netherlands
     * follows at 0x7f120276.
     */
    public static final int country_netherlands_antilles_code = 0x7f120273;

    public static final int country_netherlands_antilles_name = 0x7f120274;

    public static final int country_netherlands_antilles_number = 0x7f120275;

    public static final int country_netherlands_code = 0x7f120276;

    public static final int country_netherlands_name = 0x7f120277;

    public static final int country_netherlands_number = 0x7f120278;

    public static final int country_new_caledonia_code = 0x7f120279;

    public static final int country_new_caledonia_name = 0x7f12027a;

    public static final int country_new_caledonia_number = 0x7f12027b;

    public static final int country_new_zealand_code = 0x7f12027c;

    public static final int country_new_zealand_name = 0x7f12027d;

    public static final int country_new_zealand_number = 0x7f12027e;

    public static final int country_nicaragua_code = 0x7f12027f;

    public static final int country_nicaragua_name = 0x7f120280;

    public static final int country_nicaragua_number = 0x7f120281;

    /**
     * niger precedes nigeria because the character after "niger" is an underscore here and "i"
     * there, and an underscore sorts first. niger holds 0x7f120282 to 0x7f120284; nigeria starts
     * at 0x7f120285.
     */
    public static final int country_niger_code = 0x7f120282;

    public static final int country_niger_name = 0x7f120283;

    public static final int country_niger_number = 0x7f120284;

    public static final int country_nigeria_code = 0x7f120285;

    public static final int country_nigeria_name = 0x7f120286;

    public static final int country_nigeria_number = 0x7f120287;

    public static final int country_niue_code = 0x7f120288;

    public static final int country_niue_name = 0x7f120289;

    public static final int country_niue_number = 0x7f12028a;

    public static final int country_norfolk_island_code = 0x7f12028b;

    public static final int country_norfolk_island_name = 0x7f12028c;

    public static final int country_norfolk_island_number = 0x7f12028d;

    /**
     * north_korea precedes northern_mariana_islands by the same underscore rule: "north_" sorts
     * before "northe". The values are 0x7f12028e to 0x7f120290, then 0x7f120291 onward.
     */
    public static final int country_north_korea_code = 0x7f12028e;

    public static final int country_north_korea_name = 0x7f12028f;

    public static final int country_north_korea_number = 0x7f120290;

    public static final int country_northern_mariana_islands_code = 0x7f120291;

    public static final int country_northern_mariana_islands_name = 0x7f120292;

    public static final int country_northern_mariana_islands_number = 0x7f120293;

    public static final int country_norway_code = 0x7f120294;

    public static final int country_norway_name = 0x7f120295;

    public static final int country_norway_number = 0x7f120296;

    public static final int country_oman_code = 0x7f120297;

    public static final int country_oman_name = 0x7f120298;

    public static final int country_oman_number = 0x7f120299;

    public static final int country_pakistan_code = 0x7f12029a;

    public static final int country_pakistan_name = 0x7f12029b;

    public static final int country_pakistan_number = 0x7f12029c;

    public static final int country_palau_code = 0x7f12029d;

    public static final int country_palau_name = 0x7f12029e;

    public static final int country_palau_number = 0x7f12029f;

    /**
     * The field prefix is palestian_territory_ exactly as written. Any code or search that refers
     * to these three values must use that spelling to find them.
     */
    public static final int country_palestian_territory_code = 0x7f1202a0;

    public static final int country_palestian_territory_name = 0x7f1202a1;

    public static final int country_palestian_territory_number = 0x7f1202a2;

    public static final int country_panama_code = 0x7f1202a3;

    public static final int country_panama_name = 0x7f1202a4;

    public static final int country_panama_number = 0x7f1202a5;

    public static final int country_papua_new_guinea_code = 0x7f1202a6;

    public static final int country_papua_new_guinea_name = 0x7f1202a7;

    public static final int country_papua_new_guinea_number = 0x7f1202a8;

    public static final int country_paraguay_code = 0x7f1202a9;

    public static final int country_paraguay_name = 0x7f1202aa;

    public static final int country_paraguay_number = 0x7f1202ab;

    public static final int country_peru_code = 0x7f1202ac;

    public static final int country_peru_name = 0x7f1202ad;

    public static final int country_peru_number = 0x7f1202ae;

    public static final int country_philippines_code = 0x7f1202af;

    public static final int country_philippines_name = 0x7f1202b0;

    public static final int country_philippines_number = 0x7f1202b1;

    public static final int country_pitcairn_code = 0x7f1202b2;

    public static final int country_pitcairn_name = 0x7f1202b3;

    public static final int country_pitcairn_number = 0x7f1202b4;

    public static final int country_poland_code = 0x7f1202b5;

    public static final int country_poland_name = 0x7f1202b6;

    public static final int country_poland_number = 0x7f1202b7;

    public static final int country_portugal_code = 0x7f1202b8;

    public static final int country_portugal_name = 0x7f1202b9;

    public static final int country_portugal_number = 0x7f1202ba;

    public static final int country_puerto_rico_code = 0x7f1202bb;

    public static final int country_puerto_rico_name = 0x7f1202bc;

    public static final int country_puerto_rico_number = 0x7f1202bd;

    public static final int country_qatar_code = 0x7f1202be;

    public static final int country_qatar_name = 0x7f1202bf;

    public static final int country_qatar_number = 0x7f1202c0;

    public static final int country_reunion_code = 0x7f1202c1;

    public static final int country_reunion_name = 0x7f1202c2;

    public static final int country_reunion_number = 0x7f1202c3;

    public static final int country_romania_code = 0x7f1202c4;

    public static final int country_romania_name = 0x7f1202c5;

    public static final int country_romania_number = 0x7f1202c6;

    public static final int country_russian_federation_code = 0x7f1202c7;

    public static final int country_russian_federation_name = 0x7f1202c8;

    public static final int country_russian_federation_number = 0x7f1202c9;

    public static final int country_rwanda_code = 0x7f1202ca;

    public static final int country_rwanda_name = 0x7f1202cb;

    public static final int country_rwanda_number = 0x7f1202cc;

    /**
     * The saint_ groups run barthelemy, helena, kitts_and_nevis, lucia, martin,
     * pierre_and_miquelon, vincent_the_grenadines, ordered by the text after "saint_". Their _code
     * values climb by three each, from 0x7f1202cd to 0x7f1202df.
     */
    public static final int country_saint_barthelemy_code = 0x7f1202cd;

    public static final int country_saint_barthelemy_name = 0x7f1202ce;

    public static final int country_saint_barthelemy_number = 0x7f1202cf;

    public static final int country_saint_helena_code = 0x7f1202d0;

    public static final int country_saint_helena_name = 0x7f1202d1;

    public static final int country_saint_helena_number = 0x7f1202d2;

    public static final int country_saint_kitts_and_nevis_code = 0x7f1202d3;

    public static final int country_saint_kitts_and_nevis_name = 0x7f1202d4;

    public static final int country_saint_kitts_and_nevis_number = 0x7f1202d5;

    public static final int country_saint_lucia_code = 0x7f1202d6;

    public static final int country_saint_lucia_name = 0x7f1202d7;

    public static final int country_saint_lucia_number = 0x7f1202d8;

    public static final int country_saint_martin_code = 0x7f1202d9;

    public static final int country_saint_martin_name = 0x7f1202da;

    public static final int country_saint_martin_number = 0x7f1202db;

    public static final int country_saint_pierre_and_miquelon_code = 0x7f1202dc;

    public static final int country_saint_pierre_and_miquelon_name = 0x7f1202dd;

    public static final int country_saint_pierre_and_miquelon_number = 0x7f1202de;

    public static final int country_saint_vincent_the_grenadines_code = 0x7f1202df;

    public static final int country_saint_vincent_the_grenadines_name = 0x7f1202e0;

    public static final int country_saint_vincent_the_grenadines_number = 0x7f1202e1;

    public static final int country_samoa_code = 0x7f1202e2;

    public static final int country_samoa_name = 0x7f1202e3;

    public static final int country_samoa_number = 0x7f1202e4;

    public static final int country_san_marino_code = 0x7f1202e5;

    public static final int country_san_marino_name = 0x7f1202e6;

    public static final int country_san_marino_number = 0x7f1202e7;

    public static final int country_sao_tome_and_principe_code = 0x7f1202e8;

    public static final int country_sao_tome_and_principe_name = 0x7f1202e9;

    public static final int country_sao_tome_and_principe_number = 0x7f1202ea;

    public static final int country_saudi_arabia_code = 0x7f1202eb;

    public static final int country_saudi_arabia_name = 0x7f1202ec;

    public static final int country_saudi_arabia_number = 0x7f1202ed;

    public static final int country_senegal_code = 0x7f1202ee;

    public static final int country_senegal_name = 0x7f1202ef;

    public static final int country_senegal_number = 0x7f1202f0;

    public static final int country_serbia_code = 0x7f1202f1;

    public static final int country_serbia_name = 0x7f1202f2;

    public static final int country_serbia_number = 0x7f1202f3;

    public static final int country_seychelles_code = 0x7f1202f4;

    public static final int country_seychelles_name = 0x7f1202f5;

    public static final int country_seychelles_number = 0x7f1202f6;

    public static final int country_sierra_leone_code = 0x7f1202f7;

    public static final int country_sierra_leone_name = 0x7f1202f8;

    public static final int country_sierra_leone_number = 0x7f1202f9;

    public static final int country_singapore_code = 0x7f1202fa;

    public static final int country_singapore_name = 0x7f1202fb;

    public static final int country_singapore_number = 0x7f1202fc;

    /**
     * sint_maarten follows singapore because "sint" sorts after "sing", and it precedes slovakia
     * because "si" sorts before "sl". It takes 0x7f1202fd to 0x7f1202ff, and slovakia's _code is
     * 0x7f120300.
     */
    public static final int country_sint_maarten_code = 0x7f1202fd;

    public static final int country_sint_maarten_name = 0x7f1202fe;

    public static final int country_sint_maarten_number = 0x7f1202ff;

    public static final int country_slovakia_code = 0x7f120300;

    public static final int country_slovakia_name = 0x7f120301;

    public static final int country_slovakia_number = 0x7f120302;

    public static final int country_slovenia_code = 0x7f120303;

    public static final int country_slovenia_name = 0x7f120304;

    public static final int country_slovenia_number = 0x7f120305;

    public static final int country_solomon_islands_code = 0x7f120306;

    public static final int country_solomon_islands_name = 0x7f120307;

    public static final int country_solomon_islands_number = 0x7f120308;

    public static final int country_somalia_code = 0x7f120309;

    public static final int country_somalia_name = 0x7f12030a;

    public static final int country_somalia_number = 0x7f12030b;

    public static final int country_south_africa_code = 0x7f12030c;

    public static final int country_south_africa_name = 0x7f12030d;

    public static final int country_south_africa_number = 0x7f12030e;

    /**
     * The south_ groups sort as africa, georgia, korea, sudan by the text after "south_".
     * south_sudan sorts well before plain sudan, because "sou" precedes "sr" in sri_lanka and "su"
     * in sudan.
     */
    public static final int country_south_georgia_code = 0x7f12030f;

    public static final int country_south_georgia_name = 0x7f120310;

    public static final int country_south_georgia_number = 0x7f120311;

    public static final int country_south_korea_code = 0x7f120312;

    public static final int country_south_korea_name = 0x7f120313;

    public static final int country_south_korea_number = 0x7f120314;

    public static final int country_south_sudan_code = 0x7f120315;

    public static final int country_south_sudan_name = 0x7f120316;

    public static final int country_south_sudan_number = 0x7f120317;

    public static final int country_spain_code = 0x7f120318;

    public static final int country_spain_name = 0x7f120319;

    public static final int country_spain_number = 0x7f12031a;

    public static final int country_sri_lanka_code = 0x7f12031b;

    public static final int country_sri_lanka_name = 0x7f12031c;

    public static final int country_sri_lanka_number = 0x7f12031d;

    public static final int country_sudan_code = 0x7f12031e;

    public static final int country_sudan_name = 0x7f12031f;

    public static final int country_sudan_number = 0x7f120320;

    public static final int country_suriname_code = 0x7f120321;

    public static final int country_suriname_name = 0x7f120322;

    public static final int country_suriname_number = 0x7f120323;

    public static final int country_swaziland_code = 0x7f120324;

    public static final int country_swaziland_name = 0x7f120325;

    public static final int country_swaziland_number = 0x7f120326;

    public static final int country_sweden_code = 0x7f120327;

    public static final int country_sweden_name = 0x7f120328;

    public static final int country_sweden_number = 0x7f120329;

    public static final int country_switzerland_code = 0x7f12032a;

    public static final int country_switzerland_name = 0x7f12032b;

    public static final int country_switzerland_number = 0x7f12032c;

    public static final int country_syrian_arab_republic_code = 0x7f12032d;

    public static final int country_syrian_arab_republic_name = 0x7f12032e;

    public static final int country_syrian_arab_republic_number = 0x7f12032f;

    public static final int country_taiwan_code = 0x7f120330;

    public static final int country_taiwan_name = 0x7f120331;

    public static final int country_taiwan_number = 0x7f120332;

    public static final int country_tajikistan_code = 0x7f120333;

    public static final int country_tajikistan_name = 0x7f120334;

    public static final int country_tajikistan_number = 0x7f120335;

    public static final int country_tanzania_code = 0x7f120336;

    public static final int country_tanzania_name = 0x7f120337;

    public static final int country_tanzania_number = 0x7f120338;

    public static final int country_thailand_code = 0x7f120339;

    public static final int country_thailand_name = 0x7f12033a;

    public static final int country_thailand_number = 0x7f12033b;

    /**
     * This group sorts under "the", after thailand since "tha" precedes "the", and before
     * timor_leste since "th" precedes "ti". Its values, 0x7f12033c to 0x7f12033e, lie far from
     * congo's 0x7f12013d to 0x7f12013f.
     */
    public static final int country_the_democratic_republic_of_congo_code = 0x7f12033c;

    public static final int country_the_democratic_republic_of_congo_name = 0x7f12033d;

    public static final int country_the_democratic_republic_of_congo_number = 0x7f12033e;

    public static final int country_timor_leste_code = 0x7f12033f;

    public static final int country_timor_leste_name = 0x7f120340;

    public static final int country_timor_leste_number = 0x7f120341;

    public static final int country_togo_code = 0x7f120342;

    public static final int country_togo_name = 0x7f120343;

    public static final int country_togo_number = 0x7f120344;

    public static final int country_tokelau_code = 0x7f120345;

    public static final int country_tokelau_name = 0x7f120346;

    public static final int country_tokelau_number = 0x7f120347;

    public static final int country_tonga_code = 0x7f120348;

    public static final int country_tonga_name = 0x7f120349;

    public static final int country_tonga_number = 0x7f12034a;

    public static final int country_trinidad_tobago_code = 0x7f12034b;

    public static final int country_trinidad_tobago_name = 0x7f12034c;

    public static final int country_trinidad_tobago_number = 0x7f12034d;

    public static final int country_tunisia_code = 0x7f12034e;

    public static final int country_tunisia_name = 0x7f12034f;

    public static final int country_tunisia_number = 0x7f120350;

    public static final int country_turkey_code = 0x7f120351;

    public static final int country_turkey_name = 0x7f120352;

    public static final int country_turkey_number = 0x7f120353;

    public static final int country_turkmenistan_code = 0x7f120354;

    public static final int country_turkmenistan_name = 0x7f120355;

    public static final int country_turkmenistan_number = 0x7f120356;

    public static final int country_turks_and_caicos_islands_code = 0x7f120357;

    public static final int country_turks_and_caicos_islands_name = 0x7f120358;

    public static final int country_turks_and_caicos_islands_number = 0x7f120359;

    public static final int country_tuvalu_code = 0x7f12035a;

    public static final int country_tuvalu_name = 0x7f12035b;

    public static final int country_tuvalu_number = 0x7f12035c;

    public static final int country_uganda_code = 0x7f12035d;

    public static final int country_uganda_name = 0x7f12035e;

    public static final int country_uganda_number = 0x7f12035f;

    public static final int country_ukraine_code = 0x7f120360;

    public static final int country_ukraine_name = 0x7f120361;

    public static final int country_ukraine_number = 0x7f120362;

    public static final int country_united_arab_emirates_code = 0x7f120363;

    public static final int country_united_arab_emirates_name = 0x7f120364;

    public static final int country_united_arab_emirates_number = 0x7f120365;

    public static final int country_united_kingdom_code = 0x7f120366;

    public static final int country_united_kingdom_name = 0x7f120367;

    public static final int country_united_kingdom_number = 0x7f120368;

    public static final int country_united_states_code = 0x7f120369;

    public static final int country_united_states_name = 0x7f12036a;

    public static final int country_united_states_number = 0x7f12036b;

    public static final int country_uruguay_code = 0x7f12036c;

    public static final int country_uruguay_name = 0x7f12036d;

    public static final int country_uruguay_number = 0x7f12036e;

    /**
     * us_virgin_islands follows uruguay because "us" sorts after "ur". It also sorts after the
     * united_ groups, because "un" precedes "ur". Its values continue the run at 0x7f12036f.
     */
    public static final int country_us_virgin_islands_code = 0x7f12036f;

    public static final int country_us_virgin_islands_name = 0x7f120370;

    public static final int country_us_virgin_islands_number = 0x7f120371;

    public static final int country_uzbekistan_code = 0x7f120372;

    public static final int country_uzbekistan_name = 0x7f120373;

    public static final int country_uzbekistan_number = 0x7f120374;

    public static final int country_vanuatu_code = 0x7f120375;

    public static final int country_vanuatu_name = 0x7f120376;

    public static final int country_vanuatu_number = 0x7f120377;

    public static final int country_venezuela_code = 0x7f120378;

    public static final int country_venezuela_name = 0x7f120379;

    public static final int country_venezuela_number = 0x7f12037a;

    public static final int country_viet_nam_code = 0x7f12037b;

    public static final int country_viet_nam_name = 0x7f12037c;

    public static final int country_viet_nam_number = 0x7f12037d;

    public static final int country_wallis_and_futuna_code = 0x7f12037e;

    public static final int country_wallis_and_futuna_name = 0x7f12037f;

    public static final int country_wallis_and_futuna_number = 0x7f120380;

    public static final int country_yemen_code = 0x7f120381;

    public static final int country_yemen_name = 0x7f120382;

    public static final int country_yemen_number = 0x7f120383;

    public static final int country_zambia_code = 0x7f120384;

    public static final int country_zambia_name = 0x7f120385;

    public static final int country_zambia_number = 0x7f120386;

    public static final int country_zimbabwe_code = 0x7f120387;

    public static final int country_zimbabwe_name = 0x7f120388;

    /**
     * This is the last value of the consecutive run. It is 0x7f120389, which equals the first
     * value 0x7f1200a9 plus 736, covering 737 fields.
     */
    public static final int country_zimbabwe_number = 0x7f120389;

    /**
     * The consecutive run ends above; this and the four later fields have larger values with gaps
     * between them. This one is 0x4f, or 79, above zimbabwe's _number. No field here can be
     * reached by adding an offset to a country id. The name still sorts after every country_
     * field, because "e" follows "c".
     */
    public static final int error_unregister_carrier_number = 0x7f1203d8;

    /**
     * The value is 0x18b, or 395, above the previous field. Ascending order by name holds, since
     * "n" sorts after "e".
     */
    public static final int no_result_found = 0x7f120563;

    /**
     * The value is 0x39, or 57, above the previous field. The name sorts after no_result_found
     * because "p" follows "n".
     */
    public static final int phone_code = 0x7f12059c;

    /**
     * The value is 0x65, or 101, above the previous field. This field and the one below share the
     * initial "se"; "sea" sorts before "sel", which puts this field first.
     */
    public static final int search_hint = 0x7f120601;

    /**
     * The last and largest value in the class, 0x7f120607, is 6 above search_hint. It keeps the
     * class-wide rule that values rise strictly with name order, so all values stay distinct.
     */
    public static final int select_country = 0x7f120607;

}
