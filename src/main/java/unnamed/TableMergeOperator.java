package unnamed;

import java.util.function.BinaryOperator;

public final class TableMergeOperator implements BinaryOperator {
    public static final TableMergeOperator INSTANCE = new TableMergeOperator();

    @Override
    public final Object apply(Object obj, Object obj2) {
        throw new IllegalStateException("Conflicting values " + obj + " and " + obj2);
    }
}
