// Stand-in for Minecraft.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerList {
    private final Level level;

    public PlayerList(Level level) {
        this.level = level;
    }

    public void m_240416_(Component message, boolean actionBar) {
        // Only this level's players, whereas Minecraft reaches every connected player.
        for (Player player : level.m_6907_()) player.m_5661_(message, actionBar);
    }
}
