/** Stand-in for Minecraft's ItemEntity (class_1542): a stack lying in the world. */
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    public class_1799 stack;

    public class_1542(class_1799 stack) {
        super(UUID.randomUUID());
        this.stack = stack;
    }

    /** The player walks into the item and takes the stack into the inventory. */
    public void method_5694(class_1657 player) {
        player.inventory.add(stack);
        stack = class_1799.EMPTY;
    }
}
