package com.example;

/**
 * Per-player values that are not attributes.
 */
public class PlayerData {
    public int mana;
    public int maxMana;
    public int manaRegenInterval;
    public boolean manaControlBonusApplied;
    public boolean advancedManaControlBonusApplied;
}
