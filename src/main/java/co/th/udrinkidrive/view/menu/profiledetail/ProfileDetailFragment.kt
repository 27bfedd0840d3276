/*
 * Lets the user view and edit their profile: name, phone, gender and photo. onActivityCreated
 * builds the image picker, the loading dialog and the gender spinner, starts the profile load and
 * fills the fields from each profile that is observed. It also records the loaded phone so a text
 * watcher can flag edits to it. Save checks the fields, then requests an OTP for a changed phone
 * or calls updateProfile directly. A picked photo is decoded, turned upright from its EXIF tag,
 * saved as a private JPEG, shown and uploaded to S3, and once the transfer completes or fails
 * updateProfile saves the other fields.
 */
package co.th.udrinkidrive.view.menu.profiledetail

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.profile.detail.*
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.MyFontsStyle.MyButtonFontsBold
import co.th.udrinkidrive.MyFontsStyle.MyEdittextFonts
import co.th.udrinkidrive.datasource.local.model.trip.gender.Gender
import app.result.DebouncedClickListener
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.Security
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class ProfileDetailFragment : Fragment() {
    /**
     * Created on first access, without synchronization, by invoking ProfileViewModelInitializer.
     */
    private val profileViewModel by lazy(LazyThreadSafetyMode.NONE) { ProfileViewModelInitializer(this)() }
    /**
     * Built in onActivityCreated; until then it is null, and the ?. calls in the click listener
     * and result handlers do nothing.
     */
    var imagePicker: EasyImage? = null
    private var imageFile: File? = null
    /**
     * Spinner position of the chosen gender, also sent as the sex id on save: 0 UNDEFINED, 1
     * FEMALE, 2 MALE, following the order in which the adapter list is filled.
     */
    var selectedSexId: Int = 0

    // Phone tracking
    private var originalPhone: String? = null
    /**
     * True while the phone field differs from originalPhone; set by the text watcher and cleared
     * each time a profile is loaded.
     */
    private var phoneChanged: Boolean = false

    // Loading dialog
    var loadingDialog: Dialog? = null

    /**
     * Shared with ProfileDetailClickListener, so onRequestPermissionsResult can match the camera
     * and storage request.
     */
    var permissionRequestCode = 2
    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; missing one counts as missing both,
     * and the click listener then asks for both.
     */
    fun hasCameraPermissions() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Uploads file to _bucket under the key _path plus the file name. The profile is then updated
     * whether the transfer completes, fails or errors, and only a completed upload first reports
     * the image URL to the view model. An exception while setting up the client or starting the
     * transfer only dismisses the loading dialog.
     */
    private fun uploadImageToS3(file: File, _bucket: String, _path: String) {
        try {
            // AWS
            val accessKey: String = resources.getString(R.string.pubkey)
            val secretKey: String = resources.getString(R.string.privatekey)
            val credentials = BasicAWSCredentials(
                accessKey, secretKey
            )
            val s3Client = AmazonS3Client(credentials)
            // When the udid.backend system property is set, requests go to that endpoint with
            // path-style addressing, and the URL built on completion uses the same base.
            System.getProperty("udid.backend")?.let { s3Client.setEndpoint(it); s3Client.setS3ClientOptions(com.amazonaws.services.s3.S3ClientOptions.builder().setPathStyleAccess(true).build()) }
            // Sets the JVM-wide DNS cache lifetime to 60 seconds; this security property applies
            // to the whole process, not only to this client.
            Security.setProperty("networkaddress.cache.ttl", "60")
            val transferUtility = TransferUtility(s3Client, requireContext())

            val observer = transferUtility.upload(_bucket, _path + file.name,file)
            observer.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // Rebuilt on every state change but used only on COMPLETED; without the
                    // backend property it is the virtual-hosted S3 form made of bucket, path and
                    // file name.
                    val url = System.getProperty("udid.backend")?.let { "$it$_bucket/$_path${file.name}" } ?: "https://$_bucket.s3.amazonaws.com/$_path${file.name}"
                    // States are compared by name, so any other state, such as in-progress or
                    // paused, does nothing here.
                    if (state.name == "COMPLETED") {
                        // Each value the returned LiveData emits triggers updateProfile; the
                        // observer is bound to the fragment's lifecycle, not the view's.
                        profileViewModel.getImageProfile(url).observe(this@ProfileDetailFragment, Observer{
                            updateProfile()
                        })
                    } else if (state.name == "FAILED") {
                        updateProfile()
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

                override fun onError(id: Int, ex: Exception) {
                    updateProfile()
                }
            })
        } catch (e: Exception) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Rotates bitmapOrg by degreeSize with filtering and writes it as a JPEG at quality 60 to
     * filename.jpg in the app-private Images directory, replacing any file of that name. A 90 or
     * 270 degree turn swaps the sides, so 4000x3000 becomes 3000x4000. An IOException while
     * writing is ignored, and the path is returned either way.
     */
    private fun saveRotatedBitmap(bitmapOrg: Bitmap, filename: String, degreeSize: Int): File {
        val cw = ContextWrapper(requireContext())
        val directory = cw.getDir("Images", Context.MODE_PRIVATE)
        val mypath = File(directory, "$filename.jpg")
        val matrix = Matrix()
        matrix.postRotate(degreeSize.toFloat())
        val bm = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.width, bitmapOrg.height, matrix, true)
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            bm.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
        }
        return mypath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Picks a single image from camera or gallery without copying it into the public gallery.
        val builder = EasyImage.Builder(requireContext())
        builder.setCopyImagesToPublicGalleryFolder(false)
        builder.allowMultiple(false)
        builder.setChooserType(ChooserType.CAMERA_AND_GALLERY)
        imagePicker = builder.build()

        // Cannot be cancelled, so the back key does not close it; it is shown on save, and the
        // upload setup catch dismisses it.
        loadingDialog = Dialog(requireContext(), R.style.MyDialogTheme)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // The list order sets the spinner positions that selectedSexId stores and that a loaded
        // sex_id selects.
        val spinnerArrayTypeGender = ArrayList<Gender>()
        spinnerArrayTypeGender.add(Gender.UNDEFINED)
        spinnerArrayTypeGender.add(Gender.FEMALE)
        spinnerArrayTypeGender.add(Gender.MALE)
        val adapter = GenderAdapter(requireContext(), R.layout.dropdown_gender, spinnerArrayTypeGender)
        val spinner = requireView().findViewById<AppCompatSpinner>(R.id.spinner_type_sex)
        spinner.adapter = adapter
        requireView().findViewById<View>(R.id.view_dummy_spinner).setOnClickListener { }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedSexId = position
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Load profile
        profileViewModel.loadProfile()
        // Fields are refilled on each emission. setText on the phone field fires the text watcher
        // against the previous originalPhone, so the two lines after it reset the tracking and a
        // freshly loaded phone counts as unchanged.
        profileViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
            if (profile != null) {
                requireView().findViewById<MyEdittextFonts>(R.id.et_pro_first).setText(profile.first_name ?: "")
                requireView().findViewById<MyEdittextFonts>(R.id.et_pro_last).setText(profile.last_name ?: "")
                requireView().findViewById<MyEdittextFonts>(R.id.et_pro_phone).setText(profile.phone ?: "")
                requireView().findViewById<MyEdittextFonts>(R.id.et_pro_email).setText(profile.email ?: "")
                originalPhone = profile.phone
                phoneChanged = false

                // Load profile image
                profile.image_url?.let { imgUrl ->
                    Glide.with(requireContext()).load(imgUrl).error(R.drawable.ic_profile_default).into(
                        requireView().findViewById<ImageView>(R.id.img_logo_profile)
                    )
                }

                // Set gender spinner
                profile.sex_id?.let { sexId ->
                    selectedSexId = sexId.toInt()
                    // sex_id is used directly as the spinner position, so a value of 2 selects
                    // MALE.
                    requireView().findViewById<AppCompatSpinner>(R.id.spinner_type_sex).setSelection(sexId.toInt())
                }
            }
        })

        // Save button
        requireView().findViewById<MyButtonFontsBold>(R.id.bt_save_edit).setOnClickListener(
            DebouncedClickListener{
                // The phone must be 10 or 11 characters long: 12 or more, or 9 or fewer, is
                // rejected, so a 10-digit entry passes and a 9-digit one shows the size message.
                // The checks run in order and only the first failure is shown; first and last
                // names only need to be non-empty and share one message.
                if (12 <= requireView().findViewById<MyEdittextFonts>(R.id.et_pro_phone).text.toString()
                        .length || 9 >= requireView().findViewById<MyEdittextFonts>(R.id.et_pro_phone).text.toString().length
                ) {
                    showMessageDialog(resources.getString(R.string.info_et_please_phone_10_size))
                } else if (requireView().findViewById<MyEdittextFonts>(R.id.et_pro_first).text.toString().isEmpty()) {
                    showMessageDialog(resources.getString(R.string.info_et_please_name))
                } else if (requireView().findViewById<MyEdittextFonts>(R.id.et_pro_last).text.toString().isEmpty()) {
                    showMessageDialog(resources.getString(R.string.info_et_please_name))
                } else if (phoneChanged) {
                    // Phone changed
                    loadingDialog?.show()
                    // A changed phone is not saved here; the result of the OTP request goes to
                    // ProfileOtpObserver, and each tap adds another observer.
                    profileViewModel.requestOtp(requireView().findViewById<MyEdittextFonts>(R.id.et_pro_phone).text.toString()).observe(
                        viewLifecycleOwner, ProfileOtpObserver(this)
                    )
                } else {
                    loadingDialog?.show()
                    updateProfile()
                }
            }
        )

        // These kinds map to ProfileDetailClickListener's cases: 0 goes back, 1 opens the photo
        // picker, 2 opens change password.
        requireView().findViewById<ImageView>(R.id.image_back)
            .setOnClickListener(ProfileDetailClickListener(0, this))

        requireView().findViewById<ImageView>(R.id.img_logo_profile)
            .setOnClickListener(ProfileDetailClickListener(1, this))

        requireView().findViewById<View>(R.id.bt_change_password)
            .setOnClickListener(ProfileDetailClickListener(2, this))

        val etPhone = requireView().findViewById<MyEdittextFonts>(R.id.et_pro_phone)
        etPhone.isFocusable = true
        etPhone.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_login_username_pass_hint))
        etPhone.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Compares the whole current text with the loaded phone, so typing the original
                // back clears the flag; while originalPhone is null, no change is ever flagged.
                originalPhone?.let { phoneChanged = s.toString() != it }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun showMessageDialog(message: String) {
        // Builds a new dialog on every call that cannot be cancelled, so only its OK button,
        // through DismissClickListener, closes it; the message goes into the sub-text view.
        val dialog = Dialog(requireContext(), R.style.MyDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ok)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val title = dialog.findViewById<TextView>(R.id.tv_text_confirm)
        val subMessage = dialog.findViewById<TextView>(R.id.tv_text_sub_confirm)
        subMessage.text = message
        val okButton = dialog.findViewById<Button>(R.id.bt_confirm)
        okButton.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Reads the fields at call time. It is also called from upload callbacks, so it must run while
     * the view exists, or requireView and viewLifecycleOwner throw.
     * An upload that ends after the view is gone saves nothing more, and a phone change not yet
     * verified by its SMS code is not sent: the loaded phone goes instead.
     */
    private fun updateProfile() {
        if (view == null) return
        val viewLifecycleOwner = this.viewLifecycleOwner
        val liveDataResult = profileViewModel.updateProfile(
            requireView().findViewById<MyEdittextFonts>(R.id.et_pro_first).text.toString(),
            requireView().findViewById<MyEdittextFonts>(R.id.et_pro_last).text.toString(),
            selectedSexId,
            originalPhone.takeIf { phoneChanged } ?: requireView().findViewById<MyEdittextFonts>(R.id.et_pro_phone).text.toString()
        )

        // Each call adds one more observer, tied to the view's lifecycle, to the LiveData returned
        // for that save.
        liveDataResult.observe(viewLifecycleOwner, ProfileDetailObserver(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // Opens the chooser only if results are present and none was denied; an empty
                // result array, which Android delivers when the request is interrupted, does
                // nothing.
                if (grantResults.isNotEmpty() && grantResults.none { it == PackageManager.PERMISSION_DENIED }) {
                    imagePicker?.openChooser(this)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_profile_detail,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes every activity result to the image picker; the callback below receives any picked
     * files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.handleActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity(),
            object : DefaultCallback() {
                override fun onCanceled(source: MediaSource) {
                    super.onCanceled(source)
                }

                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // Only the first picked file is used, and a file that cannot be decoded is
                    // skipped.
                    imageFiles.getOrNull(0)?.let{
                        val myBitmap = BitmapFactory.decodeFile(it.file.absolutePath) ?: return@let
                        // The timestamp has one-second resolution and names the saved JPEG, so two
                        // picks within the same second write the same file.
                        val dateTime = SimpleDateFormat("dd-MM-yyyy-HH-mm-ss")
                        val calendar: Calendar = Calendar.getInstance()
                        val dataTime: String = dateTime.format(calendar.time)
                        try {
                            val ei = ExifInterface(it.file.path)
                            val orientation: Int = ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )
                            // Rotation needed to bring the photo upright
                            var degree = 0
                            // Only pure rotations are handled; mirrored, transposed or missing
                            // orientations keep degree 0, and the image is saved without rotation.
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                            }
                            imageFile = saveRotatedBitmap(myBitmap, dataTime, degree)
                            // Shows the rotated local copy at once, before the upload finishes.
                            Glide.with(requireContext()).load(imageFile)
                                .error(R.drawable.ic_profile_default)
                                .into(requireView().findViewById<ImageView>(R.id.img_logo_profile))

                            imageFile?.let{
                                // updateProfile then runs from the transfer callbacks, so the text
                                // fields are saved after the photo transfer ends.
                                uploadImageToS3(
                                    it,
                                    "example-bucket", "profiles/test/"
                                )
                            } ?: throw NullPointerException()
                        } catch (e: FileNotFoundException) {
                        }
                    }
                }

                override fun onImagePickerError(
                    error: Throwable,
                    source: MediaSource
                ) {
                    super.onImagePickerError(error, source)
                }
            }
        )

    }
}
