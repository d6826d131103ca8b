/*
 * Models a float that moves a fixed fraction of the remaining distance toward a target on every
 * tick. The previous tick's value is kept so that get() can interpolate between ticks. start()
 * sets the value, the previous value and the target together, while target() and withSpeed()
 * return this so calls can be chained.
 */
package dev.obnedor.steam_letters.utils;

import net.minecraft.util.Mth;

public class InterpolatedChasingValue {

    private static final float EPSILON = 1f / 4096f;
    private float value;
    private float lastValue;
    private float target;
    private float speed = 0.5f;

    public void tick() {
        float diff = target - value;
        // Updates stop once within 1/4096 of the target, and lastValue catches up so get() holds
        // still.
        if (Math.abs(diff) < EPSILON) {
            lastValue = value;
            return;
        }
        lastValue = value;
        // With speed 0.5, a value of 0 and a target of 1, successive ticks give 0.5, 0.75 and
        // 0.875, halving the gap each time.
        value += diff * speed;
    }

    public float get(float partialTicks) {
        return Mth.lerp(partialTicks, lastValue, value);
    }

    public float value() {
        return value;
    }

    public InterpolatedChasingValue withSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public InterpolatedChasingValue target(float target) {
        this.target = target;
        return this;
    }

    public InterpolatedChasingValue start(float value) {
        this.value = value;
        this.lastValue = value;
        this.target = value;
        return this;
    }
}
