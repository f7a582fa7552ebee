/*
 * Annotation processor that collects every class marked with AutoAdLoader and groups their simple
 * names by the annotation's adSource and then adType. It writes one generated Java source through
 * the Filer. Both package strings come from splitting the qualified name of the first annotated
 * class. The file text is built from fixed pieces in a StringBuilder: header lines, one line per
 * annotated class, then one block per source containing one entry per type. process returns true
 * only after the file is written.
 */
package unnamed;

import com.xiang.yun.processor.annotation.AutoAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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

public class AutoAdLoaderProcessor extends BaseProcessor {

    public AutoAdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
        // With no annotated elements the round claims nothing and writes no file, so later rounds
        // that find nothing new do not try to create the file again.
        if (elements.isEmpty()) {
            return false;
        }

        String packageName = "";
        String adPrameterPackage = "";
        Map<String, Map<Integer, String>> auto_ad_Map = new HashMap<String, Map<Integer, String>>();
        Set<String> classSet = new HashSet<String>();

        for (Element element : elements) {
            // A non-class element is reported as a compiler error but the loop goes on, so every
            // misplaced annotation is reported in one build.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor.decrypt(""), AutoAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement adElement = (TypeElement) element;
            String canonicalName = adElement.getQualifiedName().toString();

            // Derive the target package names from the first annotated class
            if ((adPrameterPackage == null || adPrameterPackage.equals("")) && canonicalName != null && canonicalName.length() > 0) {
                String[] substitution = canonicalName.split(StringDecryptor.decrypt(""));
                adPrameterPackage = substitution[0] + StringDecryptor.decrypt("") + substitution[1] + StringDecryptor.decrypt("") + substitution[2];
                // packageName is adPrameterPackage plus one more piece, so the first always starts
                // with the second.
                packageName = adPrameterPackage + StringDecryptor.decrypt("") + substitution[3];
            }

            // A set, so each class is listed once. HashSet order is unspecified, so the order of
            // the generated lines can differ between builds.
            classSet.add(canonicalName);

            AutoAdLoader autoAdLoader = element.getAnnotation(AutoAdLoader.class);
            String eventName = autoAdLoader.adSource();
            int eventType = autoAdLoader.adType();
            // Two-level map of source to type to simple class name. For example, classes A and B
            // with the same adSource X and types 1 and 2 give X mapped to {1: A, 2: B}.
            Map<Integer, String> typeMap = auto_ad_Map.get(eventName);
            if (typeMap == null) {
                typeMap = new HashMap<Integer, String>();
                auto_ad_Map.put(eventName, typeMap);
            }
            // A second class with the same source and type stops the processor with an exception
            // instead of a diagnostic, which fails the build.
            if (typeMap.containsKey(eventType)) {
                throw new IllegalArgumentException(String.format(StringDecryptor.decrypt(""), AutoAdLoader.class.getSimpleName(), eventName, eventType));
            } else {
                typeMap.put(eventType, adElement.getSimpleName().toString());
            }
        }

        // value is formatted into the body below and also used as the file's simple name, so the
        // generated type name and the file name come from one string.
        String value = StringDecryptor.decrypt("");

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt("") + adPrameterPackage + StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt(""));
        for (String string : classSet) {
            builder.append(String.format(StringDecryptor.decrypt(""), string));
        }
        builder.append(String.format(StringDecryptor.decrypt(""), value));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));

        // For each source this prints a NOTE, opens an outer block, adds one entry per type with
        // its class, and then closes the block. Map order is unspecified here too.
        for (Map.Entry<String, Map<Integer, String>> entry : auto_ad_Map.entrySet()) {
            String eventName = entry.getKey();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt("") + eventName);
            Map<Integer, String> map = entry.getValue();
            builder.append(String.format(StringDecryptor.decrypt(""), eventName));
            builder.append(StringDecryptor.decrypt(""));
            for (Map.Entry<Integer, String> elem : map.entrySet()) {
                int adType = elem.getKey();
                String implClass = elem.getValue();
                builder.append(String.format(StringDecryptor.decrypt(""), adType));
                builder.append(String.format(StringDecryptor.decrypt(""), implClass));
                builder.append(StringDecryptor.decrypt(""));
                builder.append(StringDecryptor.decrypt(""));
            }
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
        }
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt(""));
            
            // The Filer throws if the same file name is created twice in one compilation. The
            // catch below turns that, or any write failure, into an error diagnostic and a false
            // return.
            JavaFileObject emptyFile = filer.createSourceFile(packageName + StringDecryptor.decrypt("") + value);
            Writer writer = emptyFile.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        return true;
    }
}
