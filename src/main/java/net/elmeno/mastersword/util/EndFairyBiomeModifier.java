/*
 * A Forge biome modifier that, during the ADD phase, appends white, black and purple fairy spawns
 * to the MONSTER spawner list of each biome carrying the checked tag. Its codec reads no fields,
 * so every decoded instance behaves the same. codec() resolves through SERIALIZER, which looks up
 * the serializer registered as mastersword:end_fairy_spawns in the registry that BIOME_MODIFIERS
 * targets.
 */
package net.elmeno.mastersword.util;

import com.mojang.serialization.Codec;

import net.elmeno.mastersword.entity.ModEntities;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EndFairyBiomeModifier implements BiomeModifier {
    /**
     * A lookup handle, not a registration: get() resolves only once a codec has been registered
     * under this id.
     */
    private static final RegistryObject<Codec<? extends BiomeModifier>> SERIALIZER = RegistryObject.create(
            new ResourceLocation("mastersword", "end_fairy_spawns"), ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
            "mastersword");
    public static DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
            "mastersword");
    /**
     * Codec.unit reads no data and builds a fresh modifier for each decode.
     */
    public static Codec<EndFairyBiomeModifier> makeCodec() {
        return Codec.unit(EndFairyBiomeModifier::new);
    }

    @Override
    public void modify(Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // modify runs for each phase, so the phase test keeps the three entries from being added
        // again in other phases. Each entry has weight 1 and a group size of exactly 1.
        if (biome.m_203656_(BiomeTags.f_215818_)
                && phase == BiomeModifier.Phase.ADD) {
            // Add fairy spawns
            builder.getMobSpawnSettings().getSpawner(MobCategory.MONSTER).add(new MobSpawnSettings.SpawnerData((EntityType<?>) ModEntities.WHITE_FAIRY.get(), 1, 1, 1));
            builder.getMobSpawnSettings().getSpawner(MobCategory.MONSTER).add(new MobSpawnSettings.SpawnerData((EntityType<?>) ModEntities.BLACK_FAIRY.get(), 1, 1, 1));
            builder.getMobSpawnSettings().getSpawner(MobCategory.MONSTER).add(new MobSpawnSettings.SpawnerData((EntityType<?>) ModEntities.PURPLE_FAIRY.get(), 1, 1, 1));
        }
    }

    @Override public Codec<? extends BiomeModifier> codec() {
        return SERIALIZER.get();
    }

}
