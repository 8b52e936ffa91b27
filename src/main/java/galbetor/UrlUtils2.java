package galbetor;

public final class UrlUtils2 {
    /**
     * Keeps the text before the first "?", then returns the last piece after ".". Example:
     * "dir/pic.png?s=1" gives "png". Any exception is printed and "" returned.
     */
    public static final String getFileExtension(String str) {
        NullChecks.checkNotNullParameter(str, "<this>");
        try {
            return (String) ListUtils.last(kotlin.text.OooOOO.o00O0O((CharSequence) ListUtils.first(kotlin.text.OooOOO.o00O0O(str, new String[]{"?"}, false, 0, 6, null)), new String[]{"."}, false, 0, 6, null));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same cut at "?", then the last piece after "/". Example: "dir/pic.png?s=1" gives "pic.png".
     */
    public static final String getFileName(String str) {
        NullChecks.checkNotNullParameter(str, "<this>");
        try {
            return (String) ListUtils.last(kotlin.text.OooOOO.o00O0O((CharSequence) ListUtils.first(kotlin.text.OooOOO.o00O0O(str, new String[]{"?"}, false, 0, 6, null)), new String[]{"/"}, false, 0, 6, null));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
