/*
 * Unpacks Android library archives (.aar) for a plain Maven build. main walks AAR_DIR for archives
 * in sorted path order, merges their classes into one output tree and collects each library's
 * R.txt keyed by its manifest package. With seven or more arguments it hands over to link: link
 * extracts every archive's res/, patches it for the old aapt, runs aapt once over all of it and
 * writes a config file. Otherwise writeR invents shared resource ids itself and writes non-final R
 * classes from the collected R.txt texts. fixValues only serves link.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Run by Maven with the JDK's source launcher: java build/AarUnpack.java AAR_DIR CLASSES_OUT [R_SRC_OUT]
 * For every *.aar under AAR_DIR: copies the entries of its classes.jar and libs/*.jar into CLASSES_OUT
 * (first one wins, META-INF skipped) and, when R_SRC_OUT is given, writes PACKAGE/R.java from its R.txt
 * (package read from its AndroidManifest.xml; fields non-final, as in a library's R).
 * With 4 or 5 more args MANIFEST FRAMEWORK_RES AP_OUT TEST_CONFIG_OUT [APP_RES] it instead links the
 * app's res/ (APP_RES, if it exists; it wins over the libraries') and all AAR res/ with Debian's aapt
 * against FRAMEWORK_RES (Debian's API 29 framework-res.apk; needs AndroidX versions that do not use
 * android:lStar) into AP_OUT, writes every package's R.java to R_SRC_OUT with final (constant) ids,
 * so that 'switch' on R.id works, and writes Robolectric's test_config.properties.
 */
