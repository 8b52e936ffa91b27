// aapt 1 writes long javadoc into every R.java (hundreds of MB for ~100 packages); the comments are
// dropped before the R classes are compiled.
def root = new File(project.build.directory, 'generated-sources/r')
int n = 0
root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.java')) return
    def t = f.getText('UTF-8')
    def s = t.contains('/**') ? t.replaceAll(/(?s)\/\*\*.*?\*\//, '').replaceAll(/\n\s*\n/, '\n') : t
    s = addLStar(s)
    if (s != t) { f.write(s, 'UTF-8'); n++ }
}

// aapt 1 links against framework-res of API 29, which lacks the API 31 attribute android:lStar
// (aar-classpath.groovy drops it from the AARs), but androidx.core's code reads
// R.styleable.ColorStateListItem_android_lStar: the attribute (its API 35 id) goes back into the
// styleable, in id order, and the indexes after it move up by one.
static String addLStar(String s) {
    final int lStar = 0x01010647
    def m = (s =~ /(ColorStateListItem = \{)([^}]*)(\})/)
    if (!m.find() || s.contains('ColorStateListItem_android_lStar')) return s
    def ids = m.group(2).split(',').collect { Long.decode(it.trim()).intValue() }
    int pos = ids.findAll { it < lStar }.size()
    ids.add(pos, lStar)
    def arr = ids.collect { String.format('0x%08x', it) }.join(', ')
    s = s.substring(0, m.start(2)) + '\n            ' + arr + '\n        ' + s.substring(m.end(2))
    s = s.replaceAll(/ColorStateListItem_([A-Za-z_]+) = (\d+);/) { all, name, idx ->
        int i = idx as int
        "ColorStateListItem_${name} = ${i >= pos ? i + 1 : i};"
    }
    return s.replaceFirst(/(\n(\s*)public static final int ColorStateListItem_)/,
            "\n\$2public static final int ColorStateListItem_android_lStar = ${pos};\$1")
}
log.info("strip-r: ${n} R sources rewritten (comments dropped, android:lStar in ColorStateListItem)")
