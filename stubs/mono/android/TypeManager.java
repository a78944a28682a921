// Stand-in for the Mono runtime's TypeManager: no managed peer is created here, the activation is noted.
package mono.android;

import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {
    /** The managed type activated for each Java instance. */
    public static final Map<Object, String> activated = new WeakHashMap<>();

    /**
     * Signature and arguments are ignored here, whereas Mono's TypeManager uses them to choose and
     * run the managed constructor.
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] arguments) {
        activated.put(instance, typeName);
    }
}
