package com.welredor.chispas.game;

import com.welredor.chispas.block.entity.FarolBlockEntity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Estado global del juego (frágil: se resetea al reiniciar el server).
 */
public class GameState {

    private static GameState INSTANCE = null;

    public static GameState get(MinecraftServer server) {
        if (INSTANCE == null) INSTANCE = new GameState();
        return INSTANCE;
    }

    private boolean running = false;
    private long gameEndTick = -1; // tick del servidor en el que termina la partida

    public boolean isRunning() { return running; }

    public void startGame(MinecraftServer server, int durationSeconds) {
        this.running = true;
        long now = server.m_129783_().m_46467_();
        this.gameEndTick = now + durationSeconds * 20L;
    }

    public void endGame() {
        this.running = false;
        this.gameEndTick = -1;
    }

    /** Tiempo restante en ticks server. 0 si no hay partida. */
    public long remainingTicks(MinecraftServer server) {
        if (!running) return 0;
        long now = server.m_129783_().m_46467_();
        return Math.max(0, gameEndTick - now);
    }

    /** Suma de puntos de todos los faroles propiedad de una escuadra. */
    public int sumPointsForTeam(ServerLevel level, String teamName) {
        int total = 0;
        for (FarolBlockEntity farol : FarolBlockEntity.getAllLoaded()) {
            if (farol.m_58904_() == level && teamName.equals(farol.getOwnerTeam())) {
                total += farol.getPoints();
            }
        }
        return total;
    }
}
