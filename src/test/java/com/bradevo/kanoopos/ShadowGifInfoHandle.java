package com.bradevo.kanoopos;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.w3c.dom.Node;

/**
 * Plays the device for android-gif-drawable: its GIF decoder is native code built for Android's
 * ABIs, which a desktop JVM can't load. This decodes the GIF with the JDK's ImageIO instead and
 * answers the library's native calls (frames, delays, loop count), so GifDrawable animates and
 * tells its listeners when a loop ends, as on a device.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();

    private static final class Gif {
        final int width;
        final int height;
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();
        int loopCount;
        int index = -1;
        int loop;
        boolean completed;

        Gif(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    @RealObject
    private Object real;

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        Gif gif;
        try (InputStream in = afd.createInputStream()) {
            gif = decode(in);
        }
        long ptr = NEXT.getAndIncrement();
        GIFS.put(ptr, gif);
        try {
            Field f = real.getClass().getDeclaredField("gifInfoPtr");
            f.setAccessible(true);
            f.setLong(real, ptr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Gif decode(InputStream in) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream stream = ImageIO.createImageInputStream(in)) {
            reader.setInput(stream);
            int count = reader.getNumImages(true);
            BufferedImage first = reader.read(0);
            int w = reader.getWidth(0);
            int h = reader.getHeight(0);
            Gif gif = new Gif(w, h);
            BufferedImage canvas = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < count; i++) {
                BufferedImage frame = i == 0 ? first : reader.read(i);
                Node gce = find(reader.getImageMetadata(i), "GraphicControlExtension");
                Node desc = find(reader.getImageMetadata(i), "ImageDescriptor");
                int x = desc == null ? 0 : Integer.parseInt(attr(desc, "imageLeftPosition"));
                int y = desc == null ? 0 : Integer.parseInt(attr(desc, "imageTopPosition"));
                canvas.getGraphics().drawImage(frame, x, y, null);
                gif.frames.add(canvas.getRGB(0, 0, w, h, null, 0, w));
                int delay = gce == null ? 10 : Integer.parseInt(attr(gce, "delayTime"));
                gif.delays.add(Math.max(delay, 2) * 10);
            }
            return gif;
        } finally {
            reader.dispose();
        }
    }

    private static Node find(IIOMetadata meta, String name) {
        return find(meta.getAsTree(meta.getNativeMetadataFormatName()), name);
    }

    private static Node find(Node node, String name) {
        if (name.equals(node.getNodeName())) return node;
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
            Node f = find(c, name);
            if (f != null) return f;
        }
        return null;
    }

    private static String attr(Node node, String name) {
        return node.getAttributes().getNamedItem(name).getNodeValue();
    }

    @Implementation
    protected static long renderFrame(long ptr, Bitmap bitmap) {
        Gif g = GIFS.get(ptr);
        if (g == null || g.completed) return -1;
        int next = (g.index + 1) % g.frames.size();
        if (next == 0 && g.index >= 0) {
            g.loop++;
            if (g.loopCount != 0 && g.loop >= g.loopCount) {
                g.completed = true;
                return -1;
            }
        }
        g.index = next;
        bitmap.setPixels(g.frames.get(next), 0, g.width, 0, 0, g.width, g.height);
        return g.delays.get(next);
    }

    @Implementation
    protected static void free(long ptr) {
        GIFS.remove(ptr);
    }

    @Implementation
    protected static boolean reset(long ptr) {
        Gif g = GIFS.get(ptr);
        g.index = -1;
        g.loop = 0;
        g.completed = false;
        return true;
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        return GIFS.get(ptr).loopCount;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        GIFS.get(ptr).loopCount = loopCount;
    }

    @Implementation
    protected static int getWidth(long ptr) {
        return GIFS.get(ptr).width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        return GIFS.get(ptr).height;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return GIFS.get(ptr).frames.size();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        return Math.max(GIFS.get(ptr).index, 0);
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        return GIFS.get(ptr).loop;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        return GIFS.get(ptr).completed;
    }

    @Implementation
    protected static int getFrameDuration(long ptr, int index) {
        return GIFS.get(ptr).delays.get(index);
    }

    @Implementation
    protected static int getDuration(long ptr) {
        return GIFS.get(ptr).delays.stream().mapToInt(Integer::intValue).sum();
    }

    @Implementation
    protected static int getCurrentPosition(long ptr) {
        Gif g = GIFS.get(ptr);
        int sum = 0;
        for (int i = 0; i < g.index; i++) sum += g.delays.get(i);
        return sum;
    }

    @Implementation
    protected static boolean isOpaque(long ptr) {
        return false;
    }

    @Implementation
    protected static int getNativeErrorCode(long ptr) {
        return 0;
    }

    @Implementation
    protected static void setSpeedFactor(long ptr, float factor) {
    }

    @Implementation
    protected static void setOptions(long ptr, char sampleSize, boolean isOpaque) {
    }

    @Implementation
    protected static void saveRemainder(long ptr) {
    }

    @Implementation
    protected static long restoreRemainder(long ptr) {
        return -1;
    }

    @Implementation
    protected static void postUnbindSurface(long ptr) {
    }

    @Implementation
    protected static long getAllocationByteCount(long ptr) {
        Gif g = GIFS.get(ptr);
        return (long) g.width * g.height * 4;
    }

    @Implementation
    protected static long getMetadataByteCount(long ptr) {
        return 0;
    }

    @Implementation
    protected static long getSourceLength(long ptr) {
        return -1;
    }

    @Implementation
    protected static String getComment(long ptr) {
        return null;
    }
}
