// Stand-in for Forge 1.20.1 net.minecraftforge.fml.ModLoader: loads one @Mod class in-process (once per JVM; later calls return the same loader) and fires the loading events in order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.AccessorMixins;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public class ModLoader {
    private static final List<String> VANILLA_ORDER = List.of(
            "sound_event", "fluid", "mob_effect", "block", "enchantment", "entity_type", "item", "particle_type",
            "block_entity_type", "potion", "painting_variant", "menu", "recipe_type", "recipe_serializer", "attribute",
            "stat_type", "villager_type", "point_of_interest_type", "villager_profession", "memory_module_type",
            "sensor_type", "activity", "creative_mode_tab", "worldgen/structure_type", "worldgen/structure_piece");
    private static final Set<ResourceKey<? extends Registry<?>>> NOTED = new LinkedHashSet<>();
    private static final Map<Class<?>, ModLoader> LOADED = new HashMap<>();

    private final String modId;
    private final IEventBus modEventBus;
    private final Object modInstance;
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
    private final Map<EntityType<?>, SpawnPlacementRegisterEvent.Entry> spawnPlacements = new LinkedHashMap<>();
    private boolean registriesFired;
    private boolean commonSetupDone;
    private boolean clientSetupDone;

    private ModLoader(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        this.modId = mod.value();
        this.modEventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modEventBus);
        FMLJavaModLoadingContext.setCurrent(context);
        ModLoadingContext.get().setActiveNamespace(modId);
        ModList.get().setLoaded(modId, true);
        // Forge finds the mod's mixin configs through its jar manifest (MixinConfigs); the build names it <modid>.mixins.json.
        AccessorMixins.load(modClass.getClassLoader(), modId + ".mixins.json");
        this.modInstance = instantiate(modClass, context);
        registerSubscribers(modClass);
        modEventBus.post(new RegisterCapabilitiesEvent());
    }

    public static synchronized ModLoader construct(Class<?> modClass) {
        ModLoader loaded = LOADED.get(modClass);
        if (loaded == null) {
            loaded = new ModLoader(modClass);
            LOADED.put(modClass, loaded);
        }
        return loaded;
    }

    public static void noteRegistry(ResourceKey<? extends Registry<?>> key) {
        synchronized (NOTED) {
            NOTED.add(key);
        }
    }

    private Object instantiate(Class<?> modClass, FMLJavaModLoadingContext context) {
        try {
            for (Constructor<?> c : modClass.getDeclaredConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                if (p.length == 1 && p[0] == FMLJavaModLoadingContext.class) {
                    c.setAccessible(true);
                    return c.newInstance(context);
                }
                if (p.length == 1 && p[0] == IEventBus.class) {
                    c.setAccessible(true);
                    return c.newInstance(modEventBus);
                }
            }
            Constructor<?> c = modClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException("Failed to construct mod " + modId, cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e);
        }
    }

    private void registerSubscribers(Class<?> modClass) {
        for (String name : classNamesInPackageTree(modClass)) {
            Class<?> cls;
            try {
                cls = Class.forName(name, false, modClass.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                System.err.println("[ModLoader] skipping " + name + ": " + e);
                continue;
            }
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(cls);
        }
    }

    private static List<String> classNamesInPackageTree(Class<?> modClass) {
        String pkg = modClass.getPackageName();
        String pkgPath = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                collect(root, root.resolve(pkgPath), names);
            } else {
                try (FileSystem fs = FileSystems.newFileSystem(root)) {
                    Path jarRoot = fs.getPath("/");
                    collect(jarRoot, jarRoot.resolve(pkgPath), names);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        names.sort(null);
        return names;
    }

    private static void collect(Path root, Path dir, List<String> out) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().equals("module-info.class"))
                    .forEach(p -> {
                        String rel = root.relativize(p).toString().replace('\\', '/');
                        out.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
                    });
        }
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }

    public Object getModInstance() {
        return modInstance;
    }

    public synchronized ModLoader fireRegistries() {
        if (registriesFired) return this;
        registriesFired = true;
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>();
        for (String name : VANILLA_ORDER) order.add(ResourceKey.createRegistryKey(new ResourceLocation(name)));
        synchronized (NOTED) {
            for (ResourceKey<? extends Registry<?>> key : NOTED) if (!order.contains(key)) order.add(key);
        }
        for (ResourceKey<? extends Registry<?>> key : order) {
            fireRegistry(key);
        }
        modEventBus.post(new EntityAttributeCreationEvent(attributes));
        ForgeHooks.setAttributes(attributes);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fireRegistry(ResourceKey<? extends Registry<?>> key) {
        Registry<?> registry = RegistryManager.getRegistry((ResourceKey) key);
        modEventBus.post(new RegisterEvent(key, registry));
    }

    public ModLoader loadConfigs(Path configDir) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (!config.getModId().equals(modId)) continue;
            // Every config is loaded here from configDir, whatever its type. Forge loads SERVER
            // configs per world when a server starts, not at mod load.
            config.getSpec().load(configDir.resolve(config.getFileName()));
        }
        return this;
    }

    public synchronized ModLoader commonSetup() {
        if (commonSetupDone) return this;
        commonSetupDone = true;
        modEventBus.post(new FMLCommonSetupEvent());
        modEventBus.post(new SpawnPlacementRegisterEvent(spawnPlacements));
        spawnPlacements.forEach(SpawnPlacements::apply);
        return this;
    }

    public synchronized ModLoader clientSetup() {
        if (clientSetupDone) return this;
        clientSetupDone = true;
        modEventBus.post(new FMLClientSetupEvent());
        modEventBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modEventBus.post(new EntityRenderersEvent.RegisterRenderers());
        Minecraft mc = Minecraft.getInstance();
        modEventBus.post(new RegisterKeyMappingsEvent(mc.options));
        modEventBus.post(new RegisterGuiOverlaysEvent());
        modEventBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        return this;
    }

    /** A data run (Forge's runData): asks the mod for its providers (server and client data) and runs them into outputDir. */
    public ModLoader gatherData(Path outputDir) {
        DataGenerator generator = new DataGenerator(outputDir);
        modEventBus.post(new GatherDataEvent(generator, true, true));
        generator.run();
        return this;
    }

    public AddPackFindersEvent addPackFinders(PackType packType, Consumer<RepositorySource> sources) {
        AddPackFindersEvent event = new AddPackFindersEvent(packType, sources);
        modEventBus.post(event);
        return event;
    }

    public Map<EntityType<?>, SpawnPlacementRegisterEvent.Entry> getSpawnPlacements() {
        return spawnPlacements;
    }
}
