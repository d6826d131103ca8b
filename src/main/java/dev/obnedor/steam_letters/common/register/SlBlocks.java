/*
 * Registers the mod's blocks and their block items through the shared Registrate instance, each as
 * a static final entry created when the class is first initialized. Most chains set the item and
 * its model between item() and build(), then the block's base properties, mining tags, blockstate
 * generator and English name before register(). The steam blocks go through dedicated builders on
 * REGISTRATE that take numeric settings such as capacity, production, heat and consumption before
 * the common calls. SlBlockEntities points its block entity types at these fields.
 */
package dev.obnedor.steam_letters.common.register;

import static com.simibubi.create.api.behaviour.movement.MovementBehaviour.movementBehaviour;

import com.simibubi.create.AllTags.AllBlockTags;
import com.simibubi.create.AllTags.AllItemTags;
import com.simibubi.create.content.decoration.encasing.CasingBlock;
import com.simibubi.create.content.kinetics.saw.SawMovementBehaviour;
import com.simibubi.create.content.processing.AssemblyOperatorBlockItem;
import com.simibubi.create.content.processing.basin.BasinMovementBehaviour;
import com.simibubi.create.foundation.data.BuilderTransformers;
import com.simibubi.create.foundation.data.SharedProperties;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.SlStress;
import dev.obnedor.steam_letters.api.item.SteamBlockItem;
import dev.obnedor.steam_letters.client.models.ItemModelGen;
import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutBlock;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlock;
import dev.obnedor.steam_letters.common.block.bronze_depot.BronzeDepotBlock;
import dev.obnedor.steam_letters.common.block.burner.FluidBurnerBlock;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlock;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlock;
import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerBlock;
import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerBlock;
import dev.obnedor.steam_letters.common.block.steam_pump.BronzeSteamPumpBlock;
import dev.obnedor.steam_letters.common.block.steam_saw.SteamSawBlock;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.SoundType;
import net.neoforged.neoforge.common.Tags;

