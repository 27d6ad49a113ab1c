/*
 * Receives the outcome of the device activation request from AppInitHandler.
 */
package com.meltavio.sdk.library.app;

public interface AppInitCallback {
    void onInitSuccess();

    void onInitFailure();
}
