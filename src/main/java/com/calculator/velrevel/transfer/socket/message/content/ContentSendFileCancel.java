/*
 * Holds the payload that cancels a file send: a non-null file UUID and two boolean flags, tagged
 * with the fixed content code 1003 through BaseMessageContent. The second constructor fills a
 * default for the last flag and then delegates to the first, so both paths run the same null
 * check.
 */
package com.calculator.velrevel.transfer.socket.message.content;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 发送文件取消内容
 */
public final class ContentSendFileCancel extends BaseMessageContent {
    private final String fileUUID;
    private final boolean isError;
    private final boolean isNoStorage;
    
    public ContentSendFileCancel(String fileUUID, boolean isError, boolean isNoStorage) {
        super(1003);
        Intrinsics.checkNotNullParameter(fileUUID, "fileUUID");
        this.fileUUID = fileUUID;
        this.isError = isError;
        this.isNoStorage = isNoStorage;
    }

    // 默认参数构造：mask 的第 3 位置位时 isNoStorage 取 false
    public ContentSendFileCancel(String fileUUID, boolean isError, boolean isNoStorage, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 4 or 5 forces isNoStorage to false, while a mask of 0 or 3 keeps the
        // value the caller passed.
        this(fileUUID, isError, (mask & 4) != 0 ? false : isNoStorage);
    }

    public final String getFileUUID() {
        return fileUUID;
    }

    public final boolean isError() {
        return isError;
    }

    public final boolean isNoStorage() {
        return isNoStorage;
    }
}
