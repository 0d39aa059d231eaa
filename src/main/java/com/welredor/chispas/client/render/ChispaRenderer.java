/*
 * Draws each Chispa as one gold-tinted textured quad. The quad is turned by the camera's two
 * angles and scaled by a sine pulse before its four vertices are written. The texture lookup
 * returns the same texture the quad uses.
 */
package com.welredor.chispas.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.welredor.chispas.entity.ChispaEntity;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders the Chispa entity as a textured quad that always faces the camera.
 */
public class ChispaRenderer extends EntityRenderer<ChispaEntity> {
    /**
     * One constant feeds both the quad's render type and m_5478_, so the drawn texture and the
     * reported texture stay the same.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("chispas", "textures/entity/chispa.png");

    public ChispaRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.0f; // No shadow for ethereal entity
    }

    /**
     * Every vertex shares the same tint, full-bright light and +z normal, so the sprite looks
     * self-lit and is unaffected by packedLight.
     */
    @Override
    public void m_7392_(ChispaEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Billboarding: Always face the camera
        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        
        // Rotate to face the camera
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-camera.m_90590_()));
        // The two camera rotations are applied in this order, and swapping them would change the
        // final orientation because rotations do not commute.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));

        // Pulsing size effect
        float time = (entity.f_19797_ + partialTick) * 0.15f;
        // Time advances 0.15 radians per tick, so one pulse takes about 2π/0.15 ≈ 42 ticks. The
        // scale swings between 0.19 and 0.25, so the 2-unit quad spans roughly 0.38 to 0.50
        // blocks.
        float scale = 0.22f + (float) Math.sin(time) * 0.03f;
        poseStack.m_85841_(scale, scale, scale);

        // Color tint: warm gold (0xFFFFC940)
        // Alpha: 255, Red: 255, Green: 201, Blue: 64
        int a = 0xFF;
        int r = 0xFF;
        int g = 0xC9;
        int b = 0x40;

        // All four vertices below go into this one consumer, and its render type is built from
        // TEXTURE on each call.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();

        int light = 15728880; // Full bright for self-lit look

        // Horizontal UV bounds (full texture)
        float u0 = 0.0f;
        // These u bounds span the full width. v is given inline as 1 on the bottom edge and 0 on
        // the top edge, so the image stays upright with y pointing up.
        float u1 = 1.0f;

        // Quad vertices (centered at origin, 2x2 units before scaling)
        consumer.m_252986_(matrix, -1.0f, -1.0f, 0.0f).m_6122_(r, g, b, a).m_7421_(u0, 1.0f).m_7122_(0, 10).m_85969_(light).m_252939_(normalMatrix, 0.0f, 0.0f, 1.0f).m_5752_();
        // Vertices run bottom-left, bottom-right, top-right, top-left, which is counter-clockwise
        // seen from +z and matches the +z normal.
        consumer.m_252986_(matrix,  1.0f, -1.0f, 0.0f).m_6122_(r, g, b, a).m_7421_(u1, 1.0f).m_7122_(0, 10).m_85969_(light).m_252939_(normalMatrix, 0.0f, 0.0f, 1.0f).m_5752_();
        consumer.m_252986_(matrix,  1.0f,  1.0f, 0.0f).m_6122_(r, g, b, a).m_7421_(u1, 0.0f).m_7122_(0, 10).m_85969_(light).m_252939_(normalMatrix, 0.0f, 0.0f, 1.0f).m_5752_();
        consumer.m_252986_(matrix, -1.0f,  1.0f, 0.0f).m_6122_(r, g, b, a).m_7421_(u0, 0.0f).m_7122_(0, 10).m_85969_(light).m_252939_(normalMatrix, 0.0f, 0.0f, 1.0f).m_5752_();

        poseStack.m_85849_();
        // The base renderer is called last, with the caller's original arguments.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ChispaEntity entity) {
        return TEXTURE;
    }
}
