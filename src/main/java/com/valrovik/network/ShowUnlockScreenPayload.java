package com.valrovik.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → Client: instructs the player's client to open the UnlockScreen dialog
 * for the given ability ID.
 */
public record ShowUnlockScreenPayload(String abilityId) implements class_8710 {

    /**
     * The identifier valrovik:show_unlock_screen names this payload on both sides, so client and
     * server must register the same one.
     */
    public static final class_8710.class_9154<ShowUnlockScreenPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("valrovik", "show_unlock_screen"));

    /**
     * A single-component codec: abilityId is the only value written, and decoding rebuilds the
     * record through its constructor.
     */
    public static final class_9139<class_9129, ShowUnlockScreenPayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48554, ShowUnlockScreenPayload::abilityId,
                    ShowUnlockScreenPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
