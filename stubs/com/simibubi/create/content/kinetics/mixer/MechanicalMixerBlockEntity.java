// Stand-in for Create's MechanicalMixerBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.mixer;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.basin.BasinOperatingBlockEntity;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.foundation.advancement.CreateAdvancement;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MechanicalMixerBlockEntity extends BasinOperatingBlockEntity {
    public static final CreateAdvancement MIXER = new CreateAdvancement("mixer");

    public boolean running;
    public int runningTicks;
    public int processingTicks;

    public MechanicalMixerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Adds nothing and skips super here, unlike Create, whose mixer keeps the basin checker that
     * BasinOperatingBlockEntity adds.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public void tick() {
        super.tick();
        if (!running || level == null || level.isClientSide()) {
            return;
        }
        // The head lowers for 20 ticks, mixes for the processing time, then rises.
        runningTicks++;
        if (runningTicks == 20 + mixingTicks()) {
            applyBasinRecipe();
        }
        if (runningTicks >= 40 + mixingTicks()) {
            running = false;
            runningTicks = 0;
        }
    }

    // How long the head stays down mixing: at least one tick.
    private int mixingTicks() {
        return Math.max(1, processingTicks);
    }

    // Lowers over 20 ticks, stays down while mixing, rises over the last 20; one block at the bottom.
    public float getRenderedHeadOffset(float partialTicks) {
        if (!running) {
            return 0;
        }
        float ticks = runningTicks + partialTicks;
        float down = Math.min(ticks, 20) / 20f;
        float up = Math.max(0, ticks - 20 - mixingTicks()) / 20f;
        return Math.max(0, down - up);
    }

    // The head spins four times the shaft speed while it is down mixing.
    public float getRenderedHeadRotationSpeed(float partialTicks) {
        float ticks = runningTicks + partialTicks;
        boolean mixing = running && ticks >= 20 && ticks < 20 + mixingTicks();
        return mixing ? getSpeed() * 4 : getSpeed();
    }

    @Override
    public void startProcessingBasin() {
        if (running && runningTicks <= 20) {
            return;
        }
        running = true;
        runningTicks = 0;
        processingTicks = currentRecipe instanceof BasinRecipe recipe ? recipe.getProcessingDuration() : 20;
    }

    @Override
    protected boolean continueWithPreviousRecipe() {
        runningTicks = 20;
        return true;
    }

    @Override
    protected boolean isRunning() {
        return running;
    }

    /**
     * Accepts only mixing recipes here, unlike Create, which also takes shapeless crafting recipes
     * with several ingredients when its server config allows.
     */
    @Override
    protected boolean matchStaticFilters(Recipe<?> recipe) {
        return recipe.getType() == AllRecipeTypes.MIXING.getType();
    }

    @Override
    protected Optional<CreateAdvancement> getProcessedRecipeTrigger() {
        return Optional.of(MIXER);
    }
}
