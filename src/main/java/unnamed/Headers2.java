/*
 * Supplies header maps for requests: an empty deprecated constant, and a default backed by a
 * LazyHeaders instance built once.
 */
package unnamed;

import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings("deprecation")
public interface Headers2 {

  @Deprecated
  Headers2 EMPTY = new Headers2() {
    @Override public Map<String, String> getHeaders() {
      return Collections.emptyMap();
    }
  };

  Headers2 DEFAULT = new LazyHeaders.Builder().build()::getHeaders;

  Map<String, String> getHeaders();
}
