// Stand-in for Minecraft 1.20.4's Util (class_156): opening a URL hands it to the browser, here printed.
package net.minecraft;

public class class_156 {
    public static class_158 method_668() {
        return class_158.field_1133;
    }

    public enum class_158 {
        field_1133;

        public void method_670(String url) {
            System.out.println("[browser] open " + url);
        }
    }
}
