/*
 * onInitialize is the mod's entry point: it logs a line, registers the network payload types and
 * then the server receivers, and installs the ServerEventHandler hooks. It also adds a
 * CommandRegistrationCallback that registers DebugCommand's tree each time the callback fires.
 */
package com.valrovik;

import com.valrovik.network.NetworkPayloads;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValroVikMod implements ModInitializer {
    public static final String MOD_ID = "valrovik";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing ValroVik Mod...");

        // Register network payloads
        NetworkPayloads.registerPayloads();
        NetworkPayloads.registerServerReceivers();

        // Register event handlers
        ServerEventHandler.register();

        // Register debug commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            DebugCommand.register(dispatcher);
        });
    }
}
