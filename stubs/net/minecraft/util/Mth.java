// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

public class Mth {
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
