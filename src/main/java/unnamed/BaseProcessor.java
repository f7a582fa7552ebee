/*
 * Abstract base for annotation processing rounds: the constructor keeps the type and element
 * utilities, the Filer and the Messager in public fields, and subclasses use them when
 * implementing process for each round.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public abstract class BaseProcessor {
    public Types typeUtils;
    public Filer filer;
    public Elements elementUtils;
    public Messager messager;

    /**
     * Arguments are stored exactly as passed, without null checks, and subclasses read them later
     * through the public fields.
     */
    public BaseProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        this.typeUtils = types;
        this.filer = filer;
        this.elementUtils = elements;
        this.messager = messager;
    }

    /**
     * 处理一轮注解
     *
     * @param set           注解集合
     * @param roundEnvironment 当前轮次的运行环境
     */
    public abstract boolean process(Set<? extends TypeElement> set,
                                    RoundEnvironment roundEnvironment);

}
