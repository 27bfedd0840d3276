// Stand-in for EasyImage (not served): which sources the chooser offers.
package pl.aprilapps.easyphotopicker;

public enum ChooserType { CAMERA_AND_GALLERY, CAMERA_AND_DOCUMENTS }
