// Stand-in for Minecraft 1.20.4's MatrixStack (class_4587): translations only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new double[2]);
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /**
     * z is dropped; Minecraft's keeps it.
     */
    public void method_22904(double x, double y, double z) {
        stack.peek()[0] += x;
        stack.peek()[1] += y;
    }

    public void method_22909() {
        stack.pop();
    }

    int x() {
        return (int) stack.peek()[0];
    }

    int y() {
        return (int) stack.peek()[1];
    }
}
