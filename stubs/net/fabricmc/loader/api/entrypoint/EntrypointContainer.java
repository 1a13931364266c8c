// Stand-in for Fabric Loader's entrypoint container: creates the entrypoint when asked for it.
package net.fabricmc.loader.api.entrypoint;

public interface EntrypointContainer<T> {
    T getEntrypoint();
}
