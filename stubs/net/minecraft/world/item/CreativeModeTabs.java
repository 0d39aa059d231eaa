// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /**
     * The only tab key defined.
     */
    public static final ResourceLocation f_256731_ = new ResourceLocation("minecraft", "f_256731_");
}
