// Stand-in for Create's AllCTTypes (com.simibubi.create): connected-texture sheet layouts.
package com.simibubi.create.foundation.block.connected;

public enum AllCTTypes {
    RECTANGLE,
    OMNIDIRECTIONAL
}
