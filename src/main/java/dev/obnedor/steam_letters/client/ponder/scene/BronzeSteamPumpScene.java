/*
 * Builds a Ponder scene for the bronze steam pump. It shows a boiler beside a flywheel engine,
 * reveals a platform in diagonal waves, then moves steam between two fluid tanks tick by tick to
 * show the pump carrying it. Finally it slides the boiler aside to fit a second pump between
 * boiler and engine. All motion is scripted: each pump is a block section lowered into place, and
 * the steam transfer is direct drain and fill calls on the two tank controllers.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import dev.obnedor.steam_letters.common.register.SlFluids;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class BronzeSteamPumpScene {
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.scaleSceneView(0.5F);
        scene.title("bronze_steam_pump", "青铜蒸汽泵");
        // The two tank controllers that the fluid calls below address: the first holds the source
        // steam, and the second receives it.
        BlockPos tankController = util.grid().at(8, 4, 3);
        BlockPos tankControllerII = util.grid().at(3, 4, 8);
        // fakePump sits one block above pumpPos; its section is shown and shifted down one block
        // so it appears at pumpPos.
        BlockPos fakePump = util.grid().at(8, 6, 7);
        BlockPos pumpPos = util.grid().at(8, 5, 7);
        Selection engine = util.select().fromTo(1, 1, 1, 3, 2, 3);
        Selection boiler = util.select().fromTo(4, 1, 1, 4, 2, 3);
        Selection rotate = util.select().fromTo(1, 2, 1, 1, 2, 3);
        Selection tankI = util.select().fromTo(8, 4, 3, 9, 6, 4);
        Selection tankII = util.select().fromTo(3, 4, 8, 4, 6, 9);
        Selection pipe = util.select().fromTo(9, 4, 5, 5, 5, 9);
        Selection bronzeSteamPumpSelection = util.select().position(fakePump);
        // 显示底部
        scene.world().showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);
        // Shown as an independent section so the boiler alone can be slid one block east at the
        // end without moving the engine.
        ElementLink<WorldSectionElement> boilerLink = scene.world().showIndependentSection(boiler, Direction.DOWN);
        scene.world().showSection(engine, Direction.DOWN);
        // Given speed in the same tick the engine is shown, so it appears already turning.
        scene.world().setKineticSpeed(rotate, -16);
        scene.idle(10);
        scene.overlay().showText(70).pointAt(util.vector().of(4, 2.5, 3.5)).placeNearTarget().attachKeyFrame().text(
            "平常使用蒸汽引擎时, 将飞轮引擎和锅炉放在一起会降低效率");
        scene.idle(80);
        scene.overlay().showText(70).pointAt(util.vector().of(4, 2.5, 3.5)).placeNearTarget().attachKeyFrame().text(
            "在这里额外放置一个动力泵又太麻烦");
        scene.idle(80);
        scene.overlay().showText(40).placeNearTarget().attachKeyFrame().text("这时就该青铜蒸汽泵出场了! ");
        scene.idle(50);
        // 按对角线距离逐层显示方块
        List<BlockPos> revealedBlocks = new ArrayList<>();
        for (int x = 7; x <= 9; x++) {
            for (int y = 1; y <= 3; y++) {
                for (int z = 2; z <= 6; z++) {
                    revealedBlocks.add(util.grid().at(x, y, z));
                }
            }
        }
        for (int x = 2; x <= 9; x++) {
            for (int y = 1; y <= 3; y++) {
                for (int z = 7; z <= 9; z++) {
                    revealedBlocks.add(util.grid().at(x, y, z));
                }
            }
        }
        // Each pass shows the blocks whose distance (9 - x) + (y - 1) + (9 - z) equals the pass
        // number, so the reveal spreads from the corner at (9, 1, 9). For example, (8, 2, 7) gives
        // 1 + 1 + 2 = 4 and appears in the fifth pass. The farthest blocks, (7, 3, 2) and (2, 3,
        // 7), give 11, so 12 passes of 2 ticks cover them all.
        for (int i = 0; i < 12; i++) {
            // The loop counter changes, so it is copied into an effectively final local that the
            // filter lambda can capture.
            int layer = i;
            revealedBlocks.stream().filter(pos -> (9 - pos.getX() + pos.getY() - 1 + 9 - pos.getZ()) == layer).forEach(pos -> scene.world().showSection(util.select().position(pos), Direction.DOWN));
            scene.idle(2);
        }
        scene.idle(5);
        // 输入
        scene.world().showSection(tankI, Direction.SOUTH);
        scene.idle(5);
        scene.world().showSection(pipe, Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(tankII, Direction.EAST);
        scene.idle(10);
        scene.idle(10);
        scene.overlay().showText(90).placeNearTarget().attachKeyFrame().text("青铜蒸汽泵可以在不消耗应力的情况下运输蒸汽");
        scene.idle(30);
        scene.world().modifyBlockEntity(tankController, FluidTankBlockEntity.class,
            entity -> {
                // Fills the first tank with 96000 units of steam before the pump appears, so there
                // is fluid to move.
                entity.getTankInventory().fill(new FluidStack(SlFluids.STEAM.get(), 96000), IFluidHandler.FluidAction.EXECUTE);
            });
        scene.idle(10);
        // Clears the real block at pumpPos so the lowered copy from fakePump occupies that spot
        // alone.
        scene.world().setBlock(pumpPos, Blocks.AIR.defaultBlockState(), true);
        ElementLink<WorldSectionElement> bronzeSteamPump = scene.world().showIndependentSection(bronzeSteamPumpSelection, Direction.DOWN);
        scene.world().moveSection(bronzeSteamPump, util.vector().of(0, -1, 0), 0);
        scene.idle(10);
        // The amount moved per tick ramps up by 145 each tick: 145 on the first tick and 3625 from
        // the 25th through the 27th tick. It then drops by 145 a tick, down to 290 on the 50th.
        int flowStep = 145;
        int flowPerTick = flowStep;
        for (int i = 0; i < 50; i++) {
            // flowPerTick keeps changing, so its current value is copied into an effectively final
            // local for the two lambdas.
            int flow = flowPerTick;
            // Drains from the first tank and fills the same amount into the second, one step per
            // tick, which reads as steam passing through the pump.
            scene.world().modifyBlockEntity(tankController, FluidTankBlockEntity.class,
                entity -> {
                    entity.getTankInventory().drain(flow, IFluidHandler.FluidAction.EXECUTE);
                });
            scene.world().modifyBlockEntity(tankControllerII, FluidTankBlockEntity.class,
                entity -> {
                    entity.getTankInventory().fill(new FluidStack(SlFluids.STEAM.get(), flow), IFluidHandler.FluidAction.EXECUTE);
                });
            scene.idle(1);
            if (i < 24) {
                flowPerTick += flowStep;
            }
            if (i > 25) {
                flowPerTick -= flowStep;
            }
        }
        scene.idle(30);
        scene.overlay().showText(40).pointAt(util.vector().of(4, 2.5, 3.5)).placeNearTarget().attachKeyFrame().text("回到最开始的问题");
        scene.idle(50);
        scene.overlay().showText(70).pointAt(util.vector().of(4, 2.5, 3.5)).placeNearTarget().attachKeyFrame().text(
            "在锅炉与飞轮引擎之间放置青铜蒸汽泵即可恢复正常效率");
        scene.idle(40);
        // Slides the boiler one block east over 10 ticks, opening the column at x = 4 between
        // boiler and engine.
        scene.world().moveSection(boilerLink, util.vector().of(1, 0, 0), 10);
        scene.idle(15);
        // The block at (4, 3, 3) is shown and lowered one block at once, so a pump appears at (4,
        // 2, 3) in the gap the boiler left.
        ElementLink<WorldSectionElement> bronzeSteamPumpII = scene.world().showIndependentSection(util.select().position(4, 3, 3), Direction.DOWN);
        scene.world().moveSection(bronzeSteamPumpII, util.vector().of(0, -1, 0), 0);
        scene.idle(25);
        scene.markAsFinished();
    }
}
