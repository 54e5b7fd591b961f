// Stand-in for Minecraft 1.20.1 net.minecraft.client.multiplayer.ClientLevel: the client's copy of a dimension (client side); holds the entities the client knows.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, ResourceKey<Level> dimension) {
        super(dimension, true);
        this.minecraft = minecraft;
    }

    public void addEntity(int id, Entity entity) {
        entity.setId(id);
        addFreshEntity(entity);
    }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = getEntity(id);
        if (entity != null) {
            entity.remove(reason);
            entities.remove(entity);
        }
    }

    public void setGameTime(long time) {
        setGameTimeInternal(time);
    }

    public void setDayTime(long time) {
        setDayTimeInternal(time);
    }

    /**
     * Goes straight to the particle engine here; Minecraft routes the call through LevelRenderer,
     * which may drop the particle by camera distance or the particle setting.
     */
    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        minecraft.particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}
