// Stand-in for Unity Ads' SCAR adapter enum com.unity3d.scar.adapter.common.GMAEvent (unity-ads is not served
// here): the error kinds the app's GmaError names.
package com.unity3d.scar.adapter.common;

public enum GMAEvent {
    AD_NOT_LOADED_ERROR,
    SCAR_UNSUPPORTED,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR,
    NO_AD_ERROR,
    INTERNAL_SIGNALS_ERROR,
    QUERY_NOT_FOUND_ERROR
}
