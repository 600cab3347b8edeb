/** Stand-in for Minecraft's ScreenHandler (class_1703): re-sends the server player's stacks to the client. */
package net.minecraft;

public class class_1703 {
    private final class_1657 owner;

    public class_1703(class_1657 owner) {
        this.owner = owner;
    }

    public void method_7623() {
        class_746 clientPlayer = class_310.method_1551().field_1724;
        clientPlayer.mainHandStack = owner.mainHandStack;
        clientPlayer.inventory.clear();
        clientPlayer.inventory.addAll(owner.inventory);
    }
}
