// Stand-in for the maker's image picker module (com.loan.picselector), which no registry serves: the screen behind MultiImageSelector. It opens the system image picker.
package com.loan.picselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system picker (with the camera offered beside it when asked), copies each chosen image
 * into the cache folder and returns the file paths, after the origin ones, keeping at most count.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        int count = getIntent().getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        int mode = getIntent().getIntExtra(MultiImageSelector.EXTRA_SELECT_MODE, MultiImageSelector.MODE_MULTI);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == MultiImageSelector.MODE_MULTI && count > 1);
        Intent request = pick;
        if (getIntent().getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, false)) {
            request = Intent.createChooser(pick, "选择图片");
            request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(request, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> origin = getIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            result.addAll(origin);
        }
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    result.add(copy(clip.getItemAt(i).getUri(), null));
                }
            } else if (data.getData() != null) {
                result.add(copy(data.getData(), null));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // 相机不带输出地址时只回传缩略图
                result.add(copy(null, (Bitmap) data.getExtras().get("data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int count = getIntent().getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        while (result.size() > count) {
            result.remove(0);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private String copy(Uri uri, Bitmap bitmap) throws Exception {
        File file = new File(getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                InputStream in = getContentResolver().openInputStream(uri);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
