// Stand-in for Minecraft 1.20.4's GameRenderer (class_757): there is no renderer, so no shader.
package net.minecraft;

public class class_757 {
    public static Object method_34542() {
        return null;
    }
}
