// Example run: plays the game's part, starting the mod and applying tiers to a stand-in player.
// Usage: Main <strength> <defence> <agility> <magic> [sprint]
package example;

import com.example.AdventurerMod;
import com.example.PlayerData;
import com.example.PlayerDataManager;
import com.example.StatApplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Main {

    public static void main(String[] args) {
        new AdventurerMod().onInitialize();
        ServerPlayer player = new ServerPlayer();
        int defence = Integer.parseInt(args[1]);
        int agility = Integer.parseInt(args[2]);
        StatApplier.applyStrength(player, Integer.parseInt(args[0]));
        StatApplier.applyDefence(player, defence);
        StatApplier.applyAgility(player, agility);
        StatApplier.applyMagic(player, Integer.parseInt(args[3]));
        player.setSprinting(args.length > 4 && args[4].equals("sprint"));
        StatApplier.tickStepHeight(player, agility);

        for (Attributes attribute : Attributes.values()) {
            System.out.println(attribute + ": " + player.getAttribute(attribute).getModifiers());
        }
        System.out.println("defence reduction: " + StatApplier.getDefenceReduction(defence));
        System.out.println("mitigation multiplier: " + StatApplier.getMitigationMultiplier(defence));
        PlayerData data = PlayerDataManager.get(player);
        System.out.println("mana: " + data.mana + ", maxMana: " + data.maxMana + ", manaRegenInterval: " + data.manaRegenInterval);
    }
}
