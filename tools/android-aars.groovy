// Runs in Maven's "initialize" phase via gmavenplus (bindings: project, log).
// 1. unpacks every AAR of the project, 2. puts its classes.jar (and libs/*.jar) on Maven's
// class paths in place of the .aar, 3. runs Debian's aapt over src/main/res + the AARs' res/,
// 4. writes Robolectric's com/android/tools/test_config.properties. AAR assets go into the apk with the app's.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.plugin.MojoExecutionException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def basedir  = project.basedir
def target   = new File(project.build.directory)
def aarRoot  = new File(target, 'aar')
def rDir     = new File(target, 'generated-sources/r')
def apk      = new File(target, 'resources.ap_')
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def aapt     = project.properties['aapt.executable'] ?: 'aapt'
def fwRes    = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'

project.addCompileSourceRoot(new File(basedir, 'stubs/sdk').path)
project.addTestCompileSourceRoot(new File(basedir, 'stubs/server').path)

def onClasspath = new DefaultArtifactHandler('aar')   // an AAR whose file is now its classes.jar
onClasspath.addedToClasspath = true
onClasspath.language = 'java'

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dest, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
    }
}

// classes.jar, or classes.jar + libs/*.jar merged into one jar (emoji2 ships libs/repackaged.jar)
def classesJar = { File dir ->
    def classes = new File(dir, 'classes.jar')
    def libs = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
    if (!libs) return classes
    def merged = new File(dir, 'classes-and-libs.jar')
    if (!merged.exists()) {
        def seen = new HashSet()
        new ZipOutputStream(merged.newOutputStream()).withCloseable { out ->
            ([classes] + libs).each { j ->
                new ZipFile(j).withCloseable { z ->
                    z.entries().each { e ->
                        if (e.directory || !seen.add(e.name)) return
                        out.putNextEntry(new ZipEntry(e.name)); out << z.getInputStream(e); out.closeEntry()
                    }
                }
            }
        }
    }
    merged
}

// aapt 1 (Android 10) can't read a few things that today's AARs (built by aapt2) contain.
def sanitize = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def dir = f.parentFile.name
        def t = f.getText('UTF-8'), o = t
        if (dir.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')        // <id/> is aapt2-only
            t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"') // android: attrs can't be re-typed
            t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
            t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar"/>') // API 31 attr, not in framework-res 29
        } else {
            t = t.replace('"@id/', '"@+id/')                                                     // forward id references
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

def resDirs = [], assetDirs = [], packages = new LinkedHashSet()
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(a.file, dir)
        if (new File(dir, 'res').isDirectory()) sanitize(new File(dir, 'res'))
    }
    a.file = classesJar(dir)
    a.artifactHandler = onClasspath
    if (a.scope == 'test') return                        // test-only AARs: classes only
    if (new File(dir, 'assets').isDirectory()) assetDirs << new File(dir, 'assets')   // e.g. libphonenumber's metadata
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def rTxt = new File(dir, 'R.txt')
    if (rTxt.length() > 0) packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}

// values for attrs that the sanitizer renamed
def compat = new File(aarRoot, 'aapt-compat/res/values')
compat.mkdirs()
new File(compat, 'aapt_compat.xml').text = '<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n'

// aapt 1 has no "navigation" resource type: stage src/main/res with navigation/ -> xml/
// (R.navigation.* is added back to the generated R.java below)
def appRes = new File(target, 'aapt/app-res')
appRes.deleteDir()
def navNames = new TreeSet()
new File(basedir, 'src/main/res').eachFileRecurse { f ->
    if (f.isDirectory()) return
    def typeDir = f.parentFile.name
    def toDir = typeDir.startsWith('navigation') ? 'xml' + typeDir.substring('navigation'.length()) : typeDir
    if (toDir != typeDir) navNames << f.name.replaceFirst(/\.xml$/, '')
    def out = new File(new File(appRes, toDir), f.name)
    out.parentFile.mkdirs()
    if (f.name.endsWith('.xml')) out.setText(f.getText('UTF-8').replace('@navigation/', '@xml/'), 'UTF-8')
    else out.bytes = f.bytes
}
sanitize(appRes)

rDir.deleteDir(); rDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', fwRes, '-J', rDir.path, '-F', apk.path,
           '-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', compat.parentFile.path]
// app assets + the AARs' assets, staged into one dir (Robolectric reads assets from the apk only)
def assets = new File(target, 'aapt/assets')
assets.deleteDir()
([new File(basedir, 'src/main/assets')] + assetDirs).findAll { it.isDirectory() }.each { from ->
    from.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def out = new File(assets, from.toPath().relativize(f.toPath()).toString())
        if (out.exists()) return                          // the app's own asset wins
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}
if (assets.isDirectory()) cmd += ['-A', assets.path]
packages << 'com.syvinor.shake'   // the in-repo Shake ticket rows (src/main/java/com/syvinor) read their R there
if (packages) cmd += ['--extra-packages', packages.join(':')]
log.info("aapt: ${cmd.size()} args, ${resDirs.size()} AAR res dirs, R for app + ${packages.size()} library packages")
if (log.debugEnabled) log.debug(cmd.join(' '))
def pretty = new StringBuilder(cmd[0..4].join(' '))                 // aapt package -f -m --auto-add-overlay
cmd.drop(5).collate(2).each { pretty << ' \\\n    ' << it.join(' ') }
new File(target, 'aapt-command.txt').text = pretty.toString() + '\n'   // for humans; aapt gets the list
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = proc.inputStream.text
if (proc.waitFor() != 0) throw new MojoExecutionException("aapt failed:\n" + out)
project.addCompileSourceRoot(rDir.path)

def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
if (navNames) {   // R.navigation.x = R.xml.x, in the app's R only
    def rJava = new File(rDir, pkg.replace('.', '/') + '/R.java')
    def body = navNames.collect { "        public static final int ${it}=R.xml.${it};" }.join('\n')
    def t = rJava.text
    rJava.text = t.substring(0, t.lastIndexOf('}')) + "    public static final class navigation {\n${body}\n    }\n}\n"
}
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${pkg}
"""
