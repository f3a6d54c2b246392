// Stand-in for the host mod's registry: entries by name, on the Forge registry stand-in.
package mod.bespectacled.modernbetaforge.api.registry;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class ModernBetaRegistry<T> extends ForgeRegistry<T> {
    public T get(String key) {
        return this.getValue(new ResourceLocation(key));
    }
}
