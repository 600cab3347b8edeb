/** Stand-in for Minecraft's ServerPlayerEntity (class_3222): the player on the integrated server. */
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, UUID uuid) {
        super(uuid);
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return field_13995.method_30002();
    }
}
