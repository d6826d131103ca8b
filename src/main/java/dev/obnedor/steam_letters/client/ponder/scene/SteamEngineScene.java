/*
 * Builds a Ponder tutorial scene for the steam engine as one timed script: the boiler appears on a
 * scaffolding block, the water tank and pipes fill it, the scaffolding gives way to a solid burner
 * and then a fluid burner, steam puffs from the boiler, and finally the engine, flywheel and
 * shafts appear turning. Each call queues an instruction, and the `idle` tick counts set when the
 * next one runs, so moving or resizing a step shifts every later keyframe. Parts that must later
 * slide or disappear are shown as independent sections, and their `ElementLink` handles are kept
 * for that.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;
import dev.obnedor.steam_letters.common.register.SlParticles;

import net.createmod.catnip.math.VecHelper;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SteamEngineScene {
    /**
     * Wraps the plain builder in `CreateSceneBuilder` so Create-specific world actions such as
     * belt items and kinetic speed are available.
     */
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        // Used only to give each steam particle a random starting motion.
        RandomSource random = RandomSource.create();

        scene.scaleSceneView(0.86f);
        scene.title("steam_engine", "蒸汽动力源");

        // 锅炉
        BlockPos boilerPos = util.grid().at(4, 2, 4);
        // Sits directly under the boiler at (4,1,4), in the heat-source slot, until the burners
        // are slid into that spot.
        BlockPos boilerScaffoldingPos = util.grid().at(4, 1, 4);
        // 水箱
        BlockPos waterTankController = util.grid().at(6, 1, 6);
        BlockPos waterTankCorner = util.grid().at(7, 3, 7);
        // 水管
        BlockPos waterPipeCorner = util.grid().at(4, 1, 5);
        BlockPos waterPump = util.grid().at(5, 2, 6);
        // 热源
        BlockPos solidBurnerPos = util.grid().at(4, 1, 1);
        // Neither burner starts under the boiler; each is shown in place and then moved along z
        // into (4,1,4).
        BlockPos liquidBurnerPos = util.grid().at(4, 1, 2);
        // 热源 - 传送带
        BlockPos beltHead = util.grid().at(8, 1, 1);
        BlockPos beltTail = util.grid().at(6, 1, 1);
        // 热源 - 流体
        BlockPos lavaPumpPos = util.grid().at(6, 1, 2);
        BlockPos lavaTankController = util.grid().at(7, 1, 2);
        // 飞轮
        BlockPos flywheelPos = util.grid().at(1, 2, 4);
        BlockPos flywheelCorner = util.grid().at(3, 1, 4);

        Selection boiler = util.select().position(boilerPos);
        Selection boilerScaffolding = util.select().position(boilerScaffoldingPos);
        Selection waterTank = util.select().fromTo(waterTankController, waterTankCorner);
        Selection waterPipe = util.select().fromTo(waterPipeCorner, waterPump);
        Selection waterPumpSelection = util.select().position(waterPump);
        // Spans (4,1,1) to (8,1,1), so the solid burner moves together with the belt that feeds
        // it, from beltTail (6,1,1) to beltHead (8,1,1).
        Selection solidBurnerSelection = util.select().fromTo(solidBurnerPos, beltHead);
        // The box (4,1,2) to (8,2,3) holds the liquid burner plus the lava pump at (6,1,2) and the
        // lava tank controller at (7,1,2), so they all move as one piece.
        Selection liquidBurnerSelection = util.select().fromTo(4, 1, 2, 8, 2, 3);
        Selection lavaPump = util.select().position(lavaPumpPos);
        Selection flywheel = util.select().fromTo(flywheelPos, flywheelCorner);
        // Covers (1,2,1) to (1,2,4), which includes flywheelPos, while `shaft` covers the column
        // below and beside it; only `rotating` is given a speed.
        Selection rotating = util.select().fromTo(1, 2, 1, 1, 2, 4);
        Selection shaft = util.select().fromTo(1, 1, 1, 1, 2, 3);

        ItemStack planks = new ItemStack(Items.SPRUCE_PLANKS, 64);

        // Layer 0 is the floor plate, which stays visible for the whole scene.
        scene.world().showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);

        // Shown independently so it can be hidden by itself later without removing the boiler that
        // rests on it.
        ElementLink<WorldSectionElement> boilerScaffoldingLink = scene.world().showIndependentSection(boilerScaffolding, Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(boiler, Direction.DOWN);
        scene.idle(10);
        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(boilerPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("想要利用蒸汽动力源, 先搭建一个锅炉以生产蒸汽");
        scene.idle(80);

        scene.world().showSection(waterTank, Direction.WEST);
        // `EXECUTE` makes the fill actually insert the water; 96 * BUCKET_VOLUME is 96 buckets, or
        // 96,000 mB at the standard 1000 mB per bucket.
        scene.world().modifyBlockEntity(waterTankController, FluidTankBlockEntity.class, entity ->
                entity.getTankInventory().fill(new FluidStack(Fluids.WATER, 96 * FluidType.BUCKET_VOLUME), IFluidHandler.FluidAction.EXECUTE)
        );
        scene.idle(5);
        // The boiler tank is set directly to 10 buckets rather than filled through the pipes, so
        // it already holds water when the pipes appear.
        scene.world().modifyBlockEntity(boilerPos, SteamBoilerBlockEntity.class, entity ->
                entity.getTankInventory().setFluid(new FluidStack(Fluids.WATER, 10 * FluidType.BUCKET_VOLUME))
        );
        // The speed is set before the pipes are shown, so the pump is already turning as it slides
        // in.
        scene.world().setKineticSpeed(waterPumpSelection, -16);
        scene.world().showSection(waterPipe, Direction.NORTH);
        scene.idle(10);
        scene.overlay()
                .showText(50)
                .pointAt(util.vector().centerOf(boilerPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("向锅炉里通入水");
        scene.idle(60);
        // The scaffolding leaves first, then the green outline marks the empty slot where the heat
        // source belongs.
        scene.world().hideIndependentSection(boilerScaffoldingLink, Direction.EAST);
        scene.idle(10);
        scene.overlay().showOutline(
                PonderPalette.GREEN,
                new Object(),
                boilerScaffolding,
                80
        );
        scene.idle(10);
        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(boilerScaffoldingPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("再在锅炉下方布置热源");
        scene.idle(80);

        // 固体热源
        ElementLink<WorldSectionElement> solidBurner = scene.world().showIndependentSection(solidBurnerSelection, Direction.DOWN);
        scene.idle(5);
        // Shifts the section by (0,0,3) over 20 ticks, which brings the burner from (4,1,1) to
        // (4,1,4) under the boiler.
        scene.world().moveSection(solidBurner, util.vector().of(0, 0, 3), 20);
        scene.idle(15);
        scene.overlay()
                .showText(50)
                .placeNearTarget()
                .attachKeyFrame()
                .text("热源可以是固体燃烧室...");
        scene.idle(10);

        // Three planks enter at beltHead and are removed at beltTail 15 ticks later each, 45 ticks
        // in all, to show fuel being used up; the burner is lit on the first pass only, once the
        // first plank arrives.
        for (int i = 0; i < 3; i++) {
            scene.world().createItemOnBelt(beltHead, Direction.DOWN, planks);
            scene.idle(15);
            scene.world().removeItemsFromBelt(beltTail);
            if (i == 0) {
                scene.world().modifyBlock(solidBurnerPos, state -> state.setValue(AbstractBurnerBlock.LIT, true), false);
            }
        }
        scene.idle(5);
        // The solid burner must leave before the liquid burner arrives, because both are moved
        // into the same slot under the boiler.
        scene.world().hideIndependentSection(solidBurner, Direction.EAST);
        scene.idle(10);

        // 流体热源
        scene.world().setKineticSpeed(lavaPump, -16);
        ElementLink<WorldSectionElement> liquidBurner = scene.world().showIndependentSection(liquidBurnerSelection, Direction.DOWN);
        scene.idle(5);
        scene.world().modifyBlockEntity(lavaTankController, FluidTankBlockEntity.class, entity ->
                entity.getTankInventory().fill(new FluidStack(Fluids.LAVA, 64 * FluidType.BUCKET_VOLUME), IFluidHandler.FluidAction.EXECUTE)
        );
        scene.idle(5);
        // The burner is lit before it moves, so it is already burning when it arrives under the
        // boiler.
        scene.world().modifyBlock(liquidBurnerPos, state -> state.setValue(AbstractBurnerBlock.LIT, true), false);
        scene.idle(5);
        // The offset (0,0,2) moves the burner from (4,1,2) to (4,1,4), the same spot the solid
        // burner used.
        scene.world().moveSection(liquidBurner, util.vector().of(0, 0, 2), 20);
        scene.idle(15);
        scene.overlay()
                .showText(50)
                .placeNearTarget()
                .attachKeyFrame()
                .text("...也可以是流体燃烧室");
        scene.idle(60);
        scene.overlay()
                .showText(70)
                .placeNearTarget()
                .attachKeyFrame()
                .text("既有热源又有水时, 锅炉便能产出蒸汽");
        scene.idle(40);

        // With no idle inside the loop, all 16 emitters (8 on the north face and 8 on the west
        // face) start on the same tick; each gets its own random motion of up to 0.1 and emits one
        // particle in one cycle.
        for (int i = 0; i < 8; i++) {
            scene.effects().emitParticles(
                    util.vector().blockSurface(boilerPos, Direction.NORTH),
                    scene.effects().simpleParticleEmitter(SlParticles.STEAM.get(), VecHelper.offsetRandomly(Vec3.ZERO, random, 0.1f)),
                    1,
                    1
            );
            scene.effects().emitParticles(
                    util.vector().blockSurface(boilerPos, Direction.WEST),
                    scene.effects().simpleParticleEmitter(SlParticles.STEAM.get(), VecHelper.offsetRandomly(Vec3.ZERO, random, 0.1f)),
                    1,
                    1
            );
        }
        scene.idle(40);

        // 飞轮
        scene.world().setKineticSpeed(rotating, -16);
        scene.world().showSection(flywheel, Direction.EAST);
        scene.idle(5);
        scene.world().showSection(shaft, Direction.SOUTH);
        scene.idle(10);
        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(flywheelPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("放上引擎与飞轮, 便能输出应力");
        scene.idle(80);
        // Marks the scene as finished here; the two later texts still play after the 200-tick
        // pause.
        scene.markAsFinished();
        scene.idle(200);

        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(boilerPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("值得注意的是, 在使用锅炉时有三位工程师不幸被烫伤, 他们分别是...");
        scene.idle(80);
        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(boilerPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("...所以我们改进了锅炉, 不会烫到你! ");
        scene.idle(80);
    }
}
