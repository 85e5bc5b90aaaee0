// Stand-in for media3-ui's PlayerView: media3-ui is served, but its resources can't be linked by
// aapt 1 next to exoplayer-ui's (both define the same enum attributes). A plain FrameLayout holding
// the player it is given; it draws no video.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    @Nullable private Player player;

    public PlayerView(Context context) { super(context); }
    public PlayerView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    @Nullable public Player getPlayer() { return player; }

    public void setPlayer(@Nullable Player player) { this.player = player; }
}
