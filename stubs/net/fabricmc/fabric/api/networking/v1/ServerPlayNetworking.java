/** Stand-in for Fabric API's ServerPlayNetworking: payloads between the integrated server and its one client. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        // Overwrites an earlier handler, where Fabric API refuses and returns false.
        receivers.put(type, handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        // Ignores player; round-trips the S2C codec and hands the copy straight to the client.
        ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().copy(payload));
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_3222 player) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) receivers.get(payload.method_56479());
        if (handler == null) {
            System.out.println("[server] no receiver for " + payload.method_56479().id() + ", payload dropped");
            return;
        }
        handler.receive(payload, new Context(player, player.field_13995));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player, MinecraftServer server) {
    }
}
