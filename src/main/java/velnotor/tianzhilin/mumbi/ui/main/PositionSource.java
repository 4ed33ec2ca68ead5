/*
 * Exposes a position that may be null, as marked by @Nullable.
 */
package velnotor.tianzhilin.mumbi.ui.main;

import androidx.annotation.Nullable;

public interface PositionSource {
    @Nullable
    Integer getPosition();
}
