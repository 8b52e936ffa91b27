/*
 * Shows a dialog announcing a captured intruder photo, with the photo, the time it was taken and
 * the label of the app it belongs to. On creation it clears the stored last-photo path and wires
 * the two buttons. It then reads the app label and timestamp from the file name on an IO
 * coroutine. On the main thread it decodes and orients the image, fills the views, and resizes the
 * tips text after layout. It runs as a Task2: execute shows it, isPaused is true while it is
 * showing, and the priority is fixed.
 */
package com.calculator.velrevel.setting.act.intruder

import galbetor.AppHelper
import galbetor.AppUtils2
import galbetor.BaseBindingDialog2
import galbetor.ExifImageUtils
import galbetor.Task2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogIntruderNotificationBinding
import com.calculator.velrevel.setting.SettingPrefs
import java.io.File
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntruderNotificationDialog(val mContext: Context, val intrudeFilePath: String) :
    BaseBindingDialog2<DialogIntruderNotificationBinding>(mContext, R.style.BaseDialogTheme) {

    override fun getPriority(): Int {
        return 940
    }

    override fun isPaused(): Boolean {
        return isShowing
    }

    override fun execute() {
        show()
    }

    override fun createBinding(): DialogIntruderNotificationBinding {
        return DialogIntruderNotificationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SettingPrefs().setLastPhotoPath("")

        binding.intruderDialogButton.setOnClickListener(this::onDetailClick)
        binding.intruderDialogClose.setOnClickListener(this::onCancelClick)

        // The file-name parsing and app-label lookup run on IO, and all view updates happen inside
        // the Main block.
        CoroutineScope(Dispatchers.IO).launch {
            val name = File(intrudeFilePath).name
            // The package name is the file-name prefix before the hash. The non-null assertion on
            // the next line throws if no prefix is returned.
            val packageName = AppUtils2.getPrefixBeforeHash(name)
            val appLabel = AppHelper.getAppLabel(mContext, packageName!!)
            // The extracted name is an epoch-millisecond string, and it is parsed with toLong when
            // formatted below.
            val time = IntruderActivity.extractName(intrudeFilePath)
            withContext(Dispatchers.Main) {
                val orientation = ExifImageUtils.getExifRotation(intrudeFilePath)
                //根据方向转动图片
                var bitmap = BitmapFactory.decodeFile(intrudeFilePath)
                // If EXIF reports a rotation, the bitmap is rotated first. A null decode result is
                // left as null and the image view is cleared.
                if (orientation > 0 && bitmap != null) {
                    bitmap = ExifImageUtils.rotateBitmap(orientation, bitmap!!)
                }
                // After a rotation, an identity matrix avoids transforming the bitmap twice. With
                // orientation 0, the matrix from ExifImageUtils.getExifMatrix is applied instead.
                val matrix = if (orientation > 0) Matrix() else ExifImageUtils.getExifMatrix(intrudeFilePath)
                val finalBitmap =
                    bitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }
                binding.intruderDialogImage.setImageBitmap(finalBitmap)
                // A null or empty time hides the time view instead of showing a blank or failing
                // the parse.
                if (time.isNullOrEmpty()) {
                    binding.intruderDialogTime.visibility = View.GONE
                } else {
                    val format: Format = SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH)
                    binding.intruderDialogTime.text = format.format(time.toLong())
                    binding.intruderDialogTime.visibility = View.VISIBLE
                }
                binding.intruderDialogAppName.text = appLabel

                //动态改变提示文字的行数
                binding.intruderDialogTips.post {
                    val rect = Rect()
                    val string = AppUtils2.getAppString(R.string.intruder_dialog_tips)

                    val textPaint = TextPaint(
                        Paint.ANTI_ALIAS_FLAG
                    )
                    // twentySpSize holds 14sp in pixels. That size and the roboto_medium font make
                    // the measurement match the text style the view is expected to use.
                    val twentySpSize =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            14f,
                            context.resources.displayMetrics
                        )
                    textPaint.textSize = twentySpSize
                    textPaint.typeface = ResourcesCompat.getFont(this@IntruderNotificationDialog.context, com.renrafen.velrevel.base.model.R.font.roboto_medium)

                    textPaint.getTextBounds(string, 0, string.length, rect)
                    val stringWidth = rect.width()
                    val maxWidth = binding.intruderDialogTips.width
                    val tipsTvParams = binding.intruderDialogTips.layoutParams
                    // The one-line text width is compared with the view width. For example, a
                    // 300px string in a 250px view gets the lib_percent_40dp height, while a
                    // string that fits gets lib_percent_20dp.
                    tipsTvParams.height =
                        if (stringWidth > maxWidth) context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_40dp)
                            .toInt() else context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_20dp)
                            .toInt()
                    binding.intruderDialogTips.layoutParams = tipsTvParams
                }

            }
        }

        // Touches outside the dialog do not dismiss it, so only the two buttons close it.
        setCanceledOnTouchOutside(false)
        applyWindowLayout()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onDetailClick(view: View) {
        // IntruderActivity is opened with the source "dialog" before this dialog closes.
        IntruderActivity.start(mContext, "dialog")
        dismiss()
    }

    companion object Factory {

        /**
         * The dialog is returned as a Task2, so callers deal with it through that interface.
         */
        fun newInstance(context: Context, intrudeFilePath: String): Task2 {
            return IntruderNotificationDialog(context, intrudeFilePath)
        }
    }
}
