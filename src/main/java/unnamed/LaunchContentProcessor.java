/*
 * Turns the classes marked with SceneSdkDoLaunchContent into one generated Java source file. The
 * framework calls init once to cache the compiler utilities, then calls process for each round.
 * process collects the qualified names of the annotated classes and finds a base type's package
 * and simple name from the first class it accepts. It formats these into text templates supplied
 * by StringDecryptor.decrypt and writes the result through the Filer. Problems are reported
 * through the Messager rather than thrown.
 */
package unnamed;

import com.xiang.yun.processor.annotation.SceneSdkDoLaunchContent;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * 启动项注解处理器
 */

public class LaunchContentProcessor extends AbstractProcessor {

    /**
     * These four fields are set in init and read in process, which the framework only calls after
     * init.
     */
    private Elements elements;
    private Types types;
    private Filer filer;
    private Messager messager;
    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        types = processingEnv.getTypeUtils();
        elements = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }
    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new HashSet<>();
        // The annotation is claimed by canonical name, the form the compiler matches supported
        // annotation types against.
        types.add(SceneSdkDoLaunchContent.class.getCanonicalName());
        return types;
    }
    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declaring the compiler's own latest level avoids a warning that the processor supports
        // an older source version.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        Set<? extends Element> annotatedElements = roundEnvironment.getElementsAnnotatedWith(SceneSdkDoLaunchContent.class);
        // Later rounds normally find no annotated elements, so this early return keeps the same
        // file from being created twice.
        if(annotatedElements.size() <=0)
            return false;
        List<String> classNames = new ArrayList<>();
        String packageName = "",className="";
        for (Element element : annotatedElements) {
            // Interfaces, enums and members get a compile error and are skipped, so only classes
            // add names.
            if(element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor.decrypt(""), SceneSdkDoLaunchContent.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement)element;
            String classpath = typeElement.getQualifiedName().toString();
            // Only the first accepted class sets packageName and className; later classes just add
            // their qualified names.
            if(packageName == null || packageName.equals("")) {
                // walk up the superclass chain until the base class is reached
                while (typeElement.getSuperclass() != null) {
                    TypeElement superClass = (TypeElement)types.asElement(typeElement.getSuperclass());
                    // The walk stops one level below the matching superclass: if annotated C
                    // extends B and B extends the matching A, packageName and className come from
                    // B.
                    if (StringDecryptor.decrypt("").equals(superClass.getQualifiedName().toString())) {
                        break;
                    }
                    typeElement = superClass;
                }
                packageName = elements.getPackageOf(typeElement).toString();
                className = typeElement.getSimpleName().toString();
            }
            // Names keep the set's iteration order, and index 0 is treated apart below.
            classNames.add(classpath);
        }
        String outPutClassName = StringDecryptor.decrypt("");
        StringBuilder builder = new StringBuilder();
        StringDecryptor.decrypt("");
        String packageString = StringDecryptor.decrypt("");
        String importString = StringDecryptor.decrypt("");
        String mClassString = String.format(StringDecryptor.decrypt(""), packageName,className);
        String mInstanceClassString = String.format(StringDecryptor.decrypt(""), outPutClassName);
        String constructorString =String.format(StringDecryptor.decrypt(""),className);
        String methodString = StringDecryptor.decrypt("") +
                StringDecryptor.decrypt("") +
                StringDecryptor.decrypt("") +
                StringDecryptor.decrypt("");

        // classNames.get(0) needs at least one accepted class; if every annotated element was
        // rejected above, it throws here.
        builder.append(packageString)
                .append(importString)
                .append(mClassString)
                .append(mInstanceClassString)
                .append(constructorString)
                .append(methodString)
                .append(String.format(StringDecryptor.decrypt(""),classNames.get(0)))
                .append(String.format(StringDecryptor.decrypt(""),className))
                .append(String.format(StringDecryptor.decrypt(""),className))
        ;

        // Each further class adds one formatted entry and two fixed fragments, so three classes
        // give two passes, for indices 1 and 2.
        for(int i = 1;i<classNames.size();i++){
            builder.append(String.format(StringDecryptor.decrypt(""), classNames.get(i)));
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
        }

        builder.append(StringDecryptor.decrypt(""))
                .append(StringDecryptor.decrypt(""))

        ;
        try {
            messager.printMessage(Diagnostic.Kind.NOTE,StringDecryptor.decrypt(""));
            // The file name is a fixed prefix plus outPutClassName, the same name formatted into
            // mInstanceClassString.
            Writer writer = filer.createSourceFile(StringDecryptor.decrypt("") + outPutClassName).openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt(""));
            // Returning true claims the annotation, so no other processor handles it.
            return true;
        }catch (Exception e){
            // Any failure, including the Filer refusing an existing file, becomes a compile error
            // and leaves the annotation unclaimed.
            messager.printMessage(Diagnostic.Kind.ERROR,e.getMessage());
            return  false;
        }
    }
}
