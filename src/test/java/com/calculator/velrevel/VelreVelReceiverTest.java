package com.calculator.velrevel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What VelreVelReceiver's senders broadcast reaches its onReceive through the manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class VelreVelReceiverTest {
    @Test
    public void switchHomeBroadcastIsReceived() {
        VelreVelReceiver.Companion.sendSwitchHomeOn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VelreVelReceiver.Companion.isHomeSwitched());
        VelreVelReceiver.Companion.sendSwitchHomeOff();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VelreVelReceiver.Companion.isHomeSwitched());
    }
}
