package com.valrovik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Heart costs in health points (2.0 is one heart), kept in config/valrovik.json. DEBUG_MODE is a
 * run-time flag only; being static, it is never written to the file.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    public static boolean DEBUG_MODE = false;

    public double startingMaxHealth = 20.0;
    public double unlockCost = 2.0;
    public double minimumMaxHealth = 2.0;

    /**
     * One shared instance, read from the file on first use. Without a file the defaults apply.
     */
    public static ModConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(ValroVikMod.MOD_ID + ".json");
    }

    private static ModConfig load() {
        Path path = getPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                return GSON.fromJson(reader, ModConfig.class);
            } catch (IOException | JsonParseException e) {
                ValroVikMod.LOGGER.error("Could not read {}, using defaults", path, e);
            }
        }
        return new ModConfig();
    }

    public static void save() {
        Path path = getPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(get(), writer);
            }
        } catch (IOException e) {
            ValroVikMod.LOGGER.error("Could not write {}", path, e);
        }
    }

    /**
     * The cost in whole hearts for the prompt text, e.g. 2.0 HP gives 1 and 4.0 HP gives 2.
     */
    public int getUnlockCostHearts() {
        return (int) Math.round(unlockCost / 2.0);
    }
}
