/** Stand-in for Brigadier's StringArgumentType: one word, or a quoted string. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType {
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name);
    }

    /** Reads the argument at the start of the input and gives it with the rest of the input. */
    public String[] parse(String input) throws CommandSyntaxException {
        if (input.startsWith("\"")) {
            int end = input.indexOf('"', 1);
            if (end < 0) {
                throw new CommandSyntaxException("Unclosed quoted string");
            }
            return new String[] {input.substring(1, end), input.substring(end + 1)};
        }
        int end = input.indexOf(' ');
        return end < 0 ? new String[] {input, ""} : new String[] {input.substring(0, end), input.substring(end)};
    }
}
