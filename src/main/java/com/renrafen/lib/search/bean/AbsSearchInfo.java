/*
 * Abstract base for one search result, holding a plain and a highlighted name and subtitle, an
 * icon and an int type that tells which module produced it. Subclasses fill every field through
 * the protected constructor, and setters can change each field afterwards except the type.
 * Highlighted text is kept as a raw markup string and is only turned into styled text when it is
 * read.
 */
package com.renrafen.lib.search.bean;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 所有搜索结果的顶层父类
 */
public abstract class AbsSearchInfo {

    @NonNull
    private Drawable iconDrawable;//图标UI资源,未做功能处理

    private CharSequence name;//这个搜索结果实体的名字

    private CharSequence nameWithHighLight;//高亮显示的名字

    private CharSequence subtitle;//这个搜索结果实体的简单描述

    private CharSequence subtitleWithHighLight;//高亮显示的简单描述

    /**
     * Fixed at construction with no setter; read back through getSearchType.
     */
    private int type;//拿来判断 这个搜索结果是 属于哪个模块

    protected AbsSearchInfo(int type, CharSequence name, CharSequence nameWithHighLight, CharSequence subtitle, CharSequence subtitleWithHighLight, Drawable iconDrawable) {
        this.type = type;
        this.name = name;
        this.nameWithHighLight = nameWithHighLight;
        this.subtitle = subtitle;
        this.subtitleWithHighLight = subtitleWithHighLight;
        this.iconDrawable = iconDrawable;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public CharSequence getName() {
        return name;
    }

    /**
     * Parses the stored markup as HTML on every call, so each call builds a fresh styled result;
     * null or empty input gives an empty string rather than null.
     */
    public CharSequence getNameWithHighLight() {
        if(!TextUtils.isEmpty(nameWithHighLight))
            return Html.fromHtml(nameWithHighLight.toString());
        return "";
    }

    public int getSearchType() {
        return type;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    /**
     * Same rule as the highlighted name: the HTML is parsed on each call, and an empty string
     * comes back when nothing is set.
     */
    public CharSequence getSubtitleWithHighLight() {
        if(!TextUtils.isEmpty(subtitleWithHighLight))
            return Html.fromHtml(subtitleWithHighLight.toString());
        return "";
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public void setNameWithHighLight(CharSequence nameWithHighLight) {
        this.nameWithHighLight = nameWithHighLight;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleWithHighLight(CharSequence subtitleWithHighLight) {
        this.subtitleWithHighLight = subtitleWithHighLight;
    }

    @Override
    public String toString() {
        return "AbsSearchInfo{" +
                "iconDrawable=" + iconDrawable +
                ", type=" + type +
                ", name=" + name +
                ", nameWithHighLight=" + nameWithHighLight +
                ", subtitle=" + subtitle +
                ", subtitleWithHighLight=" + subtitleWithHighLight +
                '}';
    }
}
