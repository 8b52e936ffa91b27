/*
 * Holds int identifiers for dimension entries as public static fields of a final class that cannot
 * be instantiated, so code reads them as R$dimen.name. The fields fall into groups by name prefix:
 * button, browser, handle, popup, divider and formula entries, a long lib_percent_ run, then
 * margin, radius, result, text size and title entries. Nothing here reads or writes them; each
 * value comes from its initializer when the class loads. Fields are declared sorted by name
 * character by character, and that order does not always match the numeric order of the values.
 */
package com.renrafen.velrevel.base.model;

public final class R$dimen {
  /**
   * These fields are static but not final, so they are not compile-time constants. Other classes
   * read the current field value at run time rather than an inlined copy, and these names cannot
   * be used as case labels in a switch statement. Assigning a new value to any of them changes
   * what every later reader in the process sees.
   */
  public static int all_note_add_btn_size = 2131165296;

  /**
   * browser_et_left (2131165324) and browser_et_left_favicon (2131165325) are distinct entries.
   * The longer name sorts directly after the shorter one and takes the next value.
   */
  public static int browser_cursor_size = 2131165323;

  public static int browser_et_left = 2131165324;

  public static int browser_et_left_favicon = 2131165325;

  public static int btn_height_40 = 2131165326;

  public static int corner_radius = 2131165385;

  /**
   * The default_handle_ entries take 2131165403 through 2131165406 in the order height, left
   * padding, right padding, width. default_popup_padding, at 2131165408, is not adjacent to them.
   */
  public static int default_handle_height = 2131165403;

  public static int default_handle_left_padding = 2131165404;

  public static int default_handle_right_padding = 2131165405;

  public static int default_handle_width = 2131165406;

  public static int default_popup_padding = 2131165408;

  /**
   * divider_line_height and divider_line_size are separate entries, at 2131165462 and 2131165463,
   * so one cannot stand in for the other.
   */
  public static int divider_line_height = 2131165462;

  public static int divider_line_size = 2131165463;

  public static int edit_note_call_btn_width = 2131165498;

  /**
   * formula_max_textsize and formula_min_textsize are 2131165548 and 2131165549. The formula
   * paddings follow as 2131165550 to 2131165553 in the order bottom, end, start, top, matching
   * their names.
   */
  public static int formula_max_textsize = 2131165548;

  public static int formula_min_textsize = 2131165549;

  public static int formula_padding_bottom = 2131165550;

  public static int formula_padding_end = 2131165551;

  public static int formula_padding_start = 2131165552;

  public static int formula_padding_top = 2131165553;

  public static int formula_step_textsize = 2131165554;

  /**
   * The lib_percent_ names end in dp or sp, and the number part of a name, such as 0_5 or 100, is
   * a label rather than the field's int value. The dp names cover every whole number from 0 to
   * 199, plus 220, 362, 460 and the forms 0_5, 0_6 and 1_5. The sp names cover 1 to 30, plus 36,
   * 50 and 65.
   */
  public static int lib_percent_0_5dp = 2131165610;

  public static int lib_percent_0_6dp = 2131165611;

  public static int lib_percent_0dp = 2131165612;

  public static int lib_percent_100dp = 2131165614;

  public static int lib_percent_101dp = 2131165615;

  public static int lib_percent_102dp = 2131165616;

  public static int lib_percent_103dp = 2131165617;

  public static int lib_percent_104dp = 2131165618;

  public static int lib_percent_105dp = 2131165619;

  public static int lib_percent_106dp = 2131165620;

  public static int lib_percent_107dp = 2131165621;

  public static int lib_percent_108dp = 2131165622;

  public static int lib_percent_109dp = 2131165623;

  public static int lib_percent_10dp = 2131165624;

  /**
   * Where a dp name and an sp name share a number, their values sit side by side with dp first.
   * For example, lib_percent_10dp is 2131165624 and lib_percent_10sp is 2131165625. Choosing the
   * wrong suffix therefore gives a different identifier that still looks valid.
   */
  public static int lib_percent_10sp = 2131165625;

  public static int lib_percent_110dp = 2131165626;

  public static int lib_percent_111dp = 2131165627;

  public static int lib_percent_112dp = 2131165628;

  public static int lib_percent_113dp = 2131165629;

  public static int lib_percent_114dp = 2131165630;

  public static int lib_percent_115dp = 2131165631;

  public static int lib_percent_116dp = 2131165632;

  public static int lib_percent_117dp = 2131165633;

  public static int lib_percent_118dp = 2131165634;

  public static int lib_percent_119dp = 2131165635;

