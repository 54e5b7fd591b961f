// Stand-in for Minecraft 1.20.1 net.minecraft.core.HolderSet: a list of holders (direct or named by a tag).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();
    int size();
    Holder<T> get(int index);
    boolean contains(Holder<T> holder);
    Optional<TagKey<T>> unwrapKey();

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }
    static <T> Direct<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(new ArrayList<>(holders)); }
    @SafeVarargs
    static <E, T> Direct<T> direct(Function<E, Holder<T>> mapper, E... values) {
        List<Holder<T>> list = new ArrayList<>();
        for (E e : values) list.add(mapper.apply(e));
        return new Direct<>(list);
    }
    @SafeVarargs
    static <T> Direct<T> m_205809_(Holder<T>... holders) { return direct(holders); }
    static <T> Direct<T> m_205800_(List<? extends Holder<T>> holders) { return direct(holders); }
    static <T> Direct<T> empty() { return new Direct<>(List.of()); }

    abstract class ListBacked<T> implements HolderSet<T> {
        protected abstract List<Holder<T>> contents();
        @Override public int size() { return contents().size(); }
        @Override public Holder<T> get(int i) { return contents().get(i); }
        @Override public Stream<Holder<T>> stream() { return contents().stream(); }
        @Override public Iterator<Holder<T>> iterator() { return contents().iterator(); }
        @Override public boolean contains(Holder<T> h) { return contents().contains(h); }
    }

    class Direct<T> extends ListBacked<T> {
        private final List<Holder<T>> contents;
        Direct(List<Holder<T>> contents) { this.contents = List.copyOf(contents); }
        @Override protected List<Holder<T>> contents() { return contents; }
        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public String toString() { return "DirectSet[" + contents + "]"; }
    }

    /**
     * contains is inherited from ListBacked and checks list membership. Minecraft's named set asks
     * the holder whether it carries the tag, so a direct holder placed in the list matches here
     * but never in Minecraft.
     */
    class Named<T> extends ListBacked<T> {
        private final TagKey<T> key;
        private List<Holder<T>> contents;
        public Named(TagKey<T> key, List<Holder<T>> contents) { this.key = key; this.contents = List.copyOf(contents); }
        public TagKey<T> key() { return key; }
        void bind(List<Holder<T>> contents) { this.contents = List.copyOf(contents); }
        @Override protected List<Holder<T>> contents() { return contents; }
        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public String toString() { return "NamedSet(" + key + ")[" + contents + "]"; }
    }
}
