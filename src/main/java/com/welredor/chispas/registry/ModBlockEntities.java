/*
 * Registers the farol block entity type under the chispas namespace, built from
 * FarolBlockEntity::new and tied to the FAROL block.
 */
package com.welredor.chispas.registry;

import com.welredor.chispas.block.entity.FarolBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "chispas");

    /**
     * ModBlocks.FAROL.get() is only resolved inside the supplier, so the block must be registered
     * before this type is built.
     */
    public static final RegistryObject<BlockEntityType<FarolBlockEntity>> FAROL =
            BLOCK_ENTITIES.register("farol",
                    () -> BlockEntityType.Builder.m_155273_(
                            FarolBlockEntity::new,
                            ModBlocks.FAROL.get()
                    ).m_58966_(null));
}
