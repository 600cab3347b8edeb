/*
 * Stores the set of unlocked abilities for each player UUID. Mutators change the map and then call
 * method_80. method_75 writes the map as a "players" compound that maps each UUID string to a list
 * of constant names, and load rebuilds the map from that form.
 */
package com.valrovik;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class UnlockManager extends class_18 {

    private final Map<UUID, Set<Ability>> unlockedAbilities = new HashMap<>();

    public boolean isUnlocked(UUID playerUuid, Ability ability) {
        // A player with no entry reads as having nothing; the empty EnumSet is not stored.
        return unlockedAbilities.getOrDefault(playerUuid, EnumSet.noneOf(Ability.class)).contains(ability);
    }

    public void unlock(UUID playerUuid, Ability ability) {
        unlockedAbilities.computeIfAbsent(playerUuid, k -> EnumSet.noneOf(Ability.class)).add(ability);
        method_80();
    }

    public Set<Ability> getUnlockedAbilities(UUID playerUuid) {
        // Returns the stored set itself, so later unlocks show up in it. For an unknown player it
        // returns a new empty set that unlock never adds to.
        return unlockedAbilities.getOrDefault(playerUuid, EnumSet.noneOf(Ability.class));
    }

    public int getUnlockedCount(UUID playerUuid) {
        return getUnlockedAbilities(playerUuid).size();
    }

    public void reset(UUID playerUuid) {
        unlockedAbilities.remove(playerUuid);
        method_80();
    }

    public void resetAll() {
        unlockedAbilities.clear();
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 playersTag = new class_2487();

        for (Map.Entry<UUID, Set<Ability>> entry : unlockedAbilities.entrySet()) {
            class_2499 abilitiesList = new class_2499();
            for (Ability ability : entry.getValue()) {
                // Saves constant names such as "ATTACK", which load parses with Ability.valueOf.
                abilitiesList.add(class_2519.method_23256(ability.name()));
            }
            playersTag.method_10566(entry.getKey().toString(), abilitiesList);
        }

        tag.method_10566("players", playersTag);
        return tag;
    }

    public static UnlockManager load(class_2487 tag, class_7225.class_7874 registries) {
        UnlockManager manager = new UnlockManager();

        if (tag.method_10545("players")) {
            class_2487 playersTag = tag.method_10562("players");

            for (String uuidStr : playersTag.method_10541()) {
                try {
                    // A key that is not a valid UUID throws IllegalArgumentException, which skips
                    // that player's whole list.
                    UUID uuid = UUID.fromString(uuidStr);
                    // 8 = string tag type
                    class_2499 abilitiesList = playersTag.method_10554(uuidStr, 8);
                    Set<Ability> abilities = EnumSet.noneOf(Ability.class);

                    for (int i = 0; i < abilitiesList.size(); i++) {
                        try {
                            // An unknown name drops only that entry; the player's other abilities
                            // still load.
                            abilities.add(Ability.valueOf(abilitiesList.method_10608(i)));
                        } catch (IllegalArgumentException ignored) {
                            // Skip invalid ability names
                        }
                    }

                    // A player whose saved names were all unknown still gets an entry, holding an
                    // empty set.
                    manager.unlockedAbilities.put(uuid, abilities);
                } catch (IllegalArgumentException ignored) {
                    // Skip invalid UUIDs
                }
            }
        }

        return manager;
    }

    /**
     * Whatever level is passed, the lookup goes through method_8503().method_30002() under the key
     * "valrovik_unlocks".
     */
    public static UnlockManager get(class_3218 level) {
        return level.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(
                        UnlockManager::new,
                        UnlockManager::load,
                        null
                ),
                "valrovik_unlocks"
        );
    }
}
