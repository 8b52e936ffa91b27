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
