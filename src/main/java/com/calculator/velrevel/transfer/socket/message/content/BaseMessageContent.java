/*
 * Serializable base for socket message payloads, carrying an integer content type fixed at
 * construction.
 */
package com.calculator.velrevel.transfer.socket.message.content;

import java.io.Serializable;

public class BaseMessageContent implements Serializable {

    /**
     * 消息内容类型
     */
    private final int type;

    public BaseMessageContent(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
