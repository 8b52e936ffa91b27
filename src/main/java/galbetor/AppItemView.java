/*
 * Builds and draws one launcher cell: an icon centred over an optional label of up to two lines,
 * with a count badge and small marker overlays. The nested builder fills in the label, the icon,
 * the package name and the item type, and installs the click behaviour for apps, folders or
 * shortcuts. Each view must get its package name before it is attached, because attaching
 * subscribes the view to package-count events, and those events set the badge. The measure step
 * sizes the view from the icon size, and the draw step works out the icon's top edge. That top
 * edge is then read back through getDrawIconTop.
 */
package galbetor;

import com.calculator.velrevel.launcher.widget.group.GroupPopupView;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import java.util.List;
import com.calculator.velrevel.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixrazo.launcher.LauncherUtils;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.tornedor.TorneDorSp;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.setting.SettingAnalytics;
import com.calculator.velrevel.setting.SettingPrefs;
import com.calculator.velrevel.utils.UserType;

import java.util.Objects;

/**
 * 单个item的ui封装
 */
public class AppItemView extends View implements Drawable.Callback {

    /**
     * Builds an AppItemView and binds its data and click handling.
     */
    public static class AppItemViewBuilder {

        /**
         * The builder fills in and returns this single instance, so every bind call and build()
         * act on the same view.
         */
        AppItemView itemView;

        public AppItemViewBuilder(Context context) {
            itemView = new AppItemView(context);
        }

        public AppItemViewBuilder bindAppItem(final LauncherItem item) {
            itemView.label   = item.getLabel();
            itemView.icon    = item.getIcon();
            itemView.setPackageName(item.getPackageName());
            itemView.setItemType(item.getItemType());
            itemView.setOnClickListener(v -> {
                if (ClickThrottle.isRapidClick()) return;
                LauncherActionRegistry actionSetup = AppComponents.getInstance().getActionSetup();
                // build() returns the same itemView, so the action runs with the context of the
                // view that was clicked.
                actionSetup.perform(build().getContext(), v, item.getActionValue());
            });
            return this;
        }

        public AppItemView build() {
            return itemView;
        }

        public AppItemViewBuilder bindAppItemWithEnabled(final LauncherItem item) {
            itemView.label   = item.getLabel();
            itemView.icon    = item.getIcon();
            itemView.setPackageName(item.getPackageName());
            // Disabled items draw at half opacity (127 of 255), and setAppAlpha also applies that
            // alpha to the label and badge paints.
            if (!item.isEnabled()) {
                itemView.setAppAlpha(127);
            } else {
                itemView.setAppAlpha(255);
            }
            itemView.setItemType(item.getItemType());
            item.getPackageName();
            itemView.setOnClickListener(v -> {
                if (ClickThrottle.isRapidClick()) return;
                ViewUtils2.pulseViewThen(itemView, () -> {
                    // A disabled item is not launched: the click goes to the activity's unhide
                    // handler, and nothing happens if no activity instance exists.
                    if (!item.isEnabled()) {
                        LauncherActivity launcherActivity = LauncherActivity.Companion.getInstance();
                        if (launcherActivity != null) {
                            launcherActivity.onUnhideAppClick(item);
                        }
                        return;
                    }
                    ViewUtils2.launchPackage("launcher", item.getPackageName());
                });
            });
            return this;
        }

        public AppItemViewBuilder bindFolder(Context context, final DragCallback dragCallback, final LauncherItem folder) {
            itemView.label   = folder.getLabel();
            // The folder icon is a stacked drawable sized from the shared icon-size preference
            // rather than from iconSize.
            itemView.icon    = new StackedFolderDrawable(context, folder, AppComponents.getInstance().getPrefs().getIconSize());
            StringBuilder builder = new StringBuilder();
            for (LauncherItem item : (List<LauncherItem>) folder.getItems()) {
                builder.append(item.getPackageName())
                        .append(",");
            }
            // The joined string ends with a comma, for example "a,b,". String.split drops trailing
            // empty strings, so the badge observer sums counts for "a" and "b" only.
            itemView.setPackageName(builder.toString());
            itemView.setItemType(folder.getItemType());
            itemView.setOnClickListener(v -> {
                if (ClickThrottle.isRapidClick()) return;
                LauncherActivity launcherActivity = LauncherActivity.Companion.getInstance();
                if (launcherActivity == null) return;
                GroupPopupView groupPopup = launcherActivity.getGroupPopup();
                // The casts below rely on v being this builder's view and on its icon still being
                // the StackedFolderDrawable set above.
                if (groupPopup.show(folder, v, dragCallback)) {
                    AppItemView appItemView = (AppItemView) v;
                    StackedFolderDrawable drawable = (StackedFolderDrawable) appItemView.getIcon();
                    drawable.expand();
                    // INVISIBLE keeps the cell's space in the layout while the popup shows the
                    // folder contents in its place.
                    appItemView.setVisibility(View.INVISIBLE);
                }
            });
            return this;
        }

