/*
 * Splits an AC-4 byte stream into syncframes and passes each one, header included, to a
 * TrackOutput. consume runs a three-state machine: it searches for the two sync bytes, collects a
 * 16-byte header, parses it for sample rate, channel count, frame size and sample count, and then
 * copies the rest of the frame. Because the state, byte counter and sync flag are fields, a frame
 * may be split across any number of consume calls. createTracks must run before consume, since
 * consume requires trackOutput. packetStarted supplies timestamps, and seek returns the parser to
 * sync search.
 */
package app.backfill

import app.checks.Assertions
import app.extractor.ExtractorOutput
import app.extractor.ParsableBitArray
import app.extractor.TrackOutput
import app.helpers.ParsableByteArray
import app.media.Format
import app.media.FormatBuilder
import kotlin.jvm.internal.Ac4Util
import kotlin.math.min

/**
 * Parses AC-4 audio streams and outputs individual syncframes.
 */
class Ac4Reader(private val trackId: String?) : ElementaryStreamReader {
    /**
     * headerBytes wraps the same array as headerBits, so bytes copied in through headerBytes are
     * what the bit reader parses.
     */
    private val headerBits = ParsableBitArray(ByteArray(HEADER_SIZE), 2, null)
    private val headerBytes = ParsableByteArray(headerBits.data)
    private var state = 0
    /**
     * Counts bytes of the current frame, sync bytes included; it is not cleared after the header,
     * so the sample phase continues from 16 up to frameSize.
     */
    private var bytesRead = 0
    /**
     * Kept between calls, so a sync word whose first byte ends one buffer is still found when the
     * next buffer starts with its second byte.
     */
    private var syncSeen = false
    private var crcFlag = false

    private var trackOutput: TrackOutput? = null
    private var format: Format? = null
    private var frameSize = 0
    private var timeUs = TIME_UNSET
    private var frameDurationUs: Long = 0
    private var language: String? = null
    /**
     * format and trackOutput are kept, so after a seek a new format is sent only if the next
     * header changes it.
     */
    override fun seek() {
        state = STATE_FINDING_SYNC
        bytesRead = 0
        syncSeen = false
        crcFlag = false
        timeUs = TIME_UNSET
    }

    override fun consume(data: ParsableByteArray) {
        Assertions.requireNonNull(trackOutput)
        while (data.limit - data.position > 0) {
            when (state) {
                STATE_FINDING_SYNC -> if (findSync(data)) {
                    state = STATE_READING_HEADER
                    // findSync has already consumed the sync word, so it is written back into the
                    // header array, and bytesRead becomes 2 so that continueRead fills only the
                    // remaining 14 bytes.
                    headerBytes.data[0] = SYNC_BYTE_1.toByte()
                    headerBytes.data[1] = if (crcFlag) SYNC_BYTE_2_CRC.toByte() else SYNC_BYTE_2.toByte()
                    bytesRead = 2
                }
                STATE_READING_HEADER -> if (continueRead(data, headerBytes.data, HEADER_SIZE)) {
                    headerBits.setPosition(0)
                    val frame = Ac4Util.parseSyncFrameInfo(headerBits)
                    val currentFormat = format
                    // A format is sent only for the first frame or when the channel count, sample
                    // rate or MIME type changes; otherwise the earlier format stays in effect.
                    if (currentFormat == null || frame.channelCount != currentFormat.channelCount || frame.sampleRate != currentFormat.sampleRate || MIME_TYPE_AC4 != currentFormat.sampleMimeType) {
                        val formatBuilder = FormatBuilder()
                        formatBuilder.id = language
                        formatBuilder.sampleMimeType = MIME_TYPE_AC4
                        formatBuilder.channelCount = frame.channelCount
                        formatBuilder.sampleRate = frame.sampleRate
                        formatBuilder.language = trackId
                        val newFormat = Format(formatBuilder)
                        format = newFormat
                        trackOutput!!.format(newFormat)
                    }
                    frameSize = frame.frameSize
                    // For example, 2048 samples at 48000 Hz give 2048 * 1000000 / 48000 = 42666
                    // microseconds, with integer division dropping the fraction.
                    frameDurationUs = frame.sampleCount * MICROS_PER_SECOND / format!!.sampleRate
                    headerBytes.setPosition(0)
                    // The header is passed on as the first part of the sample, so the sample phase
                    // only has to add frameSize - 16 more bytes.
                    trackOutput!!.sampleData(HEADER_SIZE, headerBytes)
                    state = STATE_READING_SAMPLE
                }
                STATE_READING_SAMPLE -> {
                    // Copies only what this buffer holds and no more than the frame needs; for
                    // example, with frameSize 1000 and bytesRead 16, at most 984 bytes are taken.
                    val bytesToRead = min(data.limit - data.position, frameSize - bytesRead)
                    trackOutput!!.sampleData(bytesToRead, data)
                    bytesRead += bytesToRead
                    if (bytesRead == frameSize) {
                        // Frames that complete before any timestamp is known are still written as
                        // data but get no metadata.
                        if (timeUs != TIME_UNSET) {
                            trackOutput!!.sampleMetadata(timeUs, BUFFER_FLAG_KEY_FRAME, frameSize, 0, null)
                            // The timestamp is extrapolated so that the next frame in the same
                            // packet gets its own time.
                            timeUs += frameDurationUs
                        }
                        state = STATE_FINDING_SYNC
                    }
                }
            }
        }
    }

