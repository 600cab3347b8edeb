/** Stand-in for Minecraft's GameOptions (class_315): the sprint key binding. */
package net.minecraft;

public class class_315 {
    public final class_304 field_1867 = new class_304();
}
