// Stand-in for the Mono runtime's IGCUserPeer, which no registry serves: the Java peer's reference hooks.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object reference);

    void monodroidClearReferences();
}
