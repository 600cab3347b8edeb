/** Stand-in for Cloth Config's config screen: each field with its value, default and tooltip, and a Save button. */
package me.shedaniel.clothconfig2.api;

import java.util.Collection;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final Collection<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> save())
                .method_46434(field_22789 / 2 - 75, field_22790 - 30, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
        for (ConfigCategory category : categories) {
            context.method_27534(field_22793, category.name, field_22789 / 2, 30, 0xFFFFFF);
            for (DoubleFieldBuilder field : category.entries) {
                context.method_25300(field_22793, field.label + ": " + field.text + " (default " + field.defaultValue + "; " + field.tooltip + ")",
                        field_22789 / 2, 50, 0xFFFFFF);
            }
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** Types the value into the field whose label starts with the given text. */
    public boolean set(String label, String value) {
        for (ConfigCategory category : categories) {
            for (DoubleFieldBuilder field : category.entries) {
                if (field.label.toString().startsWith(label)) {
                    field.text = value;
                    return true;
                }
            }
        }
        return false;
    }

    /** Refuses to save while any field is not a number; otherwise saves every field and goes back. */
    private void save() {
        for (ConfigCategory category : categories) {
            for (DoubleFieldBuilder field : category.entries) {
                // Here, a field that is not a number only prints a line and stops the save. Cloth
                // Config instead marks the field as in error and keeps its save button disabled.
                try {
                    Double.parseDouble(field.text);
                } catch (NumberFormatException e) {
                    System.out.println("[screen] " + field.label + ": not a number, nothing saved");
                    return;
                }
            }
        }
        for (ConfigCategory category : categories) {
            for (DoubleFieldBuilder field : category.entries) {
                field.saveConsumer.accept(Double.parseDouble(field.text));
            }
        }
        savingRunnable.run();
        field_22787.method_1507(parent);
    }
}
