package de.tallebex.hudkit.api;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * What a widget draws with. The pose of graphics is already moved to the widget's top-left and
 * scaled, so the widget draws from 0,0 in its own units. width and height are unscaled; delta is
 * null in the editor until the HUD has been drawn once; editor is true when the editor draws it.
 */
public record HudDrawContext(GuiGraphicsExtractor graphics, Font font, DeltaTracker delta,
                             int width, int height, float scale, boolean editor) {
}
