// Stand-in for the Mono runtime: mono.c binds each registered native method to call, and as no managed
// code runs here, each call is kept in calls.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public final class Runtime {
    /** Managed type name and handler of each bound method, by its number. */
    private static final List<String[]> bound = new ArrayList<>();
    /** Each call that reached the managed side: type name, handler, peer, argument. */
    public static final List<Object[]> calls = new ArrayList<>();

    static {
        System.loadLibrary("mono");
    }

    /** Binds each line of methods, "name:JNI signature:handler", to the managed type typeName. */
    public static synchronized void register(String typeName, Class<?> type, String methods) {
        for (String line : methods.split("\n")) {
            String[] parts = line.split(":");
            bind(type, parts[0], parts[1], bound.size());
            bound.add(new String[] {typeName, parts[2]});
        }
    }

    private static native void bind(Class<?> type, String name, String signature, int number);

    /** Called by the native method bound under number. */
    static synchronized void call(int number, Object peer, Object argument) {
        String[] target = bound.get(number);
        calls.add(new Object[] {target[0], target[1], peer, argument});
    }
}
