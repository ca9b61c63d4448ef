/*
 * Holds a parsed SCTE-35 splice insert command and makes it Parcelable. parse reads the command
 * from section data. A cancelled event keeps only the id and cancel flag; otherwise the code reads
 * a flags value, an optional program splice time, optional per-component events, an optional break
 * duration, and then the program id and avail counts. writeToParcel and the Parcel constructor
 * write and read fields in the same order, and each SpliceEvent does the same through
 * writeToParcel2 and fromParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a SCTE-35 splice insert command.
 */
public final class SpliceInsertCommand extends SpliceCommand {

  /**
   * Android's Parcelable machinery expects a public static CREATOR field.
   */
  public static final Parcelable.Creator<SpliceInsertCommand> CREATOR = new SpliceInsertCommandCreator();

  /**
   * Contains splice information about a specific splice event.
   */
  public static final class SpliceEvent {

    /**
     * The identifier for this splice event.
     */
    public final int spliceEventId;
    /**
     * The PTS referenced by the splice event, or unset if the splice is immediate.
     */
    public final long ptsTimeUs;
    /**
     * {@link #ptsTimeUs} adjusted by the timestamp adjuster.
     */
    public final long durationUs;

    /* package */ static SpliceEvent fromParcel(Parcel in) {
      // Reads an int and two longs in the same order that writeToParcel2 writes them.
      return new SpliceEvent(in.readInt(), in.readLong(), in.readLong());
    }

    /* package */ void writeToParcel2(Parcel dest) {
      dest.writeInt(spliceEventId);
      dest.writeLong(ptsTimeUs);
      dest.writeLong(durationUs);
    }

    /**
     * The third argument is the timestamp adjuster's value for the event's time, as passed by
     * parse.
     */
    private SpliceEvent(int spliceEventId, long ptsTimeUs, long shiftedPtsTimeUs) {
      this.spliceEventId = spliceEventId;
      this.ptsTimeUs = ptsTimeUs;
      this.durationUs = shiftedPtsTimeUs;
    }

  }

  /**
   * The identifier for this splice event.
   */
  public final long ptsTimeUs;
  /**
   * Whether the splice event must be canceled.
   */
  public final boolean spliceEventCancelled;
  /**
   * Taken from bit 0x80 of the splice command flags, and false for a cancelled event.
   */
  public final boolean outOfNetwork;
  /**
   * Whether the splice applies to the whole program rather than to individual components.
   */
  public final boolean programSplice;
  /**
   * Whether the splice mode triggers immediately.
   */
  public final boolean durationFlag;
  /**
   * The program splice time, or unset if not given.
   */
  public final long breakDurationUs;
  /**
   * {@link #breakDurationUs} adjusted by the timestamp adjuster.
   */
  public final long breakDurationPts;
  /**
   * Contains a {@link SpliceEvent} for each event in this command.
   */
  public final List<SpliceEvent> spliceEvents;
  public final int availNum;
  public final int availsExpected;
  public final int dummy;
  public final long uniqueProgramId;
  /**
   * Taken from bit 0x80 of the first duration value, and false when no duration is present.
   */
  public final boolean autoReturn;

