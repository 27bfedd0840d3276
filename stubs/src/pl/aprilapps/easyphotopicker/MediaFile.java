// Stand-in for EasyImage (not served): a picked image and its copy on disk.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public final class MediaFile {
  private final File file;

  public MediaFile(File file) { this.file = file; }

  public File getFile() { return file; }
}
