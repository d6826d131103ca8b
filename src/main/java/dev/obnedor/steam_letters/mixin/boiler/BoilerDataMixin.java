/*
 * Adds a steam buffer to Create's boiler so that supplied steam can drive its heat. Steam enters
 * through sl$notifySteamInput, which fills the buffer up to a capacity scaled from the tank size
 * and records the heat level the steam carries. While that level is above zero, it overrides the
 * boiler's computed active heat, keeps the boiler active and replaces its water-supply limit. Each
 * server tick re-derives the capacity and drops the steam heat once sl$drainSteam has emptied the
 * buffer. The heat, amount and type are saved to and restored from the boiler's NBT.
 */
package dev.obnedor.steam_letters.mixin.boiler;

import com.simibubi.create.content.fluids.tank.BoilerData;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import dev.obnedor.steam_letters.common.boiler.SteamBoilerData;
import dev.obnedor.steam_letters.common.boiler.SteamBoilerFluidHandler;
import dev.obnedor.steam_letters.config.common.BoilerSteamConfig;
import dev.obnedor.steam_letters.config.common.SteamConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BoilerData.class)
public class BoilerDataMixin implements SteamBoilerData {
    /**
     * Codes stored in sl$steamBufferType; a non-empty buffer holds only one of the two steam types
     * at a time.
     */
    @Unique
    private static final int SL_STEAM_NONE = 0;
    @Unique
    private static final int SL_STEAM_NORMAL = 1;
    @Unique
    private static final int SL_STEAM_SUPERHEATED = 2;

    /**
     * Input at or above this heat level counts as superheated steam.
     */
    @Unique
    private static final double SL_MAX_LEVEL = 18.0D;

    /**
     * Heat level supplied by buffered steam; zero means steam adds no heat and the injections
     * leave the boiler's own values alone.
     */
    @Unique
    private int sl$steamHeatLevel;

    /**
     * Amount held, kept between zero and sl$steamCapacity, in the same units as the FluidStack
     * amount built from it.
     */
    @Unique
    private int sl$steamBuffer;

    @Unique
    private int sl$steamBufferType;

    /**
     * Recomputed from tank size in evaluate, tick and read, and never written to NBT.
     */
    @Unique
    private int sl$steamCapacity;

    @Shadow(remap = false)
    public boolean needsHeatLevelUpdate;

    @Shadow(remap = false)
    public boolean passiveHeat;

    @Shadow(remap = false)
    public int activeHeat;

    /**
     * @reason Use steam-aware boiler fluid handler
     */
    @Overwrite(remap = false)
    public BoilerData.BoilerFluidHandler createHandler() {
        // The cast through Object is needed because the mixin class is not itself declared as a
        // BoilerData subtype.
        return new SteamBoilerFluidHandler((BoilerData) (Object) this);
    }

    @Inject(
            method = "updateTemperature",
            at = @At("RETURN"),
            remap = false,
            cancellable = true
    )
    private void sl$applySteamHeat(FluidTankBlockEntity entity, CallbackInfoReturnable<Boolean> returnable) {
        // With no steam heat, the result Create computed is kept unchanged.
        if (sl$steamHeatLevel <= 0) {
            return;
        }

        int prevActive = activeHeat;
        boolean prevPassive = passiveHeat;

        activeHeat = sl$steamHeatLevel;
        passiveHeat = false;

        // Only a real change to the heat values forces true; a true that Create already returned
        // is kept either way.
        if (prevActive != activeHeat || prevPassive != passiveHeat) {
            returnable.setReturnValue(true);
        }
    }

    @Inject(
            method = "evaluate",
            at = @At("RETURN"),
            remap = false
    )
    private void sl$updateSteamCapacity(
            FluidTankBlockEntity controller,
            CallbackInfoReturnable<Boolean> returnable
    ) {
        // Runs after re-evaluation so capacity follows the new tank size, and steam beyond the
        // capacity of a shrunk boiler is discarded.
        sl$steamCapacity = sl$steamCapacity(Math.max(controller.getTotalTankSize(), 0));
        sl$steamBuffer = Math.min(sl$steamBuffer, sl$steamCapacity);
    }

