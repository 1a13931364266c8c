/*
 * Checks that the config file is read at start and written back, and that HudConfig copes with bad
 * files and failed writes. Neither test extends GameTest: each makes its own game folder, so the
 * file can be written before the game starts or the folder pointed elsewhere.
 */
package de.tallebex.hudkit;

import static de.tallebex.hudkit.GameTest.CLIENT;
import static de.tallebex.hudkit.GameTest.saved;
import static de.tallebex.hudkit.example.ExampleMod.CLOCK;
import static de.tallebex.hudkit.example.ExampleMod.COORDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tallebex.hudkit.api.Anchor;
import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.internal.HudConfig;
import de.tallebex.hudkit.internal.HudPlacement;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudConfigTest {

    @Test
    void startKeepsSavedPlacementsAndWritesNewDefaultsAndOtherIds(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        // Written before start so loading sees it: the clock entry sets only anchor and offsetX,
        // and gone:widget belongs to no registered widget.
        Files.writeString(dir.resolve("config/exc_hudkit.json"), """
                {"hudkit_example:clock": {"anchor": "CENTER", "offsetX": -10},
                 "gone:widget": {"anchor": "BOTTOM_LEFT", "enabled": false}}""");
        GameTest.start(dir);

        assertEquals(Anchor.CENTER, HudKit.anchor(CLOCK));
        Drawn clock = GameTest.find(CLIENT.frame(), "clock");
        // Centre 160,120; offset -10,4 (4 is the default); 50 x 10 centred; text at 1,1.
        assertEquals(List.of(126f, 120f), List.of(clock.x1(), clock.y1()));
        // Coords had no entry, so start wrote its defaults, and the unknown id survived the
        // rewrite.
        assertEquals("BOTTOM_RIGHT", saved(COORDS).get("anchor").getAsString());
        assertFalse(saved("gone:widget").get("enabled").getAsBoolean());
    }

    @Test
    void missingEmptyOrBrokenFileReadsAsEmptyAndAFailedWriteIsSkipped(@TempDir Path dir) throws IOException {
        // Pointing game.dir at the empty temp folder leaves no config file for load to find.
        System.setProperty("game.dir", dir.toString());
        assertTrue(HudConfig.load().isEmpty());
        Path file = Files.createDirectories(dir.resolve("config")).resolve("exc_hudkit.json");
        // An empty file, a cut-off object and a JSON array all load as an empty map.
        for (String broken : List.of("", "{\"a\": {\"scale\": ", "[1, 2]")) {
            Files.writeString(file, broken);
            assertTrue(HudConfig.load().isEmpty());
        }

        // The config folder cannot be made under a file.
        System.setProperty("game.dir", file.toString());
        HudConfig.save(Map.of("a", new HudPlacement()));
    }
}
