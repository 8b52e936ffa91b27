/*
 * Receives Firebase Cloud Messaging callbacks for incoming messages and token refreshes. Each
 * handler first lets the superclass run, then builds a label string from the message id or the new
 * token.
 */
package com.calculator.velrevel.service;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class AppFcmService extends FirebaseMessagingService {
    private final String tag = "AppFcmService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        super.onMessageReceived(message);
        // getMessageId can return null, so the text falls back to the literal "null".
        String messageId = message.getMessageId();
        new StringBuilder().append("id: ").append(messageId == null ? "null" : messageId);
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        super.onNewToken(token);
        new StringBuilder().append("newToken: ").append(token);
    }
}
