/*
 * Lists the abilities a player can unlock, each with a display label; getId returns the constant
 * name in lower case.
 */
package com.valrovik;

/**
 * UnlockManager saves and reloads constant names, so renaming a constant drops it from existing
 * saves.
 */
public enum Ability {
    // Movement
    MOVE_FORWARD("Move Forward"),
    MOVE_BACKWARD("Move Backward"),
    STRAFE_LEFT("Strafe Left"),
    STRAFE_RIGHT("Strafe Right"),
    JUMP("Jump"),
    SPRINT("Sprint"),
    SNEAK("Sneak"),

    // Interaction
    BREAK_BLOCK("Break Blocks"),
    PLACE_BLOCK("Place Blocks"),
    INTERACT_BLOCK("Interact with Blocks"),
    ATTACK("Attack"),

    // Items
    PICKUP_ITEM("Pick Up Items"),
    DROP_ITEM("Drop Items"),
    USE_ITEM("Use Items"),
    OPEN_INVENTORY("Open Inventory");

    private final String displayName;

    Ability(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return name().toLowerCase();
    }
}
