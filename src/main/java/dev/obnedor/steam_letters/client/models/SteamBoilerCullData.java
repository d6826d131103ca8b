/*
 * Keeps one boolean per horizontal side of a boiler, indexed by Direction.get2DDataValue (south 0,
 * west 1, north 2, east 3); up and down are never stored and always read as not culled.
 */
package dev.obnedor.steam_letters.client.models;

import java.util.Arrays;

import net.minecraft.core.Direction;

/**
 * 锅炉贴图相邻时，需要剔除的侧板计算
 * 0-3：横向邻居
 * true：剔除此面
 */
public class SteamBoilerCullData {

    private final boolean[] culled = new boolean[4];

    public SteamBoilerCullData() {
        Arrays.fill(this.culled, false);
    }

    public void setCulled(Direction cullFace, boolean value) {
        if (cullFace.getAxis().isVertical()) return;
        this.culled[cullFace.get2DDataValue()] = value;
    }

    public boolean isCulled(Direction cullFace) {
        if (cullFace.getAxis().isVertical()) return false;
        return this.culled[cullFace.get2DDataValue()];
    }
}
