/*
 * Two-way Bundle codec: putValue reports whether it wrote the value, and either direction may
 * throw.
 */
package unnamed;

import android.os.Bundle;

/**
 * 跨进程事件值与 Bundle 之间的编解码
 */
public interface BundleCodec {
    boolean putValue(Bundle bundle, Object value) throws Exception;

    Object getValue(Bundle bundle) throws Exception;
}
