// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.MultiBufferSource: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    static BufferSource immediate(BufferBuilder builder) {
        return new BufferSource(builder);
    }

    VertexConsumer getBuffer(RenderType renderType);

    default VertexConsumer m_6299_(RenderType renderType) {
        return getBuffer(renderType);
    }

    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder builder;

        protected BufferSource(BufferBuilder builder) {
            this.builder = builder;
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return builder;
        }

        /**
         * Empty here; in the game, ending a batch draws and clears the buffered vertices.
         */
        public void endBatch() {
        }

        public void endBatch(RenderType renderType) {
        }
    }
}
