/*
 * Sets up the omnidirectional connected-texture shift that maps the bronze casing texture onto its
 * connected sheet. It is built when the class first loads.
 */
package dev.obnedor.steam_letters.common.register;

import com.simibubi.create.foundation.block.connected.AllCTTypes;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;
import com.simibubi.create.foundation.block.connected.CTSpriteShifter;

import dev.obnedor.steam_letters.api.SlApis;

public class SlSpriteShifts {
    public static final CTSpriteShiftEntry BRONZE_CASING = CTSpriteShifter.getCT(AllCTTypes.OMNIDIRECTIONAL,
            SlApis.loadResource("block/bronze_casing"), SlApis.loadResource("block/bronze_casing_connected"));
}
