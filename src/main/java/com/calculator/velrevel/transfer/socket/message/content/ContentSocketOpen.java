/*
 * Content with no payload, whose type is fixed to 1005.
 */
package com.calculator.velrevel.transfer.socket.message.content;

public final class ContentSocketOpen extends BaseMessageContent {

    public ContentSocketOpen() {
        super(1005);
    }
}
