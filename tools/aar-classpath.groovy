// Runs inside Maven (gmavenplus execute, phase initialize) after dependency resolution.
// Makes AAR dependencies usable by javac/kotlinc/surefire and prepares aapt arguments.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

static String manifestPackage(File f) {
    def m = (f.text =~ /(?s)<manifest\b[^>]*?\bpackage\s*=\s*"([^"]+)"/)
    return m.find() ? m.group(1) : null
}

// ---- make AAR resources (written for aapt2) digestible for Debian's aapt 1 ----
// 1. <id name="x"/>            -> <item type="id" name="x"/>
// 2. <macro name="m">v</macro> -> removed, every @macro/m replaced by v
// 3. <aapt:attr name="android:foo"><tag .../></aapt:attr> (inline XML)
//    -> child written to its own file <file>__inline<N>.xml, attribute android:foo="@type/<file>__inline<N>"
static void normalizeRes(File res) {
    if (!res.isDirectory()) return
    // aapt links against Debian's framework-res.apk (API 29): drop the API 30+ alternatives, whose
    // base versions stay, and the API 31 attribute android:lStar
    res.listFiles().findAll { it.isDirectory() && it.name =~ /-v(3[0-9])(-|$)/ }.each { it.deleteDir() }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'), o = t
        t = t.replaceAll(/<attr\s+name="android:lStar"\s*\/>\s*/, '')
        t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
        if (t != o) f.write(t, 'UTF-8')
    }
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        def t = f.getText('UTF-8'), o = t
        t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        def m = (t =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/)
        while (m.find()) macros[m.group(1)] = m.group(2).trim()
        t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*/, '')
        t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*\/>\s*/, '')
        // aapt2 tolerates an attr listed twice in one declare-styleable, aapt 1 does not
        t = t.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String ds ->
            def names = [] as Set
            ds.replaceAll(/<attr\b[^>]*?\bname="([^"]+)"[^>]*?\/>\s*/) { all, n -> names.add(n) ? all : '' }
        }
        // <attr format=".." name="android:x"/> would redefine a framework attr for aapt 1
        t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
        // fraction-valued dimens (e.g. 30%): aapt 1 only takes them with an explicit format
        t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        if (t != o) f.write(t, 'UTF-8')
    }
    def inline = []
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'), o = t
        // aapt2 resolves @id/x against ids created anywhere; aapt 1 needs @+id/x in files
        if (!f.parentFile.name.startsWith('values')) t = t.replace('"@id/', '"@+id/')
        for (int i = 0; i < 5 && t.contains('@macro/'); i++)
            t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        if (t != o) f.write(t, 'UTF-8')
        if (t.contains('aapt:attr')) inline << f
    }
    inline.each { extractInline(it) }
}

static void extractInline(File f) {
    def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
    dbf.namespaceAware = true
    def doc = dbf.newDocumentBuilder().parse(f)
    def AAPT = 'http://schemas.android.com/aapt'
    def type = f.parentFile.name.split('-')[0]
    def base = f.name - '.xml'
    int n = 0
    while (true) {
        def list = doc.getElementsByTagNameNS(AAPT, 'attr')
        if (list.length == 0) break
        // innermost first: pick an aapt:attr without nested aapt:attr
        def el = (0..<list.length).collect { list.item(it) }.find { it.getElementsByTagNameNS(AAPT, 'attr').length == 0 }
        def child = (0..<el.childNodes.length).collect { el.childNodes.item(it) }.find { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }
        def name = "${base}__inline${n++}"
        def sub = dbf.newDocumentBuilder().newDocument()
        def imported = sub.importNode(child, true)
        sub.appendChild(imported)
        // carry namespace declarations
        ['android': 'http://schemas.android.com/apk/res/android', 'app': 'http://schemas.android.com/apk/res-auto', 'aapt': AAPT].each { pfx, uri ->
            imported.setAttributeNS('http://www.w3.org/2000/xmlns/', "xmlns:${pfx}", uri)
        }
        writeXml(sub, new File(f.parentFile, name + '.xml'))
        def attrName = el.getAttribute('name')   // e.g. android:drawable
        def parent = el.parentNode
        def uri = attrName.startsWith('android:') ? 'http://schemas.android.com/apk/res/android' : 'http://schemas.android.com/apk/res-auto'
        parent.setAttributeNS(uri, attrName, "@${type}/${name}")
        parent.removeChild(el)
    }
    writeXml(doc, f)
}

static void writeXml(doc, File f) {
    def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
    tf.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, 'UTF-8')
    f.withOutputStream { o -> tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(o)) }
}

@groovy.transform.Field static final String NORMALIZER_VERSION = '#normalizer-2'

def outRoot = new File(project.build.directory, 'aar')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.language = 'java'
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def resArgs = []
def packages = new LinkedHashSet()
def extra = []
int n = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(outRoot, "${a.groupId}_${a.artifactId}_${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.isFile() || stamp.text != a.file.path + NORMALIZER_VERSION) {
        dir.deleteDir(); dir.mkdirs()
        def root = dir.canonicalPath + File.separator
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                if (e.directory) return
                def f = new File(dir, e.name)
                if (!f.canonicalPath.startsWith(root)) throw new IllegalStateException("bad entry ${e.name} in ${a.file}")
                f.parentFile.mkdirs()
                z.getInputStream(e).withCloseable { i -> f.withOutputStream { o -> o << i } }
            }
        }
        normalizeRes(new File(dir, 'res'))
        stamp.text = a.file.path + NORMALIZER_VERSION
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.isFile()) {
        // resource-only AAR: give it an empty jar so the classpath entry exists
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = handler
    // jars bundled inside the AAR (libs/*.jar) become extra artifacts of the same scope
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { lib ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '__' + lib.name - '.jar', a.version, a.scope, 'jar', null, jarHandler)
        x.file = lib
        extra << x
    }
    // resources and R classes only for the app's own (non-test) AARs
    def res = new File(dir, 'res')
    boolean app = a.scope != 'test'
    if (app && res.isDirectory() && res.list().length > 0) resArgs << '-S' << res.path
    def mf = new File(dir, 'AndroidManifest.xml')
    // an R class only for AARs that hold resources (code of the others names no R)
    if (app && mf.isFile() && res.isDirectory() && res.list().length > 0) {
        def pkg = manifestPackage(mf)
        if (pkg) packages << pkg
    }
    n++
}
if (extra) {
    def all = new LinkedHashSet(project.artifacts); all.addAll(extra); project.artifacts = all
}
def appPkg = manifestPackage(new File(project.basedir, 'src/main/AndroidManifest.xml'))
packages.remove(appPkg)
// additional R packages of the app itself (code that imports R from another package)
(project.properties['aapt.app.extraPackages'] ?: '').split(/[:,\s]+/).findAll { it }.each { packages << it }
def assets = new File(project.basedir, 'src/main/assets')
def args = resArgs + (packages ? ['--extra-packages', packages.join(':')] : []) + (assets.isDirectory() ? ['-A', assets.path] : [])
project.properties['aar.aapt.args'] = args.join(' ')
log.info("aar-classpath: ${n} AARs on the classpath, ${resArgs.size() / 2} res dirs, ${packages.size()} extra R packages")
new File(project.build.directory, 'generated-sources/r').mkdirs()
