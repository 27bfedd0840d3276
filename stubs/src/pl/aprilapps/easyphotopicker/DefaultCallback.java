// Stand-in for EasyImage (not served): what the picker reports.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {
  public void onImagePickerError(Throwable error, MediaSource source) {}

  public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

  public void onCanceled(MediaSource source) {}
}
