/** Stand-in for Minecraft's Entity (class_1297): a UUID and the sprinting flag. */
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    private boolean sprinting;

    public class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
