// Stand-in for the player bundled in the Mintegral SDK (not served here): only used as a field type.
package com.mbridge.msdk.playercommon.exoplayer2;

public class SimpleExoPlayer {
}
