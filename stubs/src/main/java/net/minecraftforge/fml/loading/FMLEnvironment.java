// Stand-in for Forge 1.20.1 net.minecraftforge.fml.loading.FMLEnvironment: the physical side (client: this process holds both sides).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    public static boolean production = false;
}
