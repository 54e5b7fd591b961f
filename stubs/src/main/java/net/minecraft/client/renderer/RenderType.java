// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.RenderType: named render types, one per (kind, texture), from the vanilla factories.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        super(name);
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(texture == null ? name : name + "[" + texture + "]", key -> new RenderType(name, texture));
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }

    public static RenderType solid() {
        return of("solid", null);
    }

    public static RenderType cutoutMipped() {
        return of("cutout_mipped", null);
    }

    public static RenderType cutout() {
        return of("cutout", null);
    }

    public static RenderType translucent() {
        return of("translucent", null);
    }

    public static RenderType m_110466_() {
        return translucent();
    }

    public static RenderType entitySolid(ResourceLocation texture) {
        return of("entity_solid", texture);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return of("entity_cutout", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return entityCutoutNoCull(texture);
    }

    /**
     * The outline flag is ignored; in the game it decides whether the type also draws into the
     * entity outline.
     */
    public static RenderType entityCutoutNoCull(ResourceLocation texture, boolean outline) {
        return entityCutoutNoCull(texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return of("entity_translucent", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return entityTranslucent(texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture, boolean outline) {
        return entityTranslucent(texture);
    }

    public static RenderType entityTranslucentCull(ResourceLocation texture) {
        return of("entity_translucent_cull", texture);
    }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
        return of("item_entity_translucent_cull", texture);
    }

    public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
        return of("entity_translucent_emissive", texture);
    }

    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return of("armor_cutout_no_cull", texture);
    }

    public static RenderType eyes(ResourceLocation texture) {
        return of("eyes", texture);
    }

    /**
     * The u and v offsets are ignored; the game scrolls the texture by them.
     */
    public static RenderType energySwirl(ResourceLocation texture, float u, float v) {
        return of("energy_swirl", texture);
    }

    public static RenderType lines() {
        return of("lines", null);
    }
}
