// Stand-in for Minecraft 1.20.4's Formatting (class_124): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060("GREEN"), field_1080("DARK_GRAY"), field_1061("RED"), field_1054("YELLOW");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
