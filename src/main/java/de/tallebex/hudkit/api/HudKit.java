/*
 * Public entry point other mods use to register widgets and to read or change their placements by
 * identifier. Every call delegates to HudRegistry using the identifier's string form, and each
 * call that changes a placement saves right away. Reading the state of a widget with no stored
 * placement creates one from its defaults.
 */
package de.tallebex.hudkit.api;

import de.tallebex.hudkit.internal.HudEditorScreen;
import de.tallebex.hudkit.internal.HudPlacement;
import de.tallebex.hudkit.internal.HudRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class HudKit {

    private HudKit() {
    }

    /**
     * Uses the widget's own defaults() as its starting placement.
     */
    public static void register(HudWidget widget) {
        HudRegistry.register(widget, widget.defaults());
    }

    public static void register(HudWidget widget, HudDefaults defaults) {
        HudRegistry.register(widget, defaults);
    }

    public static boolean isRegistered(Identifier id) {
        return HudRegistry.isRegistered(id.toString());
    }

    public static List<HudWidget> widgets() {
        return HudRegistry.widgets();
    }


    public static boolean isEnabled(Identifier id) {
        return HudRegistry.placement(id.toString()).enabled;
    }

    public static void setEnabled(Identifier id, boolean enabled) {
        HudRegistry.placement(id.toString()).enabled = enabled;
        HudRegistry.save();
    }

    public static Anchor anchor(Identifier id) {
        return HudRegistry.placement(id.toString()).anchorValue();
    }

    public static float scale(Identifier id) {
        return HudRegistry.placement(id.toString()).effectiveScale();
    }

    /**
     * Sets the anchor and the raw offsets exactly as given, without re-anchoring; the offsets are
     * measured from the new anchor's origin.
     */
    public static void place(Identifier id, Anchor anchor, float offsetX, float offsetY) {
        HudPlacement placement = HudRegistry.placement(id.toString());
        placement.setAnchor(anchor);
        placement.offsetX = offsetX;
        placement.offsetY = offsetY;
        HudRegistry.save();
    }

    public static void reset(Identifier id) {
        HudRegistry.reset(id.toString());
        HudRegistry.save();
    }

    /**
     * Replaces whatever screen is currently shown with a new editor.
     */
    public static void openEditor() {
        Minecraft.getInstance().setScreenAndShow(new HudEditorScreen());
    }

    public static boolean editorOpen() {
        return HudEditorScreen.isOpen();
    }
}
