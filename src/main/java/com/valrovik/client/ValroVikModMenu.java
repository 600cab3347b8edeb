/*
 * Gives Mod Menu a factory that builds a Cloth Config screen for ModConfig. Each call reads
 * ModConfig.get() once and adds three double fields to a General category. Their save consumers
 * write straight into that object's public fields, and the saving runnable then calls
 * ModConfig.save to store them.
 */
package com.valrovik.client;

import com.valrovik.ModConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ValroVikModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            ModConfig config = ModConfig.get();

            ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Heart Cost Configuration"));

            // Registered before the entries; it runs when the screen saves, after the consumers
            // below have written their values.
            builder.setSavingRunnable(ModConfig::save);

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // All three values are in health points, so the default 20.0 equals 10 hearts, by the
            // tooltips' rule that 2.0 is one heart.
            general.addEntry(entryBuilder.startDoubleField(
                    class_2561.method_43470("Starting Max Health (HP)"),
                    config.startingMaxHealth)
                .setDefaultValue(20.0)
                .setTooltip(class_2561.method_43470("Initial max health points (2.0 = 1 heart)"))
                .setSaveConsumer(newValue -> config.startingMaxHealth = newValue)
                .build());

            // No bounds are set on any field, so zero or negative numbers are accepted as typed.
            general.addEntry(entryBuilder.startDoubleField(
                    class_2561.method_43470("Unlock Cost (HP)"),
                    config.unlockCost)
                .setDefaultValue(2.0)
                .setTooltip(class_2561.method_43470("Cost per ability unlock (2.0 = 1 heart)"))
                .setSaveConsumer(newValue -> config.unlockCost = newValue)
                .build());

            // Nothing here checks this floor against the starting health or the unlock cost.
            general.addEntry(entryBuilder.startDoubleField(
                    class_2561.method_43470("Minimum Max Health (HP)"),
                    config.minimumMaxHealth)
                .setDefaultValue(2.0)
                .setTooltip(class_2561.method_43470("Absolute lowest max health the player can have"))
                .setSaveConsumer(newValue -> config.minimumMaxHealth = newValue)
                .build());

            return builder.build();
        };
    }
}
