// Stand-in for Minecraft 1.20.4's AbstractClientPlayerEntity (class_742): a player with the default skin.
package net.minecraft;

public class class_742 {
    public class_8685 method_52814() {
        return new class_8685(new class_2960("minecraft", "textures/entity/player/wide/steve.png"),
                null, null, null, class_8685.class_7920.field_41123, false);
    }
}
