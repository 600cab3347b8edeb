/*
 * Checks two rules directly inside the test JVM, without starting a game. One test builds a
 * class_2487 tag by hand and hands it to UnlockManager.load. The other wires a stub server, player
 * and client together, registers a receiver that records every UnlockResponsePayload, and then
 * presses a prompt's buttons directly.
 */
package com.valrovik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valrovik.client.UnlockScreen;
import com.valrovik.network.NetworkPayloads;
import com.valrovik.network.UnlockResponsePayload;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules the game console cannot reach: damaged saved data, and a prompt pressed more than once.
 */
class RulesTest {

    @Test
    void loadSkipsABadUuidAndAnUnknownAbilityAndKeepsTheRest() {
        UUID good = UUID.randomUUID();
        class_2499 names = new class_2499();
        names.add(class_2519.method_23256("JUMP"));
        names.add(class_2519.method_23256("FLYING"));
        names.add(class_2519.method_23256("SPRINT"));
        class_2487 players = new class_2487();
        players.method_10566("not-a-uuid", names);
        // The same list of names goes under a malformed key and under a valid UUID. The load must
        // drop the malformed key entirely, and drop FLYING from the valid entry, because it names
        // no Ability.
        players.method_10566(good.toString(), names);
        class_2487 tag = new class_2487();
        tag.method_10566("players", players);

        UnlockManager manager = UnlockManager.load(tag, null);

        assertEquals(EnumSet.of(Ability.JUMP, Ability.SPRINT), manager.getUnlockedAbilities(good));
    }

    @Test
    void aPromptSendsOneResponseHoweverOftenItIsAnswered(@TempDir Path gameDir) {
        new FabricLoader(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir);
        // ClientPlayNetworking.send delivers to class_310.method_1551().server.player, so the
        // player has to be set before any button sends a response.
        server.player = new class_3222(server, UUID.randomUUID());
        class_310 client = new class_310(server);
        NetworkPayloads.registerPayloads();
        List<UnlockResponsePayload> sent = new ArrayList<>();
        ServerPlayNetworking.registerGlobalReceiver(UnlockResponsePayload.TYPE, (payload, context) -> sent.add(payload));

        UnlockScreen screen = new UnlockScreen(Ability.JUMP);
        client.method_1507(screen);
        // Both buttons are pressed and then the screen is closed, but only the first press may
        // produce a response, so exactly one JUMP acceptance is recorded.
        screen.buttons.get(0).press();
        screen.buttons.get(1).press();
        screen.method_25419();

        assertEquals(List.of(new UnlockResponsePayload("JUMP", true)), sent);
    }
}