public class AarUnpack {
    public static void main(String[] a) throws IOException {
        // The first two arguments are required; a third, when given, turns on R output in both
        // modes.
        Path aars = Paths.get(a[0]), out = Paths.get(a[1]);
        Path rOut = a.length > 2 ? Paths.get(a[2]) : null;
        List<Path> files;
        try (Stream<Path> s = Files.walk(aars)) {
            // Sorting fixes the visit order. Since the first copy of a file wins, it decides which
            // archive supplies a class that two archives both contain, for example a/x.aar before
            // b/y.aar. In link it also sets the order of the archives' -S options.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(out);
        // Keyed by package, so if two archives declare the same package, only the R.txt of the
        // later one in sorted order is kept. The key order is also the order in which writeR
        // assigns ids.
        Map<String, String> rFiles = new TreeMap<>();
        for (Path aar : files) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The nested jar is read as a stream from inside the outer zip and is
                        // never written to disk itself.
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                // Directory entries need no copy because createDirectories below
                                // makes every parent. Leaving out META-INF keeps each jar's
                                // manifest and signature files out of the merged tree.
                                if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                                // Normalizing and then testing startsWith(out) drops any entry
                                // whose name climbs out of CLASSES_OUT with "../". An existing
                                // file is left as it is, so the first archive wins, and so do
                                // files left over from an earlier run.
                                Path t = out.resolve(c.getName()).normalize();
                                if (!t.startsWith(out) || Files.exists(t)) continue;
                                Files.createDirectories(t.getParent());
                                // Files.copy reads only to the end of the current zip entry, so
                                // the loop can carry on with getNextEntry.
                                Files.copy(in, t);
                            }
                        }
                    }
                }
                ZipEntry rtxt = z.getEntry("R.txt"), man = z.getEntry("AndroidManifest.xml");
                if (rOut != null && rtxt != null && man != null) {
                    String m = new String(z.getInputStream(man).readAllBytes(), "UTF-8");
                    // The package is the first package="..." found in the raw manifest text; a
                    // manifest with no such attribute contributes no R.
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    if (pm.find()) rFiles.put(pm.group(1), new String(z.getInputStream(rtxt).readAllBytes(), "UTF-8"));
                }
            }
        }
        // Seven or more arguments select link mode. a[7] is the app res, a[8] the extra app
        // packages (empty by default) and a[9] the assets. The classes have already been merged
        // above, and the collected R.txt map goes unused here because aapt writes the R files.
        if (a.length > 6) { link(files, rOut, a[3], a[4], a[5], a[6], a.length > 7 ? a[7] : null,
                a.length > 8 ? a[8] : "", a.length > 9 ? a[9] : null); return; }
        // With only two arguments, nothing but the classes is produced.
        if (rOut != null) writeR(rFiles, rOut);
    }

    /**
     * Extracts each archive's res/ beside AP_OUT and adds one -S per archive that has resources,
     * after the app's own. It then runs aapt once, which writes R.java for the manifest package
     * and for every --extra-packages entry into rOut. A nonzero aapt exit throws IOException, and
     * the properties file is written only after aapt succeeds.
     */
    static void link(List<Path> aars, Path rOut, String manifest, String androidJar, String apOut, String cfgOut, String appRes,
            String appPackages, String assets) throws IOException {
        // aar-res is not cleared first. Files from an earlier run stay there and are overwritten
        // only when the same entry is extracted again.
        Path resRoot = Paths.get(apOut).getParent().resolve("aar-res");
        // no --non-constant-id: R fields are final constants (library code reads them with getstatic anyway)
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest, "-I", androidJar, "-J", rOut.toString(), "-F", apOut));
        // A path that is missing or is not a directory is skipped without error, so the link then
        // uses library resources only.
        if (appRes != null && Files.isDirectory(Paths.get(appRes))) { cmd.add("-S"); cmd.add(appRes); }  // first -S wins
        // A missing assets directory stays off the command, but the config below still names it
        // when the argument was given.
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        Set<String> pkgs = new TreeSet<>();
        // Separators may be colons, commas or whitespace: "a.b, c.d:e.f" gives a.b, c.d and e.f.
        // The empty piece produced by a leading separator is dropped, and the TreeSet sorts the
        // packages and removes duplicates.
        for (String p : appPackages.split("[:,\\s]+")) if (!p.isEmpty()) pkgs.add(p);  // the app's other R packages
        for (Path aar : aars) {
            // The file name without ".aar" names the extraction directory and is the string tested
            // for the com.android. prefix below.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resRoot.resolve(name);
            // any turns true once a res file has been written, so archives without resources add
            // no -S. plusIds collects every @+id name, and declared collects ids already declared
            // as values items.
            boolean any = false;
            Set<String> plusIds = new TreeSet<>(), declared = new HashSet<>();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    // the old support library's res clash with AndroidX's: its classes get AndroidX's R (below)
                    if (e.isDirectory() || !e.getName().startsWith("res/") || name.startsWith("com.android.")) continue;
                    Path t = dir.resolve(e.getName()).normalize();
                    Files.createDirectories(t.getParent());
                    // Non-XML entries such as images are copied byte for byte. XML is decoded as
                    // UTF-8, possibly rewritten, and then re-encoded.
                    byte[] b = z.getInputStream(e).readAllBytes();
                    if (e.getName().endsWith(".xml")) {
                        String s = new String(b, "UTF-8");
                        // Every values folder, qualified ones such as values-v21 included, goes
                        // through fixValues. Layouts are only scanned, never changed.
                        if (e.getName().startsWith("res/values")) s = fixValues(s);
                        // This scan runs after fixValues, so an <id name="x"/> already rewritten
                        // to an item is caught by the declared scan below.
                        Matcher im = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(s);
                        while (im.find()) plusIds.add(im.group(1));
                        if (e.getName().startsWith("res/values/")) {
                            // Matches both attribute orders of an id item. Only the unqualified
                            // res/values/ folder counts as declaring an id, so an id declared only
                            // in a qualified folder still gets a generated item.
                            Matcher dm = Pattern.compile("<item\\s+(?:type=\"id\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"id\")").matcher(s);
                            while (dm.find()) declared.add(dm.group(1) != null ? dm.group(1) : dm.group(2));
                        }
                        b = s.getBytes("UTF-8");
                    }
                    Files.write(t, b);
                    any = true;
                }
                // aapt 10 rejects a forward @id/x to an @+id/x later in the same file (material 1.4.0's
                // timepicker layouts); aapt2 accepts it. Declare every @+id of the AAR as a values id.
                plusIds.removeAll(declared);
                if (!plusIds.isEmpty()) {
                    StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                    for (String id : plusIds) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
                    // plusIds is filled only from files extracted above, so any is already true at
                    // this point and this folder reaches aapt.
                    Path idf = dir.resolve("res/values/aapt1_ids.xml");
                    Files.createDirectories(idf.getParent());
                    Files.writeString(idf, ids.append("</resources>\n"));
                }
                ZipEntry man = z.getEntry("AndroidManifest.xml");
                if (man != null) {
                    // Every archive's package joins --extra-packages, so aapt also emits an R in
                    // that package with the app's final ids. This includes com.android. archives
                    // whose res were skipped.
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(man).readAllBytes(), "UTF-8"));
                    if (pm.find()) pkgs.add(pm.group(1));
                }
            }
            // Pointing -S at dir/res hands aapt exactly the folders extracted above, in sorted
            // archive order.
            if (any) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
        }
        cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs));
        Files.createDirectories(rOut);
        try {
            // inheritIO sends aapt's output to the build log. An interrupt while waiting is
            // rethrown below as an IOException.
            Process pr = new ProcessBuilder(cmd).inheritIO().start();
            if (pr.waitFor() != 0) throw new IOException("aapt failed");
            // aapt writes Manifest.java for declared permissions; the sources keep their own (com.bl.host.Manifest)
            try (Stream<Path> s = Files.walk(rOut)) {
                // Every Manifest.java under rOut is deleted, including any left there by an
                // earlier run.
                for (Path m : s.filter(p -> p.getFileName().toString().equals("Manifest.java")).collect(Collectors.toList())) Files.delete(m);
            }
        } catch (InterruptedException e) { throw new IOException(e); }
        // If the app manifest text has no package="...", android_custom_package is written empty.
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(Paths.get(manifest)));
        Path cfg = Paths.get(cfgOut);
        Files.createDirectories(cfg.getParent());
        // The paths are made absolute, so the properties resolve the same way whatever the test
        // run's working directory is.
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get(manifest).toAbsolutePath()
                + "\nandroid_resource_apk=" + Paths.get(apOut).toAbsolutePath()
                + (assets != null ? "\nandroid_merged_assets=" + Paths.get(assets).toAbsolutePath() : "")
                + "\nandroid_custom_package=" + (pm.find() ? pm.group(1) : "") + "\n");
    }

    /** Rewrites aapt2-only forms in res/values*.xml so that aapt 10 accepts them:
     *  {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>} (AGP 7+ AARs), and a format on an
     *  {@code android:} attr inside a declare-styleable is dropped (constraintlayout 2.1.0 gives
     *  android:translationX a format, which aapt 10 reads as a second definition). */
    static String fixValues(String s) {
        // Only a self-closing tag whose sole attribute is name is matched. <id name="x"></id> or a
        // tag with more attributes is left unchanged.
        s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Only self-closing attr tags are examined, wherever they appear in the file: <attr
        // name="android:translationX" format="dimension"/> becomes <attr
        // name="android:translationX"/>. An attr with a body, such as one holding enum values, is
        // not matched.
        Matcher m = Pattern.compile("<attr\\b[^>]*/>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String tag = m.group();
            if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
            // quoteReplacement stops a $ or backslash in the tag from being read as a group
            // reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        // appendTail adds the text after the last match, so a file with no matching attr tag comes
        // back unchanged.
        return m.appendTail(sb).toString();
    }

    /** Library AARs ship R.txt with 0x0 placeholders: give every (type, name) one 0x7fTTNNNN id,
     *  the same in every library's R, and fill styleable arrays from their index entries. */
    static void writeR(Map<String, String> rFiles, Path rOut) throws IOException {
        // Pass one assigns ids across all libraries together. typeIds numbers the types by first
        // appearance starting at 1, nextEntry counts entries per type from 0, and ids maps
        // "type/name" to the final value. If the first line seen is "int anim fade 0x0", anim
        // becomes type 1 and fade gets 0x7f010000; the next new anim gets 0x7f010001.
        Map<String, Integer> typeIds = new HashMap<>(), ids = new HashMap<>();
        Map<String, Integer> nextEntry = new HashMap<>();
        for (String txt : rFiles.values())
            for (String line : txt.split("\n")) {
                // Lines look like "int TYPE NAME VALUE" or "int[] styleable NAME { ... }".
                // Splitting into at most four parts keeps the whole brace list in f[3], and short
                // or blank lines are skipped.
                String[] f = line.trim().split(" ", 4);
                // Styleable ints are indexes and int[] lines are arrays; both are handled in pass
                // two, so neither gets an id here.
                if (f.length < 4 || !f[0].equals("int") || f[1].equals("styleable")) continue;
                String key = f[1] + "/" + f[2];
                // A name that several libraries share keeps the id it was first given, which makes
                // that resource equal in every library's R.
                if (ids.containsKey(key)) continue;
                int t = typeIds.computeIfAbsent(f[1], k -> typeIds.size() + 1);
                // merge returns the updated count, so subtracting one gives a zero-based entry.
                int e = nextEntry.merge(f[1], 1, Integer::sum) - 1;
                // The type sits in bits 16-23 and the entry in the low 16 bits.
                ids.put(key, 0x7f000000 | (t << 16) | e);
            }
        for (Map.Entry<String, String> r : rFiles.entrySet()) {
            // types is sorted, so the nested classes come out in type-name order. arrays keeps
            // file order. index maps each array name to its slot-to-attribute-name table.
            Map<String, StringBuilder> types = new TreeMap<>();
            Map<String, String[]> arrays = new LinkedHashMap<>();
            Map<String, Map<Integer, String>> index = new HashMap<>();
            String[] lines = r.getValue().split("\n");
            for (String line : lines) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4) continue;
                // Braces and spaces are stripped, so "{ 0x0, 0x0 }" gives two "0x0" strings and "{
                // }" gives a single empty string.
                if (f[0].equals("int[]")) { arrays.put(f[2], f[3].replaceAll("[{} ]", "").split(",")); continue; }
                if (f[1].equals("styleable")) continue;
                // The value written is the shared id from pass one, not the placeholder in the
                // file.
                types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static int ").append(f[2])
                     .append(" = 0x").append(Integer.toHexString(ids.get(f[1] + "/" + f[2]))).append(";\n");
            }
            // A second scan is needed because arrays must be complete before each styleable index
            // can be tied to its array.
            for (String line : lines) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4 || !f[0].equals("int") || !f[1].equals("styleable")) continue;
                String best = null;
                // The longest array name that prefixes the entry plus "_" wins. With arrays Foo
                // and Foo_Bar, the entry Foo_Bar_size matches both, so it is filed under Foo_Bar
                // with attribute size.
                for (String arr : arrays.keySet())
                    if (f[2].startsWith(arr + "_") && (best == null || arr.length() > best.length())) best = arr;
                if (best != null)
                    index.computeIfAbsent(best, k -> new HashMap<>()).putIfAbsent(Integer.parseInt(f[3].trim()), f[2].substring(best.length() + 1));
                // Index constants are copied with their values unchanged.
                types.computeIfAbsent("styleable", k -> new StringBuilder()).append("    public static int ").append(f[2]).append(" = ").append(f[3].trim()).append(";\n");
            }
            for (Map.Entry<String, String[]> a : arrays.entrySet()) {
                String[] v = a.getValue();
                StringBuilder sb = new StringBuilder();
                // The isEmpty test turns the "{ }" case into an empty array initializer.
                for (int i = 0; i < v.length && !v[0].isEmpty(); i++) {
                    String attr = index.getOrDefault(a.getKey(), Map.of()).get(i);
                    String val = v[i];
                    // A zero slot takes the shared id of the attribute that indexes it. For
                    // Foo_Bar = { 0x0, 0x0 } with Foo_Bar_size = 1, slot 1 gets attr/size's id.
                    // Nonzero values and slots without a known attribute are kept as written.
                    if (Integer.decode(val) == 0 && attr != null && ids.containsKey("attr/" + attr)) val = "0x" + Integer.toHexString(ids.get("attr/" + attr));
                    sb.append(i == 0 ? "" : ", ").append(val);
                }
                types.computeIfAbsent("styleable", k -> new StringBuilder()).append("    public static int[] ").append(a.getKey()).append(" = { ").append(sb).append(" };\n");
            }
            // A package whose R.txt yields no usable line gets no file.
            if (types.isEmpty()) continue;
            // Only the classes are final; every field stays a plain static, unlike the constants
            // that link mode produces.
            StringBuilder src = new StringBuilder("package " + r.getKey() + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            src.append("}\n");
            // Package a.b.c goes to rOut/a/b/c/R.java, replacing any earlier file at that path.
            Path rf = rOut.resolve(r.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(rf.getParent());
            Files.writeString(rf, src);
        }
    }
}
