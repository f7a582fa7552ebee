/*
 * Calls the consumer once per multimap entry, so a key holding three values is passed three times.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.function.BiConsumer;

public final class MapEntries {

    public static <K, V> void forEachEntry(
            Multimap<K, V> multimap, BiConsumer<? super K, ? super V> consumer) {
        Checks.checkNotNull(consumer);
        multimap.entries().forEach(entry -> consumer.accept(entry.getKey(), entry.getValue()));
    }


}
