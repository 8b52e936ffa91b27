package com.calculator.velrevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command: boots the app as Android does (Application from the manifest, then the
 * manifest's launcher activity), follows every activity the app starts and takes the steps of
 * -Dsteps ("tap:<id name or text>;type:<text>;back;wait:<ms>;grant"), writing a PNG of the screen and
 * the texts on it to target/start after the start and after each step. The emulated device has
 * 16 GB free storage; "grant" is the user allowing the storage access the app asks for.
 * Run: mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File outDir = new File("target/start");
    private int shot;

    @Test
    public void start() throws Exception {
        outDir.mkdirs();
        for (File f : outDir.listFiles()) f.delete();
        Application app = RuntimeEnvironment.getApplication();
        for (File dir : new File[] {Environment.getDataDirectory(), Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(main);
        settle(0);
        record("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            try {
                if (step.startsWith("tap:")) tap(arg);
                else if (step.startsWith("type:")) type(arg);
                else if (step.equals("back")) top().onBackPressed();
                else if (step.startsWith("wait:")) settle(Long.parseLong(arg));
                else if (step.equals("grant")) grant();
                else System.out.println("START unknown step " + step);
            } catch (Throwable t) {
                System.out.println("START step " + step + " failed: " + t);
                t.printStackTrace(System.out);
            }
            settle(0);
            record(step.replaceAll("[^A-Za-z0-9]+", "_"));
        }
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName(), false,
                getClass().getClassLoader()).asSubclass(Activity.class);
        System.out.println("START activity " + cls.getName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(c);
        c.setup();
    }

    private void grant() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        top().onWindowFocusChanged(true);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper (and, for wait, the clock), starts what the app started, drops finished activities. */
    private void settle(long ms) throws Exception {
        for (int round = 0; round < 20; round++) {
            if (ms > 0 && round == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                continue;
            }
            if (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                continue;
            }
            break;
        }
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private void tap(String what) {
        View v = find(root(), what);
        if (v == null && root() != top().getWindow().getDecorView()) v = find(top().getWindow().getDecorView(), what);
        if (v == null) throw new IllegalStateException("no view " + what);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private View find(View v, String what) {
        if (!v.isShown()) return null;
        if (v.getId() != View.NO_ID) {
            try {
                if (what.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (Exception ignored) { }
        }
        if (v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), what);
                if (r != null) return r;
            }
        }
        return null;
    }

    private void type(String text) {
        View focus = root().findFocus();
        if (!(focus instanceof EditText)) focus = firstEdit(root());
        if (focus == null) throw new IllegalStateException("no text field");
        ((EditText) focus).append(text);
    }

    private View firstEdit(View v) {
        if (v instanceof EditText && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = firstEdit(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void record(String label) throws Exception {
        String name = String.format("%02d-%s", shot++, label.length() > 40 ? label.substring(0, 40) : label);
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        List<String> out = new ArrayList<>();
        out.add("# activity " + top().getClass().getName());
        texts(decor, out);
        View dialog = root();
        if (dialog != decor) {
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            out.add("# dialog");
            texts(dialog, out);
        }
        try (FileOutputStream fos = new FileOutputStream(new File(outDir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        try (PrintWriter w = new PrintWriter(new File(outDir, name + ".txt"), "UTF-8")) {
            for (String s : out) w.println(s);
        }
        System.out.println("START wrote " + name + " " + out);
    }
}
