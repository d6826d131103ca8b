// Stand-in for Create's ICogWheel (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.simpleRelays;

import com.simibubi.create.content.kinetics.base.IRotate;

public interface ICogWheel extends IRotate {
    default boolean isLargeCog() {
        return false;
    }

    default boolean isSmallCog() {
        return !isLargeCog();
    }
}
