package unnamed;

import java.util.List;

/** A track selection consisting of a single, fixed track. */
public final class FixedTrackSelection extends TrackSelectionBase {

  private final int reason;
  private final Object data;

  /**
   * @param group The track group.
   * @param track The index of the selected track within the group.
   */
  public FixedTrackSelection(com.google.android.exoplayer2.source.D group, int track) {
    // Selection reason 0 and no data.
    this(group, track, 0, null);
  }

  /**
   * @param group The track group.
   * @param track The index of the selected track within the group.
   * @param type The reason for choosing the track.
   * @param data Optional data associated with the track.
   */
  public FixedTrackSelection(com.google.android.exoplayer2.source.D group, int track, int type, Object data) {
    super(group, track);
    this.reason = type;
    this.data = data;
  }

  @Override
  public int getSelectedIndex() {
    // The selection holds exactly one track, so its index within the selection is always 0.
    return 0;
  }

  @Override
  public int getSelectionReason() {
    return reason;
  }

  @Override
  public Object getSelectionData() {
    return data;
  }
  
  /**
   * Nothing to update, because the chosen track never changes.
   */
  @Override
  public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends QueuedChunk> queue,
      MediaChunk[] mediaChunks) {
    // Do nothing.
  }
}
