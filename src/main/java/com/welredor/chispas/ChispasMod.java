/*
 * Attaches the mod's registers for blocks, items, block entities, entities and the creative tab to
 * the mod event bus, and adds two mod-bus listeners from ModEntities. It also hooks command
 * building onto the game-wide Forge bus, so the commands live on the server. A nested subscriber
 * binds the chispa entity type to its renderer once renderers are registered.
 */
package com.welredor.chispas;

import com.welredor.chispas.client.render.ChispaRenderer;
import com.welredor.chispas.command.ChispaCommands;
import com.welredor.chispas.registry.ModBlockEntities;
import com.welredor.chispas.registry.ModBlocks;
import com.welredor.chispas.registry.ModCreativeTab;
import com.welredor.chispas.registry.ModEntities;
import com.welredor.chispas.registry.ModItems;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entrada del mod: registra bloques, items, entidades, la pestaña creativa y los comandos.
 */
@Mod("chispas")
public class ChispasMod {

    public ChispasMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registries are filled from events on the mod bus during loading, after mod constructors
        // run, so the registers must be attached here in the constructor.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModCreativeTab.TABS.register(modBus);

        // addListener takes the event type from each referenced method's parameter, so each method
        // runs when the mod bus posts that event.
        modBus.addListener(ModEntities::registerAttributes);
        modBus.addListener(ModEntities::registerSpawnPlacements);

        // RegisterCommandsEvent is posted on the game-wide Forge bus whenever a server builds its
        // command tree, not on the mod bus; the lambda's typed parameter tells addListener which
        // event to take.
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> ChispaCommands.register(event.getDispatcher()));
    }

    /**
     * Registered on the mod bus and only on the client side.
     */
    @Mod.EventBusSubscriber(modid = "chispas", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientEvents {

        /**
         * Static, because the class itself is registered as the subscriber; ChispaRenderer::new
         * serves as the provider that builds the renderer from the context the event supplies.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Renderer registration comes after the registry events, so CHISPA already resolves to
            // its entity type here.
            event.registerEntityRenderer(ModEntities.CHISPA.get(), ChispaRenderer::new);
        }
    }
}
