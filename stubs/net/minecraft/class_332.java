/** Stand-in for Minecraft's DrawContext (class_332): prints each text it draws, one line each; that print is the screen. */
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_25300(textRenderer, text.toString(), x, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println("[screen] " + text);
    }
}
