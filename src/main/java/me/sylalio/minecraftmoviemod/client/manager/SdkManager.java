/*
 * Start and stop wrappers around the native SDK, each checking whether it is running first, so a
 * call made while it is already in the wanted state does nothing.
 */
package me.sylalio.minecraftmoviemod.client.manager;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import sdk.NativeSdk;

@Environment(EnvType.CLIENT)
public class SdkManager {
    public static void startSdk() {
        if (NativeSdk.isRunning()) {
            return;
        }
        // Each start gets a new anonymous client UUID
        NativeSdk.start(UUID.randomUUID().toString());
    }

    public static void stopSdk() {
        if (NativeSdk.isRunning()) {
            NativeSdk.stop();
        }
    }
}
