/*
 * Runs the mod's client phase through TestHost.startClient and checks what it puts into the client
 * registries: particle providers, block-entity renderers and flywheel visuals, fluid render
 * settings, the built-in pack, and baked models, including one for a KubeJS-made boiler. Two more
 * tests drive the boiler's connected-texture model on a 2x2 boiler and the flywheel renderer on a
 * turning wheel. The renderer test reads what was drawn from SuperByteBuffer.DRAWN. Each test
 * starts the client itself, so the tests can run in any order.
 */
package dev.obnedor.steam_letters.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.client.models.SteamBoilerTankModel;
import dev.obnedor.steam_letters.client.particle.SteamParticle;
import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.fluid.SteamFluidClient;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlParticles;

import java.util.List;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test
    @SuppressWarnings("unchecked")
    void clientStartRegistersParticleRenderersFluidsAndTheBuiltInPack() {
        StandInLoader loader = TestHost.startClient();
        // the provider's sprite set comes from the shipped particles/steam.json; it makes the steam puff
        ParticleProvider<SimpleParticleType> steam = (ParticleProvider<SimpleParticleType>) ParticleEngine.PROVIDERS.get(SlParticles.STEAM.get());
        // The particle is created at the origin with zero velocity in a fresh ClientLevel; only
        // its class is checked.
        assertInstanceOf(SteamParticle.class, steam.createParticle(SlParticles.STEAM.get(), new ClientLevel(), 0, 0, 0, 0, 0, 0));
        // The fixed block-entity types must each have a renderer provider; the failure message
        // names the type.
        for (var type : List.of(SlBlockEntities.STEAM_FLYWHEEL.get(), SlBlockEntities.STEAM_BOILER.get(), SlBlockEntities.SOLAR_BOILER.get(),
                SlBlockEntities.BRONZE_DEPOT.get(), SlBlockEntities.STEAM_SAW.get()))
            assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(type), type.toString());
        // the types script-made boilers and flywheels got (KubeJS) have theirs too, flywheels a visual as well
        for (var type : SteamFlywheelBlockEntity.DYNAMIC_TYPES)
            assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(type) && SimpleBlockEntityVisualizer.VISUALIZERS.containsKey(type));
        SteamBoilerBlockEntity.DYNAMIC_TYPES.forEach(type -> assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(type)));
        for (var fluid : List.of(SlFluids.STEAM, SlFluids.SUPERHEATED_STEAM)) {
            // The client fluid-type extension must be SteamFluidClient, and the source fluid must
            // render in the translucent layer.
            assertInstanceOf(SteamFluidClient.class, IClientFluidTypeExtensions.of(fluid.get()));
            assertEquals(RenderType.translucent(), ItemBlockRenderTypes.FLUID_LAYERS.get(fluid.getSource()));
        }
        // the built-in pack ships as a placeholder: offered at the top, titled and described from the lang keys
        assertEquals(List.of("steam_letters_thermal \"" + Component.translatable(SlTranKeys.THERMAL_PACK_TITLE).getString() + "\" ("
                + Component.translatable(SlTranKeys.THERMAL_PACK_DESCRIPTION).getString() + ", format 34, TOP)"), loader.clientPacks.stream().map(Object::toString).toList());
        // a script-made boiler's blockstate, model and name are read from KubeJS's generated pack like the mod's own
        BakedModel scripted = loader.models.entrySet().stream().filter(entry -> entry.getKey().id().toString().equals("kubejs:test_boiler"))
                .findFirst().orElseThrow().getValue();
        // The first north-side quad, queried with no block state and empty model data, must use a
        // sprite from the kubejs namespace.
        assertEquals("kubejs:block/steam/boiler/copper/side", scripted.getQuads(null, Direction.NORTH, RandomSource.create(), ModelData.EMPTY, null)
                .get(0).getSprite().getName().toString());
        assertEquals("Test Boiler", Component.translatable("block.kubejs.test_boiler").getString());
    }

    @Test
    void boilerWithConnectedTexturesGetsTankModelCullingJoinedFaces() {
        // The model is looked up under the boiler's block id with an empty variant string.
        BakedModel model = TestHost.startClient().models.get(new ModelResourceLocation(SlBlocks.BRONZE_BOILER.getId(), ""));
        assertInstanceOf(SteamBoilerTankModel.class, model);
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockState boiler = SlBlocks.BRONZE_BOILER.get().defaultBlockState();
        // The four blocks at pos, +x, +z and +x+z form a 2x2 boiler; flag 3 is the usual
        // neighbour-update plus client-update combination.
        for (BlockPos part : List.of(pos, pos.offset(1, 0, 0), pos.offset(0, 0, 1), pos.offset(1, 0, 1)))
            level.setBlock(part, boiler, 3);
        level.tick();
        // one 2x2 boiler: the faces toward its other blocks are dropped, the outer ones and top/bottom kept
        ModelData data = ((SteamBoilerTankModel) model).getModelData(level, pos, boiler, ModelData.EMPTY);
        List<Direction> faces = model.getQuads(boiler, null, RandomSource.create(), data, null).stream().map(BakedQuad::getDirection).toList();
        // pos is the -x, -z corner, so its east (+x) and south (+z) sides face the other blocks
        // and are dropped, and its north and west sides face outward. The quads come back in the
        // order DOWN, UP, NORTH, WEST.
        assertEquals(List.of(Direction.DOWN, Direction.UP, Direction.NORTH, Direction.WEST), faces);
        // the kept side takes the connected sheet in place of the boiler's side texture
        assertEquals("steam_letters:block/steam/boiler/bronze/connected", model.getQuads(boiler, null, RandomSource.create(), data, null)
                .stream().filter(quad -> quad.getDirection() == Direction.NORTH).findFirst().orElseThrow().getSprite().getName().toString());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void flywheelRendererDrawsWheelAndConnectorsForTurningWheel() {
        TestHost.startClient();
        ClientLevel level = new ClientLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        // as the server sends it: an engine on the wheel's left side
        level.setBlock(pos, SlBlocks.BRONZE_STEAM_FLYWHEEL.get().defaultBlockState()
                .setValue(SteamFlywheelBlock.CONNECTION, SteamFlywheelBlock.ConnectionState.LEFT), 3);
        SteamFlywheelBlockEntity wheel = (SteamFlywheelBlockEntity) level.getBlockEntity(pos);
        wheel.setRotation(32, 16384);
        // setRotation followed by five ticks lets the wheel turn away from angle 0, which the last
        // assertion depends on.
        Machines.tick(level, 5);
        // The provider map holds wildcard types, so raw casts are used to create a renderer from
        // an empty context.
        BlockEntityRenderer renderer = ((BlockEntityRendererProvider) BlockEntityRenderers.PROVIDERS.get(wheel.getType()))
                .create(new BlockEntityRendererProvider.Context());
        // DRAWN is static and shared, so it is cleared first to hold only this render's parts, and
        // it is copied so that later draws cannot change what is checked.
        SuperByteBuffer.DRAWN.clear();
        // Rendered at partial tick 0.5, with packed light 15 and overlay 0.
        renderer.render(wheel, 0.5f, new PoseStack(), new MultiBufferSource.BufferSource(), 15, 0);
        List<String> drawn = List.copyOf(SuperByteBuffer.DRAWN);
        // Exactly four connector parts must be drawn; the failure message lists every drawn line.
        assertEquals(4, drawn.stream().filter(line -> line.contains("_connector")).count(), drawn.toString());
        String wheelLine = drawn.stream().filter(line -> line.contains("bronze_wheel")).findFirst().orElseThrow();
        // The wheel's line must show a rotation about Z, and that rotation must not be by 0.0.
        assertNotEquals(-1, wheelLine.indexOf("rotateCentered(Z"));
        assertFalse(wheelLine.contains("rotateCentered(Z, 0.0)"), wheelLine);
    }
}