  public static int lib_percent_11dp = 2131165636;

  public static int lib_percent_11sp = 2131165637;

  public static int lib_percent_120dp = 2131165638;

  public static int lib_percent_121dp = 2131165639;

  public static int lib_percent_122dp = 2131165640;

  public static int lib_percent_123dp = 2131165641;

  public static int lib_percent_124dp = 2131165642;

  public static int lib_percent_125dp = 2131165643;

  public static int lib_percent_126dp = 2131165644;

  public static int lib_percent_127dp = 2131165645;

  public static int lib_percent_128dp = 2131165646;

  public static int lib_percent_129dp = 2131165647;

  public static int lib_percent_12dp = 2131165648;

  public static int lib_percent_12sp = 2131165649;

  public static int lib_percent_130dp = 2131165650;

  public static int lib_percent_131dp = 2131165651;

  public static int lib_percent_132dp = 2131165652;

  public static int lib_percent_133dp = 2131165653;

  public static int lib_percent_134dp = 2131165654;

  public static int lib_percent_135dp = 2131165655;

  public static int lib_percent_136dp = 2131165656;

  public static int lib_percent_137dp = 2131165657;

  public static int lib_percent_138dp = 2131165658;

  public static int lib_percent_139dp = 2131165659;

  public static int lib_percent_13dp = 2131165660;

  public static int lib_percent_13sp = 2131165661;

  public static int lib_percent_140dp = 2131165662;

  public static int lib_percent_141dp = 2131165663;

  public static int lib_percent_142dp = 2131165664;

  public static int lib_percent_143dp = 2131165665;

  public static int lib_percent_144dp = 2131165666;

  public static int lib_percent_145dp = 2131165667;

  public static int lib_percent_146dp = 2131165668;

  public static int lib_percent_147dp = 2131165669;

  public static int lib_percent_148dp = 2131165670;

  public static int lib_percent_149dp = 2131165671;

  public static int lib_percent_14dp = 2131165672;

  public static int lib_percent_14sp = 2131165673;

  public static int lib_percent_150dp = 2131165674;

  public static int lib_percent_151dp = 2131165675;

  public static int lib_percent_152dp = 2131165676;

  public static int lib_percent_153dp = 2131165677;

  public static int lib_percent_154dp = 2131165678;

  public static int lib_percent_155dp = 2131165679;

  public static int lib_percent_156dp = 2131165680;

  public static int lib_percent_157dp = 2131165681;

  public static int lib_percent_158dp = 2131165682;

  public static int lib_percent_159dp = 2131165683;

  public static int lib_percent_15dp = 2131165684;

  public static int lib_percent_15sp = 2131165685;

  public static int lib_percent_160dp = 2131165686;

  public static int lib_percent_161dp = 2131165687;

  public static int lib_percent_162dp = 2131165688;

  public static int lib_percent_163dp = 2131165689;

  public static int lib_percent_164dp = 2131165690;

  public static int lib_percent_165dp = 2131165691;

  public static int lib_percent_166dp = 2131165692;

  public static int lib_percent_167dp = 2131165693;

  public static int lib_percent_168dp = 2131165694;

  public static int lib_percent_169dp = 2131165695;

  public static int lib_percent_16dp = 2131165696;

  public static int lib_percent_16sp = 2131165697;

  public static int lib_percent_170dp = 2131165698;

  public static int lib_percent_171dp = 2131165699;

  public static int lib_percent_172dp = 2131165700;

  public static int lib_percent_173dp = 2131165701;

  public static int lib_percent_174dp = 2131165702;

  public static int lib_percent_175dp = 2131165703;

  public static int lib_percent_176dp = 2131165704;

  public static int lib_percent_177dp = 2131165705;

  public static int lib_percent_178dp = 2131165706;

  public static int lib_percent_179dp = 2131165707;

  public static int lib_percent_17dp = 2131165708;

  public static int lib_percent_17sp = 2131165709;

  public static int lib_percent_180dp = 2131165710;

  public static int lib_percent_181dp = 2131165711;

  public static int lib_percent_182dp = 2131165712;

  public static int lib_percent_183dp = 2131165713;

  public static int lib_percent_184dp = 2131165714;

  public static int lib_percent_185dp = 2131165715;

  public static int lib_percent_186dp = 2131165716;

  public static int lib_percent_187dp = 2131165717;

  public static int lib_percent_188dp = 2131165718;

  public static int lib_percent_189dp = 2131165719;

  public static int lib_percent_18dp = 2131165720;

  public static int lib_percent_18sp = 2131165721;

  public static int lib_percent_190dp = 2131165722;

