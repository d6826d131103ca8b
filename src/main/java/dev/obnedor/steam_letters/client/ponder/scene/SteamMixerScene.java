/*
 * Builds the Ponder tutorial scene for the steam mixer. It shows the floor and a mixer preloaded
 * with steam, then narrates while the mixer spins at speed 64 and puffs steam particles. Next it
 * reveals a steam-filled tank, boiler and two pipe runs, then the casing, basin and belt, and
 * plays a red-plus-blue dye job that ends with purple dye placed on the belt. Finally it removes
 * the upper pipe run, empties the mixer's steam, stops it, and outlines the basin in red. The
 * hard-coded grid positions must match the structure the scene is loaded with.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerBlockEntity;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlParticles;

import net.createmod.catnip.math.Pointing;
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
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * 蒸汽搅拌器 Ponder 场景
 */
public class SteamMixerScene {
    /**
     * Each call records a scene step instead of acting at once, so the idle calls alone set the
     * pacing; moving a step past an idle changes what the viewer sees together.
     */
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        RandomSource random = RandomSource.create();

        // Shrinks the view to 90% so the 2x3x2 tank at the far corner stays in frame with the
        // mixer.
        scene.scaleSceneView(0.9F);
        scene.title("steam_mixer", "蒸汽搅拌器");

        //精简场景配置

        BlockPos mixerPos = util.grid().at(3, 4, 2);
        // The tank controller and the opposite corner bound the multiblock tank, (5,1,4) to
        // (6,3,5).
        BlockPos tankController = util.grid().at(5, 1, 4);
        BlockPos tankCorner = util.grid().at(6, 3, 5);
        BlockPos casingPos = util.grid().at(3, 1, 2);
        BlockPos basinPos = util.grid().at(3, 2, 2);
        BlockPos beltHead = util.grid().at(3, 1, 1);
        BlockPos beltTail = util.grid().at(6, 1, 1);
        BlockPos pipe = util.grid().at(3, 2, 5);

        Selection mixer = util.select().position(mixerPos);
        Selection tank = util.select().fromTo(tankController, tankCorner);
        Selection boiler = util.select().fromTo(1, 1, 5, 1, 2, 5);
        Selection pipeI = util.select().fromTo(2, 1, 5, 4, 2, 5);
        // This vertical run from (3,3,3) to (3,4,5) sits directly on top of the pipe at (3,2,5),
        // which is the top of pipeI.
        Selection pipeII = util.select().fromTo(3, 3, 3, 3, 4, 5);
        Selection casing = util.select().position(casingPos);
        Selection basin = util.select().position(basinPos);
        Selection belt = util.select().fromTo(beltHead, beltTail);

        Vec3 basinControl = util.vector().centerOf(basinPos);
        ItemStack redDye = new ItemStack(Items.RED_DYE);
        ItemStack blueDye = new ItemStack(Items.BLUE_DYE);
        // Only the output stack carries a count of 32; the two input dyes are single items and are
        // used just as icons and basin contents.
        ItemStack purpleDye = new ItemStack(Items.PURPLE_DYE, 32);

        //开头

