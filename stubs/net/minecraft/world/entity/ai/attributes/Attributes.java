// Stand-in for the game's class: only the attributes the mod touches.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    ATTACK_DAMAGE, MINING_EFFICIENCY, KNOCKBACK_RESISTANCE, MOVEMENT_SPEED, ATTACK_SPEED,
    WATER_MOVEMENT_EFFICIENCY, SAFE_FALL_DISTANCE, STEP_HEIGHT
}
