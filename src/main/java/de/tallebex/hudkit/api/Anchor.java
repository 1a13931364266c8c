package de.tallebex.hudkit.api;

/**
 * The nine points of the screen a widget can be anchored to. fx and fy are the share of the
 * widget's scaled size that lies left of and above the anchor's origin, and the origin is the
 * same share of the screen size.
 */
public enum Anchor {
    TOP_LEFT(0f, 0f),
    TOP_CENTER(0.5f, 0f),
    TOP_RIGHT(1f, 0f),
    CENTER_LEFT(0f, 0.5f),
    CENTER(0.5f, 0.5f),
    CENTER_RIGHT(1f, 0.5f),
    BOTTOM_LEFT(0f, 1f),
    BOTTOM_CENTER(0.5f, 1f),
    BOTTOM_RIGHT(1f, 1f);

    private final float fx;
    private final float fy;

    Anchor(float fx, float fy) {
        this.fx = fx;
        this.fy = fy;
    }

    public float fx() {
        return fx;
    }

    public float fy() {
        return fy;
    }

    public float originX(int screenWidth) {
        return fx * screenWidth;
    }

    public float originY(int screenHeight) {
        return fy * screenHeight;
    }

    /**
     * An unknown or missing name, as a hand-edited config may hold, reads as TOP_LEFT.
     */
    public static Anchor byName(String name) {
        for (Anchor anchor : values()) {
            if (anchor.name().equals(name)) {
                return anchor;
            }
        }
        return TOP_LEFT;
    }

    public static Anchor nearest(float x, float y, int screenWidth, int screenHeight) {
        Anchor best = TOP_LEFT;
        float bestDistance = Float.MAX_VALUE;
        for (Anchor anchor : values()) {
            float dx = x - anchor.originX(screenWidth);
            float dy = y - anchor.originY(screenHeight);
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = anchor;
            }
        }
        return best;
    }
}
