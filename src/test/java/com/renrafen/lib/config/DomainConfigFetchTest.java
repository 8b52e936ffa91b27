package com.renrafen.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renrafen.lib.config.domain.AmberDomainConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The domain config asks the local server (address from its setting) and applies the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomainConfigFetchTest {
    private Process server;

    @After
    public void stopServer() {
        if (server != null) server.destroy();
    }

    @Test
    public void fetchedDomainsTakeEffect() throws Exception {
        server = new ProcessBuilder("python3", "tools/amber-local-server.py", "--port", "0",
                "--domain-base", "http://127.0.0.1:9/answered").start();
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();

        Context app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().init(app);
        app.getSharedPreferences(AmberDomainConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AmberDomainConfig.KEY_SERVER, "http://127.0.0.1:" + port).commit();
        AmberDomainConfig domains = new AmberDomainConfig(false);
        GlobalConfig.getInstance().setDomainConfig(domains);
        assertEquals("http://127.0.0.1:" + port, GlobalConfig.getInstance().getDomainConfig().getDomainUrl(3));

        assertTrue(domains.fetch());
        assertEquals("http://127.0.0.1:9/answered", GlobalConfig.getInstance().getDomainConfig().getDomainUrl(3));
        // kept for the next start
        assertEquals("http://127.0.0.1:9/answered", new AmberDomainConfig(false).getDomainUrl(0));
    }
}
