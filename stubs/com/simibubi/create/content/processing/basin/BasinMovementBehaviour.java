// Stand-in for Create's BasinMovementBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

/**
 * Empty here; Create's version spills a moving basin's contents when it tips.
 */
public class BasinMovementBehaviour implements MovementBehaviour {
}
