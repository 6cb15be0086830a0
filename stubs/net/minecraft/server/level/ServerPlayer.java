// Stand-in for the game's class: a player with its own attribute instances.
package net.minecraft.server.level;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ServerPlayer {

    /**
     * Random on each construction, unlike the game, where a player's UUID comes from their
     * profile.
     */
    private final UUID uuid = UUID.randomUUID();
    private final Map<Attributes, AttributeInstance> attributes = new EnumMap<>(Attributes.class);
    private boolean sprinting;

    public ServerPlayer() {
        for (Attributes attribute : Attributes.values()) {
            attributes.put(attribute, new AttributeInstance());
        }
    }

    public AttributeInstance getAttribute(Attributes attribute) {
        return attributes.get(attribute);
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public UUID getUUID() {
        return uuid;
    }
}
