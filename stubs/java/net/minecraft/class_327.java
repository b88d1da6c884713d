// Stand-in for Minecraft 1.20.4's TextRenderer (class_327): 6 px a character, 9 px a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }

    /** wrapLines: breaks at line ends and between words so that no line is wider than width. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                if (!line.isEmpty() && method_1727(line + " " + word) > width) {
                    lines.add(new class_5481(line));
                    line = word;
                } else {
                    line = line.isEmpty() ? word : line + " " + word;
                }
            }
            lines.add(new class_5481(line));
        }
        return lines;
    }
}
