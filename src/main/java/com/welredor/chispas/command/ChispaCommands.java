/*
 * Builds the chispas command tree for sources that pass the level-2 permission check and routes
 * each leaf to a private handler. Game commands delegate to the per-server GameState and then send
 * a translated message. Spawn creates Chispa entities scattered around a point. Farol setowner
 * writes a team word into a Farol block entity. Scoreboard init creates or reuses the objective
 * named by FarolBlockEntity and puts it in slot 1. Handlers return 1 on success, 0 when no Farol
 * is found, or the requested spawn count.
 */
package com.welredor.chispas.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.welredor.chispas.block.entity.FarolBlockEntity;
import com.welredor.chispas.entity.ChispaEntity;
import com.welredor.chispas.game.GameState;
import com.welredor.chispas.registry.ModEntities;

import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

/**
 * Registers the /chispas command tree.
 *
 * Commands:
 *   /chispas game start [durationSeconds]   — start timed game (default 900 = 15 min)
 *   /chispas game end                       — end game immediately
 *   /chispas game status                    — show time remaining
 *   /chispas spawn <pos>                    — spawn 1 Polvo de Hadas at position
 *   /chispas spawn <pos> <count>            — spawn N Polvos
 *   /chispas farol setowner <pos> <team>    — set owner team of a Farol block
 *   /chispas scoreboard init                — create sidebar scoreboard objective
 */
public class ChispaCommands {

