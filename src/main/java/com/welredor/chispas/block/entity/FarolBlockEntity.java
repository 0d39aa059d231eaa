/*
 * Stores a lantern's chispa count and optional owner team name, saves both to NBT and sends them
 * to clients in the update tag and packet. Each instance joins a static concurrent set when built
 * and leaves it when removed, so other code can walk every loaded lantern. A deposit checks the
 * owner and team, moves the Frasco's count into this entity and clears the Frasco. It then sets
 * the team's scoreboard score to the GameState total, updates the LEVEL state, and plays a sound
 * and particles. On the server, tick emits particles every 20 game ticks.
 */
package com.welredor.chispas.block.entity;

import com.welredor.chispas.block.FarolBlock;
import com.welredor.chispas.entity.ChispaEntity;
import com.welredor.chispas.game.GameState;
import com.welredor.chispas.item.FrascoItem;
import com.welredor.chispas.registry.ModBlockEntities;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;

import org.jetbrains.annotations.Nullable;

/**
 * Farol: contenedor pasivo de chispas.
 * No genera puntos. Almacena el conteo para sumarlo al total del equipo.
 */
public class FarolBlockEntity extends BlockEntity {

    /**
     * The HUD overlay reads the same objective name, and updateScoreboard writes nothing when no
     * objective with this name exists.
     */
    public static final String SCOREBOARD_OBJECTIVE = "chispas_points";

    private static final Set<FarolBlockEntity> ALL =
            Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Returns the live set itself, so callers see later additions and removals.
     */
    public static Set<FarolBlockEntity> getAllLoaded() { return ALL; }

    /**
     * subtract never lets this fall below 0, but add does not clamp.
     */
    private int count = 0;
    @Nullable private String ownerTeam = null;
    /**
     * Holds the last LEVEL written by refreshLight. It is not saved to NBT, so after a reload it
     * starts at 0.
     */
    private int syncedLight = 0;

