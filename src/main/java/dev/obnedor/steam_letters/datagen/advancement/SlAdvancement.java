/*
 * Defines the mod's advancement tree as a set of id constants and builds each entry with
 * SlAdvancementBuilder. addAdvancement attaches the tin nugget and bronze ingot entries under
 * Create advancements, then hangs the mod's own entries off those by id, so the constants double
 * as parent references. titleKey and descKey derive the translation keys that the builder uses for
 * its default title and description.
 */
package dev.obnedor.steam_letters.datagen.advancement;

import com.tterrag.registrate.providers.RegistrateAdvancementProvider;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.tags.SlItemTags;

import lombok.experimental.UtilityClass;

/**
 * 进度表
 */
@UtilityClass
public final class SlAdvancement {
    // 锡
    public static final String TIN_NUGGET = "tin_nugget";

    // 青铜
    public static final String BRONZE_INGOT = "bronze_ingot";
    public static final String SOLID_BURNER = "solid_burner";
    public static final String FLUID_BURNER = "fluid_burner";
    public static final String SOLAR_BOILER = "solar_boiler";
    public static final String BOILER = "boiler";
    public static final String STEAM_FLYWHEEL = "steam_flywheel";
    public static final String STEAM_ENGINE = "steam_engine";
    public static final String STEAM_CONTAINER = "steam_container";
    public static final String STEAM_PUMP = "steam_pump";
    public static final String STEAM_SAW = "steam_saw";
    public static final String STEAM_HAMMER = "steam_hammer";
    public static final String STEAM_MIXER = "steam_mixer";

    public static final String STEAM_MECHANISM = "steam_mechanism";
    public static final String SH_STEAM_COMPONENT = "sh_steam_component";

    /**
     * Declares the Create-parented entries before the mod's own branch, which refers to
     * bronze_ingot.
     */
    public static void addAdvancement(RegistrateAdvancementProvider provider) {
        addCreateChildren(provider);
        addModChildren(provider);
    }

    // 挂在 Create 进度下的部分
    private static void addCreateChildren(RegistrateAdvancementProvider provider) {
        // Tin nugget sits under Create's millstone advancement and bronze ingot under its burner
        // advancement. Both are granted when an item from the matching tag enters the inventory.
        SlAdvancementBuilder.create(TIN_NUGGET).parent(SlApis.loadCreate("millstone")).icon(SlMaterials.TIN_NUGGET).requires(SlItemTags.TIN_NUGGET).save(provider);
        SlAdvancementBuilder.create(BRONZE_INGOT).parent(SlApis.loadCreate("burner")).icon(SlMaterials.BRONZE_INGOT).requires(SlItemTags.BRONZE_INGOT).save(provider);
    }

    // 添加 MOD 的进度段落
    private static void addModChildren(RegistrateAdvancementProvider provider) {
        // Parent names resolve through SlApis.loadResource. BRONZE_INGOT roots the four heat
        // sources, BOILER leads to the flywheel, engine, container, pump and mechanism, and
        // STEAM_FLYWHEEL leads to the saw, hammer and mixer.
        SlAdvancementBuilder.create(SOLID_BURNER).parent(BRONZE_INGOT).icon(SlBlocks.BRONZE_SOLID_BURNER).requires(SlItemTags.STEAM_SOLID_BURNER).save(provider);
        SlAdvancementBuilder.create(FLUID_BURNER).parent(BRONZE_INGOT).icon(SlBlocks.BRONZE_FLUID_BURNER).requires(SlItemTags.STEAM_FLUID_BURNER).save(provider);
        SlAdvancementBuilder.create(SOLAR_BOILER).parent(BRONZE_INGOT).icon(SlBlocks.BRONZE_SOLAR_BOILER).requires(SlItemTags.STEAM_SOLAR_BOILER).save(provider);
        SlAdvancementBuilder.create(BOILER).parent(BRONZE_INGOT).icon(SlBlocks.BRONZE_BOILER).requires(SlItemTags.STEAM_BOILER).save(provider);
        SlAdvancementBuilder.create(STEAM_FLYWHEEL).parent(BOILER).icon(SlBlocks.BRONZE_STEAM_FLYWHEEL).requires(SlItemTags.STEAM_FLYWHEEL).save(provider);
        SlAdvancementBuilder.create(STEAM_ENGINE).parent(BOILER).icon(SlBlocks.BRONZE_STEAM_ENGINE).requires(SlItemTags.STEAM_ENGINE).save(provider);
        SlAdvancementBuilder.create(STEAM_CONTAINER).parent(BOILER).icon(SlItems.SEALED_STEAM_CONTAINER).requires(SlItemTags.STEAM_CONTAINER).save(provider);
        SlAdvancementBuilder.create(STEAM_PUMP).parent(BOILER).icon(SlBlocks.BRONZE_STEAM_PUMP).requires(SlItemTags.BRONZE_STEAM_PUMP).save(provider);
        SlAdvancementBuilder.create(STEAM_SAW).parent(STEAM_FLYWHEEL).icon(SlBlocks.STEAM_SAW).requires(SlItemTags.STEAM_SAW).save(provider);
        SlAdvancementBuilder.create(STEAM_HAMMER).parent(STEAM_FLYWHEEL).icon(SlBlocks.STEAM_HAMMER).requires(SlItemTags.STEAM_HAMMER).save(provider);
        SlAdvancementBuilder.create(STEAM_MIXER).parent(STEAM_FLYWHEEL).icon(SlBlocks.STEAM_MIXER).requires(SlItemTags.STEAM_MIXER).save(provider);

        // These two entries require the specific item rather than an item tag, and
        // sh_steam_component chains under steam_mechanism.
        SlAdvancementBuilder.create(STEAM_MECHANISM).parent(BOILER).icon(SlItems.STEAM_MECHANISM).requires(SlItems.STEAM_MECHANISM).save(provider);
        SlAdvancementBuilder.create(SH_STEAM_COMPONENT).parent(STEAM_MECHANISM).icon(SlItems.SH_STEAM_COMPONENT).requires(SlItems.SH_STEAM_COMPONENT).save(provider);
    }

    /**
     * Builds "advancement.steam_letters.<id>"; for example, titleKey("boiler") gives
     * advancement.steam_letters.boiler.
     */
    public static String titleKey(String id) {
        return String.format("advancement.%s.%s", "steam_letters", id);
    }

    /**
     * Appends ".desc" to the title key, so descKey("boiler") gives
     * advancement.steam_letters.boiler.desc.
     */
    public static String descKey(String id) {
        return titleKey(id) + ".desc";
    }
}
