// Stand-in for Forge 1.20.1 net.minecraftforge.event.AddPackFindersEvent: lets mods add pack sources for a pack type (mod bus); also NeoForge's addPackFinders, which offers a pack inside the mod's file (the stand-in does not open it).
package net.minecraftforge.event;

import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType;
    private final Consumer<RepositorySource> sources;

    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) {
        this.packType = packType;
        this.sources = sources;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.accept(source);
    }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packName, PackSource packSource,
                               boolean alwaysActive, Pack.Position packPosition) {
        if (getPackType() != packType) return;
        Pack pack = new Pack(new PackLocationInfo("mod/" + packLocation, packName, packSource, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(Path.of(packLocation.getPath())), new Pack.Metadata(packName, 0),
                new PackSelectionConfig(alwaysActive, packPosition, false));
        addRepositorySource(onLoad -> onLoad.accept(pack));
    }

    public PackType getPackType() {
        return packType;
    }
}
