/** Stand-in for Minecraft's LivingEntity (class_1309): health, the max-health attribute and the held stack. */
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    private final class_1324 maxHealth = new class_1324(20.0);
    private float health = 20.0F;
    public class_1799 mainHandStack = class_1799.EMPTY;

    public class_1309(UUID uuid) {
        super(uuid);
    }

    /**
     * Knows only max health, looked up by string rather than by registry entry.
     */
    public class_1324 method_5996(String attribute) {
        return attribute.equals(class_5134.field_23716) ? maxHealth : null;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, (float) maxHealth.method_6201()));
    }

    public class_1799 method_5998(class_1268 hand) {
        return mainHandStack;
    }
}
