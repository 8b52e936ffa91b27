package com.calculator.velrevel.soldemex.view.photo.popupview;

/**
 * Show and Dismiss are settled states; Showing and Dismissing mark the transitions between them.
 */
public enum PopupStatus {
    Show, // 窗口显示出来
    Showing, // 窗口正在显示
    Dismiss, // 窗口隐藏
    Dismissing // 窗口正在隐藏
}
