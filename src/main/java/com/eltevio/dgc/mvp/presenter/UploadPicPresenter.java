/*
 * Optionally shrinks a local picture into a temporary JPEG, wraps it in a request body that counts
 * bytes as OkHttp writes them, and posts it as the multipart field "file". Progress reaches the
 * callback through a main-looper Handler, while the result arrives through the Rx subscriber. A
 * compression failure ends the call synchronously, before any request is made. Every outcome
 * reports the caller's original localPath, never the temporary file.
 */
package com.eltevio.dgc.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.mvp.callback.UploadPicCallback;
import com.eltevio.dgc.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rx.Subscriber;

/**
 * 上传一张图片（ApiService.uploadCommImage，multipart），把进度百分比、成功（图片 id）或失败交给回调。
 */
public class UploadPicPresenter {

    private final UploadPicCallback callback;
    /**
     * Bound to the main looper, so percent updates reach the callback on the main thread whichever
     * thread writes the body.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadPicPresenter(Context context, UploadPicCallback callback) {
        this.callback = callback;
    }

    /**
     * @param localPath 本地图片路径
     * @param name      上传的文件名（不含扩展名）
     * @param compress  true 时先压缩成 JPEG（质量 80）再上传
     * @param maxSide   压缩时最长边的像素上限，0 表示不缩放
     */
    public void upload(final String localPath, String name, boolean compress, int maxSide) {
        File file = new File(localPath);
        if (compress) {
            try {
                file = compress(localPath, name, maxSide);
            } catch (IOException e) {
                // Reported on the calling thread, and no request is sent.
                callback.onUploadFailed(localPath, "图片读取失败");
                return;
            }
        }
        // Without compression the original file goes out unchanged, still labeled image/jpeg.
        // localPath lets progress refer back to the caller's picture.
        RequestBody body = new ProgressBody(RequestBody.create(MediaType.parse("image/jpeg"), file), localPath);
        // Form field "file", with a filename of name plus ".jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name + ".jpg", body);
        ApiClient.getInstance().uploadCommImage(part)
                .compose(SchedulerUtil.<CommUpImgApi>applySchedulers())
                .subscribe(new Subscriber<CommUpImgApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onUploadFailed(localPath, "图片上传失败");
                    }

                    @Override
                    public void onNext(CommUpImgApi result) {
                        // Success needs a non-null reply with ret set; the server's img_id is
                        // passed as the url argument.
                        if (result != null && result.ret) {
                            callback.onUploadSuccess(result.img_id, localPath);
                        } else {
                            // Falls back to the generic message when the reply or its msg is null.
                            callback.onUploadFailed(localPath, result == null || result.msg == null ? "图片上传失败" : result.msg);
                        }
                    }
                });
    }

    /**
     * Decodes the bounds first to pick a power-of-two sample size, then decodes the subsampled
     * bitmap and writes it to the temp dir as a quality-80 JPEG. Throws IOException when the
     * picture can't be decoded or the file can't be written.
     */
    private File compress(String localPath, String name, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        int sample = 1;
        // Doubles the sample while one more halving would still leave the longest side at least
        // maxSide. Example: at 4000 px and maxSide 1000 it goes to 2 (2000), then to 4 (1000),
        // then stops because 500 is below 1000, so the decode is about 1000 px. For pictures at
        // least maxSide wide this keeps the longest side between maxSide and twice maxSide;
        // maxSide 0 keeps sample 1.
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
        // decodeFile returns null for unreadable or non-image files; turning that into an
        // IOException makes upload report a read failure.
        if (bitmap == null) {
            throw new IOException("cannot decode " + localPath);
        }
        // Named after the upload name, so a later upload with the same name overwrites this file.
        File out = new File(StorageUtil.getTempDir(), name + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        // Frees the pixel memory once the JPEG is on disk, since the bitmap is not used
        // afterwards.
        bitmap.recycle();
        return out;
    }

    /** 写出请求体时统计已发送的字节，在主线程报告百分比。 */
    private class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final String localPath;

        ProgressBody(RequestBody delegate, String localPath) {
            this.delegate = delegate;
            this.localPath = localPath;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once per writeTo; for a file body it is the file length, and if it is not
            // positive progress stays at 0%.
            final long total = contentLength();
            // Wraps the real sink so every chunk passes through the counter before it is
            // forwarded.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                // Starts at -1 so the first chunk always reports, even at 0%.
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Example: 50,000 of 200,000 bytes gives 25. Integer division rounds down, so
                    // 100 appears only after the last byte.
                    final int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    // Posts only when the whole-number percent changes, so one writeTo sends at
                    // most 101 messages however many chunks there are.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // percent is final so the lambda can capture it; the callback runs later
                        // on the main thread.
                        mainHandler.post(() -> callback.onUploadPercent(percent + "%"));
                    }
                }
            });
            delegate.writeTo(counting);
            // Pushes out bytes still held in the wrapping buffer; without this the tail of the
            // file and the last percent could be lost. The sink is flushed rather than closed, so
            // the underlying request sink stays open for OkHttp.
            counting.flush();
        }
    }
}
