// Stand-in for Forge's registry: entries by name, in the order registered; not the real class.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(ResourceLocation key, V value) {
        this.entries.put(key, value);
    }

    public V getValue(ResourceLocation key) {
        return this.entries.get(key);
    }

    public Set<ResourceLocation> getKeys() {
        return this.entries.keySet();
    }
}
