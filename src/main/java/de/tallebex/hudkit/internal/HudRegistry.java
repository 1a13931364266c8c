/*
 * Class-wide store of registered widgets, their defaults and their placements, keyed by identifier
 * string, with every method synchronized. Insertion-ordered maps make registration order both the
 * draw order and the editor's hit-test order. Placements are loaded once on first use and may hold
 * keys with no registered widget; those are kept and saved but not reset by resetAll.
 */
package de.tallebex.hudkit.internal;

import de.tallebex.hudkit.api.HudDefaults;
import de.tallebex.hudkit.api.HudWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HudRegistry {

    private static final Map<String, HudWidget> WIDGETS = new LinkedHashMap<>();
    private static final Map<String, HudDefaults> DEFAULTS = new LinkedHashMap<>();
    private static Map<String, HudPlacement> placements = new LinkedHashMap<>();
    private static boolean loaded;

    private HudRegistry() {
    }

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        // Set before loading, so the load is attempted at most once.
        loaded = true;
        placements = HudConfig.load();
    }

    public static synchronized void register(HudWidget widget, HudDefaults defaults) {
        ensureLoaded();
        String key = widget.id().toString();
        WIDGETS.put(key, widget);
        DEFAULTS.put(key, defaults == null ? HudDefaults.DEFAULT : defaults);
        // Registering an id again replaces the widget and its defaults but keeps the existing
        // placement.
        placements.computeIfAbsent(key, ignored -> HudPlacement.from(DEFAULTS.get(key)));
    }

    public static synchronized boolean isRegistered(String key) {
        return WIDGETS.containsKey(key);
    }

    public static synchronized List<HudWidget> widgets() {
        // Returns a copy, so callers can iterate while widgets are being registered.
        return new ArrayList<>(WIDGETS.values());
    }

    public static synchronized Collection<String> keys() {
        return new ArrayList<>(WIDGETS.keySet());
    }

    public static synchronized HudWidget widget(String key) {
        return WIDGETS.get(key);
    }

    public static synchronized HudPlacement placement(HudWidget widget) {
        return placement(widget.id().toString());
    }

    public static synchronized HudPlacement placement(String key) {
        ensureLoaded();
        HudPlacement placement = placements.get(key);
        // A missing placement is created from defaults and stored, so later edits apply to that
        // same object.
        if (placement == null) {
            HudDefaults defaults = DEFAULTS.getOrDefault(key, HudDefaults.DEFAULT);
            placement = HudPlacement.from(defaults);
            placements.put(key, placement);
        }
        return placement;
    }

    public static synchronized HudDefaults defaults(String key) {
        return DEFAULTS.getOrDefault(key, HudDefaults.DEFAULT);
    }

    public static synchronized void reset(String key) {
        // Replaces the object, so anyone still holding the old placement no longer affects what is
        // drawn or saved.
        placements.put(key, HudPlacement.from(defaults(key)));
    }

    public static synchronized void resetAll() {
        for (String key : WIDGETS.keySet()) {
            reset(key);
        }
    }

    public static synchronized void save() {
        ensureLoaded();
        HudConfig.save(placements);
    }
}
