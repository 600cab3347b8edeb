/*
 * Stops item pickup for class_3222 players who lack PICKUP_ITEM by cancelling class_1542's
 * method_5694 at its head. Before cancelling, it calls PickupCooldownTracker.tryShowPrompt. When
 * ModConfig.DEBUG_MODE is set, the check is skipped.
 */
package com.valrovik.mixin;

import com.valrovik.Ability;
import com.valrovik.ModConfig;
import com.valrovik.PickupCooldownTracker;
import com.valrovik.UnlockManager;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public class ItemEntityMixin {
    @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
    private void valrovik$onPickup(class_1657 player, CallbackInfo ci) {
        if (player instanceof class_3222 serverPlayer) {
            if (ModConfig.DEBUG_MODE) return;
            // Unlock state is looked up through the UnlockManager for the player's method_51469()
            // value, keyed by method_5667().
            UnlockManager manager = UnlockManager.get(serverPlayer.method_51469());
            if (!manager.isUnlocked(serverPlayer.method_5667(), Ability.PICKUP_ITEM)) {
                PickupCooldownTracker.tryShowPrompt(serverPlayer);
                // Cancelling at HEAD means none of method_5694's body runs.
                ci.cancel();
            }
        }
    }
}
