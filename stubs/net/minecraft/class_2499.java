/** Stand-in for Minecraft's NbtList (class_2499): a list of string tags. */
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2519> {
    public String method_10608(int index) {
        return index < size() ? get(index).value() : "";
    }
}
