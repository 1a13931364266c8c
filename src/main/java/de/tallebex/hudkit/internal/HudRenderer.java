package de.tallebex.hudkit.internal;

import de.tallebex.hudkit.api.HudDrawContext;
import de.tallebex.hudkit.api.HudWidget;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;

/**
 * Draws a single widget at its placement position and scale.
 *
 * <p>Scale is applied by wrapping the widget's {@link HudWidget#render}
 * call with a matrix translate+scale: this scales geometry, text and textures all at once.
 */
public final class HudRenderer {

    private HudRenderer() {
    }

    // Draw one widget at the placement's position and scale.
    public static void draw(
            GuiGraphicsExtractor graphics,
            Font font,
            DeltaTracker delta,
            HudWidget widget,
            HudPlacement placement,
            int screenWidth,
            int screenHeight,
            boolean editor
    ) {
        float scale = placement.effectiveScale();
        float x = placement.resolveX(screenWidth, widget.width());
        float y = placement.resolveY(screenHeight, widget.height());

        Matrix3x2fStack pose = graphics.pose();
        // Pushing limits the translate and scale to this widget; the pop below restores the pose
        // for later drawing.
        pose.pushMatrix();
        // Translate before scaling so the position stays in screen pixels while the widget draws
        // from its own origin at (0,0).
        pose.translate(x, y);
        pose.scale(scale, scale);

        // Size is passed unscaled because the widget works in its own units and the matrix does
        // the scaling.
        HudDrawContext context = new HudDrawContext(
                graphics, font, delta,
                widget.width(), widget.height(), scale, editor);
        widget.render(context);

        pose.popMatrix();
    }
}
