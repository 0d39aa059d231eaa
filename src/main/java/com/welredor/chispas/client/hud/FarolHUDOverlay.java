/*
 * Client-only, on the mod bus: adds an overlay above the hotbar that draws a translated title in
 * gold with a shadow at the top-right corner. It draws only when the "chispas_points" objective
 * exists on the client's scoreboard and a level and player are present.
 */
package com.welredor.chispas.client.hud;

import com.welredor.chispas.block.entity.FarolBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chispas", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FarolHUDOverlay {

    @SubscribeEvent
    public static void register(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "chispas_hud", (gui, graphics, partialTick, screenWidth, screenHeight) -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91066_.f_92062_) return;
            if (mc.f_91073_ == null || mc.f_91074_ == null) return;

            Scoreboard sb = mc.f_91073_.m_6188_();
            Objective obj = sb.m_83477_(FarolBlockEntity.SCOREBOARD_OBJECTIVE);
            // The client sees the objective only once the server's scoreboard has sent it, so the
            // title stays hidden until then.
            if (obj == null) return;

            Font font = mc.f_91062_;
            int x = screenWidth - 4;
            int y = 4;

            Component title = Component.m_237115_("hud.chispas.title");
            // Subtracting the title's width right-aligns it 4 pixels from the screen's right edge.
            graphics.m_280614_(font, title, x - font.m_92852_(title), y, 0xFFC940, true);
        });
    }
}
