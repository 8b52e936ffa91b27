/*
 * Reads a fixed XML resource into a list of app-lock entries. skipToStartTag checks that the root
 * element is lockApps, and then the styled attributes of each lockApp element become one
 * AppLockEntry with a package name, rank and category. The finally block closes the parser even
 * when parsing throws.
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

public abstract class AppLockRecommendLoader {

    /**
     * Advances to the first start tag (event 2) or the end of the document (event 1), and throws
     * if the document ends first or the tag has another name.
     */
    private static void skipToStartTag(XmlPullParser parser, String startTag)
            throws IOException, XmlPullParserException {
        int eventType;
        do {
            eventType = parser.next();
        } while (eventType != 2 && eventType != 1);

        if (eventType != 2) {
            throw new XmlPullParserException("No start tag found");
        } else if (!parser.getName().equals(startTag)) {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() +
                    ", expected " + startTag);
        }
    }

    public static List<AppLockEntry> loadRecommendedApps(Context context) throws IOException, XmlPullParserException {
        XmlResourceParser parser = context.getResources().getXml(R.xml.app_lock_recommend);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            skipToStartTag(parser, "lockApps");
            // This is the depth of lockApps. An end tag (event 3) at or above it closes the list,
            // so lockApp elements at any deeper level are read.
            int depth = parser.getDepth();
            List<AppLockEntry> lockAppList = new ArrayList<>();
            while (true) {
                int eventType = parser.next();
                if ((eventType == 3 && parser.getDepth() <= depth) || eventType == 1) {
                    break;
                }
                if (eventType == 2 && "lockApp".equals(parser.getName())) {
                    // attrs reads the parser's current element, so this must run while the parser
                    // is on the lockApp start tag. A missing rank or category falls back to 0.
                    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppLock);
                    AppLockEntry entry = new AppLockEntry();
                    entry.setPackageName(typedArray.getString(R.styleable.AppLock_appPackageName));
                    entry.setCount(typedArray.getInt(R.styleable.AppLock_appRank, 0));
                    entry.setLockType(typedArray.getInt(R.styleable.AppLock_categoryId, 0));
                    lockAppList.add(entry);
                    typedArray.recycle();
                }
            }
            return lockAppList;
        } finally {
            parser.close();
        }
    }
}
