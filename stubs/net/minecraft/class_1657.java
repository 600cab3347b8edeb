/** Stand-in for Minecraft's PlayerEntity (class_1657): an inventory, its screen handler and dropping stacks. */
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
}
