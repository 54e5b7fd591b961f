// Stand-in for Minecraft 1.20.1 net.minecraft.sounds.SoundEvents: the vanilla sounds the mod names, registered as minecraft:<id>.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Only the sounds listed here are registered, while Minecraft's class registers every vanilla
     * sound; each f_-named field and its plainly named twin hold the same object, where the game
     * has just one of the two names.
     */
    public static final SoundEvent EMPTY = register("intentionally_empty");
    public static final SoundEvent f_11671_ = register("block.beacon.activate");
    public static final SoundEvent BEACON_ACTIVATE = f_11671_;
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    public static final SoundEvent ARROW_SHOOT = f_11687_;
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent BLAZE_SHOOT = f_11705_;
    public static final SoundEvent f_11744_ = register("block.chain.place");
    public static final SoundEvent CHAIN_PLACE = f_11744_;
    public static final SoundEvent f_11832_ = register("item.bottle.fill");
    public static final SoundEvent BOTTLE_FILL = f_11832_;
    public static final SoundEvent f_11833_ = register("entity.cow.milk");
    public static final SoundEvent COW_MILK = f_11833_;
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    public static final SoundEvent CROSSBOW_SHOOT = f_11847_;
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent ENDERMAN_TELEPORT = f_11852_;
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    public static final SoundEvent FIRECHARGE_USE = f_11874_;
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    public static final SoundEvent GENERIC_DRINK = f_11911_;
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(register("entity.generic.explode"));
    public static final SoundEvent f_11953_ = register("entity.illusioner.mirror_move");
    public static final SoundEvent ILLUSIONER_MIRROR_MOVE = f_11953_;
    public static final SoundEvent f_11970_ = register("item.honey_bottle.drink");
    public static final SoundEvent HONEY_DRINK = f_11970_;
    public static final SoundEvent IRON_GOLEM_HURT = register("entity.iron_golem.hurt");
    public static final SoundEvent f_12064_ = register("block.chain.hit");
    public static final SoundEvent CHAIN_HIT = f_12064_;
    public static final SoundEvent f_12066_ = register("block.stone_pressure_plate.click_off");
    public static final SoundEvent STONE_PRESSURE_PLATE_CLICK_OFF = f_12066_;
    public static final SoundEvent f_12067_ = register("block.stone_pressure_plate.click_on");
    public static final SoundEvent STONE_PRESSURE_PLATE_CLICK_ON = f_12067_;
    public static final SoundEvent RAVAGER_ROAR = register("entity.ravager.roar");
    public static final SoundEvent f_12572_ = register("entity.villager.work_weaponsmith");
    public static final SoundEvent VILLAGER_WORK_WEAPONSMITH = f_12572_;
    public static final SoundEvent f_144205_ = register("entity.player.hurt_freeze");
    public static final SoundEvent PLAYER_HURT_FREEZE = f_144205_;
    public static final SoundEvent f_271165_ = register("block.amethyst_block.chime");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = f_271165_;

    public static final SoundEvent ARROW_HIT = register("entity.arrow.hit");
    public static final SoundEvent VILLAGER_YES = register("entity.villager.yes");
    public static final SoundEvent VILLAGER_NO = register("entity.villager.no");

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
    }
}
