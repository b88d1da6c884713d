/*
 * Holds the mod's two saved settings, the SDK switch and the licence answer, in one static
 * instance that Gson reads from and writes to a pretty-printed JSON file in the Fabric config
 * folder. loadConfig has to run first; until then, or when the file is absent or unreadable, the
 * defaults apply: SDK off and no answer. Every setter rewrites the whole file at once, and
 * acceptEula and declineEula set the answer and the switch together and start or stop the SDK.
 */
package me.sylalio.minecraftmoviemod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import me.sylalio.minecraftmoviemod.client.manager.SdkManager;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("minecraftmoviemod.json");

    /**
     * A successful load replaces this object outright, so the getters read it through this field
     * each time.
     */
    private static Config instance = new Config();

    private boolean sdkEnabled = false;
    // "accepted" or "declined"; null until the user has answered the licence
    private String eulaConsent = null;

    public static void loadConfig() {
        if (!Files.exists(CONFIG_PATH)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Config loaded = GSON.fromJson(reader, Config.class);
            // Gson gives null for an empty file, and keeping the old instance then avoids a
            // NullPointerException in every getter. Keys missing from the file keep their field
            // defaults, because Gson builds the object through the no-argument constructor.
            if (loaded != null) {
                instance = loaded;
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[minecraftmoviemod] Could not read " + CONFIG_PATH + ", using defaults: " + e);
        }
    }

    public static void saveConfig() {
        try {
            // Creates the config folder if needed; the file itself is overwritten whole on each
            // save.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            System.err.println("[minecraftmoviemod] Could not save " + CONFIG_PATH + ": " + e);
        }
    }

    public static boolean isSdkEnabled() {
        return instance.sdkEnabled;
    }

    public static void setSdkEnabled(boolean enabled) {
        instance.sdkEnabled = enabled;
        saveConfig();
    }

    public static boolean isEulaAccepted() {
        // The constant is compared first, so a null, unanswered consent gives false instead of
        // throwing; a null answer also makes isEulaDeclined false.
        return "accepted".equals(instance.eulaConsent);
    }

    public static boolean isEulaDeclined() {
        return "declined".equals(instance.eulaConsent);
    }

    public static void setEulaConsent(String consent) {
        instance.eulaConsent = consent;
        saveConfig();
    }

    /**
     * Writes the file twice, once for each setter, then starts the SDK straight away rather than
     * at the next launch.
     */
    public static void acceptEula() {
        setEulaConsent("accepted");
        setSdkEnabled(true);
        SdkManager.startSdk();
    }

    /**
     * Writes the file twice, as acceptEula does, and stops the SDK only if it is running.
     */
    public static void declineEula() {
        setEulaConsent("declined");
        setSdkEnabled(false);
        SdkManager.stopSdk();
    }
}
