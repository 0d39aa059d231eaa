// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

public class MultiBufferSource {
    private final List<String> out;

    public MultiBufferSource(List<String> out) {
        this.out = out;
    }

    /**
     * Each call returns a new consumer on the shared list, whereas Minecraft's buffer source hands
     * back its cached buffer for the render type.
     */
    public VertexConsumer m_6299_(RenderType type) { return new VertexConsumer(type.texture(), out); }
}
