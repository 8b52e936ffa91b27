/*
 * Four fixed constants naming where an hourly detail view was opened from; append new ones last to
 * keep ordinals.
 */
package info.garlalix.weather.ui.ext;

public enum OpenHourlyDetailReferrer {
    CARD_HOURLY,
    CARD_RAIN,
    CARD_HEADER,
    NOTI_CHANGE;
}
