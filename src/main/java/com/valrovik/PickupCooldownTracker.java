/*
 * Rate-limits the PICKUP_ITEM unlock prompt per player by keeping, in a static map by UUID, the
 * tick of the last prompt sent until clearCooldown removes it.
 */
package com.valrovik;

import com.valrovik.network.ShowUnlockScreenPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class PickupCooldownTracker {

    private static final Map<UUID, Long> lastPromptTime = new HashMap<>();
    private static final long COOLDOWN_TICKS = 40; // 2 seconds

    public static void tryShowPrompt(class_3222 player) {
        UUID uuid = player.method_5667();
        long currentTick = player.field_13995.method_3780();

        Long lastTime = lastPromptTime.get(uuid);
        // A prompt at tick 100 blocks calls through tick 139 (a gap of 39), and the next prompt
        // goes out at tick 140. A first call always sends.
        if (lastTime == null || currentTick - lastTime >= COOLDOWN_TICKS) {
            lastPromptTime.put(uuid, currentTick);
            ServerPlayNetworking.send(player, new ShowUnlockScreenPayload(Ability.PICKUP_ITEM.name()));
        }
    }

    public static void clearCooldown(UUID uuid) {
        lastPromptTime.remove(uuid);
    }
}
