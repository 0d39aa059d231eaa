/*
 * Registers a single creative tab whose icon is the frasco and whose entries are the frasco, the
 * silbato and the farol's item form, placed after the tab named by CreativeModeTabs.f_256731_.
 */
package com.welredor.chispas.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "chispas");

    public static final RegistryObject<CreativeModeTab> CHISPAS_TAB = TABS.register("chispas_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.chispas"))
                    .m_257737_(() -> new ItemStack(ModItems.FRASCO.get()))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257501_((parameters, output) -> {
                        // Entries are listed in this order; the farol is added through m_5456_ on
                        // its block, the form registered alongside it in ModBlocks.
                        output.m_246326_(ModItems.FRASCO.get());
                        output.m_246326_(ModItems.SILBATO_PEPITO.get());
                        output.m_246326_(ModBlocks.FAROL.get().m_5456_());
                    })
                    .m_257652_());
}
