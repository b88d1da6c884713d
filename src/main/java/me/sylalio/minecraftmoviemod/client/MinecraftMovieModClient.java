/*
 * Client entry point that loads the saved settings from disk first, then starts the native SDK
 * only if the user has both switched it on and accepted the licence.
 */
package me.sylalio.minecraftmoviemod.client;

import me.sylalio.minecraftmoviemod.client.manager.SdkManager;
import me.sylalio.minecraftmoviemod.config.Config;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MinecraftMovieModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Config.loadConfig();
        if (Config.isSdkEnabled() && Config.isEulaAccepted()) {
            SdkManager.startSdk();
        }
    }
}
