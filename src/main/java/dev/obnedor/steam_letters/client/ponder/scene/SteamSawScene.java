/*
 * Builds the Ponder tutorial scene for the steam saw, which sits in a belt line between two belt
 * pairs. It shows the saw preloaded with steam, narrates while it spins at speed 16 with steam
 * puffs, then reveals a steam tank, boiler and pipes that feed the saw from the south. A plank
 * stack is moved into the saw's inventory as a fresh job, and later buttons travel on the far belt
 * into a funnel. After the saw's steam is emptied and its feed pipe hidden, stone is shown
 * stopping on the near belt. The fixed positions must match the structure the scene is loaded
 * with.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import dev.obnedor.steam_letters.common.block.steam_saw.SteamSawBlockEntity;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlParticles;

import net.createmod.catnip.math.VecHelper;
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
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * 蒸汽锯 Ponder 场景
 */
public class SteamSawScene {
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        RandomSource random = RandomSource.create();

        scene.scaleSceneView(0.9F);
        scene.title("steam_saw", "蒸汽锯");

        //精简场景配置

        BlockPos sawPos = new BlockPos(3, 1, 2);
        BlockPos tankController = new BlockPos(5, 1, 5);
        BlockPos tankCorner = new BlockPos(6, 3, 6);
        BlockPos burner = new BlockPos(1, 1, 5);
        BlockPos boiler = new BlockPos(1, 2, 5);
        BlockPos beltI = new BlockPos(1, 1, 2);
        BlockPos beltII = new BlockPos(2, 1, 2);
        BlockPos beltIII = new BlockPos(4, 1, 2);
        BlockPos beltIV = new BlockPos(5, 1, 2);
        BlockPos funnel = new BlockPos(5, 2, 2);
        BlockPos pipe = new BlockPos(3, 2, 5);

        Selection saw = util.select().position(sawPos);
        Selection tank = util.select().fromTo(tankController, tankCorner);
        Selection boilerSelection = util.select().fromTo(burner, boiler);
        // The upper row (2..4,2,5) plus the two blocks below its ends form pipeI; its middle block
        // is the pipe at (3,2,5) that sits directly above pipeII.
        Selection pipeI = util.select().fromTo(2, 2, 5, 4, 2, 5)
                .add(util.select().position(2, 1, 5)).add(util.select().position(4, 1, 5));
        // This run goes north from (3,1,5) to (3,1,3), ending right beside the saw, and is the
        // part removed when the steam runs out.
        Selection pipeII = util.select().fromTo(3, 1, 3, 3, 1, 5);
        Selection beltFront = util.select().fromTo(beltI, beltII);
        Selection beltBehind = util.select().fromTo(beltIII, beltIV);
        Selection casing = util.select().position(6, 1, 2);
        // The selection covers (5,2,2) and (6,2,2), so it includes the funnel above beltIV as well
        // as the block beside it.
        Selection barrel = util.select().fromTo(5, 2, 2, 6, 2, 2);

        // These 16-count stacks only appear on the belts and in the saw; the plank-to-button
        // change is staged by the scene rather than worked out by a recipe.
        ItemStack planksItem  = new ItemStack(Items.OAK_PLANKS, 16);
        ItemStack buttonItem  = new ItemStack(Items.OAK_BUTTON,  16);
        ItemStack stoneItem   = new ItemStack(Items.STONE,  16);

        //开头

