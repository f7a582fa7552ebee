/*
 * Packs a value into an Intent as a Bundle plus the class name of the codec that wrote it, and
 * unpacks it by finding that codec again by name. One shared instance, created lazily through
 * InstanceHolder, keeps a name-to-codec cache. The constructor seeds that cache with the built-in
 * codecs, and other codec classes are added on first use. A value whose class carries IpcConfig
 * tries its named codec first and then falls back to the built-in list in order.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.ipc.annotation.IpcConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IpcDispatcher {
    /**
     * packIntent tries these in this order, and the first codec whose putValue returns true wins.
     * Earlier entries therefore take precedence when more than one codec could write the same
     * value.
     */
    private final List<BundleCodec> processors = new LinkedList<>(Arrays.asList(
            new BundleStringCodec(),
            new IntBundleCodec(),
            new BooleanBundleCodec(),

            new DoubleBundleCodec(),
            new LongBundleCodec(),
            new FloatBundleCodec(),

            new SerializableBundleCodec(),
            new ParcelableBundleCodec()));
    /**
     * Keyed by codec class name, the same string that packIntent writes into the intent and
     * unpackIntent reads back.
     */
    private final Map<String, BundleCodec> processorCache = new HashMap<>();

    /**
     * The holder class is initialized on the first getInstance call, which is when the single
     * instance is created.
     */
    public static class InstanceHolder {
        private static final IpcDispatcher INSTANCE = new IpcDispatcher();

        private InstanceHolder() {}

        public static IpcDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static IpcDispatcher getInstance() {
        return IpcDispatcher.InstanceHolder.getInstance();
    }

    public boolean packIntent(Intent intent, Object value) {
        // A null intent or value gives false and leaves the intent untouched.
        if (intent == null || value == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        IpcConfig config = value.getClass().getAnnotation(IpcConfig.class);
        if (config != null) {
            Class processorClz = config.processor();
            String processorClzName = processorClz.getName();
            // The configured codec is created once through its no-argument constructor; if that
            // fails, the error is printed, nothing is cached and the built-in list is tried
            // instead.
            if (!processorCache.containsKey(processorClzName)) {
                try {
                    ((Map) processorCache).put(processorClzName, processorClz.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BundleCodec processor = processorCache.get(processorClzName);
            boolean packed = false;
            if (processor != null) {
                try {
                    if (processor.putValue(bundle, value)) {
                        // The codec's class name is stored next to the bundle so that unpackIntent
                        // can find the same codec again.
                        intent.putExtra("leb_ipc_processor_name", processor.getClass().getName());
                        intent.putExtra("leb_ipc_bundle", bundle);
                        packed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (packed) {
                return true;
            }
        }
        // A codec that throws is skipped after printing the error; false means that no codec
        // accepted the value.
        for (BundleCodec processor : processors) {
            try {
                if (processor.putValue(bundle, value)) {
                    intent.putExtra("leb_ipc_processor_name", processor.getClass().getName());
                    intent.putExtra("leb_ipc_bundle", bundle);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public Object unpackIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String processorKey = intent.getStringExtra("leb_ipc_processor_name");
        Bundle bundle = intent.getBundleExtra("leb_ipc_bundle");
        // A missing or empty codec name, or a missing bundle, gives null.
        if (processorKey == null || processorKey.length() == 0 || bundle == null) {
            return null;
        }
        if (!processorCache.containsKey(processorKey)) {
            try {
                // The class is loaded without initialization through this class's loader, and only
                // a BundleCodec implementation is instantiated and cached; any other name leaves
                // no entry, so the lookup below returns null.
                Class<?> processorClz = Class.forName(processorKey, false, IpcDispatcher.class.getClassLoader());
                if (BundleCodec.class.isAssignableFrom(processorClz)) {
                    processorCache.put(processorKey, (BundleCodec) processorClz.newInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BundleCodec processor = processorCache.get(processorKey);
        if (processor == null) {
            return null;
        }

        try {
            // A decoding failure also returns null, so callers cannot tell it apart from a missing
            // or unknown extra.
            return processor.getValue(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Seeding the cache lets built-in codec names resolve without any reflection during unpacking.
     */
    private IpcDispatcher() {
        for (BundleCodec processor : processors) {
            processorCache.put(processor.getClass().getName(), processor);
        }
    }
}
