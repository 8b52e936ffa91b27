/*
 * Lists style and theme resource IDs that Java code passes to framework calls, such as
 * Activity.setTheme, a Dialog constructor or a view's defStyleRes argument, so the attributes an
 * XML style defines are applied in one step. The class is only a table: the attribute values live
 * in the compiled style resources, and changing a number here does not change what a style
 * contains.
 */
package com.calculator.velrevel;

/**
 * Style and theme IDs. An underscore here stands for a dot in the XML style name, so
 * Theme_VelreVel_BlackBg names Theme.VelreVel.BlackBg. A theme set on an activity affects only views
 * inflated after that call.
 */
public final class R$style {

	public static int ActionSheetDialogAnimation = 2132017153;
	public static int ActionSheetDialogStyle = 2132017154;
	public static int AddMenuTextStyle = 2132017159;
	public static int AllFilesItemIcon = 2132017162;
	public static int AllFilesItemText = 2132017163;
	public static int AnimBottomInOut = 2132017166;
	public static int AnimLeftInOut = 2132017167;
	public static int AnimRightInOut = 2132017168;
	public static int AppOpenDialogStyle = 2132017184;
	public static int AppShapeAppearance_MediumComponent = 2132017185;
	public static int AppTheme = 2132017186;
	/**
	 * A dotted name such as AppTheme.NoActionBar inherits from the style named by its prefix,
	 * AppTheme, unless the XML gives an explicit parent, so edits to AppTheme can also reach this
	 * style.
	 */
	public static int AppTheme_NoActionBar = 2132017189;
	public static int BaseDialogTheme = 2132017413;
	public static int BottomSheetDialogBg = 2132017415;
	public static int BrowserMaterialComponents_MaterialAlertDialog = 2132017429;
	public static int CheckBoxStyle = 2132017434;
	public static int CheckBoxStyleNew = 2132017435;
	public static int CustomSeekBarStyle = 2132017443;
	public static int DialogBg = 2132017446;
	public static int DialogButton = 2132017447;
	public static int DialogButtonMaxLines = 2132017448;
	public static int DialogEditText = 2132017450;
	public static int DialogTitle = 2132017452;
	public static int DisplayTextStyle = 2132017455;
	/**
	 * Formula and Result follow the same prefix rule under DisplayTextStyle, so a text attribute
	 * set on the parent and not overridden reaches both.
	 */
	public static int DisplayTextStyle_Formula = 2132017456;
	public static int DisplayTextStyle_Result = 2132017457;
	public static int EditWallpaperSeekbarStyle = 2132017461;
	public static int FastScrollerTextAppearance = 2132017495;
	public static int FlashType = 2132017497;
	public static int FloatWindow = 2132017498;
	public static int HistoryItemTextStyle = 2132017504;
	public static int NegativeButtonStyle = 2132017541;
	public static int NewDialogStyle = 2132017542;
	public static int PlaySpeedStyle = 2132017574;
	public static int PositiveButtonStyle = 2132017575;
	public static int PrimaryButton = 2132017609;
	public static int ShapeAppearanceOverlay_App_CustomDialog_Rounded = 2132017640;
	public static int StyleCalOperator = 2132017658;
	public static int StyleCheckbox = 2132017659;
	public static int StylePinCodeBtn = 2132017660;
	public static int StyleRadioButton = 2132017661;
	public static int StyleSwitch = 2132017662;
	public static int StyleSwitchBlue = 2132017663;
	public static int Theme_AppLocker = 2132017806;
	public static int Theme_VelreVel = 2132017813;
	/**
	 * Theme_VelreVel_BlackBg = 2132017814 sits next to Theme_VelreVel = 2132017813, but adjacent
	 * IDs say nothing about inheritance; only the dotted name or an XML parent links two styles.
	 */
	public static int Theme_VelreVel_BlackBg = 2132017814;
	public static int Theme_Splash = 2132017866;
	public static int TitleStyle = 2132017919;
	public static int bottomSheetStyleWrapper = 2132018130;
	public static int browserPopupTv = 2132018132;
	public static int radioButtonStyle = 2132018202;

	private R$style() {
	}
}
