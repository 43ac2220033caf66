/*
 * Saves bitmaps that Picasso delivers to target as JPEG files in a folder on external storage.
 * Each save runs on a new thread, which writes the file, registers it through SingleMediaScanner
 * so the gallery picks it up, and posts a toast back with runOnUiThread. onCreateView reads "path"
 * and "statusid" from the arguments, and newInstance builds a fresh fragment carrying them.
 */
package com.jallera.dpandstatuslib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PostFragment extends Fragment {
    /**
     * imageFile is the file being written; savedFile is set to it only after the write finishes
     * without an exception.
     */
    File imageFile;
    File savedFile;
    String path,statusId;

// Saves a loaded bitmap as a JPEG into the public folder and has it scanned into the gallery
private Target target = new Target() {

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Compression and file writes run off the main thread; toasts must go back through
        // runOnUiThread.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // mkdirs also creates any missing parent folders.
                String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Love DP Status";
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name has one-second resolution, so two saves in the same second reuse a name
                // and the second save overwrites the first.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                imageFile = new File(folderPath, "IMG_" + timeStamp + "_.jpg");
                try {
                    imageFile.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(imageFile);
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                    ostream.close();
                    savedFile = imageFile;
                    // The constructor starts the connection, and the scan itself follows in
                    // onMediaScannerConnected.
                    new SingleMediaScanner(getActivity(), new File(imageFile.getAbsolutePath()), null);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Image Saved In Gallery !", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    // A failure is printed and a message is shown; savedFile keeps its
                    // previous value.
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Something wrong happended !", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void onPrepareLoad(Drawable errorDrawable) {

    }

    @Override
    public void onBitmapFailed(Drawable placeHolderDrawable) {

    }
};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main2, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgSingle);
        FavouriteDatabase favouriteDatabase = new FavouriteDatabase(getActivity());
        // The arguments must be set, as by newInstance, or this throws NullPointerException.
        Bundle bundle=this.getArguments();
        path=bundle.getString("path");
        statusId=bundle.getString("statusid");
        return view;
    }

    /**
     * This is an instance method that returns a new fragment, not this one, with both values in
     * its arguments.
     */
    public PostFragment newInstance(String path, String statusId) {
        PostFragment postFragment=new PostFragment();
        Bundle bundle=new Bundle();
        bundle.putString("path",path);
        bundle.putString("statusid",statusId);
        postFragment.setArguments(bundle);
        return postFragment;
    }
    /**
     * Scans one file: it connects in the constructor, scans once the connection is up, and
     * disconnects when the scan completes.
     */
    final class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection connection;
        private String filePath;
        private String mimeType;

        public SingleMediaScanner(Context context, File f, String mimeType) {
            this.filePath = f.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // scanFile may be called only once connected, which is why it waits for this callback.
            this.connection.scanFile(this.filePath, this.mimeType);
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
            // Disconnects after the single file so the service binding is released.
            this.connection.disconnect();
        }
    }
}
