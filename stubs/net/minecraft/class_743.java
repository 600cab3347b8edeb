/** Stand-in for Minecraft's KeyboardInput (class_743): reads the movement keys held this tick. */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_743 extends class_744 {
    public final Set<String> held = new HashSet<>();

    /**
     * Ignores slowDown; Minecraft's KeyboardInput then scales both axes by slowDownFactor.
     */
    public void method_3129(boolean slowDown, float slowDownFactor) {
        field_3910 = held.contains("forward");
        field_3909 = held.contains("back");
        field_3908 = held.contains("left");
        field_3906 = held.contains("right");
        field_3904 = held.contains("jump");
        field_3903 = held.contains("sneak");
        field_3905 = (field_3910 ? 1.0F : 0.0F) - (field_3909 ? 1.0F : 0.0F);
        field_3907 = (field_3908 ? 1.0F : 0.0F) - (field_3906 ? 1.0F : 0.0F);
    }
}
