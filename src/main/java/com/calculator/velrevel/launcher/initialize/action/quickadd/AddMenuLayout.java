/*
 * Shows a quick-access menu of four entries over the launcher; they open media, folders, notes or
 * the camera. open(v) first has the StrokeImageView background cut a hole around the anchor view
 * v. It then rebuilds the open and close sets so they also rotate v, notifies the hosting
 * LifecycleCallbacks context and plays a staggered fade-and-slide-in. Clicks are ignored while the
 * opening animation runs. Any other click launches the chosen screen, if any, and then plays the
 * close animation, whose end clears menuOpen. The menuOpen and animating flags are the state these
 * steps share.
 */
package com.calculator.velrevel.launcher.initialize.action.quickadd;

import galbetor.LifecycleCallbacks;
import galbetor.LogStorage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.FileManagerActivity;
import com.calculator.velrevel.soldemex.CamActivity;
import com.calculator.velrevel.note.ui.AllNoteActivity;
import com.safedk.android.utils.Logger;

public class AddMenuLayout extends ConstraintLayout implements View.OnClickListener {

    private StrokeImageView backgroundView;

    private View galleryView;
    private View galleryText;
    private View folderView;
    private View folderText;
    private View noteView;
    private View noteText;
    private View cameraView;
    private View cameraText;

    /**
     * openAnimator and closeAnimator are replaced on every open() by setCloseAnimator, while
     * openItemsAnimator and closeItemsAnimator are built once and placed inside each new set.
     */
    private AnimatorSet openAnimator;
    private AnimatorSet openItemsAnimator;
    private AnimatorSet closeAnimator;
    private AnimatorSet closeItemsAnimator;
    private TimeInterpolator interpolator;

    /**
     * Becomes true when open() starts and false only when the close set ends, so isOpen() stays
     * true while the close animation plays.
     */
    private boolean menuOpen;
    /**
     * True from open() until the open set ends; while it is true, clicks and close() calls are
     * ignored.
     */
    private boolean animating;
    /**
     * Set only when the hosting context implements LifecycleCallbacks; otherwise it stays null and
     * the onResume2 and onPause2 calls are skipped.
     */
    private LifecycleCallbacks listener;

    public AddMenuLayout(Context context) {
        super(context);
        if (context instanceof LifecycleCallbacks) {
            listener = (LifecycleCallbacks) context;
        }
        // Inflation has to come before initViews, which finds the inflated children by id.
        LayoutInflater.from(context).inflate(R.layout.layout_dock_add_menu, this);
        initViews();
    }

