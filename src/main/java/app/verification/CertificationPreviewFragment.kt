/*
 * Builds the certificate preview screen from three parts. A toolbar back icon closes the enclosing
 * CertificationPreviewDialog, and a PDF viewer shows a file from app-private storage named in the
 * arguments. A share button is handled by ShareCertificateAction. Both clicks go through debounce
 * tied to the fragment's lifecycleScope.
 */
package app.verification

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.autoCleared
import app.util.colorStateList
import app.util.debounce
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentCertificationPreviewBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.io.File

class CertificationPreviewFragment : Fragment() {
    private var binding by autoCleared<FragmentCertificationPreviewBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCertificationPreviewBinding.inflate(inflater, container, false)
        val pdfView = binding.pdfViewer
        val shareContainer = binding.shareContainer
        val toolbar = binding.toolbar

        toolbar.setNavigationIcon(R.drawable.ic_navigate_back)
        toolbar.navigationIcon?.setTintList(colorStateList(Color.BLACK))

        val navigationListener = debounce<View>(lifecycleScope = lifecycleScope) {
            (parentFragment as? CertificationPreviewDialog)?.dismissAllowingStateLoss()
        }
        toolbar.setNavigationOnClickListener { navigationListener.invoke(it) }

        val fileName = arguments?.getString("key_file_name")

        // Without key_file_name no PDF is shown and the share button gets no listener.
        fileName?.let {
            val file = File(requireContext().filesDir, it)
            pdfView.fromFile(file).show()

            // A missing flag counts as a sample, so sharing only shows a toast unless the caller
            // set it to false.
            val isSample = arguments?.getBoolean("key_is_sample", true) ?: true

            val shareOnClickListener =
                ShareCertificateAction(this, isSample, file, if (isSample) "SAMPLE" else "OFFICIAL")
            shareContainer.setOnClickListener(
                debounce(
                    lifecycleScope = lifecycleScope,
                    action = { view: View? -> view?.let(shareOnClickListener) }
                )
            )
        }

        return binding.root
    }
}
