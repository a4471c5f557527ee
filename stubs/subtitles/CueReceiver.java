package subtitles;

import androidx.media3.extractor.text.CuesWithTiming;

/** Stand-in for a media3 subtitle-cue consumer (library internal, renamed). */
public interface CueReceiver {
    void onCues(CuesWithTiming cues);
}
