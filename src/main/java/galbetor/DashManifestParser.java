/*
 * Downloads a DASH MPD document from a URL and pull-parses it into an MpdManifestList holding the
 * URL and every AdaptationSet found. Control descends MPD, Period, AdaptationSet, Representation
 * and BaseURL. Each level requires its own start tag and loops until its matching end tag. Unknown
 * child elements are consumed by skipElement, which keeps every loop aligned to its own level.
 * Missing attributes and text become empty strings, and any Exception while opening or parsing
 * makes parseManifest return null after closing the stream.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * DASH MPD 解析实现类。
 *
 * 结构：
 * - MPD -> Period -> AdaptationSet -> Representation -> BaseURL
 */
public final class DashManifestParser {

    /**
     * Missing contentType or mimeType attributes become empty strings. Each Representation child
     * is parsed in document order, and every other child element is skipped whole.
     */
    private final AdaptationSetVariant parseAdaptationSet(XmlPullParser parser) throws XmlPullParserException, IOException {
        ArrayList arrayList = new ArrayList();
        parser.require(XmlPullParser.START_TAG, null, "AdaptationSet");
        String contentType = parser.getAttributeValue(null, "contentType");
        String mimeType = "";
        if (contentType == null) {
            contentType = "";
        }
        String mimeTypeValue = parser.getAttributeValue(null, "mimeType");
        if (mimeTypeValue != null) {
            mimeType = mimeTypeValue;
        }
        // The loop ends at this element's own end tag,
        // because nested elements are consumed by their parsers or skipElement.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and whitespace events between children fall through and are ignored.
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (Intrinsics.areEqual(parser.getName(), "Representation")) {
                    arrayList.add(parseRepresentation(parser));
                } else {
                    skipElement(parser);
                }
            }
        }
        return new AdaptationSetVariant(contentType, mimeType, arrayList);
    }

    /**
     * readText leaves the parser on the closing tag, which require then checks. A BaseURL holding
     * a child element fails that check with an XmlPullParserException.
     */
    private final String parseBaseUrl(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "BaseURL");
        String baseUrl = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "BaseURL");
        return baseUrl;
    }

    /**
     * Flattens every Period's adaptation sets into one list. Two Periods with two sets each give
     * four entries, and the Period boundary is not kept.
     */
    private final List<AdaptationSetVariant> parseMpd(XmlPullParser parser) throws XmlPullParserException, IOException {
        ArrayList arrayList = new ArrayList();
        parser.require(XmlPullParser.START_TAG, null, "MPD");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (Intrinsics.areEqual(parser.getName(), "Period")) {
                    arrayList.addAll(parsePeriod(parser));
                } else {
                    skipElement(parser);
                }
            }
        }
        return arrayList;
    }

    /**
     * Height and width stay as raw attribute strings, empty when absent. If several BaseURL
     * children appear the last one wins, and none leaves baseUrl empty.
     */
    private final Representation parseRepresentation(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "Representation");
        String height = parser.getAttributeValue(null, "height");
        String baseUrl = "";
        if (height == null) {
            height = "";
        }
        String width = parser.getAttributeValue(null, "width");
        if (width == null) {
            width = "";
        }
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (Intrinsics.areEqual(parser.getName(), "BaseURL")) {
                    baseUrl = parseBaseUrl(parser);
                } else {
                    skipElement(parser);
                }
            }
        }
        return new Representation(baseUrl, height, width);
    }

    private final List<AdaptationSetVariant> parsePeriod(XmlPullParser parser) throws XmlPullParserException, IOException {
        ArrayList arrayList = new ArrayList();
        parser.require(XmlPullParser.START_TAG, null, "Period");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (Intrinsics.areEqual(parser.getName(), "AdaptationSet")) {
                    arrayList.add(parseAdaptationSet(parser));
                } else {
                    skipElement(parser);
                }
            }
        }
        return arrayList;
    }

    /**
     * Expects the parser on a start tag. After reading text it calls nextTag to land on the
     * closing tag, which throws if another element follows the text.
     */
    private final String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // An empty element goes straight to END_TAG and yields an empty string.
        if (parser.next() == XmlPullParser.TEXT) {
            String text = parser.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            result = text;
            parser.nextTag();
        }
        return result;
    }

    /**
     * Counts depth from the current start tag and stops on its matching end tag. For <a><b/></a>
     * the depth goes 1, 2, 1, 0, leaving the parser on a's end tag so the caller's next() moves
     * past it.
     */
    private final void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG) {
                depth++;
            } else if (next == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    /**
     * 对外暴露的主入口，解析指定 URL 的 MPD 文件。
     */
    public final MpdManifestList parseManifest(String urlString) {
        Intrinsics.checkNotNullParameter(urlString, "urlString");
        try {
            InputStream inputStream = HttpStreams.openStream(urlString);
            if (inputStream != null) {
                MpdManifestList mpdManifestList;
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    Intrinsics.checkNotNullExpressionValue(parser, "newPullParser(...)");

                    // Namespace processing is off, so element names are compared literally; a
                    // prefixed name such as mpd:Period would not match.
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    // A null encoding lets the parser detect the encoding from the stream.
                    parser.setInput(inputStream, null);
                    // Moves to the root start tag. A root other than MPD fails require, and the
                    // method returns null.
                    parser.nextTag();
                    mpdManifestList = new MpdManifestList(urlString, parseMpd(parser));
                } catch (Throwable t) {
                    // 关闭流时保留原始异常
                    kotlin.io.CloseableKt.closeFinally(inputStream, t);
                    // Rethrown after closing. Exceptions reach the outer catch and become null,
                    // while Errors propagate to the caller.
                    throw t;
                }
                kotlin.io.CloseableKt.closeFinally(inputStream, null);
                return mpdManifestList;
            }
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
