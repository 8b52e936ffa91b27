/*
 * Reads the bundled XML resource R.xml.app_lock_packages into a list of LockAppInfo objects.
 * readLockApps opens the resource parser and calls skipToStartTag, which requires the first
 * element to be lockApps. It then walks parser events until that root element closes, building one
 * entry for each lockApp element from its styled attributes. The parser is closed in a finally
 * block whether parsing succeeds or throws.
 */
package galbetor;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import com.calculator.velrevel.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppLockXmlParser {

    /**
     * Advances past any events that are not start tags, then fails unless the first start tag is
     * named exactly name. On return the parser sits on that tag, so getDepth gives the root's
     * depth.
     */
    private static void skipToStartTag(XmlPullParser parser, String name)
                                               throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Skip everything before the first tag.
        }
        // Reaching END_DOCUMENT first means the document holds no element at all.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        String nodeName = parser.getName();
        if (!nodeName.equals(name)) {
            throw new XmlPullParserException("Unexpected start tag: found " + nodeName
                            + ", expected " + name);
        }
    }

    public static List<LockAppInfo> readLockApps(Context context)
                                     throws IOException, XmlPullParserException {
        XmlResourceParser parser = context.getResources().getXml(R.xml.app_lock_packages);
        try {
        // The attribute view follows the parser, so obtainStyledAttributes reads whichever element
        // the parser sits on at that moment.
        AttributeSet attributeSet = Xml.asAttributeSet(parser);
        skipToStartTag(parser, "lockApps");

        int eventType = 0;
        // Depth of lockApps. An END_TAG at this depth closes the root and stops the loop, while
        // deeper end tags, such as a lockApp closing at depth 2, let it continue.
        int outerDepth = parser.getDepth();
        List<LockAppInfo> list = new ArrayList<>();

        while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((eventType != XmlPullParser.END_TAG) || parser.getDepth() > outerDepth)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Elements with any other name are skipped.
                if ("lockApp".equals(parser.getName())) {
                    TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                                                             R.styleable.AppLock);
                    LockAppInfo lockAppInfo = new LockAppInfo();
                    // Indices 0, 1 and 2 point into the AppLock styleable array. A missing string
                    // yields null and a missing int yields 0.
                    lockAppInfo.setLockPackage(typedArray.getString(0));
                    lockAppInfo.setLockType(typedArray.getInt(1, 0));
                    lockAppInfo.setLockTimeout(typedArray.getInt(2, 0));
                    list.add(lockAppInfo);
                    // Recycled once the values are copied out; the TypedArray must not be read
                    // after this.
                    typedArray.recycle();
                }
            }
        }
        return list;
        } finally {
            parser.close();
        }
    }

}
