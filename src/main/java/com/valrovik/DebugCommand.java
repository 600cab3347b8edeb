/*
 * Builds one command tree under the valrovik literal. Each unlock-changing subcommand targets the
 * calling player, changes the UnlockManager returned by UnlockManager.get, and then sends a
 * SyncUnlocksPayload holding that player's full updated set. The debug subcommand flips the static
 * ModConfig.DEBUG_MODE flag that ServerEventHandler.checkAbility reads, so it affects every player
 * at once, not only the caller.
 */
package com.valrovik;

import com.valrovik.network.SyncUnlocksPayload;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Operator commands under /valrovik that toggle debug mode and edit the caller's own unlocks.
 * Unlocks granted here cost no health; the lower max appears only when initializeHealth next runs,
 * on join or reset.
 */
public class DebugCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("valrovik")
                .requires(source -> source.method_9259(2)) // Op level 2+
                .then(class_2170.method_9247("debug")
                        .executes(context -> {
                            // There is no per-player state here: while the flag is true,
                            // checkAbility returns true for every ability before it looks at
                            // unlocks.
                            ModConfig.DEBUG_MODE = !ModConfig.DEBUG_MODE;
                            context.getSource().method_9226(
                                    () -> class_2561.method_43470("Debug mode is now " + (ModConfig.DEBUG_MODE ? "ON" : "OFF")),
                                    true
                            );
                            return 1;
                        })
                )
                .then(class_2170.method_9247("unlock")
                        .then(class_2170.method_9244("ability", StringArgumentType.string())
                                .executes(context -> {
                                    String abilityName = StringArgumentType.getString(context, "ability");
                                    try {
                                        // Matching is on constant names after upper-casing, so
                                        // "attack" and "Attack" both give ATTACK. A display name
                                        // like "Break Blocks" or an unknown word throws
                                        // IllegalArgumentException and lands in the catch below.
                                        Ability ability = Ability.valueOf(abilityName.toUpperCase());
                                        class_3222 player = context.getSource().method_9207();
                                        UnlockManager manager = UnlockManager.get(player.method_51469());
                                        manager.unlock(player.method_5667(), ability);

                                        // The payload carries the whole current set rather than
                                        // only the newly added ability.
                                        ServerPlayNetworking.send(player, new SyncUnlocksPayload(
                                                manager.getUnlockedAbilities(player.method_5667())
                                        ));

                                        context.getSource().method_9226(
                                                () -> class_2561.method_43470("Unlocked " + ability.name()),
                                                true
                                        );
                                    } catch (IllegalArgumentException e) {
                                        context.getSource().method_9213(
                                                class_2561.method_43470("Invalid ability")
                                        );
                                    }
                                    // Both the success path and the invalid-name path return 1, so
                                    // only the error text tells them apart.
                                    return 1;
                                })
                        )
                )
                .then(class_2170.method_9247("unlockall")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            UnlockManager manager = UnlockManager.get(player.method_51469());

                            // Iterates every constant in declaration order. Abilities already held
                            // stay as they are because the stored set is an EnumSet, and each
                            // unlock call runs method_80 again.
                            for (Ability ability : Ability.values()) {
                                manager.unlock(player.method_5667(), ability);
                            }

                            ServerPlayNetworking.send(player, new SyncUnlocksPayload(
                                    manager.getUnlockedAbilities(player.method_5667())
                            ));

                            context.getSource().method_9226(
                                    () -> class_2561.method_43470("Unlocked all abilities"),
                                    true
                            );
                            return 1;
                        })
                )
                .then(class_2170.method_9247("reset")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            UnlockManager manager = UnlockManager.get(player.method_51469());
                            // The entry is removed before initializeHealth runs, because that
                            // method derives the cap from the unlock count. With the count now 0,
                            // the target is startingMaxHealth, raised to minimumMaxHealth or 1.0
                            // if it is below them. Running it first would subtract the old unlocks
                            // again.
                            manager.reset(player.method_5667());

                            // Reset health to starting
                            HealthManager.initializeHealth(player);

                            // After reset the player has no map entry, so getUnlockedAbilities
                            // returns a fresh empty set and an empty set is sent.
                            ServerPlayNetworking.send(player, new SyncUnlocksPayload(
                                    manager.getUnlockedAbilities(player.method_5667())
                            ));

                            context.getSource().method_9226(
                                    () -> class_2561.method_43470("Reset unlocks and health"),
                                    true
                            );
                            return 1;
                        })
                )
                .then(class_2170.method_9247("status")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            UnlockManager manager = UnlockManager.get(player.method_51469());
                            Set<Ability> unlocked = manager.getUnlockedAbilities(player.method_5667());

                            // EnumSet prints in declaration order, so a player holding ATTACK and
                            // JUMP sees "Unlocked abilities (2): [JUMP, ATTACK]".
                            context.getSource().method_9226(
                                    () -> class_2561.method_43470("Unlocked abilities (" + unlocked.size() + "): " + unlocked),
                                    false
                            );
                            return 1;
                        })
                )
        );
    }
}
