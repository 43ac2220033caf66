/*
 * Starts downloading as soon as the dialog is created, using the arguments from newInstance,
 * before its views exist. A worker thread runs the Retrofit call synchronously and streams the
 * body into a .part file. Progress, success and failure are posted back through a main-looper
 * handler, and the views are touched only in those posted runnables. On success the dialog
 * dismisses itself and passes the file to the hosting PlayVideo; on failure it shows a toast and
 * calls PlayVideo.showError. onDestroy cancels the call that is still in flight.
 */
package com.jallera.myvideostatus.ui.fragments.download;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.jallera.myvideostatus.network.api.ServiceFactory;
import com.jallera.myvideostatus.network.api.ThumbnailService;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a video into <external storage>/<app_name>/<title>.mp4 while showing its progress,
 * then hands the file to PlayVideo's share step for the chosen app. A failed download leaves no
 * file, says so and closes the dialog.
 */
public class DownloadDialogFragment extends DialogFragment {
    /**
     * Bound to the main looper so that posted runnables run on the UI thread, which the worker
     * thread must not touch.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onCreateView runs, which can be after the worker has already started posting
     * progress.
     */
    private ProgressBar progressDownload;
    private TextView txtProgress;
    /**
     * Assigned in download(), which onCreate calls, so it is set before onDestroy cancels it.
     */
    private Call<ResponseBody> call;
    /**
     * Passed unchanged to PlayVideo.shareVideoFile once the file is ready.
     */
    private int index;

    /**
     * The values travel in the arguments Bundle under the keys URL, TITLE and INDEX, and onCreate
     * reads them back.
     */
    public static DownloadDialogFragment newInstance(String url, String title, int index) {
        DownloadDialogFragment fragment = new DownloadDialogFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("TITLE", title);
        args.putInt("INDEX", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("INDEX");
        // For the title "Sunset" the file becomes <external storage>/<app_name>/Sunset.mp4, and it
        // is written first as Sunset.mp4.part. Each call to onCreate starts a new download.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        download(getArguments().getString("URL"), folder, getArguments().getString("TITLE") + ".mp4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download, container, false);
        progressDownload = (ProgressBar) view.findViewById(R.id.progressDownload);
        txtProgress = (TextView) view.findViewById(R.id.txtProgress);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes the worker's blocking execute or read throw, which lands in the catch
        // that deletes the .part file.
        call.cancel();
    }

    /** Streams the file into name.part on a worker thread, and renames it once it is complete. */
    private void download(String url, final File folder, final String name) {
        // The call is only created here; it is executed later on the worker thread.
        call = ServiceFactory.getRetrofit().create(ThumbnailService.class).fetchThumbnail(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(folder, name + ".part");
                try {
                    // execute blocks until the headers arrive, which is why it runs off the main
                    // thread.
                    Response<ResponseBody> response = call.execute();
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it takes the same cleanup
                        // path as network errors, with a message such as "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The result of mkdirs is ignored; if the folder cannot be created, the
                    // FileOutputStream below throws FileNotFoundException, which is an
                    // IOException.
                    folder.mkdirs();
                    ResponseBody body = response.body();
                    // This is -1 when the server sends no length, and then no progress is posted
                    // at all.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // The arithmetic is done in long, so large files do not overflow:
                                // 4096 bytes done of 16384 gives 409600 / 16384 = 25 percent. A
                                // percentage is posted after every chunk.
                                showProgress((int) (done * 100 / total));
                            }
                        }
                    } finally {
                        // Runs even when a read or write throws, so both streams are closed before
                        // the catch deletes the .part file.
                        out.close();
                        in.close();
                    }
                    final File file = new File(folder, name);
                    // Only a complete file receives the .mp4 name, so a partial download never
                    // appears under the final name. A failed rename is turned into an IOException.
                    if (!part.renameTo(file)) {
                        throw new IOException("Cannot write " + file);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloaded(file);
                        }
                    });
                } catch (final IOException e) {
                    // Whatever failed, the partial file is removed and the final name is never
                    // created.
                    part.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The message is the IOException's text, for example "HTTP 500" or
                            // "Cannot write ...".
                            onFailed(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private void showProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can run before onCreateView has set the views; txtProgress is
                // assigned together with progressDownload, so checking one covers both.
                if (progressDownload != null) {
                    progressDownload.setProgress(percent);
                    txtProgress.setText(percent + " %");
                }
            }
        });
    }

    private void onDownloaded(File file) {
        // getActivity() is null once the fragment is detached, and then the result is dropped. The
        // cast requires the host to be a PlayVideo.
        PlayVideo activity = (PlayVideo) getActivity();
        if (activity == null) {
            return;
        }
        // Runs from a posted runnable that may arrive after the activity saved its state, where a
        // plain dismiss() would throw. The dialog closes before the share starts.
        dismissAllowingStateLoss();
        activity.shareVideoFile(index, file);
    }

    private void onFailed(String message) {
        PlayVideo activity = (PlayVideo) getActivity();
        if (activity == null) {
            return;
        }
        // The toast carries fixed text, and the detailed message goes to showError.
        Toast.makeText(activity, "Download failed, please try again", Toast.LENGTH_SHORT).show();
        activity.showError(message);
    }
}