    /**
     * Optional arguments work by giving both the argument node and its parent literal an executes
     * handler. Start without a duration uses 900 seconds, and spawn without a count spawns 1.
     * Brigadier enforces the bounds (duration 30–3600, count 1–200) before any handler runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("chispas")
                .requires(src -> src.m_6761_(2)) // op level 2

                // /chispas game ...
                .then(Commands.m_82127_("game")
                    .then(Commands.m_82127_("start")
                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(30, 3600))
                            .executes(ctx -> startGame(
                                ctx.getSource(),
                                IntegerArgumentType.getInteger(ctx, "duration")
                            ))
                        )
                        .executes(ctx -> startGame(ctx.getSource(), 900)) // default 15 min
                    )
                    .then(Commands.m_82127_("end")
                        .executes(ctx -> endGame(ctx.getSource()))
                    )
                    .then(Commands.m_82127_("status")
                        .executes(ctx -> statusGame(ctx.getSource()))
                    )
                )

                // /chispas spawn <pos> [count]
                .then(Commands.m_82127_("spawn")
                    .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                        .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 200))
                            .executes(ctx -> spawnPolvo(
                                ctx.getSource(),
                                Vec3Argument.m_120844_(ctx, "pos"),
                                IntegerArgumentType.getInteger(ctx, "count")
                            ))
                        )
                        .executes(ctx -> spawnPolvo(
                            ctx.getSource(), Vec3Argument.m_120844_(ctx, "pos"), 1
                        ))
                    )
                )

                // /chispas farol setowner <pos> <team>
                .then(Commands.m_82127_("farol")
                    .then(Commands.m_82127_("setowner")
                        .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                            .then(Commands.m_82129_("team", StringArgumentType.word())
                                .executes(ctx -> setFarolOwner(
                                    ctx.getSource(),
                                    BlockPosArgument.m_264582_(ctx, "pos"),
                                    StringArgumentType.getString(ctx, "team")
                                ))
                            )
                        )
                    )
                )

                // /chispas scoreboard init
                .then(Commands.m_82127_("scoreboard")
                    .then(Commands.m_82127_("init")
                        .executes(ctx -> initScoreboard(ctx.getSource()))
                    )
                )
        );
    }

    // ─── Implementations ─────────────────────────────────────────────────────

    private static int startGame(CommandSourceStack src, int seconds) {
        MinecraftServer server = src.m_81377_();
        // GameState receives the server as well as the duration, and the announcement reports the
        // same seconds value that was requested.
        GameState.get(server).startGame(server, seconds);
        server.m_6846_().m_240416_(
            Component.m_237110_("message.chispas.game_started", seconds), false);
        return 1;
    }

    private static int endGame(CommandSourceStack src) {
        MinecraftServer server = src.m_81377_();
        // isRunning is not checked here, so the end message is sent whether or not a game was
        // active.
        GameState.get(server).endGame();
        server.m_6846_().m_240416_(
            Component.m_237115_("message.chispas.game_ended"), false);
        return 1;
    }

    private static int statusGame(CommandSourceStack src) {
        MinecraftServer server = src.m_81377_();
        GameState gs = GameState.get(server);
        long remaining = gs.remainingTicks(server);
        // Integer division at 20 ticks per second truncates, so 599 remaining ticks show as 29s.
        long seconds = remaining / 20;
        // The remaining time is computed first but appears in the reply only when isRunning is
        // true.
        src.m_288197_(() -> Component.m_237113_(
            gs.isRunning()
                ? "Game running — " + seconds + "s left"
                : "No game running"
        ), false);
        return 1;
    }

    private static int spawnPolvo(CommandSourceStack src, Vec3 pos, int count) {
        ServerLevel level = src.m_81372_();
        // A fresh java.util.Random per call drives the placement offsets, while the yaw below uses
        // the level's own random source.
        Random rng = new Random();

        for (int i = 0; i < count; i++) {
            ChispaEntity chispa = ModEntities.CHISPA.get().m_20615_(level);
            // A null creation result skips that iteration without retrying. The reply and the
            // return value still use count.
            if (chispa == null) continue;

            // Random offset around the given position
            double angle = rng.nextDouble() * Math.PI * 2;
            // Each entity lands on a ring 1.5 to 4.0 blocks from pos horizontally and 0 to 2
            // blocks above it. For example, angle 0 with dist 2 gives x = pos.x + 2 and z = pos.z.
            double dist  = 1.5 + rng.nextDouble() * 2.5;
            double yOff  = rng.nextDouble() * 2.0;
            double x = pos.f_82479_ + Math.cos(angle) * dist;
            double y = pos.f_82480_ + yOff;
            double z = pos.f_82481_ + Math.sin(angle) * dist;

            chispa.m_7678_(x, y, z, level.f_46441_.m_188501_() * 360F, 0F);
            // MobSpawnType.COMMAND is passed here. ChispaEntity.checkSpawnRules accepts that
            // reason without its air-and-ground test.
            chispa.m_6518_(level, level.m_6436_(BlockPos.m_274561_(x, y, z)),
                MobSpawnType.COMMAND, null, null);
            level.m_7967_(chispa);
        }

        src.m_288197_(() -> Component.m_237113_("Spawned " + count + " Polvo de Hadas"), true);
        // Returning count makes the command result equal the requested number of spawns.
        return count;
    }

    private static int setFarolOwner(CommandSourceStack src, BlockPos pos, String team) {
        ServerLevel level = src.m_81372_();
        BlockEntity be = level.m_7702_(pos);
        // A missing block entity and one of another type both produce the same error and a 0
        // result.
        if (!(be instanceof FarolBlockEntity farol)) {
            src.m_81352_(Component.m_237113_("No Farol at that position"));
            return 0;
        }
        // The team is any single word, and nothing here ties it to an existing scoreboard team.
        // m_6596_ runs afterwards, so it sees the new value.
        farol.setOwnerTeam(team);
        farol.m_6596_();
        src.m_288197_(() -> Component.m_237113_("Farol at " + pos + " assigned to team " + team), true);
        return 1;
    }

    private static int initScoreboard(CommandSourceStack src) {
        MinecraftServer server = src.m_81377_();
        Scoreboard scoreboard = server.m_129896_();

        Objective existing = scoreboard.m_83477_(FarolBlockEntity.SCOREBOARD_OBJECTIVE);
        final int SIDEBAR = 1; // display slot index of the sidebar
        // A new objective is created only when none with that name exists; otherwise the existing
        // one is reused. Running init twice therefore never tries to add a duplicate.
        if (existing == null) {
            Objective obj = scoreboard.m_83436_(
                FarolBlockEntity.SCOREBOARD_OBJECTIVE,
                ObjectiveCriteria.f_83588_,
                Component.m_237115_("scoreboard.chispas.title"),
                ObjectiveCriteria.RenderType.INTEGER
            );
            // Both branches assign slot 1, so init also re-shows the objective if something else
            // had taken that slot.
            scoreboard.m_7136_(SIDEBAR, obj);
            src.m_288197_(() -> Component.m_237113_("Scoreboard 'chispas_points' created and displayed"), true);
        } else {
            scoreboard.m_7136_(SIDEBAR, existing);
            src.m_288197_(() -> Component.m_237113_("Scoreboard already exists — display refreshed"), false);
        }
        return 1;
    }
}
