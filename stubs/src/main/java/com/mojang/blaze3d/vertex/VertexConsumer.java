// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.VertexConsumer: vertex sink; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer color(int r, int g, int b, int a);

    VertexConsumer uv(float u, float v);

    VertexConsumer overlayCoords(int u, int v);

    VertexConsumer uv2(int u, int v);

    VertexConsumer normal(float x, float y, float z);

    void endVertex();

    default VertexConsumer color(float r, float g, float b, float a) {
        return color((int) (r * 255F), (int) (g * 255F), (int) (b * 255F), (int) (a * 255F));
    }

    default VertexConsumer m_6122_(int r, int g, int b, int a) {
        return color(r, g, b, a);
    }

    default VertexConsumer m_7421_(float u, float v) {
        return uv(u, v);
    }

    default VertexConsumer overlayCoords(int packed) {
        return overlayCoords(packed & 0xFFFF, packed >> 16 & 0xFFFF);
    }

    default VertexConsumer m_86008_(int packed) {
        return overlayCoords(packed);
    }

    default VertexConsumer uv2(int packed) {
        return uv2(packed & 0xFFFF, packed >> 16 & 0xFFFF);
    }

    default VertexConsumer m_85969_(int packed) {
        return uv2(packed);
    }

    default void m_5752_() {
        endVertex();
    }

    default VertexConsumer vertex(Matrix4f pose, float x, float y, float z) {
        org.joml.Vector4f v = pose.transform(new org.joml.Vector4f(x, y, z, 1.0F));
        return vertex(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        return vertex(pose, x, y, z);
    }

    default VertexConsumer normal(Matrix3f normal, float x, float y, float z) {
        org.joml.Vector3f v = normal.transform(new org.joml.Vector3f(x, y, z));
        return normal(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        return normal(normal, x, y, z);
    }
}
