package me.sylalio.minecraftmoviemod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Immutable skin choice: every field is set once in the constructor, and nothing here checks for
 * null.
 */
@Environment(EnvType.CLIENT)
public class SkinOption {
    private final String name;
    private final class_2960 texture;
    private final class_2960 modelTexture;

    public SkinOption(String name, class_2960 texture, class_2960 modelTexture) {
        this.name = name;
        this.texture = texture;
        this.modelTexture = modelTexture;
    }

    public String getName() {
        return name;
    }

    public class_2960 getTexture() {
        return texture;
    }

    public class_2960 getModelTexture() {
        return modelTexture;
    }
}