    override fun packetStarted(flags: Int, pesTimeUs: Long) {
        // An unset packet time keeps the extrapolated timeUs rather than clearing it.
        if (pesTimeUs != TIME_UNSET) {
            timeUs = pesTimeUs
        }
    }

    override fun packetFinished() {}

    override fun createTracks(output: ExtractorOutput?, idGenerator: TrackIdGenerator) {
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        language = idGenerator.formatId
        idGenerator.checkInitialized()
        trackOutput = output!!.track(idGenerator.trackId, TRACK_TYPE_AUDIO)
    }

    private fun findSync(buffer: ParsableByteArray): Boolean {
        while (buffer.limit - buffer.position > 0) {
            if (!syncSeen) {
                // AC4 frame sync word: 0xAC40 or 0xAC41
                val data = buffer.readUnsignedByte()
                syncSeen = (data == SYNC_BYTE_1)
                continue
            }
            val secondByteData = buffer.readUnsignedByte()
            syncSeen = (secondByteData == SYNC_BYTE_1) // Might be first sync byte
            val secondByteIsSync = (secondByteData == SYNC_BYTE_2 || secondByteData == SYNC_BYTE_2_CRC)
            if (secondByteIsSync) {
                crcFlag = secondByteData == SYNC_BYTE_2_CRC
                // Cleared so that the next search needs a fresh first sync byte.
                syncSeen = false
                return true
            }
        }
        return false
    }

    private fun continueRead(source: ParsableByteArray, target: ByteArray, targetLength: Int): Boolean {
        // Writes at offset bytesRead in the target, so repeated calls append until targetLength
        // bytes have been collected.
        val bytesToRead = min(source.limit - source.position, targetLength - bytesRead)
        source.readBytes(target, bytesRead, bytesToRead)
        bytesRead += bytesToRead
        return bytesRead == targetLength
    }

    companion object {
        private const val HEADER_SIZE = 16

        private const val TIME_UNSET = -9223372036854775807L
        private const val MICROS_PER_SECOND = 1000000L
        private const val BUFFER_FLAG_KEY_FRAME = 1
        private const val TRACK_TYPE_AUDIO = 1
        private const val MIME_TYPE_AC4 = "audio/ac4"

        private const val SYNC_BYTE_1 = 0xAC
        private const val SYNC_BYTE_2 = 0x40
        private const val SYNC_BYTE_2_CRC = 0x41

        // Parser states.
        private const val STATE_FINDING_SYNC = 0
        private const val STATE_READING_HEADER = 1
        private const val STATE_READING_SAMPLE = 2
    }
}
