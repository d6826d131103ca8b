// Stand-in for Create's AllSoundEvents (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class AllSoundEvents {
    public static final SoundEntry DEPOT_PLOP = new SoundEntry("depot_plop");

    public static class SoundEntry {
        public final String id;
        public final List<BlockPos> playedAt = new ArrayList<>();

        public SoundEntry(String id) {
            this.id = id;
        }

        public void playOnServer(Level level, BlockPos pos) {
            if (!level.isClientSide()) {
                // Only records the position, while Create plays the sound there.
                playedAt.add(pos);
            }
        }
    }
}
