/*
 * Declares the mod's entity types, each as a RegistryObject handle that Forge fills from a
 * supplier when the entity-type registry event fires. All fields share the ENTITY_TYPES
 * DeferredRegister, which collects the suppliers as the static fields initialize. register must
 * attach that DeferredRegister to the mod event bus before the event fires; if it doesn't, no type
 * is built and the handles stay empty. Other code should read a handle only after registration,
 * because calling get on an unfilled RegistryObject throws. Each entry pairs a registry path in
 * the mastersword namespace with a constructor reference, a MobCategory and builder calls.
 */
package net.elmeno.mastersword.entity;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.elmeno.mastersword.entity.custom.BoomerangProjectileEntity;
import net.elmeno.mastersword.entity.custom.CielaFairyEntity;
import net.elmeno.mastersword.entity.custom.DarkFairyEntity;
import net.elmeno.mastersword.entity.custom.EndershotHookProjectileEntity;
import net.elmeno.mastersword.entity.custom.FairyArrowEntity;
import net.elmeno.mastersword.entity.custom.FireRodProjectileEntity;
import net.elmeno.mastersword.entity.custom.GoldenFairyEntity;
import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.elmeno.mastersword.entity.custom.GrayFairyEntity;
import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.elmeno.mastersword.entity.custom.HypershotHookProjectileEntity;
import net.elmeno.mastersword.entity.custom.IceRodProjectileEntity;
import net.elmeno.mastersword.entity.custom.LeafFairyEntity;
import net.elmeno.mastersword.entity.custom.LonLonCowEntity;
import net.elmeno.mastersword.entity.custom.MagicBoomerangProjectileEntity;
import net.elmeno.mastersword.entity.custom.NaviFairyEntity;
import net.elmeno.mastersword.entity.custom.NeriFairyEntity;
import net.elmeno.mastersword.entity.custom.OcarinaHorseEntity;
import net.elmeno.mastersword.entity.custom.SheikahFairyEntity;
import net.elmeno.mastersword.entity.custom.SwordBeamProjectileEntity;
import net.elmeno.mastersword.entity.custom.TaelFairyEntity;
import net.elmeno.mastersword.entity.custom.TatlFairyEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, so every handle exists once for the whole game and is shared by all
 * callers.
 */
