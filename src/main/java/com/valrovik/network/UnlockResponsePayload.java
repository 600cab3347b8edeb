package com.valrovik.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client → Server: sent when the player clicks Accept or Decline in the UnlockScreen dialog.
 * If accepted == true, the server charges the health cost server-side before unlocking.
 */
public record UnlockResponsePayload(String abilityId, boolean accepted) implements class_8710 {

    /**
     * The identifier valrovik:unlock_response must match between client and server registration.
     */
    public static final class_8710.class_9154<UnlockResponsePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("valrovik", "unlock_response"));

    /**
     * Component order fixes the wire layout: abilityId first, then accepted. Reordering breaks
     * decoding against the other side.
     */
    public static final class_9139<class_9129, UnlockResponsePayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48554, UnlockResponsePayload::abilityId,
                    class_9135.field_48547, UnlockResponsePayload::accepted,
                    UnlockResponsePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
