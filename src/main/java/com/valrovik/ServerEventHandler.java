/*
 * Guards attacks, block breaks, block use and item use on the server: each Fabric callback maps
 * the action to an Ability and denies it when checkAbility returns false. checkAbility sends an
 * unlock prompt only while the player's UUID is absent from the shared pendingPrompt set, and then
 * adds the UUID. On join, health is rebuilt from saved unlocks and the unlock set is sent to the
 * client.
 */
package com.valrovik;

import com.valrovik.network.ShowUnlockScreenPayload;
import com.valrovik.network.SyncUnlocksPayload;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class ServerEventHandler {

    // Track players who have a pending unlock prompt
    private static final Set<UUID> pendingPrompt = new HashSet<>();

    /**
     * A player can be prompted again only after this call, since checkAbility sends only while the
     * UUID is absent.
     */
    public static void clearPending(UUID uuid) {
        pendingPrompt.remove(uuid);
    }

    public static void register() {
        // Attack ability
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (!checkAbility(serverPlayer, Ability.ATTACK)) {
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        // Break block ability
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (player instanceof class_3222 serverPlayer) {
                // Returning false from BEFORE cancels the break.
                return checkAbility(serverPlayer, Ability.BREAK_BLOCK);
            }
            return true;
        });

        // Place and interact block abilities
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                // Check if holding a block for placement
                class_1799 heldItem = player.method_5998(hand);
                Ability requiredAbility;

                // Only held items of type class_1747 count as placement; any other held item
                // requires INTERACT_BLOCK instead.
                if (heldItem.method_7909() instanceof class_1747) {
                    requiredAbility = Ability.PLACE_BLOCK;
                } else {
                    requiredAbility = Ability.INTERACT_BLOCK;
                }

                if (!checkAbility(serverPlayer, requiredAbility)) {
                    // Sync inventory to revert any client-side item changes
                    serverPlayer.field_7512.method_7623();
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (!checkAbility(serverPlayer, Ability.USE_ITEM)) {
                    // Sync inventory to revert client-side item consumption
                    serverPlayer.field_7512.method_7623();
                    return class_1271.method_22431(player.method_5998(hand));
                }
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        // Apply starting health when player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // The work is queued with server.execute rather than run inside the join callback
            // itself.
            server.execute(() -> {
                // Initialize health based on current unlocks
                HealthManager.initializeHealth(player);

                // Sync unlocks to client
                UnlockManager manager = UnlockManager.get(player.method_51469());
                SyncUnlocksPayload payload = new SyncUnlocksPayload(manager.getUnlockedAbilities(player.method_5667()));
                ServerPlayNetworking.send(player, payload);
            });
        });
    }

    private static boolean checkAbility(class_3222 player, Ability ability) {
        // Debug mode returns before the unlock lookup and before any prompt, so no prompt is sent
        // while it is on.
        if (ModConfig.DEBUG_MODE) {
            return true;
        }

        UnlockManager manager = UnlockManager.get(player.method_51469());
        if (manager.isUnlocked(player.method_5667(), ability)) {
            return true;
        }

        // Not unlocked - show prompt
        UUID uuid = player.method_5667();
        // A player with a pending prompt gets no new one, even for a different ability. Failing an
        // attack and then a block break sends only the ATTACK prompt.
        if (!pendingPrompt.contains(uuid)) {
            pendingPrompt.add(uuid);
            ServerPlayNetworking.send(player, new ShowUnlockScreenPayload(ability.name()));
        }

        return false;
    }
}
