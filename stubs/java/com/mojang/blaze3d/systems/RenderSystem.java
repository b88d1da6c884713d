// Stand-in for Minecraft 1.20.4's RenderSystem: there is no renderer, so shader state is ignored.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static void setShader(Supplier<?> shader) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
