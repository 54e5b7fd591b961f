// Stand-in for Epic Fight yesman.epicfight.world.item.LongswordItem: a WeaponItem with fixed longsword damage and speed.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Tier;

public class LongswordItem extends WeaponItem {
    public LongswordItem(Properties build, Tier tier) {
        super(tier, 4, -2.8F, build);
    }
}
