/*
 * Builds a bottom-sheet dialog that lists sniffed videos for download and keeps track of which
 * ones are picked. The constructor inflates the sheet, attaches the inner VideosAdapter to a
 * RecyclerView and wires the download and close buttons; showVideos then fills the adapter from a
 * SniffVideoEntity and shows the sheet. In mode 1 the adapter shows one resource as a header row
 * followed by one row per video; in other modes each resource gets one row. The selectedVideos map
 * is shared state: the adapter reads it to set checkboxes and radio buttons, and
 * updateDownloadState turns it into the download button's enabled state. Durations, sizes and
 * thumbnails that arrive late come through LiveData observed against the supplied lifecycle owner.
 */
package com.calculator.velrevel.browser.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.base.core.browser.settings.DownloadPreferences;
import app.browser.dialog2.DownloadSelectedClickListener;
import app.browser.dialog2.SniffVideoShowListener;
import app.browser.dialog2.NormalVideoSizeObserver;
import app.browser.dialog2.VideoItemClickListener;
import app.browser.dialog2.SpecialVideoSizeObserver;
import app.browser.dialog2.NormalVideoRenameClickListener;
import app.browser.dialog2.NormalVideoThumbnailObserver;
import app.browser.dialog2.NormalVideoSelectClickListener;
import app.browser.dialog2.SpecialHeaderThumbnailObserver;
import app.browser.dialog2.SpecialHeaderDurationObserver;
import app.browser.dialog2.NormalVideoDurationObserver;
import app.browser.dialog2.DismissClickListener2;
import app.browser.dialog2.SpecialHeaderRenameClickListener;
import app.sniff.DownloadVideo;
import app.sniff.SniffVideoEntity;
import app.sniff.AppUtilsKt;
import app.sniff.Video;
import app.sniff.VideoResources;
import app.base.core.util.AppUtils;
import media.util.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the sheet, its views, the adapter and the selection map; one instance can be shown again
 * and again, because each showVideos call resets the lists before refilling them.
 */
public final class SniffVideoDialog {

    /**
     * Row for one whole resource outside mode 1: a checkbox, a thumbnail, name, type, size and
     * duration, all taken from the resource's first video.
     */
    public static final class NormalVideoViewHolder extends VideoViewHolder {

        public final CheckBox checkBox;
        public final ImageView thumbnailIv;
        public final TextView durationTv;
        public final TextView nameTv;
        public final TextView typeTv;
        public final TextView sizeTv;
        public final ImageView editNameIv;
        public final View lineView;
        /**
         * The duration LiveData and observer attached at the last bind, kept so the next bind of
         * this recycled holder can detach them first.
         */
        private LiveData durationData;
        private Observer durationObserver;

