/*
 * Lets the user complete an order pickup without a barcode scan by taking an optional photo and
 * entering a note, then sending both through WithoutScanningViewModel. A camera tap checks
 * permissions and launches the camera, which writes into a temp file exposed through a
 * FileProvider URI; the returned file is previewed and its path kept in mRealPath. On Done, a
 * stored path triggers an upload first, and the getUrlImage observer then posts the note with the
 * returned URL; otherwise the note is posted at once. Either completion observer broadcasts the
 * new COMPLETED status and closes the screen.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.ActivityPickupWithoutScanningBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum
import com.bradevo.kanoopos.mvvm.repository.model.UpLoadNoteModel
import com.bradevo.kanoopos.mvvm.repository.model.UploadImageModel
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.WithoutScanningViewModel
import com.bradevo.kanoopos.utility.Utils

import kotlinx.android.synthetic.main.activity_pickup_without_scanning.*

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WithoutScanningActivity : BaseActivity<ActivityPickupWithoutScanningBinding, WithoutScanningViewModel>(), View.OnClickListener {
    override fun getViewModel(): WithoutScanningViewModel = ViewModelProviders.of(this).get(WithoutScanningViewModel::class.java)
    override fun getBindingVariable(): Int = 1
    override fun getLayoutId(): Int = R.layout.activity_pickup_without_scanning
    override fun getEnableToolbar(): Boolean = true

    private val PERMISSION_CODE: Int = 101
    private val IMAGE_CAPTURE_CODE: Int = 102
    private var mFilePhoto: File? = null
    /**
     * Absolute path of the captured photo, set in onActivityResult and read by the Done and zoom
     * branches; clearing the photo sets it to the literal text "null", which those branches test
     * through Utils.isNull.
     */
    var mRealPath: String = ""
    /**
     * Stays empty until an upload returns, so a note posted without a photo carries an empty image
     * URL.
     */
    var mImageUrl: String = ""
    var mOrderNumber = ""
    /**
     * Fixed status text sent with every note request.
     */
    var mOrderStatus = "COMPLETE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        setTitle(resources.getString(R.string.pickup_without_scanning))
        initView()
        setUpObserver()
    }


    private fun initView() {
        iv_blue_camera?.setOnClickListener(this)
        tv_done_without_scanning?.setOnClickListener(this)
        iv_close_user_capture?.setOnClickListener(this)
        iv_user_capture?.setOnClickListener(this)
        // The launching intent must carry "key_order_number"; if it is absent, the !! throws a
        // NullPointerException during onCreate.
        mOrderNumber = intent.getStringExtra("key_order_number")!!
        hideKeyboard()
    }

    /**
     * On API 23 and above, both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; if either is
     * denied, both are requested together, and the answer arrives in onRequestPermissionsResult
     * rather than here.
     */
    private fun permissionCamera() {
        //if the system model is greater than android m, that means, it requires run-time permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //if system OS is >= Marshmallow, request permission

            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
            ) {
                //permission was not granted, request it
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    PERMISSION_CODE
                )
            } else {
                //permission already granted, open the camera
                openCamera()
            }
        } else {
            //the system OS is before marshmallow
            openCamera()
        }
    }

    /**
     * If createImageFile throws, a toast is shown but the camera is still launched with a null
     * output URI, and mFilePhoto keeps whatever value it had before.
     */
    private fun openCamera() {
        val values = ContentValues()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        values.put(MediaStore.Images.Media.TITLE, "key_new_picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "key_form_camera")
        var photoURI: Uri? = null
        try {
            mFilePhoto = createImageFile()
            mFilePhoto?.let {
                // The authority is the package name plus ".fileprovider", so it must match a
                // provider declared for this app, or getUriForFile fails.
                photoURI = FileProvider.getUriForFile(
                    this, mContext!!.packageName + ".fileprovider", it
                )
            }
        } catch (e: IOException) {
            Utils.showToast(this, mContext!!.resources.getString(R.string.error_message))
        }
        // EXTRA_OUTPUT makes the camera write the full image into mFilePhoto, which is why
        // onActivityResult reads that file instead of the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(intent, IMAGE_CAPTURE_CODE)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        //called when user presses ALLOW or DENY from Permission Request Popup
        when (requestCode) {
            PERMISSION_CODE -> {
                // Only the first result is checked, which is CAMERA because it comes first in the
                // requested array; the storage result is not examined.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission from popup was granted
                    openCamera()
                } else {
                    //permission from popup was denied
                    Utils.showToastCenterAlign(
                        mContext,
                        resources.getString(R.string.scan_barcode_cancel),
                        3000
                    )
                    Log.e("Camera:", "Permission denied")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //called when the camera returns
        if (resultCode == Activity.RESULT_OK) {
            //set image to image view
            if (mFilePhoto != null && mFilePhoto!!.exists()) {
                // The path is stored before decoding, so even when the bitmap cannot be built,
                // Done will still upload this file.
                mRealPath = mFilePhoto!!.absolutePath
                var bitmap: Bitmap? = Utils.generateBitmapFromPath(mRealPath)
                if (bitmap != null) {
                    // The close icon is enabled only when a preview was actually shown.
                    iv_user_capture.setImageBitmap(bitmap)
                    handleCloseIcon(true)
                }
            }
        } else {
            // Any non-OK result, such as the user backing out of the camera, only shows a toast; a
            // photo path from an earlier capture is kept.
            Utils.showToastCenterAlign(
                mContext,
                resources.getString(R.string.scan_barcode_cancel),
                3000
            )
            Log.e("onActivityResult: ", "Failed")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_blue_camera -> {
                permissionCamera()
            }
            R.id.tv_done_without_scanning -> {
                // With a photo, this takes two steps: postImage uploads, and the getUrlImage
                // observer then sends the note. Without a photo, the note goes out immediately
                // with the current mImageUrl.
                if (!Utils.isNull(mRealPath)) {
                    postImage(mRealPath)
                } else {
                    postNoteContent(
                        mOrderNumber, mOrderStatus, mImageUrl,
                        edt_note_pickup_without_scanning.text.toString()
                    )
                }

            }
            R.id.iv_close_user_capture -> {
                var bitmap =
                    resources.getDrawable(R.drawable.image_user_capture)
                iv_user_capture?.setImageDrawable(bitmap)
                // Only the preview and path are reset; mImageUrl keeps any URL from an earlier
                // upload.
                mRealPath = "null"
                handleCloseIcon(false)
            }
            R.id.iv_user_capture -> {
                if (!Utils.isNull(mRealPath)) {
                    Utils.zoomImageFromThumb(this, iv_user_capture, mRealPath)
                }
            }
        }
    }

    private fun setUpObserver() {
        // This stores the uploaded image URL, then posts the note, so the note request always
        // follows a finished upload.
        mViewModel?.getUrlImage?.observe(this, object : Observer<UploadImageModel> {
            override fun onChanged(it: UploadImageModel?) {
                it?.let {
                    Log.e("url", mImageUrl)
                    mImageUrl = it.url
                    postNoteContent(
                        mOrderNumber, mOrderStatus, mImageUrl,
                        edt_note_pickup_without_scanning.text.toString()
                    )
                }
            }
        })
        // A note response and a completed-order flag lead to the same ending: broadcast the status
        // and close the screen.
        mViewModel?.getNewStatus?.observe(this, object : Observer<UpLoadNoteModel> {
            override fun onChanged(it: UpLoadNoteModel?) {
                it?.let {
                    sendBroadcastUpdateStatus()
                    finish()
                }
            }

        })
        mViewModel?.isCompleteOrder?.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                it?.let {
                    sendBroadcastUpdateStatus()
                    finish()
                }
            }

        })
    }

    /**
     * Shows the completion toast, then fires the balance refresh and two status updates keyed for
     * the order list and the order detail, both marked COMPLETED.
     */
    private fun sendBroadcastUpdateStatus() {
        Utils.showToastCenterAlign(
            mContext,
            getString(R.string.order_complete_with_ex_mark),
            3500
        )
        sendBroadcast("notification_update_balance")
        Utils.sendBroadcastUpdateStatusOrder(
            this,
            "KEY_UPDATE_STATUS_ORDER_IN_LIST",
            OrderStatusEnum.COMPLETED
        )
        Utils.sendBroadcastUpdateStatusOrder(
            this,
            "KEY_UPDATE_STATUS_ORDER_IN_DETAIL",
            OrderStatusEnum.COMPLETED
        )
    }

    private fun postImage(strPath: String) {
        val file = File(strPath)
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        // The server receives this part under the form field name "file", with the local file
        // name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        mViewModel?.postImage(body)
    }

    private fun postNoteContent(orderNumber: String, status: String, urlImage: String, note: String) {
        mViewModel?.postNoteContent(orderNumber, status, urlImage, note)
    }

    /**
     * Enables the close icon and toggles its visibility through the same flag, so a hidden icon
     * cannot take taps.
     */
    private fun handleCloseIcon(isCheck: Boolean) {
        iv_close_user_capture.isEnabled = isCheck
        Utils.setVisibilityView(isCheck, iv_close_user_capture)
    }

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null, and in that case createTempFile falls back to the
        // system temp directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters between the prefix and ".png", so two captures
        // within the same second still get distinct files.
        return File.createTempFile(
            "PNG_${timeStamp}_", /* prefix */
            ".png", /* suffix */
            storageDir /* directory */
        )
    }
}
