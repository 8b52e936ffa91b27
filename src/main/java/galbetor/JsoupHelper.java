/*
 * Thin wrappers over Jsoup: connect to a URL, start a new session, or parse HTML with an empty
 * base URI.
 */
package galbetor;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

public class JsoupHelper {
    public static Connection connect(String url) {
        return org.jsoup.Jsoup.connect(url);
    }

    public static Connection newConnection() {
        return org.jsoup.Jsoup.newSession();
    }

    public static Document parseHtml(String html) {
        return org.jsoup.Jsoup.parse(html, "");
    }
}
