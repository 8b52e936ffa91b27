/*
 * Builds and runs a popup menu for an app icon, shown inside a FrameLayout above or below the
 * icon, with a separate arrow view added to the same parent. createMenu closes any existing menu,
 * builds the quick-action items and calls populate. populate picks an accent colour from the icon,
 * adds rows, measures, positions the menu, places the arrow and starts the show animation, then
 * loads deep shortcuts on the model's worker looper and binds them to placeholder rows on the main
 * thread. positionMenu sets isLeftAligned and isAboveAnchor; layoutArrow, createRevealOutline and
 * loadShortcuts all read them, so positionMenu must run first. hide plays a reverse reveal and
 * then dismiss removes both views.
 */
package com.ixrazo.launcher.menu;

import galbetor.ButtonItem;
import galbetor.RevealOutlineAnimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.InstallShortcutReceiver;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAnimUtils;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.SearchShortcutView;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.graphics.TriangleShape;
import com.android.launcher3.shortcuts.DeepShortcutManager;
import com.android.launcher3.shortcuts.ShortcutFilter;
import com.android.launcher3.shortcuts.ShortcutInfoCompat;
import com.android.launcher3.util.RevealOutlineAnimation;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShortcutMenuView extends LinearLayout {

    private final Launcher launcher;
    private final LayoutInflater inflater;

    /**
     * The arrow is not a child of this menu: layoutArrow adds it to the menu's parent FrameLayout,
     * and dismiss removes it from there.
     */
    private final View arrowView;
    /**
     * Vertical gap in pixels between the menu edge and the arrow; populate adds it to the arrow
     * height to reserve room when positioning.
     */
    private final int arrowVerticalOffset;
    private final LinearLayout shortcutsContainer;
    /**
     * Holds the icon-only quick-action buttons, used only when the app has deep shortcuts.
     */
    private final ActionLayout quickActionsContainer;

    /**
     * Elevation applied once the show animation ends; it is zeroed before hiding.
     */
    private final float menuElevation;
    /**
     * The running show or hide animation, or null; each new animation cancels the previous one.
     */
    private Animator currentAnimator;
    /**
     * Set by animateShow and cleared by animateHide and dismiss; animateHide returns early while
     * it is false, so a second hide call does nothing.
     */
    private boolean isShowing;

    /**
     * True when the menu is left-aligned with the anchor view, and false if right aligned.
     */
    private boolean isLeftAligned;

    private final boolean isRtl;
    private final float cornerRadius;
    /**
     * Contains the rect location of the anchor view.
     */
    private final Rect anchorBounds = new Rect();
    /**
     * Start bounds of the reveal animation, a point at the arrow's center.
     */
    private final Rect arrowInsets = new Rect();

    /**
     * Overall bounds used for the reveal or outline calculation on this menu.
     */
    private final Rect outlineBounds = new Rect();
    /**
     * True when the bubble was taken above the anchor view.
     */
    private boolean isAboveAnchor;

    /**
     * DeepShortcutManager instance is used for getting the shortcuts and their corresponding
     * info items.
     */
    private final DeepShortcutManager shortcutManager;

    /**
     * Profile of the running process, used both for the shortcut-id lookup and for the shortcut
     * query.
     */
    private final UserHandleCompat userHandle;

    /**
     * Delegates with no attributes and no default style; createMenu uses this form.
     */
    public ShortcutMenuView(Context context) {
        this(context, null, 0);
    }

    public ShortcutMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources resources = getResources();
        // Create arrow view
        final int arrowWidth = resources.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width);
        final int arrowHeight = resources.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_height);
        arrowView = new View(context);
        // FrameLayout params because the arrow lives in the parent FrameLayout rather than in this
        // LinearLayout.
        arrowView.setLayoutParams(new FrameLayout.LayoutParams(arrowWidth, arrowHeight));
        arrowVerticalOffset = resources.getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_vertical_offset);

        this.setOrientation(LinearLayout.VERTICAL);

        // Taken from the app-wide LauncherAppState instance; getShortcutIds checks it for null
        // before use.
        launcher = LauncherAppState.getInstance().mLauncher;
        menuElevation = launcher.getResources()
                .getDimension(R.dimen.deep_shortcuts_elevation_drawer);

        isRtl = Utilities.isRtl(getResources());
        shortcutManager = LauncherAppState.getInstance().getShortcutManager();
        inflater = LayoutInflater.from(context);
        // Attaches the container layout directly to this view, so the two containers found next
        // are its descendants.
        inflater.inflate(R.layout.container_fast_menu, this, true);
        shortcutsContainer = findViewById(R.id.shortcutsContainer);
        quickActionsContainer = findViewById(R.id.quickActionsContainer);
        cornerRadius = getResources().getDimension(R.dimen.bg_round_rect_radius);

        userHandle = UserHandleCompat.myUserHandle();
    }

    /**
     * Captures the current reveal outline, if any, as the start bounds, then runs a 150 ms set
     * that shrinks and fades the arrow, reverses the reveal and fades the menu. Its end listener
     * clears currentAnimator and calls dismiss, so the views leave the parent only after the
     * animation finishes.
     */
    @RequiresApi(api = 21)
    private void animateHide() {
        if (!isShowing) {
            return;
        }
        // Emptied first so createRevealOutline falls back to the full measured size when the
        // outline provider cannot supply bounds.
        outlineBounds.setEmpty();
        // The shadow is dropped before the menu shrinks.
        setMenuElevation(0f);
        if (getOutlineProvider() instanceof RevealOutlineAnimation) {
            ((RevealOutlineAnimation) getOutlineProvider()).getOutline(outlineBounds);
        }

        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        isShowing = false;

        AnimatorSet anim = LauncherAnimUtils.createAnimatorSet();
        anim.play(ObjectAnimator
                .ofFloat(arrowView, LauncherAnimUtils.SCALE_PROPERTY, 0f));
        anim.play(ObjectAnimator
                .ofFloat(arrowView, View.ALPHA, 0f));

        Interpolator fadeInterpolator = new AccelerateDecelerateInterpolator();
        // The true flag plays the reveal in reverse, collapsing the outline back toward the arrow
        // point.
        ValueAnimator reveal = createRevealOutline().createRevealAnimator(this, true);
        reveal.setInterpolator(fadeInterpolator);
        anim.play(reveal);
        Animator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 0f);
        fade.setInterpolator(fadeInterpolator);
        anim.play(fade);
        onAddAnimations(anim);

        // AnimatorSet.setDuration overrides every child, including any that onAddAnimations added,
        // so they all run for 150 ms.
        anim.setDuration(150);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                dismiss();
            }
        });
        currentAnimator = anim;
        currentAnimator.start();
    }

    private void show() {
        animateShow();
    }

    /**
     * Makes the menu visible and fades it in while the reveal grows from the arrow point. When the
     * 150 ms reveal ends, the arrow, pre-scaled to zero, scales up to full size in 80 ms.
     * Elevation is applied only in the end listener, so no shadow is drawn during the reveal.
     */
    @TargetApi(21)
    private void animateShow() {
        setVisibility(View.VISIBLE);
        isShowing = true;
        AnimatorSet anim = LauncherAnimUtils.createAnimatorSet();
        Interpolator fadeInterpolator = new AccelerateDecelerateInterpolator();
        ValueAnimator reveal = createRevealOutline().createRevealAnimator(this, false);
        reveal.setDuration(150);
        reveal.setInterpolator(fadeInterpolator);
        Animator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        fade.setDuration(150);
        fade.setInterpolator(fadeInterpolator);
        // play with no ordering makes the fade start together with the reveal chained by
        // playSequentially below.
        anim.play(fade);

        // The arrow starts invisible by scale so the overshoot animation can grow it in after the
        // reveal.
        arrowView.setScaleX(0);
        arrowView.setScaleY(0);

        ValueAnimator overshoot = ObjectAnimator
                .ofFloat(arrowView, LauncherAnimUtils.SCALE_PROPERTY, 1.0f).setDuration(80);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                setMenuElevation(menuElevation);
            }
        });

        currentAnimator = anim;
        // Reveal first, then the arrow scale; total run is about 230 ms.
        anim.playSequentially(reveal, overshoot);
        currentAnimator.start();
    }

    /**
     * Closes the menu in the given frame, with the hide animation or at once.
     */
    public static void setMenuShown(FrameLayout frameLayout, boolean animated) {
        final ShortcutMenuView menu = findMenu(frameLayout);
        if (menu == null) {
            return;
        }
        if (animated) {
            menu.hide();
        } else {
            menu.dismiss();
        }
    }

    /**
     * The reveal starts from a zero-size rect at the arrow centre and expands to outlineBounds
     * with rounded corners. The centre offset uses the start dimension when isLeftAligned XOR
     * isRtl, the same choice layoutArrow makes through isIconAtStart, so the reveal grows from the
     * arrow. Vertically, the point is the bottom edge when the menu is above the anchor and the
     * top edge otherwise.
     */
    @TargetApi(21)
    private RevealOutlineAnimator createRevealOutline() {
        Resources res = getResources();
        final int horizontalCenterOffset = res.getDimensionPixelSize(
                (isLeftAligned ^ isRtl)
                        ? R.dimen.popup_arrow_horizontal_center_start
                        : R.dimen.popup_arrow_horizontal_center_end);
        int horizontalAnchorCenter = isLeftAligned
                ? horizontalCenterOffset : getMeasuredWidth() - horizontalCenterOffset;
        // Example: a menu 300 px tall above the anchor starts its reveal at y = 300, its bottom
        // edge, nearest the icon.
        int verticalAnchorCenter = (isAboveAnchor) ? getMeasuredHeight() : 0;
        arrowInsets.set(horizontalAnchorCenter, verticalAnchorCenter,
                horizontalAnchorCenter, verticalAnchorCenter);
        // Fall back to the full measured size when no outline was captured.
        if (outlineBounds.isEmpty()) {
            outlineBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        // Both corner radii are the same dimension, so the start and end shapes use equal
        // rounding.
        return new RevealOutlineAnimator(
                cornerRadius, cornerRadius, arrowInsets, outlineBounds);
    }

    /**
     * Flips each RGB channel and drops the input alpha; for example 0xFFFFFF becomes 0x000000 with
     * full opacity.
     */
    private int invertColor(int color) {
        return Color.rgb(
                255 - Color.red(color),
                255 - Color.green(color),
                255 - Color.blue(color));
    }

    /**
     * Writes the origin's bounds in the parent's coordinates into out, scaling its measured size
     * by the accumulated scale of the views between them, and returns that scale.
     */
    private static float computeRelativeBounds(ViewGroup parent, View origin, Rect out) {
        int[] pos = new int[2];
        float scale = Utilities.getDescendantCoordRelativeToAncestor(origin, parent, pos, false);
        out.set(pos[0], pos[1],
                (int) (pos[0] + origin.getMeasuredWidth() * scale),
                (int) (pos[1] + origin.getMeasuredHeight() * scale));
        return scale;
    }

    /**
     * Returns null when no launcher is available; populate treats null the same as an empty list.
     */
    private List<String> getShortcutIds(ComponentName componentName) {
        if (launcher != null) {
            return launcher.getShortcutIdsForItem(componentName, userHandle);
        }
        return null;
    }

    /**
     * Index into shortcutsContainer; it assumes the child at pos is one of the placeholder rows
     * populate inflated.
     */
    private SearchShortcutView getSearchShortcutAt(int pos) {
        return (SearchShortcutView) shortcutsContainer.getChildAt(pos);
    }

    /**
     * True when isLeftAligned XOR isRtl; layoutArrow uses it to pick the arrow's horizontal centre
     * dimension.
     */
    private boolean isIconAtStart() {
        return (isLeftAligned && !isRtl) || (!isLeftAligned && isRtl);
    }

    /**
     * Sends a legacy install-shortcut intent, labelled with the activity label and using a copy of
     * the shown icon, straight to InstallShortcutReceiver instead of broadcasting it. The menu is
     * closed at once whether or not a bitmap was produced.
     */
    private static void addShortcutToHomeScreen(ImageView iconView, Context context, ComponentName componentName, FrameLayout frameLayout, View v) {
        Bitmap bitmap = getDrawableBitmap(iconView);
        if (bitmap != null) {
            PackageManager manager = context.getPackageManager();
            String activityLabel = LauncherHelper.getActivityLabel(manager, componentName);
            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // Asks the receiver not to add a second copy if the shortcut already exists.
            addIntent.putExtra("duplicate", false);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activityLabel);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

            InstallShortcutReceiver.staticReceive(context, addIntent);
        }

        setMenuShown(frameLayout, false);
    }

    /**
     * Returns a bitmap the caller may recycle. Bitmap-backed drawables are copied, so
     * pickAccentColor recycling it never touches the drawable's own bitmap. Any other drawable is
     * drawn into a new bitmap at its intrinsic size.
     */
    private static Bitmap getDrawableBitmap(ImageView iconView) {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof FastBitmapDrawable) {
            Bitmap iconBitmap = ((FastBitmapDrawable) drawable).getBitmap();
            return iconBitmap.copy(iconBitmap.getConfig(), false);
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap iconBitmap = ((BitmapDrawable) drawable).getBitmap();
            return iconBitmap.copy(iconBitmap.getConfig(), false);
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // ARGB_8888 keeps transparency for non-opaque drawables; RGB_565 is used only when the
        // drawable reports itself opaque.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                (drawable.getOpacity() != PixelFormat.OPAQUE)
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static int getViewHeight(final ImageView view) {
        return view.getHeight();
    }

    private static int getPaddingStart(final View view) {
        return view.getPaddingLeft();
    }

    private static int getPaddingEnd(final View view) {
        return view.getPaddingRight();
    }

    /**
     * Returns the first ShortcutMenuView among the frame's direct children, or null for a null
     * frame or none found; createMenu closes that one before adding another, so at most one is
     * expected per frame.
     */
    public static ShortcutMenuView findMenu(FrameLayout frameLayout) {
        if (frameLayout == null) {
            return null;
        }
        for (int i = 0, j = frameLayout.getChildCount(); i < j; i++) {
            View view = frameLayout.getChildAt(i);
            if (view instanceof ShortcutMenuView) {
                return (ShortcutMenuView) view;
            }
        }
        return null;
    }

    private boolean hasContrast(int color1, int color2) {
        // ColorUtils.calculateContrast needs an opaque background, so the background colour's
        // alpha is forced to 255.
        color2 = ColorUtils.setAlphaComponent(color2, 255);
        double contrast = ColorUtils.calculateContrast(color1, color2);
        return contrast >= 1;
    }

    /**
     * Unlike the other actions, it does not close the menu itself; it hands the component's short
     * string to the launcher and then calls the caller's finish callback.
     */
    private static void locateApp2(Context context, ComponentName componentName, ShortcutMenuView.OnFinishCallback finishCallback, View v) {
        Launcher launcher = Launcher.getLauncher(context);
        launcher.locateApp(componentName.toShortString());
        finishCallback.onFinish();
    }

    private static void showAppDetails(Context context, ComponentName componentName, FrameLayout frameLayout, View view) {
        final Launcher launcher = Launcher.getLauncher(context);
        final LauncherAppsCompat launcherApps = LauncherAppsCompat.getInstance(launcher);
        // Opens the system app-details screen for the current user's profile, then closes the menu
        // without animation.
        launcherApps.showAppDetailsForProfile(componentName, UserHandleCompat.myUserHandle());

        setMenuShown(frameLayout, false);
    }

    /**
     * Places the menu in the parent's coordinates next to the anchor icon, setting isLeftAligned
     * and isAboveAnchor for later steps. It needs a prior measure call, because it reads the
     * measured width and height. height includes arrowSpacing, so the gap for the arrow is
     * reserved when the menu goes above.
     */
    private void positionMenu(ImageView view, int arrowSpacing) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight() + arrowSpacing;

        // Decide whether to align the menu left or right of the view.
        FrameLayout parent = (FrameLayout) getParent();
        computeRelativeBounds(parent, view, anchorBounds);
        // Example: anchor left 50 with padding 10 gives leftAlignedX 60; for a 200 px menu in a
        // parent ending at 1080, 260 < 1080, so left alignment fits.
        int leftAlignedX = anchorBounds.left + view.getPaddingLeft();
        int rightAlignedX = anchorBounds.right - width - view.getPaddingRight();
        boolean leftInBounds = leftAlignedX + width < parent.getRight();
        boolean rightInBounds = rightAlignedX > parent.getLeft();
        int x;
        // Left alignment wins unless right alignment fits and either left does not fit or the
        // layout is RTL; when neither fits, left is used.
        if ((leftInBounds || !rightInBounds) && (!isRtl || !rightInBounds)) {
            x = leftAlignedX;
        } else {
            x = rightAlignedX;
        }
        isLeftAligned = x == leftAlignedX;
        // In RTL the x value is shifted by the parent width minus the menu width.
        if (isRtl) {
            x -= parent.getWidth() - width;
        }

        // Offset the menu so the arrow lines up with the icon.
        final int paddingStart = getPaddingStart(view);
        final int paddingEnd = getPaddingEnd(view);
        final int viewWidth = view.getWidth() - paddingStart - paddingEnd;

        int dragViewOffset;
        final Resources resources = getResources();
        if (isIconAtStart()) {
            final int iconSize = resources.getDimensionPixelSize(R.dimen.deep_shortcut_icon_size);
            final int padding = resources.getDimensionPixelSize(R.dimen.deep_shortcut_padding_start);
            // Centres the arrow over the icon: for a 120 px content width, a 48 px icon and 16 px
            // padding, the offset is 60 - 24 - 16 = 20, added when left aligned and subtracted
            // when right aligned.
            dragViewOffset = viewWidth / 2 - iconSize / 2 - padding;
        } else {
            final int dragHandleSize =
                    resources.getDimensionPixelSize(R.dimen.deep_shortcut_drag_handle_size);
            final int padding = resources.getDimensionPixelSize(R.dimen.deep_shortcut_padding_end);
            dragViewOffset = viewWidth / 2 - dragHandleSize / 2 - padding;
        }
        x += isLeftAligned ? dragViewOffset : -dragViewOffset;

        int viewHeight = getViewHeight(view);
        // Place the menu above the view if there is room, otherwise below it.
        int y = anchorBounds.top + view.getPaddingTop() - height;
        int spaceAbove = y - parent.getTop();
        // Negative or zero room above sends the menu below, unless the check that follows keeps it
        // above.
        isAboveAnchor = spaceAbove > 0;
        if (!isAboveAnchor) {
            int belowY = anchorBounds.top + view.getPaddingTop() + viewHeight;
            int containerY = parent.getBottom() - parent.getPaddingBottom();
            // The menu stays above, with a top that lies over the parent's top edge, when going
            // below would overflow the bottom by at least as much as the shortfall above. Example:
            // 30 px short above and 50 px over below keeps it above.
            if (belowY + height >= containerY && belowY + height - containerY >= Math.abs(spaceAbove)) {
                isAboveAnchor = true;
            } else {
                y = belowY;
            }
        }

        // setX and setY move the menu by translation, so the result holds without a fresh layout
        // pass.
        setX(x);
        setY(y);
    }

    private static void uninstallApp(String packageName, Context context, FrameLayout frameLayout, View view) {
        // ACTION_DELETE on a package: URI asks the system to uninstall that package; NEW_TASK lets
        // the start work from a non-activity context.
        Uri packageUri = Uri.parse("package:" + packageName);
        startActivitySafely(context, new Intent(Intent.ACTION_DELETE, packageUri)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        setMenuShown(frameLayout, false);
    }

    /**
     * Runs on the worker looper: queries shortcuts for the component, sorts and filters them, and
     * posts one binder per result to the given handler, which populate creates on the main looper.
     * Binder i fills the i-th placeholder row in shortcutsContainer.
     */
    private void loadShortcuts(ComponentName componentName, List shortcutIds, Handler uiBgHandler) {
        final List<ShortcutInfoCompat> shortcuts = shortcutManager
                .queryForShortcutsContainer(componentName, shortcutIds, userHandle);
        List<ShortcutInfoCompat> filtered = ShortcutFilter.sortAndFilterShortcuts(shortcuts);
        // Rows run top to bottom, so when the menu sits above the icon the order is reversed to
        // start next to the anchor; isAboveAnchor was already set by positionMenu before this work
        // was posted.
        if (isAboveAnchor) {
            Collections.reverse(filtered);
        }

        for (int i = 0; i < filtered.size(); ++i) {
            uiBgHandler.post(new ShortcutInfoBinder(i,  new ShortcutMenuItem.ShortcutMenuInfo(filtered.get(i), getContext())));
        }
    }

    /**
     * A null intent is ignored; otherwise the intent goes straight to Context.startActivity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Builds a menu for the icon inside frameLayout, adds it invisible and populates it, which
     * positions and shows it. The quick actions are add to home screen, locate, app info and, for
     * apps that are neither system apps nor this app's own package, uninstall.
     */
    public static ShortcutMenuView createMenu(FrameLayout frameLayout,
                                              ImageView iconView,
                                              @NonNull ComponentName componentName,
                                              @NonNull ShortcutMenuView.OnFinishCallback finishCallback) {
        // Closes any menu already in the frame, without animation, before a new one is created.
        setMenuShown(frameLayout, false);
        final Context context = iconView.getContext();

        ShortcutMenuView menu = new ShortcutMenuView(context);
        menu.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp of vertical padding, converted to pixels for the current density.
        int padding = Utilities.pxFromDp(context, 8);
        menu.setPadding(0, padding, 0, padding);
        // Children may draw past the menu's bounds and padding.
        menu.setClipChildren(false);
        menu.setClipToPadding(false);

        final String packageName = componentName.getPackageName();

        List<ButtonItem> items = new ArrayList<>();
        Resources res = context.getResources();
        items.add(new ButtonItem(R.drawable.ic_menu_add, res.getString(R.string.menu_add_to_homescreen), v -> addShortcutToHomeScreen(iconView, context, componentName, frameLayout, v)));
        items.add(new ButtonItem(R.drawable.ic_loactor, context.getResources().getString(R.string.loactor_drop_target_label), v -> locateApp2(context, componentName, finishCallback, v)));
        items.add(new ButtonItem(R.drawable.ic_info, res.getString(R.string.app_info_drop_target_label), v -> showAppDetails(context, componentName, frameLayout, v)));
        if (!LauncherHelper.isSystemApp(context, packageName) && !context.getPackageName().equals(packageName)) {
            items.add(new ButtonItem(R.drawable.ic_delete, res.getString(R.string.uninstall_drop_target_label), v -> uninstallApp(packageName, context, frameLayout, v)));
        }
        // Stays invisible until animateShow sets it visible, so it never appears at an
        // unpositioned spot.
        menu.setVisibility(View.INVISIBLE);

        // Must be added before populate, because positionMenu and layoutArrow read getParent as
        // the FrameLayout.
        frameLayout.addView(menu);
        menu.populate(iconView, componentName, items);
        return menu;
    }

    /**
     * Stops any running animation, clears the showing flag and removes both the menu and its arrow
     * from their shared parent; with no parent it only resets state.
     */
    public void dismiss() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        isShowing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            parent.removeView(arrowView);
        }
    }

    /**
     * Recycles iconBitmap, so callers must pass a bitmap they no longer need. Colours with
     * saturation below 0.2 fall back to the inverse of the icon-circle background. Otherwise
     * brightness is raised to at least 0.6 and the result is kept if the contrast test against the
     * background passes. Example: HSV (200, 0.8, 0.3) becomes (200, 0.8, 0.6).
     */
    public int pickAccentColor(Bitmap iconBitmap) {
        int dominantColor = Utilities.findDominantColorByHue(iconBitmap, 30);
        if (!iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }

        // Nutralize the color.
        Resources res = getResources();
        int bgColor = res.getColor(R.color.icon_circle_bg_color);
        // The fallback accent, the RGB inverse of the background colour, used when the icon colour
        // is rejected.
        int nutralizedColor = invertColor(bgColor);

        // See if the color works well as a highlight color
        float[] hsv = new float[3];
        Color.colorToHSV(dominantColor, hsv);
        if (hsv[1] < 0.2f) {
            return nutralizedColor;
        }

        hsv[2] = Math.max(0.6f, hsv[2]);
        int bgHighlightColor = Color.HSVToColor(hsv);
        return hasContrast(bgHighlightColor, bgColor)
                ? bgHighlightColor : nutralizedColor;
    }

    /**
     * Hook to add extra animations to the hide animation; a no-op here.
     */
    protected void onAddAnimations(AnimatorSet result) {
    }

    public void hide() {
        animateHide();
    }

    /**
     * Fills the menu, then measures, positions and shows it, and finally starts loading deep
     * shortcuts in the background. It consumes the quickActions list: every item it adds is
     * removed. With deep shortcuts, up to four empty placeholder rows are inflated for later
     * binding and actions become tinted icon buttons in quickActionsContainer, skipping checked
     * items, which stay in the list. Without shortcuts, each action becomes a titled row. An empty
     * or null list returns before positioning, leaving the menu invisible.
     */
    @SuppressLint("RestrictedApi")
    public void populate(
            ImageView iconView,
            ComponentName componentName,
            List<ButtonItem> quickActions) {

        // Default accent used only when no icon bitmap can be made.
        int accentColor = Color.parseColor("#333333");
        Bitmap iconBitmap = getDrawableBitmap(iconView);
        if (iconBitmap != null) {
            accentColor = pickAccentColor(iconBitmap);
        }

        final List shortcutIds = getShortcutIds(componentName);
        boolean hasDeepShortcuts = (shortcutIds != null && !shortcutIds.isEmpty());
        if (hasDeepShortcuts) {
            // At most four placeholder rows, one per shortcut id up to that cap.
            final int numShortcuts = Math.min(shortcutIds.size(), 4);
            final int spacing = getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_spacing);
            SearchShortcutView searchShortcutView;
            for (int i = 0; i < numShortcuts; ++i) {
                searchShortcutView = (SearchShortcutView) inflater.inflate(R.layout.deep_search_shortcut, shortcutsContainer, false);
                LinearLayout.LayoutParams searchShortcutLp = (LayoutParams) searchShortcutView.getLayoutParams();
                searchShortcutLp.bottomMargin = spacing;
                shortcutsContainer.addView(searchShortcutView);
            }
        }

        if (quickActions == null || quickActions.isEmpty()) {
            return;
        } else {
            // The view made visible is the container's parent, unless that parent is this menu, in
            // which case the container itself.
            View primaryView = (View) quickActionsContainer.getParent();
            if (primaryView == this) {
                primaryView = quickActionsContainer;
            }

            if (hasDeepShortcuts) {
                primaryView.setVisibility(View.VISIBLE);
                Iterator<ButtonItem> iterator = quickActions.iterator();
                while (iterator.hasNext()) {
                    ButtonItem item = iterator.next();
                    if (item.isChecked()) {
                        continue;
                    }

                    AppCompatImageView iv = (AppCompatImageView) inflater.inflate(R.layout.menu_action_item_layout, quickActionsContainer, false);
                    iv.setSupportImageTintList(ColorStateList.valueOf(accentColor));
                    iv.setImageResource(item.getCode());
                    iv.setOnClickListener(item.getClickListener());
                    quickActionsContainer.addView(iv);
                    // Iterator.remove deletes the item from the caller's list as it is turned into
                    // a view.
                    iterator.remove();
                }

            } else {
                Iterator<ButtonItem> iterator = quickActions.iterator();
                while (iterator.hasNext()) {
                    ButtonItem item = iterator.next();
                    View itemView = inflater.inflate(R.layout.menu_quick_action_item_layout, shortcutsContainer, false);
                    TextView itemTitle = itemView.findViewById(R.id.quick_actions);
                    itemTitle.setText(item.getTitle());
                    ColorStateList colorStateList = ColorStateList.valueOf(accentColor);
                    AppCompatImageView imageView = (AppCompatImageView) itemView.findViewById(R.id.quick_action_icon);
                    imageView.setSupportImageTintList(colorStateList);
                    imageView.setImageResource(item.getCode());
                    itemView.setOnClickListener(item.getClickListener());
                    shortcutsContainer.addView(itemView);
                    // These titled rows go into shortcutsContainer, which holds no shortcut
                    // placeholders in this branch.
                    iterator.remove();
                }

            }
        }

        // Measure without constraints so the menu can be positioned.
        this.measure(0, 0);

        int arrowHeight = arrowView.getLayoutParams().height;
        // Space reserved for the arrow: its vertical offset plus its height.
        int arrowSpacing = arrowVerticalOffset + arrowHeight;
        // Order matters: positionMenu sets alignment and placement, layoutArrow reads them and the
        // menu's new x and y, and show's reveal uses both.
        positionMenu(iconView, arrowSpacing);
        layoutArrow();
        show();

        if (hasDeepShortcuts) {
            Looper uiLooper = LauncherModel.getWorkerLooper();
            Handler uiHandler = new Handler(Looper.getMainLooper());
            Handler uiBgHandler = new Handler(uiLooper);
            // Posted to the front of the worker queue so the query runs before other queued model
            // work; results come back through the main-looper handler.
            uiBgHandler.postAtFrontOfQueue(() -> loadShortcuts(componentName, shortcutIds, uiHandler));
        }
    }

    /**
     * Applies one elevation to the arrow, the menu and each direct child, so their shadows stay
     * consistent.
     */
    @RequiresApi(api = 21)
    public void setMenuElevation(float value) {
        arrowView.setElevation(value);
        setElevation(value);
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.setElevation(value);
        }
    }

    /**
     * Adds the arrow to the parent, positions it at the menu and draws it.
     */
    public void layoutArrow() {
        ViewGroup parent = (FrameLayout) getParent();
        if (parent == null) {
            return;
        }
        // Must run after positionMenu and only once per menu: it adds the arrow to the parent, and
        // a view that already has a parent cannot be added again.
        Resources res = getResources();
        final int offsetRes = isIconAtStart()
                ? R.dimen.popup_arrow_horizontal_center_start
                : R.dimen.popup_arrow_horizontal_center_end;
        final int horizontalCenterOffset = res.getDimensionPixelSize(offsetRes);
        // Half the arrow width, subtracted so the arrow's centre, not its left edge, lands on the
        // offset point.
        final int edgeMargin = res
                .getDimensionPixelSize(R.dimen.deep_shortcuts_arrow_width) / 2;

        // Align the arrow horizontally
        parent.addView(arrowView);
        // Example: right aligned, with a 240 px menu and a 40 px offset, the arrow centre sits 200
        // px from the menu's left edge.
        FrameLayout.LayoutParams arrowLp = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
        if (isLeftAligned) {
            int x = horizontalCenterOffset;
            arrowView.setX(getX() + x - edgeMargin);
        } else {
            int x = getMeasuredWidth() - horizontalCenterOffset;
            arrowView.setX(getX() + x - edgeMargin);
        }

        // Align the arrow vertically
        float y = getY();
        // Above the icon the arrow is placed relative to the menu's bottom edge; below it,
        // arrowVerticalOffset above the menu's top.
        if (isAboveAnchor) {
            float heightDiff = (getMeasuredHeight() - arrowLp.height);
            y += arrowVerticalOffset + heightDiff;
        } else {
            y -= arrowVerticalOffset;
        }
        arrowView.setY(y);

        // Draw the arrow.
        ShapeDrawable arrowBg = new ShapeDrawable(
                TriangleShape.create(arrowLp.width, arrowLp.height, !isAboveAnchor));
        // White fill with rounded corners from CornerPathEffect, using the popup arrow corner
        // radius.
        Paint paint = arrowBg.getPaint();
        paint.setColor(Color.WHITE);
        int cornerSize = getResources().getDimensionPixelSize(R.dimen.popup_arrow_corner_radius);
        CornerPathEffect cornerEffect = new CornerPathEffect(cornerSize);
        paint.setPathEffect(cornerEffect);
        arrowView.setBackground(arrowBg);
        arrowView.setPivotX(arrowLp.width / 2f);
        // Pivot at the horizontal centre and at the edge chosen by placement, so the show
        // animation's scale grows the arrow from that edge.
        arrowView.setPivotY(isAboveAnchor ? 0 : arrowLp.height);
    }

    /**
     * Called by the locate action once the launcher has been asked to locate the app.
     */
    public interface OnFinishCallback {
        void onFinish();
    }

    /**
     * Runs on the main thread and fills one placeholder row with a loaded shortcut's info, passing
     * this menu along to the row.
     */
    private class ShortcutInfoBinder implements Runnable {

        private int index;
        private ShortcutMenuItem.ShortcutMenuInfo info;

        public ShortcutInfoBinder(int index, ShortcutMenuItem.ShortcutMenuInfo info) {
            this.index = index;
            this.info = info;
        }

        @Override
        public void run() {
            // Resolves the row by index at run time, after populate has inflated all placeholders.
            getSearchShortcutAt(index).applySearchShortcutInfo(info,  ShortcutMenuView.this);
        }
    }
}
