/** Stand-in for Minecraft's EntityAttributes (class_5134): the attribute ids. */
package net.minecraft;

public class class_5134 {
    public static final String field_23716 = "generic.max_health";
}