    public FarolBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FAROL.get(), pos, state);
        ALL.add(this);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Removing the entity here keeps ALL from holding lanterns that are gone.
        ALL.remove(this);
    }

    public int getCount() {
        return count;
    }

    public int getPoints() {
        // For example, 10 chispas give 10 times POINT_VALUE.
        return count * ChispaEntity.POINT_VALUE;
    }

    public void add(int amount) {
        // add changes neither the scoreboard nor the light; only depositFromFrasco refreshes them.
        count += amount;
        m_6596_();
    }

    public void subtract(int amount) {
        // For example, a count of 5 minus 8 gives 0, not -3.
        count = Math.max(0, count - amount);
        m_6596_();
    }

    @Nullable
    public String getOwnerTeam() {
        return ownerTeam;
    }

    public void setOwnerTeam(@Nullable String team) {
        this.ownerTeam = team;
        m_6596_();
    }

    /**
     * Deposita todas las chispas del Frasco en el farol.
     * El farol debe tener dueño asignado y el jugador debe ser de ese equipo.
     */
    public void depositFromFrasco(ItemStack frasco, Player player) {
        if (ownerTeam == null) {
            // The true flag shows the refusal on the action bar instead of in chat.
            player.m_5661_(
                    Component.m_237115_("message.chispas.farol_no_owner").m_130940_(ChatFormatting.RED),
                    true
            );
            return;
        }

        // A player with no team is compared using an empty name.
        String playerTeam = player.m_5647_() != null ? player.m_5647_().m_5758_() : "";
        if (!ownerTeam.equals(playerTeam)) {
            player.m_5661_(
                    Component.m_237110_("message.chispas.farol_wrong_team", ownerTeam)
                            .m_130940_(ChatFormatting.RED),
                    true
            );
            return;
        }

        // A zero count returns with no message. The block normally prevents this by checking the
        // count before calling.
        int deposited = FrascoItem.getCount(frasco);
        if (deposited == 0) return;

        // The count is added before refreshLight, so the light reflects the new total.
        add(deposited);
        FrascoItem.clear(frasco);
        updateScoreboard();
        refreshLight();

        // The null player makes the sound reach every nearby player, the depositor included.
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11700_,
                SoundSource.BLOCKS, 0.8f, 1.4f);

        // Partículas de depósito
        if (f_58857_ instanceof ServerLevel sl) {
            // Twenty particles centred 1.2 blocks above the block, spread 0.3/0.5/0.3, speed 0.05.
            sl.m_8767_(
                    ParticleTypes.f_123810_,
                    f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.2, f_58858_.m_123343_() + 0.5,
                    20,
                    0.3, 0.5, 0.3,
                    0.05
            );
        }

        // For example, depositing 4 chispas reports 4 times POINT_VALUE points.
        int points = deposited * ChispaEntity.POINT_VALUE;
        player.m_5661_(
                Component.m_237110_("message.chispas.deposit_success", deposited, points)
                        .m_130940_(ChatFormatting.GOLD),
                false
        );
    }

    private void updateScoreboard() {
        // Nothing happens on the client or while the lantern has no owner.
        if (!(f_58857_ instanceof ServerLevel sl) || ownerTeam == null) return;
        MinecraftServer server = sl.m_7654_();
        Scoreboard scoreboard = server.m_129896_();
        Objective obj = scoreboard.m_83477_(SCOREBOARD_OBJECTIVE);
        if (obj == null) return;
        // The score is set, not added to, using the team total from GameState rather than this
        // lantern's count alone.
        int total = GameState.get(server).sumPointsForTeam(sl, ownerTeam);
        scoreboard.m_83471_(ownerTeam, obj).m_83402_(total);
    }

    /**
     * Recalcula el nivel de luz según cuántas chispas hay en el farol.
     * 0: apagado; 1-2: nivel 2; 3+: (2 + log10(n+1)*3) clamp a 15.
     */
    private void refreshLight() {
        if (f_58857_ == null) return;
        int c = getCount();
        int lvl;
        // Worked values: 0 gives 0; 1–2 give 2; 3 gives round(2+3·log10 4 ≈ 3.81) = 4; 9 gives 5;
        // 99 gives 8; 9999 gives 14.
        if (c <= 0) lvl = 0;
        else if (c < 3) lvl = 2;
        else {
            double raw = 2.0 + 3.0 * Math.log10(c + 1.0);
            lvl = Math.min(15, (int) Math.round(raw));
        }
        // The block state is written only when the level changes. Flag 3 updates neighbours and
        // sends the change to clients.
        if (lvl != this.syncedLight) {
            this.syncedLight = lvl;
            // Building on the current state keeps any other properties it has.
            BlockState state = m_58900_().m_61124_(FarolBlock.LEVEL, lvl);
            f_58857_.m_7731_(f_58858_, state, 3);
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FarolBlockEntity be) {
        if (level.f_46443_) return;
        // Partículas suaves cada segundo si hay chispas
        if (level.m_46467_() % 20 == 0 && be.getCount() > 0 && level instanceof ServerLevel sl) {
            // Integer division: a count of 1–2 gives height 0, 9 gives a vertical spread of 0.75,
            // and 60 or more caps at 20 for a spread of 5.0.
            int height = Math.min(20, be.getCount() / 3);
            for (int i = 0; i < 3; i++) {
                sl.m_8767_(
                        ParticleTypes.f_123810_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5,
                        1,
                        0.05, height / 4.0, 0.05,
                        0.01
                );
            }
        }
    }

    // --- NBT ---
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The owner key is left out when there is no owner, and loading reads a missing key back
        // as null.
        tag.m_128405_("Count", count);
        if (ownerTeam != null) tag.m_128359_("OwnerTeam", ownerTeam);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without "Count" loads as 0.
        count = tag.m_128451_("Count");
        ownerTeam = tag.m_128441_("OwnerTeam") ? tag.m_128461_("OwnerTeam") : null;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries Count and OwnerTeam, so clients get the same fields as the saved
        // data.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        // The client replaces its count and owner with the values in the packet.
        if (pkt.m_131708_() != null) m_142466_(pkt.m_131708_());
    }
}
