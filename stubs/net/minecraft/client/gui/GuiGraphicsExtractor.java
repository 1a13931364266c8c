// Stand-in for the game's GUI drawing: it records each fill and text with its colour and its
// corners mapped through the pose, so that what a frame drew can be printed and checked.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Drawn> drawn = new ArrayList<>();

    /** One fill (text is null) or text, in screen coordinates. */
    public record Drawn(String text, int color, float x1, float y1, float x2, float y2) {
        @Override
        public String toString() {
            return String.format(Locale.ROOT, "%s %.1f,%.1f %.1f,%.1f #%08X",
                    text == null ? "fill" : "text \"" + text + "\"", x1, y1, x2, y2, color);
        }
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record(null, color, x1, y1, x2, y2);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        record(text, color, x, y, x + font.width(text), y + font.lineHeight);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, false);
    }

    private void record(String text, int color, float x1, float y1, float x2, float y2) {
        Vector2f from = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f to = pose.transformPosition(x2, y2, new Vector2f());
        drawn.add(new Drawn(text, color, from.x, from.y, to.x, to.y));
    }
}
