package mod.bespectacled.modernbetavoronoi.world.setting;

import mod.bespectacled.modernbetavoronoi.ModernBetaVoronoi;

import net.minecraft.util.ResourceLocation;

public class SettingTags {
    /**
     * The serialized points, compressed and stored as Base64 text.
     */
    public static final ResourceLocation BIOME_MAP = new ResourceLocation(ModernBetaVoronoi.MODID, "biomeMap");
}
