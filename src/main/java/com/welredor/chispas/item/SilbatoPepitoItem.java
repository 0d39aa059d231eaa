/*
 * Scans every block position in a cube around the player for FarolBlockEntity instances owned by a
 * team other than the player's. From each one it removes SPILL_PERCENT of the stored count and
 * spawns that many ChispaEntity instances above it. Afterwards it plays a sound, tells the player
 * the total spilled (or a none message), and damages the stack by one.
 */
package com.welredor.chispas.item;

import com.welredor.chispas.block.entity.FarolBlockEntity;
import com.welredor.chispas.entity.ChispaEntity;
import com.welredor.chispas.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Silbato Pepito: asusta y expulsa parte de las Chispas
 * de los faroles enemigos en un radio de 12 bloques.
 */
public class SilbatoPepitoItem extends Item {

    /**
     * Half-edge of the scanned cube: offsets from -12 to 12 on each axis give 25 × 25 × 25 = 15625
     * positions per use.
     */
    public static final int RADIUS = 12;
    public static final float SPILL_PERCENT = 0.30f;

    public SilbatoPepitoItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Same early return on f_46443_ as in FrascoItem, so spilling and spawning only run where
        // it is false.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        BlockPos origin = player.m_20183_();
        int spilledTotal = 0;

        for (BlockPos pos : BlockPos.m_121940_(
                origin.m_7918_(-RADIUS, -RADIUS, -RADIUS),
                origin.m_7918_(RADIUS, RADIUS, RADIUS))) {

            BlockEntity be = level.m_7702_(pos);
            if (!(be instanceof FarolBlockEntity farol)) continue;

            // Solo asustar faroles de escuadras enemigas
            String farolTeam = farol.getOwnerTeam();
            // A player with no team is compared as an empty team name.
            String playerTeam = player.m_5647_() != null ? player.m_5647_().m_5758_() : "";
            // Faroles with no owner and faroles owned by the player's own team are skipped.
            if (farolTeam == null || farolTeam.equals(playerTeam)) continue;

            spilledTotal += spillFromFarol(level, pos, farol);
        }

        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_215702_.get(0).m_203334_(),
                SoundSource.PLAYERS, 1.2f, 0.9f);

        // The total is summed over all enemy faroles; zero selects the none message instead.
        if (spilledTotal > 0) {
            player.m_5661_(
                    Component.m_237110_("message.chispas.silbato_scared", spilledTotal).m_130940_(ChatFormatting.GOLD),
                    false
            );
        } else {
            player.m_5661_(
                    Component.m_237115_("message.chispas.silbato_none").m_130940_(ChatFormatting.GRAY),
                    true
            );
        }

        // Damage is applied on every use past the f_46443_ check, whether or not anything spilled.
        stack.m_41622_(1, player, p -> p.m_21190_(hand));
        return InteractionResultHolder.m_19096_(stack);
    }

    private int spillFromFarol(Level level, BlockPos pos, FarolBlockEntity farol) {
        int stored = farol.getCount();
        // Floors 30% of the stored count: 10 stored spills 3, 4 spills 1, and 3 gives 0.9, which
        // floors to 0, so that farol is left unchanged.
        int spill = (int) Math.floor(stored * SPILL_PERCENT);
        if (spill <= 0) return 0;

        // The count is reduced before spawning, and the return value is the spill count even if
        // fewer entities are created because m_20615_ returned null.
        farol.subtract(spill);

        for (int i = 0; i < spill; i++) {
            ChispaEntity polvo = ModEntities.CHISPA.get().m_20615_(level);
            if (polvo != null) {
                // Each Chispa is placed at the block's horizontal centre, 1.5 above its base, with
                // a random yaw between 0 and 360.
                polvo.m_7678_(
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                        level.f_46441_.m_188501_() * 360.0f, 0.0f
                );
                // The cast holds on this path because the client-side flag check at the start of
                // the use method has already passed.
                polvo.m_6518_((ServerLevelAccessor) level, level.m_6436_(pos),
                        MobSpawnType.TRIGGERED, null, null);
                level.m_7967_(polvo);
            }
        }
        return spill;
    }
}
