// Stand-in for Minecraft 1.20.1 net.minecraft.server.Bootstrap: initialises the vanilla content classes so they fill the built-in registries.
package net.minecraft.server;

public class Bootstrap {
    private static volatile boolean isBootstrapped;
    private static final String[] CONTENT = {
            "net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.item.Items", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.world.entity.ai.attributes.Attributes"};

    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        for (String name : CONTENT) {
            try {
                // Only these classes are run through static initialisation, and any that is
                // missing from the classpath is skipped without an error.
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    public static void m_135870_() { bootStrap(); }
}
