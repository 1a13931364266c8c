/*
 * Checks HudPlacement's arithmetic alone, without the game: where a placement resolves for a given
 * screen and widget size, moving and re-anchoring that keep the position, and the fallbacks for
 * bad scale or anchor values.
 */
package de.tallebex.hudkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudDefaults;
import de.tallebex.hudkit.internal.HudPlacement;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudPlacementTest {

    private static HudPlacement placed(Anchor anchor, float offsetX, float offsetY, float scale) {
        return HudPlacement.from(HudDefaults.of(anchor, offsetX, offsetY, scale));
    }

    @Test
    void resolveFollowsAnchorOffsetAndScaledSizeAndMoveToIsItsInverse() {
        HudPlacement placement = placed(Anchor.TOP_RIGHT, -4f, 6f, 2f);
        // Scale 2 makes the 50-wide box 100 wide, so x is 320 minus 100 minus 4, and y is just the
        // offset 6.
        assertEquals(216f, placement.resolveX(320, 50));
        assertEquals(6f, placement.resolveY(240, 10));

        placement = placed(Anchor.BOTTOM_CENTER, 0f, -4f, 2f);
        // Bottom centre: x is 160 minus half of 100, and y is 240 minus the scaled height 20 minus
        // 4.
        assertEquals(110f, placement.resolveX(320, 50));
        assertEquals(216f, placement.resolveY(240, 10));

        // moveTo turns a resolved top-left back into offsets for the current anchor.
        placement.moveTo(100f, 50f, 320, 240, 50, 10);
        assertEquals(List.of(100f, 50f), List.of(placement.resolveX(320, 50), placement.resolveY(240, 10)));
    }

    @Test
    void reanchorToNearestGoesByTheScaledCentreAndKeepsThePosition() {
        // Scaled 60 wide, the centre is at 90, nearer the top centre; unscaled it would be 75.
        assertNearest(Anchor.TOP_CENTER, 60f, 4f, 2f);
        assertNearest(Anchor.CENTER_LEFT, 4f, 110f, 1f);
        assertNearest(Anchor.CENTER, 150f, 115f, 1f);
        assertNearest(Anchor.BOTTOM_RIGHT, 290f, 225f, 1f);
    }

    private static void assertNearest(Anchor expected, float x, float y, float scale) {
        HudPlacement placement = placed(Anchor.TOP_LEFT, x, y, scale);
        // The box is 30 x 10 before scaling; each case starts at TOP_LEFT with the expected
        // position as offsets, then checks the new anchor and that the position stayed.
        placement.reanchorToNearest(320, 240, 30, 10);
        assertEquals(expected, placement.anchorValue());
        assertEquals(x, placement.resolveX(320, 30), 1e-4f);
        assertEquals(y, placement.resolveY(240, 10), 1e-4f);
    }

    @Test
    void unknownAnchorNameReadsAsTopLeftAndScaleOfZeroOrLessAsOne() {
        HudPlacement placement = placed(Anchor.CENTER, 0f, 0f, 0f);
        assertEquals(1f, placement.effectiveScale());
        placement.scale = -2f;
        assertEquals(1f, placement.effectiveScale());
        placement.anchor = "SIDEWAYS";
        assertEquals(Anchor.TOP_LEFT, placement.anchorValue());
        placement.anchor = null;
        assertEquals(Anchor.TOP_LEFT, placement.anchorValue());
    }
}
