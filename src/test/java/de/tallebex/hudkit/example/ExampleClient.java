package de.tallebex.hudkit.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Plays the game's part on the stand-in host: starts every mod's client entrypoint, puts a player
 * in a world with a 320 x 240 window, then hands the player's input from standard input to the
 * game, one event a line, and prints what each frame drew.
 */
public final class ExampleClient {
    private ExampleClient() {
    }

    /** Starts every mod, then puts a player in a world with a 320 x 240 window. */
    public static Minecraft start() {
        Minecraft client = Minecraft.getInstance();
        client.start();
        client.resize(320, 240);
        client.player = new LocalPlayer();
        return client;
    }

    public static void main(String[] args) throws IOException {
        Minecraft client = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            double[] numbers;
            try {
                numbers = Arrays.stream(words, 1, words.length).mapToDouble(Double::parseDouble).toArray();
            } catch (NumberFormatException e) {
                numbers = null;
            }
            if (!line.isBlank() && (numbers == null || !handle(client, words[0], numbers))) {
                System.out.println("skipped, not an event: " + line);
            }
        }
    }

    private static boolean handle(Minecraft client, String event, double[] n) {
        switch (event + "/" + n.length) {
            case "tick/0" -> client.tick();
            case "frame/0" -> {
                System.out.println(client.screen == null ? "frame" : "frame, screen: " + client.screen.getTitle().getString());
                client.frame().forEach(drawn -> System.out.println("  " + drawn));
            }
            case "key/1" -> client.pressKey((int) n[0], 0);
            case "key/2" -> client.pressKey((int) n[0], (int) n[1]);
            case "click/3" -> client.click(n[0], n[1], (int) n[2]);
            case "drag/3" -> client.drag(n[0], n[1], (int) n[2]);
            case "release/3" -> client.release(n[0], n[1], (int) n[2]);
            case "scroll/3" -> client.scroll(n[0], n[1], n[2]);
            case "size/2" -> client.resize((int) n[0], (int) n[1]);
            default -> {
                return false;
            }
        }
        return true;
    }
}
