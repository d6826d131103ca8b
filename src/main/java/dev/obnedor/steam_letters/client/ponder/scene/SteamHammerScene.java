/*
 * Builds the Ponder tutorial scene for the steam hammer. It shows the hammer puffing steam, fills
 * a steam tank, and reveals the boiler, pipes, belt and funnel-fed barrel. It then runs one
 * scripted pressing cycle that turns an iron ingot into an iron sheet on the belt. Next it cuts
 * the overhead pipe and replaces the hammer block with a section lowered from y=14, so a copper
 * ingot can pass under it unpressed. Pressing is driven directly through the hammer's
 * `PressingBehaviour` and belt-item stalls, so the timing comes entirely from the `idle` counts.
 */
package dev.obnedor.steam_letters.client.ponder.scene;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.content.kinetics.press.PressingBehaviour;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.simibubi.create.foundation.ponder.element.BeltItemElement;

import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerBlockEntity;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;

public class SteamHammerScene {
    public static void usage(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        RandomSource random = RandomSource.create();

        scene.scaleSceneView(0.9f);
        scene.title("steam_hammer", "蒸汽锻锤");

        // 锻锤
        BlockPos hammer = new BlockPos(3, 3, 2);
        // 流体机器
        BlockPos tankController = new BlockPos(5, 1, 5);
        BlockPos tankCorner = new BlockPos(6, 3, 6);
        // 单管锅炉
        BlockPos burner = new BlockPos(1, 1, 5);
        BlockPos boiler = new BlockPos(1, 2, 5);
        // 传送带
        BlockPos beltHead = new BlockPos(1, 1, 2);
        BlockPos beltTail = new BlockPos(5, 1, 2);
        BlockPos hammerBelt = new BlockPos(3, 1, 2);
        BlockPos funnelBelt = new BlockPos(5, 1, 2);
        BlockPos funnel = new BlockPos(5, 2, 2);
        BlockPos pipe = new BlockPos(3, 2, 5);

        Selection hammerSelection = util.select().position(hammer);
        Selection tank = util.select().fromTo(tankController, tankCorner);
        Selection boilerSelection = util.select().fromTo(burner, boiler);
        Selection pipeI = util.select().fromTo(2, 1, 5, 4, 2, 5);
        // Runs from (3,3,3) to (3,3,5), the overhead pipe run into the hammer; it is kept
        // independent so it can be taken away to cut the steam supply.
        Selection pipeII = util.select().fromTo(3, 3, 3, 3, 3, 5);
        Selection belt = util.select().fromTo(beltHead, beltTail);
        // The barrel column at x=6 plus the funnel at (5,2,2), revealed as one piece.
        Selection barrel = util.select().fromTo(6, 1, 2, 6, 2, 2).add(util.select().position(5, 2, 2));
        // A single block well above the scene; moving it by -11 in y lands it at (3,3,2), the
        // hammer's own position.
        Selection hammerForShow = util.select().position(3, 14, 2);

        ItemStack ironIngot = new ItemStack(Items.IRON_INGOT, 64);
        ItemStack ironSheet = new ItemStack(AllItems.IRON_SHEET.get(), 64);
        ItemStack copperIngot = new ItemStack(Items.COPPER_INGOT, 64);

        scene.world().showSection(util.select().layer(0), Direction.UP);
        scene.idle(5);

        scene.world().showSection(hammerSelection, Direction.DOWN);
        // The link is kept so this section can be dropped into the hammer's place later.
        ElementLink<WorldSectionElement> hammerLink = scene.world().showIndependentSection(hammerForShow, Direction.DOWN);
        scene.idle(10);
        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(hammer))
                .placeNearTarget()
                .attachKeyFrame()
                .text("蒸汽锻锤是一个用于批量处理物品的辊压机");
        scene.idle(80);
        scene.overlay()
                .showText(70)
                .pointAt(util.vector().centerOf(hammer))
                .placeNearTarget()
                .attachKeyFrame()
                .text("相比普通辊压机, 它会消耗更多的应力...");
        scene.idle(40);

        // The hammer is set turning just before the steam puffs, all 8 of which start on the same
        // tick from its north face.
        scene.world().setKineticSpeed(hammerSelection, -16);
        for (int i = 0; i < 8; i++) {
            scene.effects().emitParticles(
                    util.vector().blockSurface(hammer, Direction.NORTH),
                    scene.effects().simpleParticleEmitter(SlParticles.STEAM.get(), VecHelper.offsetRandomly(Vec3.ZERO, random, 0.1f)),
                    1,
                    1
            );
        }
        scene.idle(40);
        scene.overlay()
                .showText(80)
                .placeNearTarget()
                .attachKeyFrame()
                .text("...以及一定量的蒸汽");
        scene.idle(40);