    @Inject(
            method = "isActive",
            at = @At("RETURN"),
            remap = false,
            cancellable = true
    )
    private void sl$keepActiveForSteam(CallbackInfoReturnable<Boolean> returnable) {
        // An already active boiler is left as is; steam only turns an inactive one active.
        if (returnable.getReturnValue()) {
            return;
        }

        if (sl$steamHeatLevel > 0) {
            returnable.setReturnValue(true);
        }
    }

    @Inject(
            method = "tick",
            at = @At("TAIL"),
            remap = false
    )
    private void sl$tickSteamBuffer(FluidTankBlockEntity controller, CallbackInfo info) {
        // The buffer is only updated on the server side.
        if (controller.getLevel() == null || controller.getLevel().isClientSide()) {
            return;
        }

        int boilerSize = Math.max(controller.getTotalTankSize(), 0);
        sl$steamCapacity = sl$steamCapacity(boilerSize);

        if (sl$steamBuffer > sl$steamCapacity) {
            sl$steamBuffer = sl$steamCapacity;
        }

        // This is where an emptied buffer finally removes its heat.
        sl$updateSteamHeat();

        // Flags a recompute while active heat still differs from the steam level, such as right
        // after steam first arrives.
        if (sl$steamHeatLevel > 0 && activeHeat != sl$steamHeatLevel) {
            needsHeatLevelUpdate = true;
        }
    }

    @Unique
    private void sl$updateSteamHeat() {
        if (sl$steamHeatLevel <= 0) {
            return;
        }

        if (sl$steamBuffer > 0) {
            return;
        }

        // Reached only when steam heat is set but the buffer is empty, for example after
        // sl$drainSteam took the last of it.
        sl$steamBuffer = 0;
        sl$steamBufferType = SL_STEAM_NONE;
        sl$steamHeatLevel = 0;
        needsHeatLevelUpdate = true;
    }

    @Unique
    private int sl$steamCapacity(int boilerSize) {
        // Example: a tank size of 4 and a multiplier of 1.5 give 4 * 1000 * 1.5 = 6000; a negative
        // multiplier gives 0, and a product beyond the int range is cut to Integer.MAX_VALUE by
        // the cast.
        double multiplier = BoilerSteamConfig.BUFFER_MULTIPLIER.get();

        return (int) Math.max(0, boilerSize * 1000.0D * multiplier);
    }

    @Inject(
            method = "getMaxHeatLevelForWaterSupply",
            at = @At("RETURN"),
            remap = false,
            cancellable = true
    )
    private void sl$supportWaterHeatLevel(CallbackInfoReturnable<Integer> returnable) {
        if (sl$steamHeatLevel > 0) {
            // While steam heats the boiler, the water-supply limit becomes 18, the same value as
            // SL_MAX_LEVEL.
            returnable.setReturnValue(18);
        }
    }

    @Inject(
            method = "write",
            at = @At("RETURN"),
            remap = false
    )
    private void sl$writeSteam(CallbackInfoReturnable<CompoundTag> returnable) {
        // Adds the steam keys to the tag the original write built; capacity is left out because
        // read recomputes it.
        CompoundTag nbt = returnable.getReturnValue();

        nbt.putInt("SL_SteamHeat", sl$steamHeatLevel);
        nbt.putInt("SL_SteamBuffer", sl$steamBuffer);
        nbt.putInt("SL_SteamBufferType", sl$steamBufferType);
    }

