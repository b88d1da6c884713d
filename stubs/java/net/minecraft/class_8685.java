// Stand-in for Minecraft 1.20.4's SkinTextures (class_8685) and its Model (class_7920).
package net.minecraft;

public record class_8685(class_2960 texture, String textureUrl, class_2960 capeTexture, class_2960 elytraTexture,
                         class_7920 model, boolean secure) {
    public enum class_7920 {
        field_41123
    }
}
