/** Stand-in for Minecraft's KeyBinding (class_304): whether its key is held down. */
package net.minecraft;

public class class_304 {
    public boolean pressed;

    public boolean method_1434() {
        return pressed;
    }
}
