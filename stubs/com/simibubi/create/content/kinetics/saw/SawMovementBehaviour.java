// Stand-in for Create's SawMovementBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

/**
 * Empty here; Create's version cuts blocks on moving contraptions.
 */
public class SawMovementBehaviour implements MovementBehaviour {
}
