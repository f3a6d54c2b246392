// Stand-in for the game's ResourceLocation: a "domain:path" name, not the real class.
package net.minecraft.util;

/**
 * Holds a "domain:path" name and keeps its case, unlike the game's class, which lowercases both
 * parts.
 */
public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String name) {
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    /** getResourceDomain */
    public String func_110624_b() {
        return this.domain;
    }

    /** getResourcePath */
    public String func_110623_a() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && this.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return this.domain + ":" + this.path;
    }
}
