package com.galdenor.aiminers.Dialog

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.databinding.BottomSheetdialogForVideoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that plays the how-to video from the app setting (json.videoUrl). The progress bar
 * shows until the video is ready; tvCancel closes the sheet. mActivity defaults to null so that a
 * no-argument constructor exists too, which the framework needs to restore the sheet.
 */
class BottomSheetdialogForVideo(private val mActivity: Activity? = null) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: BottomSheetdialogForVideoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetdialogForVideoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tvCancel.setOnClickListener { dismiss() }

        // A sheet restored by the framework has no mActivity, so the host activity is used.
        val mediaController = MediaController(mActivity ?: requireActivity())
        mediaController.setAnchorView(binding!!.video)
        binding!!.video.setMediaController(mediaController)
        // These callbacks can fire after the view is gone and binding is null, hence the safe
        // calls.
        binding!!.video.setOnPreparedListener {
            binding?.WebViewProgressBar?.visibility = View.GONE
            binding?.video?.start()
        }
        // Returning false lets VideoView show its own "can't play" message.
        binding!!.video.setOnErrorListener { _, _, _ ->
            binding?.WebViewProgressBar?.visibility = View.GONE
            false
        }
        // Needs the stored app setting with json.videoUrl; a missing value throws here.
        binding!!.video.setVideoURI(
            Uri.parse(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.videoUrl!!)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed.
        binding = null
    }
}