        public AppItemViewBuilder iconSize(float iconSize) {
            itemView.iconSize = iconSize;
            return this;
        }

        public AppItemViewBuilder bindShortcut(final LauncherItem item) {
            itemView.label    = item.getLabel();
            itemView.icon     = item.getIcon();
            itemView.setPackageName(item.getPackageName());
            itemView.setShortcut(item.getShortcut());
            itemView.setItemType(item.getItemType());
            itemView.setOnClickListener(v -> {
                if (ClickThrottle.isRapidClick()) return;
                ViewUtils2.pulseViewThen(itemView, () -> {
                    // The shortcut value read here is the one on the item, not the one stored on
                    // the view.
                    if (Objects.equals(item.getShortcut(), LauncherShortcut.Shortcut.RESTORE)) {

                        RequestFlow.Companion.create("restore", v.getContext(), result -> {
                            // The result is expected to be a Boolean. When it is true, the lock
                            // flag is cleared on the hosting activity and the system's home
                            // settings open, so the user can choose the former home app again.
                            Boolean isUnlock = (Boolean) result;
                            if (isUnlock) {
                                Activity activity = AppUtils2.findActivity(v);
                                if (activity != null) {
                                    // The lock flag is cleared only when the view sits inside an
                                    // activity, but the home settings open either way.
                                    ActivityIntentUtils.setNeedLock(activity, false);
                                }
                                LauncherConfig.openSetDefault(v.getContext(), false);
                            }
                            return null;
                        }).show();

                        TorneDorTracker.INSTANCE.trackRestoreWidgetClick();
                    }else if (Objects.equals(item.getShortcut(), LauncherShortcut.Shortcut.SETTING)) {
                        // Clearing the first-open flag removes the settings red dot, because
                        // onDraw checks SettingPrefs.isFirstOpen.
                        SettingPrefs.Companion.setFirstOpen(false);
                        SettingAnalytics.INSTANCE.trackFirstOpen(torneDorWarningEnabled);
                        if (torneDorWarningEnabled) {
                            GlobalOptionPrefs.INSTANCE.setLastShowTime(System.currentTimeMillis());
                            // The flag is static, so clearing it removes the warning mark from
                            // every settings shortcut view on its next draw.
                            torneDorWarningEnabled = false;
                        }
                        ViewUtils2.launchWithActivity(v.getContext(), item.getLaunchIntent(), v);
                    } else if (Objects.equals(item.getShortcut(), LauncherShortcut.Shortcut.HIDE_MORE)) {
                        // This is the same check onDraw uses to dim the HIDE_MORE icon, so a
                        // dimmed icon routes to the unhide handler instead of launching.
                        if (LauncherConfig.hideMoreEnabled || LauncherUtils.isHideMoreEnabled(VelreVelApplication.getAppContext())) {
                            // Recording the click removes the HIDE_MORE red dot, which onDraw
                            // draws only while isHideMoreClicked is false.
                            TorneDorSp.INSTANCE.setHideMoreClicked(true);
                            ViewUtils2.launchWithActivity(v.getContext(), item.getLaunchIntent(), v);
                        } else {
                            LauncherActivity launcherActivity = LauncherActivity.Companion.getInstance();
                            if (launcherActivity != null) {
                                launcherActivity.onUnhideAppClick(item);
                            }
                        }
                    } else {
                        ViewUtils2.launchWithActivity(v.getContext(), item.getLaunchIntent(), v);
                    }

                });

            });
            return this;
        }

        public AppItemViewBuilder showLabel(boolean on) {
            itemView.showLabel = on;
            return this;
        }

        public AppItemViewBuilder labelColor(int color) {
            itemView.labelPaint.setColor(color);
            return this;
        }

        public AppItemViewBuilder enabled(boolean enabled) {
            itemView.enabled = enabled;
            return this;
        }

        public AppItemViewBuilder longClick(LauncherItem item, DragCallback dragCallback) {
            // The listener comes from HideMoreLongClickHelper, and the view only installs it.
            OnLongClickListener onLongClickListener = HideMoreLongClickHelper.createLongClickListener(item, dragCallback);
            itemView.setOnLongClickListener(onLongClickListener);
            return this;
        }

    }

