/*
 * Full-screen editor that lets the player move, scale and toggle registered widgets with mouse and
 * keyboard. Each frame it draws the visible widgets through HudRenderer, then outline frames, a
 * label for the selected widget and snap guides while dragging. Left-drag turns the cursor
 * position, optionally snapped, into offsets under the current anchor; on release the widget is
 * re-anchored to the nearest anchor without moving. Scrolling changes scale and keys nudge, reset
 * or toggle. Edits go straight into HudRegistry placements and are saved, and the static open flag
 * tells HudLayer to stop drawing the normal HUD.
 */
package de.tallebex.hudkit.internal;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class HudEditorScreen extends Screen {

    /**
     * Frame colours picked per widget in the render loop: disabled wins over selected, which wins
     * over idle.
     */
    private static final int FRAME_IDLE = 0x55FFFFFF;
    private static final int FRAME_SELECTED = 0xFF1DE9B6;
    private static final int FRAME_DISABLED = 0x77FF6B6B;
    private static final int GUIDE = 0xFFB14BFF;
    private static final int ANCHOR_DOT = 0x66B14BFF;
    /**
     * A widget point snaps only when it is strictly closer than this many pixels to a target.
     */
    private static final float SNAP_DISTANCE = 5f;


    /**
     * Static so HudLayer can ask whether an editor is showing; set in init and cleared in removed
     * or onClose.
     */
    private static boolean open;

    /**
     * Identifier string of the selected widget, or null; the widget and placement are looked up
     * from the registry by this key each time.
     */
    private String selected;
    private boolean dragging;
    private boolean snapping = true;
    /**
     * Cursor position minus the widget's top-left at grab time, so the grabbed point of the widget
     * stays under the cursor.
     */
    private double grabX;
    private double grabY;

    /**
     * Snap guide positions on screen; NaN means no guide on that axis.
     */
    private float guideX = Float.NaN;
    private float guideY = Float.NaN;

    public HudEditorScreen() {
        super(Component.translatable("hudkit.editor.title"));
    }

    public static boolean isOpen() {
        return open;
    }

    @Override
    protected void init() {
        open = true;

        // Three 100-pixel buttons centred on one row 28 pixels above the bottom: reset all,
        // snapping toggle and done.
        int y = height - 28;
        addRenderableWidget(Button.builder(Component.translatable("hudkit.editor.reset_all"), b -> {
            HudRegistry.resetAll();
            HudRegistry.save();
        }).bounds(width / 2 - 154, y, 100, 20).build());

        // The label is rebuilt after toggling so the button shows the new snapping state.
        addRenderableWidget(Button.builder(snapLabel(), b -> {
            snapping = !snapping;
            b.setMessage(snapLabel());
        }).bounds(width / 2 - 50, y, 100, 20).build());

        addRenderableWidget(
                Button.builder(Component.translatable("hudkit.editor.done"), b -> onClose())
                        .bounds(width / 2 + 54, y, 100, 20).build());
    }

    private Component snapLabel() {
        return Component.translatable(snapping ? "hudkit.editor.snapping_on" : "hudkit.editor.snapping_off");
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (minecraft == null) {
            return;
        }
        // This screen only receives partialTick, so the delta from the last HUD layer pass is
        // reused; it is still null if that layer has never run.
        DeltaTracker delta = HudLayer.lastDelta();

        List<HudWidget> widgets = HudRegistry.widgets();
        if (widgets.isEmpty()) {
            graphics.centeredText(font, Component.translatable("hudkit.editor.empty").getString(),
                    width / 2, height / 2 - 4, 0xFFFFFFFF);
            return;
        }

        // Unlike HudLayer, disabled widgets are drawn here too; only widgets whose visible() is
        // false are skipped, and placement() creates a default entry for any widget lacking one.
        for (HudWidget widget : widgets) {
            HudPlacement placement = HudRegistry.placement(widget);
            if (!widget.visible()) {
                continue;
            }
            HudRenderer.draw(graphics, font, delta, widget, placement, width, height, true);
        }

        if (dragging) {
            drawAnchorDots(graphics);
        }

        // Frames cover every registered widget, including those skipped above, matching hit(),
        // which also ignores visible().
        for (HudWidget widget : widgets) {
            HudPlacement placement = HudRegistry.placement(widget);
            boolean isSelected = widget.id().toString().equals(selected);

            // Screen box of the scaled widget rounded to whole pixels; the frame sits one pixel
            // outside it on each side.
            int x = Math.round(placement.resolveX(width, widget.width()));
            int y = Math.round(placement.resolveY(height, widget.height()));
            int w = Math.round(widget.width() * placement.effectiveScale());
            int h = Math.round(widget.height() * placement.effectiveScale());

            int color = !placement.enabled ? FRAME_DISABLED : isSelected ? FRAME_SELECTED : FRAME_IDLE;
            frame(graphics, x - 1, y - 1, w + 2, h + 2, color);

            // Produces text such as name, "TOP_LEFT", "x1.25" and "[off]" when disabled, drawn 12
            // pixels above the frame; Locale.ROOT keeps a decimal point whatever the user's
            // locale.
            if (isSelected) {
                String label = widget.displayName().getString()
                        + "   " + placement.anchorValue().name()
                        + "   x" + String.format(Locale.ROOT, "%.2f", placement.effectiveScale())
                        + (placement.enabled ? "" : "   [off]");
                graphics.text(font, label, x - 1, y - 12, 0xFFFFFFFF, true);
            }
        }

        // Guides are set only by snapAxis during a drag and cleared on each drag step and on
        // release.
        if (dragging && !Float.isNaN(guideX)) {
            int gx = Math.round(guideX);
            graphics.fill(gx, 0, gx + 1, height, GUIDE);
        }
        if (dragging && !Float.isNaN(guideY)) {
            int gy = Math.round(guideY);
            graphics.fill(0, gy, width, gy + 1, GUIDE);
        }

        graphics.centeredText(font, Component.translatable("hudkit.editor.hint").getString(),
                width / 2, 8, 0xFFFFFFFF);
    }

    /**
     * Draws a plus sign, 8 by 2 and 2 by 8 pixels, at each anchor's origin, the points a release
     * can re-anchor to.
     */
    private void drawAnchorDots(GuiGraphicsExtractor graphics) {
        for (Anchor anchor : Anchor.values()) {
            int ax = Math.round(anchor.originX(width));
            int ay = Math.round(anchor.originY(height));
            graphics.fill(ax - 4, ay - 1, ax + 4, ay + 1, ANCHOR_DOT);
            graphics.fill(ax - 1, ay - 4, ax + 1, ay + 4, ANCHOR_DOT);
        }
    }

    private static void frame(GuiGraphicsExtractor graphics, int x, int y, int w, int h, int color) {
        graphics.fill(x, y, x + w, y + 1, color);
        graphics.fill(x, y + h - 1, x + w, y + h, color);
        graphics.fill(x, y, x + 1, y + h, color);
        graphics.fill(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Returns the widget whose scaled box contains the point, edges included, or null.
     */
    private HudWidget hit(double px, double py) {
        List<HudWidget> widgets = HudRegistry.widgets();
        // Walks the list backwards so that where boxes overlap the widget drawn last, and so on
        // top, wins.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            HudWidget widget = widgets.get(i);
            HudPlacement placement = HudRegistry.placement(widget);
            float x = placement.resolveX(width, widget.width());
            float y = placement.resolveY(height, widget.height());
            float w = widget.width() * placement.effectiveScale();
            float h = widget.height() * placement.effectiveScale();
            if (px >= x && px <= x + w && py >= y && py <= y + h) {
                return widget;
            }
        }
        return null;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The buttons get the click first; only clicks they ignore reach the widgets.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        HudWidget widget = hit(event.x(), event.y());
        // Clicking empty space clears the selection and still consumes the click.
        if (widget == null) {
            selected = null;
            return true;
        }
        String key = widget.id().toString();
        HudPlacement placement = HudRegistry.placement(key);
        // Right-click toggles enabled and selects without starting a drag.
        if (event.button() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            placement.enabled = !placement.enabled;
            selected = key;
            HudRegistry.save();
            return true;
        }
        if (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            selected = key;
            dragging = true;
            // Example: top-left at (50, 20) clicked at (60, 25) gives a grab of (10, 5), so
            // dragging later places the top-left at cursor minus (10, 5).
            grabX = event.x() - placement.resolveX(width, widget.width());
            grabY = event.y() - placement.resolveY(height, widget.height());
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Without an active drag of a selected widget, the default drag handling applies.
        if (!dragging || selected == null) {
            return super.mouseDragged(event, dragX, dragY);
        }
        HudWidget widget = HudRegistry.widget(selected);
        if (widget == null) {
            return false;
        }
        HudPlacement placement = HudRegistry.placement(selected);
        float w = widget.width() * placement.effectiveScale();
        float h = widget.height() * placement.effectiveScale();

        float x = (float) (event.x() - grabX);
        float y = (float) (event.y() - grabY);
        // Cleared on each step so only snaps found in this step are shown.
        guideX = Float.NaN;
        guideY = Float.NaN;
        // Each axis snaps independently, using the scaled size so centres and far edges match what
        // is drawn.
        if (snapping) {
            x = snapAxis(x, w, widget, true);
            y = snapAxis(y, h, widget, false);
        }
        // Converts the on-screen top-left into offsets under the current anchor; the anchor itself
        // changes only on release.
        placement.moveTo(x, y, width, height, widget.width(), widget.height());
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (dragging) {
            dragging = false;
            guideX = Float.NaN;
            guideY = Float.NaN;

            // Switches the placement to the anchor nearest the widget's centre while keeping its
            // screen position, then saves.
            HudWidget widget = selected == null ? null : HudRegistry.widget(selected);
            if (widget != null) {
                HudRegistry.placement(selected)
                        .reanchorToNearest(width, height, widget.width(), widget.height());
            }
            HudRegistry.save();
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
        // Scrolling targets the widget under the cursor, otherwise the selected one.
        HudWidget widget = hit(mouseX, mouseY);
        if (widget == null && selected != null) {
            widget = HudRegistry.widget(selected);
        }
        if (widget != null && amountY != 0) {
            String key = widget.id().toString();
            HudPlacement placement = HudRegistry.placement(key);
            // The top-left is captured before the scale changes, because resolveX and resolveY
            // depend on scale.
            float x = placement.resolveX(width, widget.width());
            float y = placement.resolveY(height, widget.height());

            // Only the sign of the scroll counts, one 0.05 step within 0.25 to 4.0; example: 1.00
            // scrolled up gives 1.05, while 4.00 stays 4.00.
            placement.scale = Math.clamp(
                    placement.effectiveScale() + (amountY > 0 ? 0.05f : -0.05f), 0.25f, 4.0f);

            // Recomputing offsets from the saved top-left keeps that corner fixed, so the widget
            // grows or shrinks towards the right and bottom.
            placement.moveTo(x, y, width, height, widget.width(), widget.height());
            selected = key;
            HudRegistry.save();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, amountX, amountY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Unhandled keys, and every key when no registered widget is selected, fall through to the
        // default screen handling.
        if (selected != null && HudRegistry.widget(selected) != null) {
            HudPlacement placement = HudRegistry.placement(selected);
            // Shift nudges 10 pixels instead of 1.
            int step = (event.modifiers() & GLFW.GLFW_MOD_SHIFT) != 0 ? 10 : 1;
            int dx = 0;
            int dy = 0;
            switch (event.key()) {
                case GLFW.GLFW_KEY_LEFT -> dx = -step;
                case GLFW.GLFW_KEY_RIGHT -> dx = step;
                case GLFW.GLFW_KEY_UP -> dy = -step;
                case GLFW.GLFW_KEY_DOWN -> dy = step;
                default -> {
                }
            }
            // The offsets are added directly in resolveX and resolveY, so under any anchor the
            // widget moves on screen by exactly dx and dy.
            if (dx != 0 || dy != 0) {
                placement.offsetX += dx;
                placement.offsetY += dy;
                HudRegistry.save();
                return true;
            }
            // reset replaces the placement object, so the local placement is stale from here and
            // the method returns at once.
            if (event.key() == GLFW.GLFW_KEY_R) {
                HudRegistry.reset(selected);
                HudRegistry.save();
                return true;
            }
            if (event.key() == GLFW.GLFW_KEY_DELETE) {
                placement.enabled = !placement.enabled;
                HudRegistry.save();
                return true;
            }
        }
        return super.keyPressed(event);
    }

    // Snaps the start, centre or end of the widget to screen edges, screen centre or other widgets' edges.
    private float snapAxis(float position, float size, HudWidget self, boolean horizontal) {
        // The moving widget's start, centre and end along this axis.
        float[] points = {position, position + size / 2f, position + size};
        List<Float> targets = new ArrayList<>();
        int screen = horizontal ? width : height;
        // Fixed targets: both screen edges, 4 pixels inside each edge, and the screen centre.
        targets.add(0f);
        targets.add(4f);
        targets.add(screen / 2f);
        targets.add(screen - 4f);
        targets.add((float) screen);

        // Every other widget, hidden or disabled ones included, adds its start, centre and end on
        // this axis.
        for (HudWidget other : HudRegistry.widgets()) {
            if (other == self) {
                continue;
            }
            HudPlacement placement = HudRegistry.placement(other);
            float start = horizontal
                    ? placement.resolveX(width, other.width())
                    : placement.resolveY(height, other.height());
            float length = (horizontal ? other.width() : other.height()) * placement.effectiveScale();
            targets.add(start);
            targets.add(start + length / 2f);
            targets.add(start + length);
        }

        // Keeps the closest point-target pair under SNAP_DISTANCE, ties going to the first found;
        // example: width 320, no other widgets, position 158 and size 40 give points 158, 178,
        // 198, and 158 is 2 from centre 160, so the result is 160 and guideX is 160.
        float result = position;
        float bestDistance = SNAP_DISTANCE;
        for (float point : points) {
            for (float target : targets) {
                float distance = Math.abs(point - target);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    // Shifts the whole widget so the chosen point lands on the target.
                    result = position + (target - point);
                    if (horizontal) {
                        guideX = target;
                    } else {
                        guideY = target;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void removed() {
        // Both removed and onClose clear the flag and save, so the HUD returns and edits persist
        // whichever way the screen is left.
        open = false;
        HudRegistry.save();
        super.removed();
    }

    @Override
    public void onClose() {
        open = false;
        HudRegistry.save();
        super.onClose();
    }
}
