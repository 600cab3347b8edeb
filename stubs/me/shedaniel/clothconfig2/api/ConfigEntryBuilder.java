/** Stand-in for Cloth Config's ConfigEntryBuilder: starts each field. */
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public DoubleFieldBuilder startDoubleField(class_2561 label, double value) {
        return new DoubleFieldBuilder(label, value);
    }
}
