/*
 * Registers attributes, spawn-placement rules and a capability for the mod's entities during mod
 * loading. Three independent static handlers each react to their own Forge lifecycle event and
 * share no state. The attribute handler pairs each entity type from ModEntities with a builder,
 * either from the entity's own class or from vanilla Horse and Cow. The spawn handler gives a
 * subset of those types a placement type, a heightmap and a spawn predicate, replacing any rule
 * already present. The capability handler makes AbilityCapability known to Forge.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.elmeno.mastersword.entity.custom.GrayFairyEntity;
import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.entity.custom.LeafFairyEntity;
import net.elmeno.mastersword.entity.custom.NeriFairyEntity;
import net.elmeno.mastersword.entity.custom.TaelFairyEntity;
import net.elmeno.mastersword.entity.custom.TatlFairyEntity;
import net.elmeno.mastersword.util.AbilityCapability;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bus MOD means these methods receive mod lifecycle events such as registration, not per-tick game
 * events.
 */
@Mod.EventBusSubscriber(modid = "mastersword", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityEvents
{
    /**
     * Runs once when Forge collects attribute suppliers; each put binds one entity type to the
     * attributes its instances are created with.
     */
    @SubscribeEvent
    public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
        // Nineteen fairy types, NAVI through SHEIKAH_FAIRY, share
        // BasePetFairyEntity.setAttributes, so a change there alters every one of them at once.
        event.put(ModEntities.NAVI.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.TATL.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.TAEL.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.CIELA.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.LEAF.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.NERI.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.WHITE_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.GRAY_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.BLACK_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.ORANGE_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.LIME_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.GREEN_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.CYAN_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.PURPLE_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.MAGENTA_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.BROWN_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.GOLDEN_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.DARK_FAIRY.get(), BasePetFairyEntity.setAttributes());
        event.put(ModEntities.SHEIKAH_FAIRY.get(), BasePetFairyEntity.setAttributes());
        // HEALING_FAIRY is the only small fairy given its own builder instead of the shared
        // pet-fairy one.
        event.put(ModEntities.HEALING_FAIRY.get(), HealingFairyEntity.setAttributes());
        // OCARINAHORSE and LON_LON_COW reuse the vanilla Horse and Cow builders, and like
        // GORON_MERCHANT they call m_22265_ on the builder, while the setAttributes entries are
        // passed in as returned.
        event.put(ModEntities.OCARINAHORSE.get(), Horse.m_30627_().m_22265_());
        event.put(ModEntities.BOMBCHU.get(), BombchuEntity.setAttributes());
        event.put(ModEntities.LON_LON_COW.get(), Cow.m_28307_().m_22265_());
        event.put(ModEntities.GORON_MERCHANT.get(), GoronMerchantEntity.createAttributes().m_22265_());
        // GREAT_FAIRY gets its own builder, separate from the shared pet-fairy one.
        event.put(ModEntities.GREAT_FAIRY.get(), GreatFairyEntity.setAttributes());
    }

    /**
     * Only the types listed below get a natural spawn rule here; CIELA, GOLDEN_FAIRY, DARK_FAIRY,
     * SHEIKAH_FAIRY, OCARINAHORSE, BOMBCHU, GORON_MERCHANT and GREAT_FAIRY get none from this
     * handler.
     */
    @SubscribeEvent
    public static void entitySpawnRestriction(SpawnPlacementRegisterEvent event) {

        // Operation.REPLACE discards any predicate already registered for the type instead of
        // combining with it through AND or OR, so the predicate given here is the whole check.
        event.register(ModEntities.HEALING_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HealingFairyEntity::canHealingFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);

        // NAVI and the plain colour fairies share BasePetFairyEntity::canFairySpawn, while TATL,
        // TAEL, NERI, LEAF, GRAY_FAIRY and HEALING_FAIRY each have a predicate of their own.
        event.register(ModEntities.NAVI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.TATL.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                TatlFairyEntity::canTatlSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.TAEL.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                TaelFairyEntity::canTaelSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.NERI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NeriFairyEntity::canNeriSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // LEAF uses NO_RESTRICTIONS instead of ON_GROUND, so no ground position is required and
        // canLeafSpawn alone decides.
        event.register(ModEntities.LEAF.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                LeafFairyEntity::canLeafSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.WHITE_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // GRAY_FAIRY is the other type placed with NO_RESTRICTIONS; every remaining entry needs a
        // ground position.
        event.register(ModEntities.GRAY_FAIRY.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                GrayFairyEntity::canGraySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.BLACK_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.ORANGE_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.LIME_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.GREEN_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.CYAN_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.PURPLE_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.MAGENTA_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.BROWN_FAIRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BasePetFairyEntity::canFairySpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // The cow takes the spawn predicate inherited from Animal, unlike the fairies, which use
        // predicates from their own classes.
        event.register(ModEntities.LON_LON_COW.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::m_218104_, SpawnPlacementRegisterEvent.Operation.REPLACE);

    }

    /**
     * Registering the class lets Forge build the capability token that AbilityCapability's users
     * look up.
     */
    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(AbilityCapability.class);
    }
}
