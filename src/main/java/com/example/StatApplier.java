/*
 * Turns per-stat tier numbers into player attribute modifiers and mana values, scaling each tuning
 * value from the config linearly by tier. Each apply method first removes its own fixed-id
 * modifiers, then adds them again only when the tier is above zero. Calling it again with a new
 * tier therefore replaces the bonus rather than stacking it, and tier zero leaves no modifier.
 * Defence reduction and mitigation are returned as numbers for callers to use. Step height is
 * refreshed every tick as a transient modifier, and magic writes max mana and regen interval into
 * the player's data record.
 */
package com.example;

import com.example.config.AdventurerModConfig;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class StatApplier {

    /**
     * Each id is fixed, so a later apply call can find and remove exactly the modifier an earlier
     * call added.
     */
    private static final Identifier STRENGTH_DAMAGE_FLAT = Identifier.fromNamespaceAndPath("adventurermod", "strength_damage_flat");
    private static final Identifier STRENGTH_DAMAGE_PCT = Identifier.fromNamespaceAndPath("adventurermod", "strength_damage_pct");
    private static final Identifier STRENGTH_MINING = Identifier.fromNamespaceAndPath("adventurermod", "strength_mining");

    private static final Identifier DEFENCE_DAMAGE_REDUCTION_PCT = Identifier.fromNamespaceAndPath("adventurermod", "defence_damage_reduction_pct");
    private static final Identifier DEFENCE_KB_RESISTANCE = Identifier.fromNamespaceAndPath("adventurermod", "defence_kb_resistance");

    private static final Identifier AGILITY_SPEED = Identifier.fromNamespaceAndPath("adventurermod", "agility_speed");
    private static final Identifier AGILITY_ATTACK_SPEED = Identifier.fromNamespaceAndPath("adventurermod", "agility_attack_speed");
    private static final Identifier AGILITY_SWIM_SPEED = Identifier.fromNamespaceAndPath("adventurermod", "agility_swim_speed");
    private static final Identifier AGILITY_SAFE_FALL = Identifier.fromNamespaceAndPath("adventurermod", "agility_safe_fall");

    private static final Identifier MAGIC_MAX_MANA = Identifier.fromNamespaceAndPath("adventurermod", "magic_max_mana");
    private static final Identifier AGILITY_STEP_HEIGHT = Identifier.fromNamespaceAndPath("adventurermod", "agility_step_height");

    /**
     * Tuning is read from the config on every call, so a changed value takes effect the next time
     * this runs.
     */
    public static void applyStrength(ServerPlayer player, int tierIndex) {
        var tuning = AdventurerModConfig.INSTANCE.statTuning;

        AttributeInstance attackDamage = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            // Both ids are removed before anything is added, so a player holds at most one
            // modifier per id. Dropping to a lower tier also shrinks the bonus instead of leaving
            // the old one.
            attackDamage.removeModifier(STRENGTH_DAMAGE_FLAT);
            attackDamage.removeModifier(STRENGTH_DAMAGE_PCT);
            // Tier zero or a negative tier stops after the removal, which leaves the attribute at
            // its value without the bonus.
            if (tierIndex > 0) {
                attackDamage.addPermanentModifier(new AttributeModifier(STRENGTH_DAMAGE_FLAT, tierIndex * tuning.strengthDamageFlatPerTier, AttributeModifier.Operation.ADD_VALUE));
                // The percentage bonus uses ADD_MULTIPLIED_TOTAL, so it scales the attribute after
                // the additive modifiers, the flat bonus above included.
                attackDamage.addPermanentModifier(new AttributeModifier(STRENGTH_DAMAGE_PCT, tierIndex * tuning.strengthDamagePctPerTier, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance miningEfficiency = player.getAttribute(Attributes.MINING_EFFICIENCY);
        if (miningEfficiency != null) {
            miningEfficiency.removeModifier(STRENGTH_MINING);
            if (tierIndex > 0) {
                miningEfficiency.addPermanentModifier(new AttributeModifier(STRENGTH_MINING, tierIndex * tuning.strengthMiningPerTier, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    public static void applyDefence(ServerPlayer player, int tierIndex) {
        AttributeInstance kbResist = player.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
        if (kbResist != null) {
            kbResist.removeModifier(DEFENCE_KB_RESISTANCE);
            if (tierIndex > 0) {
                kbResist.addPermanentModifier(new AttributeModifier(DEFENCE_KB_RESISTANCE, tierIndex * AdventurerModConfig.INSTANCE.statTuning.defenceKbResistancePerTier, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    /**
     * Nothing is stored on the player here. With 0.05 per tier, tier 3 gives 0.15, and no clamp is
     * applied.
     */
    public static float getDefenceReduction(int tierIndex) {
        return tierIndex * AdventurerModConfig.INSTANCE.statTuning.defenceDamageReductionPerTier;
    }

    /**
     * With 0.1 per tier, tier 2 gives 1.0 - 0.2 = 0.8. Nothing clamps the result, so a product of
     * tier and rate at 1.0 or above gives zero or less.
     */
    public static float getMitigationMultiplier(int tierIndex) {
        return 1.0f - (tierIndex * AdventurerModConfig.INSTANCE.statTuning.defenceMitigationPerTier);
    }

    public static void applyAgility(ServerPlayer player, int tierIndex) {
        var tuning = AdventurerModConfig.INSTANCE.statTuning;

        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            speed.removeModifier(AGILITY_SPEED);
            if (tierIndex > 0) {
                // Movement and attack speed are scaled by a multiplier, while swim efficiency and
                // safe fall distance below get flat additions.
                speed.addPermanentModifier(new AttributeModifier(AGILITY_SPEED, tierIndex * tuning.agilitySpeedPerTier, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance attackSpeed = player.getAttribute(Attributes.ATTACK_SPEED);
        if (attackSpeed != null) {
            attackSpeed.removeModifier(AGILITY_ATTACK_SPEED);
            if (tierIndex > 0) {
                attackSpeed.addPermanentModifier(new AttributeModifier(AGILITY_ATTACK_SPEED, tierIndex * tuning.agilityAttackSpeedPerTier, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }

        AttributeInstance swimSpeed = player.getAttribute(Attributes.WATER_MOVEMENT_EFFICIENCY);
        if (swimSpeed != null) {
            swimSpeed.removeModifier(AGILITY_SWIM_SPEED);
            if (tierIndex > 0) {
                swimSpeed.addPermanentModifier(new AttributeModifier(AGILITY_SWIM_SPEED, tierIndex * tuning.agilitySwimSpeedPerTier, AttributeModifier.Operation.ADD_VALUE));
            }
        }

        AttributeInstance safeFall = player.getAttribute(Attributes.SAFE_FALL_DISTANCE);
        if (safeFall != null) {
            safeFall.removeModifier(AGILITY_SAFE_FALL);
            if (tierIndex > 0) {
                safeFall.addPermanentModifier(new AttributeModifier(AGILITY_SAFE_FALL, tierIndex * tuning.agilitySafeFallPerTier, AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    // Step height bonus only applies while sprinting, so it is re-evaluated every tick as a transient modifier
    public static void tickStepHeight(ServerPlayer player, int tierIndex) {
        AttributeInstance stepHeight = player.getAttribute(Attributes.STEP_HEIGHT);
        // A player without this attribute is skipped.
        if (stepHeight == null) return;
        // Removal runs every tick, so the bonus is gone on the first tick after sprinting stops.
        // Being transient, the modifier is not saved with the player.
        stepHeight.removeModifier(AGILITY_STEP_HEIGHT);
        // The bonus is one flat config value for any tier of 1 or more and is not multiplied by
        // the tier.
        if (tierIndex >= 1 && player.isSprinting()) {
            stepHeight.addTransientModifier(new AttributeModifier(AGILITY_STEP_HEIGHT, AdventurerModConfig.INSTANCE.statTuning.agilityStepHeightBonus, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    public static void applyMagic(ServerPlayer player, int tierIndex) {
        var tuning = AdventurerModConfig.INSTANCE.statTuning;
        // Mana lives in the player's data record, not in an attribute.
        PlayerData data = PlayerDataManager.get(player);
        // With a base of 100 and 20 per tier, tier 3 gives 160. If both control multipliers apply,
        // say 1.5 and 1.2, the total becomes 160 × 1.8 = 288 after rounding.
        int baseMana = tuning.magicBaseMana + (tierIndex * tuning.magicManaPerTier);
        float multiplier = 1.0f;
        if (data.manaControlBonusApplied) multiplier *= tuning.manaControlMultiplier;
        if (data.advancedManaControlBonusApplied) multiplier *= tuning.advancedManaControlMultiplier;
        int maxMana = Math.round(baseMana * multiplier);
        // Current mana is cut down to the new maximum when that maximum shrinks, but it is never
        // raised.
        if (data.mana > maxMana) {
            data.mana = maxMana;
        }
        data.maxMana = maxMana;
        // The interval falls linearly with tier, for example 40 - 3 × 5 = 25, and no lower bound
        // is enforced here.
        data.manaRegenInterval = tuning.magicBaseManaRegenInterval - (tierIndex * tuning.magicManaRegenReductionPerTier);
    }
}
