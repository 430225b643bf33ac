/*
 * Shows a chat list in a pull-to-refresh screen backed by ChatViewModel. On view creation it wires
 * the view model, starts a first load and lets a swipe start another load. Three observers then
 * map the loading flag to the refresh spinner, a successful response to a new list adapter and any
 * non-null error text to a toast. A response with success false shows nothing.
 */
package id.elvezo.new_shantika.ui.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.ChatAdapter
import id.elvezo.new_shantika.databinding.FragmentChatBinding
import id.elvezo.new_shantika.helper.BaseFragment
import id.elvezo.new_shantika.model.Chat

class ChatFragment : BaseFragment() {

    private lateinit var binding: FragmentChatBinding
    private lateinit var viewModel: ChatViewModel
    private lateinit var chatAdapter: ChatAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false)
        // Scoped to this fragment, so the same view model comes back when the view is recreated,
        // and each recreation calls chat() again.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ChatViewModel::class.java)
        viewModel.context = requireContext()
        viewModel.chat()
        binding.swipe.setOnRefreshListener { viewModel.chat() }
        observeData()
        return binding.root
    }

    private fun observeData(){

        // Observers are bound to the view's lifecycle, so they end with this view.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) binding.swipe.isRefreshing = true
            else binding.swipe.isRefreshing = false
        }

        viewModel.response.observe(viewLifecycleOwner){response->
            if(response!=null){
                if(response.success) {
                    // Each successful response replaces the whole adapter rather than updating the
                    // existing one.
                    chatAdapter = ChatAdapter(response.data as ArrayList<Chat>)
                    binding.rvChat.apply {
                        layoutManager = LinearLayoutManager(requireActivity())
                        adapter = chatAdapter
                    }
                }
            }
        }

        viewModel.error.observe(viewLifecycleOwner){error->
            if (error != null) {
                toast.show(error, requireActivity())
            }
        }
    }

}