        //显示蒸汽锯
        scene.world().showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);
        scene.world().showSection(saw, Direction.DOWN);
        scene.world().modifyBlockEntity(sawPos, SteamSawBlockEntity.class,
                entity -> entity.setSteamStack(new FluidStack(SlFluids.STEAM.get(), 10000)));
        scene.idle(10);

        //文字说明
        scene.overlay().showText(70)
                .pointAt(util.vector().centerOf(sawPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("蒸汽锯是一台升级过的动力锯");
        scene.idle(80);

        //文字第二段
        scene.overlay().showText(70)
                .pointAt(util.vector().centerOf(sawPos))
                .placeNearTarget()
                .attachKeyFrame()
                .text("它不仅需要更高的应力维持工作...");
        scene.idle(40);
        // The saw turns at 16 where the mixer scene uses 64; only the north face emits the eight
        // steam puffs.
        scene.world().setKineticSpeed(saw, 16F);
        for (int i = 0; i < 8; i++) {
            scene.effects().emitParticles(
                    util.vector().blockSurface(sawPos, Direction.NORTH),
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
                entity -> entity.getTankInventory().fill(new FluidStack(SlFluids.STEAM.get(), 96000),
                        IFluidHandler.FluidAction.EXECUTE));
        scene.world().showSection(tank, Direction.WEST);
        scene.idle(5);
        scene.world().showSection(boilerSelection, Direction.EAST);
        scene.idle(5);
        scene.world().showSection(pipeI, Direction.DOWN);
        scene.idle(5);
        // Kept as an independent section so the cutoff step can hide this run toward the south by
        // itself.
        ElementLink<WorldSectionElement> pipeIILink = scene.world().showIndependentSection(pipeII, Direction.NORTH);
        scene.idle(35);

        //展示外壳 传送带和料斗
        scene.world().showSection(beltFront, Direction.EAST);
        scene.idle(5);
        scene.world().showSection(beltBehind, Direction.WEST);
        scene.idle(5);
        scene.world().showSection(casing, Direction.DOWN);
        scene.idle(5);
        scene.world().showSection(barrel, Direction.DOWN);
        scene.idle(15);

        // 文字说明配方
        scene.overlay().showText(80)
                .placeNearTarget()
                .attachKeyFrame()
                .text("作为回报, 它可以一次处理多个物品");
        scene.idle(40);
        // The planks ride beltI for 12 ticks and are then removed from beltII, the segment beside
        // the saw, so they look as if they enter it.
        scene.world().createItemOnBelt(beltI, Direction.WEST, planksItem);
        scene.idle(12);
        scene.world().removeItemsFromBelt(beltII);
        // The stack is copied so the saw's inventory does not hold the same ItemStack object that
        // was placed on the belt. With remainingTime equal to recipeDuration, both 38, and
        // appliedRecipe cleared, the planks start as an unfinished job from the beginning; the
        // 58-tick idle covers those 38 plus 20 more.
        scene.world().modifyBlockEntity(sawPos, SteamSawBlockEntity.class, entity -> {
            entity.inventory.setStackInSlot(0, planksItem.copy());
            entity.inventory.remainingTime = 38F;
            entity.inventory.recipeDuration = 38F;
            entity.inventory.appliedRecipe = false;
        });
        scene.idle(58);

        //看看另一条传送带
        scene.world().createItemOnBelt(beltIII, Direction.WEST, buttonItem);
        scene.idle(8);
        scene.world().removeItemsFromBelt(beltIV);
        scene.world().flapFunnel(funnel, false);
        scene.idle(10);

        //蒸汽耗尽
        scene.world().modifyBlockEntity(sawPos, SteamSawBlockEntity.class,
                entity -> entity.setSteamStack(FluidStack.EMPTY));
        scene.world().hideIndependentSection(pipeIILink, Direction.SOUTH);
        scene.world().modifyBlock(pipe, s -> s.setValue(PipeBlock.DOWN, false), false);
        scene.idle(10);
        scene.overlay().showText(70)
                .placeNearTarget()
                .attachKeyFrame()
                .text("当蒸汽停止供应时, 蒸汽锯将停止工作, 并会卡住传送带");
        scene.idle(40);
        // Stone placed on beltI is removed 9 ticks later at beltII, next to the saw, and nothing
        // appears on the far belts, to match the text about the belt being held up.
        scene.world().createItemOnBelt(beltI, Direction.DOWN, stoneItem);
        scene.idle(9);
        scene.world().removeItemsFromBelt(beltII);
        scene.idle(31);

        // Ends the scene after the 31-tick idle lets the stone step finish on screen.
        scene.markAsFinished();
    }
}
