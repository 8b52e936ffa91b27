/*
 * Downloads a DASH manifest from a URL and parses it with a pull parser into a flat list of
 * adaptation sets, each holding its representations' base URL, height and width. Parsing descends
 * from MPD to Period to AdaptationSet to Representation to BaseURL, each method starting on its
 * element's start tag and returning on its end tag, while other elements are skipped whole. A
 * failure yields null rather than a partial result.
 */
package galbetor;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MpdParser {
    /**
     * Attributes are read before the loop moves the parser; a missing contentType or mimeType
     * becomes an empty string.
     */
    private final AdaptationSet parseAdaptationSet(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(2, null, "AdaptationSet");
        List<MediaRepresentation> allRepresentations = new ArrayList<>();
        String contentType = parser.getAttributeValue(null, "contentType");
        if (contentType == null) {
            contentType = "";
        }
        String mimeType = parser.getAttributeValue(null, "mimeType");
        String mimeType2 = mimeType != null ? mimeType : "";

        while (true) {
            int nextTag = parser.next();
            // Event 3 is END_TAG and 2 is START_TAG. Every child start tag is consumed through its
            // own end tag by a parse method or skipElement, so the first end tag reached here is
            // this element's own.
            if (nextTag == 3) {
                return new AdaptationSet(contentType, mimeType2, allRepresentations);
            }
            if (parser.getEventType() != 2) {
                continue;
            } else if (NullChecks.areEqual(parser.getName(), "Representation")) {
                allRepresentations.add(parseRepresentation(parser));
            } else {
                skipElement(parser);
            }
        }
    }

    private final String parseBaseUrl(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(2, null, "BaseURL");
        String baseUrl = readText(parser);
        // Holds for a text-only or empty BaseURL, since readText ends on the end tag either way; a
        // BaseURL with child elements fails it and throws.
        parser.require(3, null, "BaseURL");
        return baseUrl;
    }

    /**
     * Adaptation sets of all periods are appended in document order, so period boundaries are not
     * kept in the result.
     */
    private final List<AdaptationSet> parseMpd(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(2, null, "MPD");
        List<AdaptationSet> adaptationSets = new ArrayList<>();

        while (true) {
            int nextTag = parser.next();
            if (nextTag == 3) {
                return adaptationSets;
            }
            if (parser.getEventType() != 2) {
                continue;
            } else if (NullChecks.areEqual(parser.getName(), "Period")) {
                adaptationSets.addAll(parsePeriod(parser));
            } else {
                skipElement(parser);
            }
        }
    }

    private final MediaRepresentation parseRepresentation(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(2, null, "Representation");
        String height = parser.getAttributeValue(null, "height");
        // Stays empty when the representation has no BaseURL child; with several, the last one
        // read wins.
        String baseUrl = "";

        if (height == null) {
            height = "";
        }
        String width = parser.getAttributeValue(null, "width");
        if (width == null) {
            width = "";
        }

        while (true) {
            int nextTag = parser.next();
            if (nextTag == 3) {
                return new MediaRepresentation(baseUrl, height, width);
            }
            if (parser.getEventType() != 2) {
                continue;
            } else if (NullChecks.areEqual(parser.getName(), "BaseURL")) {
                baseUrl = parseBaseUrl(parser);
            } else {
                skipElement(parser);
            }
        }
    }

    private final List<AdaptationSet> parsePeriod(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(2, null, "Period");
        List<AdaptationSet> adaptationSets = new ArrayList<>();

        while (true) {
            int nextTag = parser.next();
            if (nextTag == 3) {
                return adaptationSets;
            }
            if (parser.getEventType() != 2) {
                continue;
            } else if (NullChecks.areEqual(parser.getName(), "AdaptationSet")) {
                adaptationSets.add(parseAdaptationSet(parser));
            } else {
                skipElement(parser);
            }
        }
    }

    private final String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String baseUrl = "";
        // Event 4 is TEXT: the text is taken and nextTag advances to the closing tag. Otherwise
        // the empty string is returned and the parser stays on the event next returned.
        if (parser.next() == 4) {
            baseUrl = parser.getText();
            NullChecks.checkNotNullExpressionValue(baseUrl, "parser.text");
            parser.nextTag();
        }
        return baseUrl;
    }

    // Skips the current start tag together with all of its nested elements.
    private final void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Must start on a start tag; the counter tracks nesting depth. For <a><b/></a> it goes 1,
        // then 2 at b's start, 1 at b's end and 0 at a's end, leaving the parser on a's end tag
        // for the caller's loop.
        if (parser.getEventType() != 2) {
            throw new IllegalStateException();
        }
        int i = 1;
        while (i != 0) {
            int currentNextTag = parser.next();
            if (currentNextTag != 2) {
                if (currentNextTag == 3) {
                    i--;
                }
            } else {
                i++;
            }
        }
    }

    public final MpdList parseManifest(String urlString) {
        NullChecks.checkNotNullParameter(urlString, "urlString");
        InputStream inputStream;
        try {
            inputStream = UrlStreamOpener.openStream(urlString);

            if (inputStream == null) {
                return null;
            }
            MpdList result;
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                NullChecks.checkNotNullExpressionValue(newPullParser, "newPullParser()");
                // With namespace processing off, names are matched as written, prefixes included.
                newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                newPullParser.setInput(inputStream, null);
                // Moves to the root start tag; parseMpd's require throws unless it is MPD, and the
                // outer catch turns that into null.
                newPullParser.nextTag();
                result = new MpdList(urlString, parseMpd(newPullParser));
            } catch (Throwable th) {
                try {
                    CloseUtils.closeQuietly(inputStream, th);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return null;
                }
                throw th;
            }
            try {
                CloseUtils.closeQuietly(inputStream, null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return result;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }
}
