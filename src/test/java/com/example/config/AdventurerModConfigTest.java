/*
 * Checks loading from a temporary directory: a missing file is written with defaults, and a
 * partial file overrides only the keys it names, as seen through StatApplier's modifier amounts.
 */
package com.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.StatApplier;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdventurerModConfigTest {

    @TempDir
    Path dir;

    @AfterEach
    void restoreDefaults() {
        // INSTANCE is static, so resetting it keeps the 2.5 override out of other tests.
        AdventurerModConfig.INSTANCE = new AdventurerModConfig();
    }

    @Test
    void missingFileIsWrittenAndKeysLeftOutKeepTheirDefaults() throws Exception {
        // Resolving the relative path here gives a config subfolder that load must create.
        Path file = dir.resolve(AdventurerModConfig.FILE);
        AdventurerModConfig.load(file);
        assertTrue(Files.readString(file).contains("\"magicBaseMana\": 100"));

        Files.writeString(file, "{\"statTuning\": {\"strengthDamageFlatPerTier\": 2.5}}");
        AdventurerModConfig.load(file);

        ServerPlayer player = new ServerPlayer();
        StatApplier.applyStrength(player, 2);
        var amounts = player.getAttribute(Attributes.ATTACK_DAMAGE).getModifiers().stream().map(AttributeModifier::amount).toList();
        // 2 × 2.5 = 5.0, while the percent bonus keeps its default.
        assertEquals(5.0, amounts.get(0));
        assertEquals(2 * 0.05, amounts.get(1));
    }
}
