// Stand-in for Forge 1.20.1 net.minecraftforge.event.AddPackFindersEvent: lets mods add pack sources for a pack type (mod bus); also NeoForge's addPackFinders, recorded.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    public record BuiltinPack(ResourceLocation packLocation, PackType packType, Component packName, PackSource packSource,
                              boolean alwaysActive, Pack.Position packPosition) {
    }

    private final PackType packType;
    private final Consumer<RepositorySource> sources;
    private final List<BuiltinPack> builtinPacks = new ArrayList<>();

    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) {
        this.packType = packType;
        this.sources = sources;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.accept(source);
    }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packName, PackSource packSource,
                               boolean alwaysActive, Pack.Position packPosition) {
        if (getPackType() == packType) {
            builtinPacks.add(new BuiltinPack(packLocation, packType, packName, packSource, alwaysActive, packPosition));
        }
    }

    public List<BuiltinPack> getBuiltinPacks() {
        return Collections.unmodifiableList(builtinPacks);
    }

    public PackType getPackType() {
        return packType;
    }
}
