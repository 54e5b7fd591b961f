// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.TextureSheetParticle: a quad particle showing one sprite of its set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.f_108321_ = sprite;
    }

    public void pickSprite(SpriteSet sprites) {
        setSprite(sprites.get(f_107223_));
    }

    public void setSpriteFromAge(SpriteSet sprites) {
        if (!f_107220_) {
            setSprite(sprites.get(f_107224_, f_107225_));
        }
    }

    public void m_108339_(SpriteSet sprites) {
        setSpriteFromAge(sprites);
    }
}
