/*
 * This shadow is active only in tests that name it in @Config(shadows = ...). There it replaces
 * ImageDecoder's file-descriptor native factory by delegating to the inherited stream factory.
 */
package com.BraroLio.Wallpaper;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Test host only: Robolectric 4.18.1's legacy ImageDecoder shadow lacks SDK 35's file descriptor
 * entry, which MediaStore.Images.Media.insertImage(path) takes; this reads the file as a stream.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source source) throws IOException {
        // The length argument is not passed on: the stream reads from the descriptor to its end
        // through a 16 KiB buffer.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
    }
}
