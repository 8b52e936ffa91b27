/*
 * Sets up the shared media screen for images, reading each setting from the fragment's argument
 * bundle and falling back to a default when the bundle or a key is missing. The arguments decide
 * whether the page is an album page (album id, title and sort type from the arguments) or the
 * top-level photo page (sort type from settings). onCreate fixes the sort type and starts a
 * refresh, and onViewCreated may post a first-run guide and subscribes to events. Selection, sort,
 * view and exit actions only send analytics events, while image taps open a preview popup that
 * onPageReady can force to update after an edit.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.calculator.velrevel.R;
import app.analytics.Statistics;
import com.calculator.velrevel.databinding.FragmentMediaBinding;
import app.events.EmptyEvent;
import com.calculator.velrevel.filemgr.data.AllFile;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.filemgr.dialog.defaults.Selectable;
import app.hideapp.guide.GuidePreferences;
import app.camera.permission.CameraPrefs;
import app.tooltip.RotatingArrowTooltip;
import app.soldemex.preview.anim.ForceUpdateLambda;
import com.calculator.velrevel.soldemex.preview.PhotoPreviewPopup;
import com.calculator.velrevel.soldemex.view.photo.popupview.PopupStatus;
import app.settings.SettingsPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ImageMediaFragment extends MediaFragment {
	public static final Companion Companion = new Companion();
	/**
	 * Tooltip that may be attached to the window's decor view; interceptBackPress removes it if it
	 * is still a child there.
	 */
	public RotatingArrowTooltip overlayView;

	@Override
	public long getAlbumId() {
		Bundle bundle = this.getArguments();
		// A missing bundle gives null and so falls back to 1, but a bundle without the key gives 0
		// from getLong, not 1.
		Long l = bundle == null ? null : Long.valueOf(bundle.getLong("arg_parent_id"));
		Long l2 = l;
		if (l == null) {
			l2 = 1L;
		}

		return l2;
	}

	@Override
	public AllFileSide[] getSideBarItems()
	{
		return new AllFileSide[] {
			AllFileSide.Images, AllFileSide.Camera,
			AllFileSide.FromFolder
		};
	}

	@Override
	public String getFolderPath()
	{
		String path;
		// Album pages show the title from the arguments, with the my-photos string as the default;
		// the non-album page always shows the photos string.
		if (this.canHandleBackPress()) {
			path = this.getString(R.string.my_photos);
			Bundle bundle = this.getArguments();
			if (bundle != null) {
				String pathRetrieved = bundle.getString("arg_title", path);
				if (pathRetrieved != null) {
					path = pathRetrieved;
				}
			}
		} else {
			path = this.getString(R.string.photos);
		}

		return path;
	}

	@Override
	public boolean canHandleBackPress() {
		boolean canHandleBackpress;
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// getBoolean returns false for an absent key, so only an explicit true marks the page
			// as an album.
			canHandleBackpress = bundle.getBoolean("arg_is_album");
		} else {
			canHandleBackpress = false;
		}

		return canHandleBackpress;
	}

	@Override
	public boolean isLevelOnePage() {
		boolean levelOnePage;
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			levelOnePage = bundle.getBoolean("arg_level_one_page");
		} else {
			levelOnePage = false;
		}

		return levelOnePage;
	}

	@Override
	public boolean interceptBackPress() {
		// The local is reused for the activity, then the tooltip, then the title, which is why it
		// is typed as Object.
		Object overlayView = this.getActivity();
		if (overlayView != null) {
			Window window = ((Activity)overlayView).getWindow();
			if (window != null) {
				View root = window.getDecorView();
				if (root instanceof ViewGroup) {
					overlayView = this.overlayView;
					// indexOfChild returns -1 when the tooltip is not attached, for example after
					// it was already removed, so the back press is not consumed and falls through.
					if (overlayView != null && ((ViewGroup)root).indexOfChild((View)overlayView) != -1) {
						((ViewGroup)root).removeView(this.overlayView);
						// Returning true consumes this back press; a second press then reaches the
						// title check and returns false.
						return true;
					}
				}
			}
		}

		if (!this.canHandleBackPress()) {
			overlayView = this.getToolbarTitle();
			// The exit event is sent only on the non-album page whose recorded origin is exactly
			// "gallery".
			if ("gallery".equals(overlayView)) {
				Statistics.sendEvent$default("gallery_exit", null, 2);
			}
		}

		return false;
	}

	@Override
	public void onSelectModeEntered()
	{
		LinkedHashMap map = new LinkedHashMap();
		map.put("from", "button");
		Statistics.sendEvent("gallery_modify", map);
	}

	@Override
	public void onPreviewImage(final ImageView imageView, final FileEntity file, final int pos) {
		final FragmentActivity activity = this.getActivity();
		final AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
		if (appCompatActivity != null) {
			// The popup gets the data of every entry in the adapter's selectList, in iteration
			// order; the tapped file itself is not added to the list.
			final ArrayList list = new ArrayList();
			final Iterator iterator = gridAdapter.selectList.iterator();
			while (iterator.hasNext()) {
				list.add(((Selectable) iterator.next()).getData());
			}

			this.photoPreviewPopup = PhotoPreviewPopup.Companion.show(appCompatActivity, 1001, imageView, pos, list, new PreviewPositionHandler(this), null, new PhotoPreviewActionListener(this), this.getToolbarTitle(), this.canHandleBackPress());
			this.photoPreviewPopup.setMOnPopDismissListener(new PhotoPreviewDismissListener(this));

			GuidePreferences.getInstance().markFirstPreview();
		}

	}

	@Override
	public void onSelectionStart() {
		LinkedHashMap map = new LinkedHashMap();
		map.put("from", "gesture");
		Statistics.sendEvent("gallery_modify", map);
	}

	@Override
	public void onPageReady() {
		// The flag is cleared only when a popup exists and is not dismissed, so an edit flagged
		// while no popup is showing stays pending for a later onPageReady.
		final boolean success = new CameraPrefs().getBoolean("edit_photo_success", false);
		if (success) {
			final PhotoPreviewPopup popup = this.photoPreviewPopup;
			if (popup != null && popup.popupStatus != PopupStatus.Dismiss) {
				final PhotoPreviewPopup previewPopup = this.photoPreviewPopup;
				if (previewPopup != null) {
					final long albumId = this.getAlbumId();
					// Queues a ForceUpdateLambda on the popup's own scope, passing the current
					// album id.
					j.n.a.f.b.u0(previewPopup.scope, o.a.l0.c, null, new ForceUpdateLambda(previewPopup, 11, albumId, null), 2, null);
				}

				new CameraPrefs().putBoolean("edit_photo_success", false);
			}
		}

	}

	@Override
	public void onSelectAllChanged(final boolean mode) {
		LinkedHashMap map;
		// true sends the "list" result and false sends the "grid" result, both under the same
		// event name.
		if (mode) {
			map = new LinkedHashMap();
			map.put("result", "list");
			Statistics.sendEvent("gallery_view_click", map);
		} else {
			map = new LinkedHashMap();
			map.put("result", "grid");
			Statistics.sendEvent("gallery_view_click", map);
		}

	}

	@Override
	public void onSortChanged(final int type) {
		LinkedHashMap map;
		// Codes 0, 1, 2 and 3 map to name, date, size and create; any other value sends no event.
		if (type != 0) {
			if (type != 1) {
				if (type != 2) {
					if (type == 3) {
						map = new LinkedHashMap();
						map.put("result", "create");
						Statistics.sendEvent("gallery_order_click", map);
					}
				} else {
					map = new LinkedHashMap();
					map.put("result", "size");
					Statistics.sendEvent("gallery_order_click", map);
				}
			} else {
				map = new LinkedHashMap();
				map.put("result", "date");
				Statistics.sendEvent("gallery_order_click", map);
			}
		} else {
			map = new LinkedHashMap();
			map.put("result", "name");
			Statistics.sendEvent("gallery_order_click", map);
		}

	}

	@Override
	public void onPathChanged(final String from) {
		final Bundle arguments = this.getArguments();
		if (arguments != null) {
			// Writing the value back into the arguments lets later getToolbarTitle calls return
			// it; with no bundle, the value is dropped.
			arguments.putString("arg_from", from);
		}

	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final int type;
		// Album pages take the sort type from the arguments (1 with no bundle, 0 if the key is
		// absent); other pages read the setting stored under the images label, with 11 as the
		// fallback.
		if (this.canHandleBackPress()) {
			Statistics.sendEvent$default("gallery_ablums_open", null, 2);
			// The view model's parentId is set only for album pages, from the same fallback rules
			// as getAlbumId.
			this.getViewModel().parentId = this.getAlbumId();
			final Bundle arguments = this.getArguments();
			if (arguments == null) {
				type = 1;
			} else {
				type = arguments.getInt("arg_sort_type");
			}
		} else {
			final String labelName = this.getString(AllFile.Images.getLabelName());
			type = SettingsPrefs.getFileSortType(labelName, 11);
		}

		this.sortType = type;
		this.updateSortTitle();
		this.setRefreshing();
	}

	@Override
	public void onViewCreated(final View view, final Bundle bundle) {
		super.onViewCreated(view, bundle);
		final GuidePreferences guidePreferences = GuidePreferences.getInstance();
		// needGuide defaults to true, so the guide is offered until that preference is stored as
		// false.
		if (guidePreferences.getBoolean("needGuide", true)) {
			final FragmentMediaBinding mediaBinding = (FragmentMediaBinding) this.binding;
			if (mediaBinding != null) {
				final ImageButton addButton = mediaBinding.addButton;
				if (addButton != null) {
					// post defers the guide to a later pass on the UI thread, after the current
					// view setup has finished.
					addButton.post(new GuideShowRunnable(this, guidePreferences));
				}
			}
		}

		// Observation is tied to the view's lifecycle owner rather than the fragment's own
		// lifecycle.
		j.a.a.a.a.h.l_2.a(EmptyEvent.class).observe(this.getViewLifecycleOwner(), new PopupStatusObserver(this));
	}

	@Override
	public int getLayoutRes()
	{
		return 11;
	}

	@Override
	public String getToolbarTitle()
	{
		Bundle bundle = this.getArguments();
		String toolbar;
		if (bundle != null) {
			toolbar = bundle.getString("arg_from");
		} else {
			toolbar = null;
		}

		if (toolbar == null) {
			// Fallback when no origin was recorded, so the title is never null and
			// interceptBackPress's "gallery" check sees this value instead.
			toolbar = "image_media_other";
		}

		return toolbar;
	}

	public static final class Companion {
		private Companion() {}
	}
}
