// aapt 1 writes long javadoc into every R.java (hundreds of MB for ~100 packages); the comments are
// dropped before the R classes are compiled.
def root = new File(project.build.directory, 'generated-sources/r')
int n = 0
root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.java')) return
    def t = f.getText('UTF-8')
    if (!t.contains('/**')) return
    def s = t.replaceAll(/(?s)\/\*\*.*?\*\//, '').replaceAll(/\n\s*\n/, '\n')
    f.write(s, 'UTF-8'); n++
}
log.info("strip-r: ${n} R sources stripped of comments")
// androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar,
// which the API 29 table cannot declare (aar-classpath drops android:lStar): that name gets the
// index of the library's own lStar attribute, which the inflater reads in its place anyway.
int l = 0
root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name != 'R.java') return
    def t = f.getText('UTF-8')
    def m = (t =~ /(?m)^(\s*)public static (final )?int ColorStateListItem_lStar = (\d+);/)
    if (!m.find() || t.contains('ColorStateListItem_android_lStar')) return
    f.write(t.replace(m.group(0), m.group(0) + "\n${m.group(1)}public static ${m.group(2) ?: ''}int ColorStateListItem_android_lStar = ${m.group(3)};"), 'UTF-8'); l++
}
log.info("strip-r: ColorStateListItem_android_lStar added to ${l} R classes")
