/*
 * Shows a save-result screen from fragment_edit_save_success with a photo view and two
 * AlphaImageView buttons. Both buttons use SaveSuccessClickListener, which switches on an int
 * kind: 0 shares and 1 closes. To share, it turns a File into a content or file Uri depending on
 * the API level and opens a system chooser from the application context.
 */
package com.calculator.velrevel.soldemex.edit

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.soldemex.view.AlphaImageView

import java.io.File

import com.bumptech.glide.Glide

class EditSaveSuccessFragment : Fragment() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using this fragment as the lifecycle owner removes the callback when the fragment is
        // destroyed. Because it is enabled from the start, back presses go to handleOnBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    throw NullPointerException()
                }

            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_save_success, container, /* attachToRoot = */
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast gives null the type File so that Kotlin can choose the load(File) overload.
        Glide.with(this)
            .load(null as File?)
            .into(view.findViewById<ImageView>(R.id.photoImageView))
        view.findViewById<AlphaImageView>(R.id.shareButton)
            .setOnClickListener(SaveSuccessClickListener(0, this))
        view.findViewById<AlphaImageView>(R.id.closeButton)
            .setOnClickListener(SaveSuccessClickListener(1, this))
    }

    private class SaveSuccessClickListener constructor(
        private val kind: Int,
        private val fragment: EditSaveSuccessFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // A kind other than 0 or 1 matches no branch, and the click does nothing.
            when (kind) {
                0 ->
                    run {
                        val file: File? = null
                        requireNotNull(file)
                        val intent = Intent()
                        // From Android N on, a file Uri passed to another app is rejected, so a
                        // FileProvider content Uri is used instead; its authority must match a
                        // provider declared for this package.
                        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val uriForFile = try {
                                FileProvider.getUriForFile(
                                    VelreVelApplication.getAppContext(),
                                    VelreVelApplication.getAppContext().packageName + ".fileProvider", file
                                )
                            } catch (e: Exception) {
                                // getUriForFile throws when the file is outside the provider's
                                // configured paths, and this return leaves onClick without
                                // sharing.
                                return
                            }
                            // This lets the receiving app read the content Uri, and the assignment
                            // replaces any flags already set.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            uriForFile
                        } else {
                            Uri.fromFile(file)
                        }
                        intent.putExtra("android.intent.extra.STREAM", uri)
                        intent.type = "image/*"
                        intent.action = "android.intent.action.SEND"
                        val chooser = Intent.createChooser(
                            intent,
                            VelreVelApplication.getAppContext()
                                .getString(R.string.share_title)
                        )
                        // This flag is needed because the chooser is started from the application
                        // context, not from an Activity.
                        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        VelreVelApplication.getAppContext().startActivity(chooser)
                    }

                1 ->
                    run {
                        throw NullPointerException()
                    }
            }
        }
    }
}
