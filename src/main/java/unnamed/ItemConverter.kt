package unnamed

/**
 * Reads a job's extras and builds the uploads of the attachments they name (posting, answer and
 * chat attachment jobs).
 */
interface ItemConverter {
    fun convert(extras: Extras): ConfigProvider
}
