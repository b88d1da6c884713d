// Stand-in for Minecraft 1.20.4's DrawContext (class_332): the console window prints what is drawn
// (texts, buttons, textures); fills are not printed.
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private int[] scissor;

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Draws nothing in this stub, whereas the game's DrawContext fills the rectangle with the
     * colour.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawText(text.toString(), centerX - textRenderer.method_1727(text.getString()) / 2, y, color);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        drawText("\"" + text.string() + "\"", x, y, color);
        return x + textRenderer.method_1727(text.string());
    }

    /**
     * Keeps a single rectangle here, whereas the game pushes onto a stack of nested scissor areas,
     * so disabling it in this stub removes all clipping.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.println("texture " + texture + " at " + (x + matrices.x()) + "," + (y + matrices.y())
                + " size " + width + "x" + height + (found ? " found" : " missing"));
    }

    void drawButton(class_2561 message, int x, int y, int width, int height, boolean active, class_7919 tooltip) {
        System.out.println("button " + message + " at " + x + "," + y + " size " + width + "x" + height
                + (active ? " active" : " inactive") + (tooltip == null ? "" : " tooltip " + tooltip.message()));
    }

    private void drawText(String text, int x, int y, int color) {
        x += matrices.x();
        y += matrices.y();
        if (scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3]) {
            System.out.println("text " + text + " at " + x + "," + y + " color " + Integer.toHexString(color).toUpperCase());
        }
    }
}
