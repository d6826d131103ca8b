// Stand-in for Ponder's PonderStoryBoard (net.createmod.ponder): plain host interface, members the mod calls.
package net.createmod.ponder.api.scene;

public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