  /* package */ static SpliceInsertCommand parse(com.google.android.exoplayer2.util.u sectionData, long timeUs,
                                                 com.google.android.exoplayer2.util.E timestampAdjuster) {
    long spliceEventId = sectionData.w();

    // next bit: is this a cancel command
    boolean spliceEventCancelled = (sectionData.u() & 0x80) != 0;

    // -9223372036854775807L, which is Long.MIN_VALUE + 1, marks a time or duration that was not
    // read.
    long ptsTimeUs = -9223372036854775807L;
    long duration = -9223372036854775807L;
    boolean programSplice = false;
    boolean spliceImmediateFlag = false;
    boolean autoReturn = false;
    int uniqueProgramId = 0;
    int availNum = 0;
    int availsExpected = 0;
    List<SpliceEvent> spliceEvents = Collections.emptyList();
    boolean outOfNetwork = false;

    // if we don't cancel, read in the full form of the splice insert
    if (!spliceEventCancelled) {
      // process this byte as a group
      int spliceCommandFlags = sectionData.u();

      // For example, flags 0xC0 set outOfNetwork and programSplice but neither duration nor
      // immediate, so a program splice time is read and no component loop runs.
      outOfNetwork = (spliceCommandFlags & 0x80) != 0;
      programSplice = (spliceCommandFlags & 0x40) != 0;
      boolean durationFlag = (spliceCommandFlags & 0x20) != 0;
      spliceImmediateFlag = (spliceCommandFlags & 0x10) != 0;

      // A program-wide splice that is not immediate carries one splice time for the whole program.
      if (programSplice && !spliceImmediateFlag) {
        ptsTimeUs = SpliceTimeParser.parseSpliceTime(sectionData, timeUs);
      }

      // Without programSplice, the command lists components, each with a tag and, unless
      // immediate, its own splice time.
      if (!programSplice) {
        int componentCount = sectionData.u();
        spliceEvents = new ArrayList<>(componentCount);

        for (int i = 0; i < componentCount; i++) {
          int componentTag = sectionData.u();
          long componentSplicePts = -9223372036854775807L;
          if (!spliceImmediateFlag) {
            componentSplicePts = SpliceTimeParser.parseSpliceTime(sectionData, timeUs);
          }
          // The component tag becomes the event id, and the unadjusted time is passed through
          // timestampAdjuster.b for the third value.
          spliceEvents.add(new SpliceEvent(componentTag, componentSplicePts,
                  timestampAdjuster.b(componentSplicePts)));
        }
      }

      if (durationFlag) {
        long firstByte = sectionData.u();
        autoReturn = (0x80 & firstByte) != 0;
        // Bit 0 of the first value becomes bit 32 and is joined with the next 32 bits, giving a
        // 33-bit tick count.
        duration = ((0x01 & firstByte) << 32) | sectionData.w();
        // 90 kHz ticks to microseconds
        duration = duration * 1000 / 90;
      }

      uniqueProgramId = sectionData.A();
      availNum = sectionData.u();
      availsExpected = sectionData.u();
    }

    // timestampAdjuster.b is called even when ptsTimeUs still holds the unset marker.
    return new SpliceInsertCommand(spliceEventId, spliceEventCancelled, outOfNetwork,
            programSplice, spliceImmediateFlag, ptsTimeUs, timestampAdjuster.b(ptsTimeUs), spliceEvents,
            autoReturn, duration, uniqueProgramId, availNum, availsExpected);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each boolean is written as one byte, 1 or 0, and read back as equal to 1; any field added
    // here must be added at the same position in the Parcel constructor.
    dest.writeLong(ptsTimeUs);
    dest.writeByte((byte) (spliceEventCancelled ? 1 : 0));
    dest.writeByte((byte) (outOfNetwork ? 1 : 0));
    dest.writeByte((byte) (programSplice ? 1 : 0));
    dest.writeByte((byte) (durationFlag ? 1 : 0));
    dest.writeLong(breakDurationUs);
    dest.writeLong(breakDurationPts);
    int spliceEventsSize = spliceEvents.size();
    // The count goes before the events, so the reader knows how many to read.
    dest.writeInt(spliceEventsSize);
    for (int i = 0; i < spliceEventsSize; i++) {
      spliceEvents.get(i).writeToParcel2(dest);
    }
    dest.writeByte((byte) (autoReturn ? 1 : 0));
    // Written as a long, matching the readLong in the Parcel constructor.
    dest.writeLong(uniqueProgramId);
    dest.writeInt(availNum);
    dest.writeInt(availsExpected);
    dest.writeInt(dummy);
  }

  private SpliceInsertCommand(long ptsTime, boolean spliceEventCancelled,
                              boolean outOfNetwork, boolean programSplice, boolean durationFlag,
                              long timeUs, long shiftedTimeUs, List<SpliceEvent> spliceEvents,
                              boolean autoReturnFlag, long duration, int uniqueProgramId, int availNum,
                              int availsExpected) {
    this.ptsTimeUs = ptsTime;
    this.spliceEventCancelled = spliceEventCancelled;
    this.outOfNetwork = outOfNetwork;
    this.programSplice = programSplice;
    this.durationFlag = durationFlag;
    this.breakDurationUs = timeUs;
    this.breakDurationPts = shiftedTimeUs;
    // The list is wrapped read-only, so the command cannot be changed through spliceEvents.
    this.spliceEvents = Collections.unmodifiableList(spliceEvents);
    this.autoReturn = autoReturnFlag;
    this.uniqueProgramId = duration;
    this.availNum = uniqueProgramId;
    this.availsExpected = availNum;
    this.dummy = availsExpected;
  }

  /* package */ SpliceInsertCommand(Parcel in) {
    this.ptsTimeUs = in.readLong();
    this.spliceEventCancelled = in.readByte() == 1;
    this.outOfNetwork = in.readByte() == 1;
    this.programSplice = in.readByte() == 1;
    this.durationFlag = in.readByte() == 1;
    this.breakDurationUs = in.readLong();
    this.breakDurationPts = in.readLong();
    int spliceEventsSize = in.readInt();
    // Rebuilt with the count written by writeToParcel, then wrapped read-only like the parsed
    // form.
    List<SpliceEvent> spliceEvents = new ArrayList<>(spliceEventsSize);
    for (int i = 0; i < spliceEventsSize; i++) {
      spliceEvents.add(SpliceEvent.fromParcel(in));
    }
    this.spliceEvents = Collections.unmodifiableList(spliceEvents);
    this.autoReturn = in.readByte() == 1;
    this.uniqueProgramId = in.readLong();
    this.availNum = in.readInt();
    this.availsExpected = in.readInt();
    this.dummy = in.readInt();
  }

}
