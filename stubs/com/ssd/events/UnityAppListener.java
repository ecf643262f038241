// Stand-in for the game engine's event bridge: the engine's scene and application events.
package com.ssd.events;

public interface UnityAppListener {
    void onNewScene();

    void onPauseScene();

    void onResumeScene();

    void onApplicationInactive();
}
