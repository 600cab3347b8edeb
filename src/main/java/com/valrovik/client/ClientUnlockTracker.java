/*
 * Keeps the client's own record of which abilities are unlocked, plus one pending ability. Both
 * values are static and shared by every caller. A full refresh must call clear and then
 * setUnlocked for each id; nothing here enforces that order.
 */
package com.valrovik.client;

import com.valrovik.Ability;

import java.util.EnumSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientUnlockTracker {
    private static final Set<Ability> unlockedAbilities = EnumSet.noneOf(Ability.class);
    /**
     * Holds at most one ability at a time; null means nothing is pending.
     */
    private static Ability pendingAbility = null;

    public static boolean isUnlocked(Ability ability) {
        return unlockedAbilities.contains(ability);
    }

    public static void setUnlocked(Ability ability) {
        unlockedAbilities.add(ability);
    }

    public static void clear() {
        unlockedAbilities.clear();
    }

    public static Ability getPendingAbility() {
        return pendingAbility;
    }

    public static void setPendingAbility(Ability ability) {
        pendingAbility = ability;
    }

    public static void clearPendingAbility() {
        pendingAbility = null;
    }
}
