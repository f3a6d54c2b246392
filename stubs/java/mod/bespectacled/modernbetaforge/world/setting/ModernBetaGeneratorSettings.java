// Stand-in for the host mod's world generator settings: the fields called, read from and written
// to JSON, with every registered add-on setting.
package mod.bespectacled.modernbetaforge.world.setting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import mod.bespectacled.modernbetaforge.api.property.StringProperty;
import mod.bespectacled.modernbetaforge.api.registry.ModernBetaRegistries;

import net.minecraft.util.ResourceLocation;

public class ModernBetaGeneratorSettings {
    public final String biomeSource;
    public final boolean replaceBeachBiomes;
    public final boolean replaceOceanBiomes;
    public final boolean replaceRiverBiomes;
    public final Map<ResourceLocation, StringProperty> customProperties;

    private ModernBetaGeneratorSettings(Factory factory) {
        this.biomeSource = factory.biomeSource;
        this.replaceBeachBiomes = factory.replaceBeachBiomes;
        this.replaceOceanBiomes = factory.replaceOceanBiomes;
        this.replaceRiverBiomes = factory.replaceRiverBiomes;
        this.customProperties = factory.customProperties;
    }

    public static class Factory {
        private static final Gson GSON = new Gson();

        public String biomeSource = "modernbetaforge:beta";
        public boolean replaceBeachBiomes = true;
        public boolean replaceOceanBiomes = true;
        public boolean replaceRiverBiomes = true;
        /** Each add-on setting, stored in the JSON under its key */
        public final transient Map<ResourceLocation, StringProperty> customProperties = new LinkedHashMap<>();

        /**
         * Missing fields, and an empty string, give the defaults.
         */
        public static Factory jsonToFactory(String string) {
            JsonObject json = string.isEmpty() ? new JsonObject() : new JsonParser().parse(string).getAsJsonObject();
            Factory factory = GSON.fromJson(json, Factory.class);

            for (ResourceLocation key : ModernBetaRegistries.PROPERTY.getKeys()) {
                String value = json.has(key.toString())
                    ? json.get(key.toString()).getAsString()
                    : ModernBetaRegistries.PROPERTY.getValue(key).getValue();

                factory.customProperties.put(key, new StringProperty(value));
            }

            return factory;
        }

        public ModernBetaGeneratorSettings build() {
            return new ModernBetaGeneratorSettings(this);
        }

        @Override
        public String toString() {
            JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
            this.customProperties.forEach((key, property) -> json.addProperty(key.toString(), property.getValue()));

            return json.toString();
        }
    }
}
