/*
 * Opens the system's image chooser as soon as the fragment is added, with no dialog and no camera
 * choice, unlike PickImage, whose PickImageDialog shows a dialog offering camera and gallery.
 */
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for PickImage's PickImageDialog (the library is not served): a fragment without a
 * view that opens the system's image picker (ACTION_GET_CONTENT), copies the picked image to a
 * file in the cache and hands back its bitmap, uri and path.
 */
public class PickImageDialog extends Fragment {
    private static final int PICK = 1;
    private PickSetup setup;
    private IPickResult listener;

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        dialog.setup = setup;
        return dialog;
    }

    public PickImageDialog setOnPickResult(IPickResult listener) {
        this.listener = listener;
        return this;
    }

    public PickImageDialog show(FragmentManager manager) {
        manager.beginTransaction().add(this, "PickImageDialog").commitNow();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(pick, "Pick an image"), PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commit();
        if (requestCode != PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        PickResult result;
        try {
            File file = new File(getActivity().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null && setup.getWidth() > 0 && setup.getHeight() > 0
                    && (bitmap.getWidth() > setup.getWidth() || bitmap.getHeight() > setup.getHeight())) {
                float scale = Math.min(setup.getWidth() / (float) bitmap.getWidth(), setup.getHeight() / (float) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            result = new PickResult(bitmap, uri, file.getPath(), null);
        } catch (Exception e) {
            result = new PickResult(null, uri, null, e);
        }
        listener.onPickResult(result);
    }
}
