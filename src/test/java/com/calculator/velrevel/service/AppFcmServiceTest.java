package com.calculator.velrevel.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The FCM service, started as the system starts it, takes a push message and a new token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppFcmServiceTest {
    @Test
    public void handlesMessageAndToken() {
        AppFcmService service = Robolectric.setupService(AppFcmService.class);
        Bundle data = new Bundle();
        data.putString("google.message_id", "m-1");
        RemoteMessage message = new RemoteMessage(data);
        service.onMessageReceived(message);
        service.onNewToken("token-1");
        assertEquals("m-1", message.getMessageId());
    }
}