        //显示搅拌器
        scene.world().showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);
        scene.world().showSection(mixer, Direction.DOWN);
        // Gives the mixer 10000 steam before any narration, so its steam gauge is already filled
        // when it first appears.
        scene.world().modifyBlockEntity(mixerPos, SteamMixerBlockEntity.class,
                entity -> entity.setSteamStack(new FluidStack(SlFluids.STEAM.get(), 10000)));
        scene.idle(10);

        //文字说明
        scene.overlay().showText(70)
                .pointAt(util.vector().centerOf(mixerPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("蒸汽搅拌器是一台升级过的动力搅拌器");
        scene.idle(80);

        //文字第二段
        scene.overlay().showText(70)
                .pointAt(util.vector().centerOf(mixerPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("它不仅需要更高的应力维持工作...");
        // The 40-tick idle is shorter than the 70-tick text, so the mixer starts spinning while
        // the second line is still on screen.
        scene.idle(40);
        scene.world().setKineticSpeed(mixer, 64F);
        // The loop makes eight emitters on each of the north and west faces, sixteen in total,
        // each emitting one particle for one cycle. Each emitter draws its own small random motion
        // from the shared RandomSource, so the puffs drift apart instead of stacking.
        for (int i = 0; i < 8; i++) {
            scene.effects().emitParticles(
                    util.vector().blockSurface(mixerPos, Direction.NORTH),
                    scene.effects().simpleParticleEmitter(
                            SlParticles.STEAM.get(),
                            VecHelper.offsetRandomly(Vec3.ZERO, random, 0.1F)),
                    1.0F, 1
            );
            scene.effects().emitParticles(
                    util.vector().blockSurface(mixerPos, Direction.WEST),
                    scene.effects().simpleParticleEmitter(
                            SlParticles.STEAM.get(),
                            VecHelper.offsetRandomly(Vec3.ZERO, random, 0.1F)),
                    1.0F, 1
            );
        }
        scene.idle(40);

        //第三段文字
        scene.overlay().showText(80)
                .placeNearTarget()
                .attachKeyFrame()
                .text("...还需要源源不断的蒸汽供应");
        scene.idle(40);

        //搭建简单的锅炉设施
        scene.world().modifyBlockEntity(tankController, FluidTankBlockEntity.class,
                entity -> entity.getTankInventory().setFluid(new FluidStack(SlFluids.STEAM.get(), 96000)));
        scene.world().showSection(tank, Direction.WEST);
        scene.idle(5);
        scene.world().showSection(boiler, Direction.EAST);
        scene.idle(5);
        scene.world().showSection(pipeI, Direction.DOWN);
        scene.idle(5);
        // pipeII is shown as an independent section and its link is kept, because the steam-cutoff
        // step hides this run by itself while the rest of the pipework stays.
        ElementLink<WorldSectionElement> pipeIILink = scene.world().showIndependentSection(pipeII, Direction.DOWN);
        scene.idle(35);

        //展示外壳, 工作盆和传送带
        scene.world().showSection(casing, Direction.EAST);
        scene.idle(5);
        scene.world().showSection(basin, Direction.WEST);
        scene.idle(5);
        scene.world().showSection(belt, Direction.SOUTH);
        scene.idle(15);

        //文字说明配方
        scene.overlay().showText(80)
                .placeNearTarget()
                .attachKeyFrame()
                .text("作为回报, 它可以一次处理多个物品");
        scene.idle(20);
        // Both prompts point at the basin centre for 15 ticks, red on the left and blue on the
        // right, to show the two inputs of the recipe.
        scene.overlay().showControls(basinControl, Pointing.LEFT, 15).withItem(redDye);
        scene.overlay().showControls(basinControl, Pointing.RIGHT, 15).withItem(blueDye);
        scene.idle(20);

        //开始工作
        scene.world().modifyBlockEntity(mixerPos, SteamMixerBlockEntity.class,
                entity -> entity.startProcessingBasin());
        // createItemOnBeltLike drops each dye into the basin from above.
        scene.world().createItemOnBeltLike(basinPos, Direction.UP, redDye);
        scene.world().createItemOnBeltLike(basinPos, Direction.UP, blueDye);
        scene.idle(110);

        //吐出紫色染料
        scene.world().createItemOnBelt(beltHead, Direction.DOWN, purpleDye);
        scene.idle(25);

        //蒸汽耗尽
        scene.world().hideIndependentSection(pipeIILink, Direction.UP);
        // Hiding pipeII leaves the pipe at (3,2,5) showing an upward connection to nothing, so its
        // UP property is cleared to make it look capped.
        scene.world().modifyBlock(pipe, s -> s.setValue(PipeBlock.UP, false), false);
        // With its steam used up, the mixer stops turning.
        scene.world().modifyBlockEntity(mixerPos, SteamMixerBlockEntity.class,
                entity -> entity.setSteamStack(FluidStack.EMPTY));
        // Steam and rotation are both cleared in the same step so the stop reads as caused by the
        // steam running out.
        scene.world().setKineticSpeed(mixer, 0F);
        scene.idle(20);
        scene.overlay().showText(70)
                .placeNearTarget()
                .attachKeyFrame()
                .text("当蒸汽停止供应时, 蒸汽搅拌器将停止工作");
        scene.idle(40);
        // The same two dye prompts come back to show the inputs are present yet no longer
        // processed.
        scene.overlay().showControls(basinControl, Pointing.LEFT, 15).withItem(redDye);
        scene.overlay().showControls(basinControl, Pointing.RIGHT, 15).withItem(blueDye);
        scene.idle(30);
        // A fresh Object is used as the outline key, so this 30-tick red outline does not share a
        // key with any other outline.
        scene.overlay().showOutline(PonderPalette.RED,
                new Object(), basin, 30);
        scene.idle(40);

        scene.markAsFinished();
    }
}