public class SlBlocks {
    /**
     * item() opens a nested item builder; model and item tags apply to the item until build()
     * returns to the block builder. NEEDS_WOOD_TOOL means a wooden pickaxe or better can mine the
     * basin and depot, while the blocks below need stone tools or better. WRENCH_PICKUP is
     * Create's tag for blocks a wrench can pick up. The onRegister hook attaches Create's basin
     * movement behaviour once the block is registered, which is used when the block is carried on
     * a contraption.
     */
    public static final BlockEntry<BronzeBasinBlock> BRONZE_BASIN =
            SlApis.REGISTRATE.block("bronze_basin", BronzeBasinBlock::new)
            .item()
            .model(ItemModelGen.withModel("block/bronze_basin/block"))
            .build()
            .initialProperties(SharedProperties::copperMetal)
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    Tags.Blocks.NEEDS_WOOD_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(BronzeBasinBlock.genBlockState())
            .onRegister(movementBehaviour(new BasinMovementBehaviour()))
            .lang("Bronze Basin")
            .register();
    /**
     * Set up like the basin except that no movement behaviour is attached.
     */
    public static final BlockEntry<BronzeDepotBlock> BRONZE_DEPOT =
            SlApis.REGISTRATE.block("bronze_depot", BronzeDepotBlock::new)
            .item()
            .model(ItemModelGen.withModel("block/bronze_depot/block"))
            .build()
            .initialProperties(SharedProperties::copperMetal)
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    Tags.Blocks.NEEDS_WOOD_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(BronzeDepotBlock.genBlockState())
            .lang("Bronze Depot")
            .register();
    /**
     * Here initialProperties is called before item(), and the item is Create's
     * AssemblyOperatorBlockItem rather than the SteamBlockItem the steam blocks use.
     */
    public static final BlockEntry<AdvancedSpoutBlock> ADVANCED_SPOUT =
            SlApis.REGISTRATE.block("advanced_spout", AdvancedSpoutBlock::new)
            .initialProperties(SharedProperties::copperMetal)
            .item(AssemblyOperatorBlockItem::new)
            .model(ItemModelGen.withModel("block/advanced_spout/item"))
            .build()
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(AdvancedSpoutBlock.genBlockState())
            .register();
    /**
     * transform hands the whole builder to SlStress.setImpact(16); the hammer, mixer and saw all
     * use an impact of 16 with Create's stone base properties.
     */
    public static final BlockEntry<SteamHammerBlock> STEAM_HAMMER =
            SlApis.REGISTRATE.block("steam_hammer", SteamHammerBlock::new)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam_hammer/item"))
            .build()
            .initialProperties(SharedProperties::stone)
            .transform(SlStress.setImpact(16))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SteamHammerBlock.genBlockState())
            .lang("Steam Hammer")
            .register();
    /**
     * Configured like the hammer apart from its id, model path, blockstate and name.
     */
    public static final BlockEntry<SteamMixerBlock> STEAM_MIXER =
            SlApis.REGISTRATE.block("steam_mixer", SteamMixerBlock::new)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam_mixer/item"))
            .build()
            .initialProperties(SharedProperties::stone)
            .transform(SlStress.setImpact(16))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SteamMixerBlock.genBlockState())
            .lang("Steam Mixer")
            .register();
    /**
     * The tag call before build() puts the item, not the block, in Create's CONTRAPTION_CONTROLLED
     * item tag; the block tags come after build(). Create's SawMovementBehaviour is attached on
     * registration, and the item reuses the mechanical_saw model path.
     */
    public static final BlockEntry<SteamSawBlock> STEAM_SAW =
            SlApis.REGISTRATE.block("steam_saw", SteamSawBlock::new)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/mechanical_saw/item"))
            .tag(AllItemTags.CONTRAPTION_CONTROLLED.tag)
            .build()
            .initialProperties(SharedProperties::stone)
            .transform(SlStress.setImpact(16))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SteamSawBlock.genBlockState())
            .onRegister(movementBehaviour(new SawMovementBehaviour()))
            .lang("Steam Saw")
            .register();
    /**
     * The boiler builder takes capacity and production before the usual calls: 10 * 1000 gives a
     * capacity of 10,000 and production is 12. softMetal supplies the base properties, and
     * properties then only changes the sound to the lantern sound. The bronze string passed to
     * genBlockState matches the last part of the item model path.
     */
    public static final BlockEntry<SteamBoilerBlock> BRONZE_BOILER =
            SlApis.REGISTRATE.boiler("bronze_boiler", SteamBoilerBlock::new)
            .capacity(10 * 1000)
            .production(12)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam/boiler/bronze"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .properties(b -> b.sound(SoundType.LANTERN))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SteamBoilerBlock.genBlockState("bronze"))
            .lang("Bronze Boiler")
            .register();
    /**
     * Uses the solarBoiler builder with the same numbers as the bronze boiler, so both hold 10,000
     * and produce 12.
     */
    public static final BlockEntry<SolarBoilerBlock> BRONZE_SOLAR_BOILER =
            SlApis.REGISTRATE.solarBoiler("bronze_solar_boiler", SolarBoilerBlock::new)
            .capacity(10 * 1000)
            .production(12)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam/solar_boiler/bronze"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .properties(b -> b.sound(SoundType.LANTERN))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SolarBoilerBlock.genBlockState("bronze"))
            .lang("Bronze Solar Boiler")
            .register();
    /**
     * Maximum heat 100, the same as the fluid burner. Only the fluid burner also sets a capacity.
     */
    public static final BlockEntry<SolidBurnerBlock> BRONZE_SOLID_BURNER =
            SlApis.REGISTRATE.burner("bronze_solid_burner", SolidBurnerBlock::new)
            .maxHeat(100)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam/solid_burner/bronze"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .properties(b -> b.sound(SoundType.LANTERN))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SolidBurnerBlock.genBlockState("bronze"))
            .lang("Bronze Solid Burner")
            .register();
    /**
     * The capacity of 1000 is one tenth of a bronze boiler's 10,000.
     */
    public static final BlockEntry<FluidBurnerBlock> BRONZE_FLUID_BURNER =
            SlApis.REGISTRATE.burner("bronze_fluid_burner", FluidBurnerBlock::new)
            .capacity(1000)
            .maxHeat(100)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam/fluid_burner/bronze"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .properties(b -> b.sound(SoundType.LANTERN))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(FluidBurnerBlock.genBlockState("bronze"))
            .lang("Bronze Fluid Burner")
            .register();
    /**
     * steamFlywheel takes no numeric settings here; like the engine, its item model path ends in
     * bronze_item.
     */
    public static final BlockEntry<SteamFlywheelBlock> BRONZE_STEAM_FLYWHEEL =
            SlApis.REGISTRATE.steamFlywheel("bronze_steam_flywheel", SteamFlywheelBlock::new)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam/flywheel/bronze_item"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .properties(b -> b.sound(SoundType.LANTERN))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SteamFlywheelBlock.genBlockState("bronze"))
            .lang("Bronze Steam Flywheel")
            .register();
    /**
     * The engine builder takes strength 16384.0, speed 32, consumption 12 and capacity 32 * 1000,
     * which is 32,000. Its consumption of 12 equals the production set on one bronze boiler or
     * solar boiler, and its capacity is 3.2 times a boiler's 10,000. The material is a resource
     * built by SlApis.loadResource from the name bronze, apart from the bronze string given to
     * genBlockState.
     */
    public static final BlockEntry<SteamEngineBlock> BRONZE_STEAM_ENGINE =
            SlApis.REGISTRATE.steamEngine("bronze_steam_engine", SteamEngineBlock::new)
            .strength(16384.0)
            .speed(32)
            .consumption(12)
            .capacity(32 * 1000)
            .material(SlApis.loadResource("bronze"))
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/steam/engine/bronze_item"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .properties(b -> b.sound(SoundType.LANTERN))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(SteamEngineBlock.genBlockState("bronze"))
            .lang("Bronze Steam Engine")
            .register();
    /**
     * Built with the plain block builder; unlike the other softMetal blocks it has no properties
     * call, so it keeps the sound that softMetal gives.
     */
    public static final BlockEntry<BronzeSteamPumpBlock> BRONZE_STEAM_PUMP =
            SlApis.REGISTRATE.block("bronze_steam_pump", BronzeSteamPumpBlock::new)
            .item(SteamBlockItem::new)
            .model(ItemModelGen.withModel("block/bronze_pump/item"))
            .build()
            .initialProperties(SharedProperties::softMetal)
            .tag(BlockTags.MINEABLE_WITH_PICKAXE,
                    BlockTags.NEEDS_STONE_TOOL,
                    AllBlockTags.WRENCH_PICKUP.tag)
            .blockstate(BronzeSteamPumpBlock.genBlockState())
            .lang("Bronze Steam Pump")
            .register();
    /**
     * BuilderTransformers.casing applies Create's casing setup, with the sprite shift passed as a
     * supplier so SlSpriteShifts is only read when that supplier is called; the lantern sound is
     * then set on top of it.
     */
    public static final BlockEntry<CasingBlock> BRONZE_CASING =
            SlApis.REGISTRATE.block("bronze_casing", CasingBlock::new)
            .transform(BuilderTransformers.casing(() -> SlSpriteShifts.BRONZE_CASING))
            .properties(b -> b.sound(SoundType.LANTERN))
            .lang("Bronze Casing")
            .register();

    /**
     * Calling this initializes the class and runs the static initializers above in field order,
     * creating every entry; reading a field from SlBlockEntities triggers the same initialization.
     */
    public static void init() {}
}
