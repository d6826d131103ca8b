/*
 * Builds a Ponder scene for the solar boiler. It shows the boiler, connects a pumped water tank
 * and points at the block at clockPos, then shows steam in the boiler and a flywheel engine
 * turning beside it. Fluid levels are written directly into the block entities, so the boiler's
 * input and output tanks change only when the scene sets them.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlockEntity;
import dev.obnedor.steam_letters.common.register.SlFluids;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

public class SolarBoilerScene {
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("solar_boiler", "太阳能锅炉");

        BlockPos boilerScaffoldingPos = new BlockPos(1, 1, 1);
        BlockPos boilerPos = new BlockPos(1, 2, 1);

        BlockPos waterScaffoldingPos = new BlockPos(2, 1, 1);
        BlockPos waterTankUpperPos = new BlockPos(3, 2, 1);
        BlockPos waterTankLowerPos = new BlockPos(3, 1, 1);
        BlockPos pumpPos = new BlockPos(2, 2, 1);

        BlockPos clockPos = new BlockPos(0, 2, 4);

        // Shows the boiler together with the block below it as one section.
        Selection boilerSelectionForShow = util.select().fromTo(boilerScaffoldingPos, boilerPos);
        // Spans (2, 1, 1) to (3, 2, 1), so it covers the lower scaffolding position, the pump and
        // both tank blocks.
        Selection water = util.select().fromTo(waterScaffoldingPos, waterTankUpperPos);
        Selection pump = util.select().position(pumpPos);

        Selection clock = util.select().fromTo(0, 1, 4, 0, 2, 4);

        // Both selections cover the same three-block column at x = 1, z 2..4, so every block the
        // engine section shows is also set spinning.
        Selection engineAndFlywheel = util.select().fromTo(1, 1, 2, 1, 2, 4);
        Selection rotating = util.select().fromTo(1, 1, 2, 1, 2, 4);

        // 显示底部
        scene.world().showSection(util.select().layer(0), Direction.UP);
        //基本结构
        scene.idle(5);
        scene.world().showSection(boilerSelectionForShow, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showText(70)
            .pointAt(util.vector().centerOf(boilerPos))
            .placeNearTarget()
            .attachKeyFrame()
            .text("太阳能锅炉提供了一种廉价的方式来获得蒸汽");
        scene.idle(70 + 10);

        // 供水部分
        scene.world().showSection(water, Direction.WEST);
        // The lower tank is set to 16000 units of water and the boiler's input tank to 20000; both
        // replace any current contents.
        scene.world().modifyBlockEntity(waterTankLowerPos, FluidTankBlockEntity.class, entity ->
            entity.getTankInventory().setFluid(new FluidStack(Fluids.WATER, 16000)));
        scene.world().setKineticSpeed(pump, -16);
        scene.world().modifyBlockEntity(boilerPos, SolarBoilerBlockEntity.class, entity ->
            entity.getInputTank().setFluid(new FluidStack(Fluids.WATER, 20000)));
        scene.idle(10);
        scene.overlay().showText(50)
            .pointAt(util.vector().centerOf(boilerPos))
            .placeNearTarget()
            .attachKeyFrame()
            .text("为锅炉供水");
        // 50 ticks for the caption plus 10, then 10 more before the next caption.
        scene.idle(60);
        // 最基础版本
        scene.idle(10);
        scene.overlay().showText(60)
            .placeNearTarget()
            .attachKeyFrame()
            .text("有足够的光照等级...(越亮越好)");
        scene.idle(70);

        // 最优解
        scene.world().showSection(clock, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showText(60)
            .pointAt(util.vector().centerOf(clockPos))
            .placeNearTarget()
            .attachKeyFrame()
            .text("...真正的阳光是最好的");
        // 90 ticks pass after this 60-tick caption, leaving a 30-tick pause with no text before
        // steam appears.
        scene.idle(90);

        // 产出部分
        scene.world().modifyBlockEntity(boilerPos, SolarBoilerBlockEntity.class, entity -> {
            entity.getInputTank().setFluid(FluidStack.EMPTY);
            entity.getOutputTank().setFluid(new FluidStack(SlFluids.STEAM.get(), 20000));
        });
        scene.idle(30);
        scene.overlay().showText(70)
            .pointAt(util.vector().centerOf(boilerPos))
            .placeNearTarget()
            .attachKeyFrame()
            .text("它就会开始生产蒸汽");
        scene.idle(80);

        // 飞轮
        scene.world().showSection(engineAndFlywheel, Direction.NORTH);
        // Speed is set in the same tick the section is shown, so the engine and flywheel appear
        // already turning.
        scene.world().setKineticSpeed(rotating, -16);
        scene.idle(10);
        scene.overlay().showText(70)
            .pointAt(util.vector().centerOf(1, 2, 3))
            .placeNearTarget()
            .attachKeyFrame()
            .text("连接与其他锅炉相同的飞轮装置, 即可输出应力");
        // 70 ticks for the last caption plus 10 before the scene is marked finished.
        scene.idle(80);
        scene.markAsFinished();
    }
}
