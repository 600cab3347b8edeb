package com.valrovik.mixin;

import com.valrovik.Ability;
import com.valrovik.ModConfig;
import com.valrovik.UnlockManager;
import com.valrovik.network.ShowUnlockScreenPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    /**
     * Targets the method_7329 overload taking (class_1799, boolean, boolean). For a server player
     * lacking DROP_ITEM the stack goes back to the inventory and null returns no class_1542.
     */
    @Inject(method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;", at = @At("HEAD"), cancellable = true)
    private void valrovik$onDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership,
                                   CallbackInfoReturnable<class_1542> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof class_3222 serverPlayer) {
            if (ModConfig.DEBUG_MODE) return;
            UnlockManager manager = UnlockManager.get(serverPlayer.method_51469());
            if (!manager.isUnlocked(serverPlayer.method_5667(), Ability.DROP_ITEM)) {
                // Unlike pickup, which goes through PickupCooldownTracker, the prompt is sent
                // directly on every blocked call.
                ServerPlayNetworking.send(
                        serverPlayer, new ShowUnlockScreenPayload(Ability.DROP_ITEM.name()));
                // The caller has already taken the stack out of the inventory, so it goes back
                // there. Only a stack that does not fit is still dropped, rather than lost.
                serverPlayer.method_7270(stack);
                if (stack.method_7960()) cir.setReturnValue(null);
            }
        }
    }

    // Attack, break-block, sprint, and use-item gates are handled client-side
    // (see ValroVikClient).
}
