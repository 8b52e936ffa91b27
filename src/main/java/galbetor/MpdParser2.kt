/*
 * Downloads a DASH-style MPD manifest and reads the AdaptationSets from every Period. For each set
 * it keeps the contentType and mimeType, plus each Representation's BaseURL, height and width.
 * parse opens the stream and moves the pull parser onto the root tag. The read functions then each
 * take in exactly one element, from its start tag to its matching end tag, and skip discards any
 * child they do not recognize. Adaptation sets from all periods are merged into one list in
 * document order.
 */
package galbetor

import android.util.Xml
import org.xmlpull.v1.XmlPullParser

class MpdParser2 {
    /**
     * Missing contentType or mimeType attributes are stored as empty text rather than null.
     */
    private fun readAdaptationSet(xmlParser: XmlPullParser): AdaptationSet {
        xmlParser.require(XmlPullParser.START_TAG, null, "AdaptationSet")
        var contentType: String
        var mimeType: String
        val list = ArrayList<Representation>()
        contentType = xmlParser.getAttributeValue(null, "contentType") ?: ""
        mimeType = xmlParser.getAttributeValue(null, "mimeType") ?: ""
        // Nested elements are consumed by their readers or by skip, so the
        // loop stops at this element's own closing tag.
        while (xmlParser.next() != XmlPullParser.END_TAG) {
            if (xmlParser.eventType == XmlPullParser.START_TAG) {
                if (xmlParser.name == "Representation") {
                    list.add(readRepresentation(xmlParser))
                } else {
                    skip(xmlParser)
                }
            }
        }
        return AdaptationSet(contentType, mimeType, list)
    }

    /**
     * When text is present, readText leaves the parser on the closing tag, which the second
     * require checks. An element with a child tag instead of text fails that check and makes parse
     * return null.
     */
    private fun readBaseUrl(xmlParser: XmlPullParser): String {
        xmlParser.require(XmlPullParser.START_TAG, null, "BaseURL")
        val text = readText(xmlParser)
        xmlParser.require(XmlPullParser.END_TAG, null, "BaseURL")
        return text
    }

    private fun readPeriods(xmlParser: XmlPullParser): List<AdaptationSet> {
        // If the root is not MPD, require throws and parse returns null.
        xmlParser.require(XmlPullParser.START_TAG, null, "MPD")
        val arrayList = ArrayList<AdaptationSet>()
        while (xmlParser.next() != XmlPullParser.END_TAG) {
            if (xmlParser.eventType == XmlPullParser.START_TAG) {
                if (xmlParser.name == "Period") {
                    arrayList.addAll(readPeriod(xmlParser))
                } else {
                    skip(xmlParser)
                }
            }
        }
        return arrayList
    }

    private fun readRepresentation(xmlParser: XmlPullParser): Representation {
        xmlParser.require(XmlPullParser.START_TAG, null, "Representation")
        var height: String
        // If a Representation has several BaseURL children, the last one is kept; with none it
        // stays empty.
        var baseUrl: String = ""
        height = xmlParser.getAttributeValue(null, "height") ?: ""
        val value = xmlParser.getAttributeValue(null, "width") ?: ""
        while (xmlParser.next() != XmlPullParser.END_TAG) {
            if (xmlParser.eventType == XmlPullParser.START_TAG) {
                val name = xmlParser.name
                if (name == "BaseURL") {
                    baseUrl = readBaseUrl(xmlParser)
                } else {
                    skip(xmlParser)
                }
            }
        }
        // The constructor takes the base URL, then the height, then the width.
        return Representation(baseUrl, height, value)
    }

    private fun readPeriod(xmlParser: XmlPullParser): List<AdaptationSet> {
        xmlParser.require(XmlPullParser.START_TAG, null, "Period")
        val arrayList = ArrayList<AdaptationSet>()
        while (xmlParser.next() != XmlPullParser.END_TAG) {
            if (xmlParser.eventType == XmlPullParser.START_TAG) {
                if (xmlParser.name == "AdaptationSet") {
                    arrayList.add(readAdaptationSet(xmlParser))
                } else {
                    skip(xmlParser)
                }
            }
        }
        return arrayList
    }

    private fun readText(xmlParser: XmlPullParser): String {
        // When the element holds text, nextTag moves past it to the closing tag; otherwise the
        // parser stays on the event that followed the start tag.
        val next = xmlParser.next()
        var result = ""
        if (next == XmlPullParser.TEXT) {
            result = xmlParser.text
            xmlParser.nextTag()
        }
        return result
    }

    /**
     * Counts depth from the current start tag. For <a><b/></a> the depth goes 2, then 1, then 0,
     * stopping on a's end tag so the caller's next() reaches the following sibling.
     */
    private fun skip(xmlParser: XmlPullParser) {
        if (xmlParser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        var depth = 1
        while (depth != 0) {
            when (xmlParser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    /**
     * Returns null when the stream cannot be opened or on any parse or I/O exception; use closes
     * the stream in both the normal and the failing case.
     */
    fun parse(urlString: String): MpdList? {
        return try {
            HttpConnector.openStream(urlString)?.use { inputStream ->
                val newPullParser = Xml.newPullParser()
                // Namespace processing is off, so tag names are compared exactly as written in the
                // file.
                newPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                newPullParser.setInput(inputStream, null)
                // Skips leading whitespace to reach the root start tag that readPeriods requires.
                newPullParser.nextTag()
                MpdList(urlString, readPeriods(newPullParser))
            } ?: return null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
