// Stand-in for Minecraft 1.20.4's ButtonWidget (class_4185) and its builder (class_7840).
package net.minecraft;

public class class_4185 {
    public boolean field_22763 = true;
    private class_2561 message;
    private class_7919 tooltip;
    private final class_4241 onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private class_4185(class_7840 builder) {
        this.message = builder.message;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    /** mouseClicked: a left click on an active button inside its bounds presses it. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The game's button also requires visible to be true and plays the click sound before
        // pressing; this stub checks only the active flag, the mouse button and the bounds.
        if (!field_22763 || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawButton(message, x, y, width, height, field_22763, tooltip);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return method_46433(x, y).method_46437(width, height);
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
