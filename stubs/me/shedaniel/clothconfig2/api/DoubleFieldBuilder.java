/** Stand-in for Cloth Config's DoubleFieldBuilder and the entry it builds, in one: a labelled number field. */
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class DoubleFieldBuilder {
    final class_2561 label;
    String text;
    double defaultValue;
    class_2561 tooltip;
    Consumer<Double> saveConsumer = value -> { };

    DoubleFieldBuilder(class_2561 label, double value) {
        this.label = label;
        this.text = String.valueOf(value);
    }

    public DoubleFieldBuilder setDefaultValue(double defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public DoubleFieldBuilder setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public DoubleFieldBuilder setSaveConsumer(Consumer<Double> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Returns the builder itself, unlike Cloth Config, whose build returns a separate
     * DoubleListEntry.
     */
    public DoubleFieldBuilder build() {
        return this;
    }
}
