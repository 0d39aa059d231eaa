// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.List;

public class VertexConsumer {
    private final ResourceLocation texture;
    private final List<String> out;
    private final StringBuilder quad = new StringBuilder();
    private String tint, light;
    private int vertices;

    public VertexConsumer(ResourceLocation texture, List<String> out) {
        this.texture = texture;
        this.out = out;
    }

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f corner = pose.transformPosition(new Vector3f(x, y, z));
        quad.append(String.format(" (%.2f %.2f %.2f)", corner.x, corner.y, corner.z));
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        tint = String.format("#%02X%02X%02X%02X", a, r, g, b);
        return this;
    }

    public VertexConsumer m_85969_(int packedLight) {
        light = "block " + (packedLight & 0xFFFF) / 16 + " sky " + (packedLight >> 16) / 16;
        return this;
    }

    /**
     * These three drop their arguments, while Minecraft's vertex consumers write texture, overlay
     * and normal data into each vertex.
     */
    public VertexConsumer m_7421_(float u, float v) { return this; }
    public VertexConsumer m_7122_(int u, int v) { return this; }
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    public void m_5752_() {
        if (++vertices % 4 != 0) return;
        out.add("quad " + texture + " tint " + tint + " light " + light + " corners" + quad);
        quad.setLength(0);
    }
}