    /**
     * Rebuilt on every onDraw whenever a label is shown, so getLayoutBuilder reflects the most
     * recent draw.
     */
    private StaticLayout layoutBuilder;
    private boolean      enabled;
    /**
     * Holds one package, or a comma-separated list for folders, and the badge observer splits it
     * on commas.
     */
    private String       packageName;
    private Drawable     icon = null;
    private Bitmap       iconCorner = null;
    private float        iconSize;
    /**
     * Set to 20dp in the constructor and added to the measured height as room for the label.
     */
    private final float  minIconSize;
    private String       label;
    private final TextPaint  labelPaint   = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint      badgePaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint      badgeBackgroundPaint = new Paint();
    private final Paint      dotPaint     = new Paint();
    private final Rect       labelBounds  = new Rect();
    private final Rect       iconBounds   = new Rect();
    private float            drawIconTop;
    private boolean          showLabel    = true;
    private int              badgeCount   = 0;
    private int              appAlpha     = 255;
    /**
     * Read once when the view is constructed, so a later change to the preference does not reach
     * views that already exist.
     */
    private final boolean    torneDorFeatureEnabled = TorneDorSp.INSTANCE.hasBeenSetDefault();
    // shows the warning mark on the settings shortcut
    public static boolean    torneDorWarningEnabled;
    private Definitions$ItemType itemType = Definitions$ItemType.SHORTCUT;
    private LauncherShortcut.Shortcut shortcut = LauncherShortcut.Shortcut.FILE_MANAGER;
    private final PaintFlagsDrawFilter drawFilter;
    /**
     * When zero, onMeasure falls back to iconSize for the width.
     */
    private int targetedWidth;
    private int targetedHeightPadding;
    /**
     * Created lazily on first attach and kept for the view's lifetime, so a detach followed by a
     * re-attach reuses it.
     */
    private LiveData liveData = null;

    public AppItemView(Context context) {
        this(context, null);
    }

    /**
     * The badge is the sum over all listed packages: with "a,b," and counts {a:2, b:3, c:9} the
     * badge becomes 5, and packages missing from the map add nothing.
     */
    private final Observer badgeObserver = new Observer<PkgCountEvent>() {

        public void onPkgCountChanged(PkgCountEvent event) {
            if (packageName == null) {
                return;
            }
            String[] packageNames = packageName.split(",");
            int badgeCount = 0;
            for (String pkg : packageNames) {
                if (event.getPkgCount().containsKey(pkg)) {
                    badgeCount += event.getPkgCount().get(pkg);
                }
            }
            setBadgeCount(badgeCount);
        }

        @Override
        public void onChanged(PkgCountEvent pkgCountEvent) {
            onPkgCountChanged(pkgCountEvent);
        }
    };

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize default sizes in pixels
        minIconSize = ViewUtils2.dpToPx(20.0f);

