/*
 * Implemented by mods; HudKitClient calls registerHudWidgets once per declared entrypoint at
 * start-up.
 */
package de.tallebex.hudkit.api;

public interface HudKitEntrypoint {
    void registerHudWidgets();
}
