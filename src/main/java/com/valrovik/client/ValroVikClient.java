/*
 * Wires the client side of the ability gate: two packet receivers and five event hooks. The sync
 * receiver rebuilds ClientUnlockTracker from the server's list. The show receiver opens an
 * UnlockScreen whenever the server asks for one. The tick handler and the four interaction
 * callbacks read the tracker to refuse an action and open a prompt for the locked ability. The two
 * prompt flags are instance fields that only the tick handler reads and writes.
 */
package com.valrovik.client;

import com.valrovik.Ability;
import com.valrovik.network.ShowUnlockScreenPayload;
import com.valrovik.network.SyncUnlocksPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_490;

@Environment(EnvType.CLIENT)
public class ValroVikClient implements ClientModInitializer {
    /**
     * Set to true once the sprint prompt has opened. The else branch of the sprint gate clears it
     * again.
     */
    private boolean sprintPromptShown = false;
    private boolean inventoryPromptShown = false;

    @Override
    public void onInitializeClient() {
        // Register packet receivers
        ClientPlayNetworking.registerGlobalReceiver(ShowUnlockScreenPayload.TYPE, (payload, context) -> {
            // The id is upper-cased before the enum lookup, so "sprint" matches SPRINT.
            Ability ability = Ability.valueOf(payload.abilityId().toUpperCase());
            // The screen change goes through execute, so it runs on the client's executor and not
            // inside the receiver callback.
            context.client().execute(() -> {
                // Only show the prompt when no other screen is open (or to replace an unlock prompt)
                if (context.client().field_1755 == null || context.client().field_1755 instanceof UnlockScreen) {
                    context.client().method_1507(new UnlockScreen(ability));
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(SyncUnlocksPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Clearing first makes the tracker equal the received list. An empty list leaves
                // every ability locked.
                ClientUnlockTracker.clear();
                for (String id : payload.unlockedAbilityIds()) {
                    try {
                        Ability ability = Ability.valueOf(id.toUpperCase());
                        ClientUnlockTracker.setUnlocked(ability);
                    } catch (IllegalArgumentException ignored) {
                        // Unknown ability ids are skipped
                    }
                }
            });
        });

        // Client-side interaction interceptors — prevent action and directly show the prompt.

        // Sprinting: gate sprint key and show prompt once
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Both gates below read field_1724, so the handler stops here while it is null.
            if (client.field_1724 == null) return;

            // Sprint gate
            if (client.field_1724.method_5624() && !ClientUnlockTracker.isUnlocked(Ability.SPRINT)) {
                // Sprint is turned off on every tick it is found on while SPRINT is locked. Only
                // the prompt is limited to one showing.
                client.field_1724.method_5728(false);
                // Opening only when field_1755 is null keeps the prompt from replacing another
                // screen.
                if (!sprintPromptShown && client.field_1755 == null) {
                    sprintPromptShown = true;
                    client.method_1507(new UnlockScreen(Ability.SPRINT));
                }
            } else if (client.field_1755 == null && !client.field_1690.field_1867.method_1434()) {
                // Resets only once the sprint key is up over no screen, so holding the key after
                // dismissing the prompt does not reopen it.
                sprintPromptShown = false;
            }

            // Open inventory gate: close the screen when it opens and show the prompt once
            if (client.field_1755 instanceof class_490
                    && !ClientUnlockTracker.isUnlocked(Ability.OPEN_INVENTORY)) {
                // Clears the inventory screen before the prompt opens, so a locked inventory never
                // lasts past this tick.
                client.method_1507(null);
                if (!inventoryPromptShown) {
                    inventoryPromptShown = true;
                    client.method_1507(new UnlockScreen(Ability.OPEN_INVENTORY));
                }
            } else if (!(client.field_1755 instanceof class_490)) {
                // On the tick after the prompt opens, field_1755 holds the UnlockScreen, so this
                // branch resets the flag. Each later opening of the inventory therefore prompts
                // again.
                inventoryPromptShown = false;
            }
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The use is refused only when world.method_8608() is true and USE_ITEM is locked.
            // Every other case passes the held stack through method_22430.
            if (world.method_8608() && !ClientUnlockTracker.isUnlocked(Ability.USE_ITEM)) {
                // The prompt needs no open screen, but the use is refused either way.
                if (class_310.method_1551().field_1755 == null)
                    class_310.method_1551().method_1507(new UnlockScreen(Ability.USE_ITEM));
                return class_1271.method_22431(player.method_5998(hand));
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8608()) {
                class_1799 heldItem = player.method_5998(hand);
                // A held item of type class_1747 needs PLACE_BLOCK; any other held item needs
                // INTERACT_BLOCK.
                Ability requiredAbility = heldItem.method_7909() instanceof class_1747
                    ? Ability.PLACE_BLOCK
                    : Ability.INTERACT_BLOCK;
                if (!ClientUnlockTracker.isUnlocked(requiredAbility)) {
                    if (class_310.method_1551().field_1755 == null)
                        class_310.method_1551().method_1507(new UnlockScreen(requiredAbility));
                    // Returns field_5814 for a locked ability and field_5811 otherwise, the same
                    // pair the two attack hooks use.
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Same pattern as block use, gated on ATTACK for entities.
            if (world.method_8608() && !ClientUnlockTracker.isUnlocked(Ability.ATTACK)) {
                if (class_310.method_1551().field_1755 == null)
                    class_310.method_1551().method_1507(new UnlockScreen(Ability.ATTACK));
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Gated on BREAK_BLOCK when a block is attacked.
            if (world.method_8608() && !ClientUnlockTracker.isUnlocked(Ability.BREAK_BLOCK)) {
                if (class_310.method_1551().field_1755 == null)
                    class_310.method_1551().method_1507(new UnlockScreen(Ability.BREAK_BLOCK));
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }
}
