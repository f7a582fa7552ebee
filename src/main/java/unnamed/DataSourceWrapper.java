/*
 * Forwards execute to the wrapped data source, or does nothing when it was built with null.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 包装配置中的数据源：未设置时调用也安全
 */
public class DataSourceWrapper implements AdConfig.DataSource {

    @Nullable
    private final AdConfig.DataSource source;

    public DataSourceWrapper(@Nullable AdConfig.DataSource source) {
        this.source = source;
    }

    @Override
    public void execute() {
        if (source != null) {
            source.execute();
        }
    }
}
