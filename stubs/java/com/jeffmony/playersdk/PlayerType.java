// Stand-in for the player SDK, a renderer that is not rebuilt here (see CommonPlayer).
package com.jeffmony.playersdk;

public enum PlayerType {
    EXO_PLAYER
}
