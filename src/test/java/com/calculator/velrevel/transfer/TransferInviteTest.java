package com.calculator.velrevel.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.transfer.ui.TransferActivity;
import com.calculator.velrevel.transfer.ui.fragment.TransferQrFragment;
import com.calculator.velrevel.transfer.viewmodel.TransferViewModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import galbetor.LogStorage;
import galbetor.WifiTransferReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Vault home -> Wi-Fi transfer -> Receive: the invite's QR code carries the P2P group and the port of the app's own server. */
@RunWith(RobolectricTestRunner.class)
public class TransferInviteTest {
    @Test
    public void receiveShowsQrCodeOfGroupAndServerPort() throws Exception {
        TransferActivity transfer = showInvite(ApplicationProvider.getApplicationContext());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) transfer.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Read as a pure code: zxing's finder-pattern search misses about one pixel-exact code in a hundred.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        int port = new ViewModelProvider(transfer).get(TransferViewModel.class).getSocketServer().getPort();
        assertEquals("DIRECT-a1-b2c3d4e5:0f1e2d3c:" + port + ":Ann", text);
    }

    @Test
    public void rotationKeepsInviteServerAndScreen() throws Exception {
        ActivityController<TransferActivity> controller = showInviteController(ApplicationProvider.getApplicationContext());
        int port = new ViewModelProvider(controller.get()).get(TransferViewModel.class).getSocketServer().getPort();
        controller.recreate(); // as a rotation does
        shadowOf(Looper.getMainLooper()).idle();
        TransferViewModel viewModel = new ViewModelProvider(controller.get()).get(TransferViewModel.class);
        assertNotNull("server stopped", viewModel.getSocketServer());
        assertEquals(port, viewModel.getSocketServer().getPort());
        // Receive replaced home with the invite; the restored invite is all the screen holds, with no home added on top.
        assertEquals(List.of(TransferQrFragment.class), controller.get().getSupportFragmentManager().getFragments().stream()
                .map(Object::getClass).collect(Collectors.toList()));
    }

    @Test
    public void aGroupRetryRunsOnTheMainThreadBetweenBroadcasts() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true);
        WifiTransferReceiver receiver = new WifiTransferReceiver() {
            @Override public void onGroupStateChanged(boolean created) { }
            @Override public void onOwnerAddressReady(String ownerAddress) { }
        };
        receiver.initialize();
        Intent off = new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        int listening = shadowOf(app).getReceiversForIntent(off).size();
        app.sendBroadcast(off); // Wi-Fi Direct off: the group is retried
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500); // the main thread is busy: the retry waits for it and touches no state meanwhile
        assertEquals(listening - 1, shadowOf(app).getReceiversForIntent(off).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(listening, shadowOf(app).getReceiversForIntent(off).size());
        receiver.release();
    }

    static TransferActivity showInvite(Application app) throws Exception {
        return showInviteController(app).get();
    }

    /** From the start command to the receiver's invite showing its QR code (group owned at 127.0.0.1). */
    static ActivityController<TransferActivity> showInviteController(Application app) throws Exception {
        for (File dir : new File[] {Environment.getDataDirectory(), LogStorage.INSTANCE.getStorageRoot()}) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304);
        }
        app.getSharedPreferences("TransferSp", 0).edit().putString("user_name", "Ann").commit(); // past the guide
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true);

        LauncherActivity.startLauncherNewTask(app);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(550); // ClickThrottle
        launcher.getDesktop().findShortcutView(Shortcut.FILE_TRANSFER).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<TransferActivity> controller = Robolectric.buildActivity(TransferActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        TransferActivity transfer = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        transfer.findViewById(R.id.btnReceive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The system reports Wi-Fi Direct on, then the group the app created, owned at loopback.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        WifiP2pGroup group = new WifiP2pGroup();
        ReflectionHelpers.callInstanceMethod(group, "setNetworkName", ClassParameter.from(String.class, "DIRECT-a1-b2c3d4e5"));
        ReflectionHelpers.callInstanceMethod(group, "setPassphrase", ClassParameter.from(String.class, "0f1e2d3c"));
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group));

        // The app starts its WebSocket server, joins it over loopback, then draws the code.
        ImageView qr = transfer.findViewById(R.id.ivQrCode);
        for (int i = 0; i < 300 && qr.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull("no QR code shown", qr.getDrawable());
        return controller;
    }
}
