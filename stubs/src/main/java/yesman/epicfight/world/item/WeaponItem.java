// Stand-in for Epic Fight yesman.epicfight.world.item.WeaponItem: a vanilla sword with Epic Fight's constructor.
package yesman.epicfight.world.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class WeaponItem extends SwordItem {
    public WeaponItem(Tier tier, int damageIn, float speedIn, Properties builder) {
        super(tier, damageIn, speedIn, builder);
    }
}
