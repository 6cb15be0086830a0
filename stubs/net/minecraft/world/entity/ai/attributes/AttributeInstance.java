// Stand-in for the game's class: keeps a player's modifiers of one attribute by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class AttributeInstance {

    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public Collection<AttributeModifier> getModifiers() {
        return modifiers.values();
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        // Same as transient here; the game saves only permanent modifiers with the entity.
        addTransientModifier(modifier);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
        }
    }
}
