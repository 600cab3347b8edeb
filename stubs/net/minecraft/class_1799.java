/** Stand-in for Minecraft's ItemStack (class_1799): a stack of one item. */
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(new class_1792("air"));

    private final class_1792 item;
    int count = 1;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    /**
     * Unlike Minecraft, negative counts and other air stacks aren't empty.
     */
    public boolean method_7960() {
        return this == EMPTY || count == 0;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
