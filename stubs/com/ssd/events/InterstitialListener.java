// Stand-in for the game engine's event bridge; no member of it is called here.
package com.ssd.events;

public interface InterstitialListener {
}