    /**
     * Builds an animator from 'from' to 'to' that writes each frame's value as alpha onto every
     * given view, so one animator moves an icon and its label together.
     */
    private ValueAnimator alphaAnimator(float from, float to, long delay, long dur, TimeInterpolator inter, View... v) {
        ValueAnimator ac = ValueAnimator.ofFloat(from, to);
        ac.setStartDelay(delay);
        ac.setDuration(dur);
        ac.setInterpolator(inter);

        ac.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float a = (float) animation.getAnimatedValue();
                for (View view : v) {
                    view.setAlpha(a);
                }
            }
        });

        return ac;
    }

    /**
     * Works like alphaAnimator, but each frame's value is written as translationY.
     */
    private ValueAnimator translationAnimator(float from, float to, long delay, long dur, TimeInterpolator inter, View... v) {
        ValueAnimator ac = ValueAnimator.ofFloat(from, to);
        ac.setStartDelay(delay);
        ac.setDuration(dur);
        ac.setInterpolator(inter);

        ac.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float a = (float) animation.getAnimatedValue();
                for (View view : v) {
                    view.setTranslationY(a);
                }
            }
        });

        return ac;
    }

    private void initViews() {
        backgroundView = findViewById(R.id.backgroundView);
        galleryView = findViewById(R.id.galleryView);
        galleryText = findViewById(R.id.galleryText);
        folderView = findViewById(R.id.folderView);
        folderText = findViewById(R.id.folderText);
        noteView = findViewById(R.id.noteView);
        noteText = findViewById(R.id.noteText);
        cameraView = findViewById(R.id.cameraView);
        cameraText = findViewById(R.id.cameraText);

        // outTouchView shares the click handler but matches none of the four ids, so tapping it
        // only closes the menu.
        View out = findViewById(R.id.outTouchView);

        galleryView.setOnClickListener(this);
        folderView.setOnClickListener(this);
        noteView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        out.setOnClickListener(this);

        // The animators need the views found above, so they are built last.
        initAnimators();
    }

    private void initAnimators() {

        // Kept in a field because setCloseAnimator uses it again for the opening rotation.
        interpolator = new FastOutSlowInInterpolator();

        // Left without children here; it only receives the end listener below, which freshSet
        // carries into the set that setCloseAnimator fills.
        openAnimator = new AnimatorSet();

        // The background fades in from 160 ms to 280 ms.
        ValueAnimator openBgAlpha = alphaAnimator(0, 1, 160, 120, interpolator, backgroundView);

        openItemsAnimator = new AnimatorSet();

        //上下偏移的距离
        float translation = getResources().getDisplayMetrics().heightPixels * 0.042f;

        // Each icon and its label fade in and slide up from the translation distance to 0 over 280
        // ms. Each starts 40 ms after the one before, at 280, 320, 360 and 400 ms, so the last
        // finishes at 680 ms. On a display 2000 px tall they start 84 px low.
        ValueAnimator opengalleryView = alphaAnimator(0, 1, 280, 280, interpolator, galleryView, galleryText);
        ValueAnimator openGalleryTranslation = translationAnimator(translation, 0, 280, 280, interpolator, galleryView, galleryText);
        ValueAnimator openfolderView = alphaAnimator(0, 1, 320, 280, interpolator, folderView, folderText);
        ValueAnimator openfolderTranslation = translationAnimator(translation, 0, 320, 280, interpolator, folderView, folderText);
        ValueAnimator opennoteView = alphaAnimator(0, 1, 360, 280, interpolator, noteView, noteText);
        ValueAnimator opennoteTranslation = translationAnimator(translation, 0, 360, 280, interpolator, noteView, noteText);
        ValueAnimator opencameraView = alphaAnimator(0, 1, 400, 280, interpolator, cameraView, cameraText);
        ValueAnimator opencameraTranslation = translationAnimator(translation, 0, 400, 280, interpolator, cameraView, cameraText);

        openItemsAnimator.playTogether(
                openBgAlpha, opengalleryView, openGalleryTranslation, openfolderView,
                openfolderTranslation, opennoteView, opennoteTranslation, opencameraView,
                opencameraTranslation
        );

        // This end listener is the only place animating goes false again, so open() must start a
        // set that carries it.
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });

        closeAnimator = new AnimatorSet();
        closeItemsAnimator = new AnimatorSet();

        AccelerateDecelerateInterpolator closeInterpolator = new AccelerateDecelerateInterpolator();

        // Closing runs in the reverse order: the items fade out from 120 to 280 ms, then the
        // background fades from 280 to 400 ms.
        ValueAnimator closeBgAlpha = alphaAnimator(1, 0, 280, 120, closeInterpolator, backgroundView);
        ValueAnimator closeItemsAlpha = alphaAnimator(1, 0, 120, 160, closeInterpolator,
                galleryView, galleryText, folderView, folderText, noteView, noteText,
                cameraView, cameraText);

        closeItemsAnimator.playTogether(closeBgAlpha, closeItemsAlpha);

        // When the close set ends, the host is told through onPause2 and the menu is marked
        // closed.
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onPause2();
                }
                menuOpen = false;
            }
        });

    }

    // Starts the activity, skipping a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Rebuilds both top-level sets around the anchor view v. Opening turns v from 0 to 45 degrees
     * alongside the item animations. Closing turns it on to 90 degrees and then resets it to 0, so
     * the next open starts from 0 again. This has to run before open() starts openAnimator.
     */
    private void setCloseAnimator(View v) {
        ObjectAnimator rotateOpen = ObjectAnimator.ofFloat(v, "rotation", 0f, 45f);
        rotateOpen.setDuration(280);
        rotateOpen.setInterpolator(interpolator);
        // A new set is used because calling playTogether on the old one would add to the children
        // it got on earlier opens; freshSet keeps the old set's listeners.
        openAnimator = freshSet(openAnimator);
        openAnimator.playTogether(rotateOpen, openItemsAnimator);
        ObjectAnimator rotateClose = ObjectAnimator.ofFloat(v, "rotation", 45f, 90f);
        rotateClose.setDuration(280);
        rotateClose.removeAllListeners();
        rotateClose.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setRotation(0);
            }
        });
        closeAnimator = freshSet(closeAnimator);
        closeAnimator.playTogether(rotateClose, closeItemsAnimator);
    }

    /**
     * Creates an empty AnimatorSet with the same listeners as old, so the end handlers survive
     * each rebuild; getListeners() returns null when no listener was added.
     */
    private static AnimatorSet freshSet(AnimatorSet old) {
        AnimatorSet set = new AnimatorSet();
        if (old.getListeners() != null) {
            for (Animator.AnimatorListener l : old.getListeners()) {
                set.addListener(l);
            }
        }
        return set;
    }

    public boolean isOpen() {
        return menuOpen;
    }

    public void close() {
        // Ignored while the open animation is still running.
        if (animating) return;
        closeAnimator.start();
    }

    /**
     * The hole and the rotation both depend on v, so they are set up before the set starts.
     * menuOpen and animating are raised before start, so any click that arrives during the
     * animation is dropped.
     */
    public void open(View v) {
        backgroundView.setStrokeView(v);
        setCloseAnimator(v);
        if (listener != null) {
            listener.onResume2();
        }
        menuOpen = true;
        animating = true;
        openAnimator.start();
    }

    @Override
    public void onClick(View v) {

        // A click does nothing while the menu is opening or when checkLowSpace(true) returns true,
        // and in both cases the menu stays open.
        if (LogStorage.INSTANCE.checkLowSpace(true) || animating) {
            return;
        }

        if (v.getId() == R.id.galleryView) {
            FileManagerActivity.openFromMedia(getContext());
        } else if (v.getId() == R.id.folderView) {
            FileManagerActivity.openFromFolder(getContext());
        } else if (v.getId() == R.id.noteView) {
            safeStartActivity(getContext(), AllNoteActivity.newIntent(getContext(),"quick_access"));
        } else if (v.getId() == R.id.cameraView) {
            safeStartActivity(getContext(), CamActivity.newIntent(getContext(), "quick_access"));
        }

        // Reached after any accepted click, recognised id or not, so every accepted click closes
        // the menu.
        close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches inside the anchor view's rectangle get normal handling, and all others are
        // consumed here so they don't reach the views beneath. Before setStrokeView has run,
        // contains is false, so every touch is consumed.
        return backgroundView.contains(event.getRawX(), event.getRawY()) ? super.onTouchEvent(event) : true;
    }

}
