package unnamed;

import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

public final class TableMergeOperator implements BinaryOperator {
    public static final TableMergeOperator INSTANCE = new TableMergeOperator();

    @Override
    public final Object apply(Object obj, Object obj2) {
        Tables.oOoOoO(obj, obj2);
        throw null;
    }
}
