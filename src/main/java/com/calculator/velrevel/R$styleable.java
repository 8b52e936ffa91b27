/*
 * Pairs attribute-ID arrays with index constants so custom views can read their XML attributes. A
 * view passes one int[] array, such as CropImageView, to Context.obtainStyledAttributes and gets
 * back a TypedArray whose slots line up with that array. It then reads slot n with the matching
 * int field, such as CropImageView_cropShape = 27, plus a default to use when the XML leaves the
 * attribute out. The int fields are positions, not resource IDs, so they restart from 0 in each
 * group and only mean something next to their own array. The TypedArray should be recycled after
 * reading.
 */
package com.calculator.velrevel;

public final class R$styleable {

	/**
	 * Each index equals the position of its attribute in the array of the same name below; for
	 * AppLockCategory, index 0 reads 2130968774, index 1 reads 2130968775 and index 2 reads
	 * 2130968776.
	 */
	public static int AppLockCategory_categoryDesc = 0;
	public static int AppLockCategory_categoryId = 1;
	public static int AppLockCategory_categoryName = 2;
	public static int AppLock_appPackageName = 0;
	public static int AppLock_appRank = 1;
	/**
	 * The same attribute can sit in more than one group at different positions: AppLock_categoryId
	 * = 2 picks AppLock[2] = 2130968775, while AppLockCategory_categoryId = 1 picks
	 * AppLockCategory[1], the same ID. The index must therefore come from the group whose array
	 * was passed.
	 */
	public static int AppLock_categoryId = 2;
	public static int AppStartView_icon = 0;
	public static int AppStartView_iconName = 1;
	public static int AppStartView_show = 2;
	public static int BackBarLayout_level_one_page = 0;
	public static int BackBarLayout_title = 1;
	public static int CalculatorFormula_maxTextSize = 0;
	public static int CalculatorFormula_minTextSize = 1;
	public static int CalculatorFormula_stepTextSize = 2;
	/**
	 * CropImageView has 32 slots, 0 through 31, and its array holds consecutive IDs starting at
	 * 2130968957, so slot i holds 2130968957 + i; for example, cropScaleType = 26 reads
	 * 2130968983.
	 */
	public static int CropImageView_cropAspectRatioX = 0;
	public static int CropImageView_cropAspectRatioY = 1;
	public static int CropImageView_cropAutoZoomEnabled = 2;
	public static int CropImageView_cropBackgroundColor = 3;
	public static int CropImageView_cropBorderCornerColor = 4;
	public static int CropImageView_cropBorderCornerLength = 5;
	public static int CropImageView_cropBorderCornerOffset = 6;
	public static int CropImageView_cropBorderCornerThickness = 7;
	public static int CropImageView_cropBorderLineColor = 8;
	public static int CropImageView_cropBorderLineThickness = 9;
	public static int CropImageView_cropFixAspectRatio = 10;
	public static int CropImageView_cropFlipHorizontally = 11;
	public static int CropImageView_cropFlipVertically = 12;
	public static int CropImageView_cropGuidelines = 13;
	public static int CropImageView_cropGuidelinesColor = 14;
	public static int CropImageView_cropGuidelinesThickness = 15;
	public static int CropImageView_cropInitialCropWindowPaddingRatio = 16;
	public static int CropImageView_cropMaxCropResultHeightPX = 17;
	public static int CropImageView_cropMaxCropResultWidthPX = 18;
	public static int CropImageView_cropMaxZoom = 19;
	public static int CropImageView_cropMinCropResultHeightPX = 20;
	public static int CropImageView_cropMinCropResultWidthPX = 21;
	public static int CropImageView_cropMinCropWindowHeight = 22;
	public static int CropImageView_cropMinCropWindowWidth = 23;
	public static int CropImageView_cropMultiTouchEnabled = 24;
	public static int CropImageView_cropSaveBitmapToInstanceState = 25;
	public static int CropImageView_cropScaleType = 26;
	public static int CropImageView_cropShape = 27;
	public static int CropImageView_cropShowCropOverlay = 28;
	public static int CropImageView_cropShowProgressBar = 29;
	public static int CropImageView_cropSnapRadius = 30;
	public static int CropImageView_cropTouchRadius = 31;
	public static int DownloadProgressBar_defaultColor = 0;
	public static int DownloadProgressBar_ringColor = 1;
	public static int DownloadProgressBar_textColor = 2;
	public static int DownloadProgressBar_textSize = 3;
	public static int LoadingView_bgColor = 0;
	public static int MaxHeightRecyclerView_usedWhere = 0;
	/**
	 * PatternLockView uses twelve slots, 0 to 11, whose IDs are not consecutive, so no arithmetic
	 * links an index to its ID; dotCount = 4 simply reads PatternLockView[4] = 2130969039.
	 */
	public static int PatternLockView_aspectRatio = 0;
	public static int PatternLockView_aspectRatioEnabled = 1;
	public static int PatternLockView_correctStateColor = 2;
	public static int PatternLockView_dotAnimationDuration = 3;
	public static int PatternLockView_dotCount = 4;
	public static int PatternLockView_dotNormalSize = 5;
	public static int PatternLockView_dotSelectedSize = 6;
	public static int PatternLockView_normalStateColor = 7;
	public static int PatternLockView_pathEndAnimationDuration = 8;
	public static int PatternLockView_pathWidth = 9;
	public static int PatternLockView_showPatternPath = 10;
	public static int PatternLockView_wrongStateColor = 11;
	public static int RadiusImageView_border_color = 0;
	public static int RadiusImageView_border_width = 1;
	public static int RadiusImageView_corner_bottom_left_radius = 2;
	public static int RadiusImageView_corner_bottom_right_radius = 3;
	public static int RadiusImageView_corner_radius = 4;
	public static int RadiusImageView_corner_top_left_radius = 5;
	public static int RadiusImageView_corner_top_right_radius = 6;
	public static int RadiusImageView_inner_border_color = 7;
	public static int RadiusImageView_inner_border_width = 8;
	public static int RadiusImageView_is_circle = 9;
	public static int RadiusImageView_is_cover_src = 10;
	public static int RadiusImageView_mask_color = 11;
	/**
	 * RecyclerViewFastScroller has sixteen slots, 0 to 15; trackMarginTop = 15 is the last one and
	 * reads 2130970162.
	 */
	public static int RecyclerViewFastScroller_fastScrollDirection = 0;
	public static int RecyclerViewFastScroller_fastScrollEnabled = 1;
	public static int RecyclerViewFastScroller_handleDrawable = 2;
	public static int RecyclerViewFastScroller_handleHasFixedSize = 3;
	public static int RecyclerViewFastScroller_handleHeight = 4;
	public static int RecyclerViewFastScroller_handleVisibilityDuration = 5;
	public static int RecyclerViewFastScroller_handleWidth = 6;
	public static int RecyclerViewFastScroller_popupDrawable = 7;
	public static int RecyclerViewFastScroller_popupPosition = 8;
	public static int RecyclerViewFastScroller_popupTextStyle = 9;
	public static int RecyclerViewFastScroller_supportSwipeToRefresh = 10;
	public static int RecyclerViewFastScroller_trackDrawable = 11;
	public static int RecyclerViewFastScroller_trackMarginBottom = 12;
	public static int RecyclerViewFastScroller_trackMarginEnd = 13;
	public static int RecyclerViewFastScroller_trackMarginStart = 14;
	public static int RecyclerViewFastScroller_trackMarginTop = 15;
	public static int RoundAngleImageView_roundHeight = 0;
	public static int RoundAngleImageView_roundWidth = 1;
	public static int RoundCornerImageView_left_bottom_radius = 0;
	public static int RoundCornerImageView_left_top_radius = 1;
	public static int RoundCornerImageView_need_mask_progress = 2;
	public static int RoundCornerImageView_radius = 3;
	public static int RoundCornerImageView_right_bottom_radius = 4;
	public static int RoundCornerImageView_right_top_radius = 5;
	public static int SimplePickerView_spvBackgroundColor = 0;
	public static int SimplePickerView_spvLineColor = 1;
	public static int SimplePickerView_spvLineWidth = 2;
	public static int SimplePickerView_spvPaddingTop = 3;
	public static int SimplePickerView_spvShowSize = 4;
	public static int SimplePickerView_spvTextColor = 5;
	public static int SimplePickerView_spvTextSize = 6;
	public static int StickerView_bringToFrontCurrentSticker = 0;
	public static int StickerView_showBorder = 1;
	public static int StickerView_showIcons = 2;
	public static int VerticalSeekBar_seekBarRotation = 0;
	public static int WaveSideBar_sidebar_lazy_respond = 0;
	public static int WaveSideBar_sidebar_max_offset = 1;
	public static int WaveSideBar_sidebar_position = 2;
	public static int WaveSideBar_sidebar_text_alignment = 3;
	public static int WaveSideBar_sidebar_text_color = 4;
	public static int WaveSideBar_sidebar_text_size = 5;
	/**
	 * Each array lists its attribute IDs in ascending order, and obtainStyledAttributes returns
	 * values in that same order, so reordering an array without renumbering its index fields would
	 * make every read return another attribute's value.
	 */
	public static int[] AppLock = {2130968660, 2130968661, 2130968775};
	public static int[] AppLockCategory = {2130968774, 2130968775, 2130968776};
	/**
	 * These arrays are public, static and not final, and their elements can be written, so a write
	 * from any class changes what every later obtainStyledAttributes call with that array reads.
	 */
	public static int[] AppStartView = {2130969207, 2130969213, 2130969902};
	public static int[] BackBarLayout = {2130969428, 2130970130};
	public static int[] CalculatorFormula = {2130969511, 2130969529, 2130969990};
	public static int[] CropImageView = {2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962,
			2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971,
			2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980,
			2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988};
	public static int[] DownloadProgressBar = {2130969008, 2130969707, 2130970096, 2130970103};
	/**
	 * Single-slot groups still go through the array: LoadingView_bgColor = 0 reads LoadingView[0]
	 * = 2130968727.
	 */
	public static int[] LoadingView = {2130968727};
	public static int[] MaxHeightRecyclerView = {2130970208};
	public static int[] PatternLockView = {2130968667, 2130968668, 2130968942, 2130969038, 2130969039, 2130969040,
			2130969041, 2130969562, 2130969608, 2130969610, 2130969918, 2130970239};
	public static int[] RadiusImageView = {2130968730, 2130968731, 2130968937, 2130968938, 2130968939, 2130968940,
			2130968941, 2130969246, 2130969247, 2130969259, 2130969260, 2130969474};
	public static int[] RecyclerViewFastScroller = {2130969119, 2130969120, 2130969178, 2130969179, 2130969180,
			2130969181, 2130969182, 2130969626, 2130969629, 2130969630, 2130970007, 2130970157, 2130970159, 2130970160,
			2130970161, 2130970162};
	public static int[] RoundAngleImageView = {2130969713, 2130969715};
	public static int[] RoundCornerImageView = {2130969410, 2130969411, 2130969557, 2130969689, 2130969705, 2130969706};
	public static int[] SimplePickerView = {2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969,
			2130969970};
	public static int[] StickerView = {2130968749, 2130969906, 2130969911};
	public static int[] VerticalSeekBar = {2130969742};
	/**
	 * WaveSideBar has six slots, 0 to 5; sidebar_text_size = 5 reads 2130969945, the last entry.
	 */
	public static int[] WaveSideBar = {2130969935, 2130969937, 2130969939, 2130969941, 2130969943, 2130969945};

	/**
	 * The private constructor blocks instantiation; the arrays and indexes are reached only
	 * statically.
	 */
	private R$styleable() {
	}
}
