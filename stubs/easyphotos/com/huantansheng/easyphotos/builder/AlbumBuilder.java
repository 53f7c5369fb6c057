// Replacement for com.huantansheng.easyphotos (not served by any registry): only the members this app calls.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the system gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) from a headless
 * fragment, copies what comes back to local files and hands their paths to the callback.
 */
public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean camera;
    private String authority;
    private int count = 1;
    private boolean video;
    private String filter;

    public AlbumBuilder(FragmentActivity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Not offered by this stand-in. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** "video" shows only videos. */
    public AlbumBuilder filter(String type) {
        this.filter = type;
        return this;
    }

    public void start(SelectCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "easyphotos").commitNow();
        fragment.launch();
    }

    /** Runs the system screen and receives its result. */
    public static class PickFragment extends Fragment {
        AlbumBuilder builder;
        SelectCallback callback;
        private File shot;

        void launch() {
            Intent intent;
            if (builder.camera) {
                File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                shot = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), builder.authority, shot));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                if ("video".equals(builder.filter)) {
                    intent.setType("video/*");
                } else if (builder.video) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else {
                    intent.setType("image/*");
                }
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.count > 1);
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK)
                return;
            ArrayList<Photo> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            if (shot != null) {
                photos.add(new Photo(Uri.fromFile(shot), shot.getPath()));
            } else if (data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++)
                        uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    // Picks beyond count are dropped here without notice, because the system
                    // picker cannot cap how many items are chosen; the real EasyPhotos album
                    // instead stops the user from selecting more than count.
                    if (photos.size() >= builder.count)
                        break;
                    String path = copy(uri);
                    if (path != null)
                        photos.add(new Photo(uri, path));
                }
            }
            for (Photo photo : photos)
                paths.add(photo.path);
            if (!paths.isEmpty())
                callback.onResult(photos, paths, false);
        }

        /** Copies the picked content to the cache dir; file uris are used as they are. */
        private String copy(Uri uri) {
            if ("file".equals(uri.getScheme()))
                return uri.getPath();
            File out = new File(builder.activity.getCacheDir(), "pick_" + System.nanoTime());
            try (InputStream in = builder.activity.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    os.write(buf, 0, n);
                return out.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
