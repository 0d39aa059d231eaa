// Stand-in for Minecraft.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
    private final Scoreboard scoreboard = new Scoreboard();
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(overworld);
    /**
     * Minecraft keeps the dispatcher in its Commands object, not here.
     */
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public ServerLevel m_129783_() { return overworld; }
    public Scoreboard m_129896_() { return scoreboard; }
    public PlayerList m_6846_() { return playerList; }
}
