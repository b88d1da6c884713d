// Stand-in for Minecraft 1.20.4's TitleScreen (class_442): the game's own menu buttons are left out.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    protected void method_25426() {
    }
}
