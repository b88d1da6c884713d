package me.sylalio.minecraftmoviemod.client.manager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class SkinManager {
    // null until a skin is picked
    private static class_2960 selectedSkin;

    public static class_2960 getSelectedSkin() {
        return selectedSkin;
    }

    /**
     * Static, so one selection is shared by the whole client; null clears it and nothing checks
     * the value.
     */
    public static void setSelectedSkin(class_2960 skin) {
        selectedSkin = skin;
    }
}
