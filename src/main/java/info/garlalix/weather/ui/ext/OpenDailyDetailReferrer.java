/*
 * Three fixed constants naming where a daily detail view was opened from; append new ones last to
 * keep ordinals.
 */
package info.garlalix.weather.ui.ext;

public enum OpenDailyDetailReferrer {
    CARD_DAILY,
    NOTI_REPORT,
    NOTI_ONGOING;
}
