/*
 * Keeps the application's Context, Resources and AssetManager in static fields so raw resources
 * and assets can be opened without passing a Context around. init must run first, because the
 * other methods read these fields and they stay null until then. Name lookups resolve to a raw id
 * in the app's own package, then either open a stream or map a read-only buffer.
 */
package valrarix._engine30;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class AppResources {

    private static Context appContext = null;

    private static Resources resources = null;

    private static AssetManager assets = null;

    public static int getResourceId(String name, String type) {

        return resources.getIdentifier(name, type, appContext.getPackageName());
    }

    public static Context getContext() {

        return appContext;
    }

    public static InputStream openRawResource(int resourceId) {

        return resources.openRawResource(resourceId);
    }

    public static InputStream openAsset(String assetFileName) throws IOException {

        return assets.open(assetFileName);
    }

    private static ByteBuffer mapFileDescriptor(AssetFileDescriptor fileDescriptor) throws IOException {

        FileInputStream inStream = fileDescriptor.createInputStream();

        FileChannel inChannel = inStream.getChannel();

        // Maps getLength() bytes from the channel's current position, which the channel shares
        // with the stream.
        MappedByteBuffer buffer = inChannel.map(FileChannel.MapMode.READ_ONLY,
            inChannel.position(), fileDescriptor.getLength());

        // A mapped buffer stays valid after its channel closes, so the stream can be closed before
        // returning.
        inStream.close();

        return buffer;
    }

    public static void init(Context context) {

        // Stores the application context rather than the one passed in, so no Activity is held
        // statically.
        appContext = context.getApplicationContext();

        resources = appContext.getResources();

        assets = appContext.getAssets();
    }

    public static Resources getResources() {

        return resources;
    }

    public static InputStream openRawResourceByName(String name) {

        int resourceId = getResourceId(name, "raw");

        return openRawResource(resourceId);
    }

    // Returns null when the resource cannot be mapped
    public static ByteBuffer mapRawResource(int resourceId) {

        ByteBuffer buffer = null;

        try {

            AssetFileDescriptor fileDescriptor = resources.openRawResourceFd(resourceId);

            buffer = mapFileDescriptor(fileDescriptor);
        }
        catch (Exception e) {}

        return buffer;
    }

    public static ByteBuffer mapRawResourceByName(String name) {

        int resourceId = getResourceId(name, "raw");

        // An unknown name gives id 0. On this path the result is then null, while
        // openRawResourceByName throws.
        return mapRawResource(resourceId);
    }
}
