// Stand-in for EasyImage (not served): where a picked image came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource { GALLERY, DOCUMENTS, CAMERA_IMAGE }
