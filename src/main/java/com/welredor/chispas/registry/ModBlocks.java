/*
 * Registers the farol block and, through registerBlock, a BlockItem of the same name in
 * ModItems.ITEMS, so block and item share the id farol.
 */
package com.welredor.chispas.registry;

import com.welredor.chispas.block.FarolBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "chispas");

    /**
     * Light emission is read from each state's FarolBlock.LEVEL property, so the light level
     * follows that property.
     */
    public static final RegistryObject<Block> FAROL = registerBlock("farol",
            () -> new FarolBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60918_(SoundType.f_56762_)
                    .m_60953_(state -> state.m_61143_(FarolBlock.LEVEL)) // luz según el nivel del farol
                    .m_60955_())); // no occluding

    // Registra el bloque junto con su BlockItem
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // toReturn.get() runs only inside the item supplier, after the block has been registered;
        // calling it here, before registration, would fail.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }
}
