/*
 * Annotation processor that collects classes marked with AutoComponentAdLoader and writes one
 * generated source file per ad source. process scans the round, works out the package names from
 * the first accepted class name, and groups each class's simple name by the annotation's ad source
 * and ad type, rejecting a repeated type within a source. writeSourceFile then builds the file
 * text in a StringBuilder and hands it to the Filer. One import set, filled with every annotated
 * class, is shared by all generated files.
 */
package unnamed;

import com.xiang.yun.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class AdLoaderProcessor extends BaseProcessor {

    public AdLoaderProcessor(Types types, Filer filer, Elements elementUtils, Messager messager) {
        super(types, filer, elementUtils, messager);
    }

    // Generates one source file per ad source, mapping each ad type to its annotated loader class.
    private boolean writeSourceFile(String adSource, Map<Integer, String> map, Set<String> importClassSet, String pkgName, String pkgWithChannelName) {
        // recMapClz is the generated class's simple name, built around the ad source. It also ends
        // the qualified name passed to createSourceFile.
        String recMapClz = StringDecryptor.decrypt("") + adSource + StringDecryptor.decrypt("");
        StringBuilder sb = new StringBuilder();

        // name is the generated file's package: the channel package joined with the lowercased ad
        // source.
        String name = pkgWithChannelName + StringDecryptor.decrypt("") + adSource.toLowerCase() + StringDecryptor.decrypt("");
        sb.append(StringDecryptor.decrypt("")).append(name).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt(""));

        sb.append(StringDecryptor.decrypt("") + pkgWithChannelName + StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("") + pkgWithChannelName + StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("") + pkgWithChannelName + StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("") + pkgWithChannelName + StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("") + pkgName + StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("") + pkgWithChannelName + StringDecryptor.decrypt(""));

        // Writes one formatted line per class in the shared import set, so each generated file
        // refers to every annotated class, including those of other ad sources.
        Iterator<String> iterator = importClassSet.iterator();
        String clz;
        while (iterator.hasNext()) {
            clz = iterator.next();
            sb.append(String.format(StringDecryptor.decrypt(""), clz));
        }
        sb.append(String.format(StringDecryptor.decrypt(""), recMapClz));

        sb.append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt("") + adSource);

        sb.append(String.format(StringDecryptor.decrypt(""), adSource));
        sb.append(StringDecryptor.decrypt(""));

        // Each entry adds a block that pairs an ad type key with its loader's simple name. Blocks
        // follow HashMap iteration order, not ascending type value.
        Iterator<Entry<Integer, String>> entryIterator = map.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Entry<Integer, String> next = entryIterator.next();
            int key = next.getKey();
            String value = next.getValue();
            sb.append(String.format(StringDecryptor.decrypt(""), key));
            sb.append(String.format(StringDecryptor.decrypt(""), value));
            sb.append(StringDecryptor.decrypt(""));
            sb.append(StringDecryptor.decrypt(""));
        }

        sb.append(StringDecryptor.decrypt(""))
                .append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt(""))
                .append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt(""))
                .append(StringDecryptor.decrypt("")).
                append(StringDecryptor.decrypt(""));

        // The Filer refuses to create the same type name twice in one compilation. That failure,
        // or any write error, becomes an ERROR diagnostic and a false result.
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt("") + recMapClz + StringDecryptor.decrypt(""));
            JavaFileObject sourceFile = filer.createSourceFile(name + StringDecryptor.decrypt("") + recMapClz);
            Writer writer = sourceFile.openWriter();
            writer.write(sb.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt("") + recMapClz + StringDecryptor.decrypt(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {

        // With nothing annotated, the method returns false and leaves the annotation unclaimed for
        // other processors.
        Set<? extends Element> adManagerSet = roundEnvironment.getElementsAnnotatedWith(AutoComponentAdLoader.class);

        if (adManagerSet.isEmpty()) {
            return false;
        }

        Map<String, Map<Integer, String>> adLoaderMap = new HashMap<>();
        Set<String> importSet = new HashSet<>();
        String fullPkgName = "";
        String pkgWithChannelName = "";

        for (Element element : adManagerSet) {

            // Non-class elements such as interfaces get an error diagnostic and are skipped, so
            // the remaining classes are still processed.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor.decrypt(""), AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement scannedClass = (TypeElement) element;
            String className = scannedClass.getQualifiedName().toString();

            // Runs only for the first accepted class in the set's iteration order. Its first three
            // split segments form fullPkgName, and the fourth extends that into
            // pkgWithChannelName. The split must therefore give at least four segments, or the
            // array indexing throws.
            if ((fullPkgName == null || fullPkgName.equals("")) && (className != null && className.length() > 0)) {
                String[] s = className.split(StringDecryptor.decrypt(""));
                fullPkgName = s[0] + StringDecryptor.decrypt("") +
                        s[1] + StringDecryptor.decrypt("") + s[2];
                StringBuilder sb_tmp = new StringBuilder().append(fullPkgName).append(StringDecryptor.decrypt("")).append(s[3]);
                pkgWithChannelName = sb_tmp.toString();
            }

            importSet.add(className);
            AutoComponentAdLoader annotation = element.getAnnotation(AutoComponentAdLoader.class);
            String adSource = annotation.adSource();
            int adType = annotation.adType();

            // Creates the inner type-to-class map the first time an ad source appears.
            Map<Integer, String> messageReceiverMap = adLoaderMap.get(adSource);
            if (messageReceiverMap == null) {
                messageReceiverMap = new HashMap<>();
                adLoaderMap.put(adSource, messageReceiverMap);
            }

            // A second class with the same ad source and ad type aborts the whole round with an
            // exception, before any file is written.
            if (messageReceiverMap.containsKey(adType)) {
                throw new IllegalArgumentException(
                        String.format(StringDecryptor.decrypt(""),
                                AutoComponentAdLoader.class.getSimpleName(), adSource, adType));
            }

            messageReceiverMap.put(adType, scannedClass.getSimpleName().toString());
        }

        Set<Entry<String, Map<Integer, String>>> entrySet = adLoaderMap.entrySet();
        Iterator<Entry<String, Map<Integer, String>>> iterator = entrySet.iterator();
        // The non-short-circuit |= still calls writeSourceFile for every source after one fails.
        // The result is true if at least one file was written.
        boolean processingResult = false;
        while (iterator.hasNext()) {
            Entry<String, Map<Integer, String>> next = iterator.next();
            String key = next.getKey();
            Map<Integer, String> value = next.getValue();
            processingResult |= writeSourceFile(key, value, importSet, fullPkgName, pkgWithChannelName);
        }
        return processingResult;
    }
}
