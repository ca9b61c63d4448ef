/*
 * Creates a transport-stream payload reader for each stream type code. Elementary readers are
 * wrapped in PesReader, and type 134 gets a SectionReader. Bits in flags switch off some stream
 * types or change how captions are set up. Video types 2, 27 and 36 get a caption reader whose
 * format list is either the default list from the constructor or one built from the stream's
 * descriptor bytes.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptionsSeiPayloadFactory implements TsPayloadReader.Factory {
    /**
     * Default caption formats, used when flag 32 is set or when no descriptor has tag 134.
     */
    private final List<Format> ccServices;
    /**
     * Bit mask tested by hasFlag. Bits 2, 4, 16 and 64 switch off stream types 15 and 17, 27, 134
     * and 130 respectively. Bits 1 and 8 go to H264Reader, and bit 32 skips descriptor parsing.
     */
    private final int flags;

    private UserDataReader createCaptionPayloadReader(TsPayloadReader.EsInfo data) {
        return new UserDataReader(parseCaptionServices(data));
    }

    private SeiReader createCea708Reader(TsPayloadReader.EsInfo data) {
        return new SeiReader(parseCaptionServices(data));
    }

    /**
     * True if any bit of flag is set in flags; for example flags 6 matches both 2 and 4.
     */
    private boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }

    /**
     * Each descriptor is handled as tag, length and body. Only tag 134 builds a new list, and a
     * later tag-134 descriptor replaces an earlier list. With no such descriptor, the defaults are
     * returned unchanged.
     */
    private List<Format> parseCaptionServices(TsPayloadReader.EsInfo data) {
        if (hasFlag(32)) {
            return this.ccServices;
        }
        ParsableByteArray captionData = new ParsableByteArray(data.descriptorBytes);
        List<Format> ccServices = this.ccServices;
        while (captionData.a() > 0) {
            int descriptorTag = captionData.u();
            int descriptorLength = captionData.u();
            int descriptorEnd = captionData.c() + descriptorLength;
            // Caption service descriptor.
            if (descriptorTag == 134) {
                ccServices = new ArrayList<>();
                // The low five bits give the service count; for example 226 yields 2.
                int numberOfServices = captionData.u() & 31;
                for (int i = 0; i < numberOfServices; i++) {
                    int captionType;
                    String mimeType;
                    String language = captionData.b(3);
                    int captionFlags = captionData.u();
                    boolean isWideAspectRatio = true;
                    // Bit 128 selects CEA-708, whose type is the low six bits (197 gives type 5).
                    // Otherwise the service is CEA-608 with type 1.
                    boolean isCea708 = (captionFlags & 128) != 0;
                    if (isCea708) {
                        captionType = captionFlags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        captionType = 1;
                    }
                    byte serviceFlags = (byte) captionData.u();
                    captionData.f(1);
                    List<byte[]> initializationData = null;
                    if (isCea708) {
                        // Only 708 services get initialization data, and the wide flag is bit 64
                        // of serviceFlags. 608 services keep null.
                        if ((serviceFlags & 64) == 0) {
                            isWideAspectRatio = false;
                        }
                        initializationData = Cea708InitializationData.buildData(isWideAspectRatio);
                    }
                    ccServices.add(Format.createTextSampleFormat(null, mimeType, null, -1, 0, language, captionType, null, Long.MAX_VALUE, initializationData));
                }
            }
            captionData.e(descriptorEnd);
        }
        return ccServices;
    }

    @Override
    public SparseArray<TsPayloadReader> createInitialPayloadReaders() {
        // No readers are registered up front.
        return new SparseArray<>();
    }

    @Override
    public TsPayloadReader createPayloadReader(int streamType, TsPayloadReader.EsInfo data) {
        if (streamType == 2) {
            return new PesReader(new H262Reader(createCaptionPayloadReader(data)));
        }
        if (streamType == 3 || streamType == 4) {
            return new PesReader(new MpegAudioReader(data.language));
        }
        if (streamType == 15) {
            if (hasFlag(2)) {
                return null;
            }
            return new PesReader(new AdtsReader(false, data.language));
        }
        if (streamType == 17) {
            if (hasFlag(2)) {
                return null;
            }
            return new PesReader(new LatmReader(data.language));
        }
        if (streamType == 21) {
            return new PesReader(new Id3Reader());
        }
        if (streamType == 27) {
            if (hasFlag(4)) {
                return null;
            }
            // H.264 receives SEI caption parsing and flag bits 1 and 8.
            return new PesReader(new H264Reader(createCea708Reader(data), hasFlag(1), hasFlag(8)));
        }
        if (streamType == 36) {
            return new PesReader(new H265Reader(createCea708Reader(data)));
        }
        if (streamType == 89) {
            return new PesReader(new DvbSubtitleReader(data.dvbSubtitleInfos));
        }
        if (streamType == 129 || streamType == 135) {
            return new PesReader(new Ac3Reader(data.language));
        }
        if (streamType == 130) {
            if (hasFlag(64)) {
                return null;
            }
            return new PesReader(new DtsReader(data.language));
        }
        if (streamType == 138) {
            return new PesReader(new DtsReader(data.language));
        }
        if (streamType == 134) {
            if (hasFlag(16)) {
                return null;
            }
            return new SectionReader(new SpliceInfoSectionReader());
        }
        return null;
    }

    public CaptionsSeiPayloadFactory(int flags) {
        this(flags, Collections.singletonList(Format.createTextSampleFormat(null, "application/cea-608", 0, null)));
    }

    public CaptionsSeiPayloadFactory(int flags, List<Format> ccServices) {
        this.flags = flags;
        this.ccServices = ccServices;
    }
}
