// Stand-in for EasyImage (not served): picks one image through the system's content picker and hands it back as a
// file in the app's cache.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {
  static final int REQUEST_CODE = 34961;

  private EasyImage() {}

  public static final class Builder {
    public Builder(Context context) {}

    public Builder setCopyImagesToPublicGalleryFolder(boolean copy) { return this; }

    public Builder allowMultiple(boolean allow) { return this; }

    public Builder setChooserType(ChooserType type) { return this; }

    public EasyImage build() { return new EasyImage(); }
  }

  /**
   * The Builder's settings have no effect: only the system content picker opens, for one image,
   * never the camera that the library offers with CAMERA_AND_GALLERY.
   */
  public void openChooser(Fragment fragment) {
    fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
    if (requestCode != REQUEST_CODE) return;
    Uri uri = data == null ? null : data.getData();
    if (resultCode != Activity.RESULT_OK || uri == null) {
      callback.onCanceled(MediaSource.GALLERY);
      return;
    }
    File file = new File(activity.getCacheDir(), "picked-" + System.currentTimeMillis() + ".jpg");
    try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    } catch (IOException | RuntimeException e) {
      callback.onImagePickerError(e, MediaSource.GALLERY);
      return;
    }
    callback.onMediaFilesPicked(new MediaFile[] {new MediaFile(file)}, MediaSource.GALLERY);
  }
}
