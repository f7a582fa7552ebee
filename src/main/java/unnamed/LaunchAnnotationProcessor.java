/*
 * Compile-time annotation processor that collects the classes marked with SceneSdkDoLaunch2 and
 * writes one generated Java source file from them. init caches the processing environment's
 * utilities for process to use. The type and element utilities walk the first class's superclass
 * chain to find a package and a simple name, the builder assembles source text from formatted
 * fragments, and the filer writes the result. Non-class elements are reported as compile errors
 * and skipped, and a round with no annotated elements does nothing and returns false.
 */
package unnamed;

import com.xiang.yun.processor.annotation.SceneSdkDoLaunch2;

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
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 * 处理 {@link SceneSdkDoLaunch2} 注解并生成源文件
 */
public class LaunchAnnotationProcessor extends AbstractProcessor {

    /**
     * These four are set in init, which the processing framework calls before any round, so
     * process can use them without null checks.
     */
    private Elements elementUtils;
    private Types typeUtils;
    private Filer filer;
    private Messager messager;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // Only this one annotation is claimed, by its canonical name.
        Set<String> types = new HashSet<>();
        types.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);
        // Rounds that find no annotated elements return here, so source is generated only in
        // rounds that found some.
        if (elements.size() <= 0) {
            return false;
        }
        //收集被注解的类名
        List<String> activities = new ArrayList<>();
        // Both stay empty until the first accepted class fills them; an empty package name is the
        // signal that the superclass walk has not run yet.
        String packageName = "";
        String splashActivityName = "";
        for (Element element : elements) {
            // Interfaces, methods and other kinds are reported as errors through the messager, but
            // the loop goes on with the remaining elements.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecryptor.decrypt(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            // The name is read before the walk, so the list records the annotated class itself
            // even though typeElement is later replaced by an ancestor.
            String activityName = typeElement.getQualifiedName().toString();
            // Only the first class handled sets the package and splash name, and later ones are
            // just added to the list; the set's iteration order decides which class comes first.
            if (packageName == null || packageName.equals("")) {
                // 沿父类链上溯，停在父类为指定类的那一层
                while (typeElement.getSuperclass() != null) {
                    TypeElement superActivity = (TypeElement) typeUtils.asElement(typeElement.getSuperclass());
                    if (StringDecryptor.decrypt("").equals(superActivity.getQualifiedName().toString())) {
                        break;
                    }
                    typeElement = superActivity;//替换成父类
                }
                // The package and simple name come from the class where the walk stopped, not from
                // the annotated class.
                PackageElement packageElement = elementUtils.getPackageOf(typeElement);
                packageName = packageElement.toString();
                splashActivityName = typeElement.getSimpleName().toString();
            }
            activities.add(activityName);
        }
        String splashActivitySimpleName = StringDecryptor.decrypt("");

        //生成源代码
        StringBuilder builder = new StringBuilder();
        StringDecryptor.decrypt("");
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(String.format(StringDecryptor.decrypt(""), packageName, splashActivityName));
        builder.append(String.format(StringDecryptor.decrypt(""), splashActivitySimpleName));
        builder.append(String.format(StringDecryptor.decrypt(""), splashActivityName));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        // The first collected class is formatted apart from the rest, next to the splash name,
        // while the loop below adds each class from index 1 on, followed by two fixed fragments.
        builder.append(String.format(StringDecryptor.decrypt(""), activities.get(0)));
        builder.append(String.format(StringDecryptor.decrypt(""), splashActivityName));
        builder.append(String.format(StringDecryptor.decrypt(""), splashActivityName));
        for (int i = 1; i < activities.size(); i++) {
            builder.append(String.format(StringDecryptor.decrypt(""), activities.get(i)));
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
        }
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        //写Java文件
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt(""));
            // The file name is a fixed prefix joined with splashActivitySimpleName, so each
            // compilation produces a single file under that name.
            JavaFileObject sourceFile = filer.createSourceFile(StringDecryptor.decrypt("") + splashActivitySimpleName);
            Writer writer = sourceFile.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decrypt(""));
        } catch (Exception e) {
            // A failure to create or write the file becomes a compile error that carries the
            // exception message, and the method returns false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
        // Returning true marks the annotation as claimed by this processor.
        return true;
    }
}
