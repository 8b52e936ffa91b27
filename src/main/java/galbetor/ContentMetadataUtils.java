/*
 * Reads two ExoPlayer cache metadata entries: the content length stored under "exo_len", or -1
 * when absent, and the redirect URI parsed from "exo_redir", or null when absent.
 */
package galbetor;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataUtils {

 public static long getContentLength(ContentMetadata contentMetadata) {
  long value = contentMetadata.get("exo_len", -1L);
  return value;
 }

 @Nullable
 public static Uri getRedirectUri(ContentMetadata contentMetadata) {
  String value = contentMetadata.get("exo_redir", (String) null);
  return value != null ? Uri.parse(value) : null;
 }
}
