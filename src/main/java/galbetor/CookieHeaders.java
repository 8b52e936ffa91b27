/*
 * Builds the Cookie and Cookie2 request headers for an HttpURLConnection by merging the request's
 * own name=value pairs with what the request's cookie handler returns for its URL, and hands
 * response headers back to that handler. toUri turns URL syntax errors into MalformedURLException,
 * so both paths report a single IOException type.
 */
package galbetor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.Connection;

class CookieHeaders {
	private static final Map<String, List<String>> EMPTY_HEADERS = Collections.unmodifiableMap(new HashMap());

	/**
	 * The request's own pairs come first and keep their insertion order, since the set is a
	 * LinkedHashSet. Handler values for "Cookie" are appended after them, duplicates collapse, and
	 * any other header key from the handler is skipped.
	 */
	static void applyCookies(WebConnection.Request req, HttpURLConnection con) throws IOException {
		Set<String> cookieStrings = cookieStrings(req);
		Set<String> cookie2Strings = null;

		for (Map.Entry<String, List<String>> entry : req.getCookieHandler()
				.get(toUri(req.url), EMPTY_HEADERS).entrySet()) {
			List<String> reqCookieList = entry.getValue();
			if (reqCookieList != null && reqCookieList.size() != 0) {
				String key = entry.getKey();
				Set<String> headerCookieString;
				if ("Cookie".equals(key)) {
					headerCookieString = cookieStrings;
				} else {
					if (!"Cookie2".equals(key)) {
						continue;
					}

					// The set is created only when the handler returns a non-empty Cookie2 list,
					// so otherwise no Cookie2 header is added.
					headerCookieString = cookie2Strings = new HashSet<>();
				}

				headerCookieString.addAll(reqCookieList);
			}
		}

		// A header is added only when at least one pair exists; for example, pairs a=1 and b=2
		// give "Cookie: a=1; b=2".
		if (cookieStrings.size() > 0) {
			con.addRequestProperty("Cookie", StringHelper.join(cookieStrings, "; "));
		}

		if (cookie2Strings != null && cookie2Strings.size() > 0) {
			con.addRequestProperty("Cookie2", StringHelper.join(cookie2Strings, "; "));
		}

	}

	static URI toUri(URL url) throws IOException {
		try {
			return url.toURI();
		} catch (URISyntaxException use) {
			MalformedURLException ex = new MalformedURLException(use.getMessage());
			ex.initCause(use);
			throw ex;
		}
	}

	private static LinkedHashSet<String> cookieStrings(Connection.OooO0OO req) {
		LinkedHashSet<String> cookieStrings = new LinkedHashSet();

		for (Map.Entry<String, String> entry : req.OooO0Oo().entrySet()) {
			cookieStrings.add((String) entry.getKey() + "=" + (String) entry.getValue());
		}

		return cookieStrings;
	}

	static void storeHeaders(WebConnection.Request req, URL url, Map<String, List<String>> headers) throws IOException {
		req.getCookieHandler().put(toUri(url), headers);
	}
}
