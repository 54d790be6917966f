/*
 * Collects a refund reason and up to three camera photos for one transaction, then hands them to
 * the view model as a RequestSendsGCRefund. onCreate reads the transaction id from the launching
 * intent, wires the views and observes the view model's success flag. A photo goes through
 * handleOpenCamera, permissionCamera, openCamera, onActivityResult and addImage, with mFilePhoto
 * carrying the target file from launch to result. The image adapter holds the captured paths, and
 * isOpenCamera records whether another capture is still allowed.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradevo.databinding.ActivitySendsGcRefundBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.model.ImageModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestSendsGCRefund
import com.bradevo.kanoopos.mvvm.view.adapter.ImageAdapter
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.SendsGCRefundViewModel
import com.bradevo.kanoopos.utility.OnSingleClickListener
import com.bradevo.kanoopos.utility.Utils
import kotlinx.android.synthetic.main.activity_sends_gc_refund.*
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlin.text.Regex
import kotlin.text.RegexOption

class SendsGCRefundActivity :
    BaseActivity<ActivitySendsGcRefundBinding, SendsGCRefundViewModel>(),
    ImageAdapter.OnPictureOnClickListener {

    // The root view of Activity
    private var mRootView: View? = null
    private var mImageAdapter: ImageAdapter? = null
    /**
     * Set in openCamera and read in onActivityResult; each new capture replaces it, so only the
     * latest launch's file can be added.
     */
    private var mFilePhoto: File? = null
    /**
     * Becomes false once the adapter holds 3 images and goes back to true after any delete.
     */
    private var isOpenCamera = true
    /**
     * Empty until onCreate fills it from the intent; sent with every refund request.
     */
    private var transactionID = ""

    override fun getViewModel(): SendsGCRefundViewModel =
        ViewModelProviders.of(this).get(SendsGCRefundViewModel::class.java)

    override fun getBindingVariable(): Int = 1

    override fun getLayoutId(): Int = R.layout.activity_sends_gc_refund

    override fun getEnableToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        val title = resources.getString(R.string.txt_request_refund)
        setTitle(title)
        // The !! throws if the activity is started without the KEY_TRANSACTION_ID extra, so every
        // caller must supply it.
        transactionID = intent.getStringExtra(KEY_TRANSACTION_ID)!!
        initView()
        initEvent()
        setupObservers()
    }

    private fun initView() {
        mRootView = findViewById(R.id.constr_root_view)
        mImageAdapter = ImageAdapter(this, this)
        rcv_list_of_images.adapter = mImageAdapter
        rcv_list_of_images.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Send starts disabled because the reason field is empty; the text watcher set up in
        // initEvent enables it later.
        Utils.enableView(false, tv_send_request)
    }

    private fun initEvent() {
        tv_take_picture.setOnClickListener(mOnSingleClick)
        tv_send_request.setOnClickListener(mOnSingleClick)
        edt_reason_to_refund.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(value: Editable?) {
                // Trimming keeps the button disabled for a reason made only of spaces or newlines.
                enableSendRequestButton(value.toString().trim())
            }
        })
    }

    private fun setupObservers() {
        if (mViewModel != null) {
            if (mViewModel!!.mRequestSuccess != null) {
                // Only a true value opens the dialog; closing it opens the transaction list and
                // finishes, so the same request can't be sent twice from this screen.
                mViewModel!!.mRequestSuccess!!.observe(this, Observer<Boolean> {
                    if (it != null && it) Utils.showAlertDialog(this, "", resources.getString(R.string.msg_your_request_was_sent_successfully),
                        resources.getString(R.string.close_button),
                        DialogInterface.OnClickListener { _, _ ->
                            Utils.openTransactionList(this@SendsGCRefundActivity)
                            finish()
                        }
                    )
                })
            }
        }
    }

    private fun permissionCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 is PackageManager.PERMISSION_DENIED; if either permission is missing, both are
            // requested together and openCamera waits for onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.CAMERA) == -1 || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_CODE)
            } else {
                openCamera()
            }
        } else {
            openCamera()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_CODE -> {
                // Only grantResults[0] is checked, which is the camera entry of the requested
                // array.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission was granted, proceed to the normal flow
                    openCamera()
                } else {
                    Utils.showToastCenterAlign(mContext,
                        resources.getString(R.string.scan_barcode_cancel),
                        3000)
                }
            }
        }
    }

    private fun openCamera() {
        val values = ContentValues()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoURI: Uri? = null
        values.put(MediaStore.Images.Media.TITLE, "key_new_picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "key_form_camera")
        try {
            mFilePhoto = Utils.createImageFile(this)
            if (mFilePhoto != null) {
                // The authority is the package name plus FILEPROVIDER, and it has to match a
                // FileProvider declared for this app or getUriForFile throws.
                photoURI = FileProvider.getUriForFile(this,
                    mContext!!.packageName + FILEPROVIDER,
                    mFilePhoto!!)
            }
        } catch (ex: IOException) {
            // After this error there is no output file, so the capture intent is not started.
            Utils.showToastCenterAlign(this,
                mContext!!.resources.getString(R.string.error_message),
                3000)
            return
        }

        // If createImageFile returned null, photoURI stays null, and onActivityResult later finds
        // mFilePhoto null and adds nothing.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(intent, IMAGE_CAPTURE_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // The photo is read from mFilePhoto rather than from data; the exists check skips a
            // capture that wrote no file.
            if (mFilePhoto != null && mFilePhoto!!.exists()) {
                val picturePath = mFilePhoto!!.absolutePath
                //send URI image to adapter to display image
                val image = ImageModel(picturePath)
                addImage(image)
            }
        } else {
            // Any result other than RESULT_OK shows the cancel toast, whatever the request code.
            Utils.showToastCenterAlign(mContext,
                resources.getString(R.string.scan_barcode_cancel),
                3000)
        }
    }

    private fun handleOpenCamera() {
        // The three-image limit is enforced here, before any permission prompt or camera launch.
        if (isOpenCamera) {
            permissionCamera()
        } else {
            Utils.showToastCenterAlign(mContext,
                resources.getString(R.string.msg_you_can_only_take_a_maximum_of_3_images),
                3000)
        }
    }

    private fun handleSendsGCRefund() {
        val errorMessage = getErrorMemoMessage(edt_reason_to_refund.text.toString())
        if (errorMessage.isNotEmpty()) {
            Utils.showAlertDialog(this, "", errorMessage,
                resources.getString(R.string.close_button),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        } else {
            // With no images the list stays empty and the request is still sent.
            var arrFile = ArrayList<File>()
            if (mImageAdapter?.listOfImages != null) {
                arrFile = this.convertToListOfFiles(mImageAdapter?.listOfImages!!)
            }
            // The untrimmed reason text is sent, exactly as validated.
            mViewModel?.sendsGCRefundRepository(RequestSendsGCRefund(arrFile, transactionID, edt_reason_to_refund.text.toString()))
        }
    }

    private fun getErrorMemoMessage(memo: String): String {
        return when {
            // matches requires the whole memo to fit Constant.regexAlphanumeric, and this check
            // runs first: a memo that fails the pattern gets this message whatever its length.
            !Regex(Constant.regexAlphanumeric, RegexOption.MULTILINE).matches(memo) -> resources.getString(R.string.msg_enter_only_alphanumeric_characters)
            // A memo that fits the pattern fails here only above 500 characters; exactly 500
            // passes, 501 does not.
            memo.length > 500 -> resources.getString(R.string.msg_max_length)
            else -> ""
        }
    }

    private fun enableSendRequestButton(text: String) {
        // Enable the send button only when a reason is entered
        Utils.enableView(text.isNotEmpty(), tv_send_request)
    }

    /**
     * Convert from listOfImage to listOfFile
     */
    private fun convertToListOfFiles(listOfImages: ArrayList<ImageModel>): ArrayList<File> {
        val arrFiles = ArrayList<File>()
        // Each file is built from the absolute path stored by onActivityResult, so the order
        // matches the adapter's order.
        for (i in listOfImages.indices) {
            arrFiles.add(File(listOfImages[i].imageURL))
        }
        return arrFiles
    }

    override fun zoomOutImage(view: View, realPath: String) {
        Utils.zoomImageFromThumb(this, view, realPath)
    }

    override fun deleteImage(position: Int) {
        // Any delete frees a slot, so capture is re-enabled even before the adapter count is
        // checked.
        isOpenCamera = true
        if (mImageAdapter != null) {
            mImageAdapter?.deleteImageItem(position)
        }
        //check whether the adapter is empty, show view sample image
        if (mViewModel?.isListOfImagesEmpty != null) {
            // Posts true only when the last image is removed, letting the view switch back to the
            // sample image.
            mViewModel?.isListOfImagesEmpty?.postValue(mImageAdapter?.itemCount == 0)
        }
    }

    /**
     * Add Image into ImageAdapter for show image in recycler view
     *
     * @param image the captured image to add
     */
    private fun addImage(image: ImageModel) {
        if (mImageAdapter != null) {
            mImageAdapter?.addItem(image)
            //check number of capture
            isOpenCamera = mImageAdapter?.itemCount != 3
            //set value for display view image
            if (mViewModel?.isListOfImagesEmpty != null) {
                // After any add the list is known to be non-empty, so false is posted without
                // reading the count.
                mViewModel?.isListOfImagesEmpty?.postValue(false)
            }
        }
    }

    /**
     * One OnSingleClickListener serves both buttons and dispatches by comparing the clicked view
     * with each button.
     */
    private val mOnSingleClick: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            if (view == tv_take_picture) {
                handleOpenCamera()
            } else if (view == tv_send_request) {
                handleSendsGCRefund()
            }
        }
    }

    companion object {

        /**
         * Public so the launching screen can put the transaction id under this key.
         */
        const val KEY_TRANSACTION_ID = "key_transaction_id"

        /**
         * Matches the request code passed to startActivityForResult in openCamera.
         */
        private const val IMAGE_CAPTURE_CODE = 112

        // constant code for runtime permission result
        private const val PERMISSION_CODE = 111
        /**
         * Appended to the package name to form the FileProvider authority in openCamera.
         */
        private const val FILEPROVIDER = ".fileprovider"
    }
}
