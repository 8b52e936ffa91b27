package com.dorroto.sdk.amberadsdk.ad.listener.core.extra;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;

public interface IOnAdShowListener<Ad extends IAd> {
    void onAdShow(@NonNull Ad ad);
}
