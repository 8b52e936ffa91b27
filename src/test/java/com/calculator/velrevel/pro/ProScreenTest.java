package com.calculator.velrevel.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.setting.VaultSettings;
import com.calculator.velrevel.pro.ui.ProBuyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The Pro screen with Play's billing service absent: the restore query at start finds nothing, so the
 * buy page stays, no price arrives and a buy tap starts no purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class ProScreenTest {

    @Test
    public void showsUnpaidBuyPage() {
        FragmentActivity pro = VaultSettings.openFromHome(Shortcut.PRO, ProActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> shown = pro.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof ProBuyFragment);
        TextView yearly = pro.findViewById(R.id.tvYearlyPrice);
        assertEquals(pro.getString(R.string.year_price, "--"), yearly.getText().toString());

        pro.findViewById(R.id.viewYearBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, pro.getString(R.string.loading_prices).equals(toast)
                || pro.getString(R.string.no_network_try_again).equals(toast));
        assertTrue(pro.getSupportFragmentManager().getFragments().get(0) instanceof ProBuyFragment);
    }
}
