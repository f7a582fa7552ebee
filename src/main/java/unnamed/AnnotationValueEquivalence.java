/*
 * Defines a Guava Equivalence that compares annotation values by content rather than identity.
 * doEquivalent visits the first value and hands the second in as the visitor parameter. Each
 * kind-specific case then visits the second value with a nested visitor whose defaultAction
 * returns false, so values of different kinds never match. Annotations, arrays and types delegate
 * to the AnnotationMirrors equivalence, pairwise recursion and the MoreTypes equivalence, and
 * doHash picks the same delegate per kind so equivalent values hash alike.
 */
package unnamed;

import com.google.auto.common.AnnotationMirrors;
import com.google.auto.common.MoreTypes;
import com.google.common.base.Equivalence;

import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.SimpleAnnotationValueVisitor6;

public final class AnnotationValueEquivalence {

    private AnnotationValueEquivalence(){}

    public static Equivalence<AnnotationValue> equivalence() {
        return EQUIVALENCE;
    }

    /**
     * Guava's equivalent() and hash() deal with null and identical arguments before reaching
     * doEquivalent and doHash.
     */
    private static final Equivalence<AnnotationValue> EQUIVALENCE = new Equivalence<AnnotationValue>() {
        @Override
        public boolean doEquivalent(AnnotationValue a, AnnotationValue b) {
            return a.accept(new SimpleAnnotationValueVisitor6<Boolean, AnnotationValue>() {
                @Override
                public Boolean visitAnnotation(AnnotationMirror a, AnnotationValue p) {
                    return p.accept(new SimpleAnnotationValueVisitor6<Boolean, AnnotationMirror>() {
                        @Override
                        public Boolean visitAnnotation(AnnotationMirror b, AnnotationMirror a) {
                            return AnnotationMirrors.equivalence().equivalent(a, b);
                        }

                        @Override
                        public Boolean defaultAction(Object o, AnnotationMirror annotationMirror) {
                            return Boolean.FALSE;
                        }
                    }, a);
                }

                @Override
                public Boolean visitArray(List<? extends AnnotationValue> a, AnnotationValue p) {
                    return p.accept(new SimpleAnnotationValueVisitor6<Boolean, List<? extends AnnotationValue>>() {
                        @Override
                        public Boolean visitArray(List<? extends AnnotationValue> b, List<? extends AnnotationValue> a) {
                            // Pairwise equivalence needs equal sizes and each element pair
                            // equivalent under this same equivalence, so nested arrays are
                            // compared recursively; the cast only widens the wildcard for reading.
                            return AnnotationValueEquivalence.equivalence().pairwise()
                                    .equivalent((List<AnnotationValue>) a, (List<AnnotationValue>) b);
                        }

                        @Override
                        public Boolean defaultAction(Object o, List<? extends AnnotationValue> annotationValues) {
                            return Boolean.FALSE;
                        }
                    }, a);
                }

                @Override
                public Boolean visitType(TypeMirror a, AnnotationValue p) {
                    return p.accept(new SimpleAnnotationValueVisitor6<Boolean, TypeMirror>() {
                        @Override
                        public Boolean visitType(TypeMirror b, TypeMirror a) {
                            return MoreTypes.equivalence().equivalent(a, b);
                        }

                        @Override
                        public Boolean defaultAction(Object o, TypeMirror typeMirror) {
                            return Boolean.FALSE;
                        }
                    }, a);
                }

                // Reached for primitives, strings and enum constants. The inner visitor returns
                // the second value's raw object for every kind, and equals decides. An int 1 and a
                // long 1 differ because Integer.equals(Long) is false, and a second value that is
                // an array, annotation or type compares unequal.
                @Override
                public Boolean defaultAction(Object o, AnnotationValue p) {
                    return o.equals(p.accept(new SimpleAnnotationValueVisitor6<Object, Void>() {
                        @Override
                        public Object defaultAction(Object o, Void aVoid) {
                            return o;
                        }
                    }, (Void) null));
                }
            }, b);
        }

        @Override
        public int doHash(AnnotationValue annotationValue) {
            // Each branch mirrors a doEquivalent case so values judged equivalent get the same
            // hash; two distinct TypeMirror objects naming the same type hash alike through
            // MoreTypes.
            return annotationValue.accept(new SimpleAnnotationValueVisitor6<Integer, Void>() {
                @Override
                public Integer visitType(TypeMirror t, Void p) {
                    return MoreTypes.equivalence().hash(t);
                }

                @Override
                public Integer visitAnnotation(AnnotationMirror a, Void p) {
                    return AnnotationMirrors.equivalence().hash(a);
                }

                @Override
                public Integer visitArray(List<? extends AnnotationValue> values, Void p) {
                    return AnnotationValueEquivalence.equivalence().pairwise().hash((List<AnnotationValue>) values);
                }

                @Override
                public Integer defaultAction(Object o, Void aVoid) {
                    return o.hashCode();
                }
            }, (Void) null);
        }
    };
}
