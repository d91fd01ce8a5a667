/*
 * Gives each raw sound a MediaInfo whose duration comes from its file size. The info is filed
 * under both keys the player shadow may look it up by, so playback lengths and progress text in
 * tests follow the real files.
 */
package com.cloud.independently.RamAarti;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * Robolectric's MediaPlayer plays nothing by itself: this tells it about the app's raw sounds, each
 * with its own length, as MediaPlayer.create (by resource URI) and openRawResourceFd open them.
 */
public final class Sounds {
    public static final int[] RAW = {R.raw.bell, R.raw.bell_ring, R.raw.conch_sound, R.raw.durga_mata_aarti};

    public static void register(Context context) throws IOException {
        // A raw sound's file descriptor is new at each open; its offset in the APK names it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw at " + offset);
        for (int id : RAW) {
            // try-with-resources closes each descriptor once its offset and length are read.
            try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(id)) {
                // 8 kHz 8-bit mono WAV: 8 bytes a millisecond after the 44-byte header.
                MediaInfo info = new MediaInfo((int) ((afd.getLength() - 44) / 8), 0);
                // The URI key matches MediaPlayer.create, and the descriptor key, named through
                // the transform above, matches a player opened on the raw file's descriptor.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                        "android.resource://" + context.getPackageName() + "/" + id), info);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                        afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()), info);
            }
        }
    }
}
