/*
 * Integer-valued parameter that passes type code 1 and its value to BaseParam.
 */
package unnamed;

/**
 * Integer parameter
 */
public class IntegerParam extends BaseParam<Integer> {

    public static final int TYPE_INTEGER = 1;

    public IntegerParam(Integer value) {
        super(TYPE_INTEGER, value);
    }
}
