package com.calculator.velrevel;

public final class R$attr {
    /**
     * Fields are public, static and not final, so they are not compile-time constants: they cannot
     * be used as switch case labels, and any code may reassign them at runtime, changing what
     * later lookups through that field resolve to.
     */
    public static int appPackageName = 0x7f040054;
    public static int appRank = 0x7f040055;
    public static int aspectRatio = 0x7f04005b;
    public static int aspectRatioEnabled = 0x7f04005c;
    public static int bgColor = 0x7f040097;
    public static int border_color = 0x7f04009a;
    public static int border_width = 0x7f04009b;
    public static int bringToFrontCurrentSticker = 0x7f0400ad;
    public static int categoryDesc = 0x7f0400c6;
    public static int categoryId = 0x7f0400c7;
    public static int categoryName = 0x7f0400c8;
    /**
     * corner_radius and the four per-corner ids are distinct attributes with distinct ids, so a
     * value set under one is never returned when reading another; the same holds for
     * left_top_radius and its siblings further down.
     */
    public static int corner_bottom_left_radius = 0x7f040169;
    public static int corner_bottom_right_radius = 0x7f04016a;
    public static int corner_radius = 0x7f04016b;
    public static int corner_top_left_radius = 0x7f04016c;
    public static int corner_top_right_radius = 0x7f04016d;
    /**
     * correctStateColor, normalStateColor and wrongStateColor sit far apart in the list because
     * the list follows name order, not grouping by use.
     */
    public static int correctStateColor = 0x7f04016e;
    /**
     * cropAspectRatioX and cropAspectRatioY are separate keys; a ratio such as 16 to 9 would come
     * from two values read under them, not from these ids themselves.
     */
    public static int cropAspectRatioX = 0x7f04017d;
    public static int cropAspectRatioY = 0x7f04017e;
    public static int cropAutoZoomEnabled = 0x7f04017f;
    public static int cropBackgroundColor = 0x7f040180;
    public static int cropBorderCornerColor = 0x7f040181;
    public static int cropBorderCornerLength = 0x7f040182;
    public static int cropBorderCornerOffset = 0x7f040183;
    public static int cropBorderCornerThickness = 0x7f040184;
    public static int cropBorderLineColor = 0x7f040185;
    public static int cropBorderLineThickness = 0x7f040186;
    public static int cropFixAspectRatio = 0x7f040187;
    public static int cropFlipHorizontally = 0x7f040188;
    public static int cropFlipVertically = 0x7f040189;
    public static int cropGuidelines = 0x7f04018a;
    public static int cropGuidelinesColor = 0x7f04018b;
    public static int cropGuidelinesThickness = 0x7f04018c;
    public static int cropInitialCropWindowPaddingRatio = 0x7f04018d;
    /**
     * The max and min result size ids are four independent keys; nothing in this class enforces
     * that a minimum stays below its maximum.
     */
    public static int cropMaxCropResultHeightPX = 0x7f04018e;
    public static int cropMaxCropResultWidthPX = 0x7f04018f;
    public static int cropMaxZoom = 0x7f040190;
    public static int cropMinCropResultHeightPX = 0x7f040191;
    public static int cropMinCropResultWidthPX = 0x7f040192;
    public static int cropMinCropWindowHeight = 0x7f040193;
    public static int cropMinCropWindowWidth = 0x7f040194;
    public static int cropMultiTouchEnabled = 0x7f040195;
    public static int cropSaveBitmapToInstanceState = 0x7f040196;
    public static int cropScaleType = 0x7f040197;
    public static int cropShape = 0x7f040198;
    public static int cropShowCropOverlay = 0x7f040199;
    public static int cropShowProgressBar = 0x7f04019a;
    public static int cropSnapRadius = 0x7f04019b;
    public static int cropTouchRadius = 0x7f04019c;
    public static int defaultColor = 0x7f0401b0;
    /**
     * The dot ids, like every id here, carry no default value; defaults for duration or size must
     * come from the code or layout that reads them.
     */
    public static int dotAnimationDuration = 0x7f0401ce;
    public static int dotCount = 0x7f0401cf;
    public static int dotNormalSize = 0x7f0401d0;
    public static int dotSelectedSize = 0x7f0401d1;
    public static int fastScrollDirection = 0x7f04021f;
    public static int fastScrollEnabled = 0x7f040220;
    public static int handleDrawable = 0x7f04025a;
    public static int handleHasFixedSize = 0x7f04025b;
    public static int handleHeight = 0x7f04025c;
    public static int handleVisibilityDuration = 0x7f04025d;
    public static int handleWidth = 0x7f04025e;
    public static int icon = 0x7f040277;
    public static int iconName = 0x7f04027d;
    public static int inner_border_color = 0x7f04029e;
    public static int inner_border_width = 0x7f04029f;
    public static int is_circle = 0x7f0402ab;
    public static int is_cover_src = 0x7f0402ac;
    public static int left_bottom_radius = 0x7f040342;
    public static int left_top_radius = 0x7f040343;
    public static int level_one_page = 0x7f040354;
    public static int mask_color = 0x7f040382;
    /**
     * maxTextSize and minTextSize are separate keys with no ordering rule enforced here.
     */
    public static int maxTextSize = 0x7f0403a7;
    public static int minTextSize = 0x7f0403b9;
    public static int need_mask_progress = 0x7f0403d5;
    public static int normalStateColor = 0x7f0403da;
    public static int pathEndAnimationDuration = 0x7f040408;
    public static int pathWidth = 0x7f04040a;
    public static int popupDrawable = 0x7f04041a;
    public static int popupPosition = 0x7f04041d;
    public static int popupTextStyle = 0x7f04041e;
    public static int radius = 0x7f040459;
    public static int right_bottom_radius = 0x7f040469;
    public static int right_top_radius = 0x7f04046a;
    public static int ringColor = 0x7f04046b;
    public static int roundHeight = 0x7f040471;
    public static int roundWidth = 0x7f040473;
    public static int seekBarRotation = 0x7f04048e;
    public static int show = 0x7f04052e;
    public static int showBorder = 0x7f040532;
    public static int showIcons = 0x7f040537;
    public static int showPatternPath = 0x7f04053e;
    /**
     * Gaps such as 0x7f04054f to 0x7f040551 between sidebar_lazy_respond and sidebar_max_offset
     * show why ids must be referenced by field, never by an offset from another field.
     */
    public static int sidebar_lazy_respond = 0x7f04054f;
    public static int sidebar_max_offset = 0x7f040551;
    public static int sidebar_position = 0x7f040553;
    public static int sidebar_text_alignment = 0x7f040555;
    public static int sidebar_text_color = 0x7f040557;
    public static int sidebar_text_size = 0x7f040559;
    public static int spvBackgroundColor = 0x7f04056c;
    public static int spvLineColor = 0x7f04056d;
    public static int spvLineWidth = 0x7f04056e;
    public static int spvPaddingTop = 0x7f04056f;
    public static int spvShowSize = 0x7f040570;
    public static int spvTextColor = 0x7f040571;
    public static int spvTextSize = 0x7f040572;
    public static int stepTextSize = 0x7f040586;
    public static int supportSwipeToRefresh = 0x7f040597;
    public static int textColor = 0x7f0405f0;
    public static int textSize = 0x7f0405f7;
    public static int title = 0x7f040612;
    /**
     * trackDrawable and the four track margin ids are separate; reading one margin gives no value
     * for the others.
     */
    public static int trackDrawable = 0x7f04062d;
    public static int trackMarginBottom = 0x7f04062f;
    public static int trackMarginEnd = 0x7f040630;
    public static int trackMarginStart = 0x7f040631;
    public static int trackMarginTop = 0x7f040632;
    public static int usedWhere = 0x7f040660;
    public static int wrongStateColor = 0x7f04067f;

    private R$attr() {
    }
}
