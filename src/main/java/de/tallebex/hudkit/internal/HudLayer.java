/*
 * HUD element that draws every enabled, visible widget at its placement each frame, sized against
 * the GUI-scaled window. It records each frame's DeltaTracker for the editor screen, and draws
 * nothing while the editor is open, because the editor draws the widgets itself.
 */
package de.tallebex.hudkit.internal;

import de.tallebex.hudkit.api.HudWidget;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class HudLayer implements HudElement {
    private static DeltaTracker lastDelta;

    public static DeltaTracker lastDelta() {
        return lastDelta;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // Stored before the early returns so the editor still receives a delta when nothing is
        // drawn here.
        lastDelta = deltaTracker;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }
        Font font = client.font;
        if (font == null) {
            return;
        }

        if (HudEditorScreen.isOpen()) {
            return;
        }

        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        for (HudWidget widget : HudRegistry.widgets()) {
            HudPlacement placement = HudRegistry.placement(widget);
            if (!placement.enabled || !widget.visible()) {
                continue;
            }
            HudRenderer.draw(graphics, font, deltaTracker, widget, placement, screenWidth, screenHeight, false);
        }
    }
}
