package unnamed;

/**
 * Utility methods for building ChunkIndexes.
 */
final class ChunkIndexBuilder {

    /** Represents the index of samples. */
    public static final class ChunkIndex {
        public final long durationUs;
        public final long timesUs[];
        public final int flags[];
        public final int maximumSize;
        public final int sizes[];
        public final long offsets[];

        private ChunkIndex(long offsets[], int sizes[], int maximumSize, long timesUs[],
                           int flags[], long durationUs) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maximumSize = maximumSize;
            this.timesUs = timesUs;
            this.flags = flags;
            this.durationUs = durationUs;
        }
    }

    /**
     * Builds a ChunkIndex by splitting chunks of fixed-size samples into smaller chunks.
     *
     * @param bytesPerFrame Number of bytes every frame takes.
     * @param chunkOffsetsBytes The location of each chunk in the file.
     * @param chunkSampleCounts The number of samples in each chunk.
     * @param chunkDurationUs The duration of a single sample.
     */
    public static ChunkIndex buildChunkIndex(
        int bytesPerFrame,
        long[] chunkOffsetsBytes,
        int[] chunkSampleCounts,
        long chunkDurationUs) {
        // Caps each output entry at 8192 bytes. bytesPerFrame must be between 1 and 8192: a value
        // of 0 divides by zero, and above 8192 maxSamplesPerChunk is 0, so the loop below never
        // ends.
        int bufferSize = 8192;
        int maxSamplesPerChunk = bufferSize / bytesPerFrame;

        // First figure out how many entries will be in the table.
        int tableSize = 0;
        // A chunk with zero samples adds no entries.
        for (int sampleCount : chunkSampleCounts) {
            tableSize += com.google.android.exoplayer2.util.H.a(sampleCount, maxSamplesPerChunk);
        }

        // Prepare the table values
        long[] offsets = new long[tableSize];
        int[] sizes = new int[tableSize];
        long[] durationsUs = new long[tableSize];
        int[] flags = new int[tableSize];

        int maximumSize = 0;
        // Counts samples, not microseconds. Each entry's start time is this count times
        // chunkDurationUs, computed as a long.
        int timeUs = 0;
        int chunkIndex = 0;
        for (int i = 0; i < chunkSampleCounts.length; i++) {
            int remainingSamplesInChunk = chunkSampleCounts[i];
            // chunkOffsetsBytes must have at least as many entries as chunkSampleCounts.
            long offset = chunkOffsetsBytes[i];
            // Example: bytesPerFrame 4 gives 2048 samples per entry. A 5000-sample chunk then
            // becomes entries of 2048, 2048 and 904 samples, sized 8192, 8192 and 3616 bytes, and
            // each offset advances by the previous entry's size.
            while (remainingSamplesInChunk > 0) {
                int chunkSampleCount = Math.min(maxSamplesPerChunk, remainingSamplesInChunk);
                offsets[chunkIndex] = offset;
                sizes[chunkIndex] = bytesPerFrame * chunkSampleCount;
                maximumSize = Math.max(maximumSize, sizes[chunkIndex]);
                durationsUs[chunkIndex] = timeUs * chunkDurationUs;
                // Every entry gets flag 1.
                flags[chunkIndex] = 1;

                offset += sizes[chunkIndex];
                timeUs += chunkSampleCount;
                remainingSamplesInChunk -= chunkSampleCount;
                chunkIndex++;
            }
        }

        // The total duration is the summed sample count times chunkDurationUs.
        return new ChunkIndex(offsets, sizes, maximumSize, durationsUs, flags, timeUs * chunkDurationUs);
    }
}
