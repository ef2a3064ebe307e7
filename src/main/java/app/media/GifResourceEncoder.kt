/*
 * Serves several unrelated roles on one class, with the type chosen at construction only affecting
 * setDataSource. That method feeds a MediaMetadataRetriever from a ByteBuffer or a file
 * descriptor. encodeTo writes a GIF's undecoded source buffer straight to a file, matching the
 * SOURCE encode strategy, while getTimestamp supplies wall-clock time. The companion offers two
 * shared instances and a coroutine helper that takes an exclusive file lock, retrying only on
 * deadlock errors.
 */
package app.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import com.bumptech.glide.load.EncodeStrategy
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ConnectorRequest
import encode.DataEncoder
import encode.EncoderOptions
import engine.ValueHolder
import gif.GifDrawable
import gif.GifState
import graphics.pool.NewClaimScreens
import graphics.recycle.BitmapRecycler
import storage.FileEncoder
import time.Clock
import util.Files
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileLock
import kotlinx.coroutines.delay

class GifResourceEncoder(
    val type: Int
) : SourceSetter, Codecs, BitmapRecycler, Clock, FileEncoder, DataEncoder {

    /**
     * Wall-clock milliseconds, so values can jump if the system clock is changed.
     */
    override fun getTimestamp(): Long {
        return System.currentTimeMillis()
    }
    override fun recycle(bitmap: Bitmap, pool: NewClaimScreens) {
    }

    override fun setDataSource(retriever: MediaMetadataRetriever, data: Any?) {
        // Types 1 and 3 need a ByteBuffer and every other type a ParcelFileDescriptor. A mismatched
        // object throws ClassCastException.
        when(type) {
            1, 3 -> retriever.setDataSource(DefaultFontHolder(data as ByteBuffer))
            else -> {
                retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }
    override fun getConnectorData(request: ConnectorRequest?): Any? {
        return AnalyticsConnectorRegistrar.zza(request)
    }
    /**
     * Glide's SOURCE strategy writes the original unmodified data, which is what encodeTo
     * produces.
     */
    override fun getEncodeStrategy(options: EncoderOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }
    override fun clear() {
    }
    override fun encodeTo(data: Any?, file: File, options: EncoderOptions): Boolean {
        // The holder must hold a GifDrawable whose state source is a GifState, or these casts
        // throw ClassCastException.
        val gifDrawable = (data as ValueHolder).get() as GifDrawable
        return try {
            // asReadOnlyBuffer gives a view with its own position and limit, so writing it out
            // does not move the decoder's buffer position.
            Files.write((gifDrawable.state.source as GifState).decoder.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            // Any write failure is reported as false rather than thrown.
            false
        }
    }
    companion object {
        /**
         * Type 3 takes the ByteBuffer path in setDataSource and type 4 the ParcelFileDescriptor
         * path.
         */
        val BUFFER_SOURCE: GifResourceEncoder = GifResourceEncoder(3)
        val FD_SOURCE: GifResourceEncoder = GifResourceEncoder(4)
        /**
         * Suspend function that tries to acquire a file lock, retrying with exponential backoff
         * while it fails with a deadlock error, and returns the acquired lock.
         */
        @JvmStatic
        suspend fun lockWithRetry(stream: FileOutputStream): FileLock {
            var wait = 10L // initial wait time in milliseconds
            val maxWait = 60_000L // maximum wait time

            // Waits go 10, 20, 40 ms and so on up to 40960 ms, giving 13 guarded attempts and
            // about 81.9 s of delay in total before the last try.
            while (wait <= maxWait) {
                try {
                    // Locks the whole file range exclusively; FileChannel.lock blocks until the
                    // lock is granted.
                    return stream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    // Only the deadlock message is retried; any other IOException, or one with a
                    // null message, is rethrown at once.
                    if (e.message?.contains("Resource deadlock would occur") != true) {
                        throw e
                    }
                }

                delay(wait)
                wait *= 2 // exponentially increase wait time
            }

            // This last attempt is unguarded, so a further deadlock error reaches the caller.
            return stream.channel.lock(0L, Long.MAX_VALUE, false)
        }
    }
}
