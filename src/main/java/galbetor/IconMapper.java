/*
 * Maps MIME types to document icon categories and loads the matching drawable. The static block
 * fills one shared map through register, which rejects a repeated key, so a duplicate entry makes
 * class setup fail. getDrawableFor tries an exact match first, then falls back on the top-level
 * type for audio and text, then on the Unknown category. The inverseColor flag picks each
 * category's dark variant.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.calculator.velrevel.filemgr.data.IconDocument;

import kotlin.text.StringsKt;

public final class IconMapper {
    public static final IconMapper instance = new IconMapper();
    /**
     * Read-only after class setup: only the static block writes to it, through register.
     */
    private static final ArrayMap<String, IconDocument> documentTypes;

    private IconMapper() {
    }

    static {
        // Must be assigned before the first register call below. The instance already exists,
        // because its initializer comes earlier in the source and so runs first.
        documentTypes = new ArrayMap<>();
        instance.register("application/vnd.android.package-archive", IconDocument.Apk);
        // Each group stores its category in one local and registers every type of that group
        // against it.
        IconDocument document = IconDocument.Audio;
        instance.register("application/ogg", document);
        instance.register("application/x-flac", document);
        IconDocument document2 = IconDocument.Code;
        instance.register("application/rdf+xml", document2);
        instance.register("application/rss+xml", document2);
        instance.register("application/x-object", document2);
        instance.register("application/xhtml+xml", document2);
        instance.register("text/css", document2);
        instance.register("text/html", document2);
        instance.register("text/xml", document2);
        instance.register("text/x-c++hdr", document2);
        instance.register("text/x-c++src", document2);
        instance.register("text/x-chdr", document2);
        instance.register("text/x-csrc", document2);
        instance.register("text/x-dsrc", document2);
        instance.register("text/x-csh", document2);
        instance.register("text/x-haskell", document2);
        instance.register("text/x-java", document2);
        instance.register("text/x-literate-haskell", document2);
        instance.register("text/x-pascal", document2);
        instance.register("text/x-tcl", document2);
        instance.register("text/x-tex", document2);
        instance.register("application/x-latex", document2);
        instance.register("application/x-texinfo", document2);
        instance.register("application/atom+xml", document2);
        instance.register("application/ecmascript", document2);
        instance.register("application/json", document2);
        instance.register("application/javascript", document2);
        instance.register("application/xml", document2);
        instance.register("text/javascript", document2);
        instance.register("application/x-javascript", document2);
        // Archives, compressed formats, disk images and package formats all share the Zip
        // category.
        IconDocument document3 = IconDocument.Zip;
        instance.register("application/mac-binhex40", document3);
        instance.register("application/rar", document3);
        instance.register("application/zip", document3);
        instance.register("application/x-apple-diskimage", document3);
        instance.register("application/x-debian-package", document3);
        instance.register("application/x-gtar", document3);
        instance.register("application/x-iso9660-image", document3);
        instance.register("application/x-lha", document3);
        instance.register("application/x-lzh", document3);
        instance.register("application/x-lzx", document3);
        instance.register("application/x-stuffit", document3);
        instance.register("application/x-tar", document3);
        instance.register("application/x-webarchive", document3);
        instance.register("application/x-webarchive-xml", document3);
        instance.register("application/gzip", document3);
        instance.register("application/x-7z-compressed", document3);
        instance.register("application/x-deb", document3);
        instance.register("application/x-rar-compressed", document3);
        instance.register("application/pdf", IconDocument.Pdf);
        IconDocument document4 = IconDocument.PPT;
        instance.register("application/vnd.stardivision.impress", document4);
        instance.register("application/vnd.sun.xml.impress", document4);
        instance.register("application/vnd.sun.xml.impress.template", document4);
        instance.register("application/x-kpresenter", document4);
        instance.register("application/vnd.oasis.opendocument.presentation", document4);
        instance.register("application/vnd.ms-powerpoint", document4);
        instance.register("application/vnd.openxmlformats-officedocument.presentationml.presentation", document4);
        instance.register("application/vnd.openxmlformats-officedocument.presentationml.template", document4);
        instance.register("application/vnd.openxmlformats-officedocument.presentationml.slideshow", document4);
        IconDocument document5 = IconDocument.Excel;
        instance.register("application/vnd.oasis.opendocument.spreadsheet", document5);
        instance.register("application/vnd.oasis.opendocument.spreadsheet-template", document5);
        instance.register("application/vnd.stardivision.calc", document5);
        instance.register("application/vnd.sun.xml.calc", document5);
        instance.register("application/vnd.sun.xml.calc.template", document5);
        instance.register("application/x-kspread", document5);
        instance.register("application/vnd.ms-excel", document5);
        instance.register("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", document5);
        instance.register("application/vnd.openxmlformats-officedocument.spreadsheetml.template", document5);
        IconDocument document6 = IconDocument.Text;
        instance.register("application/vnd.oasis.opendocument.text", document6);
        instance.register("application/vnd.oasis.opendocument.text-master", document6);
        instance.register("application/vnd.oasis.opendocument.text-template", document6);
        instance.register("application/vnd.oasis.opendocument.text-web", document6);
        instance.register("application/vnd.stardivision.writer", document6);
        instance.register("application/vnd.stardivision.writer-global", document6);
        instance.register("application/vnd.sun.xml.writer", document6);
        instance.register("application/vnd.sun.xml.writer.global", document6);
        instance.register("application/vnd.sun.xml.writer.template", document6);
        instance.register("application/x-abiword", document6);
        instance.register("application/x-kword", document6);
        instance.register("application/x-txt-compressed", document6);
        IconDocument document7 = IconDocument.Word;
        instance.register("application/msword", document7);
        instance.register("application/vnd.openxmlformats-officedocument.wordprocessingml.document", document7);
        instance.register("application/vnd.openxmlformats-officedocument.wordprocessingml.template", document7);
        // This key is not a standard MIME type; it gives folders their own icon through the same
        // lookup.
        instance.register("velreVel/folder", IconDocument.Folder);
    }

    /**
     * ArrayMap.put returns the value it replaced, so a non-null result means the type was already
     * registered. During static setup the thrown RuntimeException surfaces as
     * ExceptionInInitializerError, and the class cannot be used.
     */
    private final void register(String mimeType, IconDocument document) {
        if (documentTypes.put(mimeType, document) != null) {
            throw new RuntimeException(mimeType + " already registered!");
        }
    }

    /**
     * If the resource id does not resolve, Resources.NotFoundException is caught and the same
     * fixed drawable used for a null MIME type is returned.
     */
    private final Drawable loadIcon(Context context, int resId) {
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            // fallback drawable
            return ContextCompat.getDrawable(context, 2131231537);
        }
    }

    /**
     * True picks the category's dark resource id, false its normal one; both are resource ids for
     * loadIcon or ContextCompat.
     */
    private final int iconFor(IconDocument document, boolean inverseColor) {
        return inverseColor ? document.getDark() : document.getIcon();
    }

    /**
     * Only the exact-match path goes through loadIcon and its not-found fallback; the top-level
     * fallbacks below call ContextCompat directly.
     */
    public final Drawable getDrawableFor(Context context, String mimeType, boolean inverseColor) {
        IconDocument document = documentTypes.get(mimeType);
        if (document != null) {
            return loadIcon(context, iconFor(document, inverseColor));
        }
        // No null key is ever registered, so a null type misses the map and reaches this fixed
        // drawable.
        if (mimeType == null) {
            return ContextCompat.getDrawable(context, 2131231537);
        }
        // top-level type, the part before the first "/"
        String topLevelType = StringsKt.split(mimeType, new String[]{"/"}, false, 0).toArray(new String[0])[0];
        if (topLevelType.equals("audio")) {
            return ContextCompat.getDrawable(context, iconFor(IconDocument.Audio, inverseColor));
        }
        return topLevelType.equals("text") ? ContextCompat.getDrawable(context, iconFor(IconDocument.Text, inverseColor)) : ContextCompat.getDrawable(context, iconFor(IconDocument.Unknown, inverseColor));
    }
}
