/*
 * Shows the videos found on a page in a bottom sheet and collects which ones the user wants to
 * download. showResult resets the adapter and the selection from a SniffVideoEntity, then shows
 * the sheet. VideosAdapter draws either a flat list of resources or, in mode 1, a header row
 * followed by one row per quality of a single resource. The selection lives in selectData, keyed
 * by video URL. The adapter rows, the click listeners that receive this dialog and the download
 * button all share it, and the button's enabled state follows it through updateDownloadEnabled.
 * confirmSelection passes the chosen entries to the callback given to showResult and then empties
 * the map.
 */
package com.renrafen.velrevel.browser.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.AppContextHolder;
import app.browser.dialog.BottomSheetShowListener;
import app.browser.dialog.FileSizeObserver;
import app.browser.dialog.HeaderRenameClickListener;
import app.browser.dialog.HeaderThumbnailObserver;
import app.browser.dialog.HeaderTimeObserver;
import app.browser.dialog.NormalVideoRenameClickListener;
import app.browser.dialog.NormalVideoSizeObserver;
import app.browser.dialog.SniffDownloadClickListener;
import app.browser.dialog.SniffVideoCloseListener;
import app.browser.dialog.SpecialVideoSelectClickListener;
import app.browser.dialog.VideoSelectClickListener;
import app.browser.dialog.VideoSizeObserver;
import app.browser.dialog.VideoThumbnailObserver;
import app.browser.settings.DownloadPreferences;
import app.browser.sniff.DownloadVideo;
import app.browser.sniff.SniffVideoEntity;
import app.browser.sniff.Video;
import app.browser.sniff.VideoResources;
import app.browser.util.DateFormatter;
import app.browser.util.RoundedCornerTransform;
import app.launcher.util.LauncherUtils;

