/*
 * Collects a new customer's sign-up details, which can be prefilled from bundle arguments handed
 * over by a social-login step. It then requests a one-time password for the entered phone number
 * and, on success, navigates to the OTP screen with all the collected fields. onActivityCreated
 * builds the loading dialog and image picker, reads the arguments, copies the passed picture into
 * a local file and wires every click handler. onActivityResult hands returned results both to the
 * Facebook callback manager and to the image picker, which stores an upright JPEG in photoFile.
 * gender, photoFile and the Facebook id and token are shared state that several handlers read
 * before they are packed into the navigation bundle.
 */
package co.th.udrinkidrive.view.login

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.udrinkidive.feed2us.com.customer.R

import app.login.callbacks.FacebookProfileCallback
import app.result.Resource
import app.viewmodel.LoginViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_post_register.*

import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class RegisterFragment : Fragment() {
    /**
     * Built in onActivityCreated and null before that, so the ?. calls that open the chooser do
     * nothing until then.
     */
    var imagePicker: EasyImage? = null
    /**
     * Local JPEG of the current profile picture, taken either from the picture argument or from
     * the picker. While it is null, the gender buttons swap in the placeholder avatar.
     */
    var photoFile: File? = null
    /**
     * "1" selects the female avatar and "2" the male one, as set by the tv_ms and tv_mr handlers.
     * Null means no choice yet, which the confirm checks reject.
     */
    var gender: String? = null
    /**
     * Created before the login button's callback is registered; onActivityResult must forward
     * results to it for that callback to fire.
     */
    var callbackManager: CallbackManager? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    /**
     * Non-null when the arguments carried facebook_id, which hides the Facebook link container.
     * Both the id and the token are passed on to the OTP screen unchanged.
     */
    var facebookId: String? = null
    var facebookToken: String? = null
    /**
     * Shown while the OTP request runs and dismissed on its first result, whether success or
     * failure.
     */
    var loadingDialog: Dialog? = null

    /**
     * Matched in onRequestPermissionsResult to reopen the picker after the user answers.
     */
    var permissionRequestCode = 2

    /**
     * Writes a rotated copy of bmp as a JPEG at quality 60, named fileName.jpg, in the app-private
     * "Images" directory, replacing any file with the same name. The path is returned whether or
     * not the write succeeded, because write exceptions are caught and ignored.
     */
    fun saveRotatedBitmap(bmp: Bitmap, fileName: String, rotateAngle: Int): File {
        val cw = ContextWrapper(requireContext())
        // getDir creates the private directory on first use.
        val directory = cw.getDir("Images", Context.MODE_PRIVATE)
        val mypath = File(directory, "$fileName.jpg")

        val matrixRotate = Matrix()
        matrixRotate.postRotate(rotateAngle.toFloat())

        // With an angle of 90, a 400x300 source becomes a 300x400 bitmap; filter set to true
        // smooths the resampling.
        val rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrixRotate, true)
        try {
            val fos = FileOutputStream(mypath)
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
        } catch (e: IOException) {
        }
        return mypath
    }

    /**
     * Shows a one-button dialog that only its button can close. The platform's DNS failure text is
     * swapped for the localized check-your-internet message; every other message is shown
     * verbatim.
     */
    fun showErrorDialog(context: Context, message: String) {
        val mDialog = Dialog(context, R.style.MyDialogTheme)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.dialog_ok)
        mDialog.setCancelable(false)
        // A transparent window background lets the dialog_ok layout draw its own shape.
        mDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tvTextConfirm = mDialog.findViewById<TextView>(R.id.tv_text_confirm)
        val tvTextSubConfirm = mDialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btConfirm = mDialog.findViewById<Button>(R.id.bt_confirm)
        if (message.contains("No address associated with hostname")) {
            tvTextSubConfirm.text = this.resources.getString(R.string.error_pleasecheckyourinternet)
        } else {
            tvTextSubConfirm.text = message
        }
        btConfirm.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.show()
    }

    /**
     * Same dialog as showErrorDialog, but the message is always shown as given and the fragment's
     * own context is used.
     */
    fun showMessageDialog(message: String) {
        val mDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.dialog_ok)
        mDialog.setCancelable(false)
        mDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tvTextConfirm = mDialog.findViewById<TextView>(R.id.tv_text_confirm)
        val tvTextSubConfirm = mDialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        val btConfirm = mDialog.findViewById<Button>(R.id.bt_confirm)
        tvTextSubConfirm.text = message
        btConfirm.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.show()
    }

    /**
     * True only when both camera and external-storage write are granted; if either is missing, the
     * img_profile handler asks for both.
     */
    fun hasCameraAndStoragePermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Resolved through Koin on first access. NONE skips lazy locking, and every use shown runs in
     * a main-thread UI callback.
     */
    val loginViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = LoginViewModel::class)
    }

    /**
     * Relies on the synthetic view properties, so it must run after onCreateView has inflated
     * activity_post_register.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog?.setContentView(R.layout.dialog_loading)
        loadingDialog?.setCancelable(false)
        loadingDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        image_back.setOnClickListener {
            this.findNavController().popBackStack()
        }

        // Single-image picker offering both camera and gallery, without copying results into the
        // public gallery.
        val pickerBuilder = EasyImage.Builder(requireContext())
        pickerBuilder.setCopyImagesToPublicGalleryFolder(false)
        pickerBuilder.allowMultiple(false)
        pickerBuilder.setChooserType(ChooserType.CAMERA_AND_GALLERY)
        imagePicker = pickerBuilder.build()

        // The keys must match those the sending screen put; any absent key leaves its field null.
        firstName = arguments?.getString("first_name")
        lastName = arguments?.getString("last_name")
        email = arguments?.getString("email")
        gender = arguments?.getString("gender")
        facebookId = arguments?.getString("facebook_id")
        facebookToken = arguments?.getString("token")
        val picture = arguments?.getString("picture")

        // Without a picture argument, Glide fails the load and the empty onLoadFailed leaves the
        // placeholder in place.
        Glide.with(requireContext())
            .asBitmap()
            .load(picture)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    // The file name is a timestamp with second resolution, so two saves within the
                    // same second write to the same file.
                    val date = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss")
                    val currentDateandTime = date.format(Calendar.getInstance().time)
                    try {
                        photoFile = saveRotatedBitmap(resource, currentDateandTime, 0)
                        // The error drawable follows the current gender, so an unreadable file
                        // falls back to the matching avatar.
                        Glide.with(requireContext()).
                        load(photoFile).
                        error(if (gender == "1") R.drawable.img_female else R.drawable.img_male).
                        into(img_profile)
                    } catch (e: FileNotFoundException) {
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            })


        firstName?.let {
            et_firstname.setText(it)
        }
        lastName?.let {
            et_lastname.setText(it)
        }
        email?.let {
            et_email.setText(it)
        }

        // Linking Facebook is offered only when the user did not arrive from a Facebook login.
        if (facebookId == null) {
            fl_facebook.visibility = View.VISIBLE
        } else {
            fl_facebook.visibility = View.GONE
        }

        tv_date_of_birth.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            // The picker opens on today's date.
            val dpd = DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> // Display Selected date in textbox
                var monthDob = "" + (monthOfYear + 1)
                if (monthOfYear + 1 < 10) {
                    monthDob = "0" + (monthOfYear + 1)
                }
                tv_date_of_birth.text = "" + year + "-" + monthDob + "-" + dayOfMonth.toString().padStart(2, '0')
            }, year, month, day)
            dpd.show()
        }

        // Sets gender "2" and dims the other option. The avatar changes only while no photo has
        // been chosen.
        tv_mr.setOnClickListener {
            tv_mr.alpha = 1.0f
            tv_ms.alpha = 0.4f
            if (photoFile == null) {
                img_profile.setImageResource(R.drawable.img_male)
            }
            gender = "2"
        }

        tv_ms.setOnClickListener {
            tv_mr.alpha = 0.4f
            tv_ms.alpha = 1.0f
            if (photoFile == null) {
                img_profile.setImageResource(R.drawable.img_female)
            }
            gender = "1"
        }

        // When the arguments gave no gender, this defaults it to "2" by simulating a tap on tv_mr.
        if (gender == null) {
            tv_mr.callOnClick()
        }



        // Checks the fields in this order and shows only the first failing message. The phone
        // number needs at least 10 characters, but neither an upper limit nor digits-only is
        // enforced here.
        bt_confirm.setOnClickListener {
            if (et_firstname.text.isEmpty()) {
                showErrorDialog(requireContext(), getString(R.string.register_please_firstname))
            } else if (et_lastname.text.isEmpty()) {
                showErrorDialog(requireContext(), getString(R.string.register_please_lastname))
            } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.text).matches()) {
                showErrorDialog(requireContext(), getString(R.string.login_please_email_type))
            } else if (gender == null) {
                showErrorDialog(requireContext(), this@RegisterFragment.resources.getString(R.string.login_please_choose_gender))
            } else if (tv_date_of_birth.text.isEmpty()) {
                showErrorDialog(requireContext(), getString(R.string.register_please_date))
            } else if (et_pass.text.isEmpty()) {
                showErrorDialog(requireContext(), getString(R.string.register_please_pass))
            } else if (et_phone.text.isEmpty()) {
                showErrorDialog(requireContext(), getString(R.string.register_please_phone))
            } else if (et_phone.text.length < 10) {
                showErrorDialog(requireContext(), getString(R.string.otp_mobile_length))
            } else {
                loadingDialog?.show()

                // Each valid tap starts a new request whose LiveData is observed with
                // viewLifecycleOwner, so the observer ends when the view is destroyed.
                loginViewModel.requestOtp(et_phone.text.toString()).
                observe(viewLifecycleOwner, Observer{ result ->
                    loadingDialog?.dismiss()
                    when(result) {
                        is Resource.Success -> {
                            // refer_code comes from the OTP response and may be null; the other
                            // values are read from the form at the moment the result arrives.
                            val bundle = bundleOf(
                                "refer_code" to result.data?.refer_code,
                                "phone" to et_phone.text.toString(),
                                "first_name" to et_firstname.text.toString(),
                                "last_name" to et_lastname.text.toString(),
                                "email" to et_email.text.toString(),
                                "gender" to gender,
                                "date_of_birth" to tv_date_of_birth.text.toString(),
                                "password" to et_pass.text.toString(),
                                "facebook_id" to facebookId,
                                "facebook_token" to facebookToken
                            )

                            findNavController().navigate(R.id.action_registerFragment_to_registerOTPFragment,
                                bundle)
                        }

                        is Resource.Failure -> {
                            // Falls back to the generic message when either the throwable or its
                            // message is null.
                            result.throwable?.message?.let { message ->
                                showMessageDialog(message)
                            } ?: showMessageDialog(resources.getString(R.string.something_went_wrong))
                        }
                    }
                })
            }

        }

        // If either permission is missing, both are requested, and the answer arrives in
        // onRequestPermissionsResult.
        img_profile.setOnClickListener {
            if (hasCameraAndStoragePermission()) {
                imagePicker?.openChooser(this)
            } else {
                ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCode)
            }
        }

        // The visible button forwards taps to the SDK login button.
        bt_fb_login.setOnClickListener {
            login_facebook_button.callOnClick()
        }

        // callbackManager must exist before registerCallback, and onActivityResult forwards
        // results to it.
        callbackManager = CallbackManager.Factory.create()
        login_facebook_button.setFragment(this)
        login_facebook_button.setPermissions("public_profile", "email")
        login_facebook_button.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // After login, requests the profile fields listed below for the current token; the
                // response goes to FacebookProfileCallback together with this fragment.
                val graphRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), FacebookProfileCallback(this@RegisterFragment, AccessToken.getCurrentAccessToken()))
                val bundle = Bundle()
                bundle.putString("fields", "id,first_name,last_name,email,gender")
                graphRequest.parameters = bundle
                graphRequest.executeAsync()
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
            }
        })
    }

    /**
     * Every result goes to both the login callback manager and the image picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        imagePicker?.handleActivityResult(requestCode, resultCode, data, requireActivity(), object : DefaultCallback() {
            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                super.onImagePickerError(error, source)

            }

            override fun onMediaFilesPicked(listImage: Array<MediaFile>, source: MediaSource) {

                // Only the first picked file is used. If it cannot be decoded as a bitmap, the
                // handler returns and leaves the current photo unchanged.
                if (listImage.getOrNull(0) != null) {
                    val bitmap = BitmapFactory.decodeFile(listImage[0].file.absolutePath) ?: return

                    val date = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss")
                    val currentDateandTime = date.format(Calendar.getInstance().time)

                    try {
                        val ei = ExifInterface(listImage[0].file.path)
                        // Maps the EXIF orientation to a clockwise angle; mirrored and other
                        // values fall to 0, meaning no rotation.
                        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        val rotateAngle = when(orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }

                        // Saves the image already rotated, so Glide shows it upright without
                        // reading EXIF data.
                        photoFile = saveRotatedBitmap(bitmap, currentDateandTime, rotateAngle)
                        Glide.with(requireContext()).
                        load(photoFile).
                        error(if (gender == "1") R.drawable.img_female else R.drawable.img_male).
                        into(img_profile)
                    } catch (e: FileNotFoundException) {
                    }
                }
            }

            override fun onCanceled(source: MediaSource) {
                super.onCanceled(source)

            }
        })


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout whose views the synthetic properties in onActivityCreated refer to.
        return inflater.inflate(R.layout.activity_post_register, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reopens the chooser only when the result array is non-empty and nothing was denied. An empty
     * array, which comes from an interrupted request, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                if (grantResults.isNotEmpty() && grantResults.all { it != PackageManager.PERMISSION_DENIED }) {
                    imagePicker?.openChooser(this)
                }
            }
        }
    }
}
