/*
 * Asks whether to pay hearts for one ability and sends the player's answer to the server as an
 * UnlockResponsePayload. The payload carries the ability's enum name and a true or false flag.
 * Both buttons and method_25419 share the responded flag, so each screen instance sends at most
 * one payload, from whichever path fires first. Every path then calls method_1507 with null.
 */
package com.valrovik.client;

import com.valrovik.Ability;
import com.valrovik.ModConfig;
import com.valrovik.network.UnlockResponsePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class UnlockScreen extends class_437 {
    private final Ability ability;
    /**
     * Set to true before the send. After that, further clicks or a method_25419 call send nothing
     * more.
     */
    private boolean responded = false;

    public UnlockScreen(Ability ability) {
        // Reads the cost twice from ModConfig.get() to build the title. A cost of 1 gives "Charge
        // 1 Heart?" and a cost of 3 gives "Charge 3 Hearts?".
        super(class_2561.method_43470("Charge " + ModConfig.get().getUnlockCostHearts() + " Heart" + ( ModConfig.get().getUnlockCostHearts() == 1 ? "" : "s") + "?"));
        this.ability = ability;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int buttonWidth = 200;
        int buttonHeight = 20;

        // Read again when the buttons are built, using the same plural rule as the title: 1 gives
        // "PAY 1 HEART" and 2 gives "PAY 2 HEARTS".
        int cost = ModConfig.get().getUnlockCostHearts();

        // "Pay Heart" button
        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("\u2764 PAY " + cost + " HEART" + (cost == 1 ? "" : "S")),
                        button -> {
                            if (!this.responded) {
                                this.responded = true;
                                // true marks this response as a payment for the ability.
                                ClientPlayNetworking.send(new UnlockResponsePayload(
                                        ability.name(), true));
                                this.field_22787.method_1507(null);
                            }
                        }
                ).method_46434(centerX - buttonWidth / 2, centerY + 10, buttonWidth, buttonHeight)
                .method_46431());

        // "No" button
        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("NOT NOW"),
                        button -> {
                            if (!this.responded) {
                                this.responded = true;
                                // Sends the same ability name as the pay button, but with false.
                                ClientPlayNetworking.send(new UnlockResponsePayload(
                                        ability.name(), false));
                                this.field_22787.method_1507(null);
                            }
                        }
                ).method_46434(centerX - buttonWidth / 2, centerY + 40, buttonWidth, buttonHeight)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Covers the full width and height with a translucent dark fill (alpha 0xC0) first. The
        // title, the ability line and the widgets drawn by super then land on top of it.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
        graphics.method_27534(this.field_22793,
                this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFF5555);
        graphics.method_25300(this.field_22793,
                "Unlock: " + ability.getDisplayName(), this.field_22789 / 2, this.field_22790 / 2 - 20, 0xFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Prevent button spam — only send one response
        if (!this.responded) {
            this.responded = true;
            // Sends a decline only if no button has answered yet. The method_1507(null) call below
            // runs in both cases.
            ClientPlayNetworking.send(new UnlockResponsePayload(
                    ability.name(), false));
        }
        this.field_22787.method_1507(null);
    }

    @Override
    public boolean method_25421() {
        return false; // Game keeps running underneath
    }
}
