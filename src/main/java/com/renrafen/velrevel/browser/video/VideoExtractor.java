package com.renrafen.velrevel.browser.video;

import galbetor.UnaryFunction;

import android.webkit.WebView;

import kotlin.Unit;

/**
 * 视频抽取器，主要负责从当前视频网站解析可下载的链接
 */
public interface VideoExtractor {

    /**
     * 解析目标视频可下载的链接
     * @param webView   网页视图
     * @param callback  结果回调，url
     */
    void extractVideoSource(WebView webView, UnaryFunction<? super String, Unit> callback);

    /**
     * 释放资源
     */
    void release();

}
