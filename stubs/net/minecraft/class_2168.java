/** Stand-in for Minecraft's ServerCommandSource (class_2168): the player running a command, with a permission level. */
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /**
     * Only prints; broadcastToOps is ignored, where Minecraft also tells operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[chat] " + feedback.get());
    }

    public void method_9213(class_2561 message) {
        System.out.println("[chat] error: " + message);
    }

    public class_3222 method_9207() {
        return player;
    }
}
