package de.tallebex.hudkit.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.tallebex.hudkit.HudKitClient;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Every placement, keyed by widget id, as JSON in Fabric's config folder.
 */
public final class HudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type TYPE = new TypeToken<LinkedHashMap<String, HudPlacement>>() { }.getType();

    private HudConfig() {
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(HudKitClient.MOD_ID + ".json");
    }

    /**
     * A missing, empty, unreadable or broken file gives an empty map. Fields an entry lacks keep
     * HudPlacement's defaults.
     */
    public static Map<String, HudPlacement> load() {
        try (Reader reader = Files.newBufferedReader(file())) {
            Map<String, HudPlacement> placements = GSON.fromJson(reader, TYPE);
            return placements == null ? new LinkedHashMap<>() : placements;
        } catch (IOException | RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    /**
     * Called on every change, so a failed write is skipped rather than thrown into the game.
     */
    public static void save(Map<String, HudPlacement> placements) {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(placements));
        } catch (IOException ignored) {
        }
    }
}