import j.d.a.l.s.c.x;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SniffVideoDialog {
    public final BottomSheetDialog sheetDialog;
    public final View contextView;
    /**
     * A single adapter instance is reused across every showResult call; its lists are cleared and
     * refilled rather than replaced.
     */
    public final VideosAdapter adapter = new VideosAdapter();

    /**
     * The current selection, keyed by video URL, so two videos with the same URL share one entry.
     * The download button is enabled only while this map is non-empty, so code that changes it
     * should call updateDownloadEnabled afterwards.
     */
    public final HashMap<String, DownloadVideo> selectData = new HashMap<>();
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Built once from a private SharedPreferences file in the constructor and kept for the
     * lifetime of the dialog.
     */
    public final DownloadPreferences preferences;

    public final Group videosGroup;
    public final Group banGroup;
    public final View downloadButton;

    /**
     * Assigned by showResult from its selectCallback argument in the non-ban branch; the ban
     * branch leaves it as it was.
     */
    public Function2<? super Integer, ? super Integer, Unit> countCallback;
    /**
     * Receives the selected downloads in confirmSelection; it is set to null when showResult is
     * called with type 3, so a later confirmation delivers nothing.
     */
    public Function1<? super List<DownloadVideo>, Unit> selectionCallback;

    /**
     * Wires the whole sheet up front, so showResult only has to refill data and show it. The
     * layout is inflated with a null parent because the dialog becomes its container through
     * setContentView.
     */
    public SniffVideoDialog(@NonNull Context context, @NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.sheetDialog = new BottomSheetDialog(context);
        this.contextView = LayoutInflater.from(context)
                .inflate(R.layout.browser2_dialog_sniff_video, null, false);

        SharedPreferences sp = context.getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE);
        preferences = new DownloadPreferences(sp);

        RecyclerView recyclerView = contextView.findViewById(R.id.videosRv);
        downloadButton = contextView.findViewById(R.id.downloadBt);
        videosGroup = contextView.findViewById(R.id.videosGroup);
        banGroup = contextView.findViewById(R.id.banGroup);
        View cancelImageView = contextView.findViewById(R.id.closeIv);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // The list height is capped only when the RecyclerView sits in a ConstraintLayout. With
        // any other parent the cap is skipped and the list keeps its layout height.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            final float HEIGHT_RATIO = 0.53f;
            DisplayMetrics displayMetrics = AppContextHolder.getInstance().context.getResources().getDisplayMetrics();
            // The cap is a fraction of the screen height, e.g. a 2000 px tall display gives a
            // maximum of (int)(2000 * 0.53) = 1060 px, so long lists scroll instead of filling the
            // screen.
            constraintLayoutParams.matchConstraintMaxHeight = (int) (displayMetrics.heightPixels * HEIGHT_RATIO);
        }
        // selectData is always empty at this point, so the button starts disabled.
        downloadButton.setEnabled(!selectData.isEmpty());
        downloadButton.setOnClickListener(new SniffDownloadClickListener(this));
        cancelImageView.setOnClickListener(new SniffVideoCloseListener(this));

        sheetDialog.setContentView(contextView);
        sheetDialog.setOnShowListener(new BottomSheetShowListener(this));
        // With collapsing skipped, the sheet moves between expanded and hidden and never stops at
        // a half-height state.
        sheetDialog.getBehavior().setSkipCollapsed(true);
    }


    /**
     * Runs when the user confirms the download; the listener classes that receive this dialog can
     * reach it.
     */
    public final void confirmSelection() {
        Function1<? super java.util.List<DownloadVideo>, Unit> callback = selectionCallback;
        if (callback != null) {
            Collection<DownloadVideo> values = selectData.values();
            // The callback receives the map's values passed through n.h.h_2.M, not the map itself,
            // so it sees the entries without their URL keys.
            callback.invoke(n.h.h_2.M(values));
        }
        // The map is cleared even when no callback is set, so a selection never survives a
        // confirmation.
        selectData.clear();
    }


    /**
     * type 3 switches the sheet to the ban notice and wipes all state. Any other type shows the
     * list and stores both callbacks. When data is null in that case, the previous list and
     * selection stay as they were and the sheet is shown again unchanged.
     */
    public final void showResult(@Nullable SniffVideoEntity data, int type,
                                 @Nullable Function1<? super List<DownloadVideo>, Unit> callback,
                                 @Nullable Function2<? super Integer, ? super Integer, Unit> selectCallback) {
        // Type 3: sniffing is banned, show the ban notice instead of the list
        if (type == 3) {
            banGroup.setVisibility(View.VISIBLE);
            videosGroup.setVisibility(View.GONE);
            selectionCallback = null;
            adapter.resources.clear();
            adapter.videos.clear();
            selectData.clear();
            adapter.selectedResource = null;
            adapter.selectedVideo = null;
            // The selection was just cleared, so this always disables the download button.
            updateDownloadEnabled(this);
            adapter.notifyDataSetChanged();
        } else {
            banGroup.setVisibility(View.GONE);
            videosGroup.setVisibility(View.VISIBLE);
            selectionCallback = callback;
            countCallback = selectCallback;
            if (data != null) {
                adapter.resources.clear();
                adapter.videos.clear();
                selectData.clear();
                adapter.selectedResource = null;
                adapter.selectedVideo = null;
                // mode is copied from the entity before any rows are added, because getItemCount
                // and getItemViewType read it to choose between the two layouts.
                adapter.mode = data.parseType;
                // Mode 1: a single resource offered in several qualities
                if (adapter.mode == 1) {
                    // Mode 1 uses a single resource taken from the entity's resources through
                    // n.h.h_2.m; if that yields null, the list stays empty apart from the header
                    // row that getItemCount always counts in this mode.
                    VideoResources resources = n.h.h_2.m(n.h.h_2.M(data.resources.values()));
                    if (resources != null) {
                        adapter.selectedResource = resources;
                        Video selected = null;
                        // selectedVideo is the first entry for which isVideo() returns true; if
                        // none does, it stays null and the header falls back to its placeholder
                        // texts.
                        for (Video candidate : resources.videos) {
                            if (candidate.isVideo()) {
                                selected = candidate;
                                break;
                            }
                        }
                        adapter.selectedVideo = selected;
                        adapter.videos.addAll(resources.videos);
                        // One quality is pre-selected so the download button is enabled as soon as
                        // the sheet opens in this mode. The row is keyed by its URL, which is how
                        // the radio buttons recognise it as checked.
                        Video video = n.h.h_2.m(resources.videos);
                        if (video != null) {
                            // The file name joins the resource's playable name, the quality and
                            // the extension, e.g. "clip", "720p", "mp4" gives "clip_720p.mp4".
                            String name = adapter.buildFileName(resources.getPlayableFileName(), video.quality, video.getExtension());
                            selectData.put(video.url, new DownloadVideo(name, video.url,
                                    video.duration, video.size, video.quality, video.getExtension(),
                                    resources.isBitmapThumbnail, resources.thumbnailUrl, resources.thumbnail));
                        }
                    }
                } else {
                    // In every mode other than 1, each resource becomes its own row and nothing is
                    // pre-selected.
                    adapter.resources.addAll(n.h.h_2.M(data.resources.values()));
                }
                updateDownloadEnabled(this);
                adapter.notifyDataSetChanged();
            }
        }
        sheetDialog.show();
    }

    /**
     * Static so the listener classes, which are handed this dialog, can refresh the button after
     * they change selectData.
     */
    public static void updateDownloadEnabled(SniffVideoDialog dialog) {
        dialog.downloadButton.setEnabled(!dialog.selectData.isEmpty());
    }

    /**
     * Common base type so onBindViewHolder can accept any of the three holders and then branch on
     * the concrete class.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for one resource in the flat list: a checkbox, thumbnail, duration, name, type and size,
     * plus a rename button and a divider line.
     */
    public static final class NormalVideoViewHolder extends VideoViewHolder {
        public final CheckBox checkBox;
        public final ImageView thumbnail;
        public final TextView durationText;
        public final TextView nameText;
        public final TextView typeText;
        public final TextView sizeText;
        public final ImageView editNameButton;
        public final View lineView;

        public NormalVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkbox);
            thumbnail = itemView.findViewById(R.id.thumbnailIv);
            durationText = itemView.findViewById(R.id.durationTv);
            nameText = itemView.findViewById(R.id.nameTv);
            typeText = itemView.findViewById(R.id.typeTv);
            sizeText = itemView.findViewById(R.id.sizeTv);
            editNameButton = itemView.findViewById(R.id.editNameIv);
            lineView = itemView.findViewById(R.id.lineView);
        }
    }

    /**
     * Row for one quality of the single resource shown in mode 1; a radio button marks the chosen
     * quality.
     */
    public static final class SpecialVideoViewHolder extends VideoViewHolder {
        public final RadioButton radioButton;
        public final TextView qualityText;
        public final TextView typeText;
        public final TextView sizeText;
        public final View lineView;

        public SpecialVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radioButton);
            qualityText = itemView.findViewById(R.id.qualityTv);
            typeText = itemView.findViewById(R.id.typeTv);
            sizeText = itemView.findViewById(R.id.sizeTv);
            lineView = itemView.findViewById(R.id.lineView);
        }
    }

    /**
     * Header at position 0 in mode 1, showing the shared thumbnail, name and duration of the
     * selected resource and video.
     */
    public static final class SpecialVideoHeaderViewHolder extends VideoViewHolder {
        public final ImageView thumbnail;
        public final TextView durationText;
        public final TextView nameText;
        public final ImageView editNameButton;

        public SpecialVideoHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnailIv);
            durationText = itemView.findViewById(R.id.durationTv);
            nameText = itemView.findViewById(R.id.nameTv);
            editNameButton = itemView.findViewById(R.id.editNameIv);
        }
    }

    /**
     * Non-static so that bind and create code can read selectData, context and lifecycleOwner from
     * the enclosing dialog. Its public fields are filled directly by showResult, which then calls
     * notifyDataSetChanged.
     */
    public final class VideosAdapter extends RecyclerView.Adapter {
        @Nullable
        public VideoResources selectedResource;
        @Nullable
        public Video selectedVideo;
        public final List<VideoResources> resources = new ArrayList<>();
        public final List<Video> videos = new ArrayList<>();
        public int mode;

        /**
         * A null name becomes "Video", e.g. (null, "480p", "mp4") gives "Video_480p.mp4". A null
         * quality or extension is concatenated as the text "null".
         */
        public final String buildFileName(@Nullable String name, String quality, String extension) {
            if (name == null) {
                name = "Video";
            }
            return name + "_" + quality + "." + extension;
        }

        /**
         * Used when the resource carries a Bitmap thumbnail. A null bitmap is still passed on, and
         * the placeholder drawable is supplied alongside it.
         */
        public final void loadBitmapThumbnail(@NonNull ImageView imageView, @Nullable Bitmap bitmap) {
            int placeholder = R.drawable.browser2_ic_download_video_placeholder;
            j.d.a.l.s.c.i_2 transformation = new j.d.a.l.s.c.i_2();
            // The 4 dp corner size is converted to pixels once here and also passed, as a float,
            // to RoundedCornerTransform together with a fixed stroke colour and a 1 dp stroke
            // width.
            int imageCorner = LauncherUtils.dpToPxInt(4);
            x corner = new x(imageCorner);
            int strokeWidth = 1;
            j.d.a.c.f(imageView)
                    .m(bitmap)
                    .n(placeholder)
                    .K(transformation, corner,
                            new RoundedCornerTransform(LauncherUtils.dpToPx(4.0f),
                                    Color.parseColor("#E5E5E5"),
                                    LauncherUtils.dpToPx(strokeWidth))
                    )
                    .T(imageView);
        }

        /**
         * Used when the resource only has a thumbnail URL; the placeholder drawable is passed to
         * two calls in the chain, along with 0L.
         */
        public final void loadUrlThumbnail(@NonNull ImageView imageView, @Nullable String url) {
            int placeholder = R.drawable.browser2_ic_download_video_placeholder;
            j.d.a.l.s.c.i_2 transformation = new j.d.a.l.s.c.i_2();
            int imageCorner = LauncherUtils.dpToPxInt(4);
            x corner = new x(imageCorner);
            int strokeWidth = 1;

            j.d.a.c.f(imageView)
                    .s(url).p(0L)
                    .y(placeholder)
                    .n(placeholder)
                    .K(transformation, corner,
                            new RoundedCornerTransform(LauncherUtils.dpToPx(4.0f),
                                    Color.parseColor("#E5E5E5"),
                                    LauncherUtils.dpToPx(strokeWidth))
                    )
                    .T(imageView);
        }

        @Override
        public int getItemCount() {
            // Mode 1 counts one extra row for the header, e.g. 3 qualities give 4 rows; any other
            // mode has one row per resource.
            return mode == 1 ? videos.size() + 1 : resources.size();
        }

        @Override
        public int getItemViewType(int position) {
            // In mode 1 the first row is the header, the rest are quality rows
            if (mode == 1) {
                // 1001 is the header and 1002 a quality row; these constants must match the cases
                // in onCreateViewHolder.
                return position == 0 ? 1001 : 1002;
            }
            // Outside mode 1 the default view type is returned, which reaches the default case in
            // onCreateViewHolder and creates a normal row.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VideoViewHolder holder;
            switch (viewType) {
                case 1001:
                    View header = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.browser2_item_special_video_header, parent, false);
                    holder = new SpecialVideoHeaderViewHolder(header);
                    ((SpecialVideoHeaderViewHolder) holder).editNameButton.setOnClickListener(new HeaderRenameClickListener(this, SniffVideoDialog.this, (SpecialVideoHeaderViewHolder) holder));
                    break;
                case 1002:
                    View item = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.browser2_item_special_video, parent, false);
                    holder = new SpecialVideoViewHolder(item);
                    holder.itemView.setOnClickListener(new SpecialVideoSelectClickListener(this, (SpecialVideoViewHolder) holder, SniffVideoDialog.this));
                    break;
                default:
                    View normalVideo = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.browser2_item_normal_video, parent, false);
                    holder = new NormalVideoViewHolder(normalVideo);
                    holder.itemView.setOnClickListener(new VideoSelectClickListener((NormalVideoViewHolder) holder, this, SniffVideoDialog.this));
                    ((NormalVideoViewHolder) holder).editNameButton.setOnClickListener(new NormalVideoRenameClickListener((NormalVideoViewHolder) holder, this, SniffVideoDialog.this));
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            if (viewHolder instanceof SpecialVideoHeaderViewHolder) {
                SpecialVideoHeaderViewHolder headerViewHolder = (SpecialVideoHeaderViewHolder) viewHolder;
                // "file" stands in for the name while no resource is selected.
                headerViewHolder.nameText.setText(selectedResource == null ? "file" : selectedResource.getBaseName());
                Long duration = selectedVideo != null && selectedVideo.duration != null ? selectedVideo.duration.getValue() : null;
                if (duration != null) {
                    headerViewHolder.durationText.setText(DateFormatter.INSTANCE
                            .formatDuration(selectedVideo != null && selectedVideo.duration != null ? selectedVideo.duration.getValue() : null));
                } else {
                    // While the duration has no value yet, a placeholder is shown and
                    // HeaderTimeObserver, tied to lifecycleOwner, is registered to update the text
                    // when it arrives.
                    headerViewHolder.durationText.setText("--:--");

                    if (selectedVideo != null && selectedVideo.duration != null)
                        selectedVideo.duration.observe(lifecycleOwner, new HeaderTimeObserver(headerViewHolder));
                }

                // Boolean.TRUE.equals treats a missing resource the same as a false flag, so the
                // URL path is taken.
                if (Boolean.TRUE.equals(selectedResource == null ? null : selectedResource.isBitmapThumbnail)) {
                    Bitmap bitmap = selectedResource != null && selectedResource.thumbnail != null ? selectedResource.thumbnail.getValue() : null;

                    loadBitmapThumbnail(headerViewHolder.thumbnail, bitmap);
                    // An observer is registered only while the bitmap is still missing, so that
                    // HeaderThumbnailObserver can fill it in later.
                    if (selectedResource != null && selectedResource.thumbnail != null && selectedResource.thumbnail.getValue() == null)
                        selectedResource.thumbnail.observe(lifecycleOwner, new HeaderThumbnailObserver(this, headerViewHolder));
                } else {
                    loadUrlThumbnail(headerViewHolder.thumbnail, selectedResource != null ? selectedResource.thumbnailUrl : null);
                }
            } else if (viewHolder instanceof SpecialVideoViewHolder) {
                final SpecialVideoViewHolder videoViewHolder = (SpecialVideoViewHolder) viewHolder;
                // Quality rows start at position 1, so position 1 maps to videos index 0.
                int videoIndex = position - 1;
                final Video video = videos.get(videoIndex);
                videoViewHolder.qualityText.setText(video.quality);
                videoViewHolder.typeText.setText(video.getExtension());
                // The radio button reflects selectData rather than holder state, so recycled rows
                // always show the current selection.
                videoViewHolder.radioButton.setChecked(selectData.containsKey(video.url));
                if (video.size.getValue() != null) {
                    Long size = video.size.getValue();
                    String formattedSize;
                    // Only non-negative sizes are formatted; a negative value shows the unknown
                    // string, e.g. 1500000 becomes a human-readable size and -1 becomes unknown.
                    if (size != null && size >= 0L) {
                        formattedSize = Formatter.formatFileSize(context, size);
                        if (formattedSize == null) {
                            formattedSize = LauncherUtils.getString(R.string.unknown);
                        }
                    } else {
                        formattedSize = LauncherUtils.getString(R.string.unknown);
                    }
                    videoViewHolder.sizeText.setText(formattedSize);
                } else {
                    // A size with no value yet shows a loading text and registers FileSizeObserver
                    // to fill it in later.
                    videoViewHolder.sizeText.setText(LauncherUtils.getString(R.string.download_loading_info));
                    video.size.observe(lifecycleOwner, new FileSizeObserver(videoViewHolder, SniffVideoDialog.this));
                }
                // The last quality row sits at position videos.size() because of the header, e.g.
                // 3 qualities put it at position 3; its divider is hidden.
                if (videoViewHolder.getAdapterPosition() == videos.size()) {
                    videoViewHolder.lineView.setVisibility(View.INVISIBLE);
                } else {
                    videoViewHolder.lineView.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof NormalVideoViewHolder) {
                final VideoResources resources = this.resources.get(position);
                NormalVideoViewHolder videoViewHolder = (NormalVideoViewHolder) viewHolder;
                videoViewHolder.nameText.setText(resources.getBaseName());
                if (resources.isBitmapThumbnail) {
                    loadBitmapThumbnail(videoViewHolder.thumbnail, resources.thumbnail.getValue());
                    if (resources.thumbnail.getValue() == null) {
                        resources.thumbnail.observe(lifecycleOwner, new VideoThumbnailObserver(this, videoViewHolder));
                    }
                } else {
                    loadUrlThumbnail(videoViewHolder.thumbnail, resources.thumbnailUrl);
                }
                // Each flat row describes its resource through the single video that n.h.h_2.m
                // returns from its list; when that is null, the row shows "--" and "--:--", and
                // its checkbox is not checked unless selectData holds a null key.
                final Video video = n.h.h_2.m(resources.videos);
                String extension = video == null || video.getExtension() == null ? "--" : video.getExtension();
                videoViewHolder.typeText.setText(extension);
                videoViewHolder.checkBox.setChecked(selectData.containsKey(video == null ? null : video.url));
                // The local variable is reused below for the size check, so after this block it no
                // longer holds a duration.
                Object duration = video != null && video.duration != null ? video.duration.getValue() : null;
                if (duration != null) {
                    videoViewHolder.durationText.setText(DateFormatter.INSTANCE
                            .formatDuration(video.duration.getValue()));
                } else {
                    videoViewHolder.durationText.setText("--:--");
                    if (video != null && video.duration != null)
                        video.duration.observe(lifecycleOwner, new NormalVideoSizeObserver(videoViewHolder));
                }
                duration = video != null && video.size != null ? video.size.getValue() : null;
                if (duration != null) {
                    Long size = video.size.getValue();
                    String formattedSize;
                    if (size != null && size >= 0L) {
                        formattedSize = Formatter.formatFileSize(context, size);
                        if (formattedSize == null) {
                            formattedSize = LauncherUtils.getString(R.string.unknown);
                        }
                    } else {
                        formattedSize = LauncherUtils.getString(R.string.unknown);
                    }
                    videoViewHolder.sizeText.setText(formattedSize);
                } else {
                    videoViewHolder.sizeText.setText(LauncherUtils.getString(R.string.download_loading_info));
                    if (video != null && video.size != null)
                        video.size.observe(lifecycleOwner, new VideoSizeObserver(videoViewHolder, SniffVideoDialog.this));
                }
                // The last resource row, at index resources.size() - 1, hides its divider so the
                // list ends without a trailing line.
                if (videoViewHolder.getAdapterPosition() == this.resources.size() - 1) {
                    videoViewHolder.lineView.setVisibility(View.INVISIBLE);
                } else {
                    videoViewHolder.lineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
