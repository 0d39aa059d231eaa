// Stand-in for Minecraft.
package net.minecraft.client;

public class Camera {
    /**
     * Reads the player's angles directly; Minecraft's Camera keeps its own, updated each frame.
     */
    public float m_90590_() { return Minecraft.m_91087_().f_91074_.m_146908_(); }
    public float m_90589_() { return Minecraft.m_91087_().f_91074_.getXRot(); }
}
