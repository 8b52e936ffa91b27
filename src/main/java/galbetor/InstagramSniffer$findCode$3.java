/*
 * Handles the HTTP reply to a media query for one shortcode. It parses the JSON into InsData and
 * builds a list of VideoInfo entries, either from the single video or from the video children of a
 * multi-item post. The result goes into the sniffer's cache under the shortcode and is then sent
 * to the sniff helper. Any failure along the way ends in an error toast.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.calculator.velrevel.browser.video.strategy.model.InsData;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class InstagramSniffer$findCode$3 implements Callback {
    /**
     * Comes from the page script and may be null or empty. In that case the cover falls back to
     * the media's display URL.
     */
    final String poster;
    final InstagramSniffer sniffer;
    final String code;

    InstagramSniffer$findCode$3(String poster, InstagramSniffer sniffer, String code) {
        this.poster = poster;
        this.sniffer = sniffer;
        this.code = code;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        // Network failures only print the stack and show a toast; nothing goes into the cache, so
        // a later findCode call for the same code queries again.
        e.printStackTrace();
        ToastHelper.showToast(2131953438, 0, 2, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ResponseBody body = response.body();
        // The body is read before the try block, so an IOException from reading it leaves
        // onResponse instead of showing the parse-error toast.
        String json = body != null ? body.string() : null;
        try {
            // A missing or empty body is treated like any other parse failure and jumps to the
            // catch block below.
            if (json == null || json.length() == 0) {
                throw new Exception();
            }
            InsData.Data data = new Gson().fromJson(json, InsData.class).getData();
            if (data != null) {
                InsData.Data.Media media = data.getShortcode_media();
                if (media != null) {
                    List<VideoInfo> videos = new ArrayList<>();
                    boolean isVideo = Intrinsics.areEqual(media.is_video(), Boolean.TRUE);
                    // Stays "auto" unless the dimensions can be read. For example, a width of 1080
                    // and a height of 1920 give "1080x1920".
                    String quality = "auto";
                    collect: {
                        if (isVideo) {
                            CharSequence videoUrl = media.getVideo_url();
                            if (videoUrl != null && videoUrl.length() != 0) {
                                String extension = UrlUtils.extensionFromUrl(media.getVideo_url());
                                // An exception here leaves quality as "auto", because quality is
                                // only assigned once the whole string is built.
                                try {
                                    StringBuilder builder = new StringBuilder();
                                    InsData.Data.Media.Children.Edge.Node.Dimen dimensions = media.getDimensions();
                                    if (dimensions != null) {
                                        StringBuilder withWidth = builder.append(dimensions.getWidth()).append('x');
                                        InsData.Data.Media.Children.Edge.Node.Dimen dimensionsAgain = media.getDimensions();
                                        quality = withWidth.append(dimensionsAgain != null ? dimensionsAgain.getHeight() : null).toString();
                                    }
                                } catch (Exception e) {
                                }
                                videos.add(new VideoInfo(extension, quality, media.getVideo_url()));
                                // A single video with a URL skips the children lookup. A post that
                                // is marked as video but has an empty URL falls through to the
                                // children instead.
                                break collect;
                            }
                        }
                        // a post with several items: collect every child that is a video
                        InsData.Data.Media.Children children = media.getEdge_sidecar_to_children();
                        List<InsData.Data.Media.Children.Edge> edges;
                        List<InsData.Data.Media.Children.Edge> videoEdges;
                        // A missing children block or edge list counts the same as having no video
                        // children.
                        if (children != null && (edges = children.getEdges()) != null) {
                            videoEdges = new ArrayList<>();
                            for (InsData.Data.Media.Children.Edge edge : edges) {
                                InsData.Data.Media.Children.Edge.Node node = edge.getNode();
                                if (node != null && Intrinsics.areEqual(node.is_video(), Boolean.TRUE)) {
                                    videoEdges.add(edge);
                                }
                            }
                        } else {
                            videoEdges = null;
                        }
                        // Throws when no child is a video, so a post with only images ends in the
                        // error toast.
                        if (videoEdges == null || videoEdges.isEmpty()) {
                            throw new Exception();
                        }
                        for (InsData.Data.Media.Children.Edge edge : videoEdges) {
                            if (edge.getNode() != null) {
                                CharSequence videoUrl = edge.getNode().getVideo_url();
                                // Children whose URL is missing or empty are skipped. If every
                                // child is skipped, the empty-list check below throws.
                                if (videoUrl == null || videoUrl.length() == 0) {
                                    continue;
                                }
                                String extension = UrlUtils.extensionFromUrl(edge.getNode().getVideo_url());
                                String edgeQuality = "auto";
                                try {
                                    StringBuilder builder = new StringBuilder();
                                    InsData.Data.Media.Children.Edge.Node.Dimen dimensions = edge.getNode().getDimensions();
                                    if (dimensions != null) {
                                        StringBuilder withWidth = builder.append(dimensions.getWidth()).append('x');
                                        InsData.Data.Media.Children.Edge.Node.Dimen dimensionsAgain = edge.getNode().getDimensions();
                                        edgeQuality = withWidth.append(dimensionsAgain != null ? dimensionsAgain.getHeight() : null).toString();
                                    }
                                } catch (Exception e) {
                                }
                                videos.add(new VideoInfo(extension, edgeQuality, edge.getNode().getVideo_url()));
                            }
                        }
                    }
                    if (videos.isEmpty()) {
                        throw new Exception();
                    }
                    String cover;
                    // Chooses the cover in this order: the script's poster, then the media's
                    // display URL, then an empty string.
                    if (poster != null && poster.length() != 0) {
                        cover = poster;
                    } else {
                        CharSequence displayUrl = media.getDisplay_url();
                        if (displayUrl != null && displayUrl.length() != 0) {
                            cover = media.getDisplay_url();
                        } else {
                            cover = "";
                        }
                    }
                    String mediaId = media.getId();
                    // The third argument is true when no cover was found. A missing media id
                    // becomes "unknown" here and again when the helper is called.
                    VideoResources resources = new VideoResources(mediaId == null ? "unknown" : mediaId, videos, cover.length() == 0, cover);
                    // Cached under the shortcode, so a repeat findCode for this code answers from
                    // memory without a request.
                    InstagramSniffer.accessVideoCache(sniffer).put(code, resources);
                    SniffVideoHelper2 helper = sniffer.getSniffHelper();
                    String id = media.getId();
                    helper.sniffAddVideos(id != null ? id : "unknown", resources);
                    return;
                }
            }
            // Reached when the data or the shortcode media object is null.
            throw new Exception();
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(2131953552, 0, 2, null);
        }
    }
}
