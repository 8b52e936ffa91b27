package galbetor;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;

/**
 * Static entry points for opening connections and parsing HTML strings into documents.
 */
public class JsoupHelper {
    public static Connection connect(String url) {
        return JsoupConnection.connect(url);
    }

    public static Connection newConnection() {
        return new JsoupConnection();
    }

    public static Document parseHtml(String html) {
        return org.jsoup.parser.OooOO0.OooO0o0(html, "");
    }
}
