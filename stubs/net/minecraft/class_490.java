/** Stand-in for Minecraft's InventoryScreen (class_490): what the player holds and carries. */
package net.minecraft;

public class class_490 extends class_437 {
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(class_2561.method_43470("Inventory"));
        this.player = player;
    }

    /**
     * Prints text only; Minecraft's InventoryScreen draws slots, items and the player.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 20, 0xFFFFFF);
        context.method_25300(field_22793, "Holding " + player.mainHandStack + ", carrying " + player.inventory, field_22789 / 2, 40, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
