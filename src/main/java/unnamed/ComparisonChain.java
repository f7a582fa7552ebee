/*
 * Compares two objects field by field: a caller starts from equal(), calls compare methods in
 * priority order, and reads getResult(). The EQUAL chain compares each pair of arguments and,
 * through fromSign, moves to the shared LESS or GREATER chain at the first nonzero result. Those
 * ResultValue chains ignore every later comparison and return their fixed value. So the first
 * field that differs decides the result, and a chain where all fields are equal yields 0.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Comparator;

/**
 * 比较链类，用于链式比较
 */
@GwtCompatible
public abstract class ComparisonChain {
    
    /**
     * The constructor is private, so only classes nested in this file can subclass the chain.
     */
    private ComparisonChain() {
    }
    
    /**
     * 尚未分出大小的比较链，首个非零比较结果决定后续的链
     */

    private static final ComparisonChain EQUAL =
            new ComparisonChain() {
                
                @Override
                public ComparisonChain compareFloats(float left, float right) {
                    // Float.compare places -0.0 before 0.0 and NaN above every other value, which
                    // differs from the < operator.
                    return fromSign(Float.compare(left, right));
                }
                
                @Override
                public ComparisonChain compareComparables(
                        Comparable left, Comparable right) {
                    // Uses a raw compareTo; a null left argument throws NullPointerException.
                    return fromSign(left.compareTo(right));
                }
                
                @Override
                public ComparisonChain compareBooleansReversed(boolean left, boolean right) {
                    // The arguments are swapped so that true sorts before false. For example,
                    // (true, false) gives Booleans.compare(false, true) = -1, which leads to LESS.
                    return fromSign(Booleans.compare(right, left));
                }
                
                @Override
                public ComparisonChain compareInts(int left, int right) {
                    return fromSign(Ints.compare(left, right));
                }
                
                @Override
                public ComparisonChain compareDoubles(double left, double right) {
                    return fromSign(Double.compare(left, right));
                }
                
                // Maps any sign to one of the three shared chains, so a comparator result of -5
                // becomes a final result of -1.
                public ComparisonChain fromSign(int sign) {
                    return sign < 0
                            ? less()
                            : sign > 0 ? greater() : equal();
                }
                
                @Override
                public ComparisonChain compareLongs(long left, long right) {
                    return fromSign(Longs.compare(left, right));
                }
                
                @Override
                public ComparisonChain compareBooleans(boolean left, boolean right) {
                    return fromSign(Booleans.compare(left, right));
                }
                
                @Override
                public <T> ComparisonChain compareWith(
                        T left, T right, Comparator<T> comparator) {
                    return fromSign(comparator.compare(left, right));
                }
                
                @Override
                public int getResult() {
                    // This is reached only when no comparison in the chain found a difference.
                    return 0;
                }
            };
    
    /**
     * 返回尚未分出大小的比较链
     */
    public static ComparisonChain equal() {
        return EQUAL;
    }
    
    /**
     * 返回尚未分出大小的比较链
     */
    public static ComparisonChain equalAlias() {
        // Returns the same EQUAL instance as equal().
        return EQUAL;
    }
    
    public static ComparisonChain less() {
        return LESS;
    }
    
    /**
     * ResultValue's only field is final, so one LESS and one GREATER instance are shared by every
     * chain.
     */
    private static final ComparisonChain
            LESS = new ResultValue(-1);
    
    private static final ComparisonChain
            GREATER = new ResultValue(1);
    
    public static ComparisonChain greater() {
        return GREATER;
    }
    
    public abstract ComparisonChain compareLongs(long left, long right);
    
    public abstract ComparisonChain compareFloats(
            float left, float right);
    
    public abstract ComparisonChain compareDoubles(
            double left, double right);
    
    public abstract ComparisonChain compareBooleans(
            boolean left, boolean right);
    
    /**
     * 比较两个布尔值，true值会被优先排序
     */
    public abstract ComparisonChain compareBooleansReversed(
            boolean left, boolean right);
    
    /**
     * 比较两个布尔值
     */
    @Deprecated
    public final ComparisonChain compareBoxedBooleans(
            Boolean left, Boolean right) {
        // Unboxing a null Boolean throws NullPointerException before any comparison takes place.
        return compareBooleans(left, right);
    }
    
    public abstract <T> ComparisonChain compareWith(
            T left, T right, Comparator<T> comparator);
    
    /**
     * 比较两个可比较的值
     */
    public abstract ComparisonChain compareComparables(Comparable<?> left, Comparable<?> right);
    
    /**
     * 比较两个整数
     */
    public abstract ComparisonChain compareInts(int left, int right);
    
    /**
     * 返回比较结果
     */
    public abstract int getResult();
    
    /**
     * 已得出结果的比较链，后续比较不再改变结果
     */
    public static final class ResultValue extends ComparisonChain {
        /**
         * For the shared chains this is -1 or 1; any other int passed to the public constructor is
         * returned unchanged by getResult.
         */
        public final int value;
        
        public ResultValue(int value) {
            this.value = value;
        }
        
        @Override
        public ComparisonChain compareLongs(long left, long right) {
            // Returning this without looking at the arguments keeps the first decisive result
            // through the rest of the chain.
            return this;
        }
        
        @Override
        public ComparisonChain compareFloats(float left, float right) {
            return this;
        }
        
        @Override
        public ComparisonChain compareDoubles(double left, double right) {
            return this;
        }
        
        @Override
        public ComparisonChain compareBooleans(boolean left, boolean right) {
            return this;
        }
        
        @Override
        public ComparisonChain compareBooleansReversed(boolean left, boolean right) {
            return this;
        }
        
        @Override
        public ComparisonChain compareInts(int left, int right) {
            return this;
        }
        
        @Override
        public <T> ComparisonChain compareWith(
                T left, T right, Comparator<T> comparator) {
            // The comparator is never called once a result is fixed.
            return this;
        }
        
        @Override
        public ComparisonChain compareComparables(
                Comparable left, Comparable right) {
            return this;
        }
        
        @Override
        public int getResult() {
            return value;
        }
    }
}
