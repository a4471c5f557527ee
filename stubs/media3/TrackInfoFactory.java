package media3;

import androidx.media3.common.TrackGroup;

import java.util.List;

/**
 * Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory, which is nested in a private class
 * and so cannot be named here: its one member.
 */
public interface TrackInfoFactory<T> {
    List<T> create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
}
