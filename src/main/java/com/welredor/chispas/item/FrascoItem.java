/*
 * Lets a player store Chispa entities in a frasco as a count kept in the stack's tag under
 * NBT_KEY, capped at MAX_CAPACITY. Two entry points lead to doCapture: one where the player
 * targets a Chispa directly, and one that searches a box around the player for the nearest Chispa.
 * doCapture checks the cap, adds one to the count, acts on the entity, plays a sound and sets a
 * short cooldown. The public static helpers getCount, add and clear read and write that count, and
 * the display overrides (bar, colour, tooltip) derive everything from getCount.
 */
package com.welredor.chispas.item;

import com.welredor.chispas.entity.ChispaEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Frasco: contenedor mágico que absorbe Chispas.
 *
 * Mecánica:
 *  - Click derecho sobre un Chispa -> captura 1 chispa (consume la entidad).
 *  - Click derecho sin entidad -> absorbe el Chispa más cercano en radio de 4 bloques.
 *  - Capacidad máxima: 50 chispas por frasco (guardada en NBT "PolvoCount").
 *  - Barra de llenado cuando hay chispas guardadas.
 *  - Clic derecho con el frasco lleno intenta mostrar mensaje.
 */
public class FrascoItem extends Item {

    /**
     * Enforced twice: add clamps to it, and both capture paths refuse before adding once the count
     * has reached it; it is also the divisor for the bar width.
     */
    public static final int MAX_CAPACITY = 50;
    /**
     * Key of the stored count; a stack with no tag reads as 0 through getCount.
     */
    public static final String NBT_KEY = "PolvoCount";
    /**
     * Amount passed to m_82400_ on the player's bounding box to build the search box for the
     * nearest-Chispa capture.
     */
    public static final double AREA_CAPTURE_RADIUS = 4.0;

    public FrascoItem(Properties props) {
        super(props);
    }

    // -------------------------------------------------------------------
    // Click derecho sobre entidad
    // -------------------------------------------------------------------

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player,
                                      LivingEntity target, InteractionHand hand) {
        // Only Chispa targets are captured, and doCapture's result is returned as is; any other
        // living entity gives PASS and nothing changes.
        if (target instanceof ChispaEntity polvo) {
            return doCapture(stack, player, polvo);
        }
        return InteractionResult.PASS;
    }

    // -------------------------------------------------------------------
    // Click derecho en el aire / bloque (absorve el más cercano)
    // -------------------------------------------------------------------

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When f_46443_ is set on the level, the stack is returned at once, so the search and
        // capture below run only where it is false.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // Checked before searching, so a full frasco shows the frasco_full message without
        // scanning entities; doCapture repeats this check for the targeted-entity path.
        if (getCount(stack) >= MAX_CAPACITY) {
            player.m_5661_(
                    Component.m_237115_("message.chispas.frasco_full").m_130940_(ChatFormatting.RED),
                    true
            );
            return InteractionResultHolder.m_19100_(stack);
        }

        // Buscar chispas cercanas
        AABB box = player.m_20191_().m_82400_(AREA_CAPTURE_RADIUS);
        List<ChispaEntity> nearby = level.m_45976_(ChispaEntity.class, box);

        // No Chispa in the box: the stack is returned unchanged and no sound or cooldown is
        // applied.
        if (nearby.isEmpty()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // La chispa más cercana
        ChispaEntity nearest = null;
        // Linear scan that keeps the smallest m_20280_ value; starting at Double.MAX_VALUE lets
        // the first entity win its comparison. With values 9.0 then 4.0, the second entity is
        // chosen.
        double bestDist = Double.MAX_VALUE;
        for (ChispaEntity c : nearby) {
            double d = c.m_20280_(player);
            if (d < bestDist) {
                bestDist = d;
                nearest = c;
            }
        }

        if (nearest == null) return InteractionResultHolder.m_19098_(stack);

        // doCapture's result is not used here; since the capacity check above already passed, this
        // call raises the count by one.
        doCapture(stack, player, nearest);
        return InteractionResultHolder.m_19096_(stack);
    }

    // -------------------------------------------------------------------
    // Core capture
    // -------------------------------------------------------------------

    private InteractionResult doCapture(ItemStack stack, Player player, ChispaEntity polvo) {
        // Same f_46443_ guard as the search path, because the targeted-entity path calls doCapture
        // directly.
        if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        // This check is the only cap check on the targeted-entity path.
        if (getCount(stack) >= MAX_CAPACITY) {
            player.m_5661_(
                    Component.m_237115_("message.chispas.frasco_full").m_130940_(ChatFormatting.RED),
                    true
            );
            return InteractionResult.FAIL;
        }

        // The count is stored before the entity is acted on; since the check above guarantees the
        // count is below MAX_CAPACITY, it rises by exactly one, e.g. 49 to 50.
        add(stack, 1);
        polvo.m_146870_();

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 1.4f);

        // Cooldown of 4 ticks on this item for this player, which spaces out repeated captures.
        player.m_36335_().m_41524_(this, 4);
        return InteractionResult.CONSUME;
    }

    // -------------------------------------------------------------------
    // NBT helpers
    // -------------------------------------------------------------------

    public static int getCount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack without a tag counts as empty, and no tag is created just for reading.
        if (tag == null) return 0;
        return tag.m_128451_(NBT_KEY);
    }

    public static void add(ItemStack stack, int amount) {
        CompoundTag tag = stack.m_41784_();
        int current = tag.m_128451_(NBT_KEY);
        // Clamped to MAX_CAPACITY: with 48 stored, add(stack, 5) stores 50, not 53.
        tag.m_128405_(NBT_KEY, Math.min(MAX_CAPACITY, current + amount));
    }

    public static void clear(ItemStack stack) {
        // Removes only the count key; any other tag data is kept, and a stack without a tag is
        // left alone.
        if (stack.m_41783_() != null) stack.m_41783_().m_128473_(NBT_KEY);
    }

    // -------------------------------------------------------------------
    // Rendering
    // -------------------------------------------------------------------

    @Override
    public boolean m_5812_(ItemStack stack) {
        return getCount(stack) > 0;
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // The same colour is used at every fill level.
        return 0xFFC940; // naranja dorado
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // Muestra barra si el frasco tiene algo
        return getCount(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        float pct = (float) getCount(stack) / MAX_CAPACITY;
        // Scales the count to 0..13: 25 of 50 gives 0.5 × 13 = 6.5, which rounds to 7; 50 gives
        // 13; 1 gives 0.26, which rounds to 0, so the bar shows but is empty.
        return Math.round(pct * 13.0F);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // level may be null and is not used; the tooltip passes the count and MAX_CAPACITY as
        // arguments of the translation key.
        int count = getCount(stack);
        tooltip.add(Component.m_237110_(
                "tooltip.chispas.frasco.count",
                count, MAX_CAPACITY
        ).m_130940_(ChatFormatting.GOLD));
    }
}
