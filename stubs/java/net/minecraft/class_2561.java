// Stand-in for Minecraft 1.20.4's Text (class_2561): no translations are loaded, so a translatable text shows its key.
package net.minecraft;

public final class class_2561 {
    private final String string;
    private final class_124 formatting;

    private class_2561(String string, class_124 formatting) {
        this.string = string;
        this.formatting = formatting;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, null);
    }

    public static class_2561 method_30163(String string) {
        return new class_2561(string, null);
    }

    /**
     * Keeps only this formatting; Minecraft adds it to the style.
     */
    public class_2561 method_27692(class_124 formatting) {
        return new class_2561(string, formatting);
    }

    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return "\"" + string + "\"" + (formatting == null ? "" : " " + formatting);
    }
}
