/*
 * Holds stat tuning values in one static instance read from a JSON file with Gson. load replaces
 * INSTANCE, either by parsing the file or, when the file is absent, by writing a pretty-printed
 * default copy. Before load runs, INSTANCE already holds the defaults, so readers never see it
 * unset.
 */
package com.example.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Keys the file leaves out keep their defaults; a missing file is written with them, to be edited.
 */
public class AdventurerModConfig {

    /**
     * Relative path, so it resolves against the process working directory.
     */
    public static final Path FILE = Path.of("config", "adventurermod.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Replaced whole by load rather than updated field by field, so any earlier reference keeps
     * the old values.
     */
    public static AdventurerModConfig INSTANCE = new AdventurerModConfig();

    /**
     * If the file leaves out statTuning entirely, this default object survives parsing.
     */
    public StatTuning statTuning = new StatTuning();

    public static class StatTuning {
        public double strengthDamageFlatPerTier = 1.0;
        public double strengthDamagePctPerTier = 0.05;
        public double strengthMiningPerTier = 0.1;
        public double defenceKbResistancePerTier = 0.05;
        public float defenceDamageReductionPerTier = 0.04f;
        public float defenceMitigationPerTier = 0.1f;
        public double agilitySpeedPerTier = 0.03;
        public double agilityAttackSpeedPerTier = 0.05;
        public double agilitySwimSpeedPerTier = 0.1;
        public double agilitySafeFallPerTier = 1.0;
        public double agilityStepHeightBonus = 0.5;
        public int magicBaseMana = 100;
        public int magicManaPerTier = 25;
        public float manaControlMultiplier = 1.5f;
        public float advancedManaControlMultiplier = 1.2f;
        /**
         * With the default reduction, the test expects tier 2 to give 40 − 2 × 5 = 30.
         */
        public int magicBaseManaRegenInterval = 40;
        public int magicManaRegenReductionPerTier = 5;
    }

    public static void load() {
        load(FILE);
    }

    public static void load(Path file) {
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    // Gson builds the object through its no-arg constructor, so field initialisers
                    // run and only keys present in the file overwrite them.
                    INSTANCE = GSON.fromJson(reader, AdventurerModConfig.class);
                }
            } else {
                INSTANCE = new AdventurerModConfig();
                // toAbsolutePath first because a bare file name has no parent, and getParent would
                // then return null.
                Files.createDirectories(file.toAbsolutePath().getParent());
                Files.writeString(file, GSON.toJson(INSTANCE));
            }
        } catch (IOException e) {
            // Read and write failures surface unchecked, so onInitialize needs no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