        labelPaint.setTextSize(ViewUtils2.spToPx(12));
        labelPaint.setColor(0xFFFFFFFF);
        labelPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));

        badgePaint.setColor(0xFFFFFFFF);
        badgePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.lib_percent_12sp));

        badgeBackgroundPaint.setColor(Color.parseColor("#EF4545"));

        dotPaint.setColor(Color.parseColor("#EE5353"));

        // No flags are cleared; anti-aliasing and bitmap filtering are forced on for the icon and
        // everything drawn after it.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private String getPackageName() {
        return packageName;
    }

    /**
     * invalidate() queues a redraw so the new count appears without waiting for another trigger.
     */
    private void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public float getDrawIconLeft() {
        // Gives the same x offset onDraw uses to translate the canvas before drawing the icon.
        return (getWidth() - iconSize) / 2f;
    }

    /**
     * Valid only after onDraw has run, because that is where this value is computed.
     */
    public float getDrawIconTop() {
        return drawIconTop;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getIconSize() {
        return iconSize;
    }

    public String getLabel() {
        return label;
    }

    public StaticLayout getLayoutBuilder() {
        return layoutBuilder;
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views with no package name never subscribe, and the detach method applies the same test
        // before unsubscribing.
        if (packageName != null && packageName.length() > 0) {
            if (liveData == null) {
                liveData = SharedFlowBus.INSTANCE.asStickyLiveData(PkgCountEvent.class);
            }
            // observeForever is not tied to a lifecycle owner, so the matching removeObserver in
            // onDetachedFromWindow is what ends the subscription.
            liveData.observeForever(badgeObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The test matches the attach one, so packageName must not change between attach and
        // detach, or the observer can stay registered.
        if (packageName != null && packageName.length() > 0  && liveData != null) {
            liveData.removeObserver(badgeObserver);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int labelHeight = 0;
        if (label != null && showLabel) {
            labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
            int maxTextWidth = getWidth() - 16;

            // A label wider than the available width is wrapped; if it fits, a single-line layout
            // is built in the else branch.
            if (labelBounds.width() > maxTextWidth) {

                // to support more than 1 line text we use StaticLayout
                layoutBuilder = new StaticLayout(label, labelPaint, maxTextWidth,
                        Layout.Alignment.ALIGN_CENTER, 1,0, false);

                // cut text and add [...] if it is more than 2 lines
                if (layoutBuilder.getLineCount() > 2) {
                    // Keeps text up to three characters before the third line starts: if line
                    // three begins at index 30, the first 27 characters plus "…" are laid out
                    // again.
                    int lineEnd = layoutBuilder.getLineStart(2) - 3;

                    layoutBuilder = new StaticLayout(label.substring(0, lineEnd) + "…",
                            labelPaint, maxTextWidth, Layout.Alignment.ALIGN_CENTER, 1,
                            0, false);
                }

                // Only half the wrapped label's height enters the icon-position formula below.
                labelHeight = layoutBuilder.getHeight() / 2;
            } else {
                layoutBuilder = new StaticLayout(label, labelPaint, maxTextWidth,
                        Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                labelHeight = layoutBuilder.getHeight();
            }

            // Example: height 200, iconSize 120 and labelHeight 40 give an icon top of 20.
            drawIconTop = (float)(getHeight() - iconSize - labelHeight) / 2f;

            // draw text label
            canvas.save();
            canvas
                    .translate((getWidth() - layoutBuilder.getWidth()) / 2f, getHeight() / 2f + iconSize / 2);
          layoutBuilder.draw(canvas);
            canvas.restore();

        } else {
            drawIconTop = (getHeight() - iconSize) / 2f;
        }

        if (icon != null) {
            // whether the hide-more feature is available
            boolean grantedHideMore = LauncherConfig.hideMoreEnabled || LauncherUtils.isHideMoreEnabled(VelreVelApplication.getAppContext());
            // An unavailable HIDE_MORE shortcut is always half transparent, whatever appAlpha is.
            if (shortcut == LauncherShortcut.Shortcut.HIDE_MORE && !grantedHideMore) {
                icon.setAlpha(127);
            } else {
                icon.setAlpha(appAlpha);
            }
            canvas.save();
            canvas.setDrawFilter(drawFilter);
            // From here until restore, coordinates are relative to the icon's top-left corner, so
            // the badge and markers are placed in icon space.
            canvas.translate((getWidth() - iconSize) / 2f, drawIconTop);
            icon.setBounds(0, 0, (int)iconSize, (int)iconSize);
            icon.draw(canvas);
            if (badgeCount > 0) {
                String badgeText = String.valueOf(badgeCount);
                // Counts above 99 show as "99+". Because that string has three characters, it is
                // drawn on a rounded pill, while counts of one or two digits get a circle.
                if (badgeCount > 99) {
                    badgeText = "99+";
                }
                float badgeWidth = badgePaint.measureText(badgeText);
                // ascent is negative, so this sum is usually negative, and subtracting half of it
                // from centerY centres the glyphs vertically on the badge.
                float fontHeight = badgePaint.ascent() + badgePaint.descent();
                float centerX = iconSize - badgeWidth / 3;
                // The badge rises as the icon moves up: a drawIconTop of 40 adds only 10 to
                // centerY.
                float centerY = fontHeight / 2 + getResources().getDimension(R.dimen.lib_percent_4dp) + drawIconTop / 4;
                float radius = getResources().getDimension(R.dimen.lib_percent_11dp);
                if (badgeText.length() > 2) {
                    float width = badgeWidth / 2 + getResources().getDimension(R.dimen.lib_percent_4dp);
                    canvas.drawRoundRect(centerX - width, centerY - radius, centerX + width, centerY + radius, 34, 34, badgeBackgroundPaint);
                } else {
                    canvas.drawCircle(centerX, centerY, radius, badgeBackgroundPaint);
                }
                canvas.drawText(badgeText, centerX - badgeWidth / 2, centerY - fontHeight /2, badgePaint);
            }
            // The hidden-app marker appears only on fully opaque APP items, so dimmed, disabled
            // apps do not get it.
            if (torneDorFeatureEnabled && appAlpha == 255 && itemType == Definitions$ItemType.APP) {
                Drawable hiddenDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_hidden_app);
                if (hiddenDrawable != null) {
                    // Anchors a 24dp by 18dp box at the icon's bottom-right corner.
                    hiddenDrawable.setBounds((int) iconSize - ViewUtils2.dpToPx(24), (int) iconSize - ViewUtils2.dpToPx(18), (int) iconSize, (int) iconSize);
                    hiddenDrawable.draw(canvas);
                }
            }
            // For HIDE_APPS under these conditions, the warning needs at least one hidden app, and
            // the later settings-warning and red-dot branches are skipped even when the list is
            // empty.
            if (torneDorFeatureEnabled && shortcut == LauncherShortcut.Shortcut.HIDE_APPS && !grantedHideMore) {
                if (AppContainer.getInstance(VelreVelApplication.appContext).getRepository().getHiddenApps().size() > 0) {
                    Drawable hiddenDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_hide_app_warn);
                    if (hiddenDrawable != null) {
                        hiddenDrawable.setBounds((int) iconSize - ViewUtils2.dpToPx(16), (int) iconSize - ViewUtils2.dpToPx(22), (int) iconSize + ViewUtils2.dpToPx(6), (int) iconSize);
                        hiddenDrawable.draw(canvas);
                    }
                }

            } else if (torneDorWarningEnabled && shortcut == LauncherShortcut.Shortcut.SETTING) {
                Drawable hiddenDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_hide_app_warn);
                if (hiddenDrawable != null) {
                    hiddenDrawable.setBounds((int) iconSize - ViewUtils2.dpToPx(16), (int) iconSize - ViewUtils2.dpToPx(22), (int) iconSize + ViewUtils2.dpToPx(6), (int) iconSize);
                    hiddenDrawable.draw(canvas);
                }
            } else {
                // New users never get the settings red dot, which shows only while the first-open
                // flag is still set.
                boolean isSettingRedDot = shortcut == LauncherShortcut.Shortcut.SETTING && AppUtils2.getUserType() != UserType.NEW_USER && SettingPrefs.Companion.isFirstOpen();
                boolean isHideMoreDot = shortcut == LauncherShortcut.Shortcut.HIDE_MORE && !TorneDorSp.INSTANCE.isHideMoreClicked();
                if (isSettingRedDot || isHideMoreDot) {
                    // The dot is a 7dp-radius circle centred 6dp inside the icon's right edge and
                    // 7dp below its top.
                    canvas.drawCircle((int) iconSize - ViewUtils2.dpToPx(6), ViewUtils2.dpToPx(7), ViewUtils2.dpToPx(7), dotPaint);
                }
            }
            if (iconCorner != null) {
                // Example: iconSize 144 gives a corner of 21.6, and if 12dp is 36px the bitmap is
                // drawn at (86.4, -14.4), partly above the icon.
                float corner = getIconSize() * 0.15F;
                float left = getIconSize() - corner - ViewUtils2.dpToPx(12);
                float top = corner - ViewUtils2.dpToPx(12);
                canvas.drawBitmap(iconCorner, left, top, null);
            }
            // Undoes the save made before the icon translate, so later drawing is not shifted.
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float iconHeight = iconSize;

        if (showLabel) {
            // The label adds the fixed 20dp minIconSize, whatever the label's real height.
            iconHeight += minIconSize;
        }
        float width = targetedWidth != 0 ? targetedWidth : iconSize;
        // Example: iconSize 144, minIconSize 60 and padding 10 give a height of 204 + dpToPx(2) +
        // 20, and the width is iconSize when targetedWidth is 0.
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil((int) iconHeight) +
                ViewUtils2.dpToPx(2) + targetedHeightPadding * 2);
    }

    /**
     * The icon's alpha is not set here; onDraw applies appAlpha to it on each draw.
     */
    public void setAppAlpha(int appAlpha) {
        this.appAlpha = appAlpha;
        labelPaint.setAlpha(appAlpha);
        badgeBackgroundPaint.setAlpha(appAlpha);
        badgePaint.setAlpha(appAlpha);
    }

    public void setIcon(Drawable icon) {
        this.icon  = icon;
    }

    public void setIconCorner(Bitmap iconCorner) {
        this.iconCorner  = iconCorner;
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }

    public void setItemType(Definitions$ItemType itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShortcut(LauncherShortcut.Shortcut shortcut) {
        this.shortcut = shortcut;
    }

    public void setTargetedHeightPadding(int targetedHeightPadding) {
        this.targetedHeightPadding = targetedHeightPadding;
    }

    public void setTargetedWidth(int targetedWidth) {
        this.targetedWidth = targetedWidth;
    }

    @Override
    public String toString() {
        return "AppItemView{" +
                "_label='" + label + '\'' +
                ", shortcut=" + shortcut +
                '}';
    }

}
