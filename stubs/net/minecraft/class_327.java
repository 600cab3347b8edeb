/** Stand-in for Minecraft's TextRenderer (class_327); the console draws no glyphs. */
package net.minecraft;

public class class_327 {
}
