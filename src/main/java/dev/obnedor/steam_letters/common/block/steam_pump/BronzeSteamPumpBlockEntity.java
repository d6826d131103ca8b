/*
 * A server-side pump that only runs while the fluid network behind it offers steam or nothing. On
 * every tick it polls the fluid next to its input side, the side opposite its front. When that
 * fluid changes, or on every poll while blocked, it walks the pipes on that side breadth-first and
 * probes each endpoint with a simulated drain. Any non-steam endpoint closes the steamAllowed
 * gate, which zeroes speed, suppresses pressure distribution and resets fluid networks on both
 * sides. Separately, pressure is recomputed when the front or back neighbour state changes, and
 * every 200 ticks.
 */
package dev.obnedor.steam_letters.common.block.steam_pump;

import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.infrastructure.config.AllConfigs;

import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.createmod.catnip.data.Iterate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public class BronzeSteamPumpBlockEntity extends PumpBlockEntity {

    /**
     * Fallback speed used when the server config cannot be read.
     */
    private static final float DEFAULT_PUMP_SPEED = 256;
    /**
     * Poll every 5 ticks while the gate is open and every 20 while blocked. At game time 105, only
     * an open pump polls; at 100, both do.
     */
    private static final int IDLE_POLL_INTERVAL = 5;
    private static final int BLOCKED_POLL_INTERVAL = 20;
    private static final int PRESSURE_REFRESH_INTERVAL = 200;
    /**
     * Scan caps: exceeding either one ends the scan and treats the side as steam-safe.
     */
    private static final int MAX_SCAN_NODES = 256;
    private static final int MAX_SCAN_ENDPOINTS = 64;
    /**
     * Amount in millibuckets that endpoints are asked to drain, in simulation only.
     */
    private static final int PROBE_AMOUNT = 1000;

    /**
     * Starts open. observedFluid starts null, so a first poll that sees nothing does not rescan;
     * initialize performs the first scan instead.
     */
    private boolean steamAllowed = true;
    private @Nullable Fluid observedFluid;
    /**
     * Compared with ==, which works because block states are shared instances per state.
     */
    private BlockState lastFrontState;
    private BlockState lastBackState;

    public BronzeSteamPumpBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Runs only on the server. It does one full scan to set the gate, then recomputes pressure
        // for the resulting state.
        if (level != null && !level.isClientSide()) {
            refreshSteamGate();
            updatePressureChange();
        }
    }

    @Override
    public void tick() {
        if (level != null && !level.isClientSide()) {
            // These run before super.tick, so the base pump logic sees the current gate and
            // pressure.
            pollSourceFluid();
            refreshNeighborLinks();
        }
        super.tick();
    }

    private void pollSourceFluid() {
        Direction faceToward = getFront();
        if (faceToward == null) {
            return;
        }
        int interval = steamAllowed ? IDLE_POLL_INTERVAL : BLOCKED_POLL_INTERVAL;
        if (level.getGameTime() % interval != 0) {
            return;
        }
        Direction source = faceToward.getOpposite();
        Fluid current = peekSourceFluid(source);
        // While open, an unchanged fluid skips the costly scan. While blocked, every poll rescans,
        // so the pump can reopen once the non-steam source is emptied or removed.
        if (steamAllowed && Objects.equals(current, observedFluid)) {
            return;
        }
        observedFluid = current;
        applySteamGate(isSideSteamSafe(source));
    }

    /**
     * Reads the fluid a neighbouring pipe offers toward the pump, or else the fluid in tank 0 of
     * the neighbour's fluid handler. Unloaded, empty, or handler-less neighbours give null.
     */
    private @Nullable Fluid peekSourceFluid(Direction source) {
        BlockPos neighbor = worldPosition.relative(source);
        if (!level.isLoaded(neighbor)) {
            return null;
        }
        FluidTransportBehaviour pipe = FluidPropagator.getPipe(level, neighbor);
        if (pipe != null) {
            // source.getOpposite() is the pipe's face that touches this pump.
            FluidStack provided = pipe.getProvidedOutwardFluid(source.getOpposite());
            return provided == null || provided.isEmpty() ? null : provided.getFluid();
        }
        BlockEntity blockEntity = level.getBlockEntity(neighbor);
        if (blockEntity == null) {
            return null;
        }
        IFluidHandler handler = level.getCapability(Capabilities.FluidHandler.BLOCK, neighbor, source.getOpposite());
        if (handler == null) {
            return null;
        }
        FluidStack tank0 = handler.getFluidInTank(0);
        return tank0.isEmpty() ? null : tank0.getFluid();
    }

    private void refreshNeighborLinks() {
        Direction faceToward = getFront();
        if (faceToward == null) {
            return;
        }
        BlockState front = level.getBlockState(worldPosition.relative(faceToward));
        BlockState back = level.getBlockState(worldPosition.relative(faceToward.getOpposite()));
        // Even with unchanged neighbours, pressure is refreshed at game times divisible by 200.
        if (front == lastFrontState && back == lastBackState && level.getGameTime() % PRESSURE_REFRESH_INTERVAL != 0) {
            return;
        }
        lastFrontState = front;
        lastBackState = back;
        updatePressureChange();
    }

    public static float getPumpSpeed() {
        try {
            // If reading the server config throws either of the caught exceptions, 256 is used
            // instead.
            return AllConfigs.server().kinetics.maxRotationSpeed.get();
        } catch (IllegalStateException | NullPointerException ignored) {
            return DEFAULT_PUMP_SPEED;
        }
    }

    @Override
    public float getSpeed() {
        return steamAllowed ? getPumpSpeed() : 0;
    }

    @Override
    public float getTheoreticalSpeed() {
        return getSpeed();
    }

    @Override
    public float calculateStressApplied() {
        // The pump consumes no stress, since it has no shaft.
        return 0;
    }

    @Override
    protected void distributePressureTo(Direction direction) {
        // A blocked pump pushes no pressure in any direction.
        if (!steamAllowed) {
            return;
        }
        super.distributePressureTo(direction);
    }

    private void refreshSteamGate() {
        Direction faceToward = getFront();
        if (faceToward == null) {
            return;
        }
        applySteamGate(isSideSteamSafe(faceToward.getOpposite()));
    }

    private void applySteamGate(boolean allowed) {
        // This is a no-op when nothing changes, so pressure is recomputed and flows are reset only
        // on a transition.
        if (allowed == steamAllowed) {
            return;
        }
        steamAllowed = allowed;
        updatePressureChange();
        // Pressure is updated first, with the flag already false. The networks on both sides are
        // then reset so flows already running stop.
        if (!steamAllowed) {
            stopFlows();
        }
    }

    private void stopFlows() {
        Direction faceToward = getFront();
        if (faceToward == null) {
            return;
        }
        FluidPropagator.resetAffectedFluidNetworks(level, worldPosition, faceToward);
        FluidPropagator.resetAffectedFluidNetworks(level, worldPosition, faceToward.getOpposite());
    }

    // Walks the pipe network on the given side; any endpoint offering a non-steam fluid blocks the pump.
    private boolean isSideSteamSafe(Direction source) {
        // frontier works as a FIFO queue by removing index 0, which gives breadth-first order by
        // pipe distance.
        Set<BlockPos> visited = new HashSet<>();
        List<ScanNode> frontier = new ArrayList<>();
        int maxDistance = FluidPropagator.getPumpRange();
        int endpointsSeen = 0;

        // The walk starts at the block beside the pump on the source side. cameFrom is that
        // block's face pointing back at the pump.
        frontier.add(new ScanNode(worldPosition.relative(source), source.getOpposite(), 0));
        while (!frontier.isEmpty()) {
            ScanNode node = frontier.remove(0);
            // Once more than 256 positions have been visited, the scan gives up and reports safe.
            if (visited.size() > MAX_SCAN_NODES) {
                return true;
            }
            // visited.add both records the position and skips any position reached twice by
            // another path.
            if (!level.isLoaded(node.pos) || !visited.add(node.pos)) {
                continue;
            }
            BlockState state = level.getBlockState(node.pos);
            FluidTransportBehaviour pipe = FluidPropagator.getPipe(level, node.pos);
            // A non-pipe, or a pipe that cannot flow back the way the walk came, is an endpoint
            // and gets probed.
            if (pipe == null || !pipe.canHaveFlowToward(state, node.cameFrom)) {
                endpointsSeen++;
                if (endpointsSeen > MAX_SCAN_ENDPOINTS) {
                    return true;
                }
                if (!isEndpointSteamSafe(node.pos, node.cameFrom)) {
                    return false;
                }
                continue;
            }
            // Pipes at pump range are not expanded further, so anything beyond that range is never
            // probed.
            if (node.distance >= maxDistance) {
                continue;
            }
            for (Direction exit : Iterate.directions) {
                if (exit == node.cameFrom || !pipe.canHaveFlowToward(state, exit)) {
                    continue;
                }
                // The child's cameFrom is exit.getOpposite(), which is its face toward the current
                // pipe.
                frontier.add(new ScanNode(node.pos.relative(exit), exit.getOpposite(), node.distance + 1));
            }
        }
        return true;
    }

    /**
     * Other pumps count as safe. So does a block with no block entity or no fluid handler on the
     * probed face. Anything else must give up nothing, or only a steam-tagged fluid, in a
     * simulated 1000 mB drain.
     */
    private boolean isEndpointSteamSafe(BlockPos pos, Direction face) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof PumpBlock) {
            return true;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) {
            return true;
        }
        IFluidHandler handler = level.getCapability(Capabilities.FluidHandler.BLOCK, pos, face);
        if (handler == null) {
            return true;
        }
        return isSteamOrEmpty(handler.drain(PROBE_AMOUNT, IFluidHandler.FluidAction.SIMULATE));
    }

    /**
     * Null, empty, STEAM-tagged and SUPERHEATED_STEAM-tagged stacks all count as safe.
     */
    private static boolean isSteamOrEmpty(@Nullable FluidStack drained) {
        return drained == null
                || drained.isEmpty()
                || drained.getFluid().defaultFluidState().is(SlFluidTags.STEAM)
                || drained.getFluid().defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM);
    }

    /**
     * A queue entry holding a position, that position's face back along the path, and its pipe
     * hops from the pump's neighbour.
     */
    private static class ScanNode {
        private final BlockPos pos;
        private final Direction cameFrom;
        private final int distance;

        private ScanNode(BlockPos pos, Direction cameFrom, int distance) {
            this.pos = pos;
            this.cameFrom = cameFrom;
            this.distance = distance;
        }
    }
}
