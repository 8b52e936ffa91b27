package com.renrafen.velrevel.browser.ui.viewmodel;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

import app.core.module.browser.bookmark.BookmarkData;

/**
 * 收藏夹数据层
 */
public final class BookmarkViewModel extends ListViewModel<BookmarkData<BookmarkEntity>> {
}