        public NormalVideoViewHolder(View item) {
            super(item);
            Intrinsics.checkNotNullParameter(item, "item");
            View findViewById = item.findViewById(R.id.checkbox);
            Intrinsics.checkNotNullExpressionValue(findViewById, "item.findViewById(R.id.checkbox)");
            this.checkBox = (CheckBox) findViewById;
            View findViewById2 = item.findViewById(R.id.thumbnailIv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "item.findViewById(R.id.thumbnailIv)");
            this.thumbnailIv = (ImageView) findViewById2;
            View findViewById3 = item.findViewById(R.id.durationTv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "item.findViewById(R.id.durationTv)");
            this.durationTv = (TextView) findViewById3;
            View findViewById4 = item.findViewById(R.id.nameTv);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "item.findViewById(R.id.nameTv)");
            this.nameTv = (TextView) findViewById4;
            View findViewById5 = item.findViewById(R.id.typeTv);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "item.findViewById(R.id.typeTv)");
            this.typeTv = (TextView) findViewById5;
            View findViewById6 = item.findViewById(R.id.sizeTv);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "item.findViewById(R.id.sizeTv)");
            this.sizeTv = (TextView) findViewById6;
            View findViewById7 = item.findViewById(R.id.editNameIv);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "item.findViewById(R.id.editNameIv)");
            this.editNameIv = (ImageView) findViewById7;
            View findViewById8 = item.findViewById(R.id.lineView);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "item.findViewById(R.id.lineView)");
            this.lineView = findViewById8;
        }
    }

    /**
     * Row for one video of the single resource in mode 1; a radio button marks whether that
     * video's id is in selectedVideos.
     */
    public static final class SpecialVideoViewHolder extends VideoViewHolder {

        public final RadioButton radioButton;
        public final TextView qualityTv;
        public final TextView typeTv;
        public final TextView sizeTv;
        public final View lineView;

        public SpecialVideoViewHolder(View item) {
            super(item);
            Intrinsics.checkNotNullParameter(item, "item");
            View findViewById = item.findViewById(R.id.radioButton);
            Intrinsics.checkNotNullExpressionValue(findViewById, "item.findViewById(R.id.radioButton)");
            this.radioButton = (RadioButton) findViewById;
            View findViewById2 = item.findViewById(R.id.qualityTv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "item.findViewById(R.id.qualityTv)");
            this.qualityTv = (TextView) findViewById2;
            View findViewById3 = item.findViewById(R.id.typeTv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "item.findViewById(R.id.typeTv)");
            this.typeTv = (TextView) findViewById3;
            View findViewById4 = item.findViewById(R.id.sizeTv);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "item.findViewById(R.id.sizeTv)");
            this.sizeTv = (TextView) findViewById4;
            View findViewById5 = item.findViewById(R.id.lineView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "item.findViewById(R.id.lineView)");
            this.lineView = findViewById5;
        }
    }

    /**
     * Header row at position 0 in mode 1, showing the resource's name, thumbnail and the default
     * video's duration.
     */
    public static final class SpecialVideoHeaderViewHolder extends VideoViewHolder {

        public final ImageView thumbnailIv;
        public final TextView durationTv;
        public final TextView nameTv;
        public final ImageView editNameIv;

        public SpecialVideoHeaderViewHolder(View item) {
            super(item);
            Intrinsics.checkNotNullParameter(item, "item");
            View findViewById = item.findViewById(R.id.thumbnailIv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "item.findViewById(R.id.thumbnailIv)");
            this.thumbnailIv = (ImageView) findViewById;
            View findViewById2 = item.findViewById(R.id.durationTv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "item.findViewById(R.id.durationTv)");
            this.durationTv = (TextView) findViewById2;
            View findViewById3 = item.findViewById(R.id.nameTv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "item.findViewById(R.id.nameTv)");
            this.nameTv = (TextView) findViewById3;
            View findViewById4 = item.findViewById(R.id.editNameIv);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "item.findViewById(R.id.editNameIv)");
            this.editNameIv = (ImageView) findViewById4;
        }
    }

    /**
     * Common base, so onBindViewHolder can cast any holder once and then branch with instanceof.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View item) {
            super(item);
            Intrinsics.checkNotNullParameter(item, "item");
        }
    }

    /**
     * Inner (non-static) class so that binding and listeners can reach the dialog's context,
     * lifecycle owner and selectedVideos.
     */
    public final class VideosAdapter extends RecyclerView.Adapter {
        /**
         * Rows outside mode 1; left empty in mode 1.
         */
        public final List<VideoResources> resources;
        /**
         * Rows after the header in mode 1, in the resource's own order.
         */
        public final List<Video> videos;
        /**
         * Copied from the entity type in showVideos; 1 selects the header-plus-videos layout, any
         * other value selects one row per resource.
         */
        public int mode;
        /**
         * The single resource shown in mode 1, or null when there is none.
         */
        public VideoResources resource;
        /**
         * The video whose duration the header shows; null when no video is flagged as default.
         */
        public Video video;

        public VideosAdapter() {
            resources = new ArrayList();
            videos = new ArrayList();
        }

        /**
         * Joins title, quality and type as title_quality.type, with "Video" used for a null title;
         * for example null, "720p", "mp4" gives "Video_720p.mp4". Null quality or type is written
         * as the text "null".
         */
        public final String buildName(String str, String str2, String str3) {
            String str4 = str;
            if (str4 == null) {
                str4 = "Video";
            }
            return str4 + "_" + str2 + '.' + str3;
        }

        /**
         * Loads a bitmap into the view with a corner size of 4 dp converted to pixels; binding
         * calls it even while the thumbnail value is still null and relies on an observer for the
         * later value.
         */
        public final void loadThumbnail(ImageView imageView, Bitmap bitmap) {
            ((j.d.a.g_2) ((j.d.a.g_2) j.d.a.c.f(imageView).m(bitmap).n(2131755072))
                    .K(new j.d.a.l.s.c.i_2(), new j.d.a.l.s.c.x(AppUtilsKt.dpToPxInt(4)))).T(imageView);
        }

        /**
         * Same request shape as loadThumbnail but the source is a URL string, which may be null
         * when the resource is missing.
         */
        public final void loadThumbnailUrl(ImageView imageView, String str) {
            ((j.d.a.g_2) ((j.d.a.g_2) ((j.d.a.g_2) ((j.d.a.g_2) j.d.a.c.f(imageView).s(str).p(0L)).y(2131755072)).n(2131755072))
                    .K(new j.d.a.l.s.c.i_2(), new j.d.a.l.s.c.x(AppUtilsKt.dpToPxInt(4)))).T(imageView);
        }

        @Override
        public int getItemCount() {
            // The extra item is the header, so 3 videos give 4 items.
            if (mode == 1) {
                return videos.size() + 1;
            }
            return resources.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets header type 1001, every later position row type 1002; other modes
            // return the default type, which onCreateViewHolder sends to the normal row layout.
            if (mode == 1) {
                return position == 0 ? 1001 : 1002;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast happens before the null check, so a null holder fails at the check with the
            // "holder" message rather than at the cast.
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            Intrinsics.checkNotNullParameter(videoViewHolder, "holder");
            if (videoViewHolder instanceof SpecialVideoHeaderViewHolder) {
                SpecialVideoHeaderViewHolder h = (SpecialVideoHeaderViewHolder) videoViewHolder;
                TextView textView = h.nameTv;
                // With no resource set, the header reads "file".
                VideoResources videoResources = resource;
                String str = videoResources == null ? "file" : videoResources.getDisplayName();
                textView.setText(str);
                Video video = this.video;
                // A known duration is formatted at once; otherwise a placeholder is shown and, if
                // the LiveData exists, an observer fills the text when the value arrives.
                if (((video == null || video.duration == null) ? null : video.duration.getValue()) != null) {
                    TextView textView2 = h.durationTv;
                    Video video2 = this.video;
                    textView2.setText(MediaUtils.formatDuration((video2 != null && video2.duration != null) ? video2.duration.getValue() : null));
                } else {
                    h.durationTv.setText("--:--");
                    Video video3 = this.video;
                    if (video3 != null && video3.duration != null) {
                        video3.duration.observe(SniffVideoDialog.this.lifecycleOwner, new SpecialHeaderDurationObserver(h));
                    }
                }
                VideoResources videoResources2 = this.resource;
                // Comparing against Boolean.TRUE lets a null resource fall through to the URL
                // branch, which then loads a null URL.
                if (Intrinsics.areEqual(videoResources2 == null ? null : videoResources2.useBitmapThumbnail, Boolean.TRUE)) {
                    ImageView imageView = h.thumbnailIv;
                    VideoResources videoResources3 = this.resource;
                    loadThumbnail(imageView, (videoResources3 == null || videoResources3.thumbnail == null) ? null : videoResources3.thumbnail.getValue());
                    VideoResources videoResources4 = this.resource;
                    if (((videoResources4 == null || videoResources4.thumbnail == null) ? null : videoResources4.thumbnail.getValue()) == null) {
                        VideoResources videoResources5 = this.resource;
                        if (videoResources5 != null && videoResources5.thumbnail != null) {
                            videoResources5.thumbnail.observe(SniffVideoDialog.this.lifecycleOwner, new SpecialHeaderThumbnailObserver(this, h));
                        }
                    }
                } else {
                    ImageView imageView2 = h.thumbnailIv;
                    VideoResources videoResources6 = this.resource;
                    loadThumbnailUrl(imageView2, videoResources6 != null ? videoResources6.thumbnailUrl : null);
                }
            } else if (videoViewHolder instanceof SpecialVideoViewHolder) {
                SpecialVideoViewHolder h2 = (SpecialVideoViewHolder) videoViewHolder;
                // Position 0 is the header, so row position 1 maps to videos index 0.
                Video video = videos.get(position - 1);
                h2.qualityTv.setText(video.quality);
                h2.typeTv.setText(video.getType());
                // The radio button is driven by selectedVideos, not by its own state, so it shows
                // correctly after recycling.
                h2.radioButton.setChecked(SniffVideoDialog.this.selectedVideos.containsKey(video.id));
                // This branch reads size.getValue() without a null check on size itself, unlike
                // the normal row.
                if (video.size.getValue() != null) {
                    TextView textView3 = h2.sizeTv;
                    Context context = SniffVideoDialog.this.context;
                    Long value = video.size.getValue();
                    Intrinsics.checkNotNullParameter(context, "context");
                    // A negative byte count is treated like a missing one and replaced by a string
                    // resource instead of being formatted.
                    String sizeText = (value == null || value.longValue() < 0) ? null : Formatter.formatFileSize(context, value.longValue());
                    if (sizeText == null) {
                        sizeText = AppUtils.getStringRes(2131954157);
                    }
                    textView3.setText(sizeText);
                } else {
                    // While the size is pending a placeholder string is shown and the observer
                    // rewrites the row once a value is posted.
                    h2.sizeTv.setText(AppUtils.getStringRes(2131952339));
                    video.size.observe(SniffVideoDialog.this.lifecycleOwner, new SpecialVideoSizeObserver(h2, SniffVideoDialog.this));
                }
                // The last video sits at adapter position videos.size() because of the header;
                // with 3 videos that is position 3, whose divider is hidden (INVISIBLE keeps its
                // space) while the others stay VISIBLE.
                if (h2.getAdapterPosition() == videos.size()) {
                    h2.lineView.setVisibility(4);
                } else {
                    h2.lineView.setVisibility(0);
                }
            } else if (videoViewHolder instanceof NormalVideoViewHolder) {
                NormalVideoViewHolder h3 = (NormalVideoViewHolder) videoViewHolder;
                // Outside mode 1 the position indexes resources directly, with no header offset.
                VideoResources videoResources = resources.get(position);
                h3.nameTv.setText(videoResources.getDisplayName());
                if (videoResources.useBitmapThumbnail) {
                    loadThumbnail(h3.thumbnailIv, videoResources.thumbnail.getValue());
                    if (videoResources.thumbnail.getValue() == null) {
                        videoResources.thumbnail.observe(SniffVideoDialog.this.lifecycleOwner, new NormalVideoThumbnailObserver(this, h3));
                    }
                } else {
                    loadThumbnailUrl(h3.thumbnailIv, videoResources.thumbnailUrl);
                }
                // The first video stands for the whole resource: its type, id, duration and size
                // fill the row, and a resource with no videos shows "--" and placeholders.
                Video firstVideo = CollectionsKt.firstOrNull(videoResources.videos);
                TextView textView4 = h3.typeTv;
                String type = firstVideo == null ? null : firstVideo.getType();
                if (type == null) {
                    type = "--";
                }
                textView4.setText(type);
                // The checkbox is checked when the first video's id is a key in selectedVideos;
                // with no first video the lookup uses a null key.
                h3.checkBox.setChecked(SniffVideoDialog.this.selectedVideos.containsKey(firstVideo == null ? null : firstVideo.id));
                // A recycled holder may still carry an observer from the resource it showed
                // before; removing it first stops that older LiveData from writing its duration
                // into this row.
                if (h3.durationData != null) {
                    h3.durationData.removeObserver(h3.durationObserver);
                    h3.durationData = null;
                    h3.durationObserver = null;
                }
                if (((firstVideo == null || firstVideo.duration == null) ? null : firstVideo.duration.getValue()) != null) {
                    h3.durationTv.setText(MediaUtils.formatDuration(firstVideo.duration.getValue()));
                } else {
                    h3.durationTv.setText("--:--");
                    if (firstVideo != null && firstVideo.duration != null) {
                        // The observer and its LiveData are stored together so the next bind can
                        // remove exactly this pair.
                        h3.durationObserver = new NormalVideoDurationObserver(h3);
                        h3.durationData = firstVideo.duration;
                        firstVideo.duration.observe(SniffVideoDialog.this.lifecycleOwner, h3.durationObserver);
                    }
                }
                // Same size handling as the mode-1 row: negative counts fall back to a string
                // resource, and a pending value gets a placeholder and an observer.
                if (((firstVideo == null || firstVideo.size == null) ? null : firstVideo.size.getValue()) != null) {
                    TextView textView5 = h3.sizeTv;
                    Context context2 = SniffVideoDialog.this.context;
                    Long value2 = firstVideo.size.getValue();
                    Intrinsics.checkNotNullParameter(context2, "context");
                    String sizeText2 = (value2 == null || value2.longValue() < 0) ? null : Formatter.formatFileSize(context2, value2.longValue());
                    if (sizeText2 == null) {
                        sizeText2 = AppUtils.getStringRes(2131954157);
                    }
                    textView5.setText(sizeText2);
                } else {
                    h3.sizeTv.setText(AppUtils.getStringRes(2131952339));
                    if (firstVideo != null && firstVideo.size != null) {
                        firstVideo.size.observe(SniffVideoDialog.this.lifecycleOwner, new NormalVideoSizeObserver(h3, SniffVideoDialog.this));
                    }
                }
                // The divider is hidden on the last resource, for example at position 4 when there
                // are 5 resources.
                if (h3.getAdapterPosition() == resources.size() - 1) {
                    h3.lineView.setVisibility(4);
                } else {
                    h3.lineView.setVisibility(0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            VideoViewHolder videoViewHolder;
            Intrinsics.checkNotNullParameter(parent, "parent");
            // 1001 builds the header, 1002 a mode-1 video row, and any other type, including the
            // default from getItemViewType, a normal resource row.
            if (viewType != 1001) {
                if (viewType != 1002) {
                    View inflate = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_normal_video, parent, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n                            .inflate(R.layout.item_normal_video, parent, false)");
                    NormalVideoViewHolder normalVideoViewHolder = new NormalVideoViewHolder(inflate);
                    videoViewHolder = normalVideoViewHolder;
                    // In a normal row a tap anywhere on the row goes to the select listener, while
                    // the pencil icon goes to the rename listener; both get the holder, adapter
                    // and dialog.
                    normalVideoViewHolder.itemView.setOnClickListener(new NormalVideoSelectClickListener(normalVideoViewHolder, this, SniffVideoDialog.this));
                    normalVideoViewHolder.editNameIv.setOnClickListener(new NormalVideoRenameClickListener(normalVideoViewHolder, this, SniffVideoDialog.this));
                } else {
                    View inflate2 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_special_video, parent, false);
                    Intrinsics.checkNotNullExpressionValue(inflate2, "from(parent.context)\n                            .inflate(R.layout.item_special_video, parent, false)");
                    SpecialVideoViewHolder specialVideoViewHolder = new SpecialVideoViewHolder(inflate2);
                    videoViewHolder = specialVideoViewHolder;
                    // In a mode-1 row the whole row is the click target; the listener gets the
                    // adapter, holder and dialog.
                    specialVideoViewHolder.itemView.setOnClickListener(new VideoItemClickListener(this, specialVideoViewHolder, SniffVideoDialog.this));
                }
            } else {
                View inflate3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_special_video_header, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "from(parent.context)\n                            .inflate(R.layout.item_special_video_header, parent, false)");
                SpecialVideoHeaderViewHolder specialVideoHeaderViewHolder = new SpecialVideoHeaderViewHolder(inflate3);
                videoViewHolder = specialVideoHeaderViewHolder;
                // The header itself has no click listener; only its rename icon reacts.
                specialVideoHeaderViewHolder.editNameIv.setOnClickListener(new SpecialHeaderRenameClickListener(this, SniffVideoDialog.this, specialVideoHeaderViewHolder));
            }
            return videoViewHolder;
        }
    }

    /**
     * Shown in place of videosGroup when showVideos is called with mode 3.
     */
    public final Group banGroup;
    /**
     * Callbacks stored by showVideos and set to null in mode 3; they are exposed for the click
     * listeners that get this dialog.
     */
    public Function1<? super List<DownloadVideo>, Unit> onVideosSelected;
    public Function2<? super Integer, ? super Integer, Unit> onQualitySelected;
    public final Context context;
    public final Group videosGroup;
    public final LifecycleOwner lifecycleOwner;
    public final BottomSheetDialog bottomSheet;
    public final View contextView;
    public final View downloadButton;
    public final VideosAdapter adapter;
    /**
     * Picked videos keyed by video id, so picking the same id twice keeps one entry.
     */
    public final HashMap<String, DownloadVideo> selectedVideos;
    public final DownloadPreferences preferences;

    public SniffVideoDialog(Context context, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.bottomSheet = new BottomSheetDialog(context);

        // Inflated without a parent because the view is handed to the bottom sheet with
        // setContentView below.
        this.contextView = LayoutInflater.from(context).inflate(R.layout.dialog_sniff_video, null, false);
        this.adapter = new VideosAdapter();
        this.selectedVideos = new HashMap<>();
        this.preferences = new DownloadPreferences(context.getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE));
        View findViewById = this.contextView.findViewById(R.id.videosRv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "contextView.findViewById(R.id.videosRv)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        View findViewById2 = this.contextView.findViewById(R.id.downloadBt);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "contextView.findViewById(R.id.downloadBt)");
        this.downloadButton = findViewById2;
        View findViewById3 = this.contextView.findViewById(R.id.videosGroup);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "contextView.findViewById(R.id.videosGroup)");
        this.videosGroup = (Group) findViewById3;
        View findViewById4 = this.contextView.findViewById(R.id.banGroup);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "contextView.findViewById(R.id.banGroup)");
        this.banGroup = (Group) findViewById4;
        // The close icon is only needed here to attach its dismiss listener, so it is not kept in
        // a field.
        View findViewById5 = this.contextView.findViewById(R.id.closeIv);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "contextView.findViewById(R.id.closeIv)");
        // The adapter must be set before the first showVideos call fills its lists and calls
        // notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.adapter);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The height cap applies only when the RecyclerView sits in a ConstraintLayout; with other
        // parents it is skipped.
        ConstraintLayout.LayoutParams params = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (params != null) {
            // Caps the list at 53% of the screen height, truncated to int; a 2000 px screen gives
            // a limit of 1060 px.
            params.matchConstraintMaxHeight = (int) (0.53f * MediaUtils.getScreenHeight());
        }
        // The map was just created empty, so the button starts disabled.
        this.downloadButton.setEnabled(!this.selectedVideos.isEmpty());
        this.downloadButton.setOnClickListener(new DownloadSelectedClickListener(this));
        findViewById5.setOnClickListener(new DismissClickListener2(this));
        this.bottomSheet.setContentView(this.contextView);
        this.bottomSheet.setOnShowListener(new SniffVideoShowListener(this));
        // With skipCollapsed the sheet skips the collapsed state when it is dragged down and hides
        // instead.
        this.bottomSheet.getBehavior().setSkipCollapsed(true);
    }

    /**
     * The button does not follow selectedVideos by itself; it only changes when this is called
     * after the map changes.
     */
    public static final void updateDownloadState(SniffVideoDialog dialog) {
        dialog.downloadButton.setEnabled(!dialog.selectedVideos.isEmpty());
    }

    /**
     * The mode argument only picks between the ban view (3) and the list; the list layout comes
     * from the entity's type. A null entity keeps the current list and selection but still
     * replaces the callbacks and shows the sheet.
     */
    public final void showVideos(SniffVideoEntity sniffVideoEntity, int mode, Function1<? super List<DownloadVideo>, Unit> function1, Function2<? super Integer, ? super Integer, Unit> function2) {
        // Mode 3 shows the ban view instead of the video list
        if (mode == 3) {
            // VISIBLE for the ban group and GONE for the list, so the list takes no space.
            this.banGroup.setVisibility(0);
            this.videosGroup.setVisibility(8);
            this.onVideosSelected = null;
            this.onQualitySelected = null;
            // Every list, the selection and the mode-1 fields are cleared, so nothing from an
            // earlier call can still be shown or downloaded.
            this.adapter.resources.clear();
            this.adapter.videos.clear();
            this.selectedVideos.clear();
            this.adapter.resource = null;
            this.adapter.video = null;
            this.adapter.notifyDataSetChanged();
        } else {
            this.banGroup.setVisibility(8);
            this.videosGroup.setVisibility(0);
            this.onVideosSelected = function1;
            this.onQualitySelected = function2;
            if (sniffVideoEntity != null) {
                // Old rows and picks are dropped before refilling, so each call starts from an
                // empty selection.
                this.adapter.resources.clear();
                this.adapter.videos.clear();
                this.selectedVideos.clear();
                this.adapter.resource = null;
                this.adapter.video = null;
                // The entity's type, not the mode argument, decides which adapter layout is used.
                this.adapter.mode = sniffVideoEntity.type;
                // Type 1: a single resource listed with a header and one row per quality
                if (this.adapter.mode == 1) {
                    // Only the first resource in the values' iteration order is shown in mode 1;
                    // any others are ignored.
                    VideoResources videoResources = CollectionsKt.firstOrNull(CollectionsKt.toList(sniffVideoEntity.resources.values()));
                    if (videoResources != null) {
                        this.adapter.resource = videoResources;
                        Video defaultVideo = null;
                        // The first video flagged as default becomes the header's duration source;
                        // if none is flagged, adapter.video stays null and the header shows
                        // "--:--".
                        for (Video video : videoResources.videos) {
                            if (video.isDefault()) {
                                defaultVideo = video;
                                break;
                            }
                        }
                        this.adapter.video = defaultVideo;
                        this.adapter.videos.addAll(videoResources.videos);
                        // The pre-selected video is the first in the list, which need not be the
                        // default one; its entry is keyed by id and named by buildName, e.g. title
                        // "Clip", quality "1080p", type "mp4" gives "Clip_1080p.mp4".
                        Video firstVideo = CollectionsKt.firstOrNull(videoResources.videos);
                        if (firstVideo != null) {
                            String name = this.adapter.buildName(videoResources.getTitle(), firstVideo.quality, firstVideo.getType());
                            this.selectedVideos.put(firstVideo.id, new DownloadVideo(name, firstVideo.id, firstVideo.duration, firstVideo.size,
                                    firstVideo.quality, firstVideo.getType(), videoResources.useBitmapThumbnail, videoResources.thumbnailUrl,
                                    videoResources.thumbnail));
                        }
                    }
                } else {
                    // Every resource becomes one row and nothing is pre-selected, so the download
                    // button ends up disabled until a row is picked.
                    this.adapter.resources.addAll(CollectionsKt.toList(sniffVideoEntity.resources.values()));
                }
                // The button state is updated from the refilled map before the list redraws.
                updateDownloadState(this);
                this.adapter.notifyDataSetChanged();
            }
        }
        // The sheet is shown in every case, including mode 3 and a null entity.
        this.bottomSheet.show();
    }
}
