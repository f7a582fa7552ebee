package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface SetProvider {

    @NonNull
    Set<ComponentInstance> getItems();
}
