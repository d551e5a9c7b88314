// Stand-in for Google Maps' SupportMapFragment: no map is drawn (its view is an empty FrameLayout);
// it hands its one GoogleMap to callbacks on the main thread once the fragment is attached.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    private val map = GoogleMap()
    private val waitingCallbacks = mutableListOf<OnMapReadyCallback>()
    private var attached = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        waitingCallbacks.forEach { post(it) }
        waitingCallbacks.clear()
    }

    override fun onDetach() {
        attached = false
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context)

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (attached) post(callback) else waitingCallbacks.add(callback)
    }

    private fun post(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
