// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Player player;
    private final Map<Item, Long> until = new HashMap<>();

    public ItemCooldowns(Player player) {
        this.player = player;
    }

    /**
     * Measured in game time; Minecraft counts the cooldowns' own ticks.
     */
    public void m_41524_(Item item, int ticks) { until.put(item, player.m_9236_().m_46467_() + ticks); }

    public boolean isOnCooldown(Item item) { return until.getOrDefault(item, 0L) > player.m_9236_().m_46467_(); }
}
