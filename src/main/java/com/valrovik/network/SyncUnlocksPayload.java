package com.valrovik.network;

import com.valrovik.Ability;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → Client: sends the player's current unlocked ability list so the
 * client-side ClientUnlockTracker stays in sync.
 */
public record SyncUnlocksPayload(List<String> unlockedAbilityIds) implements class_8710 {

    public static final class_8710.class_9154<SyncUnlocksPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("valrovik", "sync_unlocks"));

    /**
     * The list codec wraps field_48554, the same element codec the other payloads use for one
     * ability ID. An empty list round-trips as empty.
     */
    public static final class_9139<class_9129, SyncUnlocksPayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48554.method_56433(class_9135.method_56363()),
                    SyncUnlocksPayload::unlockedAbilityIds,
                    SyncUnlocksPayload::new);

    /** Convenience constructor from a set of Abilities. */
    public SyncUnlocksPayload(Set<Ability> abilities) {
        // Sends enum constant names, which the server-side Ability.valueOf expects. List order
        // follows the set's iteration order.
        this(abilities.stream().map(Enum::name).toList());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
