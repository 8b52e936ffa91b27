// Stages the compiled source set: every file under src/main/java except those that sources-out.txt
// names (one path per line, relative to src/main/java, then a tab and the reason). Files are hard-linked
// (copied where links fail) into target/src-build, which kotlinc and javac compile.
import java.nio.file.*

def srcRoot = new File(project.basedir, 'src/main/java').toPath()
def outRoot = new File(project.properties['build.src'] ?: new File(project.build.directory, 'src-build').path).toPath()
def listFile = new File(project.basedir, 'sources-out.txt')
def out = [] as Set
if (listFile.isFile()) listFile.eachLine('UTF-8') { l ->
    if (l.trim() && !l.startsWith('#')) out << l.split('\t')[0].trim()
}
if (Files.exists(outRoot)) outRoot.toFile().deleteDir()
int inCount = 0, outCount = 0
Files.walk(srcRoot).filter { Files.isRegularFile(it) }.each { p ->
    def rel = srcRoot.relativize(p).toString().replace('\\', '/')
    if (!(rel.endsWith('.java') || rel.endsWith('.kt'))) return
    if (out.contains(rel)) { outCount++; return }
    def dst = outRoot.resolve(rel)
    Files.createDirectories(dst.parent)
    try { Files.createLink(dst, p) } catch (Exception e) { Files.copy(p, dst) }
    inCount++
}
log.info("stage-sources: ${inCount} source files in the build, ${outCount} out (sources-out.txt)")
// the compile classpath, for compiling a few files by hand (javac -cp @target/classpath.txt)
new File(project.build.directory, 'classpath.txt').text = '-cp ' + ([new File(project.build.directory, 'classes').path] + project.artifacts.findAll { it.scope != 'test' }*.file*.path).join(File.pathSeparator) + '\n'
