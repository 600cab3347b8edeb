package com.valrovik.network;

import com.valrovik.Ability;
import com.valrovik.HealthManager;
import com.valrovik.ServerEventHandler;
import com.valrovik.UnlockManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Registers all network payload types and the server-side receivers.
 */
public class NetworkPayloads {

    /**
     * Each type is registered for one direction only. Registration has to happen before any
     * payload of these types is sent or received.
     */
    public static void registerPayloads() {
        PayloadTypeRegistry.playS2C().register(ShowUnlockScreenPayload.TYPE,  ShowUnlockScreenPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(UnlockResponsePayload.TYPE,    UnlockResponsePayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncUnlocksPayload.TYPE,       SyncUnlocksPayload.STREAM_CODEC);
    }

    /**
     * Server-side: handles the player's response to the unlock dialog.
     * On accept: pays the health cost server-side, then unlocks the ability.
     */
    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(UnlockResponsePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> {
                // Pending state is cleared for every response, including declines and unknown IDs,
                // because this runs before parsing.
                ServerEventHandler.clearPending(player.method_5667());
                try {
                    // valueOf throws IllegalArgumentException for names with no matching constant,
                    // and the catch below drops those. toUpperCase lets lower-case IDs match.
                    Ability ability = Ability.valueOf(payload.abilityId().toUpperCase());
                    if (payload.accepted()) {
                        UnlockManager manager = UnlockManager.get(player.method_51469());
                        // Only unlock if not already unlocked and the health cost could be paid
                        if (!manager.isUnlocked(player.method_5667(), ability) && HealthManager.payForUnlock(player)) {
                            manager.unlock(player.method_5667(), ability);
                            // Sync updated unlock list back to client
                            SyncUnlocksPayload syncPayload = new SyncUnlocksPayload(manager.getUnlockedAbilities(player.method_5667()));
                            // The sync is sent only after an actual unlock. Declines and failed
                            // payments send nothing back.
                            ServerPlayNetworking.send(player, syncPayload);
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                    // Invalid ability ID from client — ignore
                }
            });
        });
    }
}
