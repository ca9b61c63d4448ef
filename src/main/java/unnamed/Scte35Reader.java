/*
 * Turns SCTE-35 section payloads into samples of one output track. init must run first: it stores
 * the timestamp adjuster, registers a track of type 4 and gives it an "application/x-scte35"
 * format. Until timestampAdjuster.c() returns something other than -9223372036854775807L, consume
 * drops every section. It then sets a second format carrying that value, after which each section
 * is written whole as one sample.
 */
package unnamed;

/**
 * Outputs each SCTE-35 section as a sample of an application/x-scte35 track.
 */
public final class Scte35Reader implements PayloadReader {

  private com.google.android.exoplayer2.util.E timestampAdjuster;
  private TrackOutput output;
  private boolean trackCreated;

  @Override
  public void init(com.google.android.exoplayer2.util.E timestampAdjuster, TrackOutputProvider extractorOutput,
                   TsPayloadReader.TrackIdGenerator idGenerator) {
    this.timestampAdjuster = timestampAdjuster;
    // A new id must be generated before getTrackId and getFormatId are read.
    idGenerator.generateNewId();
    output = extractorOutput.track(idGenerator.getTrackId(), 4);
    output.format(com.google.android.exoplayer2.r.a(idGenerator.getFormatId(), "application/x-scte35", null, -1, null));
  }

  @Override
  public void consume(com.google.android.exoplayer2.util.u sectionData) {
    if (!trackCreated) {
      // We need to wait for an adjusted first timestamp before writing any samples.
      if (timestampAdjuster.c() == -9223372036854775807L) {
        return;
      }
      // This second format runs only once, guarded by trackCreated.
      output.format(com.google.android.exoplayer2.r.a(null, "application/x-scte35", timestampAdjuster.c()));
      trackCreated = true;
    }

    int sampleSize = sectionData.a();
    output.sampleData(sectionData, sampleSize);
    // Each sample takes its time from timestampAdjuster.b() and has flag value 1, the full section
    // size, offset 0 and no crypto data.
    output.sampleMetadata(timestampAdjuster.b(), 1, sampleSize, 0, null);
  }


}
