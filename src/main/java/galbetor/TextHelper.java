package galbetor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

/**
 * Static text helpers. Builders come from a per-thread pool, and joined or collapsed output is
 * written into pooled builders.
 */
public final class TextHelper {
	// space strings for widths 0 to 20
	static final String[] INDENTS = {"", " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             ", "              ", "               ", "                ", "                 ", "                  ", "                   ", "                    "};

	/**
	 * Matches "./" and "../" segments right after the root slash, so replacing with "/" turns
	 * "/../a" into "/a".
	 */
	private static final Pattern LEADING_DOT_SLASHES = Pattern.compile("^/((\\.{1,2}/)+)");

	/** Matches a URL scheme prefix such as "http:". */
	private static final Pattern SCHEME_PATTERN = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+-.]*:");
	
	
	/**
	 * Null or empty gives false. Character.isDigit also accepts non-ASCII digits.
	 */
	public static boolean isAllDigits(String str) {
		if (str == null || str.length() == 0) return false;
		for (int i = 0, len = str.length(); i < len; i++) {
			if (!Character.isDigit(str.codePointAt(i))) { return false; }
		}
		return true;
	}

	/**
	 * Linear scan. A null needle gives false, and a null element in the haystack throws
	 * NullPointerException.
	 */
	public static boolean containsString(String needle, String... haystack) {
		for (String string : haystack) {
			if (string.equals(needle)) {
				return true;
			}
		}
		return false;
	}

	// does not check for null
	public static boolean containsSorted(String needle, String[] sortedHaystack) {
		// The haystack must be sorted in natural String order, or the result is undefined.
		return Arrays.binarySearch(sortedHaystack, needle) >= 0;
	}

	/**
	 * Checks UTF-16 units, so any char above 127 gives false. An empty string gives true.
	 */
	public static boolean isAscii(String string) {
		ArgumentChecks.notNull(string);
		for (int i = 0; i < string.length(); i++) {
			int c = string.charAt(i);
			if (c > 127) { // ascii range
				return false;
			}
		}
		return true;
	}

	public static boolean isHtmlSpace(int ch) {
		// ASCII whitespace plus the non-breaking space
		return ch == ' ' || ch == '\t' || ch == '\n' || ch == '\f' || ch == '\r' || ch == 0xa0;
	}

	public static boolean isAsciiWhitespace(int c) {
		// ' ', '\t', '\n', '\f', '\r'
		return c < 33 && (c == ' ' || c == '\n' || c == '\t' || c == '\f' || c == '\r');
	}

	public static boolean isIgnorableChar(int ch) {
		return ch == 0x200b || ch == 0xad; // zero-width space and soft hyphen
	}

	/**
	 * Null or empty counts as blank. Only ASCII whitespace counts, so a non-breaking space makes
	 * the string non-blank.
	 */
	public static boolean isBlank(String string) {
		if (string == null || string.length() == 0) { return true; }
		for (int i = 0, len = string.length(); i < len; i++) {
			if (!isAsciiWhitespace(string.codePointAt(i))) { return false; }
		}
		return true;
	}

	public static String join(Collection<?> objs, String sep) {
		return join(objs.iterator(), sep);
	}

	/**
	 * Consumes the iterator. No pieces gives "", and a single piece is returned as its toString
	 * without taking a pooled builder.
	 */
	public static String join(Iterator<?> pieces, String separator) {
		if (!pieces.hasNext()) { return ""; }
		String first = pieces.next().toString();
		if (!pieces.hasNext()) {
			return first;
		}
		Joiner sb = new Joiner(separator);
		sb.add(first);
		while (pieces.hasNext()) {
			sb.add(pieces.next());
		}
		return sb.finish();
	}

	/**
	 * Single use. finish returns the builder to the pool and drops the reference, so no call may
	 * follow finish.
	 */
	public static class Joiner {
		StringBuilder builder = obtainBuilder();
		boolean first = true;
		final String separator;

		public Joiner(String sep) {
			this.separator = sep;
		}

		public Joiner add(Object stringy) {
			ArgumentChecks.notNull(builder);
			// The separator goes before every piece except the first.
			if (!first)
				builder.append(separator);
			builder.append(stringy);
			first = false;
			return this;
		}

		public String finish() {
			String string = releaseBuilder(builder);
			builder = null;
			return string;
		}
	}

	/**
	 * Returns a string of spaces of the given width, at most 30 wide.
	 *
	 * @param width the width of spaces to return.
	 * @return space string of the given width.
	 */
	public static String spaces(int width) {
		// Widths 0 to 20 are served from the shared INDENTS table.
		if (width < 0) throw new IllegalArgumentException("width must be > 0");
		if (width < INDENTS.length) return INDENTS[width];

		// Wider requests are capped, so spaces(45) returns 30 spaces.
		int max = Math.min(width, 30);
		char[] padding = new char[max];
		for (int i = 0; i < max; i++) {
			padding[i] = ' ';
		}
		String string = String.valueOf(padding);
		return string;
	}

	public static void appendCollapsedWhitespace(StringBuilder accum, String string, boolean stripLeading) {
		boolean lastWasWhite = false;
		boolean reachedNonWhite = false;
		for (int offset = 0, totalOffset = string.length(); offset < totalOffset; ) {
			final int c = string.codePointAt(offset);
			if (TextHelper.isHtmlSpace(c)) {
				if ((!stripLeading || reachedNonWhite) && !lastWasWhite) { // don't start leading whitespace
					accum.append(' ');
					lastWasWhite = true;
				}
			} else if (!TextHelper.isIgnorableChar(c)) {
				accum.appendCodePoint(c);
				reachedNonWhite = true;
				lastWasWhite = false;
			}
			// Steps by code point, so surrogate pairs are appended whole.
			offset += Character.charCount(c);
		}
	}


	/**
	 * Each thread keeps its own stack, so builders are reused without locking.
	 */
	private static final ThreadLocal<Stack<StringBuilder>> BUILDER_POOL = new ThreadLocal<Stack<StringBuilder>>() {
		@Override
		protected Stack<StringBuilder> initialValue() {
			return new Stack<StringBuilder>();
		};
	};

	public static StringBuilder obtainBuilder() {
		Stack<StringBuilder> builderPool = BUILDER_POOL.get();
		return builderPool.empty() ? new StringBuilder(8192) : builderPool.pop();
	}

	/**
	 * The string is taken before clearing. Builders over 8192 chars are replaced so the pool keeps
	 * no large buffers. The caller must not touch sb afterwards.
	 */
	public static String releaseBuilder(StringBuilder sb) {
		ArgumentChecks.notNull(sb);
		String string = sb.toString();

		if (sb.length() > 8192) {
			sb = new StringBuilder(8192);
		} else {
			sb.delete(0, sb.length()); // make sure it's emptied on release
		}
		Stack<StringBuilder> pool = BUILDER_POOL.get();
		pool.push(sb);

		// keep the per-thread pool bounded
		while (pool.size() > 8) {
			// Pops from the top, so when the pool is full the builder just pushed is the one
			// dropped.
			pool.pop();
		}
		return string;
	}

	/**
	 * If relUrl cannot be parsed at all, it is kept only when it starts with a scheme. For
	 * example, "foo:bar" is returned unchanged and "a b" gives "".
	 */
	public static String resolveUrl(String baseUrl, String relUrl) {
		try {
			URL base;
			try {
				base = new URL(baseUrl);
			} catch (MalformedURLException e) {
				// the base is unsuitable, but the attribute may be abs on its own, so try that
				URL abs = new URL(relUrl);
				return abs.toExternalForm();
			}
			return resolveRelativeUrl(base, relUrl).toExternalForm();
		} catch (MalformedURLException e) {
			return SCHEME_PATTERN.matcher(relUrl).find() ? relUrl : ""; // keep a link that has its own scheme
		}
	}

	/**
	 * Resolves a link against a base URL, dropping leading "./" and "../" segments from the resolved path.
	 */
	public static URL resolveRelativeUrl(URL base, String path) throws MalformedURLException {
		if (path.startsWith("?")) { // a query-only link keeps the base path
			// With base path "/a/b", "?q=1" becomes "/a/b?q=1".
			path = base.getPath() + path;
		}
		URL uri = new URL(base, path); // throw MalformedURLException if URL invalid
		String resolvedFile = LEADING_DOT_SLASHES.matcher(uri.getFile()).replaceFirst("/"); // ensure leading slash
		// getFile already includes the query, so only the fragment is re-attached.
		String fixedRef = uri.getRef() == null ? resolvedFile : (resolvedFile + "#" + uri.getRef());
		return new URL(uri.getProtocol(), uri.getHost(), uri.getPort(), fixedRef);
	}
}
