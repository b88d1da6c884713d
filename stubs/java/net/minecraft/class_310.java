// Stand-in for Minecraft 1.20.4's MinecraftClient (class_310). Its window is a console: it shows the title
// screen, then reads one command a line from standard input, echoes it, and prints what the current screen draws.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class class_310 {
    private static class_310 instance;
    public final class_746 field_1724 = new class_746();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private boolean running = true;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: no world is open, so null shows the title screen. */
    public void method_1507(class_437 screen) {
        field_1755 = screen == null ? new class_442() : screen;
        field_1755.method_25423(this, 854, 480);
    }

    /** scheduleStop: the game ends after the current command. */
    public void method_1592() {
        running = false;
    }

    /** run: commands are click X Y, press X Y, drag X Y, release X Y, scroll X Y AMOUNT, esc, skin, quit. */
    public void method_1514() throws IOException {
        method_1507(null);
        double mouseX = 0;
        double mouseY = 0;
        render(0, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (running && (line = in.readLine()) != null) {
            System.out.println("> " + line);
            String[] words = line.trim().split("\\s+");
            double x = words.length > 2 ? Double.parseDouble(words[1]) : mouseX;
            double y = words.length > 2 ? Double.parseDouble(words[2]) : mouseY;
            switch (words[0]) {
                case "click" -> {
                    field_1755.method_25402(x, y, 0);
                    field_1755.method_25406(x, y, 0);
                }
                case "press" -> field_1755.method_25402(x, y, 0);
                case "drag" -> field_1755.method_25403(x, y, 0, x - mouseX, y - mouseY);
                case "release" -> field_1755.method_25406(x, y, 0);
                case "scroll" -> field_1755.method_25401(x, y, 0, Double.parseDouble(words[3]));
                case "esc" -> field_1755.method_25404(256, 0, 0);
                case "skin" -> System.out.println("skin local " + field_1724.method_52814().texture()
                        + "\nskin other " + new class_742().method_52814().texture());
                case "quit" -> {
                    return;
                }
                default -> System.out.println("unknown command: " + line);
            }
            mouseX = x;
            mouseY = y;
            render((int) x, (int) y);
        }
    }

    private void render(int mouseX, int mouseY) {
        System.out.println("screen " + field_1755.getClass().getSimpleName());
        field_1755.method_25394(new class_332(), mouseX, mouseY, 0);
    }
}
