import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun-plugin (Java single-file launch).
 * Args: AAR_DIR WORK_DIR MANIFEST APP_RES FRAMEWORK_RES_APK R_JAVA_DIR RES_APK TEST_CONFIG ASSETS [EXTRA_PACKAGE...]
 *  1. jetifies every AAR in AAR_DIR that is not androidx.* / com.google.android.material.*
 *  2. unpacks every AAR to WORK_DIR/<file name without .aar>/
 *  3. runs aapt (v1) once: R.java for the app package + every library whose R.txt is not empty,
 *     and a resource APK that Robolectric loads (binary resources mode); androidx.cardview's R is a
 *     source file of the app, so it is not generated again
 *  (EXTRA_PACKAGEs get an R too: the app's own code reads resources through them)
 *  4. writes com/android/tools/test_config.properties for Robolectric
 */
public class AarPrep {
    public static void main(String[] a) throws Exception {
        // Arguments are positional, and extra package names start at index 9, so at least nine
        // arguments are required.
        Path aarDir = Paths.get(a[0]), work = Paths.get(a[1]), manifest = Paths.get(a[2]).toAbsolutePath(),
             appRes = Paths.get(a[3]), rDir = Paths.get(a[5]), apk = Paths.get(a[6]).toAbsolutePath(),
             testConfig = Paths.get(a[7]), assets = Paths.get(a[8]).toAbsolutePath();
        String frameworkRes = a[4];
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so the -S order and the package list come out the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }

        // 1. jetify old support-library AARs in one jetifier run
        Path jetified = work.resolve("jetified");
        Files.createDirectories(jetified);
        Set<FileMapping> toJetify = new HashSet<>();
        List<Path> sources = new ArrayList<>();
        for (Path p : aars) {
            String n = p.getFileName().toString();
            // Chosen by file name prefix only; these AARs go in unchanged.
            if (n.startsWith("androidx.") || n.startsWith("com.google.android.material.")) {
                sources.add(p);
            } else {
                // The jetified copy keeps the AAR's file name, so it unpacks to the same directory
                // name as the input would.
                Path out = jetified.resolve(n);
                toJetify.add(new FileMapping(p.toFile(), out.toFile()));
                sources.add(out);
            }
        }
        // Jetifier doesn't run at all when every AAR is androidx or Material.
        if (!toJetify.isEmpty()) {
            // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
            // allowAmbiguousPackages, stripSignatures, dataBindingVersion, timestamps
            Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS())
                    .transform2(toJetify, true, false);
            System.out.println("jetified " + toJetify.size() + " AAR(s)");
        }

        // 2. unpack, 3. collect res dirs and library packages
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", frameworkRes,
                "-J", rDir.toString(), "-F", apk.toString(), "-A", assets.toString(), "-S", appRes.toString()));
        // A new list so library packages can be appended; it starts empty when exactly nine
        // arguments are given.
        List<String> packages = new ArrayList<>(Arrays.asList(a).subList(9, a.length));
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path src : sources) {
            String n = src.getFileName().toString();
            // Drops the four characters of ".aar", so "foo-1.0.aar" unpacks to WORK_DIR/foo-1.0.
            Path dir = work.resolve(n.substring(0, n.length() - 4));
            unzip(src, dir);
            Path rTxt = dir.resolve("R.txt"), res = dir.resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
            // An empty or absent R.txt gets no R class. Otherwise the AAR must have an
            // AndroidManifest.xml, or readString throws.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // Only the first package attribute counts, and a manifest without one adds
                // nothing.
                if (m.find() && !m.group(1).equals("androidx.cardview")) packages.add(m.group(1));
            }
        }
        // aapt takes the names colon-separated, e.g. "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        System.out.println(String.join(" ", cmd));
        // inheritIO puts aapt's output in the build log.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        // A failing aapt stops the build before the test config is written.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);

        // 4. Robolectric "build system API" config (binary resources)
        Files.createDirectories(testConfig.getParent());
        // These three paths were made absolute above, so the config doesn't depend on the working
        // directory.
        Files.writeString(testConfig, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n" + "android_merged_assets=" + assets + "\n");
    }

    /**
     * Clears dest first so files from an earlier unpack don't linger; reverse order deletes
     * children before their directories.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        if (Files.exists(dest)) try (Stream<Path> s = Files.walk(dest)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // An entry that normalizes to a path outside dest, such as "../x", aborts the
                // unpack.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parents are created here too, since an archive need not list directory entries.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
