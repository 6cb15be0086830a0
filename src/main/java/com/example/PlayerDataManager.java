/*
 * Keeps one PlayerData per player UUID in a static map, creating it zeroed on first lookup; later
 * calls return that same object.
 */
package com.example;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerDataManager {

    private static final Map<UUID, PlayerData> DATA = new HashMap<>();

    public static PlayerData get(ServerPlayer player) {
        return DATA.computeIfAbsent(player.getUUID(), uuid -> new PlayerData());
    }
}
