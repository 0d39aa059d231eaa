// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * Names only, with no defaults or bounds.
     */
    public static final Attribute f_22276_ = new Attribute("f_22276_");
    public static final Attribute f_22280_ = new Attribute("f_22280_");
    public static final Attribute f_22279_ = new Attribute("f_22279_");
}