    @Inject(
            method = "read",
            at = @At("RETURN"),
            remap = false
    )
    private void sl$readSteam(CompoundTag nbt, int boilerSize, CallbackInfo info) {
        // Missing keys read as 0, so a boiler saved without them loads with an empty buffer and no
        // steam heat.
        sl$steamHeatLevel = nbt.getInt("SL_SteamHeat");
        sl$steamBuffer = nbt.getInt("SL_SteamBuffer");
        sl$steamBufferType = nbt.getInt("SL_SteamBufferType");

        // Capacity comes from the boilerSize passed to read, and the loaded amount is clamped to
        // it.
        sl$steamCapacity = sl$steamCapacity(Math.max(boilerSize, 0));
        sl$steamBuffer = Math.min(sl$steamBuffer, sl$steamCapacity);
    }

    @Inject(
            method = "clear",
            at = @At("RETURN"),
            remap = false
    )
    private void sl$clearSteam(CallbackInfo info) {
        sl$steamHeatLevel = 0;
        sl$steamBuffer = 0;
        sl$steamBufferType = SL_STEAM_NONE;
        sl$steamCapacity = 0;
    }

    @Override
    public int sl$notifySteamInput(int level, int amount) {
        // Returns how much of amount was taken, which is zero for non-positive input or a boiler
        // with no capacity.
        if (level <= 0 || amount <= 0 || sl$steamCapacity <= 0) {
            return 0;
        }

        // Example: level 18 or above is superheated, while level 12 is normal.
        int type = level >= SL_MAX_LEVEL ? SL_STEAM_SUPERHEATED : SL_STEAM_NORMAL;

        // Steam of the other type is refused while any is buffered, so the two types never mix.
        if (sl$steamBuffer > 0 && sl$steamBufferType != type) {
            return 0;
        }

        int room = sl$steamCapacity - sl$steamBuffer;
        if (room <= 0) {
            return 0;
        }

        boolean wasEmpty = sl$steamBuffer <= 0;
        // Example: a capacity of 6000 holding 5000, offered 2000, accepts 1000.
        int accepted = Math.min(amount, room);

        sl$steamBuffer += accepted;
        sl$steamBufferType = type;

        // An empty buffer takes the incoming level even if it is lower; a non-empty one only
        // raises its level, so weaker steam added later does not reduce the heat.
        if (wasEmpty || level > sl$steamHeatLevel) {
            sl$steamHeatLevel = level;
            needsHeatLevelUpdate = true;
        }

        return accepted;
    }

    @Override
    public FluidStack sl$peekSteam() {
        if (sl$steamBuffer <= 0) {
            return FluidStack.EMPTY;
        }

        // The fluid is chosen by buffer type from the config; a null config fluid yields EMPTY
        // instead of a stack.
        Fluid fluid = sl$steamBufferType == SL_STEAM_SUPERHEATED
                ? SteamConfig.getOutputSuperheatedSteamFluid()
                : SteamConfig.getOutputSteamFluid();

        if (fluid == null) {
            return FluidStack.EMPTY;
        }

        return new FluidStack(fluid, sl$steamBuffer);
    }

    @Override
    public int sl$drainSteam(int maxAmount, boolean simulate) {
        if (maxAmount <= 0 || sl$steamBuffer <= 0) {
            return 0;
        }

        // Example: asking for 500 from 300 held returns 300; with simulate the amount is reported
        // but the buffer is unchanged.
        int drained = Math.min(maxAmount, sl$steamBuffer);

        if (!simulate) {
            sl$steamBuffer -= drained;

            // An emptied buffer drops its type so the next input may be of either kind; the heat
            // level stays until the next tick clears it.
            if (sl$steamBuffer == 0) {
                sl$steamBuffer = 0;
                sl$steamBufferType = SL_STEAM_NONE;
            }
        }

        return drained;
    }

    @Override
    public int sl$getSteamCapacity() {
        return sl$steamCapacity;
    }

    @Override
    public boolean sl$isSteamBufferFull() {
        // A boiler with zero capacity never reports full.
        return sl$steamCapacity > 0 && sl$steamBuffer >= sl$steamCapacity;
    }
}
