// Stand-in for Minecraft.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosArgument extends Vec3Argument {
    public static BlockPosArgument m_118239_() { return new BlockPosArgument(); }

    public static BlockPos m_264582_(CommandContext<CommandSourceStack> context, String name) {
        // Decimals are floored here, whereas Minecraft's block position argument rejects them.
        Vec3 v = m_120844_(context, name);
        return BlockPos.m_274561_(v.f_82479_, v.f_82480_, v.f_82481_);
    }
}
