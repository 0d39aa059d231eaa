/*
 * Registers the frasco and silbato_pepito items in the chispas namespace, each built with
 * m_41487_(1).
 */
package com.welredor.chispas.registry;

import com.welredor.chispas.item.FrascoItem;
import com.welredor.chispas.item.SilbatoPepitoItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "chispas");

    public static final RegistryObject<Item> FRASCO =
            ITEMS.register("frasco", () -> new FrascoItem(new Item.Properties().m_41487_(1)));

    /**
     * Only the silbato adds m_41503_(1), and SilbatoPepitoItem damages its stack by one on each
     * use.
     */
    public static final RegistryObject<Item> SILBATO_PEPITO =
            ITEMS.register("silbato_pepito", () -> new SilbatoPepitoItem(
                    new Item.Properties().m_41487_(1).m_41503_(1)));
}
