/*
 * Defines the lantern block that holds a FarolBlockEntity and shows its light level through a 0–15
 * LEVEL state property. It always returns the same fixed three-part outline. A right-click is
 * passed to the entity: sneaking with an empty hand prints the stored count and owner team, and
 * holding a non-empty Frasco deposits it. The ticker returned here forwards each tick to
 * FarolBlockEntity.tick.
 */
package com.welredor.chispas.block;

import com.welredor.chispas.block.entity.FarolBlockEntity;
import com.welredor.chispas.item.FrascoItem;
import com.welredor.chispas.registry.ModBlockEntities;
import com.welredor.chispas.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Farol: block entity pasivo. Acumula chispas que el jugador deposita
 * con click derecho usando un Frasco. NO genera puntos pasivamente.
 */
public class FarolBlock extends Block implements EntityBlock {

    /**
     * FarolBlockEntity.refreshLight writes this property from the stored count, and nothing in
     * this class changes it.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 15);

    /**
     * The boxes are in sixteenths of a block: a 10x10 base 2 high, a narrower 8x8 column from 2 to
     * 14, and a 10x10 cap from 14 to 16.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(3, 0, 3, 13, 2, 13),
            Block.m_49796_(4, 2, 4, 12, 14, 12),
            Block.m_49796_(3, 14, 3, 13, 16, 13)
    );

    public FarolBlock(BlockBehaviour.Properties props) {
        super(props);
        // The default LEVEL of 0 makes a newly placed lantern match an empty entity.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // LEVEL must be declared here before the default state or setValue calls can use it.
        builder.m_61104_(LEVEL);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        BlockEntity be = level.m_7702_(pos);

        // Returning PASS when no lantern entity is present lets the normal item use go ahead.
        if (!(be instanceof FarolBlockEntity farol)) {
            return InteractionResult.PASS;
        }

        // Shift + click solo: mostrar info
        if (player.m_6144_() && held.m_41619_()) {
            // Only the server sends the chat line, but both sides fall through to the same
            // side-dependent result so the click is consumed.
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237110_("message.chispas.farol_total", farol.getCount(),
                                farol.getOwnerTeam() == null ? "-" : farol.getOwnerTeam())
                                .m_130940_(ChatFormatting.GOLD),
                        false
                );
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Click derecho con Frasco: depositar
        if (held.m_150930_(ModItems.FRASCO.get()) && FrascoItem.getCount(held) > 0) {
            if (!level.f_46443_) {
                // The owner and team checks happen inside depositFromFrasco, so the click counts
                // as handled even when the deposit is refused.
                farol.depositFromFrasco(held, player);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FarolBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                    BlockEntityType<T> type) {
        // The cast in the lambda depends on this type check. The ticker is also returned on the
        // client, where tick exits at once.
        return type == ModBlockEntities.FAROL.get()
                ? (lvl, p, s, be) -> FarolBlockEntity.tick(lvl, p, s, (FarolBlockEntity) be)
                : null;
    }

}
