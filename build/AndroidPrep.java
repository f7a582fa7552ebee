import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android glue for a Maven build without the Android Gradle plugin (run by exec-maven-plugin as
 * "java AndroidPrep.java ...", Java 11+ single-file launch, no dependencies).
 *
 * <ol>
 *   <li>unpacks each AAR (path list in Maven resolution order) to target/aar/NAME/ and its classes.jar
 *       and libs/*.jar into the class output dir, so javac, kotlinc and surefire see them;
 *   <li>rewrites the AARs' res/ XML for the old aapt v1 that Debian ships (macro, id, fraction, ...);
 *   <li>runs aapt once: R.java for the app and every library package, and the resources .ap_;
 *   <li>writes com/android/tools/test_config.properties for Robolectric (binary resources mode);
 *
 * <li>copies the app's sources, less the files named in the exclusion list, to the source root the
 *       compilers read;
 *   <li>rewrites ARouter's API classes, and writes a copy of its annotation processor jar for kapt's processor
 *       path, so that their class files name the AndroidX classes (androidx.fragment.app.Fragment,
 *       androidx.core.app.ActivityCompat ...) where they named the support library's (what Gradle's jetifier does).
 * </ol>
 *
 * Args: aarPathList appManifest appResDir appAssetsDir frameworkApk genSrcDir classesDir apkFile
 * testConfigDir rPackages srcDir excludedList srcOut [arouterCompilerJar jetifiedJarOut]
 */
public class AndroidPrep {
  public static void main(String[] a) throws Exception {
    List<Path> aars = Arrays.stream(a[0].split(File.pathSeparator)).filter(s -> !s.isBlank())
        .map(Paths::get).collect(Collectors.toList());
    Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), appAssets = Paths.get(a[3]);
    Path framework = Paths.get(a[4]), gen = Paths.get(a[5]), classes = Paths.get(a[6]);
    Path apk = Paths.get(a[7]), testConfigDir = Paths.get(a[8]);
    Path work = apk.getParent().resolve("aar");
    copySources(Paths.get(a[10]), Paths.get(a[11]), Paths.get(a[12]));
    if (a.length > 14) jetify(Paths.get(a[13]), Paths.get(a[14]));

