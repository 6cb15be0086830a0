/*
 * Checks StatApplier's attribute modifiers and derived values against the default tuning, using
 * stub players that keep modifiers by id in insertion order. Expected modifiers are built in the
 * adventurermod namespace and compared as ordered lists, so ids, amounts, operations and order all
 * matter. The config test restores INSTANCE after each run, so these expectations hold whatever
 * order the tests run in.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class StatApplierTest {

    /**
     * JUnit makes a new test instance per method, so each test starts with a player that has no
     * modifiers and a fresh UUID.
     */
    private final ServerPlayer player = new ServerPlayer();

    /**
     * Record equality compares id, amount and operation, so list equality checks all three.
     */
    static AttributeModifier modifier(String path, double amount, Operation operation) {
        return new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", path), amount, operation);
    }

    List<AttributeModifier> modifiers(Attributes attribute) {
        // Copied into a List because getModifiers returns a map's values view, which never equals
        // a List.
        return List.copyOf(player.getAttribute(attribute).getModifiers());
    }

    @Test
    void strengthTierReplacesAndTierZeroStrips() {
        // Applying tier 1 then tier 3 checks that the second call replaces the earlier modifiers;
        // the stub would throw on a duplicate id if they were added again.
        StatApplier.applyStrength(player, 1);
        StatApplier.applyStrength(player, 3);
        // Tier 3 gives a flat 3 × 1.0 = 3.0 and a multiplied-total 3 × 0.05 = 0.15.
        assertEquals(List.of(modifier("strength_damage_flat", 3.0, ADD_VALUE),
                modifier("strength_damage_pct", 3 * 0.05, ADD_MULTIPLIED_TOTAL)), modifiers(ATTACK_DAMAGE));
        assertEquals(List.of(modifier("strength_mining", 3 * 0.1, ADD_VALUE)), modifiers(MINING_EFFICIENCY));

        // Tier zero must remove the modifiers rather than leave zero-amount ones behind.
        StatApplier.applyStrength(player, 0);
        assertTrue(modifiers(ATTACK_DAMAGE).isEmpty());
        assertTrue(modifiers(MINING_EFFICIENCY).isEmpty());
    }

    @Test
    void defence() {
        StatApplier.applyDefence(player, 2);
        assertEquals(List.of(modifier("defence_kb_resistance", 2 * 0.05, ADD_VALUE)), modifiers(KNOCKBACK_RESISTANCE));
        // 0.12 matches 3 × 0.04 with the default per-tier reduction.
        assertEquals(0.12f, StatApplier.getDefenceReduction(3), 1e-6f);
        // 0.8 at tier 2 matches 1 − 2 × 0.1.
        assertEquals(0.8f, StatApplier.getMitigationMultiplier(2), 1e-6f);
    }

    @Test
    void agility() {
        StatApplier.applyAgility(player, 2);
        assertEquals(List.of(modifier("agility_speed", 2 * 0.03, ADD_MULTIPLIED_TOTAL)), modifiers(MOVEMENT_SPEED));
        assertEquals(List.of(modifier("agility_attack_speed", 2 * 0.05, ADD_MULTIPLIED_TOTAL)), modifiers(ATTACK_SPEED));
        assertEquals(List.of(modifier("agility_swim_speed", 2 * 0.1, ADD_VALUE)), modifiers(WATER_MOVEMENT_EFFICIENCY));
        assertEquals(List.of(modifier("agility_safe_fall", 2.0, ADD_VALUE)), modifiers(SAFE_FALL_DISTANCE));
    }

    @Test
    void stepHeightOnlyWhileSprintingAtTierOne() {
        // Sprinting is set first because the step bonus depends on it; tier 0 still gives nothing.
        player.setSprinting(true);
        StatApplier.tickStepHeight(player, 0);
        assertTrue(modifiers(STEP_HEIGHT).isEmpty());
        StatApplier.tickStepHeight(player, 1);
        // A second tick at the same tier must not add another modifier or throw on the duplicate
        // id.
        StatApplier.tickStepHeight(player, 1);
        assertEquals(List.of(modifier("agility_step_height", 0.5, ADD_VALUE)), modifiers(STEP_HEIGHT));

        player.setSprinting(false);
        // Stopping sprint must take the bonus away on the next tick.
        StatApplier.tickStepHeight(player, 1);
        assertTrue(modifiers(STEP_HEIGHT).isEmpty());
    }

    @Test
    void magicWithBothControlBonusesCutsManaToTheNewCap() {
        PlayerData data = PlayerDataManager.get(player);
        // Both flags set gives (100 + 2 × 25) × 1.5 × 1.2 = 270 as the new cap.
        data.manaControlBonusApplied = true;
        data.advancedManaControlBonusApplied = true;
        // Mana above the new cap is expected to be cut down to it.
        data.mana = 500;
        StatApplier.applyMagic(player, 2);
        assertEquals(270, data.maxMana);
        assertEquals(270, PlayerDataManager.get(player).mana);
        assertEquals(40 - 2 * 5, data.manaRegenInterval);
    }
}
