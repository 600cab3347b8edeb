/** Stand-in for Minecraft's PlayerEntity (class_1657): an inventory, its screen handler, giving and dropping stacks. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public final List<class_1799> inventory = new ArrayList<>();
    public class_1703 field_7512 = new class_1703(this);

    public class_1657(UUID uuid) {
        super(uuid);
    }

    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        return new class_1542(stack);
    }

    /** Moves the stack into the hand if it is empty, else into the inventory, which never fills. */
    public boolean method_7270(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (mainHandStack.method_7960()) {
            mainHandStack = new class_1799(stack.method_7909());
        } else {
            inventory.add(new class_1799(stack.method_7909()));
        }
        stack.count = 0;
        return true;
    }
}
