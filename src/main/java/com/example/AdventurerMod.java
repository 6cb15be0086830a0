/*
 * Loader entry point: reads the stat tuning config from disk when the mod initialises.
 */
package com.example;

import com.example.config.AdventurerModConfig;

import net.fabricmc.api.ModInitializer;

public class AdventurerMod implements ModInitializer {

    @Override
    public void onInitialize() {
        AdventurerModConfig.load();
    }
}
