package de.tallebex.hudkit;

import static de.tallebex.hudkit.example.ExampleMod.CLOCK;
import static de.tallebex.hudkit.example.ExampleMod.COORDS;
import static de.tallebex.hudkit.example.ExampleMod.STATUS;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.tallebex.hudkit.api.HudKit;
import de.tallebex.hudkit.example.ExampleClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in game once a test class, as a player would, puts it back in its first state
 * before each test, and reads back what the game drew and saved.
 */
abstract class GameTest {
    static final Minecraft CLIENT = Minecraft.getInstance();
    private static Path gameDir;

    @BeforeAll
    static void startGame(@TempDir Path dir) {
        start(dir);
    }

    /** Each test begins in the world, with no screen open, a 320 x 240 window and the sample defaults. */
    @BeforeEach
    void resetGame() {
        CLIENT.setScreen(null);
        CLIENT.resize(320, 240);
        CLIENT.player = new LocalPlayer();
        List.of(CLOCK, COORDS, STATUS).forEach(HudKit::reset);
    }

    /** The mod starts from its manifest; then a player is in a world with a 320 x 240 window. */
    static void start(Path dir) {
        gameDir = dir;
        System.setProperty("game.dir", dir.toString());
        ExampleClient.start();
    }

    /** The placement saved for that id in the config file. */
    static JsonObject saved(Object id) {
        try {
            return JsonParser.parseString(Files.readString(gameDir.resolve("config/exc_hudkit.json")))
                    .getAsJsonObject().getAsJsonObject(id.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The first fill or text drawn with that colour or text, or null. */
    static Drawn find(List<Drawn> frame, Object textOrColor) {
        return frame.stream().filter(d -> textOrColor.equals(d.text()) || textOrColor.equals(d.color()))
                .findFirst().orElse(null);
    }
}
