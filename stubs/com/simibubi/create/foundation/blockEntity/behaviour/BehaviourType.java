// Stand-in for Create's BehaviourType (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
}