        // Steam is placed straight into the tank, 96 buckets, before the tank is shown, so it
        // already appears full.
        scene.world().modifyBlockEntity(tankController, FluidTankBlockEntity.class, entity ->
                entity.getTankInventory().setFluid(new FluidStack(SlFluids.STEAM.get(), 96 * FluidType.BUCKET_VOLUME))
        );
        scene.world().showSection(tank, Direction.WEST);
        scene.idle(5);
        scene.world().showSection(boilerSelection, Direction.EAST);
        scene.idle(5);
        scene.world().showSection(pipeI, Direction.NORTH);
        scene.idle(5);
        // The lower pipe run is shown as part of the world, but this overhead run gets its own
        // link so it can be hidden later by itself.
        ElementLink<WorldSectionElement> pipeIILink = scene.world().showIndependentSection(pipeII, Direction.DOWN);
        scene.idle(35);
        scene.world().showSection(belt, Direction.SOUTH);
        scene.idle(10);
        scene.world().showSection(barrel, Direction.WEST);
        scene.idle(10);
        scene.overlay()
                .showText(80)
                .placeNearTarget()
                .attachKeyFrame()
                .text("作为回报, 它可以一次性加工多个物品");
        scene.idle(40);

        // The ingot starts at beltHead (1,1,2) and travels for 20 ticks; it is then stalled under
        // the hammer at (3,1,2) while the pressing starts in `BELT` mode.
        ElementLink<BeltItemElement> itemDrop = scene.world().createItemOnBelt(beltHead, Direction.WEST, ironIngot);
        scene.idle(20);
        scene.world().modifyBlockEntity(hammer, SteamHammerBlockEntity.class, entity -> {
            entity.getPressingBehaviour().start(PressingBehaviour.Mode.BELT);
        });
        scene.world().stallBeltItem(itemDrop, true);
        scene.idle(55);
        scene.world().modifyBlockEntity(hammer, SteamHammerBlockEntity.class, entity -> {
            // After 55 ticks of stall, the pressing particles burst half a block above the belt
            // centre under the hammer, styled after the iron ingot.
            entity.getPressingBehaviour().makePressingParticleEffect(util.vector().centerOf(hammerBelt).add(0, 0.5f, 0), ironIngot);
        });
        scene.idle(30);
        // The ingot is swapped for a sheet in place, then released; 16 ticks later it reaches
        // funnelBelt (5,1,2), where it is removed while the funnel flaps, showing it going into
        // the barrel.
        scene.world().removeItemsFromBelt(hammerBelt);
        itemDrop = scene.world().createItemOnBelt(hammerBelt, Direction.UP, ironSheet);
        scene.idle(10);
        scene.world().stallBeltItem(itemDrop, false);
        scene.idle(16);
        scene.world().removeItemsFromBelt(funnelBelt);
        scene.world().flapFunnel(funnel, false);
        scene.idle(15);
        scene.world().hideIndependentSection(pipeIILink, Direction.UP);
        // Clears the pipe's `UP` property at (3,2,5) so it no longer shows a connection to the
        // overhead pipe that was just hidden.
        scene.world().modifyBlock(pipe, state -> state.setValue(PipeBlock.UP, false), false);
        scene.idle(10);
        // The real hammer block becomes air, and the section from y=14 is moved down 11 at once
        // (duration 0) to fill its spot, so a hammer stays visible but no longer presses.
        scene.world().setBlocks(hammerSelection, Blocks.AIR.defaultBlockState(), true);
        scene.world().moveSection(hammerLink, util.vector().of(0, -11, 0), 0);
        scene.overlay()
                .showText(80)
                .pointAt(util.vector().centerOf(hammer))
                .placeNearTarget()
                .attachKeyFrame()
                .text("蒸汽锻锤需要有蒸汽供应才能工作");
        scene.idle(40);

        // No stall or pressing is scripted this time, so the copper ingot runs the whole belt in
        // 36 ticks and is taken by the funnel unchanged.
        scene.world().createItemOnBelt(beltHead, Direction.WEST, copperIngot);
        scene.idle(36);
        scene.world().removeItemsFromBelt(funnelBelt);
        scene.world().flapFunnel(funnel, false);
        scene.idle(34);
        scene.markAsFinished();
    }
}
