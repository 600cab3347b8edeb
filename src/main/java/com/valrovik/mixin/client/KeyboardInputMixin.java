package com.valrovik.mixin.client;

import com.valrovik.Ability;
import com.valrovik.client.ClientUnlockTracker;
import com.valrovik.client.UnlockScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks any keyboard movement input whose ability has not been unlocked yet.
 *
 * The inject runs after the vanilla tick body has filled in the pressed-key
 * flags and movement values. We overwrite the relevant fields if the player
 * doesn't have the matching ability.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public abstract class KeyboardInputMixin {

    /**
     * Tracks whether UnlockScreen has already been opened for each ability in the
     * current "continuous hold" window. Set to true when the key is pressed while
     * locked; reset to false the moment the key is released, so every new press
     * re-opens the dialog. The locked key value is still swallowed every frame.
     */
    @Unique private boolean valrovik$forwardPrompted  = false;
    /**
     * These flags follow the same per-hold rule as valrovik$forwardPrompted, one per gated key. A
     * flag keeps its value while a screen is open, because the tick returns before reaching any
     * reset.
     */
    @Unique private boolean valrovik$backwardPrompted = false;
    @Unique private boolean valrovik$leftPrompted     = false;
    @Unique private boolean valrovik$rightPrompted    = false;
    @Unique private boolean valrovik$jumpPrompted     = false;
    @Unique private boolean valrovik$sneakPrompted    = false;

    /**
     * At TAIL the method has already set the flags and axis values, so the writes below replace
     * what it computed.
     */
    @Inject(method = "method_3129", at = @At("TAIL"))
    private void valrovik$afterTick(boolean slowDown, float sneakingSpeedBonus, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();

        // Do NOT interfere while any screen is open. When UnlockScreen is displayed,
        // the keyboard is used for GUI navigation.
        if (mc.field_1755 != null) return;
        if (mc.field_1724 == null) return;

        // The cast goes through Object because the mixin class is not declared as a class_743. At
        // runtime this is the target instance.
        class_743 self = (class_743) (Object) this;
        // A slowed (sneaking) tick scales a recomputed axis by sneakingSpeedBonus, as the method does.
        float scale = slowDown ? sneakingSpeedBonus : 1f;

        // ── Forward / Backward ────────────────────────────────────────────
        if (self.field_3910) {
            if (!ClientUnlockTracker.isUnlocked(Ability.MOVE_FORWARD)) {
                self.field_3910 = false;
                // The axis is recomputed from the remaining flag, so the opposite key still works.
                // With both keys held and forward locked, the value becomes -1, not 0.
                self.field_3905 = recalcForward(false, self.field_3909) * scale;
                if (!valrovik$forwardPrompted) {
                    valrovik$forwardPrompted = true;
                    // The screen check is repeated inside the task because another screen may have
                    // opened before it runs. Without it, that screen would be replaced.
                    mc.execute(() -> {
                        if (mc.field_1755 == null) mc.method_1507(new UnlockScreen(Ability.MOVE_FORWARD));
                    });
                }
            }
        } else {
            valrovik$forwardPrompted = false; // key released — allow re-prompting on next press
        }

        if (self.field_3909) {
            if (!ClientUnlockTracker.isUnlocked(Ability.MOVE_BACKWARD)) {
                self.field_3909 = false;
                // This reads field_3910 after the forward block may have cleared it. Both keys
                // held with forward locked and backward allowed still yields -1.
                self.field_3905 = recalcForward(self.field_3910, false) * scale;
                if (!valrovik$backwardPrompted) {
                    valrovik$backwardPrompted = true;
                    mc.execute(() -> {
                        if (mc.field_1755 == null) mc.method_1507(new UnlockScreen(Ability.MOVE_BACKWARD));
                    });
                }
            }
        } else {
            valrovik$backwardPrompted = false;
        }

        // ── Strafe ────────────────────────────────────────────────────────
        if (self.field_3908) {
            if (!ClientUnlockTracker.isUnlocked(Ability.STRAFE_LEFT)) {
                self.field_3908 = false;
                // The left axis is positive. With right held and left locked, the value becomes
                // -1.
                self.field_3907 = recalcLeft(false, self.field_3906) * scale;
                if (!valrovik$leftPrompted) {
                    valrovik$leftPrompted = true;
                    mc.execute(() -> {
                        if (mc.field_1755 == null) mc.method_1507(new UnlockScreen(Ability.STRAFE_LEFT));
                    });
                }
            }
        } else {
            valrovik$leftPrompted = false;
        }

        if (self.field_3906) {
            if (!ClientUnlockTracker.isUnlocked(Ability.STRAFE_RIGHT)) {
                self.field_3906 = false;
                self.field_3907 = recalcLeft(self.field_3908, false) * scale;
                if (!valrovik$rightPrompted) {
                    valrovik$rightPrompted = true;
                    mc.execute(() -> {
                        if (mc.field_1755 == null) mc.method_1507(new UnlockScreen(Ability.STRAFE_RIGHT));
                    });
                }
            }
        } else {
            valrovik$rightPrompted = false;
        }

        // ── Jump ──────────────────────────────────────────────────────────
        if (self.field_3904) {
            if (!ClientUnlockTracker.isUnlocked(Ability.JUMP)) {
                // Jump and sneak are plain flags with no axis value to recompute.
                self.field_3904 = false;
                if (!valrovik$jumpPrompted) {
                    valrovik$jumpPrompted = true;
                    mc.execute(() -> {
                        if (mc.field_1755 == null) mc.method_1507(new UnlockScreen(Ability.JUMP));
                    });
                }
            }
        } else {
            valrovik$jumpPrompted = false;
        }

        // ── Sneak ─────────────────────────────────────────────────────────
        if (self.field_3903) {
            if (!ClientUnlockTracker.isUnlocked(Ability.SNEAK)) {
                self.field_3903 = false;
                if (!valrovik$sneakPrompted) {
                    valrovik$sneakPrompted = true;
                    mc.execute(() -> {
                        if (mc.field_1755 == null) mc.method_1507(new UnlockScreen(Ability.SNEAK));
                    });
                }
            }
        } else {
            valrovik$sneakPrompted = false;
        }
    }

    /** Reconstructs the forward-axis value with fully-validated up/down flags. */
    @Unique
    private static float recalcForward(boolean up, boolean down) {
        // Equal flags cancel out: (true, true) and (false, false) both give 0. (true, false) gives
        // 1 and (false, true) gives -1.
        if (up == down) return 0f;
        return up ? 1f : -1f;
    }

    /** Reconstructs the left-axis value with fully-validated left/right flags. */
    @Unique
    private static float recalcLeft(boolean left, boolean right) {
        // Same rule, with left positive: (true, false) gives 1, (false, true) gives -1, and equal
        // flags give 0.
        if (left == right) return 0f;
        return left ? 1f : -1f;
    }
}
