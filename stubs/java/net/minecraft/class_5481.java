// Stand-in for Minecraft 1.20.4's OrderedText (class_5481): one wrapped line of text.
package net.minecraft;

public record class_5481(String string) {
}
