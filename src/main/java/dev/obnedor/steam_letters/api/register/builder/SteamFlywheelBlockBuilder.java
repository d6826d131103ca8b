/*
 * Builds a steam flywheel block whose SteamFlywheelSpec pairs a material id with the block-entity
 * type the block should use. The nested SteamSpecParts holds both, with defaults. The block
 * factory builds the spec from it only when the block is created, so material and blockEntityType
 * calls made before then are reflected. create supplies fresh parts and default blockstate, loot
 * and lang data.
 */
package dev.obnedor.steam_letters.api.register.builder;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.machine.SteamFlywheelSpec;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SteamFlywheelBlockBuilder<T extends SteamFlywheelBlock, P> extends BlockBuilder<T, P>
{
    /**
     * The same instance is read by the factory lambda, so changes made through the setters reach
     * the built spec.
     */
    private final SteamSpecParts parts;

    protected SteamFlywheelBlockBuilder(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        SteamSpecParts parts,
        NonNullBiFunction<BlockBehaviour.Properties, SteamFlywheelSpec, T> factory)
    {
        // parts.build() runs inside the factory, at block construction, not here.
        super(
            owner,
            parent,
            name,
            callback,
            properties -> factory.apply(properties, parts.build()),
            () -> BlockBehaviour.Properties.of()
        );

        this.parts = parts;
    }

    public static <T extends SteamFlywheelBlock, P> SteamFlywheelBlockBuilder<T, P>
    create(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamFlywheelSpec, T> factory)
    {
        var builder = new SteamFlywheelBlockBuilder<>(owner, parent, name, callback, new SteamSpecParts(), factory);

        builder.defaultBlockstate().defaultLoot().defaultLang();

        return builder;
    }

    public SteamFlywheelBlockBuilder<T, P> material(ResourceLocation material)
    {
        this.parts.material = material;
        return this;
    }

    /**
     * Lets a flywheel use its own block-entity type; the default points to the shared flywheel
     * entry.
     */
    public SteamFlywheelBlockBuilder<T, P> blockEntityType(Supplier<BlockEntityType<? extends SteamFlywheelBlockEntity>> blockEntityType)
    {
        this.parts.blockEntityType = blockEntityType;
        return this;
    }

    /**
     * Public, mutable holder. A new instance per builder keeps flywheels from sharing settings.
     */
    public static class SteamSpecParts
    {
        public ResourceLocation material = SlApis.loadResource("bronze");
        /**
         * The lambda delays reading the flywheel block-entity entry until the supplier is called,
         * so creating parts does not need that entry to exist yet.
         */
        public Supplier<BlockEntityType<? extends SteamFlywheelBlockEntity>> blockEntityType = () -> SlBlockEntities.STEAM_FLYWHEEL.get();

        public SteamFlywheelSpec build()
        {
            // Passes the supplier itself, not its result, so the block-entity type is still looked
            // up lazily.
            return new SteamFlywheelSpec(material, blockEntityType);
        }
    }
}
