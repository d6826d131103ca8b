// Stand-in for Create's CreateAdvancement (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.advancement;

public class CreateAdvancement {
    public final String id;

    public CreateAdvancement(String id) {
        this.id = id;
    }
}
