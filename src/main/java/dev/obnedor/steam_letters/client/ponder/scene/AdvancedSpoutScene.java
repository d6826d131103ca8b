/*
 * Builds a Ponder scene for the advanced spout. It reveals the floor, the spout and the belt with
 * captions, then plays one filling cycle by writing honey straight into the spout's tank and
 * swapping a belt stack of glass bottles for honey bottles. Every step is queued on the scene
 * builder in order. Each idle call sets how many ticks pass before the next queued step runs, so
 * the timings add up to the scene's length.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.AllFluids;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.simibubi.create.foundation.ponder.element.BeltItemElement;

import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutBlockEntity;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class AdvancedSpoutScene {
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.scaleSceneView(1.1f);
        scene.title("advanced_spout", "高级注液器");

        BlockPos spoutPos = util.grid().at(1, 3, 1);
        BlockPos beltHead = util.grid().at(0, 1, 1);
        BlockPos beltSpout = util.grid().at(1, 1, 1);
        BlockPos beltTail = util.grid().at(2, 1, 1);
        Selection spout = util.select().position(spoutPos);
        Selection belt = util.select().fromTo(beltHead, beltTail);
        // Centre of the spout block, used as the anchor for the control hint that shows the honey
        // bucket.
        Vec3 spoutControl = util.vector().centerOf(spoutPos);

        ItemStack honeyBucket = new ItemStack(AllFluids.HONEY.getBucket().get());
        // Both stacks hold 8, so the stack swapped in under the spout keeps the count of the one
        // taken off.
        ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE, 8);
        ItemStack honey = new ItemStack(Items.HONEY_BOTTLE, 8);

        // 介绍高级注液器
        scene.world().showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);
        scene.world().showSection(spout, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showText(70)
            .pointAt(util.vector().centerOf(spoutPos))
            .placeNearTarget()
            .attachKeyFrame()
            .text("高级注液器是一台升级过的注液器");
        // Waits the 70 ticks the caption is shown plus 10 more, so the next step starts after the
        // text has gone.
        scene.idle(70 + 10);
        scene.world().showSection(belt, Direction.EAST);
        scene.idle(10);
        scene.overlay().showText(70)
            .placeNearTarget()
            .attachKeyFrame()
            .text("它可以快速地一次处理多个物品");
        // Only 40 of this caption's 70 ticks pass here, so the control hint and the filling start
        // while the text is still on screen.
        scene.idle(40);

        // 介绍高级注液器使用方法
        scene.overlay().showControls(spoutControl, Pointing.DOWN, 10)
            .withItem(honeyBucket);
        // Puts 5000 units of honey directly into the primary tank with EXECUTE, so the spout holds
        // fluid without any pipe feeding it.
        scene.world().modifyBlockEntity(spoutPos, AdvancedSpoutBlockEntity.class,
            entity -> entity.getBehaviour(SmartFluidTankBehaviour.TYPE).getPrimaryHandler()
                .fill(new FluidStack(AllFluids.HONEY.get(), 5000), IFluidHandler.FluidAction.EXECUTE));
        scene.idle(20);
        ElementLink<BeltItemElement> itemDrop = scene.world().createItemOnBelt(beltHead, Direction.DOWN, bottle);
        // Seven ticks let the bottles ride from the belt head to the segment under the spout,
        // where they are then stalled.
        scene.idle(7);
        scene.world().stallBeltItem(itemDrop, true);
        // Sets the processing counter to 5, and the idle that follows waits the same 5 ticks
        // before the bottles are replaced, so keep the two numbers equal.
        scene.world().modifyBlockEntity(spoutPos, AdvancedSpoutBlockEntity.class, entity -> entity.processingTicks = 5);
        scene.idle(5);
        // The bottle stack is removed and a honey bottle stack is created at the same belt
        // position, then unstalled so it travels on.
        scene.world().removeItemsFromBelt(beltSpout);
        itemDrop = scene.world().createItemOnBelt(beltSpout, Direction.UP, honey);
        scene.world().stallBeltItem(itemDrop, false);
        // Waits 11 ticks so the released honey bottles move along the belt before the scene ends.
        scene.idle(10 + 1);
        scene.markAsFinished();
    }
}