  public static int lib_percent_191dp = 2131165723;

  public static int lib_percent_192dp = 2131165724;

  public static int lib_percent_193dp = 2131165725;

  public static int lib_percent_194dp = 2131165726;

  public static int lib_percent_195dp = 2131165727;

  public static int lib_percent_196dp = 2131165728;

  public static int lib_percent_197dp = 2131165729;

  public static int lib_percent_198dp = 2131165730;

  public static int lib_percent_199dp = 2131165731;

  public static int lib_percent_19dp = 2131165732;

  public static int lib_percent_19sp = 2131165733;

  /**
   * lib_percent_1_5dp is declared after lib_percent_19sp, yet its value 2131165613 lies between
   * lib_percent_0dp (2131165612) and lib_percent_100dp (2131165614). Here name order and value
   * order clearly disagree, so pick fields by name, not by numeric range.
   */
  public static int lib_percent_1_5dp = 2131165613;

  public static int lib_percent_1dp = 2131165734;

  public static int lib_percent_1sp = 2131165735;

  public static int lib_percent_20dp = 2131165736;

  public static int lib_percent_20sp = 2131165737;

  public static int lib_percent_21dp = 2131165738;

  public static int lib_percent_21sp = 2131165739;

  /**
   * No whole-number dp name between 199 and 220 appears in this class. lib_percent_220dp
   * (2131165740) directly follows lib_percent_21sp (2131165739) in value, and the next larger dp
   * names are 362 and 460.
   */
  public static int lib_percent_220dp = 2131165740;

  public static int lib_percent_22dp = 2131165741;

  public static int lib_percent_22sp = 2131165742;

  public static int lib_percent_23dp = 2131165743;

  public static int lib_percent_23sp = 2131165744;

  public static int lib_percent_24dp = 2131165745;

  public static int lib_percent_24sp = 2131165746;

  public static int lib_percent_25dp = 2131165747;

  public static int lib_percent_25sp = 2131165748;

  public static int lib_percent_26dp = 2131165749;

  public static int lib_percent_26sp = 2131165750;

  public static int lib_percent_27dp = 2131165751;

  public static int lib_percent_27sp = 2131165752;

  public static int lib_percent_28dp = 2131165753;

  public static int lib_percent_28sp = 2131165754;

  public static int lib_percent_29dp = 2131165755;

  public static int lib_percent_29sp = 2131165756;

  public static int lib_percent_2dp = 2131165757;

  public static int lib_percent_2sp = 2131165758;

  public static int lib_percent_30dp = 2131165759;

  public static int lib_percent_30sp = 2131165760;

  public static int lib_percent_31dp = 2131165761;

  public static int lib_percent_32dp = 2131165762;

  public static int lib_percent_33dp = 2131165763;

  public static int lib_percent_34dp = 2131165764;

  public static int lib_percent_35dp = 2131165765;

  public static int lib_percent_362dp = 2131165766;

  public static int lib_percent_36dp = 2131165767;

  public static int lib_percent_36sp = 2131165768;

  public static int lib_percent_37dp = 2131165769;

  public static int lib_percent_38dp = 2131165770;

  public static int lib_percent_39dp = 2131165771;

  public static int lib_percent_3dp = 2131165772;

  public static int lib_percent_3sp = 2131165773;

  public static int lib_percent_40dp = 2131165774;

  public static int lib_percent_41dp = 2131165775;

  public static int lib_percent_42dp = 2131165776;

  public static int lib_percent_43dp = 2131165777;

  public static int lib_percent_44dp = 2131165778;

  public static int lib_percent_45dp = 2131165779;

  public static int lib_percent_460dp = 2131165780;

  public static int lib_percent_46dp = 2131165781;

  public static int lib_percent_47dp = 2131165782;

  public static int lib_percent_48dp = 2131165783;

  public static int lib_percent_49dp = 2131165784;

  public static int lib_percent_4dp = 2131165785;

  public static int lib_percent_4sp = 2131165786;

  public static int lib_percent_50dp = 2131165787;

  public static int lib_percent_50sp = 2131165788;

  public static int lib_percent_51dp = 2131165789;

  public static int lib_percent_52dp = 2131165790;

  public static int lib_percent_53dp = 2131165791;

  public static int lib_percent_54dp = 2131165792;

  public static int lib_percent_55dp = 2131165793;

  public static int lib_percent_56dp = 2131165794;

  public static int lib_percent_57dp = 2131165795;

  public static int lib_percent_58dp = 2131165796;

  public static int lib_percent_59dp = 2131165797;

  public static int lib_percent_5dp = 2131165798;

