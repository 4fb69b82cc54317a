/*
 * Turns an audio file into a coarse loudness waveform. The constructor picks the first audio track
 * and sets up a decoder for it. decode then feeds compressed samples in and reads PCM out until
 * end of stream. Each PCM sample goes through accumulateSample, which folds each run of
 * samplesPerBar samples into one RMS value. The running sum, the counter and the end flags are
 * instance state that these methods share, and readWaveform wraps the whole path and scales the
 * bars to integers.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.filemgr.media.AppLogs;

public final class AudioWaveformDecoder {

    public final MediaExtractor extractor;

    /**
     * This stays null when no track has an audio MIME type, and decode then skips decoding and
     * returns the empty list.
     */
    public MediaCodec decoder;

    public int bitDepth;

    public int sampleRate;

    public int channelCount;

    public final ArrayList samples;

    public double sumSquares;

    public long samplesPerBar;

    public long sampleCounter;

    public boolean inputEnded;

    public boolean outputEnded;

    /**
     * Whole seconds, cut down from the track's duration in microseconds. A track under one second
     * gives 0, so samplesPerBar falls back to 1.
     */
    public long durationSeconds;

    public AudioWaveformDecoder(String filePath) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            this.bitDepth = 16;

            this.extractor = mediaExtractor;
            mediaExtractor.setDataSource(filePath);
            int trackCount = this.extractor.getTrackCount();
            int index = 0;

            while (true) {
                if (index >= trackCount) {
                    break;
                }

                MediaFormat format = this.extractor.getTrackFormat(index);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && kotlin.text.StringsKt.startsWith(mime, "audio/", false)) {
                    this.extractor.selectTrack(index);
                    this.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    this.channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    // KEY_DURATION is in microseconds, so integer division by 1000 twice gives
                    // seconds; for example 185,400,000 becomes 185.
                    this.durationSeconds = format.getLong(MediaFormat.KEY_DURATION) / 1000L / 1000L;
                    int bits = 16;
                    if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                        int encoding = format.getInteger(MediaFormat.KEY_PCM_ENCODING);
                        // 8-bit PCM is read as 8-bit and float PCM as 32-bit. Anything else stays at 16.
                        if (encoding == AudioFormat.ENCODING_PCM_8BIT) {
                            bits = 8;
                        } else if (encoding == AudioFormat.ENCODING_PCM_FLOAT) {
                            bits = 32;
                        }
                    }
                    this.bitDepth = bits;
                    // Aims at about 1000 bars per track, and at least one sample per bar. For
                    // example, 44100 Hz * 180 s / 1000 = 7938 samples per bar.
                    this.samplesPerBar = Math.max(1L, this.sampleRate * this.durationSeconds / 1000L);
                    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 524288);
                    this.decoder = MediaCodec.createDecoderByType(mime);
                    this.decoder.configure(format, null, null, 0);
                    break;
                }

                ++index;
            }

            this.samples = new ArrayList();
        } catch (Throwable thrown) {
            mediaExtractor.release();
            if (this.decoder != null) {
                this.decoder.release();
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds one sample to the current bar. When the bar already holds samplesPerBar samples, it
     * first appends that bar's RMS and starts a new bar. For example, with samplesPerBar 3 and the
     * samples 0.5, 0.5, 0.5, the fourth call appends sqrt(0.75 / 3) = 0.5. A last bar that never
     * reaches samplesPerBar samples is not appended.
     */
    public final void accumulateSample(float sample, ArrayList samples) {
        if (this.sampleCounter >= this.samplesPerBar) {
            samples.add(Float.valueOf((float) Math.sqrt(this.sumSquares / this.samplesPerBar)));
            this.sampleCounter = 0L;
            this.sumSquares = 0.0;
        }
        this.sampleCounter++;
        this.sumSquares += Math.pow((double) sample, 2.0);
    }

    public final void readSamples16Bit(int bytesRead, ByteBuffer input, ArrayList samples) {
        // Only the first channel of a stereo frame is used. The frame is 4 bytes, and after the
        // 2-byte sample is read the other 2 bytes are skipped.
        int frameSize = this.channelCount == 2 ? 4 : 2;
        int count = bytesRead / frameSize;

        for (int i = 0; i < count; i++) {
            // little-endian signed 16-bit sample
            int sample = (short) ((input.get() & 255) | ((input.get() & 255) << 8));
            // Dividing by 32768 maps the signed range -32768..32767 onto -1.0 up to just under
            // 1.0; for example 16384 becomes 0.5.
            double value = sample / 32768.0f;
            if (this.channelCount == 2) {
                input.get();
                input.get();
            }
            accumulateSample((float) value, samples);
        }
    }

    public final void readSamples32Bit(int bytesRead, ByteBuffer input, ArrayList samples) {
        int frameSize = this.channelCount == 2 ? 8 : 4;
        int count = bytesRead / frameSize;

        for (int i = 0; i < count; i++) {
            // little-endian 32-bit float sample
            long sample = ((input.get() & 255)
                    | ((input.get() & 255) << 8)
                    | ((input.get() & 255) << 16)
                    | ((input.get() & 255) << 24));
            // The assembled bits are read as an IEEE float, so no scaling is applied; for example
            // the bits 0x3F000000 give 0.5.
            float value = Float.intBitsToFloat((int) sample);
            if (this.channelCount == 2) {
                input.get();
                input.get();
                input.get();
                input.get();
            }
            accumulateSample(value, samples);
        }
    }

    /**
     * Runs the decoder over the whole track and returns the bars; the codec and the extractor are
     * released at the end.
     */
    public final ArrayList decode() {
        MediaCodec codec = this.decoder;
        if (codec != null) {
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!this.outputEnded) {
                if (!this.inputEnded) {
                    // Waits at most 10,000 microseconds for a free input buffer. A negative index
                    // means none was free, and the loop goes on to drain output.
                    int inputIndex = codec.dequeueInputBuffer(10000L);
                    if (inputIndex >= 0) {
                        int size = this.extractor.readSampleData(codec.getInputBuffer(inputIndex), 0);
                        // A negative size means the extractor has no more samples. An empty buffer
                        // flagged end of stream is then queued so the codec can flush its
                        // remaining output.
                        if (size < 0) {
                            codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            this.inputEnded = true;
                        } else {
                            codec.queueInputBuffer(inputIndex, 0, size, this.extractor.getSampleTime(), 0);
                            this.extractor.advance();
                        }
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                if (outputIndex >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(outputIndex);
                    output.position(info.offset);
                    if (this.bitDepth == 32) {
                        readSamples32Bit(info.size, output, this.samples);
                    } else {
                        readSamples16Bit(info.size, output, this.samples);
                    }
                    codec.releaseOutputBuffer(outputIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        this.outputEnded = true;
                    }
                }
            }
            codec.stop();
            codec.release();
        }
        this.extractor.release();
        return this.samples;
    }

    /**
     * The waveform of the audio file at path, one value per bar (the RMS in thousandths), or null
     * when it can't be decoded.
     */
    public static int[] readWaveform(Context context, String path) {
        try {
            ArrayList bars = new AudioWaveformDecoder(path).decode();
            // An empty list yields null rather than an empty array. This happens for a file with
            // no audio track or a track too short to complete one bar.
            if (bars.isEmpty()) {
                return null;
            }
            int[] samples = new int[bars.size()];
            for (int i = 0; i < samples.length; i++) {
                // Bars are RMS values, scaled by 1000 and rounded; for example an RMS of 0.4567
                // becomes 457.
                samples[i] = Math.round((Float) bars.get(i) * 1000f);
            }
            return samples;
        } catch (Exception e) {
            AppLogs.logger.warn("waveform decoding failed for " + path, e);
            return null;
        }
    }

    // rethrows checked exceptions (such as IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
