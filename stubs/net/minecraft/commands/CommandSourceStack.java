// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import java.util.function.Supplier;

public class CommandSourceStack {
    public final Player player;
    private final int permissionLevel;

    public CommandSourceStack(Player player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public ServerLevel m_81372_() { return (ServerLevel) player.m_9236_(); }
    public MinecraftServer m_81377_() { return m_81372_().m_7654_(); }
    public Vec3 getPosition() { return new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()); }
    /**
     * broadcastToOps is ignored, whereas Minecraft also relays the message to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { player.m_5661_(message.get(), false); }
    /**
     * Sent unstyled, whereas Minecraft colours failure messages red.
     */
    public void m_81352_(Component message) { player.m_5661_(message, false); }
}
