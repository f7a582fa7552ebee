/*
 * GWT-compatible abstract subclass of KeyValueBase that adds no members.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class AbstractKeyValueBase<K, V> extends KeyValueBase<K, V> {}
