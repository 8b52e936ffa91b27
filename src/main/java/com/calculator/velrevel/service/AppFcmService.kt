/*
 * Firebase Cloud Messaging service whose handlers for incoming messages and refreshed tokens call
 * through to the base class implementations.
 */
package com.calculator.velrevel.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFcmService : FirebaseMessagingService(){

    private val logTag = "AppFcmService"

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        message.messageId
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