public class ModEntities {
    /**
     * Each path given to ENTITY_TYPES.register becomes an id in this namespace, so "navi" becomes
     * mastersword:navi. Forge rejects a second registration under the same path on this
     * DeferredRegister, so each path in this class has to stay unique.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mastersword");

    /**
     * The lambda delays building the type until the registry event, so nothing is constructed
     * while the class loads. The string built for m_20712_ is "mastersword:navi", because
     * ResourceLocation.toString joins the namespace and the path with a colon.
     */
    public static final RegistryObject<EntityType<NaviFairyEntity>> NAVI =
            ENTITY_TYPES.register("navi",
                    () -> EntityType.Builder.m_20704_(NaviFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "navi").toString()));

    public static final RegistryObject<EntityType<TatlFairyEntity>> TATL =
            ENTITY_TYPES.register("tatl",
                    () -> EntityType.Builder.m_20704_(TatlFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "tatl").toString()));

    public static final RegistryObject<EntityType<TaelFairyEntity>> TAEL =
            ENTITY_TYPES.register("tael",
                    () -> EntityType.Builder.m_20704_(TaelFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "tael").toString()));

    public static final RegistryObject<EntityType<CielaFairyEntity>> CIELA =
            ENTITY_TYPES.register("ciela",
                    () -> EntityType.Builder.m_20704_(CielaFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "ciela").toString()));

    /**
     * LEAF and NERI use MobCategory.MONSTER while NAVI, TATL, TAEL and CIELA use CREATURE. The
     * category chosen here decides which vanilla spawn grouping the type is counted in.
     */
    public static final RegistryObject<EntityType<LeafFairyEntity>> LEAF =
            ENTITY_TYPES.register("leaf",
                    () -> EntityType.Builder.m_20704_(LeafFairyEntity::new, MobCategory.MONSTER)
                            .m_20712_(new ResourceLocation("mastersword", "leaf").toString()));

    public static final RegistryObject<EntityType<NeriFairyEntity>> NERI =
            ENTITY_TYPES.register("neri",
                    () -> EntityType.Builder.m_20704_(NeriFairyEntity::new, MobCategory.MONSTER)
                            .m_20712_(new ResourceLocation("mastersword", "neri").toString()));

    /**
     * Several fields reuse BasePetFairyEntity::new, so the Java class alone cannot tell these
     * fairies apart. The factory receives the specific EntityType it was registered under, so code
     * that needs to know the colour has to compare against these handles.
     */
    public static final RegistryObject<EntityType<BasePetFairyEntity>> WHITE_FAIRY =
            ENTITY_TYPES.register("white_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.MONSTER)
                            .m_20712_(new ResourceLocation("mastersword", "white_fairy").toString()));

    /**
     * Uses MONSTER, as do WHITE_FAIRY, BLACK_FAIRY and PURPLE_FAIRY. The other coloured fairies
     * use CREATURE.
     */
    public static final RegistryObject<EntityType<GrayFairyEntity>> GRAY_FAIRY =
            ENTITY_TYPES.register("gray_fairy",
                    () -> EntityType.Builder.m_20704_(GrayFairyEntity::new, MobCategory.MONSTER)
                            .m_20712_(new ResourceLocation("mastersword", "gray_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> BLACK_FAIRY =
            ENTITY_TYPES.register("black_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.MONSTER)
                            .m_20712_(new ResourceLocation("mastersword", "black_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> ORANGE_FAIRY =
            ENTITY_TYPES.register("orange_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "orange_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> LIME_FAIRY =
            ENTITY_TYPES.register("lime_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "lime_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> GREEN_FAIRY =
            ENTITY_TYPES.register("green_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "green_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> CYAN_FAIRY =
            ENTITY_TYPES.register("cyan_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "cyan_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> PURPLE_FAIRY =
            ENTITY_TYPES.register("purple_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.MONSTER)
                            .m_20712_(new ResourceLocation("mastersword", "purple_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> MAGENTA_FAIRY =
            ENTITY_TYPES.register("magenta_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "magenta_fairy").toString()));

    public static final RegistryObject<EntityType<BasePetFairyEntity>> BROWN_FAIRY =
            ENTITY_TYPES.register("brown_fairy",
                    () -> EntityType.Builder.m_20704_(BasePetFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "brown_fairy").toString()));

    public static final RegistryObject<EntityType<GoldenFairyEntity>> GOLDEN_FAIRY =
            ENTITY_TYPES.register("golden_fairy",
                    () -> EntityType.Builder.m_20704_(GoldenFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "golden_fairy").toString()));

    public static final RegistryObject<EntityType<DarkFairyEntity>> DARK_FAIRY =
            ENTITY_TYPES.register("dark_fairy",
                    () -> EntityType.Builder.m_20704_(DarkFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "dark_fairy").toString()));

    /**
     * SHEIKAH_FAIRY is the only entry whose chain adds m_20698_ before m_20712_; the other fairy
     * entries skip that call.
     */
    public static final RegistryObject<EntityType<SheikahFairyEntity>> SHEIKAH_FAIRY =
            ENTITY_TYPES.register("sheikah_fairy",
                    () -> EntityType.Builder.m_20704_(SheikahFairyEntity::new, MobCategory.CREATURE).m_20698_()
                            .m_20712_(new ResourceLocation("mastersword", "sheikah_fairy").toString()));

    public static final RegistryObject<EntityType<HealingFairyEntity>> HEALING_FAIRY =
            ENTITY_TYPES.register("healing_fairy",
                    () -> EntityType.Builder.m_20704_(HealingFairyEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "healing_fairy").toString()));

    /**
     * The two floats passed to m_20699_ are specific to this type. Entries that never call
     * m_20699_ keep whatever the builder starts with.
     */
    public static final RegistryObject<EntityType<OcarinaHorseEntity>> OCARINAHORSE =
            ENTITY_TYPES.register("ocarinahorse",
                    () -> EntityType.Builder.m_20704_(OcarinaHorseEntity::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F)
                            .m_20712_(new ResourceLocation("mastersword", "ocarinahorse").toString()));

    /**
     * The explicit type argument on m_20704_ pins the builder to SwordBeamProjectileEntity so it
     * matches the field's generic type. Unlike the fairy entries, the string given to m_20712_
     * here is the bare path, without the mastersword namespace.
     */
    public static final RegistryObject<EntityType<SwordBeamProjectileEntity>> SWORDBEAM =
            ENTITY_TYPES.register("swordbeam",
                    () -> EntityType.Builder.<SwordBeamProjectileEntity>m_20704_(SwordBeamProjectileEntity::new, MobCategory.MISC)
                            .m_20712_("swordbeam"));

    /**
     * Like the other MISC projectiles, FIRE_ROD_PROJECTILE passes its plain registry path to
     * m_20712_ instead of a namespaced string.
     */
    public static final RegistryObject<EntityType<FireRodProjectileEntity>> FIRE_ROD_PROJECTILE =
            ENTITY_TYPES.register("fire_rod_projectile",
                    () -> EntityType.Builder.<FireRodProjectileEntity>m_20704_(FireRodProjectileEntity::new, MobCategory.MISC)
                            .m_20712_("fire_rod_projectile"));

    public static final RegistryObject<EntityType<IceRodProjectileEntity>> ICE_ROD_PROJECTILE =
            ENTITY_TYPES.register("ice_rod_projectile",
                    () -> EntityType.Builder.<IceRodProjectileEntity>m_20704_(IceRodProjectileEntity::new, MobCategory.MISC)
                            .m_20712_("ice_rod_projectile"));

    /**
     * The registry path is "boomerang_projectile_entity", and lookups by id use that path. The
     * string passed to m_20712_ is "mastersword:boomerang", so the two names differ for this
     * entry.
     */
    public static final RegistryObject<EntityType<BoomerangProjectileEntity>> BOOMERANG =
             ENTITY_TYPES.register("boomerang_projectile_entity",
                     () -> EntityType.Builder.<BoomerangProjectileEntity>m_20704_(BoomerangProjectileEntity::new, MobCategory.MISC)
                             .m_20699_(0.6F,0.7F).m_20702_(4).m_20717_(20)
                             .m_20712_(new ResourceLocation("mastersword", "boomerang").toString()));

    /**
     * MAGIC_BOOMERANG repeats BOOMERANG's chain with the same arguments: 0.6F and 0.7F for
     * m_20699_, 4 for m_20702_ and 20 for m_20717_. A change to one of these entries does not
     * carry over to the other.
     */
    public static final RegistryObject<EntityType<MagicBoomerangProjectileEntity>> MAGIC_BOOMERANG =
            ENTITY_TYPES.register("magic_boomerang_projectile_entity",
                    () -> EntityType.Builder.<MagicBoomerangProjectileEntity>m_20704_(MagicBoomerangProjectileEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F,0.7F).m_20702_(4).m_20717_(20)
                            .m_20712_(new ResourceLocation("mastersword", "magic_boomerang").toString()));

    public static final RegistryObject<EntityType<FairyArrowEntity>> FAIRY_ARROW =
            ENTITY_TYPES.register("fairy_arrow",
                    () -> EntityType.Builder.<FairyArrowEntity>m_20704_(FairyArrowEntity::new, MobCategory.MISC)
                            .m_20712_("fairy_arrow"));

    /**
     * BOMBCHU is registered under CREATURE, not MISC, even though the constructor-reference style
     * matches the fairy entries rather than the projectiles.
     */
    public static final RegistryObject<EntityType<BombchuEntity>> BOMBCHU =
            ENTITY_TYPES.register("bombchu",
                    () -> EntityType.Builder.m_20704_(BombchuEntity::new, MobCategory.CREATURE)
                            .m_20712_(new ResourceLocation("mastersword", "bombchu").toString()));

    /**
     * The three hook entries (hookshot, endershot, hypershot) share the same MISC setup and pass
     * their bare paths to m_20712_. Each has its own handle, so a class that checks "is this a
     * hook" must test all three.
     */
    public static final RegistryObject<EntityType<HookshotHookProjectileEntity>> HOOKSHOT_HOOK =
            ENTITY_TYPES.register("hookshot_hook",
                    () -> EntityType.Builder.<HookshotHookProjectileEntity>m_20704_(HookshotHookProjectileEntity::new, MobCategory.MISC)
                            .m_20712_("hookshot_hook"));

    public static final RegistryObject<EntityType<EndershotHookProjectileEntity>> ENDERSHOT_HOOK =
            ENTITY_TYPES.register("endershot_hook",
                    () -> EntityType.Builder.<EndershotHookProjectileEntity>m_20704_(EndershotHookProjectileEntity::new, MobCategory.MISC)
                            .m_20712_("endershot_hook"));

    public static final RegistryObject<EntityType<HypershotHookProjectileEntity>> HYPERSHOT_HOOK =
            ENTITY_TYPES.register("hypershot_hook",
                    () -> EntityType.Builder.<HypershotHookProjectileEntity>m_20704_(HypershotHookProjectileEntity::new, MobCategory.MISC)
                            .m_20712_("hypershot_hook"));

    /**
     * Besides the horse, LON_LON_COW is the only living entity type here with its own m_20699_
     * values.
     */
    public static final RegistryObject<EntityType<LonLonCowEntity>> LON_LON_COW =
            ENTITY_TYPES.register("lon_lon_cow",
                    () -> EntityType.Builder.m_20704_(LonLonCowEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.9F, 1.4F)
                            .m_20712_(new ResourceLocation("mastersword", "lon_lon_cow").toString()));

    /**
     * GORON_MERCHANT and GREAT_FAIRY are living entities registered under MISC, and they pass
     * unprefixed strings to m_20712_.
     */
    public static final RegistryObject<EntityType<GoronMerchantEntity>> GORON_MERCHANT =
            ENTITY_TYPES.register("goron_merchant",
                    () -> EntityType.Builder.m_20704_(GoronMerchantEntity::new, MobCategory.MISC)
                            .m_20712_("goron_merchant"));

    public static final RegistryObject<EntityType<GreatFairyEntity>> GREAT_FAIRY =
            ENTITY_TYPES.register("great_fairy",
                    () -> EntityType.Builder.m_20704_(GreatFairyEntity::new, MobCategory.MISC)
                            .m_20712_("great_fairy"));

    /**
     * Call this once, with the mod event bus, during mod construction. The static fields above are
     * already initialized by then because referencing ENTITY_TYPES loads this class.
     */
    public static void register(IEventBus eventBus) {
        // Forge throws if the same DeferredRegister is attached to a second bus, so calling
        // register twice fails instead of registering twice.
        ENTITY_TYPES.register(eventBus);
    }

}
