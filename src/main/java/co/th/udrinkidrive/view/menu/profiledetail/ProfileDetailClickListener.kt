/*
 * Handles three taps on the profile screen, chosen by kind. Kind 0 navigates up. Kind 1 opens the
 * photo chooser if camera and storage permissions are held, and otherwise requests both. Kind 2
 * navigates to the change-password destination. Any other kind does nothing.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import android.Manifest
import android.view.View
import androidx.navigation.fragment.findNavController
import app.udrinkidive.feed2us.com.customer.R

class ProfileDetailClickListener(
    val kind: Int,
    val fragment: ProfileDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            1 -> {
                // A permission request is answered in the fragment's onRequestPermissionsResult,
                // which opens the chooser once all permissions are granted.
                if (fragment.hasCameraPermissions())
                    fragment.imagePicker?.openChooser(fragment)
                else
                    fragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), fragment.permissionRequestCode
                    );
            }

            2 -> {
                fragment.findNavController().navigate(R.id.action_profileDetailFragment_to_profileChangePassword, null, null,null)
            }
        }
    }

}