    List<String> resArgs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    List<Path> resDirs = new ArrayList<>();
    Files.createDirectories(classes);
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = work.resolve(name);
      deleteTree(dir);
      unzip(aar, dir, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml")
          || e.equals("R.txt") || e.startsWith("res/") || e.startsWith("libs/") && e.endsWith(".jar"));
      for (Path jar : listJars(dir)) unzip(jar, classes, e -> !e.startsWith("META-INF/MANIFEST.MF")
          && !e.endsWith("module-info.class"));
      if (name.startsWith("arouter-api")) jetifyTree(classes.resolve("com/alibaba/android/arouter"));
      Path rtxt = dir.resolve("R.txt");
      String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
      // a library whose R.txt is empty never reads its R class: skip it to keep R.java count down
      if (pkg != null && !(Files.exists(rtxt) && Files.size(rtxt) == 0)) packages.add(pkg);
      if (Files.isDirectory(dir.resolve("res"))) {
        resDirs.add(dir.resolve("res"));
        collectMacros(dir.resolve("res"), macros);
      }
    }
    for (Path res : resDirs) {
      fixForAapt1(res, macros);
      resArgs.add("-S");
      resArgs.add(res.toString());
    }

    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
        "-F", apk.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); } // app res wins
    cmd.addAll(resArgs);
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    String appPkg = packageOf(manifest);
    packages.addAll(Arrays.asList(a[9].split(":")));
    packages.remove(appPkg);
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IOException("aapt not found: apt-get install -y aapt", e);
    }
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(String.join(" ", cmd));
      System.err.println(out);
      System.exit(1);
    }
    addLStarIndex(gen);
    Path cfg = testConfigDir.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + esc(manifest.toAbsolutePath())
        + "\nandroid_resource_apk=" + esc(apk.toAbsolutePath())
        + "\nandroid_custom_package=" + appPkg + "\n");
    System.out.println("AndroidPrep: " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R for "
        + (packages.size() + 1) + " packages, " + apk.getFileName());
  }

  /** Core's colour-state-list inflater reads ColorStateListItem_android_lStar: point it at lStar. */
  static void addLStarIndex(Path gen) throws IOException {
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path r : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        String t = Files.readString(r);
        Matcher m = Pattern.compile("public static (final )?int ColorStateListItem_lStar\\s*=\\s*([^;]+);").matcher(t);
        if (m.find() && !t.contains("ColorStateListItem_android_lStar"))
          Files.writeString(r, t.replace(m.group(), m.group()
              + "\n    public static " + (m.group(1) == null ? "" : m.group(1)) + "int ColorStateListItem_android_lStar = " + m.group(2) + ";"));
      }
    }
  }

  /** Copies the app's sources, less the excluded files (one path under srcDir a line, # comments), to out. */
  static void copySources(Path src, Path excludedList, Path out) throws IOException {
    Set<String> excluded = new HashSet<>();
    if (Files.exists(excludedList))
      for (String l : Files.readAllLines(excludedList)) {
        l = l.replaceFirst("#.*", "").trim();
        if (!l.isEmpty()) excluded.add(l);
      }
    deleteTree(out);
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (excluded.contains(rel)) continue;
        Path to = out.resolve(rel);
        Files.createDirectories(to.getParent());
        Files.copy(f, to);
      }
    }
  }

  /** Support-library names and their AndroidX ones (what Gradle's jetifier maps), as parts of class-file strings. */
  static final Map<String, String> JETIFY = Map.of(
      "android.support.v4.app.Fragment", "androidx.fragment.app.Fragment",
      "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
      "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
      "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
      "android/support/annotation/", "androidx/annotation/");

  /** Rewrites, in place, the class files under dir (ARouter's API, which names the support library). */
  static void jetifyTree(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList()))
        Files.write(f, rewriteUtf8(Files.readAllBytes(f), JETIFY));
    }
  }

  /** Copies a jar, rewriting in each class file the constant-pool UTF8 entries that name JETIFY's keys. */
  static void jetify(Path jar, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) b = rewriteUtf8(b, JETIFY);
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(b);
        zout.closeEntry();
      }
    }
  }

  /** Rebuilds a class file's constant pool with each key of map replaced within its UTF8 entries (length prefixes rewritten). */
  static byte[] rewriteUtf8(byte[] cls, Map<String, String> map) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(cls.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());     // magic
    out.writeInt(in.readInt());     // minor, major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1:
          String u = in.readUTF();
          for (Map.Entry<String, String> m : map.entrySet()) u = u.replace(m.getKey(), m.getValue());
          out.writeUTF(u);
          break;
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);             // the rest refers to the pool by index only
    return bos.toByteArray();
  }

  static String esc(Path p) { return p.toString().replace("\\", "\\\\"); }

  static String packageOf(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static List<Path> listJars(Path dir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.sorted().forEach(jars::add); }
    return jars;
  }

  interface Filter { boolean take(String entry); }

  static void unzip(Path zip, Path dest, Filter f) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.take(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  /** aapt v1 (Debian's) predates some aapt2 syntax that newer AARs use; rewrite it in place. */
  static void fixForAapt1(Path res, Map<String, String> macros) throws IOException {
    // the framework we link against is API 29: drop resource folders qualified for newer APIs
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher v = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
      }
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmlFiles(res)) {
      String t = Files.readString(f), o = t;
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) // macros may name other macros
        t = macroRef.matcher(t).replaceAll(m -> Matcher.quoteReplacement(
            macros.getOrDefault(m.group(1), m.group())));
      // android:lStar is API 31: core reads its own lStar attr alike (see addLStarIndex)
      t = t.replace("<attr name=\"android:lStar\"/>", "").replace("android:lStar=", "app:lStar=");
      if (t.contains("app:lStar=") && !t.contains("xmlns:app="))
        t = t.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
      if (f.getParent().getFileName().toString().startsWith("values")) {
        t = MACRO.matcher(t).replaceAll("");
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      } else {
        t = t.replace("\"@id/", "\"@+id/"); // aapt2 accepts ids declared in other layouts
      }
      if (!t.equals(o)) Files.writeString(f, t);
    }
  }

  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }
}
