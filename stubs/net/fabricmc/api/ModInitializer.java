package net.fabricmc.api;

/** Stand-in for the Fabric API's main entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
