package com.renrafen.lib.update;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.domain.AmberDomainConfig;
import com.renrafen.lib.update.callback.IUpdateCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The update check asks the local app-info server and finds no update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckTest {
    private Process server;

    @After
    public void stopServer() {
        if (server != null) server.destroy();
    }

    @Test
    public void checkReachesServerAndReportsNoUpdate() throws Exception {
        server = new ProcessBuilder("python3", "tools/amber-local-server.py", "--port", "0").start();
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        Context app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().init(app);
        app.getSharedPreferences(AmberDomainConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AmberDomainConfig.KEY_SERVER, "http://127.0.0.1:" + port).commit();
        GlobalConfig.getInstance().setDomainConfig(new AmberDomainConfig(false));
        // the check runs only on a validated network
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        List<String> steps = new CopyOnWriteArrayList<>();
        IUpdateCallback callback = (IUpdateCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUpdateCallback.class}, (proxy, method, args) -> {
                    steps.add(method.getName());
                    if (args != null) steps.add(String.valueOf(args[args.length - 1]));
                    return null;
                });
        AppUpdateRecoverManager manager = AppUpdateRecoverManager.getInstance();
        manager.addProcessCallback(callback);
        for (int i = 0; i < 300 && !steps.contains("onParseFailed") && !steps.contains("onRequestFailed"); i++) {
            Thread.sleep(100);
        }
        assertTrue(steps.toString(), steps.contains("onRequestSuccess"));
        assertTrue(steps.toString(), steps.contains("onParseFailed"));
        assertNull(manager.getUpdateMessage(app));
    }
}
