/*
 * Keeps a player's maximum health in step with unlocks. initializeHealth rebuilds it as
 * startingMaxHealth minus unlockCost per unlock, and payForUnlock subtracts one unlockCost. Both
 * write through setMaxHealth, which never sets less than 1.0.
 */
package com.valrovik;

import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class HealthManager {

    public static void setMaxHealth(class_3222 player, double healthPoints) {
        healthPoints = Math.max(healthPoints, 1.0);

        player.method_5996(class_5134.field_23716).method_6192(healthPoints);

        if (player.method_6032() > (float) healthPoints) {
            player.method_6033((float) healthPoints);
        }
    }

    public static double getMaxHealthHP(class_3222 player) {
        return player.method_5996(class_5134.field_23716).method_6201();
    }

    public static boolean payForUnlock(class_3222 player) {
        ModConfig config = ModConfig.get();
        double currentHP = getMaxHealthHP(player);
        double newHP = currentHP - config.unlockCost;

        // Reaching exactly the minimum is allowed. With unlockCost 2 and minimumMaxHealth 6, a max
        // of 8 pays down to 6, but a max of 6 would fall to 4, so the call returns false and
        // changes nothing.
        if (newHP < config.minimumMaxHealth) {
            return false;
        }

        setMaxHealth(player, newHP);
        return true;
    }

    public static void initializeHealth(class_3222 player) {
        ModConfig config = ModConfig.get();
        UnlockManager manager = UnlockManager.get(player.method_51469());

        int unlockedCount = manager.getUnlockedCount(player.method_5667());
        double targetHP = config.startingMaxHealth - (unlockedCount * config.unlockCost);

        targetHP = Math.max(targetHP, config.minimumMaxHealth);

        setMaxHealth(player, targetHP);
    }
}
