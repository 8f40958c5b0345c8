package com.jalnelia.mangolingo.fragments.topic.problem.navigate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentDraleDorIntroBinding
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel
import app.injection.LiveDataObserver
import app.listener.ClickDispatcher2
import topicnav.OutroBaseFragment
import app.topic.problem.DraleDorViewModel
import app.topic.GetSubTopicCoroutine
import app.util.pressedColorStateList

class DraleDorIntroFragment : OutroBaseFragment() {
    private val navViewModel: DraleDorNavViewModel by activityViewModels()
    private val problemViewModel: DraleDorViewModel by activityViewModels()
    val listViewModel: TopicListViewModel by activityViewModels()
    var binding by AutoClearedValueFactory.create<FragmentDraleDorIntroBinding>(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraleDorIntroBinding.inflate(inflater, null, false)
        // With no progress value, nothing below runs: no subtopic load, default button colours and
        // no click listener on start.
        problemViewModel.progress.value?.let {
            val textColor = it.first
            val backgroundTint = it.second
            // The block runs in the list view model's scope, so it outlives this view. It starts
            // only once observed, and results stop arriving when the view is destroyed.
            liveData(
                listViewModel.viewModelScope.coroutineContext,
                block = { GetSubTopicCoroutine(listViewModel, problemViewModel.topicId).invokeSuspend(this) }
            ).observe(viewLifecycleOwner, LiveDataObserver(this, 20))
            // Here first is the text colour and second the tint, the reverse of the pairing in
            // DraleDorBaseFragment.
            binding.start.setTextColor(textColor)
            binding.start.backgroundTintList = backgroundTint.pressedColorStateList()
            binding.start.setOnClickListener(ClickDispatcher2(this, 28))
        }
        return binding.root
    }
}
