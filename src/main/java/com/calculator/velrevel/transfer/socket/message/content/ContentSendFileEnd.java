/*
 * Immutable payload holding only a non-null file UUID, tagged with the fixed content code 1002
 * passed to BaseMessageContent.
 */
package com.calculator.velrevel.transfer.socket.message.content;

import kotlin.jvm.internal.Intrinsics;

/**
 * 发送文件结束内容
 */
public final class ContentSendFileEnd extends BaseMessageContent {
    private final String fileUUID;
    
    public ContentSendFileEnd(String fileUUID) {
        super(1002);
        Intrinsics.checkNotNullParameter(fileUUID, "fileUUID");
        this.fileUUID = fileUUID;
    }

    public final String getFileUUID() {
        return fileUUID;
    }
}