  public static int lib_percent_5sp = 2131165799;

  public static int lib_percent_60dp = 2131165800;

  public static int lib_percent_61dp = 2131165801;

  public static int lib_percent_62dp = 2131165802;

  public static int lib_percent_63dp = 2131165803;

  public static int lib_percent_64dp = 2131165804;

  public static int lib_percent_65dp = 2131165805;

  public static int lib_percent_65sp = 2131165806;

  public static int lib_percent_66dp = 2131165807;

  public static int lib_percent_67dp = 2131165808;

  public static int lib_percent_68dp = 2131165809;

  public static int lib_percent_69dp = 2131165810;

  public static int lib_percent_6dp = 2131165811;

  public static int lib_percent_6sp = 2131165812;

  public static int lib_percent_70dp = 2131165813;

  public static int lib_percent_71dp = 2131165814;

  public static int lib_percent_72dp = 2131165815;

  public static int lib_percent_73dp = 2131165816;

  public static int lib_percent_74dp = 2131165817;

  public static int lib_percent_75dp = 2131165818;

  public static int lib_percent_76dp = 2131165819;

  public static int lib_percent_77dp = 2131165820;

  public static int lib_percent_78dp = 2131165821;

  public static int lib_percent_79dp = 2131165822;

  public static int lib_percent_7dp = 2131165823;

  public static int lib_percent_7sp = 2131165824;

  public static int lib_percent_80dp = 2131165825;

  public static int lib_percent_81dp = 2131165826;

  public static int lib_percent_82dp = 2131165827;

  public static int lib_percent_83dp = 2131165828;

  public static int lib_percent_84dp = 2131165829;

  public static int lib_percent_85dp = 2131165830;

  public static int lib_percent_86dp = 2131165831;

  public static int lib_percent_87dp = 2131165832;

  public static int lib_percent_88dp = 2131165833;

  public static int lib_percent_89dp = 2131165834;

  public static int lib_percent_8dp = 2131165835;

  public static int lib_percent_8sp = 2131165836;

  public static int lib_percent_90dp = 2131165837;

  public static int lib_percent_91dp = 2131165838;

  public static int lib_percent_92dp = 2131165839;

  public static int lib_percent_93dp = 2131165840;

  public static int lib_percent_94dp = 2131165841;

  public static int lib_percent_95dp = 2131165842;

  public static int lib_percent_96dp = 2131165843;

  public static int lib_percent_97dp = 2131165844;

  public static int lib_percent_98dp = 2131165845;

  public static int lib_percent_99dp = 2131165846;

  public static int lib_percent_9dp = 2131165847;

  public static int lib_percent_9sp = 2131165848;

  /**
   * The margin_size_ entries run from 2131165850 to 2131165858 in the name order 10, 12, 16, 19,
   * 20, 23, 26, 6, 8. As a result, margin_size_6 has a larger value than margin_size_26.
   */
  public static int margin_size_10 = 2131165850;

  public static int margin_size_12 = 2131165851;

  public static int margin_size_16 = 2131165852;

  public static int margin_size_19 = 2131165853;

  public static int margin_size_20 = 2131165854;

  public static int margin_size_23 = 2131165855;

  public static int margin_size_26 = 2131165856;

  public static int margin_size_6 = 2131165857;

  public static int margin_size_8 = 2131165858;

  /**
   * maring_size_20 (2131165859) is a separate field from margin_size_20 (2131165854), and the two
   * are not interchangeable.
   */
  public static int maring_size_20 = 2131165859;

  /**
   * The values jump from 2131165859 to 2131166137 here, so the values in this class do not form
   * one contiguous block.
   */
  public static int radius_size_12 = 2131166137;

  /**
   * The result_ paddings are ordered bottom, end, start, top by name, as the formula_ paddings
   * are. result_textsize follows directly at 2131166144.
   */
  public static int result_padding_bottom = 2131166140;

  public static int result_padding_end = 2131166141;

  public static int result_padding_start = 2131166142;

  public static int result_padding_top = 2131166143;

  public static int result_textsize = 2131166144;

  /**
   * text_size_12 through text_size_20 take the consecutive values 2131166181 to 2131166185, one
   * per name, and title_height follows at 2131166189.
   */
  public static int text_size_12 = 2131166181;

  public static int text_size_14 = 2131166182;

  public static int text_size_16 = 2131166183;

  public static int text_size_18 = 2131166184;

  public static int text_size_20 = 2131166185;

  public static int title_height = 2131166189;

  /**
   * This private constructor is the class's only constructor, so outside code cannot create an
   * instance.
   */
  private R$dimen() {}
}
