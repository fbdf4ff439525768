/*
 * Stand-in for me.shaohui.advancedluban.Luban (the AdvancedLuban library), which is not available
 * here. Compresses an image file: decodes it scaled down so its longer side is at most 1280 px
 * and writes it as a JPEG of quality 60 to a new file in the context's cache dir. The RxJava 2
 * Observable does the work when subscribed, on the subscribing thread, and emits the new file.
 */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import io.reactivex.Observable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final File source;

    private Luban(Context context, File source) {
        this.context = context;
        this.source = source;
    }

    public static Luban compress(Context context, File source) {
        return new Luban(context, source);
    }

    /**
     * Only THIRD_GEAR (1280 px, quality 60) is made; the gear is accepted and not read.
     */
    public Luban putGear(int gear) {
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compressNow);
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        File out = File.createTempFile("luban_", ".jpg", context.getCacheDir());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("JPEG encoding failed: " + source);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        try (FileInputStream stream = new FileInputStream(source)) {
            return BitmapFactory.decodeStream(stream, null, options);
        }
    }
}
